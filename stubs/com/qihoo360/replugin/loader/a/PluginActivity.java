package com.qihoo360.replugin.loader.a;

import android.app.Activity;

/** Stand-in for RePlugin's base activity of a plug-in; the host stand-in runs plug-in activities as they are. */
public class PluginActivity extends Activity {
}
