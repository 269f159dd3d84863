package com.renrofen.host.libary;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Stand-in for the host's analytics wrapper: hands each call on to the Sensors Analytics SDK's
 * shared instance (the host would have set it up with its server; here none is set).
 */
public final class SensorData {
    public static void track(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void identify(String distinctId) {
        SensorsDataAPI.sharedInstance().identify(distinctId);
    }

    public static void registerSuperProperties(JSONObject properties) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
    }

    public static void startTrackThread() {
        SensorsDataAPI.sharedInstance().startTrackThread();
    }
}
