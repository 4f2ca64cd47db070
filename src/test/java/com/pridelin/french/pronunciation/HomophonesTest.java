/*
 * Tests the homophone screen's list, filter and speech. The list must start with every set and
 * shrink to one as text is typed. A tap must then speak that whole set in the accent saved in the
 * preferences.
 */
package com.pridelin.french.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;

import com.pridelin.french.pronunciation.model.PhraseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomophonesTest {

    @Test
    public void typingNarrowsTheListAndATapSpeaksTheWordInTheStoredAccent() throws Exception {
        HomophonesActivity homophones = Robolectric.setupActivity(HomophonesActivity.class);
        // Saved after onCreate and before the engine is readied, so the accent must be read by the
        // time the engine initialises; 1 selects Canadian French.
        homophones.getSharedPreferences("FRENCH_APP_PREFS", Context.MODE_PRIVATE).edit()
                .putInt("FRENCH_ACCENT", 1).commit();
        ListView list = homophones.findViewById(R.id.WordListView);
        assertEquals(PhraseData.HOMOPHONES.length, list.getAdapter().getCount());

        ((EditText) homophones.findViewById(R.id.filterEdt)).setText("verre");
        // Filtering runs off the main thread and posts its result, so the test waits up to 250 ×
        // 20 ms = 5 s, idling the main looper each time, until one entry is left.
        for (int i = 0; i < 250 && list.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("vert, verre, ver, vers", list.getAdapter().getItem(0));

        TextToSpeech tts = Engine.ready(homophones);
        assertEquals(Locale.CANADA_FRENCH, shadowOf(tts).getCurrentLanguage());
        list.performItemClick(null, 0, 0);
        assertEquals("vert, verre, ver, vers", Engine.spoken(tts));
    }
}
