package com.zenvomex.agent.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device checks about the user's phone.
 */
public class UserUtils {

    /**
     * True when a SIM card is inserted and ready.
     */
    public static boolean hasSimCard() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // An absent, locked or not-yet-ready SIM returns false.
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
