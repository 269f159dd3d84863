package com.renrofen.logger;

import com.renrofen.host.libary.SensorData;

import org.json.JSONObject;

/** Sends the user-center events of the home page to the analytics SDK. */
public final class LoggerManager {
    private static final LoggerManager INSTANCE = new LoggerManager();

    public static LoggerManager get() {
        return INSTANCE;
    }

    public void myHistoryClick(JSONObject properties) {
        SensorData.track("myHistoryClick", properties);
    }
}
