/*
 * Launches the app as a phone would, from its manifest. It then prints the launcher's title and
 * every text on its screen. AppStartTest uses start as well.
 */
package com.pridelin.french.pronunciation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as a phone does, from the manifest, and prints what the launcher's
 * screen shows: mvn -q test -Dtest=ShowLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class ShowLauncher {

    /** Starts the manifest's launcher activity in the application that the manifest names. */
    static Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's main launcher activity; with none, this is null and the next
        // line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, so its views exist.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void show() throws Exception {
        Activity launcher = start();
        System.out.println(launcher.getApplication().getClass().getSimpleName() + " started "
                + launcher.getClass().getSimpleName() + ", titled \"" + launcher.getTitle() + "\":");
        print(launcher.findViewById(android.R.id.content));
    }

    /**
     * Walks the view tree depth first and prints each TextView in layout order, buttons included,
     * since they are TextViews.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
