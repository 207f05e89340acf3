package app.sticker.ui;

import android.os.Bundle;

import androidx.fragment.app.K_2;

import com.belvodex.stickers.HomeFragment;
import com.belvodex.stickers.R;
import com.belvodex.stickers.ui.gallery.PrivacyFragment;

import compat.BaseActivity;
import compat.ContextReadyListener;
import compat.StateSaver;
import info.AboutFragment;
import info.HelpFragment;
import nav.Tab;
import savedstate.StateRegistry;

public abstract class NavigationActivity extends BaseActivity {

    public NavigationActivity instance;

    /**
     * Both are registered in the constructor, so they exist before onCreate runs.
     */
    public NavigationActivity() {
        ((StateRegistry) stateController.registry).registerProvider("androidx:appcompat", new StateSaver(this));
        addContextListener(new ContextReadyListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

    }

    @Override
    public void navigateUp() {
        // Up navigation does the same as the back key.
        onBackPressed();
    }

    public final void showFragment(Tab tab) {
        androidx.fragment.app.s_2 fragment;

        // The mapping is by ordinal, so reordering Tab constants changes which fragment each tab
        // shows. Ordinals 0 and 1 both show HomeFragment. Ordinal 2, or any value above 6, leaves
        // fragment null and nothing is shown.
        switch (tab.ordinal()) {
            case 0:
            case 1:
                fragment = new HomeFragment();
                Bundle bundle = new Bundle();
                fragment.N(bundle);
                break;
            case 3:
                fragment = new PrivacyFragment();
                fragment.N(new Bundle());
                break;
            case 4:
                fragment = new HelpFragment();
                fragment.N(new Bundle());
                break;
            case 5:
                fragment = new AboutFragment();
                fragment.N(new Bundle());
                break;
            case 6:
                fragment = new StickerPackListFragment();
                fragment.N(new Bundle());
                break;
            default:
                fragment = null;
        }

        // Nothing is committed when the ordinal has no fragment.
        if (fragment != null) {
            K_2 fragmentManager2 = v();
            fragmentManager2.getClass();
            androidx.fragment.app.a_2 fragmentTransaction2 = new androidx.fragment.app.a_2(fragmentManager2);
            fragmentTransaction2.b = 0;
            fragmentTransaction2.c = 0;
            fragmentTransaction2.d_2 = 0;
            fragmentTransaction2.e = 0;
            // Every tab uses the same container and the tag "QR_SCAN", so the tag does not tell
            // which tab is showing.
            fragmentTransaction2.f(R.id.base_frameLayout, fragment, "QR_SCAN", 2);
            fragmentTransaction2.e(true);
        }
    }
}
