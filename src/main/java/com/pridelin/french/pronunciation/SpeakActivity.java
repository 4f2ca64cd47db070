/*
 * Speaks a piece of text handed in through Intent.EXTRA_PROCESS_TEXT, showing it in a label and
 * reading it aloud with the saved accent, rate and pitch when the button is pressed. onCreate
 * captures the text and starts the engine-data check. onActivityResult then builds the engine, and
 * onInit sets the accent. The engine is shut down in onStop and rebuilt in onRestart, so each
 * return to the screen runs onInit again and picks up accent changes.
 */
package com.pridelin.french.pronunciation;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class SpeakActivity extends AppCompatActivity implements TextToSpeech.OnInitListener
{
    TextToSpeech tts;
    SharedPreferences prefs;
    /**
     * Stays null when no text arrived; the button checks for that before speaking.
     */
    String selectedText = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // engine is supported and installed, continue.
                tts = new TextToSpeech(this, this);
            } else {
                Toast.makeText(this, R.string.tts_error, Toast.LENGTH_LONG).show();
                // With no voice data the screen closes right after the toast.
                finish();
            }
        }
    }

    /**
     * TargetApi M matches Intent.EXTRA_PROCESS_TEXT, which was added in API level 23.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak);
        prefs = getSharedPreferences("FRENCH_APP_PREFS", Context.MODE_PRIVATE);

        TextView speakLabel = findViewById(R.id.TextPronounce);
        Button speakButton = findViewById(R.id.button);
        Intent intent = getIntent();
        // getCharSequenceExtra returns null when the extra is absent; the label then keeps its
        // layout text and selectedText stays null.
        CharSequence text = intent.getCharSequenceExtra(
                Intent.EXTRA_PROCESS_TEXT);
        if(text != null){
            selectedText = text.toString();
            speakLabel.setText(selectedText);
        }
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedText != null) {
                    speakSelectedText();
                } else {
                    Toast.makeText(SpeakActivity.this, "Text selection is empty", Toast.LENGTH_LONG).show();

                }

            }
        });

        // check that the TTS engine data is installed; the result arrives in onActivityResult.
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        try {
            // When no activity handles the check, tts stays null, so the button does nothing even
            // when text is present.
            startActivityForResult(checkIntent, 1000);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SpeakActivity.this, R.string.tts_error, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onDestroy() {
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
                int frenchAccent = prefs.getInt("FRENCH_ACCENT", 0);

                // 0 maps to Locale.FRENCH and 1 to Locale.CANADA_FRENCH; other values keep the
                // default language and raise no warning.
                switch (frenchAccent) {
                    case 0: // France French
                        result = tts.setLanguage(Locale.FRENCH);
                        break;
                    case 1: // Canada french
                        result = tts.setLanguage(Locale.CANADA_FRENCH);
                        break;
                }

                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(SpeakActivity.this, R.string.language_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Unlike the other screens, this one shuts the engine down as soon as it stops, not only
        // in onDestroy; onRestart makes a new one.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds only if an engine existed before; onStop shut it down but left the field set,
        // so this check tells whether the data check had passed. The new engine runs onInit and
        // re-reads FRENCH_ACCENT.
        if (tts != null) {
            tts = new TextToSpeech(this, this);
        }
    }

    /**
     * Reads the rate and pitch from preferences on each call and converts tenths, so 10 becomes
     * 1.0 and 7 becomes 0.7; it is skipped while the engine is null or talking.
     */
    public void speakSelectedText() {
        if (tts != null){
            // speak only if there is no any other speaking task.
            if (!tts.isSpeaking()) {
                // check settings
                int speechRate = prefs.getInt("SPEECH_RATE", 10);
                double speakingRate = speechRate;
                speakingRate = speakingRate / 10;


                int speechPitch =  prefs.getInt("SPEECH_PITCH", 10);
                double pitchRate = speechPitch;
                pitchRate = pitchRate / 10;
                tts.setPitch((float) pitchRate);
                tts.setSpeechRate((float) speakingRate);

                // QUEUE_FLUSH replaces queued speech; selectedText is non-null here because the
                // click handler checks it first.
                tts.speak(selectedText, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }
}
