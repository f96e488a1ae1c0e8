/*
 * Starts the app for each test as Android would, with an empty stand-in ad network, and drives it
 * the way the game's script does: a static Java method called by name, then the main looper runs.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

import standin.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void start() {
        AdNetwork.reset();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** Calls the ad class's static method by name, as the engine's bridge does, then idles. */
    protected static void script(Class<?> adClass, String name, Object... args) throws Exception {
        for (Method method : adClass.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.invoke(null, args);
                idle();
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(String idName) {
        view(idName).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(String idName) {
        return (T) activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /** How many of the tag's log lines contain the text. */
    protected static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
