/*
 * Counts activities between onActivityCreated and onActivityDestroyed. When that count falls back
 * to zero, it calls the owning Application's onTrimMemory with TRIM_MEMORY_UI_HIDDEN. The other
 * callbacks only log the current count.
 */
package com.renrofen.libs;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.util.Log;

/**
 * 用于 计数Activity
 */
public class ActivityLifeCallback implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityLifeCallback";
    private Application mApplication;

    ActivityLifeCallback(Application application){
        this.mApplication = application;
    }

    /**
     * Created-minus-destroyed count of activities, starting at 0; no other callback changes it.
     */
    private int mActivityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityCount++;
        Log.d(TAG, "onActivityCreated count="+mActivityCount);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, "onActivityStarted count="+mActivityCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(TAG, "onActivityResumed count="+mActivityCount);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(TAG, "onActivityPaused count="+mActivityCount);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, "onActivityStopped count="+mActivityCount);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d(TAG, "onActivitySaveInstanceState count="+mActivityCount);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityCount--;
        Log.d(TAG, "onActivityDestroyed count="+mActivityCount);
        // With two activities created and then both destroyed, the count goes 2, 1, 0, so only the
        // second destroy triggers the trim; a later activity restarts the count at 1.
        if (mActivityCount == 0) {
            mApplication.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        }
    }
}
