package com.belvodex.stickers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sticker.ui.StickerLoadTask;

import fragments.BaseFragment;

public class HomeFragment extends BaseFragment {

    public static View mProgressBar;
    public StickerLoadTask stickerLoadTask;

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.home_fragment, container, false);

        mProgressBar = view.findViewById(R.id.progress_bar);
        // Every view creation starts a new load task, replacing the previous reference.
        stickerLoadTask = new StickerLoadTask((HomeActivity) h(), 1);
        stickerLoadTask.execute();

        return view;
    }

    @Override
    public final void w() {
        Q = true;
        // The latest task is cancelled when w() runs, so it does not keep loading for a discarded
        // view.
        if (null != stickerLoadTask && !stickerLoadTask.isCancelled()) {
            stickerLoadTask.cancel(true);
        }
    }

}
