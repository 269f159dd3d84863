package com.renrofen.logger;

import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The values that the analytics events of the session carry: put while the user moves, read when an event is sent. */
public final class LoggerMap {
    private static final LoggerMap INSTANCE = new LoggerMap();
    private final Map<String, Object> values = new HashMap<>();

    public static LoggerMap get() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** The topic (block) of the last click: block id, title, cell code, layout code, block position; empty for none. */
    public void addSensorsTopic(String[] topic) {
        String[] keys = {"topicId", "topicName", "topicCell", "topicLayout", "topicIndex"};
        for (int i = 0; i < keys.length; i++) {
            values.put(keys[i], i < topic.length ? topic[i] : "");
        }
    }

    /** The content that a click opens. */
    public void setTypeAndId(String contentId, String contentType, String title) {
        values.put("contentId", contentId);
        values.put("contentType", contentType);
        values.put("contentName", title);
    }

    /** the query parameters of a URL, in order */
    public static Map<String, String> urlSplit(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
