/*
 * add() records "authority/identifier" in the instance's packs set only after reading the pack's
 * metadata row, a non-empty sticker list, and the first byte of the icon and of every sticker
 * file; any failure throws IOException and leaves the set unchanged. query() builds the same key
 * from the authority and identifier query parameters and returns one "result" row: 1 if recorded,
 * else 0.
 */
package whatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for WhatsApp (com.whatsapp, com.whatsapp.w4b), which is not on this machine.
 * install() puts the package into Robolectric's package manager and registers its sticker check
 * provider, which answers from the packs it has been given; add() takes a pack the way WhatsApp
 * does, reading the pack, its stickers and every file from the app's content provider.
 */
public class WhatsAppStub extends ContentProvider {
    private final Set<String> packs = new HashSet<>();

    public static WhatsAppStub install(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        ProviderInfo providerInfo = new ProviderInfo();
        providerInfo.authority = packageName + ".provider.sticker_whitelist_check";
        return Robolectric.buildContentProvider(WhatsAppStub.class).create(providerInfo).get();
    }

    public void add(String authority, String identifier) throws IOException {
        ContentResolver resolver = getContext().getContentResolver();
        Uri pack = Uri.parse("content://" + authority + "/metadata/" + identifier);
        Uri stickers = Uri.parse("content://" + authority + "/stickers/" + identifier);
        try (Cursor packRow = resolver.query(pack, null, null, null, null);
             Cursor stickerRows = resolver.query(stickers, null, null, null, null)) {
            if (!packRow.moveToFirst() || stickerRows.getCount() == 0) {
                throw new IOException("no sticker pack " + identifier + " at " + authority);
            }
            read(resolver, authority, identifier, packRow.getString(packRow.getColumnIndexOrThrow("sticker_pack_icon")));
            while (stickerRows.moveToNext()) {
                read(resolver, authority, identifier, stickerRows.getString(0));
            }
        }
        packs.add(authority + "/" + identifier);
    }

    private static void read(ContentResolver resolver, String authority, String identifier, String file) throws IOException {
        Uri uri = Uri.parse("content://" + authority + "/stickers_asset/" + identifier + "/" + file);
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in.read() < 0) {
                throw new IOException("empty file " + uri);
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
        String pack = uri.getQueryParameter("authority") + "/" + uri.getQueryParameter("identifier");
        cursor.addRow(new Object[]{packs.contains(pack) ? 1 : 0});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
