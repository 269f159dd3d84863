package com.renrofen.host.libary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's activity stack: the activities of the host Application that are alive,
 * the last resumed one current, and whether none is started (the app is in the background).
 */
public final class ActivityStacks implements Application.ActivityLifecycleCallbacks {
    private static ActivityStacks instance;
    private Application application;
    private final List<Activity> activities = new ArrayList<>();
    private Activity current;
    private int started;

    public static synchronized ActivityStacks get() {
        if (instance == null) {
            instance = new ActivityStacks();
        }
        return instance;
    }

    /** Follows the activities of the host Application (the RePlugin stand-in calls this when it binds one). */
    public void attach(Application app) {
        if (application != app) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(this);
            }
            activities.clear();
            current = null;
            started = 0;
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public Activity getCurrentActivity() {
        return current;
    }

    public boolean isBackGround() {
        return started == 0;
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        current = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (current == activity) {
            current = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }
}
