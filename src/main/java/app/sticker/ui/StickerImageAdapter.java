/*
 * Shows every sticker of one pack as a square tile loaded through Fresco. Each tile's side is a
 * third of the screen width, and its image URI comes from StickerPackLoader using the pack
 * identifier and the sticker's identifier. The placeholder drawable is set on each bind before the
 * controller that loads the sticker.
 */
package app.sticker.ui;

import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belvodex.stickers.R;

import loader.StickerPackLoader;

public final class StickerImageAdapter extends RecyclerView.Adapter {
    public final StickerPack pack;
    public final int placeholderRes;
    public final LayoutInflater inflater;

    public StickerImageAdapter(LayoutInflater inflater, StickerPack stickerPack) {
        this.inflater = inflater;
        this.placeholderRes = R.drawable.image_placeholder;
        this.pack = stickerPack;
    }

    @Override
    public final int getItemCount() {
        return pack.stickers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerImageViewHolder imageHolder = (StickerImageViewHolder) holder;
        // Uses the whole display width from system resources, not the parent's width, so margins
        // or padding around the list are not subtracted.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        SimpleDraweeView imageView = imageHolder.imageView;
        // Integer division truncates: a 1080-pixel screen gives 360-pixel tiles, and 1081 pixels
        // also gives 360.
        int imageLength = screenWidth / 3;
        imageView.getLayoutParams().width = imageLength;
        imageView.getLayoutParams().height = imageLength;

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // Each entry of pack.stickers must be a StickerPackToken; its identifier names the sticker
        // asset within the pack.
        Uri imageUri = StickerPackLoader.getStickerAssetUri(pack.identifier, ((StickerPackToken) pack.stickers.get(position)).identifier);
        ImageRequest imageRequest = null;

        // With a null URI the request stays null, the controller has nothing to load, and only the
        // placeholder set below is visible.
        if (imageUri != null) {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUri);
            imageRequestBuilder.setRotationOptions(RotationOptions.autoRotateAtRenderTime());
            imageRequest = imageRequestBuilder.build();
        }

        controllerBuilder.setImageRequest(imageRequest);
        // Animated stickers start playing as soon as they are loaded.
        controllerBuilder.setAutoPlayAnimations(true);
        DraweeController imageController = controllerBuilder.build();
        imageView.setImageResource(placeholderRes);
        imageView.setController(imageController);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.detail_image_item, viewGroup, false);
        StickerImageViewHolder holder = new StickerImageViewHolder(view);
        View imageView = holder.imageView;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        imageView.setLayoutParams(layoutParams);
        return holder;
    }
}
