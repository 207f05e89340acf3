/*
 * Read-only content provider that answers WhatsApp's questions about the shipped packs and hands
 * out their image files. query reloads the pack list from assets on each call and builds a
 * MatrixCursor, either with one metadata row per pack or with one file name row per sticker of a
 * single pack. openAssetFile maps a three-segment path straight to an asset, which is how the tray
 * and sticker images that StickerPackLoader.getStickerAssetUri names get read. Every write method
 * refuses.
 */
package com.belvodex.stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.sticker.ui.StickerPack;
import app.sticker.ui.StickerPackToken;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import loader.StickerPackLoader;

/**
 * Serves the packs in assets to WhatsApp and to the app's own images: metadata (every pack),
 * metadata/identifier, stickers/identifier, and the files at stickers_asset/identifier/file.
 */
public class StickerContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        // The second path segment, when present, is the pack identifier; metadata without it lists
        // every pack.
        String identifier = segments.size() > 1 ? segments.get(1) : null;
        // stickers without an identifier is not a valid query, and since it is not metadata
        // either, the check below rejects it as unknown.
        boolean stickers = "stickers".equals(segments.get(0)) && identifier != null;
        if (!stickers && !"metadata".equals(segments.get(0))) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // The column set depends on the query: a single file-name column for stickers, five pack
        // columns for metadata.
        MatrixCursor cursor = new MatrixCursor(stickers ? new String[]{"sticker_file_name"}
                : new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_icon",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website"});
        List<StickerPack> packs;
        try {
            // contents.json is parsed again on every query; query cannot declare checked
            // exceptions, so a read or JSON failure is rethrown unchecked.
            packs = StickerPackLoader.fetchStickerPacks(getContext());
        } catch (Exception e) {
            throw new IllegalStateException("could not read the sticker packs", e);
        }
        for (StickerPack pack : packs) {
            // For example, metadata/1 yields only the pack whose identifier is 1, while an
            // identifier that matches no pack gives an empty cursor rather than an error.
            if (identifier != null && !identifier.equals(pack.identifier)) {
                continue;
            }
            if (stickers) {
                for (Object sticker : pack.stickers) {
                    // A token's identifier is its image file name, as StickerPackLoader fills it
                    // from image_file.
                    cursor.addRow(new Object[]{((StickerPackToken) sticker).identifier});
                }
            } else {
                // The icon column carries the tray image's file name, in the same order as the
                // column names above.
                cursor.addRow(new Object[]{pack.identifier, pack.name, pack.trayImageFile, pack.publisherEmail,
                        pack.publisherWebsite});
            }
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // Only stickers_asset/identifier/file is served; any other shape of path is reported as a
        // missing file.
        if (segments.size() != 3 || !"stickers_asset".equals(segments.get(0))) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        try {
            // The asset path is the pack folder plus the file name, so a file outside the pack's
            // folder cannot be named with three segments.
            return getContext().getAssets().openFd(segments.get(1) + "/" + segments.get(2));
        } catch (IOException e) {
            // openAssetFile may only throw FileNotFoundException, so any IOException from openFd
            // is converted to one.
            throw new FileNotFoundException("No file at " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Packs come only from the app's assets, so inserts, deletes and updates all throw.
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
