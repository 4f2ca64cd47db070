/*
 * Tests the free-text practice screen. Typed text must be spoken from the button or the Enter key
 * at the saved rate and pitch, and blank text must be refused. The clear and settings buttons are
 * checked as well. The second test covers two start-up failures: a failed voice check and a French
 * voice the engine does not have.
 */
package com.pridelin.french.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Test
    public void practiceSpeaksTypedTextWarnsOnEmptyTextClearsAndOpensSettings() {
        PracticeActivity practice = Robolectric.setupActivity(PracticeActivity.class);
        // Saved before the engine is readied; as tenths, 12 and 9 give a rate of 1.2 and a pitch
        // of 0.9, read back below as 120 and 90.
        practice.getSharedPreferences("FRENCH_APP_PREFS", Context.MODE_PRIVATE).edit()
                .putInt("SPEECH_RATE", 12).putInt("SPEECH_PITCH", 9).commit();
        TextToSpeech tts = Engine.ready(practice);
        EditText input = practice.findViewById(R.id.txtInput);

        input.setText("Bonjour");
        practice.findViewById(R.id.btnSpeak).performClick();
        assertEquals("Bonjour", Engine.spoken(tts));
        assertEquals(120, Engine.param(tts, "rate"));
        assertEquals(90, Engine.param(tts, "pitch"));

        input.setText(" Merci ");
        // Releasing Enter speaks as the button does, and the text is trimmed first, so " Merci "
        // is spoken as Merci.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("Merci", Engine.spoken(tts));

        // Blank text counts as empty after trimming, so three spaces give the edit_text_empty
        // message instead of speech.
        input.setText("   ");
        practice.findViewById(R.id.btnSpeak).performClick();
        assertEquals(practice.getString(R.string.edit_text_empty), ShadowToast.getTextOfLatestToast());

        input.setText("Salut");
        practice.findViewById(R.id.btnClear).performClick();
        assertEquals("", input.getText().toString());

        practice.findViewById(R.id.btnSettings).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(practice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedVoiceCheckClosesPracticeAndAMissingLanguageIsReported() {
        PracticeActivity failed = Robolectric.setupActivity(PracticeActivity.class);
        ShadowActivity shadow = shadowOf(failed);
        // A failing voice check must make the screen show tts_error and finish itself.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent,
                TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, new Intent());
        assertEquals(failed.getString(R.string.tts_error), ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());

        PracticeActivity practice = Robolectric.setupActivity(PracticeActivity.class);
        shadow = shadowOf(practice);
        // This time the check passes, but no French locale is registered with the shadow as
        // Engine.ready would do, so setting the language fails and language_error is shown.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent,
                TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(practice.getString(R.string.language_error), ShadowToast.getTextOfLatestToast());
    }
}
