// Stand-in for the GrowingIO analytics SDK, which is not served here: every call does nothing.
package com.growingio.android.sdk.collection;

import android.widget.EditText;

import org.json.JSONObject;

/**
 * Analytics entry point; records nothing.
 */
public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void setPeopleVariable(JSONObject variables) {
    }

    public void setUserId(String userId) {
    }

    public void clearUserId() {
    }

    public void trackEditText(EditText editText) {
    }
}
