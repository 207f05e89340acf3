/*
 * Fragment whose content is exactly the help_fragment layout.
 */
package info;

import androidx.fragment.app.Fragment;

import com.belvodex.stickers.R;

/**
 * Shows the terms of use.
 */
public class HelpFragment extends Fragment {
    public HelpFragment() {
        super(R.layout.help_fragment);
    }
}
