/*
 * Lets a test bring up an activity's speech engine and inspect it afterwards. ready has to run
 * after the activity has started its voice data check, and it returns the engine it initialised.
 * param and spoken then read back the settings and text the engine last used.
 */
package com.pridelin.french.pronunciation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/** Plays the text-to-speech engine's part for the screens that speak. */
final class Engine {

    /** Answers the activity's voice data check with a pass and runs the new engine's onInit. */
    static TextToSpeech ready(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Null if the activity started nothing for a result, and then this line throws.
        Intent check = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        // Registered before onInit, so French and Canadian French count as available when the
        // activity sets its language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
        ShadowTextToSpeech.addLanguageAvailability(Locale.CANADA_FRENCH);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow never calls onInit itself, so it is run here by hand.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    /** The rate or pitch the engine speaks with, in hundredths ("rate" or "pitch"). */
    static int param(TextToSpeech tts, String key) {
        // The engine keeps a rate or pitch in this private bundle as the float times 100, e.g. 1.5
        // as 150; a key that is not in it reads as 0.
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        return params.getInt(key);
    }

    static String spoken(TextToSpeech tts) {
        // Null until the engine has spoken anything.
        return shadowOf(tts).getLastSpokenText();
    }
}
