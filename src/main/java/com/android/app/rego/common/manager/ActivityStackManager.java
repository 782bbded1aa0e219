package com.android.app.rego.common.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks pushed activities. Nothing pops on destroy, so finished ones are dropped as they are met.
 */
public class ActivityStackManager {

    private static final ActivityStackManager manager = new ActivityStackManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getManager() {
        return manager;
    }

    public void push(Activity activity) {
        dropFinished();
        activities.add(activity);
    }

    /**
     * Finishes the n top-most tracked activities that are still alive.
     */
    public void finishToActivity(int n) {
        dropFinished();
        for (int i = 0; i < n && !activities.isEmpty(); i++) {
            activities.remove(activities.size() - 1).finish();
        }
    }

    /**
     * Finishes every tracked activity and the calling one, then ends the process.
     */
    public void exitApp(Context context) {
        dropFinished();
        while (!activities.isEmpty()) {
            activities.remove(activities.size() - 1).finish();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void dropFinished() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.isFinishing() || activity.isDestroyed()) {
                activities.remove(i);
            }
        }
    }
}
