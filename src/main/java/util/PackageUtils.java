/*
 * Checks each installed WhatsApp app for one of this app's packs by querying that app's whitelist
 * provider; isPackAdded combines the checks.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import loader.StickerPackLoader;

/**
 * Which WhatsApp apps are installed, and whether they already have one of the app's packs.
 */
public final class PackageUtils {

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            // A package that is installed but disabled counts as not installed.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name means the app is not installed.
            return false;
        }
    }

    /**
     * Asks that WhatsApp's sticker provider; an app that is not installed has no provider and
     * answers false.
     */
    public static boolean isStickerPackAdded(Context context, String identifier, String whatsappPackage) {
        // The target app's package gives the provider authority, and the query names this app's
        // authority and the pack identifier.
        Uri uri = new Uri.Builder().scheme("content").authority(whatsappPackage + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted").appendQueryParameter("authority", StickerPackLoader.AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor or an empty result means false; only a result column equal to 1 means
            // added, and a reply without that column throws IllegalArgumentException.
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }

    /**
     * True when every installed WhatsApp has the pack, so nothing is left to add; false when none
     * is installed.
     */
    public static boolean isPackAdded(Context context, String identifier) {
        PackageManager packageManager = context.getPackageManager();
        boolean whatsapp = isPackageInstalled(packageManager, "com.whatsapp");
        boolean whatsappBusiness = isPackageInstalled(packageManager, "com.whatsapp.w4b");
        // Example: with only com.whatsapp installed, the result is that app's answer alone; with
        // both installed and the pack only in business, the first app's check fails and the result
        // is false.
        return (whatsapp || whatsappBusiness)
                && (!whatsapp || isStickerPackAdded(context, identifier, "com.whatsapp"))
                && (!whatsappBusiness || isStickerPackAdded(context, identifier, "com.whatsapp.w4b"));
    }
}
