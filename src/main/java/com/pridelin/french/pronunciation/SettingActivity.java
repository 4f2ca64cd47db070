/*
 * Edits the speech settings that the practice and selection screens read from FRENCH_APP_PREFS.
 * The accent (0 France, 1 Canada) comes from two radio buttons, and the rate and pitch come from
 * two seek bars as integer tenths. onCreate loads the saved values into the widgets, starts the
 * engine-data check and sets up a banner, an interstitial and native ads. Seek-bar moves update
 * in-memory rates through onProgressChanged and are saved only on release. The test button speaks
 * a fixed French phrase with those in-memory rates, either at once or from the interstitial
 * listener's a callback, using this screen's own engine.
 */
package com.pridelin.french.pronunciation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.c_2;

import java.util.Locale;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, TextToSpeech.OnInitListener
{
    RadioGroup languageGroup;
    SharedPreferences prefs;
    /**
     * Saved accent, read in onCreate to check the matching radio button.
     */
    int accent = 0;
    TextView speechRateLabel;
    SeekBar speechRateSeekBar;
    TextView speechPitchLabel;
    SeekBar speechPitchSeekBar;
    /**
     * Raw seek-bar progress in tenths; this is the value written to preferences.
     */
    int speechRateValue = 0;
    int speechPitchValue = 0;
    /**
     * Progress divided by 10 and passed to the engine by playTestSpeech; progress 12 gives 1.2.
     */
    double speechRate;
    double speechPitch;
    /**
     * Null until the data check passes; playTestSpeech does nothing while it is null.
     */
    private TextToSpeech tts;
    Button testButton;
    private InterstitialAd interstitialAd;
    AdLoader adLoader;

    // populate the Native ad with the Native Ad Data;
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // The ids come from the ad_unified layout inflated in onCreate; every asset view is
        // registered before setNativeAd runs at the end.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is set without a check.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        // The other assets may be missing, so check them before trying to display them.
        if (nativeAd.b() == null) {
            // Optional assets are hidden when their getter returns null; INVISIBLE keeps their
            // space so the layout does not shift, while the icon below uses GONE and gives its
            // space up.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (nativeAd.e() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.e().a());
            // The drawable is set before the icon is made visible.
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }

        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Hand the populated native ad to the ad view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests a fresh interstitial; called from the listener's a callback and before each
     * test-button check.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().a();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Handles the two accent radio buttons; the saved value is used the next time an engine runs
     * onInit, here or on another screen, not by an engine already running.
     */
    public void setLanguageSelection(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.french:
                // Writes only when the button is now checked; apply saves asynchronously.
                if (checked) prefs.edit().putInt("FRENCH_ACCENT", 0).apply();
                // show interstitial ad if it is ready
                if (interstitialAd.b()) {
                    interstitialAd.c();
                } else {
                    return;
                }
                break;
            case R.id.canadaFrench:
                if (checked) prefs.edit().putInt("FRENCH_ACCENT", 1).apply();
                if (interstitialAd.b()) {
                    interstitialAd.c();
                } else {
                    return;
                }
                break;
        }
    }

    /**
     * Uses speechRate and speechPitch from the seek bars rather than the preferences, so the test
     * follows the bars even before a value is saved; it stays silent if the engine is missing or
     * still speaking.
     */
    private void playTestSpeech() {
        if (tts != null){
            // speak only if there is no any other speaking task.
            if (!tts.isSpeaking()) {
                tts.setSpeechRate((float) speechRate);
                tts.setPitch((float) speechPitch);
                // Fixed French phrase; QUEUE_FLUSH replaces anything queued.
                tts.speak("test de vérification", TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the request code from onCreate; here a failure only shows a toast, and the
        // screen stays usable for the other settings.
        if (requestCode == 1000) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // engine is supported and installed, continue.
                tts = new TextToSpeech(this, this);
            } else {
                Toast.makeText(this, R.string.tts_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the test button is registered with this listener.
        if (view.getId() == R.id.testButton) {
            // play test speech
            // show interstitial ad if it is ready
            loadInterstitialAd();
            // When b is false the phrase plays now; otherwise c is called and speech waits for the
            // a callback of the listener set below.
            if (interstitialAd.b() && interstitialAd != null) {
                interstitialAd.c();
            } else {
                playTestSpeech();
            }
            // Replaces the listener from onCreate, so after the first press each a callback both
            // requests another ad and plays the test phrase.
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void a() {
                    loadInterstitialAd();
                    playTestSpeech();
                }

            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        languageGroup = findViewById(R.id.languageGroup);

        // setting interface
        speechRateLabel = findViewById(R.id.speechRateTV);
        speechPitchLabel = findViewById(R.id.speedPitchTV);
        speechRateSeekBar = findViewById(R.id.speechRateSeekBar);
        // The listeners are attached before setProgress below, so a change of progress reaches
        // onProgressChanged and fills speechRate and speechPitch.
        speechRateSeekBar.setOnSeekBarChangeListener(this);
        speechPitchSeekBar = findViewById(R.id.speechPitchSeekBar);
        speechPitchSeekBar.setOnSeekBarChangeListener(this);
        testButton = findViewById(R.id.testButton);
        testButton.setOnClickListener(this);



        prefs = getSharedPreferences("FRENCH_APP_PREFS", Context.MODE_PRIVATE);
        accent = prefs.getInt("FRENCH_ACCENT", 0);

        // setup seekbar values.
        speechRateValue = prefs.getInt("SPEECH_RATE", 10);
        speechPitchValue =  prefs.getInt("SPEECH_PITCH", 10);
        // The default 10 means normal rate and pitch; the labels show the raw integer, such as 10,
        // not 1.0.
        speechRateSeekBar.setProgress(speechRateValue);
        speechRateLabel.setText(String.valueOf(speechRateValue));
        speechPitchSeekBar.setProgress(speechPitchValue);
        speechPitchLabel.setText(String.valueOf(speechPitchValue));

        // A value other than 0 or 1 leaves neither button checked.
        switch (accent) {
            case 0: // France french
                RadioButton french = languageGroup.findViewById(R.id.french);
                french.setChecked(true);
                break;
            case 1: // Canada french
                RadioButton canadaFrench = languageGroup.findViewById(R.id.canadaFrench);
                canadaFrench.setChecked(true);
                break;
        }

        // check that the TTS engine data is installed; the result arrives in onActivityResult.
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        try {
            // If nothing handles the check, the engine is never made and the test button stays
            // silent.
            startActivityForResult(checkIntent, 1000);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SettingActivity.this, R.string.tts_error, Toast.LENGTH_LONG).show();
        }

        // show banner add
        AdView mAdView = findViewById(R.id.bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().a();
        // The banner and interstitial do not depend on the engine check and start loading whatever
        // its result.
        mAdView.loadAd(adRequest);

        // prepare interstitialAd
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.app_inter_id));
        // First listener: on a, it requests another ad; onClick later swaps it for one that also
        // speaks.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void a() {
                loadInterstitialAd();
            }
        });
        // Create the UnifiedNativeAdView for the Banner Placeholder
        AdLoader.Builder builder = new AdLoader.Builder(this,
                getResources().getString(R.string.admob_native_ad_id));

        // Each loaded native ad is inflated from ad_unified, filled, and swapped into
        // Ad_PlaceHolder, so only the latest ad is shown.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.Ad_PlaceHolder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // Clears the previous ad view before the new one is added.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        builder.withAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

        c_2.a_2 adOptionsBuilder = new c_2.a_2();


        builder.a(adOptionsBuilder.a());


        adLoader = builder.a();
        // Requests three ads; each arrival replaces the one before it in the placeholder.
        adLoader.loadAds(new AdRequest.Builder()
                .b("TEST_DEVICE_ID_PLACEHOLDER")
                .a(), 3);
    }


    @Override
    public void  onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // check for successful instantiation
        if (status == TextToSpeech.SUCCESS) {
            if (tts != null) {
                int result = TextToSpeech.SUCCESS;
                // The accent is read once per engine, so a radio change on this screen does not
                // reach the running engine.
                int frenchAccent = prefs.getInt("FRENCH_ACCENT", 0);

                // Other values keep result at SUCCESS and the engine's default language.
                switch (frenchAccent) {
                    case 0: // France French
                        result = tts.setLanguage(Locale.FRENCH);
                        break;
                    case 1: // Canada french
                        result = tts.setLanguage(Locale.CANADA_FRENCH);
                        break;
                }

                // Only missing data or an unsupported locale warns; speech is still attempted.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(SettingActivity.this, R.string.language_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the in-memory values change while dragging; the labels and preferences wait for
        // onStopTrackingTouch.
        switch (seekBar.getId()) {
            case R.id.speechRateSeekBar:
                // Progress 15 becomes 1.5; the double division keeps the fraction.
                speechRate = progress;
                speechRate = speechRate / 10;
                speechRateValue = progress;
                break;
            case R.id.speechPitchSeekBar:
                speechPitch = progress;
                speechPitch = speechPitch / 10;
                speechPitchValue = progress;
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saves the last progress seen by onProgressChanged, such as 15 for the rate, which the
        // speaking screens divide by 10 again.
        switch (seekBar.getId()) {
            case R.id.speechRateSeekBar:
                speechRateLabel.setText(String.valueOf(speechRateValue));
                // save Speech value to SharedPreferences
                prefs.edit().putInt("SPEECH_RATE", speechRateValue).apply();
                break;
            case R.id.speechPitchSeekBar:
                speechPitchLabel.setText(String.valueOf(speechPitchValue));
                // save Speech value to SharedPreferences
                prefs.edit().putInt("SPEECH_PITCH", speechPitchValue).apply();
                break;
        }
    }

    @Override
    public void onStop() {
        if (tts != null) {
            // Stops speech when the screen is hidden; the engine is freed in onDestroy.
            tts.stop();
        }
        super.onStop();
    }
}
