package com.renrofen;

import android.content.Context;

import com.renrofen.host.utils.Host;
import com.renrofen.libs.db.DBCallback;

/**
 * Stand-in for the host's user-center API: the records of a type ("history") are the JSON list that
 * the usercenter stand-in keeps in the host's "User" preferences under that type; none is "[]".
 */
public final class UserCenter {
    public static void getUserRecords(String type, DBCallback<String> callback) {
        String json = Host.getContext().getSharedPreferences("User", Context.MODE_PRIVATE)
                .getString(type, "[]");
        callback.onResult(0, json);
    }
}
