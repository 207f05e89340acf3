/*
 * Fragment whose content is exactly the about_fragment layout.
 */
package info;

import androidx.fragment.app.Fragment;

import com.belvodex.stickers.R;

/**
 * Shows what the app is.
 */
public class AboutFragment extends Fragment {
    public AboutFragment() {
        super(R.layout.about_fragment);
    }
}
