/*
 * Serves as the launcher screen, where four buttons each start one of the app's main screens.
 * onCreate inflates activity_main and registers the activity itself as the click listener of all
 * four buttons. onClick then picks the activity to start from the clicked view's id, one Intent
 * per tap.
 */
package com.pridelin.french.pronunciation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: opens the guide, the phrases, the homophones and the practice screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
    @Override
    public void onClick(View view) {
        // A view with any other id falls through the switch and starts nothing.
        switch (view.getId()) {
            case R.id.btnGuide:
                startActivity(new Intent(this, PronunciationGuidActivity.class));
                break;
            case R.id.btnPhrases:
                startActivity(new Intent(this, PhrasesActivity.class));
                break;
            case R.id.btnHomophones:
                startActivity(new Intent(this, HomophonesActivity.class));
                break;
            case R.id.btnPractice:
                startActivity(new Intent(this, PracticeActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView; before it findViewById finds no button and this call
        // throws on null.
        findViewById(R.id.btnGuide).setOnClickListener(this);
        findViewById(R.id.btnPhrases).setOnClickListener(this);
        findViewById(R.id.btnHomophones).setOnClickListener(this);
        findViewById(R.id.btnPractice).setOnClickListener(this);
    }
}
