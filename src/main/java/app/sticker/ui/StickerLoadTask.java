/*
 * Background worker whose mode, fixed by the constructor used, picks both the job run off the main
 * thread and how onPostExecute applies its result. Modes 0 and 1 load packs with
 * StickerPackLoader, install each one and return a Pair holding an error message in first or the
 * pack list in second. Modes 2 and 4 refresh addedToWhatsApp on the packs passed in and return
 * them as a List, and mode 3 returns a Boolean for the first pack. The activity is held only
 * weakly and each step checks whether it has been cleared. onPostExecute casts the result to the
 * type that doInBackground returns for the same mode.
 */
package app.sticker.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.belvodex.stickers.EntryActivity;
import com.belvodex.stickers.HomeActivity;
import com.belvodex.stickers.HomeFragment;
import com.belvodex.stickers.R;
import com.belvodex.stickers.StickerPackDetailsActivity;
import com.belvodex.stickers.StickerPackListActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import installer.StickerPackInstaller;
import loader.StickerPackLoader;
import nav.Tab;
import util.PackageUtils;

public final class StickerLoadTask extends AsyncTask {
    public final int mode;
    /**
     * The referent type depends on the constructor: EntryActivity for mode 0, HomeActivity for the
     * mode passed to the HomeActivity constructor, StickerPackDetailsActivity for mode 3 and
     * StickerPackListActivity for mode 4. The casts in both callbacks rely on this pairing.
     */
    public final WeakReference activityRef;

