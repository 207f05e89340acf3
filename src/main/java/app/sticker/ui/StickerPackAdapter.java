/*
 * Lists sticker packs, each row showing name, sticker count, tray preview and an add button. Row
 * clicks go to a ClickAction built with the pack. Add-button clicks go through ActionClickListener
 * to the PackAddListener given at construction, which is how a pack reaches AddToWhatsAppListener.
 * When the filter changes, FilterClickListener replaces the whole adapter instead of editing
 * packs.
 */
package app.sticker.ui;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import actions.ClickAction;

import com.belvodex.stickers.R;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import loader.StickerPackLoader;

public final class StickerPackAdapter extends RecyclerView.Adapter {
    public final PackAddListener listener;

    public Context context;

    public List packs;

    public StickerPackAdapter(List packList, PackAddListener addListener) {
        this.packs = packList;
        this.listener = addListener;
    }

    @Override
    public final int getItemCount() {
        return packs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerPackViewHolder stickerHolder = (StickerPackViewHolder) holder;
        StickerPack pack = (StickerPack) packs.get(position);
        // For example, 12 stickers gives "12 " followed by the localized count string. context is
        // only set in onCreateViewHolder.
        String stickerCount = pack.stickers.size() + " " + context.getString(R.string.stickers_count_string);
        stickerHolder.countView.setText(stickerCount);
        stickerHolder.titleView.setText(pack.name);
        ClickAction onClickListener = new ClickAction(4, pack);
        stickerHolder.view.setOnClickListener(onClickListener);
        // The preview is the pack's tray image file, resolved like sticker images.
        Uri previewImageUri = StickerPackLoader.getStickerAssetUri(pack.identifier, pack.trayImageFile);
        stickerHolder.previewImage.setImageURI(previewImageUri);
        boolean isPackInWhatsApp = pack.addedToWhatsApp;
        ImageView addIcon = stickerHolder.actionButton;
        // Added packs get the added icon with no listener and no ripple; since rows are recycled,
        // both branches reset icon, listener and background.
        if (isPackInWhatsApp) {
            addIcon.setImageResource(R.drawable.wa_added_indicator);
            addIcon.setClickable(false);
            addIcon.setOnClickListener(null);
            addIcon.setBackground(null);
        } else {
            addIcon.setImageResource(R.drawable.wa_add_indicator);
            // Code 2 falls into ActionClickListener's default branch, which passes the pack to
            // this adapter's listener; setting a listener also makes the view clickable again
            // after the branch above turned that off.
            addIcon.setOnClickListener(new ActionClickListener(this, 2, pack));
            TypedValue resolvedAttr = new TypedValue();
            // Resolves the theme's selectableItemBackground to a resource id so the button gets
            // the platform's touch feedback.
            addIcon.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, resolvedAttr, true);
            addIcon.setBackgroundResource(resolvedAttr.resourceId);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_pack_layout, viewGroup, false);
        return new StickerPackViewHolder(view);
    }
}
