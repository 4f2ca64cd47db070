/*
 * Shows one bundled HTML lesson in a WebView, chosen by the Lesson extra, with a banner ad below
 * it.
 */
package com.pridelin.french.pronunciation;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PronunciationLessonsActivity extends AppCompatActivity
{
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pronunciation_lessons);
        WebView myWebView = findViewById(R.id.web1);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // retrieve lesson number
            int lesson = extras.getInt("Lesson");
            myWebView.loadUrl("file:///android_asset/lesson" + lesson + ".html"); // load a web page in a web view
        }
        adView = findViewById(R.id.bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().a();
        adView.loadAd(adRequest);
    }


    @Override
    public void  onDestroy() {
        // The banner follows the lifecycle: a runs in onDestroy and b in onPause, both before
        // super, and c runs in onResume after super.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }
}
