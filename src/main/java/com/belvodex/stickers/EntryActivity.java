/*
 * Launch screen that hides the action bar and suppresses the entry animation, then starts a
 * StickerLoadTask with itself as argument. It keeps the task so onDestroy can cancel it if it is
 * still running.
 */
package com.belvodex.stickers;

import android.os.Bundle;
import android.view.View;

import app.sticker.ui.NavigationActivity;
import app.sticker.ui.StickerLoadTask;

public class EntryActivity extends NavigationActivity {

    public StickerLoadTask stickerLoadTask;
    public View mProgressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry_layout);
        // Passing 0 for both enter and exit animation resources means no transition is played.
        overridePendingTransition(0, 0);
        if (null != getSupportActionBar()) {
            getSupportActionBar().hide();
        }

        mProgressBar = findViewById(R.id.progress_bar);
        stickerLoadTask = new StickerLoadTask(this);
        stickerLoadTask.execute();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null != stickerLoadTask && !stickerLoadTask.isCancelled()) {
            stickerLoadTask.cancel(true);
        }
    }

}
