/*
 * Tests the phrase screens and the data behind them. The group list must show notes with two ads
 * between its rows, and a tap must open a group's details by its names. The tables must pair each
 * group's English and French phrases. The details screen must refuse to speak before its engine is
 * ready and afterwards speak a tapped French phrase at the saved rate and pitch. Ads shift rows,
 * so each position here is traced past them.
 */
package com.pridelin.french.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pridelin.french.pronunciation.model.PhraseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhrasesTest {

    @Test
    public void phrasesListGroupsWithTwoAdsAndATapOpensTheGroup() {
        PhrasesActivity phrases = Robolectric.setupActivity(PhrasesActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = phrases.findViewById(R.id.recycler_view);
        // Four groups and two ads: the first ad goes last, the second at 4 / 2 + 1 = 3.
        assertEquals(6, list.getAdapter().getItemCount());
        // With the second ad at 3, positions 0 to 2 are groups 0 to 2, 4 is group 3 and 5 is the
        // first ad.
        assertTrue(GuideTest.row(list, 3).itemView instanceof UnifiedNativeAdView);
        assertTrue(GuideTest.row(list, 5).itemView instanceof UnifiedNativeAdView);

        // Position 4 is the Shopping group, index 3 in the tables, because the ad at 3 shifts it
        // by one.
        RecyclerView.ViewHolder shopping = GuideTest.row(list, 4);
        assertEquals(PhraseData.PHRASE_NOTES[3],
                ((TextView) shopping.itemView.findViewById(R.id.noteText)).getText().toString());
        shopping.itemView.performClick();
        Intent details = shadowOf(phrases).getNextStartedActivity();
        assertEquals(PhrasesDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the group's names, not its position, so the tap must map
        // position 4 back to index 3 by skipping the ad.
        assertEquals(PhraseData.ENGLISH_PHRASES[3], details.getStringExtra("ENGLISH_PHRASE"));
        assertEquals(PhraseData.FRENCH_PHRASES[3], details.getStringExtra("FRENCH_PHRASE"));
    }

    @Test
    public void everyGroupHasItsPhrasesInBothLanguagesPairedByIndex() {
        assertEquals(PhraseData.ENGLISH_PHRASES.length, PhraseData.FRENCH_PHRASES.length);
        assertEquals(PhraseData.ENGLISH_PHRASES.length, PhraseData.PHRASE_NOTES.length);
        for (int i = 0; i < PhraseData.ENGLISH_PHRASES.length; i++) {
            // A name missing from its map gives null here and the length read below throws, so the
            // loop also checks that every name is a key.
            String[] english = PhraseData.getEnglishPhraseMap().get(PhraseData.ENGLISH_PHRASES[i]);
            String[] french = PhraseData.getFrenchPhraseMap().get(PhraseData.FRENCH_PHRASES[i]);
            assertEquals(english.length, french.length);
        }
    }

    @Test
    public void detailsSpeakTheTappedFrenchPhraseOnceTheEngineIsReady() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhrasesDetailsActivity.class)
                .putExtra("ENGLISH_PHRASE", PhraseData.ENGLISH_PHRASES[0])
                .putExtra("FRENCH_PHRASE", PhraseData.FRENCH_PHRASES[0]);
        PhrasesDetailsActivity details = Robolectric.buildActivity(PhrasesDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = details.findViewById(R.id.recycler_view);
        String[] english = PhraseData.getEnglishPhraseMap().get(PhraseData.ENGLISH_PHRASES[0]);
        String[] french = PhraseData.getFrenchPhraseMap().get(PhraseData.FRENCH_PHRASES[0]);
        // Five phrases and two ads: the first ad goes last, the second at 5 / 2 + 1 = 3.
        assertEquals(english.length + 2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = GuideTest.row(list, 1);
        assertEquals(english[1], ((TextView) second.itemView.findViewById(R.id.englishText)).getText().toString());

        second.itemView.performClick();
        // A tap before the engine is ready shows tts_error instead of speaking.
        assertEquals(details.getString(R.string.tts_error), ShadowToast.getTextOfLatestToast());

        // Stored values are tenths: 15 gives a rate of 1.5, which the engine keeps as 150, and 8 a
        // pitch of 0.8, kept as 80.
        details.getSharedPreferences("FRENCH_APP_PREFS", Context.MODE_PRIVATE).edit()
                .putInt("SPEECH_RATE", 15).putInt("SPEECH_PITCH", 8).commit();
        TextToSpeech tts = Engine.ready(details);
        // Position 4 is phrase index 3, since the ad at 3 comes before it.
        GuideTest.row(list, 4).itemView.performClick();
        assertEquals(french[3], Engine.spoken(tts));
        assertEquals(150, Engine.param(tts, "rate"));
        assertEquals(80, Engine.param(tts, "pitch"));
    }
}
