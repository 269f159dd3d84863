/*
 * Each override passes its method name and arguments to keep, which joins the arguments with
 * commas in order, writing null as "null" and maps through their toString, and adds the line to
 * calls in call order; it performs no other work.
 */
package standin;

import com.renrofen.plugin.publib.YmLogRemote;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the publib plug-in's Umeng log service ("ymLogRemote"): keeps each call it gets as a
 * line "method(arguments)" in {@link #calls}; no analytics server is sent anything.
 */
public class YmLogService extends YmLogRemote.YmLogRemoteStub {
    public final List<String> calls = new ArrayList<>();

    private void keep(String method, Object... args) {
        StringBuilder line = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            line.append(i == 0 ? "" : ",").append(args[i]);
        }
        calls.add(line.append(')').toString());
    }

    @Override
    public void logEventWithParams(String pageName, String componentId, Map<String, Object> params) {
        keep("logEventWithParams", pageName, componentId, params);
    }

    @Override
    public void onEventStart(String spm) {
        keep("onEventStart", spm);
    }

    @Override
    public void onEventEnd(String pageName) {
        keep("onEventEnd", pageName);
    }

    @Override
    public void logEventMap(String event, Map<String, Object> params) {
        keep("logEventMap", event, params);
    }

    @Override
    public void setCommonParams(Map<String, Object> params) {
        keep("setCommonParams", params);
    }

    @Override
    public void logEventMapWithId(String eventId, Map<String, Object> params) {
        keep("logEventMapWithId", eventId, params);
    }

    @Override
    public void onResume() {
        keep("onResume");
    }

    @Override
    public void onPause() {
        keep("onPause");
    }

    @Override
    public void onStop() {
        keep("onStop");
    }

    @Override
    public void onAppStart() {
        keep("onAppStart");
    }

    @Override
    public void onAppStop() {
        keep("onAppStop");
    }

    @Override
    public void onFlush() {
        keep("onFlush");
    }

    @Override
    public void beginMineCommonPage(String preComponent, String refer) {
        keep("beginMineCommonPage", preComponent, refer);
    }

    @Override
    public void pausePageEnd() {
        keep("pausePageEnd");
    }

    @Override
    public void setUserId(String userId) {
        keep("setUserId", userId);
    }

    @Override
    public void onClear() {
        keep("onClear");
    }

    @Override
    public void onPageStart(String pageName) {
        keep("onPageStart", pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        keep("onPageEnd", pageName);
    }
}
