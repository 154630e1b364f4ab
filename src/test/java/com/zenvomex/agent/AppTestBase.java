package com.zenvomex.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvomex.agent.util.AbSharedUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the backend stand-in, which each test starts on
 * this machine and points the app at through the agent.api setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("agent.api", backend.url());
    }

    @After
    public void stopAll() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
        backend.stop();
        System.clearProperty("agent.api");
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected void pref(String key, String value) {
        AbSharedUtil.putString(app(), key, value);
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // Building with the intent keeps its extras, such as index, visible to the activity.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        // setup takes the activity through create, start and resume and makes it visible.
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /**
     * Launches the next activity the app started, as the system would, passing over system screens
     * such as the permission request; null when none was started.
     */
    @SuppressWarnings("unchecked")
    protected Activity follow() throws Exception {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) return null;
        // The activity gets the intent that was started, so its extras survive.
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The next started activity's intent, for screens the test only needs to see opened. */
    protected Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: replies from the stand-in arrive on other threads. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // Fails after 10 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the posted callbacks before checking; the 20 ms sleep then gives other threads
            // time to deliver.
            idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(20);
        }
    }

    protected static Fragment root(FragmentActivity activity) {
        // The fragment in the R.id.fl_parent container, or null when none is there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_parent);
    }

    /** The texts of the visible TextViews under a view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews add no line. Views are visited depth first, parents before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
