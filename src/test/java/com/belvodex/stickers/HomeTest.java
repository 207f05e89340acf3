/*
 * Robolectric tests of HomeActivity with the shipped packs: the default sticker tab and its
 * category filters, the added flags that refresh on resume, the load error message, drawer
 * navigation, the e-mail and rating items, and the up button. Each test starts from a settled
 * HomeActivity. Drawer and navigation actions go through the real menu and then settleDrawer,
 * because no frames are drawn to move the drawer on its own. Several checks read static fields of
 * StickerPackListFragment and HomeFragment, so those checks see whichever instance was created
 * last.
 */
package com.belvodex.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.ui.HomeTaskListener;
import app.sticker.ui.StickerPack;
import app.sticker.ui.StickerPackListFragment;

import com.belvodex.stickers.ui.gallery.PrivacyFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.testing.FakeReviewManager;

import info.HelpFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import loader.StickerPackLoader;

import nav.Tab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import whatsapp.WhatsAppStub;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Started fresh for every test after Device.setUp, so the load task has finished before any
     * assertion.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        Device.setUp();
        // A null Intent is enough, because the home screen loads its packs itself.
        home = Device.start(HomeActivity.class, null);
    }

    private void select(int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settleDrawer();
    }

    /** Runs the drawer's slide to its end; nothing draws here to drive it. */
    private void settleDrawer() {
        // One second of main-looper time runs the drawer's posted callbacks and animation steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll advances the drawer's slide, which drawing would otherwise drive.
        home.drawerLayout.computeScroll();
        Device.settle();
    }

    private Object shownTab() {
        // Whichever fragment is in the base frame is the tab being shown.
        return home.getSupportFragmentManager().findFragmentById(R.id.base_frameLayout);
    }

    private static String label(RecyclerView filters, int position) {
        // The child index equals the filter position only while every filter is laid out, which
        // holds for these short lists.
        return ((TextView) filters.getChildAt(position)).getText().toString();
    }

    @Test
    public void homeLoadsThePacksAndShowsTheStickersTab() {
        assertTrue(shownTab() instanceof StickerPackListFragment);
        assertEquals("Stickers", home.getSupportActionBar().getTitle().toString());
        RecyclerView filters = home.findViewById(R.id.filter_list);
        // all comes first, followed by the shipped categories, and there are two packs in total.
        assertEquals(Arrays.asList("all", "Basic", "Colours"), Arrays.asList(label(filters, 0), label(filters, 1), label(filters, 2)));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.sticker_pack_list)).getAdapter().getItemCount());
    }

    @Test
    public void addedFlagsRefreshOnResume() throws Exception {
        // WhatsApp is installed with pack 1 before a second HomeActivity starts, so that
        // activity's resume task sees it.
        WhatsAppStub.install("com.whatsapp").add(StickerPackLoader.AUTHORITY, "1");
        Device.start(HomeActivity.class, null);
        // packAdapter is static, so these reads see the adapter of the most recently started
        // activity.
        assertTrue(((StickerPack) StickerPackListFragment.packAdapter.packs.get(0)).addedToWhatsApp);
        assertFalse(((StickerPack) StickerPackListFragment.packAdapter.packs.get(1)).addedToWhatsApp);
    }

    @Test
    public void failedLoadShowsTheReason() {
        HomeFragment loading = new HomeFragment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.base_frameLayout, loading).commitNow();
        // onPostExecute is called directly with an error message and no packs, skipping the real
        // load.
        loading.stickerLoadTask.onPostExecute(new Pair("could not find any packs", null));
        // mProgressBar is static, and it is hidden once the error is shown.
        assertEquals(View.GONE, HomeFragment.mProgressBar.getVisibility());
        assertEquals("Could not load the sticker packs: could not find any packs",
                ((TextView) home.findViewById(R.id.error_message)).getText().toString());
    }

    @Test
    public void filterTapListsThatCategoryAndHighlightsIt() {
        RecyclerView filters = home.findViewById(R.id.filter_list);
        // Child 2 is the Colours filter, and it leaves one pack, Bright.
        filters.getChildAt(2).performClick();
        Device.settle();
        RecyclerView packs = home.findViewById(R.id.sticker_pack_list);
        assertEquals(1, packs.getAdapter().getItemCount());
        assertEquals("Bright", ((StickerPack) StickerPackListFragment.packAdapter.packs.get(0)).name);
        // The chosen filter takes the primary color, while the others, including all at index 0,
        // use the hint color.
        assertEquals(ContextCompat.getColor(home, R.color.primaryColor), ((TextView) filters.getChildAt(2)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(home, R.color.colorHint), ((TextView) filters.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void filtersFollowFirstSeenCategoriesAndAllShowsEveryPack() {
        ArrayList<StickerPack> packs = new ArrayList<>();
        // The four packs have categories Fun, Love, Fun and fun; the filters list each category
        // once, in first-seen order, so Fun and fun appear as separate filters.
        for (String category : new String[]{"Fun", "Love", "Fun", "fun"}) {
            packs.add(new StickerPack(category, category, category, "tray.png", "", "", new ArrayList()));
        }
        // The static pack list is replaced before the tab is rebuilt, so the tab reads the four
        // packs above.
        HomeActivity.stickerPacks = packs;
        home.showFragment(Tab.STICKERS);
        Device.settle();
        RecyclerView filters = home.findViewById(R.id.filter_list);
        assertEquals(4, filters.getAdapter().getItemCount());
        assertEquals(Arrays.asList("all", "Fun", "Love", "fun"), Arrays.asList(label(filters, 0), label(filters, 1), label(filters, 2), label(filters, 3)));
        filters.getChildAt(1).performClick();
        // Tapping Fun is expected to show three of the four packs, and tapping all shows every
        // pack again.
        assertEquals(3, StickerPackListFragment.packAdapter.getItemCount());
        filters.getChildAt(0).performClick();
        assertEquals(4, StickerPackListFragment.packAdapter.getItemCount());
    }

    @Test
    public void drawerItemsShowTheirTabAndCloseTheDrawer() {
        // false opens the drawer at once, without animation.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        select(R.id.nav_terms);
        assertTrue(shownTab() instanceof HelpFragment);
        assertEquals("Terms", home.getSupportActionBar().getTitle().toString());
        // Choosing an item also closes the drawer.
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        select(R.id.nav_privacy);
        assertTrue(shownTab() instanceof PrivacyFragment);
        assertEquals("Privacy", home.getSupportActionBar().getTitle().toString());
        select(R.id.nav_home);
        assertEquals("Stickers", home.getSupportActionBar().getTitle().toString());
        assertTrue(shownTab() instanceof StickerPackListFragment);
    }

    @Test
    public void emailOpensAChooserOrToastsWithoutAMailApp() {
        // The e-mail item starts a chooser wrapping an Intent of type message/rfc822.
        select(R.id.nav_email);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // With checkActivities on, starting an Intent that no activity resolves throws, which
        // stands for a device without a mail app and leads to the toast.
        shadowOf(home.getApplication()).checkActivities(true);
        select(R.id.nav_email);
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingWithoutAReviewOpensTheStorePage() {
        // No review request has been prepared yet, so the rating item goes straight to the app's
        // own store page.
        assertNull(home.launchRequest);
        select(R.id.nav_rating);
        assertEquals("market://details?id=com.belvodex.stickers", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingRunsTheReviewThenOpensTheStorePage() {
        FakeReviewManager play = new FakeReviewManager(home);
        home.reviewManager = play;
        // The fake review request completes through HomeTaskListener, as in the app, so a review
        // is ready before the tap.
        play.requestReviewFlow().addOnCompleteListener(new HomeTaskListener(home, 0));
        Device.settle();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_rating, 0);
        // Nothing starts until the review flow has run; the store page opens only after
        // Device.settle.
        assertNull(shadowOf(home).getNextStartedActivity());
        Device.settle();
        assertEquals("market://details?id=com.belvodex.stickers", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void upOpensTheDrawerOnTopElseNavigatesUp() {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's ImageButton child is its navigation button, which opens the drawer on
            // the top-level screen.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settleDrawer();
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        NavController navController = Navigation.findNavController(home, R.id.nav_host_fragment);
        navController.navigate(R.id.nav_privacy);
        Device.settle();
        // Below the top level, up returns true, moves back to nav_home and leaves the activity
        // running.
        assertTrue(home.onSupportNavigateUp());
        assertEquals(R.id.nav_home, navController.getCurrentDestination().getId());
        assertFalse(home.isFinishing());
    }
}
