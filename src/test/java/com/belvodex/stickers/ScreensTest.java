/*
 * Drives the sticker app's screens under Robolectric. Each test starts at the entry activity,
 * follows the activities it opens through Device, and checks what the list, details and info
 * screens show or launch. WhatsAppStub is installed only in the tests that need it, and always
 * before the first screen starts, so the added flags the screens compute already see its packs.
 * Tests that install nothing see every pack as not added.
 */
package com.belvodex.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.ui.ScrollHandler;
import app.sticker.ui.StickerPack;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import loader.StickerPackLoader;

import whatsapp.WhatsAppStub;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Runs before every test, so the helpers below can rely on Device having been set up first.
     */
    @Before
    public void setUp() {
        Device.setUp();
    }

    /**
     * Passes null to Device.start for the entry screen and returns the activity it went on to
     * open. The cast throws ClassCastException if that activity is not the pack list.
     */
    private static StickerPackListActivity packList() {
        return (StickerPackListActivity) Device.follow(Device.start(EntryActivity.class, null));
    }

    /**
     * Taps the first row of the pack list and follows to the screen it opens. That row is pack
     * "1", named Shapes.
     */
    private static StickerPackDetailsActivity firstPackDetails() {
        StickerPackListActivity list = packList();
        ((ViewGroup) list.findViewById(R.id.sticker_pack_list)).getChildAt(0).performClick();
        return (StickerPackDetailsActivity) Device.follow(list);
    }

    @Test
    public void entryOpensTheListOfEveryPackWithItsAddedFlag() throws Exception {
        // Marks pack "2" as added before the list starts. After that only the second row should
        // lose its add listener, and row 0 stays addable.
        WhatsAppStub.install("com.whatsapp").add(StickerPackLoader.AUTHORITY, "2");
        StickerPackListActivity list = packList();
        // The list receives every pack through the "sticker_pack_list" extra, so two entries here
        // means both of the loader's packs reached it.
        ArrayList<StickerPack> packs = list.getIntent().getParcelableArrayListExtra("sticker_pack_list");
        assertEquals(2, packs.size());
        ViewGroup rows = list.findViewById(R.id.sticker_pack_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("Bright", ((TextView) rows.getChildAt(1).findViewById(R.id.sticker_pack_title)).getText().toString());
        assertEquals("3 stickers", ((TextView) rows.getChildAt(1).findViewById(R.id.stickers_count)).getText().toString());
        // A row counts as added when its add button has no click listener: pack "1" keeps one and
        // pack "2" has none.
        assertTrue(rows.getChildAt(0).findViewById(R.id.add_to_whatsapp).hasOnClickListeners());
        assertFalse(rows.getChildAt(1).findViewById(R.id.add_to_whatsapp).hasOnClickListeners());
    }

    @Test
    public void failedLoadHidesTheBarAndShowsTheReason() {
        EntryActivity entry = Device.start(EntryActivity.class, null);
        // Calls onPostExecute directly with a Pair of a message and null instead of waiting for a
        // real load. That way the failure branch runs whatever the assets contain.
        entry.stickerLoadTask.onPostExecute(new Pair("could not find any packs", null));
        assertEquals(View.GONE, entry.mProgressBar.getVisibility());
        // The shown text is a fixed prefix followed by the first element of the Pair.
        assertEquals("Could not load the sticker packs: could not find any packs",
                ((TextView) entry.findViewById(R.id.error_message)).getText().toString());
    }

    @Test
    public void rowOpensTheDetailsWithItsStickersAndAddButton() {
        StickerPackDetailsActivity details = firstPackDetails();
        // Opening the details from a list row sets show_up_button, and the up action below is
        // checked to finish the screen.
        assertTrue(details.getIntent().getBooleanExtra("show_up_button", false));
        assertEquals("Shapes", ((TextView) details.findViewById(R.id.pack_name)).getText().toString());
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.sticker_list)).getAdapter().getItemCount());
        // No WhatsAppStub is installed in this test, so the pack counts as not added and the add
        // button shows instead of the added label.
        assertEquals(View.VISIBLE, details.addButton.getVisibility());
        assertEquals(View.GONE, details.addedLabel.getVisibility());
        details.onSupportNavigateUp();
        assertTrue(details.isFinishing());
    }

    @Test
    public void detailsShowAddedWhenWhatsAppHasThePack() throws Exception {
        // Adding pack "1", the first row, before the details open flips all three added-state
        // views.
        WhatsAppStub.install("com.whatsapp").add(StickerPackLoader.AUTHORITY, "1");
        StickerPackDetailsActivity details = firstPackDetails();
        assertEquals(View.GONE, details.addButton.getVisibility());
        assertEquals(View.VISIBLE, details.addedLabel.getVisibility());
        assertEquals(View.VISIBLE, details.addedIcon.getVisibility());
    }

    @Test
    public void shadowShowsOnceTheGridIsScrolled() {
        StickerPackDetailsActivity details = firstPackDetails();
        // Overrides the offset to 40, so ScrollHandler sees a scrolled grid with no layout or real
        // scrolling.
        RecyclerView scrolled = new RecyclerView(details) {
            @Override
            public int computeVerticalScrollOffset() {
                return 40;
            }
        };
        // Before any scroll the shadow is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, details.shadowView.getVisibility());
        // The handler is given this overridden grid directly, so the details screen's own list is
        // left untouched.
        new ScrollHandler(0, details).onScrolled(scrolled, 0, 40);
        assertEquals(View.VISIBLE, details.shadowView.getVisibility());
    }

    @Test
    public void infoLinksStartTheMailChooserAndTheBrowser() {
        StickerPackDetailsActivity details = firstPackDetails();
        details.findViewById(R.id.pack_info).performClick();
        Activity info = Device.follow(details);
        info.findViewById(R.id.publisher_email).performClick();
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity hands back the next recorded intent.
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email link wraps its SENDTO intent in a chooser, so the mail intent is read from
        // EXTRA_INTENT. Its scheme-specific part is the bare address without the scheme.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("stickers@mail.example", mail.getData().getSchemeSpecificPart());
        info.findViewById(R.id.publisher_website).performClick();
        Intent browser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://stickers.example/shapes", browser.getDataString());
        // With no app that opens the website, the tap tells so instead of crashing.
        shadowOf(info.getApplication()).checkActivities(true);
        info.findViewById(R.id.publisher_website).performClick();
        // The toast must match the cannot_open_website string exactly, read from the same
        // resources.
        assertEquals(info.getString(R.string.cannot_open_website), ShadowToast.getTextOfLatestToast());
    }
}
