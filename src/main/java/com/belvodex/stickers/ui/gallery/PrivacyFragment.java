/*
 * Fragment whose content is exactly the privacy_fragment layout, inflated by the Fragment
 * constructor.
 */
package com.belvodex.stickers.ui.gallery;

import androidx.fragment.app.Fragment;

import com.belvodex.stickers.R;

/**
 * Shows the privacy policy.
 */
public class PrivacyFragment extends Fragment {
    public PrivacyFragment() {
        super(R.layout.privacy_fragment);
    }
}
