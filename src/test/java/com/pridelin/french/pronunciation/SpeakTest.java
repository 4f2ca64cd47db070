/*
 * Tests the text-selection screen. The manifest must offer it, and only it, for
 * ACTION_PROCESS_TEXT on plain text. It must show and speak the selected text and warn when none
 * was given. It must still speak after the user leaves for another app and comes back.
 */
package com.pridelin.french.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeakTest {

    @Test
    public void selectedTextIsShownAndSpokenAndNoTextGivesAMessage() {
        Intent selection = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "Il fait beau");
        List<ResolveInfo> answers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(selection, 0);
        assertEquals(1, answers.size());
        assertEquals(SpeakActivity.class.getName(), answers.get(0).activityInfo.name);

        SpeakActivity speak = Robolectric.buildActivity(SpeakActivity.class, selection).setup().get();
        assertEquals("Il fait beau", ((TextView) speak.findViewById(R.id.TextPronounce)).getText().toString());
        TextToSpeech tts = Engine.ready(speak);
        speak.findViewById(R.id.button).performClick();
        assertEquals("Il fait beau", Engine.spoken(tts));

        // No EXTRA_PROCESS_TEXT here, and this screen's engine is never readied, yet the tap must
        // still give the message.
        SpeakActivity empty = Robolectric.buildActivity(SpeakActivity.class,
                new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")).setup().get();
        empty.findViewById(R.id.button).performClick();
        assertEquals("Text selection is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textIsStillSpokenAfterLeavingForAnotherAppAndComingBack() {
        ActivityController<SpeakActivity> screen = Robolectric.buildActivity(SpeakActivity.class,
                new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                        .putExtra(Intent.EXTRA_PROCESS_TEXT, "Bonjour")).setup();
        Engine.ready(screen.get());
        // Runs the lifecycle of leaving for another app and returning, without destroying the
        // activity.
        screen.pause().stop().restart().start().resume();

        // Takes the most recently made engine, a new one if the activity made another on the way
        // back, and runs its onInit by hand.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        screen.get().findViewById(R.id.button).performClick();
        // The engine that speaks must not have been shut down by the stop and restart.
        assertFalse(shadowOf(tts).isShutdown());
        assertEquals("Bonjour", Engine.spoken(tts));
    }
}
