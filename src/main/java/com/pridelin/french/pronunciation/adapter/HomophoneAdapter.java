/*
 * ArrayAdapter of homophone strings in one-line rows; ArrayAdapter's own filter keeps entries
 * whose lowercased text, or one of its space-separated pieces, starts with the typed text.
 */
package com.pridelin.french.pronunciation.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the homophone sets; its filter keeps the sets that have a word starting with the typed text.
 */
public class HomophoneAdapter extends ArrayAdapter<String> {

    public HomophoneAdapter(Context context, ArrayList<String> words) {
        super(context, android.R.layout.simple_list_item_1, words);
    }
}
