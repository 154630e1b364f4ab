/*
 * Passes each message straight to android.util.Log.d under the given tag.
 */
package com.zenvomex.agent.jpush;

import android.util.Log;

/**
 * Debug logging.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
