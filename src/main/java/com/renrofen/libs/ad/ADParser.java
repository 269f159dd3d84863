/*
 * Turns the ad service's JSON into an AD by flattening the materials of each desk space, then each
 * popup space, into one ordered item list.
 */
package com.renrofen.libs.ad;

import android.content.Context;

import com.renrofen.libs.bean.AdBean;
import com.renrofen.libs.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public final class ADParser {
    /**
     * The ad of an ad service answer: one item per material of its ad spaces (desk, then popup),
     * or null when the JSON does not parse or holds no material.
     */
    public static AD parseADString(Context context, String json) {
        AdBean bean;
        try {
            // A RuntimeException from parsing, such as one from malformed JSON, yields null
            // instead of reaching the caller.
            bean = GsonUtil.fromjson(json, AdBean.class);
        } catch (RuntimeException e) {
            return null;
        }
        if (bean == null || bean.adspaces == null) {
            return null;
        }
        List<ADItem> items = new ArrayList<>();
        add(items, bean.adspaces.desk);
        add(items, bean.adspaces.popup);
        // Example: desk spaces with 2 and 1 materials plus one popup space with 1 give 4 items in
        // that order; no materials at all give null, never an empty AD.
        return items.isEmpty() ? null : new AD(items);
    }

    private static void add(List<ADItem> items, List<AdBean.AdspacesItem> spaces) {
        if (spaces == null) {
            return;
        }
        for (AdBean.AdspacesItem space : spaces) {
            if (space == null || space.materials == null) {
                continue;
            }
            for (AdBean.Material material : space.materials) {
                ADItem item = new ADItem();
                item.mid = space.mid;
                item.aid = space.aid;
                item.id = material.id;
                item.AdUrl = material.filePath;
                // Both URLs take the material's file path.
                item.RequestUrl = material.filePath;
                item.PlayTime = material.playTime;
                item.eventContent = material.eventContent;
                items.add(item);
            }
        }
    }
}
