/*
 * Immutable description of a pack plus one mutable added flag, carried between screens as a
 * Parcelable so each activity can rebuild it from an Intent extra.
 */
package app.sticker.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One sticker pack as the app ships it: its files live under assets/identifier/, stickers holds
 * one StickerPackToken per sticker, and addedToWhatsApp is refreshed by StickerLoadTask.
 */
public final class StickerPack implements Parcelable {
    /**
     * Kind 1 makes ParcelCreator build StickerPack objects and arrays.
     */
    public static final Creator<StickerPack> CREATOR = new ParcelCreator(1);
    public final String identifier;
    public final String name;
    public final String category;
    public final String trayImageFile;
    public final String publisherEmail;
    public final String publisherWebsite;
    /**
     * A raw list whose elements are StickerPackToken objects; the provider, the installer and the
     * parcel code all cast or read them as such.
     */
    public final List stickers;
    /**
     * Not set by the constructor, so a freshly loaded pack starts as false until something sets
     * it.
     */
    public boolean addedToWhatsApp;

    public StickerPack(String identifier, String name, String category, String trayImageFile,
                       String publisherEmail, String publisherWebsite, List stickers) {
        this.identifier = identifier;
        this.name = name;
        this.category = category;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.stickers = stickers;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Change both methods together.
     */
    public StickerPack(Parcel parcel) {
        identifier = parcel.readString();
        name = parcel.readString();
        category = parcel.readString();
        trayImageFile = parcel.readString();
        publisherEmail = parcel.readString();
        publisherWebsite = parcel.readString();
        // The tokens come back through their own creator, and this works only because
        // writeToParcel writes them as a typed list at this same position.
        stickers = parcel.createTypedArrayList(StickerPackToken.CREATOR);
        // The flag travels as one byte, 1 for true and 0 for false, because Parcel here is given
        // no boolean write.
        addedToWhatsApp = parcel.readByte() != 0;
    }

    @Override
    public final int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(identifier);
        parcel.writeString(name);
        parcel.writeString(category);
        parcel.writeString(trayImageFile);
        parcel.writeString(publisherEmail);
        parcel.writeString(publisherWebsite);
        // writeTypedList writes the list size and then each token, which createTypedArrayList
        // reads back in the constructor.
        parcel.writeTypedList(stickers);
        parcel.writeByte((byte) (addedToWhatsApp ? 1 : 0));
    }
}
