/*
 * Tests the settings screen. Both slider labels must start at 10, and the accent choice and the
 * rate slider must be saved to the preferences. The test button must speak at the sliders' current
 * values, and an ad must fill the placeholder.
 */
package com.pridelin.french.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsSaveAccentAndRateAndTestSpeaksAtTheSliders() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        SharedPreferences prefs = settings.getSharedPreferences("FRENCH_APP_PREFS", Context.MODE_PRIVATE);
        TextView rateLabel = settings.findViewById(R.id.speechRateTV);
        assertEquals("10", rateLabel.getText().toString());
        assertEquals("10", ((TextView) settings.findViewById(R.id.speedPitchTV)).getText().toString());

        settings.findViewById(R.id.canadaFrench).performClick();
        assertEquals(1, prefs.getInt("FRENCH_ACCENT", 0));

        SeekBar rate = settings.findViewById(R.id.speechRateSeekBar);
        rate.setProgress(7);
        // Setting progress from code saves nothing; the value is stored only when tracking stops,
        // which the test calls directly because no touch takes place.
        assertFalse(prefs.contains("SPEECH_RATE"));
        settings.onStopTrackingTouch(rate);
        assertEquals(7, prefs.getInt("SPEECH_RATE", 0));
        assertEquals("7", rateLabel.getText().toString());
        ((SeekBar) settings.findViewById(R.id.speechPitchSeekBar)).setProgress(12);

        TextToSpeech tts = Engine.ready(settings);
        settings.findViewById(R.id.testButton).performClick();
        // The test phrase is posted rather than spoken at once, so nothing has been said until the
        // main looper runs.
        assertNull(Engine.spoken(tts));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("test de vérification", Engine.spoken(tts));
        // Taken from the sliders, not the preferences: 7 and 12 tenths give 0.7 and 1.2, kept as
        // 70 and 120, though pitch 12 was never saved.
        assertEquals(70, Engine.param(tts, "rate"));
        assertEquals(120, Engine.param(tts, "pitch"));

        FrameLayout placeholder = settings.findViewById(R.id.Ad_PlaceHolder);
        assertEquals(1, placeholder.getChildCount());
        TextView headline = placeholder.findViewById(R.id.ad_headline);
        assertFalse(headline.getText().toString().isEmpty());
    }
}
