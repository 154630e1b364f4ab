package com.zenvomex.agent.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the open activities, so that all of them can be finished at once.
 */
public class AppManager {

    /**
     * This is static, so entries stay until they are finished through this class.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        // Created lazily without locking, so call it from the main thread.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Every tracked activity is finished before the stack is cleared, so the loop never
        // changes the stack it walks.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * Leaves the app by finishing every activity; the process is left running.
     */
    public void AppExit(Context context) {
        // The context argument is not used.
        finishAllActivity();
    }
}
