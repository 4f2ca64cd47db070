/*
 * Callback GuidAdapter calls on a row tap, with the row view and its adapter position.
 */
package com.pridelin.french.pronunciation.model;

import android.view.View;

/**
 * Called when a row of a list is tapped, with the row's position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
