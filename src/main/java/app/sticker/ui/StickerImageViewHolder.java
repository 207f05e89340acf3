/*
 * Holds a tile's sticker_imageview drawee view, looked up once per holder so StickerImageAdapter
 * can size it and attach a controller on each bind.
 */
package app.sticker.ui;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvodex.stickers.R;

import androidx.recyclerview.widget.RecyclerView;

public final class StickerImageViewHolder extends RecyclerView.ViewHolder {
    public final SimpleDraweeView imageView;

    public StickerImageViewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.sticker_imageview);
    }
}
