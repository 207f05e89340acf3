/*
 * Robolectric tests of the add button on the details screen. WhatsAppStub sets up fake WhatsApp
 * installs that report which packs they hold, and Device makes the add task and its posted results
 * run to completion before the test makes its assertions. Together they cover the cases of no
 * WhatsApp, a WhatsApp without the pack, a pack already in one or both apps, how isPackAdded
 * combines answers, and the dialog shown after a cancelled add.
 */
package com.belvodex.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.sticker.ui.StickerPack;


import loader.StickerPackLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.PackageUtils;
import whatsapp.WhatsAppStub;

@RunWith(RobolectricTestRunner.class)
public class AddToWhatsAppTest {
    /**
     * Built fresh before every test, so each test starts the screen on the first shipped pack.
     */
    private Intent details;

    @Before
    public void setUp() throws Exception {
        // This must run before any activity starts, so that the app's AsyncTasks use the paused
        // executor.
        Device.setUp();
        // The first pack in contents.json; the assertions below expect identifier 1 and name
        // Shapes.
        StickerPack pack = (StickerPack) StickerPackLoader.fetchStickerPacks(RuntimeEnvironment.getApplication()).get(0);
        details = new Intent().putExtra("sticker_pack", pack);
    }

    /** Opens the first pack's details and taps its add button. */
    private StickerPackDetailsActivity tapAdd() {
        StickerPackDetailsActivity activity = Device.start(StickerPackDetailsActivity.class, details);
        activity.addButton.performClick();
        // Runs the add task and whatever it posts, so any toast or started activity already exists
        // when the test checks.
        Device.settle();
        return activity;
    }

    @Test
    public void withoutWhatsAppTheAddToastsAnError() {
        StickerPackDetailsActivity activity = tapAdd();
        // With no WhatsApp installed, nothing is started and an error toast is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not add the sticker pack to WhatsApp.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppWithoutThePackGetsAChooserWithThePack() {
        WhatsAppStub.install("com.whatsapp");
        // The add request is wrapped in a chooser, and the assertions below read the inner Intent.
        Intent chooser = shadowOf(tapAdd()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent add = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        // The pack is identified by its id, this app's provider authority and its name.
        assertEquals("1", add.getStringExtra("sticker_pack_id"));
        assertEquals(StickerPackLoader.AUTHORITY, add.getStringExtra("sticker_pack_authority"));
        assertEquals("Shapes", add.getStringExtra("sticker_pack_name"));
    }

    @Test
    public void aPackInOneWhatsAppGoesToTheOtherAndInBothToasts() throws Exception {
        WhatsAppStub whatsapp = WhatsAppStub.install("com.whatsapp");
        WhatsAppStub business = WhatsAppStub.install("com.whatsapp.w4b");
        whatsapp.add(StickerPackLoader.AUTHORITY, "1");
        // When only com.whatsapp holds pack 1, the add request targets the business app.
        assertEquals("com.whatsapp.w4b", shadowOf(tapAdd()).getNextStartedActivity().getPackage());
        business.add(StickerPackLoader.AUTHORITY, "1");
        StickerPackDetailsActivity activity = tapAdd();
        // Once both apps hold the pack, nothing is started and the same error toast as with no
        // WhatsApp appears.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not add the sticker pack to WhatsApp.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void packCountsAsAddedOnlyWhenEveryInstalledWhatsAppHasIt() throws Exception {
        Activity context = Device.start(StickerPackDetailsActivity.class, details);
        // False with no WhatsApp installed; false while only business holds pack 1; true once both
        // hold it; and pack 2, which neither holds, stays false.
        assertFalse(PackageUtils.isPackAdded(context, "1"));
        WhatsAppStub whatsapp = WhatsAppStub.install("com.whatsapp");
        WhatsAppStub business = WhatsAppStub.install("com.whatsapp.w4b");
        business.add(StickerPackLoader.AUTHORITY, "1");
        assertFalse(PackageUtils.isPackAdded(context, "1"));
        whatsapp.add(StickerPackLoader.AUTHORITY, "1");
        assertTrue(PackageUtils.isPackAdded(context, "1"));
        assertFalse(PackageUtils.isPackAdded(context, "2"));
    }

    @Test
    public void cancelledAddShowsTheDialogWithStoreAndOk() {
        WhatsAppStub.install("com.whatsapp");
        StickerPackDetailsActivity activity = tapAdd();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // A cancelled result for the chooser request reaches AddPackFragment, which then shows the
        // store dialog.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        Device.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button opens the store app's page for com.whatsapp.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.settle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("http://play.google.com/store/apps/details?id=com.whatsapp", store.getDataString());

        // A second cancel shows the dialog again; its positive button just closes it and starts
        // nothing.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        Device.settle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
