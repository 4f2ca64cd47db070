/*
 * Binds a mixed list in which every entry is either a GuidItem or a UnifiedNativeAd.
 * getItemViewType tells the two apart by class, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder either hands an ad to its view or fills a GuidItem's English, French and,
 * when showsNote is true, note texts. Subclasses change only showsNote, and the list is kept by
 * reference, not copied.
 */
package com.pridelin.french.pronunciation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.pridelin.french.pronunciation.R;
import com.pridelin.french.pronunciation.model.GuidItem;
import com.pridelin.french.pronunciation.model.ItemClickListener;

import java.util.List;

/**
 * Shows GuidItems, English above French, and native ads among them. A tap on an item's row calls the
 * listener with the row's position.
 */
public class GuidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any entry that is not a UnifiedNativeAd counts as an item row and is cast to GuidItem when
     * bound, so another class in the list throws ClassCastException.
     */
    private static final int ITEM_VIEW_TYPE = 0;
    private static final int AD_VIEW_TYPE = 1;

    private final Context context;
    private final List<Object> items;
    private final ItemClickListener listener;

    public GuidAdapter(Context context, List<Object> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /** Whether the rows show the items' notes. */
    protected boolean showsNote() {
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof UnifiedNativeAd ? AD_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of ad_unified is cast to UnifiedNativeAdView when bound, so that layout's root
        // must be one; item rows share item_phrase.
        int layout = viewType == AD_VIEW_TYPE ? R.layout.ad_unified : R.layout.item_phrase;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof UnifiedNativeAd) {
            UnifiedNativeAd ad = (UnifiedNativeAd) item;
            UnifiedNativeAdView adView = (UnifiedNativeAdView) holder.itemView;
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            ((TextView) adView.getHeadlineView()).setText(ad.d());
            adView.setNativeAd(ad);
            return;
        }

        GuidItem guidItem = (GuidItem) item;
        ((TextView) holder.itemView.findViewById(R.id.englishText)).setText(guidItem.getEnglishPhrase());
        ((TextView) holder.itemView.findViewById(R.id.frenchText)).setText(guidItem.getFrenchPhrase());
        // showsNote is fixed for an adapter, so the note is only ever switched on here and never
        // hidden again.
        if (showsNote()) {
            TextView noteText = holder.itemView.findViewById(R.id.noteText);
            noteText.setText(guidItem.getNote());
            noteText.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at tap time rather than keeping the bound one, so it stays
                // right after rows move; it counts ad rows too, and is RecyclerView.NO_POSITION
                // (-1) for a row being removed.
                listener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }
}
