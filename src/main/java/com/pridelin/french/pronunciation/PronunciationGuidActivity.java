/*
 * Shows the pronunciation guide as a scrolling list built from two parallel string-array
 * resources, and opens a lesson page for the tapped row. The list holds plain Objects so guide
 * entries and a native ad can share it. loadNativeAds requests one ad, and addNativeAd appends it
 * when the loader callback allows. A tap becomes a 1-based lesson number sent as the Lesson extra.
 * An interstitial object is also created, with a listener that requests a new ad on its a
 * callback.
 */
package com.pridelin.french.pronunciation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelin.french.pronunciation.adapter.GuidAdapter;
import com.pridelin.french.pronunciation.model.GuidItem;
import com.pridelin.french.pronunciation.model.ItemClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class PronunciationGuidActivity extends AppCompatActivity
{

    RecyclerView recyclerView;
    /**
     * Mixed list of GuidItem and UnifiedNativeAd entries handed to GuidAdapter.
     */
    private List<Object> items = new ArrayList<>();
    private List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    private InterstitialAd interstitialAd;
    RecyclerView.Adapter adapter;
    private AdLoader adLoader;

    /**
     * Pairs entry i of guid_array with entry i of guid_array_french; the French array must be at
     * least as long, or indexing throws.
     */
    private void loadGuidItems() {
        String[] guidArray = getResources().getStringArray(R.array.guid_array);
        String[] guidFrenchText = getResources().getStringArray(R.array.guid_array_french);


        for (int i = 0; i < guidArray.length; i++) {
            GuidItem item = new GuidItem(guidArray[i], guidFrenchText[i], null);
            items.add(item);
        }
    }


    /**
     * Add a single native ad to the end of the list of items that will be displayed in the RecyclerView.
     */
    private void addNativeAd() {
        // Nothing to add when no ad has arrived, for example after onAdFailedToLoad.
        if (nativeAds.size() <= 0) {
            return;
        }

        UnifiedNativeAd ad = nativeAds.get(0);

        // Appends after the last guide item; notifyDataSetChanged then redraws the whole list.
        items.add(items.size(), ad);
        adapter.notifyDataSetChanged();
    }

    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this,
                        getString(R.string.admob_native_ad_id));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // A native ad loaded successfully, check if the ad loader has finished loading
                // and if so, insert the ads into the list.
                nativeAds.add(unifiedNativeAd);

                // The ad is placed only when adLoader.a() returns false; adLoader is assigned
                // before loadAds starts, so the field is set by the time this runs.
                if (!adLoader.a())
                    addNativeAd(); // Add the ad to the list.
            }

        });

        builder.withAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                if (!adLoader.a()) {
                    addNativeAd();
                }
            }
        });

        adLoader = builder.a();
        // Asks for a single ad, so nativeAds normally receives one entry.
        adLoader.loadAds(new AdRequest.Builder().a(), 1);
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().a();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pronunciation_guide);
        recyclerView = findViewById(R.id.GuidRecyclerView);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        ItemClickListener listener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows are 0-based and lessons 1-based: the first row opens lesson 1, which
                // PronunciationLessonsActivity maps to lesson1.html.
                int lesson = position + 1;
                Intent lessonsIntent = new Intent(PronunciationGuidActivity.this, PronunciationLessonsActivity.class);
                lessonsIntent.putExtra("Lesson", lesson);
                startActivity(lessonsIntent);
            }
        };

        adapter = new GuidAdapter(this, items, listener);
        recyclerView.setAdapter(adapter);
        loadGuidItems();
        loadNativeAds();

        // prepare interstitialAd
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.app_inter_id));
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void a() {
                loadInterstitialAd();
            }
        });
    }
}
