package tv.newtv.cboxtv;

import android.content.Context;

import com.renrofen.host.libary.SensorData;
import com.renrofen.logger.LoggerMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Told when a page of the home screen shows: keeps its name for the analytics events and reports the view. */
public final class PageRouter {
    private static final PageRouter INSTANCE = new PageRouter();

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public void onPageShow(Context context, String pageName, boolean fromOuter, String referer,
                           boolean visible, boolean report) {
        LoggerMap.get().put("currentPageName", pageName);
        if (report && visible) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("pageName", pageName).put("referer", referer).put("fromOuter", fromOuter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorData.track("pageShow", properties);
        }
    }
}
