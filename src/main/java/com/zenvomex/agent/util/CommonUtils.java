package com.zenvomex.agent.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvomex.agent.data.JsonBean;
import com.zenvomex.agent.request.API;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Assorted static helpers: device id, input checks, click debounce, version info, formatting and
 * the bundled province list.
 */
public class CommonUtils {

    public static String YLDIR = API.YLDIR;

    private static long lastClickTime;

    /**
     * The device id LoginActivity saved under "DIVICEID".
     */
    public static String getUserDiviceID() {
        // Returns "" when no id has been saved.
        return AbSharedUtil.getString("DIVICEID");
    }

    /**
     * The telephony device id, or ANDROID_ID when it cannot be read.
     */
    public static String getDeviceId(Context context) {
        // getDeviceId can throw without the phone-state permission, and that case also falls back
        // to ANDROID_ID.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            if (id != null) {
                return id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True for an 11-digit mainland mobile number.
     */
    public static boolean isMobileNO(String mobiles) {
        // The whole string must match: 1, then 3 to 9, then nine digits, e.g. 13800138000. A null
        // argument throws.
        return mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * True when called again within 500 ms of the last call that returned false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A true result does not move lastClickTime, so taps are blocked only until 500 ms after
        // the last accepted tap.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The app's versionName.
     */
    public static String getVersionCode() {
        Context context = MyApplication.getContext();
        try {
            // Returns "" if the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The app's versionCode.
     */
    public static int getVersionNumber(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getStringByFormat(long milliseconds, String format) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * Replaces the characters from start (inclusive) to end (exclusive) with "*"; the range is cut
     * to the string's length.
     */
    public static String midleReplaceStar(String str, int start, int end) {
        StringBuilder sb = new StringBuilder(str);
        // For example ("13812345678", 3, 7) gives "138****5678". A start below 0 throws.
        for (int i = start; i < end && i < sb.length(); i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Reads an asset file as text.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            // Line breaks are dropped, which JSON parsing does not need. On an IOException the
            // text read so far is returned, possibly "".
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Parses a JSON array of provinces.
     */
    public static List<JsonBean> parseData(String result) {
        // TypeToken keeps the element type, so Gson builds JsonBean items rather than maps.
        return new Gson().fromJson(result, new TypeToken<List<JsonBean>>() {
        }.getType());
    }
}
