/*
 * GuidAdapter under another name: showsNote stays false, so rows fill only the English and French
 * texts.
 */
package com.pridelin.french.pronunciation.adapter;

import android.content.Context;

import com.pridelin.french.pronunciation.model.ItemClickListener;

import java.util.List;

/**
 * Shows a group's phrases, English above French, and the native ads among them.
 */
public class PhraseDetailsAdapter extends GuidAdapter {

    public PhraseDetailsAdapter(Context context, List<Object> items, ItemClickListener listener) {
        super(context, items, listener);
    }
}