    public StickerLoadTask(EntryActivity entryActivity) {
        this.mode = 0;
        this.activityRef = new WeakReference<>(entryActivity);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                Pair pair;
                try {
                    Context context = (Context) activityRef.get();
                    if (context == null) {
                        // A cleared reference is reported as an error message instead of throwing.
                        pair = new Pair("could not fetch sticker packs", null);
                    } else {
                        ArrayList packs = StickerPackLoader.fetchStickerPacks(context);
                        // An empty result is turned into an error, so the success path in
                        // onPostExecute never reads packs.get(0) from an empty list.
                        if (packs.size() == 0) {
                            pair = new Pair("could not find any packs", null);
                        } else {
                            Iterator it = packs.iterator();
                            while (it.hasNext()) {
                                // Each pack is installed before success is reported. An exception
                                // from any install stops the loop, and the catch turns the whole
                                // result into an error.
                                StickerPackInstaller.install(context, (StickerPack) it.next());
                            }
                            pair = new Pair(null, packs);
                        }
                    }
                } catch (Exception e) {
                    // On failure, first holds the exception message and second is null.
                    Log.e("EntryActivity", "error fetching sticker packs", e);
                    pair = new Pair(e.getMessage(), null);
                }
                return pair;
            // Same background work as mode 0; only onPostExecute handles the result differently.
            case 1:
                Pair pair2;
                try {
                    Context context = (Context) activityRef.get();
                    if (context == null) {
                        pair2 = new Pair("could not fetch sticker packs", null);
                    } else {
                        ArrayList packs = StickerPackLoader.fetchStickerPacks(context);
                        if (packs.size() == 0) {
                            pair2 = new Pair("could not find any packs", null);
                        } else {
                            Iterator it = packs.iterator();
                            while (it.hasNext()) {
                                StickerPackInstaller.install(context, (StickerPack) it.next());
                            }
                            pair2 = new Pair(null, packs);
                        }
                    }
                } catch (Exception e) {
                    Log.e("EntryActivity", "error fetching sticker packs", e);
                    pair2 = new Pair(e.getMessage(), null);
                }
                return pair2;
            case 2:
                // params must itself be a StickerPack[] for this cast to succeed.
                StickerPack[] stickerPackArr = (StickerPack[]) params;
                HomeActivity homeActivity = (HomeActivity) activityRef.get();
                if (homeActivity == null) {
                    // With no activity, the flags keep their old values and the packs are returned
                    // as they came.
                    return Arrays.asList(stickerPackArr);
                }
                for (StickerPack stickerPack : stickerPackArr) {
                    // The flag is set on the passed objects themselves, and Arrays.asList returns
                    // a fixed-size list backed by this same array.
                    stickerPack.addedToWhatsApp = PackageUtils.isPackAdded(homeActivity, stickerPack.identifier);
                }
                return Arrays.asList(stickerPackArr);
            case 3:
                // Only the first element is checked, so params needs at least one pack.
                StickerPack firstPack = ((StickerPack[]) params)[0];
                StickerPackDetailsActivity stickerPackDetailsActivity = (StickerPackDetailsActivity) activityRef.get();
                // A cleared reference counts as not added.
                return stickerPackDetailsActivity == null ? Boolean.FALSE : Boolean.valueOf(PackageUtils.isPackAdded(stickerPackDetailsActivity, firstPack.identifier));
            default:
                // Same work as mode 2, but the flags are checked against a
                // StickerPackListActivity.
                StickerPack[] stickerPackArr3 = (StickerPack[]) params;
                StickerPackListActivity stickerPackListActivity = (StickerPackListActivity) activityRef.get();
                if (stickerPackListActivity == null) {
                    return Arrays.asList(stickerPackArr3);
                }
                for (StickerPack stickerPack : stickerPackArr3) {
                    stickerPack.addedToWhatsApp = PackageUtils.isPackAdded(stickerPackListActivity, stickerPack.identifier);
                }
                return Arrays.asList(stickerPackArr3);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                Pair pair = (Pair) result;
                EntryActivity entryActivity = (EntryActivity) activityRef.get();
                if (entryActivity != null) {
                    // A non-null first marks the error case.
                    Object error = pair.first;
                    if (error != null) {
                        String message = (String) error;
                        // The progress bar is hidden on both the error path and the success path.
                        entryActivity.mProgressBar.setVisibility(View.GONE);
                        Log.e("EntryActivity", "error fetching sticker packs, ".concat(message));
                        ((TextView) entryActivity.findViewById(R.id.error_message)).setText(entryActivity.getString(R.string.error_message, message));
                    } else {
                        ArrayList packs = (ArrayList) pair.second;
                        entryActivity.mProgressBar.setVisibility(View.GONE);
                        // More than one pack opens the list screen with the whole list; exactly
                        // one pack opens the details screen. For example, 3 packs go to the list
                        // and 1 pack goes to the details screen.
                        Intent intent = packs.size() > 1 ? new Intent(entryActivity, StickerPackListActivity.class) : new Intent(entryActivity, StickerPackDetailsActivity.class);
                        if (packs.size() > 1) {
                            intent.putParcelableArrayListExtra("sticker_pack_list", packs);
                        } else {
                            // The single-pack screen is told not to show an up button.
                            intent.putExtra("show_up_button", false);
                            intent.putExtra("sticker_pack", (Parcelable) packs.get(0));
                        }
                        entryActivity.startActivity(intent);
                        // Finishing removes the entry screen from the back stack, and
                        // overridePendingTransition(0, 0) after finish turns off the transition
                        // animation.
                        entryActivity.finish();
                        entryActivity.overridePendingTransition(0, 0);
                    }
                    break;
                }
                break;
            case 1:
                Pair pair2 = (Pair) result;
                HomeActivity homeActivity = (HomeActivity) activityRef.get();
                if (homeActivity != null) {
                    // The progress bar is a static field of HomeFragment, and it is hidden before
                    // the outcome is checked.
                    HomeFragment.mProgressBar.setVisibility(View.GONE);
                    Object error = pair2.first;
                    if (error != null) {
                        String message = (String) error;
                        Log.e("EntryActivity", "error fetching sticker packs, ".concat(message));
                        ((TextView) homeActivity.findViewById(R.id.error_message)).setText(homeActivity.getString(R.string.error_message, message));
                    } else {
                        ArrayList packs = (ArrayList) pair2.second;
                        if (packs.size() > 0) {
                            // The static pack list is assigned before showFragment is called and
                            // the title is changed.
                            HomeActivity.stickerPacks = packs;
                            homeActivity.showFragment(Tab.STICKERS);
                            homeActivity.getSupportActionBar().setTitle(R.string.title_stickers);
                        }
                    }
                    break;
                }
                break;
            case 2:
                List list = (List) result;
                HomeActivity homeActivity2 = (HomeActivity) activityRef.get();
                if (homeActivity2 != null) {
                    // The adapter is a static field of StickerPackListFragment; its list is
                    // replaced and the change notified so the rows redraw.
                    StickerPackAdapter packAdapter = StickerPackListFragment.packAdapter;
                    packAdapter.packs = list;
                    packAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 3:
                Boolean added = (Boolean) result;
                StickerPackDetailsActivity stickerPackDetailsActivity = (StickerPackDetailsActivity) activityRef.get();
                if (stickerPackDetailsActivity != null) {
                    // The add button and the added label and icon are always shown opposite to
                    // each other.
                    if (added.booleanValue()) {
                        // The add button and the added label/icon are always shown opposite to
                        // each other.
                        stickerPackDetailsActivity.addButton.setVisibility(View.GONE);
                        stickerPackDetailsActivity.addedLabel.setVisibility(View.VISIBLE);
                        stickerPackDetailsActivity.addedIcon.setVisibility(View.VISIBLE);
                    } else {
                        stickerPackDetailsActivity.addButton.setVisibility(View.VISIBLE);
                        stickerPackDetailsActivity.addedLabel.setVisibility(View.GONE);
                        stickerPackDetailsActivity.addedIcon.setVisibility(View.GONE);
                    }
                    break;
                }
                break;
            default:
                List list2 = (List) result;
                StickerPackListActivity stickerPackListActivity = (StickerPackListActivity) activityRef.get();
                if (stickerPackListActivity != null) {
                    // Here the adapter comes from the activity instance instead of a static field.
                    StickerPackAdapter listAdapter = stickerPackListActivity.packAdapter;
                    listAdapter.packs = list2;
                    listAdapter.notifyDataSetChanged();
                    break;
                }
                break;
        }
    }

    /**
     * Fixes mode 3, used for a single details screen.
     */
    public StickerLoadTask(StickerPackDetailsActivity stickerPackDetailsActivity) {
        this.mode = 3;
        this.activityRef = new WeakReference<>(stickerPackDetailsActivity);
    }

    /**
     * Stores mode as passed; both branches keep the same weak reference.
     */
    public StickerLoadTask(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                this.activityRef = new WeakReference<>(homeActivity);
                return;
            default:
                this.activityRef = new WeakReference<>(homeActivity);
                return;
        }
    }

    /**
     * Fixes mode 4, used for the list screen.
     */
    public StickerLoadTask(StickerPackListActivity stickerPackListActivity) {
        this.mode = 4;
        this.activityRef = new WeakReference<>(stickerPackListActivity);
    }
}
