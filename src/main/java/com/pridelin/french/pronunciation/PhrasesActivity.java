/*
 * Screen that lists English and French phrase pairs from PhraseData and opens
 * PhrasesDetailsActivity for the tapped phrase. The items list holds GuidItem rows, and native ads
 * are added to it once the ad loader goes idle. loadPhrases runs after the adapter is set.
 * insertNativeAds then calls notifyDataSetChanged to redraw the combined list.
 */
package com.pridelin.french.pronunciation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelin.french.pronunciation.adapter.PhraseAdapter;
import com.pridelin.french.pronunciation.model.GuidItem;
import com.pridelin.french.pronunciation.model.ItemClickListener;
import com.pridelin.french.pronunciation.model.PhraseData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.j;

import java.util.ArrayList;
import java.util.List;

public class PhrasesActivity extends AppCompatActivity {

	RecyclerView recyclerView;
	RecyclerView.Adapter adapter;
	private List<Object> items = new ArrayList<Object>();
	private List<j> nativeAds = new ArrayList<j>();
	private AdLoader adLoader;


	/**
	 * FRENCH_PHRASES and PHRASE_NOTES are read at the same index i as ENGLISH_PHRASES, so both
	 * must be at least as long as it.
	 */
	private void loadPhrases(){
		for(int i = 0; i < PhraseData.ENGLISH_PHRASES.length; i++){
			GuidItem item = new GuidItem(
					PhraseData.ENGLISH_PHRASES[i],
					PhraseData.FRENCH_PHRASES[i],
					PhraseData.PHRASE_NOTES[i]
					);

			items.add(item);
		}
	}
	
	/**
	 * Example: with 20 phrases and 2 ads, offset is 20/2+1 = 11. The first ad lands at index 20
	 * and the second at index 11, pushing later rows down. With no ads, the list is left
	 * unchanged.
	 */
	private void insertNativeAds(){
		
		if(nativeAds.size() <= 0){
			return;
		}
		
		// The first ad is appended at the end, every further one goes in at the offset
		int offset = (items.size() / nativeAds.size()) + 1; 
		int index = items.size();
		for(j ad : nativeAds){
			items.add(index, ad);
			index = offset;
		}
		
		adapter.notifyDataSetChanged();
	}

	private void loadNativeAds(){



		AdLoader.Builder builder =
				new AdLoader.Builder(this, getString(R.string.admob_native_ad_id));

		builder.a(new j.b_2() {
			@Override
			public void a(final j nativeAd) {
				// Each loaded ad is collected. Insertion waits until the loader reports it is no
				// longer loading, so the whole batch is placed in one pass.
				nativeAds.add(nativeAd);
				if(!adLoader.isLoading()){
					insertNativeAds();
				}

			}
		});

		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(final int errorCode) {				
				Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
						+ " load another.");

				if(!adLoader.isLoading()){
					insertNativeAds();
				}
			}
		});

		// adLoader must be assigned before loadAds, because both callbacks above read it.
		adLoader = builder.build();
		// Requests up to two ads in one batch.
		adLoader.loadAds(new AdRequest.Builder().build(), 2);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phrases);

		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);

		final LinearLayoutManager manager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(manager);


		final ItemClickListener itemClickListener = new ItemClickListener(){
			@Override
			public void onItemClick(final View view, final int position) {
				try{
					final Intent intent = new Intent(PhrasesActivity.this, PhrasesDetailsActivity.class);
					final GuidItem item = (GuidItem)items.get(position);
					// Both phrase strings are passed as extras. PhrasesDetailsActivity uses them
					// as keys into PhraseData's phrase maps.
					intent.putExtra("FRENCH_PHRASE", item.getFrenchPhrase());
					intent.putExtra("ENGLISH_PHRASE", item.getEnglishPhrase());

					startActivity(intent);
				}catch(final ArrayIndexOutOfBoundsException e){
					Toast.makeText(PhrasesActivity.this, "Failed to load, please try again", Toast.LENGTH_LONG).show();
				}

			}

		};

		adapter = new PhraseAdapter(this, items, itemClickListener);
		recyclerView.setAdapter(adapter);
		
		loadPhrases();
		loadNativeAds();
	}

}
