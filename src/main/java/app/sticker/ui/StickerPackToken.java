/*
 * Parcelable record of a sticker identifier, its file names and a timestamp. writeToParcel and the
 * Parcel constructor must handle identifier, file list and timestamp in the same order, or
 * unparcelled fields come out shifted.
 */
package app.sticker.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class StickerPackToken implements Parcelable {
    public static final Creator<StickerPackToken> CREATOR = new ParcelCreator(0);
    public final String identifier;
    public final List files;
    public long timestamp;

    public StickerPackToken(Parcel parcel) {
        identifier = parcel.readString();
        files = parcel.createStringArrayList();
        timestamp = parcel.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(identifier);
        parcel.writeStringList(files);
        parcel.writeLong(timestamp);
    }

    /**
     * Leaves timestamp at its default of 0.
     */
    public StickerPackToken(String identifier, List files) {
        this.identifier = identifier;
        this.files = files;
    }
}
