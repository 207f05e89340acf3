package app.sticker.ui;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvodex.stickers.R;

import data.StickerPackLoader;
import x0.X_2;
import x0.z_2;

/**
 * Shows a pack's sticker images, one cell per entry in pack.stickers, each loaded through a
 * SimpleDraweeView controller.
 */
public final class StickerImageAdapter extends z_2 {
    public final StickerPack pack;
    public final int placeholderRes;
    public final LayoutInflater inflater;

    public StickerImageAdapter(LayoutInflater inflater, StickerPack stickerPack) {
        this.inflater = inflater;
        this.placeholderRes = R.drawable.image_placeholder;
        this.pack = stickerPack;
    }

    @Override
    public final int a() {
        return pack.stickers.size();
    }

    @Override
    public final void d(X_2 holder, int position) {
        StickerImageViewHolder imageHolder = (StickerImageViewHolder) holder;
        // Each cell is a square one third of the full screen width, so 1080 px gives 360×360. The
        // size comes from system display metrics, not from the parent view.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        SimpleDraweeView imageView = imageHolder.imageView;
        int imageLength = screenWidth / 3;
        imageView.getLayoutParams().width = imageLength;
        imageView.getLayoutParams().height = imageLength;

        A2.j_2 instance = Z0.b_2.a_3;
        instance.getClass();

        c1.f_2 controllerBuilder = new Z0.d((Context) instance.p, (Z0.e_2) instance.q, (C1.g) instance.o, null, null);
        StickerPack stickerPack = pack;
        // Entries in stickers must be StickerPackToken; each token's identifier names the sticker
        // asset.
        Uri imageUri = StickerPackLoader.getStickerAssetUri(stickerPack.identifier, ((StickerPackToken) stickerPack.stickers.get(position)).identifier);
        L1.c_2 imageRequest = null;

        // A null URI leaves the image request null.
        if (imageUri != null) {
            L1.d imageRequestBuilder = L1.d.c(imageUri);
            imageRequestBuilder.d = B1.c_2.c;
            imageRequest = imageRequestBuilder.a();
        }

        controllerBuilder.d = imageRequest;
        controllerBuilder.e = true;
        Z0.c_2 imageController = controllerBuilder.a();
        imageView.setImageResource(placeholderRes);
        imageView.setController(imageController);
    }

    @Override
    public final X_2 e(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.detail_image_item, viewGroup, false);
        StickerImageViewHolder holder = new StickerImageViewHolder(view);
        View imageView = holder.imageView;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        imageView.setLayoutParams(layoutParams);
        return holder;
    }
}
