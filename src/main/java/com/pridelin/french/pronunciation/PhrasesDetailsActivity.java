/*
 * Screen that shows the list of phrases stored in PhraseData under the English and French phrase
 * from the launching intent, mixes in native ads, and speaks a tapped phrase in French. onCreate
 * reads the extras, sets the adapter, starts the TTS data check and then fills items. Speech
 * becomes possible only after onActivityResult creates the engine and onInit chooses the locale
 * from FRENCH_ACCENT. Ads load in a batch of up to two and are inserted into items once the loader
 * is idle.
 */
package com.pridelin.french.pronunciation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelin.french.pronunciation.adapter.PhraseDetailsAdapter;
import com.pridelin.french.pronunciation.model.GuidItem;
import com.pridelin.french.pronunciation.model.ItemClickListener;
import com.pridelin.french.pronunciation.model.PhraseData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.j;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhrasesDetailsActivity extends AppCompatActivity implements TextToSpeech.OnInitListener{


	RecyclerView recyclerView;
	RecyclerView.Adapter adapter;
	private List<Object> items = new ArrayList<Object>();
	TextToSpeech tts;
	SharedPreferences prefs;
	String englishPhrase;
	String frenchPhrase;
	private List<j> nativeAds = new ArrayList<j>();
	private AdLoader adLoader;


	/**
	 * Skips the call while the engine is missing or mid-utterance. Preferences store rate and
	 * pitch in tenths, so the default 10 maps to 1.0 and a stored 5 to 0.5.
	 */
	private void speak(final String text){
		if(tts != null){
			if(!tts.isSpeaking()){		
				final double speechRate = prefs.getInt("SPEECH_RATE", 10);
				final double speechPitch = prefs.getInt("SPEECH_PITCH", 10);
				tts.setPitch((float)(speechPitch/10.0));
				tts.setSpeechRate((float)(speechRate/10));
				tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);

			}
		}
	}

	/**
	 * Leaves items empty if either phrase has no entry in its map. Each English entry is paired
	 * with the French entry at the same index, so the French array must be at least as long. The
	 * note is the literal string "null".
	 */
	private void loadPhrases(){	
		
		if(PhraseData.getEnglishPhraseMap().get(englishPhrase) == null ||
				PhraseData.getFrenchPhraseMap().get(frenchPhrase) == null){
			return;
		}

		final String[] englishPhrases = PhraseData.getEnglishPhraseMap().get(englishPhrase);		
		final String[] frenchPhrases = PhraseData.getFrenchPhraseMap().get(frenchPhrase);

		for(int i = 0; i < englishPhrases.length; i++){

			final GuidItem item = new GuidItem(
					englishPhrases[i],
					frenchPhrases[i],
					"null"
					);

			items.add(item);

		}
	}

	private void insertNativeAds(){

		if(nativeAds.size() <= 0){
			return;
		}



		// The first ad is appended at the end, every further one goes in at the offset
		final int offset = (items.size() / nativeAds.size()) + 1; 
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
				// Collects each ad and inserts the batch only once the loader is idle.
				nativeAds.add(nativeAd);
				if(!adLoader.isLoading()){
					insertNativeAds();
				}

			}
		});

		builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(final int errorCode) {				
				// Even after a failure, the ads that did load are inserted once loading ends.
				Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
						+ " load another.");

				if(!adLoader.isLoading()){
					insertNativeAds();
				}
			}
		});

		// Assigned before loadAds, because the callbacks above read adLoader.
		adLoader = builder.build();
		adLoader.loadAds(new AdRequest.Builder().build(), 2);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the TTS data check started in onCreate (request 1000) is handled. A pass creates
		// the engine with this activity as the init listener; any other result shows an error
		// toast.
		if(requestCode == 1000){
		if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
			tts = new TextToSpeech(this, this);
		} else {
			Toast.makeText(this, R.string.tts_error, Toast.LENGTH_LONG).show();
		}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phrase_details);
		prefs = this.getSharedPreferences("FRENCH_APP_PREFS", MODE_PRIVATE);

		final Bundle extras = getIntent().getExtras(); 
		// Without extras, both fields stay null. A missing key falls back to the string "null".
		if (extras != null) {
			englishPhrase = extras.getString("ENGLISH_PHRASE", "null");
			frenchPhrase = extras.getString("FRENCH_PHRASE", "null");
		}

		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);

		final LinearLayoutManager manager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(manager);


		final ItemClickListener itemClickListener = new ItemClickListener(){
			@Override
			public void onItemClick(final View view, final int position) {
				// The TTS error toast appears both when the engine is not ready and when it is
				// still speaking. speak repeats the speaking check.
				if(tts != null && !tts.isSpeaking()){
					try{
						final GuidItem item = (GuidItem)items.get(position);
						final String phrase = item.getFrenchPhrase();
						speak(phrase);
					}catch(final ArrayIndexOutOfBoundsException e){
						Toast.makeText(PhrasesDetailsActivity.this, "Failed to load, please try again", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(PhrasesDetailsActivity.this, R.string.tts_error, Toast.LENGTH_LONG).show();
				}

			}

		};

		adapter = new PhraseDetailsAdapter(this, items, itemClickListener);
		recyclerView.setAdapter(adapter);

		// Launches the system TTS data check. Its answer arrives in onActivityResult under request
		// code 1000, and a missing handler only produces a toast.
		final Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        try{
        this.startActivityForResult(intent, 1000);
        }catch(ActivityNotFoundException e){
        	Toast.makeText(this, R.string.tts_error, Toast.LENGTH_LONG).show();
        }
        
		
		// Items are filled after the adapter is set. insertNativeAds later adds ads to this same
		// items field and then notifies the adapter.
		loadPhrases();
		loadNativeAds();
	}

	@Override
	public void onDestroy() {
		// Stops and releases the engine. onStop below only halts speech.
		if(tts != null){
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onInit(final int status) {
		if(status == TextToSpeech.SUCCESS){
			if (tts != null) {
				// Accent 0 picks France French and 1 Canadian French. Any other value keeps result
				// at SUCCESS and leaves the engine's default language.
				int result = TextToSpeech.SUCCESS;
				int accent = prefs.getInt("FRENCH_ACCENT", 0);

				if(accent == 0){
					result = tts.setLanguage(Locale.FRENCH);
				}else if(accent == 1){
					result = tts.setLanguage(Locale.CANADA_FRENCH);
				}

				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Toast.makeText(this,R.string.language_error,Toast.LENGTH_LONG).show();

				} 
			}
		}
	}

	@Override
	public void onStop() {
		// Halts any utterance when the screen is hidden, keeping the engine for when the activity
		// returns.
		if(tts != null){
			tts.stop();
		}
		super.onStop();
	}
}
