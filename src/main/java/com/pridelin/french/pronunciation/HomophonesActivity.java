/*
 * Screen that lists the homophone strings from PhraseData in a filterable list and speaks a tapped
 * entry aloud in French. Each change to the filter box's text is passed to the adapter's filter.
 * Speech depends on a chain of calls: onCreate asks the system to check text-to-speech data,
 * onActivityResult creates the engine on a pass, and onInit picks the locale from the
 * FRENCH_ACCENT preference. Until that chain completes, tts is null and taps speak nothing.
 */
package com.pridelin.french.pronunciation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pridelin.french.pronunciation.adapter.HomophoneAdapter;
import com.pridelin.french.pronunciation.model.PhraseData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class HomophonesActivity extends AppCompatActivity implements
	TextToSpeech.OnInitListener {
	
	ArrayList<String> words;
	HomophoneAdapter adapter;
	EditText filterInput;
	ListView wordList;
	Context context;
	TextToSpeech tts;
	SharedPreferences prefs;
	private InterstitialAd interstitialAd;
	
	/**
	 * Does nothing while tts is null or already speaking, so a tap during speech is dropped rather
	 * than queued. Rate and pitch are stored as integers in tenths: the default 10 gives 1.0, and
	 * a stored 15 would give 1.5. QUEUE_FLUSH discards anything still queued.
	 */
	private void speak(final String text){
		if(tts != null){
			if(!tts.isSpeaking()){		
				double speechRate = prefs.getInt("SPEECH_RATE", 10);
				double speechPitch = prefs.getInt("SPEECH_PITCH", 10);
				tts.setPitch((float)(speechPitch/10.0));
				tts.setSpeechRate((float)(speechRate/10));
			
				tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
			}
		}
	}
	
	/**
	 * Copies the array into a new ArrayList, so the returned list can grow or shrink without
	 * affecting PhraseData.HOMOPHONES.
	 */
	private ArrayList<String> loadWords(){
		return new ArrayList<String>(Arrays.asList(PhraseData.HOMOPHONES));
	}
	
	private void loadInterstitialAd(){
		AdRequest adRequest =
				new AdRequest.Builder().build();
		
		interstitialAd.loadAd(adRequest);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{	
		// 1000 matches the request code of the TTS data check started in onCreate. The engine is
		// created only on a pass, with this activity as its init listener.
		if (requestCode == 1000) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				tts = new TextToSpeech(this,this);
			}else{
				Toast.makeText(this, R.string.tts_error, Toast.LENGTH_LONG).show();
			} 
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homophones);
		
		
		context = this;
		prefs = context.getSharedPreferences("FRENCH_APP_PREFS", MODE_PRIVATE);
		wordList = findViewById(R.id.WordListView);		
		filterInput = findViewById(R.id.filterEdt);
		
		// adapter is assigned further down in onCreate. The watcher reads the field when the text
		// changes, not when the watcher is registered.
		filterInput.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(final Editable s) {	}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {	}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {					
				adapter.getFilter().filter(s);

			}
		});
		
		
		words = loadWords();
		
		adapter = new HomophoneAdapter(context, words);

		wordList.setAdapter(adapter);
		wordList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(final AdapterView<?> adapterView, final View view, final int position,
					final long id) {
				
				// Hides the soft keyboard opened by the filter box, then speaks the tapped item.
				// position indexes the adapter's current items, which may be a filtered subset.
				InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
				if(imm != null){
					imm.hideSoftInputFromWindow(filterInput.getWindowToken(), 0);
				}
					final String text = adapter.getItem(position).toString();
					speak(text);

			}
		});

		// Launches the system check for installed TTS data, whose answer comes back to
		// onActivityResult under request code 1000. On a device with no handler for this action,
		// the user gets an error toast and tts stays null.
		final Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        try{
        this.startActivityForResult(intent, 1000);
        }catch(ActivityNotFoundException e){
        	Toast.makeText(this, R.string.tts_error, Toast.LENGTH_LONG).show();
        }
        
        
        interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.app_inter_id));

		// The listener's a() callback requests a new interstitial through loadInterstitialAd.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void a() {
				loadInterstitialAd();
			}
		});
        
	}

	@Override
	public void onDestroy() {
		// Stops and releases the engine. onStop only halts speech, so the engine survives while
		// the activity is merely hidden.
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
				int result = TextToSpeech.SUCCESS;
				// 0 selects French and 1 Canadian French. Any other value leaves result at SUCCESS,
				// which shows no toast.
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
		if(tts != null){
			tts.stop();
		}
		super.onStop();
	}


}
