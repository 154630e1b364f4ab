package com.zenvomex.agent.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one SharedPreferences file; a key never written reads as "".
 */
public class AbSharedUtil {

    /**
     * Every read and write in this class uses this one private file.
     */
    private static final String SHARED_PATH = "agent_shared";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    /**
     * Reads the same store through the application context.
     */
    public static String getString(String key) {
        // Works only after MyApplication.onCreate has set the context.
        return getString(MyApplication.getContext(), key);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value reads back at once.
        getPrefs(context).edit().putString(key, value).apply();
    }
}
