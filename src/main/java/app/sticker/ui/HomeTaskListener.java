package app.sticker.ui;

import android.util.Log;

import com.belvodex.stickers.HomeActivity;

import java.util.ArrayList;

import model.StickerData;
import tasks.CompletionCallback;
import tasks.FailureCallback;
import tasks.TaskResult;

/**
 * In mode 0, a successful completion stores the result as launchRequest and a failure is only
 * logged. In any other mode, completion opens the store whatever the outcome. onError opens the
 * store in every mode.
 */
public final class HomeTaskListener implements CompletionCallback, FailureCallback {
    public final int mode;
    public final HomeActivity activity;

    public HomeTaskListener(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override
    public void onDone(TaskResult task) {
        HomeActivity homeActivity = this.activity;
        switch (this.mode) {
            case 0:
                ArrayList arrayList = HomeActivity.sharedItems;
                homeActivity.getClass();
                if (task.succeeded()) {
                    homeActivity.launchRequest = (StickerData) task.result();
                    return;
                } else {
                    Log.d("---->", task.error().getMessage());
                    return;
                }
            default:
                ArrayList arrayList2 = HomeActivity.sharedItems;
                homeActivity.getClass();
                Log.d("---->", "complete");
                homeActivity.openPlayStore();
                return;
        }
    }

    @Override
    public void onError(Exception exc) {
        ArrayList arrayList = HomeActivity.sharedItems;
        HomeActivity homeActivity = this.activity;
        homeActivity.getClass();
        Log.d("---->", exc.getMessage());
        homeActivity.openPlayStore();
    }
}
