package com.renrofen.libs.callback;

/** Result of an image load. */
public interface LoadCallback<T> {
    void onSuccess(T result);

    void onFailed(Object error);
}
