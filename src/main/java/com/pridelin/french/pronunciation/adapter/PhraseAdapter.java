/*
 * GuidAdapter with showsNote turned on, so every bound item row also fills and shows noteText, all
 * else being inherited.
 */
package com.pridelin.french.pronunciation.adapter;

import android.content.Context;

import com.pridelin.french.pronunciation.model.ItemClickListener;

import java.util.List;

/**
 * Shows the phrase groups, each with its note, and the native ads among them.
 */
public class PhraseAdapter extends GuidAdapter {

    public PhraseAdapter(Context context, List<Object> items, ItemClickListener listener) {
        super(context, items, listener);
    }

    @Override
    protected boolean showsNote() {
        return true;
    }
}
