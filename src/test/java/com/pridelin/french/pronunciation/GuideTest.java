/*
 * Tests the pronunciation guide list and the lesson it opens. The list must show each topic in
 * English and French, followed by one native ad with a headline. A tap on a topic must open the
 * lesson page for it from the app's assets. Its row helper is shared with PhrasesTest.
 */
package com.pridelin.french.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /** Lays the list out, so that its rows exist, and returns the row at position. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Forces the RecyclerView to bind rows; the 10000-pixel height must reach every position
        // asked for, since a row outside it is not laid out and the lookup returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void guideListsTopicsThenOneAdAndATapOpensTheLesson() throws Exception {
        PronunciationGuidActivity guide = Robolectric.setupActivity(PronunciationGuidActivity.class);
        // Runs whatever setup posted to the main looper before the list is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        String[] topics = guide.getResources().getStringArray(R.array.guid_array);
        RecyclerView list = guide.findViewById(R.id.GuidRecyclerView);
        // One row per topic plus a single ad, which sits last, at position topics.length.
        assertEquals(topics.length + 1, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder second = row(list, 1);
        assertEquals(topics[1], ((TextView) second.itemView.findViewById(R.id.englishText)).getText().toString());
        assertEquals(guide.getResources().getStringArray(R.array.guid_array_french)[1],
                ((TextView) second.itemView.findViewById(R.id.frenchText)).getText().toString());
        UnifiedNativeAdView ad = (UnifiedNativeAdView) row(list, topics.length).itemView;
        assertFalse(((TextView) ad.getHeadlineView()).getText().toString().isEmpty());

        second.itemView.performClick();
        Intent lesson = shadowOf(guide).getNextStartedActivity();
        assertEquals(PronunciationLessonsActivity.class.getName(), lesson.getComponent().getClassName());
        // Position 1 must give lesson 2, so lessons are numbered from 1; the default 0 makes a
        // missing extra fail.
        assertEquals(2, lesson.getIntExtra("Lesson", 0));

        PronunciationLessonsActivity lessons =
                Robolectric.buildActivity(PronunciationLessonsActivity.class, lesson).setup().get();
        WebView page = lessons.findViewById(R.id.web1);
        // The lesson number picks the asset page, and the next line fails if that file is missing,
        // since open throws.
        assertEquals("file:///android_asset/lesson2.html", shadowOf(page).getLastLoadedUrl());
        assertNotNull(lessons.getAssets().open("lesson2.html"));
    }
}
