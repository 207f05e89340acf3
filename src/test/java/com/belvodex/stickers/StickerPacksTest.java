/*
 * Checks the app's non-screen parts: the application start, StickerPackLoader reading the shipped
 * packs, the content provider behind its authority, StickerPackInstaller.install rejecting faulty
 * packs, and StickerPack's Parcelable round trip. All tests share the Robolectric application as
 * context, so the provider and assets are those of the app under test. Identifiers "1" and "2" are
 * the two shipped packs: Shapes with category Basic, and Bright with category Colours and three
 * stickers.
 */
package com.belvodex.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;

import app.sticker.ui.StickerPack;
import app.sticker.ui.StickerPackToken;

import com.facebook.drawee.backends.pipeline.Fresco;

import installer.StickerPackInstaller;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import loader.StickerPackLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerPacksTest {
    /**
     * Robolectric's application for this run; appStartInitializesFresco expects it to be
     * StickerApplication.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appStartInitializesFresco() {
        assertTrue(context instanceof StickerApplication);
        // Nothing in the test initializes Fresco, so a true result shows that creating the
        // application did it.
        assertTrue(Fresco.hasBeenInitialized());
    }

    @Test
    public void loaderReturnsTheShippedPacks() throws Exception {
        List<StickerPack> packs = StickerPackLoader.fetchStickerPacks(context);
        assertEquals(2, packs.size());
        assertEquals("1", packs.get(0).identifier);
        assertEquals("Basic", packs.get(0).category);
        assertEquals("Colours", packs.get(1).category);
        assertEquals(3, packs.get(1).stickers.size());
        // The stickers list is read through a cast to StickerPackToken because it is untyped, so
        // an element of the wrong type would fail here with ClassCastException.
        assertEquals("02.png", ((StickerPackToken) packs.get(1).stickers.get(1)).identifier);
    }

    @Test
    public void providerListsThePacksAndOpensTheirFiles() throws Exception {
        ContentResolver resolver = context.getContentResolver();
        // /metadata gives one row per pack, and /stickers/2 gives one row per sticker of pack "2".
        try (Cursor packs = resolver.query(Uri.parse("content://" + StickerPackLoader.AUTHORITY + "/metadata"), null, null, null, null);
             Cursor stickers = resolver.query(Uri.parse("content://" + StickerPackLoader.AUTHORITY + "/stickers/2"), null, null, null, null)) {
            assertEquals(2, packs.getCount());
            // The test expects pack "2", named Bright, in the last row.
            packs.moveToLast();
            assertEquals("Bright", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals(3, stickers.getCount());
        }
        // The provider URI for pack "2" and file 03.png must give the same bytes as the asset
        // 2/03.png. This shows that assets are served from a folder named by the pack identifier.
        try (InputStream viaProvider = resolver.openInputStream(StickerPackLoader.getStickerAssetUri("2", "03.png"));
             InputStream asset = context.getAssets().open("2/03.png")) {
            assertArrayEquals(asset.readAllBytes(), viaProvider.readAllBytes());
        }
    }

    @Test
    public void checkNamesTheFirstFault() throws Exception {
        StickerPack good = (StickerPack) StickerPackLoader.fetchStickerPacks(context).get(0);
        // Installing the unchanged pack first shows that each failure below comes from the one
        // field its case changes, not from the base pack.
        StickerPackInstaller.install(context, good);
        // A copy, so adding missing.png leaves good.stickers intact for the later cases that reuse
        // it.
        List stickers = new ArrayList(good.stickers);
        stickers.add(new StickerPackToken("missing.png", new ArrayList()));
        // Each case changes one field of the good pack: an extra sticker missing.png, an empty
        // name, an empty sticker list, and the tray icon nothing.png. The error message must
        // contain the word given.
        assertFault("missing.png", new StickerPack("1", "Shapes", "Basic", "tray.png", "", "", stickers));
        assertFault("name", new StickerPack("1", "", "Basic", "tray.png", "", "", good.stickers));
        assertFault("no stickers", new StickerPack("1", "Shapes", "Basic", "tray.png", "", "", new ArrayList()));
        assertFault("nothing.png", new StickerPack("1", "Shapes", "Basic", "nothing.png", "", "", good.stickers));
    }

    /**
     * Passes only if install throws IOException or IllegalStateException whose message contains
     * named. The AssertionError from fail is not caught here, so an accepted pack fails the test;
     * any other exception type also propagates.
     */
    private void assertFault(String named, StickerPack pack) {
        try {
            StickerPackInstaller.install(context, pack);
            fail("accepted a pack whose fault is " + named);
        } catch (IOException | IllegalStateException e) {
            // The message doubles as the assertion text, so a failure shows what install actually
            // complained about.
            assertTrue(e.getMessage(), e.getMessage().contains(named));
        }
    }

    @Test
    public void packSurvivesAParcel() {
        StickerPack pack = new StickerPack("7", "Seven", "Fun", "tray.png", "a@mail.example", "https://site.example",
                Arrays.asList(new StickerPackToken("01.png", Arrays.asList("x")), new StickerPackToken("02.png", new ArrayList())));
        // Set after construction, which does not take it, so the round trip covers this field too.
        pack.addedToWhatsApp = true;
        Parcel parcel = Parcel.obtain();
        pack.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so rewinding to 0 lets CREATOR read from the
        // first field.
        parcel.setDataPosition(0);
        StickerPack copy = StickerPack.CREATOR.createFromParcel(parcel);
        assertEquals("Seven", copy.name);
        assertEquals("https://site.example", copy.publisherWebsite);
        assertEquals("02.png", ((StickerPackToken) copy.stickers.get(1)).identifier);
        // Compares the nested files list as well, so each token's strings must survive, not just
        // its identifier.
        assertEquals(Arrays.asList("x"), ((StickerPackToken) copy.stickers.get(0)).files);
        assertTrue(copy.addedToWhatsApp);
        assertFalse(copy.stickers.isEmpty());
    }
}
