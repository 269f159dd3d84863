/*
 * Builds the properties of two click events as JSON string values and sends each through
 * SensorData.track. uploadContentClick reads its values from the LoggerMap singleton, so the topic
 * and content must be put there before it runs; uploadItemClick takes every value as an argument.
 */
package com.renrofen.logger.util;

import com.renrofen.host.libary.SensorData;
import com.renrofen.logger.LoggerMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the click events of the home page to the analytics SDK (through the host's SensorData). */
public final class SensorDataUtil {
    /** a content click, with the topic and content that LoggerMap holds */
    public static void uploadContentClick() {
        JSONObject properties = new JSONObject();
        // Keys not put in LoggerMap are sent as "" rather than left out; for example,
        // topicPosition stays "" when only addSensorsTopic ran.
        String[] keys = {"topicId", "topicName", "topicCell", "topicLayout", "topicIndex", "topicPosition",
                "contentId", "contentType", "contentName", "playSource", "channelID"};
        try {
            for (String key : keys) {
                Object value = LoggerMap.get().get(key);
                // Non-string values are stringified, so an Integer 3 is sent as "3".
                properties.put(key, value == null ? "" : String.valueOf(value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracked even when a put failed, carrying only the keys put before the failure.
        SensorData.track("contentClick", properties);
    }

    /** a click on a recommended item */
    public static void uploadItemClick(String contentId, String title, String contentType, String firstType,
                                       String secondType, String pageType, String sectionId, String sceneId,
                                       String expId, String strategyId, String retrieveId, String logId,
                                       String position, String weight) {
        // Paired by position with the values below, fourteen each; title is sent as contentName
        // and a null argument as "".
        String[] names = {"contentId", "contentName", "contentType", "firstLevelProgramType",
                "secondLevelProgramType", "currentPageType", "section_id", "scene_id", "exp_id",
                "strategy_id", "retrieve_id", "log_id", "position", "weight"};
        String[] values = {contentId, title, contentType, firstType, secondType, pageType, sectionId, sceneId,
                expId, strategyId, retrieveId, logId, position, weight};
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i < names.length; i++) {
                properties.put(names[i], values[i] == null ? "" : values[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorData.track("itemClick", properties);
    }
}
