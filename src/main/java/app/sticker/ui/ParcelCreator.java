/*
 * One creator class serves both parcelable types, and the int given at construction picks which
 * one it rebuilds.
 */
package app.sticker.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for the app's parcelables, chosen by kind: 0 rebuilds a StickerPackToken,
 * any other kind a StickerPack.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any kind other than 0 reads a StickerPack, as with the 1 that StickerPack.CREATOR
        // passes; newArray must pick the same type so arrays match the objects.
        return kind == 0 ? new StickerPackToken(parcel) : new StickerPack(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return kind == 0 ? new StickerPackToken[size] : new StickerPack[size];
    }
}
