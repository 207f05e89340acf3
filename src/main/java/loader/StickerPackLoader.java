/*
 * Turns contents.json into StickerPack objects. fetchStickerPacks reads the whole asset into
 * memory, decodes it as UTF-8 and builds one StickerPackToken per sticker entry.
 * getStickerAssetUri builds the URI shape that the content provider's openAssetFile accepts. The
 * provider, the screens and the installer all rely on these two methods.
 */
package loader;

import android.content.Context;
import android.net.Uri;

import app.sticker.ui.StickerPack;
import app.sticker.ui.StickerPackToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the packs that the app ships (assets/contents.json, their files under assets/identifier/)
 * and names each file by its URI in the app's content provider.
 */
public final class StickerPackLoader {
    /**
     * Must match the authority under which StickerContentProvider is registered; PackageUtils also
     * sends it to WhatsApp as the pack's authority.
     */
    public static final String AUTHORITY = "com.belvodex.stickers.stickercontentprovider";

    public static ArrayList fetchStickerPacks(Context context) throws IOException, JSONException {
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        // All bytes are collected before decoding, so a multi-byte character split across two
        // reads still decodes correctly.
        try (InputStream in = context.getAssets().open("contents.json")) {
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                json.write(buffer, 0, n);
            }
        }
        ArrayList packs = new ArrayList();
        // The top level must be an object with a sticker_packs array; otherwise JSONException
        // propagates to the caller.
        JSONArray packArray = new JSONObject(json.toString("UTF-8")).getJSONArray("sticker_packs");
        for (int i = 0; i < packArray.length(); i++) {
            JSONObject pack = packArray.getJSONObject(i);
            ArrayList stickers = new ArrayList();
            // Each pack needs a stickers array, while every string field below falls back to an
            // empty string through optString.
            JSONArray stickerArray = pack.getJSONArray("stickers");
            for (int j = 0; j < stickerArray.length(); j++) {
                // The token's identifier is the sticker's image file name, and each token gets an
                // empty list of its own as the second argument.
                stickers.add(new StickerPackToken(stickerArray.getJSONObject(j).optString("image_file"), new ArrayList()));
            }
            // The argument order must follow the StickerPack constructor; category is filled here
            // but the provider never returns it.
            packs.add(new StickerPack(pack.optString("identifier"), pack.optString("name"), pack.optString("category"),
                    pack.optString("tray_image_file"), pack.optString("publisher_email"),
                    pack.optString("publisher_website"), stickers));
        }
        return packs;
    }

    /**
     * The result is content, AUTHORITY, then the segments stickers_asset, identifier and file,
     * which matches the three-segment check in openAssetFile; appendPath encodes each part.
     */
    public static Uri getStickerAssetUri(String identifier, String file) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("stickers_asset")
                .appendPath(identifier).appendPath(file).build();
    }
}
