// Stand-in for the JPush push SDK, which is not served here: alias calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push service entry point; no push service is registered.
 */
public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
