/*
 * Fragment that inflates home_fragment, publishes its progress bar through a static field, and
 * starts a StickerLoadTask with the host activity cast to HomeActivity and the integer 1. A host
 * of another type throws ClassCastException. Each onCreateView replaces the stored task, which
 * onDestroyView cancels.
 */
package com.belvodex.stickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sticker.ui.StickerLoadTask;

import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {

    /**
     * Static, so it holds the most recent view's progress bar even after that view is destroyed.
     */
    public static View mProgressBar;
    public StickerLoadTask stickerLoadTask;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.home_fragment, container, false);

        mProgressBar = view.findViewById(R.id.progress_bar);
        stickerLoadTask = new StickerLoadTask((HomeActivity) getActivity(), 1);
        stickerLoadTask.execute();

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The latest task is cancelled when the view is destroyed, so it does not keep loading for a discarded
        // view.
        if (null != stickerLoadTask && !stickerLoadTask.isCancelled()) {
            stickerLoadTask.cancel(true);
        }
    }

}
