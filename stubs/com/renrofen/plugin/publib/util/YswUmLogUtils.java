package com.renrofen.plugin.publib.util;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the publib plug-in's Umeng page logger, which the shared library reaches by class
 * name through publib's class loader: keeps each call as a line in {@link #calls}.
 */
public final class YswUmLogUtils {
    private static final YswUmLogUtils INSTANCE = new YswUmLogUtils();
    public final List<String> calls = new ArrayList<>();

    public static YswUmLogUtils getInstance() {
        return INSTANCE;
    }

    public void attachWebView(WebView webView) {
        calls.add("attachWebView");
    }

    public void onResume(Context context) {
        calls.add("onResume");
    }

    public void onPause(Context context) {
        calls.add("onPause");
    }

    public void pausePageEnd(Context context) {
        calls.add("pausePageEnd");
    }

    public void beginMineCommonPage(Context context, String preComponent, String refer) {
        calls.add("beginMineCommonPage(" + preComponent + "," + refer + ")");
    }
}
