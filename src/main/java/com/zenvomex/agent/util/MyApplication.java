package com.zenvomex.agent.util;

import android.app.Application;
import android.content.Context;

import com.litesuits.orm.LiteOrm;

/**
 * The application: holds the global context, the job database and two values shared between
 * screens.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private static Context context;
    private static LiteOrm liteOrm;
    private static int otherIndex;
    private static int mNumber;

    @Override
    public void onCreate() {
        // These statics are set here, and the getters return null until then.
        instance = this;
        context = getApplicationContext();
        // One LiteOrm over agent.db is shared by the whole process.
        liteOrm = LiteOrm.newSingleInstance(this, "agent.db");
        super.onCreate();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The job database "agent.db" of the running application.
     */
    public static LiteOrm getLiteOrm() {
        return liteOrm;
    }

    /**
     * Index of the screen that started the last WeChat share.
     */
    public static void setOtherIndex(int index) {
        otherIndex = index;
    }

    public static int getOtherIndex() {
        return otherIndex;
    }

    public static void setmNumber(int number) {
        mNumber = number;
    }
}
