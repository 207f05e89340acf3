/*
 * Base activity that keeps a reference to itself once created and swaps a new fragment, chosen by
 * a Tab value, into the base_frameLayout container. instance is only set in onCreate, so it stays
 * null until then. showFragment maps tab ordinals to fragment classes, gives each an empty
 * argument Bundle and replaces whatever fragment the container holds. Up navigation is routed to
 * the back action.
 */
package app.sticker.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvodex.stickers.HomeFragment;
import com.belvodex.stickers.R;
import com.belvodex.stickers.ui.gallery.PrivacyFragment;

import info.AboutFragment;
import info.HelpFragment;
import nav.Tab;

public abstract class NavigationActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs.
     */
    public NavigationActivity instance;

    /**
     * AppCompatActivity's constructor registers its state saver and context listener, so they
     * exist before onCreate runs.
     */
    public NavigationActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true reports the up navigation as handled.
        return true;
    }

    public final void showFragment(Tab tab) {
        Fragment fragment;

        // Ordinals 0 and 1 both open HomeFragment. Ordinal 2 and any ordinal above 6 reach
        // default, leave fragment null and make no transaction.
        switch (tab.ordinal()) {
            case 0:
            case 1:
                fragment = new HomeFragment();
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new PrivacyFragment();
                fragment.setArguments(new Bundle());
                break;
            case 4:
                fragment = new HelpFragment();
                fragment.setArguments(new Bundle());
                break;
            case 5:
                fragment = new AboutFragment();
                fragment.setArguments(new Bundle());
                break;
            case 6:
                fragment = new StickerPackListFragment();
                fragment.setArguments(new Bundle());
                break;
            default:
                fragment = null;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Zero for all four ids turns off the enter, exit, pop-enter and pop-exit animations.
            fragmentTransaction.setCustomAnimations(0, 0, 0, 0);
            // Replace removes any fragment already in the container, and every tab uses the same
            // "QR_SCAN" tag.
            fragmentTransaction.replace(R.id.base_frameLayout, fragment, "QR_SCAN");
            // This commit is allowed even after the activity state has been saved, so the swap can
            // be lost if the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
