/*
 * Lets the user type text and hear it read aloud by the platform text-to-speech engine, while an
 * interstitial ad is kept loaded in the background. onCreate wires the views and starts the
 * engine-data check. The engine is built only when onActivityResult sees a passing result, and
 * onInit then picks France or Canada French from the shared preferences. Speaking, from the button
 * or from the Enter and Tab keys, goes through speak, which reads the saved rate and pitch on
 * every call. The engine is stopped in onStop and shut down in onDestroy.
 */
package com.pridelin.french.pronunciation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class PracticeActivity extends AppCompatActivity implements View.OnClickListener, TextToSpeech.OnInitListener
{
    /**
     * Stays null until the data check passes, so every use is guarded; without an engine the speak
     * paths show the tts_error toast instead.
     */
    TextToSpeech tts;
    private EditText inputText;
    ImageButton clearButton;
    ImageButton speakButton;
    ImageButton settingsButton;
    /**
     * Same preference file the settings screen writes; it is read here for the accent, the rate
     * and the pitch.
     */
    SharedPreferences prefs;
    private InterstitialAd interstitialAd;

    /**
     * Runs at startup and again from the ad listener's a callback, so a fresh ad is requested each
     * time that callback fires.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().a();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing when the engine is missing or already talking, so a second press never cuts off
     * the current utterance.
     */
    public void speak(String text) {

        if (tts != null){
            // speak only if there is no any other speaking task.
            if (!tts.isSpeaking()) {
                // check settings
                int speechRate = prefs.getInt("SPEECH_RATE", 10);
                // Preferences hold tenths as integers: the default 10 gives 1.0 and a saved 15
                // gives 1.5; dividing in double keeps 15 from truncating to 1.
                double speakingRate = speechRate;
                speakingRate = speakingRate / 10;


                // Pitch uses the same tenths scale, so 8 becomes 0.8; both values are set before
                // each utterance, so changes saved on the settings screen apply on the next speak
                // without rebuilding the engine.
                int speechPitch =  prefs.getInt("SPEECH_PITCH", 10);
                double pitchRate = speechPitch;
                pitchRate = pitchRate / 10;
                tts.setPitch((float) pitchRate);
                tts.setSpeechRate((float) speakingRate);

                // QUEUE_FLUSH drops anything still queued in this engine before speaking.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code used to launch the data check in onCreate; results for other
        // codes are ignored.
        if (requestCode == 1000) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // engine is supported and installed, continue.
                tts = new TextToSpeech(this, this);
            } else {
                // Without voice data this screen cannot speak, so it closes after the toast.
                Toast.makeText(this, R.string.tts_error, Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {

        // One handler serves all three buttons registered in onCreate.
        switch (view.getId()) {
            case R.id.btnSettings:
                Intent settingsIntent = new Intent(PracticeActivity.this, SettingActivity.class);
                startActivity(settingsIntent);
                break;
            case R.id.btnSpeak:
                String enteredText = inputText.getText().toString();

                // trim() catches whitespace-only input such as three spaces, which isEmpty alone
                // would let through; the untrimmed text is what gets spoken.
                if (enteredText.trim().equals("") || TextUtils.isEmpty(enteredText)) {
                    Toast.makeText(this, R.string.edit_text_empty, Toast.LENGTH_LONG).show();
                } else {
                    if (tts != null) {
                        speak(enteredText);
                    } else {
                        Toast.makeText(this, R.string.tts_error, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.btnClear:
                // clear input text
                if (tts != null) {
                    // Speech is stopped before the text is cleared so the engine does not keep
                    // reading words that are no longer shown.
                    if (tts.isSpeaking()) tts.stop();
                }
                inputText.setText("");
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        // MODE_PRIVATE file, opened by the same name on the settings and selection screens.
        prefs = getSharedPreferences("FRENCH_APP_PREFS", Context.MODE_PRIVATE);
        inputText = findViewById(R.id.txtInput);
        inputText.requestFocus();
        inputText.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey (View v,int keyCode, KeyEvent event){
                // react to the enter or tab key being released; their key-down is consumed below
                if ((event.getAction() == KeyEvent.ACTION_UP) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_TAB)) {
                    // When click enter, application will speak out the text in the edit text box.
                    String enteredText = inputText.getText().toString().trim();

                    // Unlike the button path, the text here is already trimmed, so leading and
                    // trailing spaces are not spoken.
                    if (enteredText.trim().equals("") || TextUtils.isEmpty(enteredText)) {
                        Toast.makeText(PracticeActivity.this, R.string.edit_text_empty, Toast.LENGTH_LONG).show();
                    } else {
                        if (tts != null) {
                            speak(enteredText);
                        } else {
                            Toast.makeText(PracticeActivity.this, R.string.tts_error, Toast.LENGTH_LONG).show();
                        }
                    }
                    return true;
                }
                // Returning true for the key-down of Enter or Tab as well keeps the EditText from
                // acting on it, so Enter adds no line break and Tab does not move focus.
                return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_TAB;
            }
        });

        clearButton = findViewById(R.id.btnClear);
        clearButton.setOnClickListener(this);

        speakButton = findViewById(R.id.btnSpeak);
        speakButton.setOnClickListener(this);

        settingsButton = findViewById(R.id.btnSettings);
        settingsButton.setOnClickListener(this);

        // prepare interstitialAd
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.app_inter_id));
        // When the listener's a callback fires, another ad is requested.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void a() {
                loadInterstitialAd();
            }
        });

        // First request, made after the ad unit id has been set.
        loadInterstitialAd();

        // check that the TTS engine data is installed; the result arrives in onActivityResult.
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        try {
            // If no activity handles the check, only a toast appears and the engine is never
            // created, so every later speak attempt reports tts_error.
            startActivityForResult(checkIntent, 1000);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(PracticeActivity.this, R.string.tts_error, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onDestroy() {
        // stop then shutdown frees the engine here; onStop only stops it, so it survives a visit
        // to the settings screen.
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
                // The accent is read only here, when the engine is created, so a change made in
                // settings does not reach this screen's engine until it is rebuilt.
                int frenchAccent = prefs.getInt("FRENCH_ACCENT", 0);

                // A value other than 0 or 1 keeps the engine's default language and leaves result
                // at SUCCESS, so no warning shows.
                switch (frenchAccent) {
                    case 0: // France French
                        result = tts.setLanguage(Locale.FRENCH);
                        break;
                    case 1: // Canada french
                        result = tts.setLanguage(Locale.CANADA_FRENCH);
                        break;
                }

                // Only missing data or an unsupported locale warns; the screen stays open and
                // speak still runs.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(PracticeActivity.this, R.string.language_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onStop() {
        if (tts != null) {
            // Cuts off speech when the screen is hidden; the engine itself is kept.
            tts.stop();
        }
        super.onStop();
    }
}
