package com.renrofen.libs.db;

/** Result of a user-center record query: a code and the records. */
public interface DBCallback<T> {
    void onResult(int code, Object result);
}
