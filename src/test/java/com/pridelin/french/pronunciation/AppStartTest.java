/*
 * Starts the app from its manifest launch intent and checks what the launcher can open. The
 * application must be AppController, and each of the four buttons, clicked in turn, must start its
 * own screen. ShowLauncher.start does the launching, so the test follows whichever activity the
 * manifest names.
 */
package com.pridelin.french.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheFourMainScreens() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        Activity main = ShowLauncher.start();

        int[] buttons = {R.id.btnGuide, R.id.btnPhrases, R.id.btnHomophones, R.id.btnPractice};
        Class<?>[] screens = {PronunciationGuidActivity.class, PhrasesActivity.class,
                HomophonesActivity.class, PracticeActivity.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only what its
        // own click started.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
