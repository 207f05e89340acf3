/*
 * Validates a pack in two stages, fields first and files second. It opens each file through the
 * ContentResolver, so the request reaches this app's StickerContentProvider.openAssetFile just as
 * WhatsApp's requests do.
 */
package installer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import app.sticker.ui.StickerPack;
import app.sticker.ui.StickerPackToken;

import java.io.IOException;

import loader.StickerPackLoader;

/**
 * Checks one pack before the app offers it, reading its files through the content provider as
 * WhatsApp will. The exception's message names the first fault.
 */
public final class StickerPackInstaller {

    public static void install(Context context, StickerPack pack) throws IOException {
        // Field faults throw IllegalStateException and file faults throw IOException, so callers
        // can tell them apart; a null identifier fails here as well.
        if (TextUtils.isEmpty(pack.identifier)) {
            throw new IllegalStateException("sticker pack identifier is empty");
        }
        if (TextUtils.isEmpty(pack.name)) {
            throw new IllegalStateException("sticker pack name is empty, identifier: " + pack.identifier);
        }
        // stickers must be non-null, and an empty list is rejected.
        if (pack.stickers.isEmpty()) {
            throw new IllegalStateException("sticker pack has no stickers, identifier: " + pack.identifier);
        }
        // The tray image is checked first and then each sticker in list order, and the first file
        // that fails to open stops the check.
        open(context, pack, pack.trayImageFile);
        for (Object sticker : pack.stickers) {
            open(context, pack, ((StickerPackToken) sticker).identifier);
        }
    }

    private static void open(Context context, StickerPack pack, String file) throws IOException {
        // try-with-resources closes the descriptor straight away.
        try (AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(
                StickerPackLoader.getStickerAssetUri(pack.identifier, file), "r")) {
            // Opening is the check; nothing is read.
        } catch (IOException e) {
            // The pack and file are named in the message, and the original exception is kept as
            // the cause.
            throw new IOException("cannot open " + file + " of sticker pack " + pack.identifier, e);
        }
    }
}
