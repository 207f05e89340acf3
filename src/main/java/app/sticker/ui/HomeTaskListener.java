package app.sticker.ui;

import android.util.Log;

import com.belvodex.stickers.HomeActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * In mode 0, a successful completion stores the result as launchRequest and a failure is only
 * logged. In any other mode, completion opens the store whatever the outcome. onFailure opens the
 * store in every mode.
 */
public final class HomeTaskListener implements OnCompleteListener, OnFailureListener {
    public final int mode;
    public final HomeActivity activity;

    public HomeTaskListener(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override
    public void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                if (task.isSuccessful()) {
                    activity.launchRequest = (ReviewInfo) task.getResult();
                    return;
                } else {
                    Log.d("---->", String.valueOf(task.getException().getMessage()));
                    return;
                }
            default:
                Log.d("---->", "complete");
                activity.openPlayStore();
                return;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        Log.d("---->", String.valueOf(exc.getMessage()));
        activity.openPlayStore();
    }
}
