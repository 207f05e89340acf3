/*
 * Caches the views of one pack row, looked up once per holder: title, sticker count, tray preview
 * and the add button that StickerPackAdapter switches between add and added states. The root view
 * is kept so the whole row can take a click listener.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvodex.stickers.R;

import androidx.recyclerview.widget.RecyclerView;

public final class StickerPackViewHolder extends RecyclerView.ViewHolder {
    public final ImageView actionButton;
    public final TextView countView;
    public final ImageView previewImage;

    public final View view;

    final public TextView titleView;

    public StickerPackViewHolder(View view) {
        super(view);
        this.view = view;
        titleView = view.findViewById(R.id.sticker_pack_title);
        countView = view.findViewById(R.id.stickers_count);
        actionButton = view.findViewById(R.id.add_to_whatsapp);
        previewImage = view.findViewById(R.id.preview_image);
    }
}
