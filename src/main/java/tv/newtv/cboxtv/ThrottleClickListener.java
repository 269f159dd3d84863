/*
 * Click listener base that drops clicks arriving under 500 ms after the last accepted one and
 * forwards the rest to onThrottledClick, while every click is still reported to the NBS and
 * Sensors instrumentation.
 */
package tv.newtv.cboxtv;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public abstract class ThrottleClickListener implements View.OnClickListener {
    private static  int clickIntervalMillis;
    private long lastClickTime;

    public ThrottleClickListener(){
        // The interval is static, so every construction rewrites one shared value.
        clickIntervalMillis = 500;
    }


    /**
     * 原理很简单，判断两次点击的间隔，如果小于指定的时间，则不允许通过
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        long currentTimeMillis = System.currentTimeMillis();
        long timeInterval = (currentTimeMillis - lastClickTime);
        // lastClickTime starts at 0, so the first click passes; after one accepted at 1000, a
        // click at 1400 is dropped and one at 1500 passes.
        if (timeInterval >= clickIntervalMillis) {
            lastClickTime = currentTimeMillis;
            onThrottledClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onThrottledClick(View v);
}
