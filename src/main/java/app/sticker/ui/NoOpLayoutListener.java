/*
 * Global layout listener whose callback does nothing, so registering it changes nothing.
 */
package app.sticker.ui;

import android.view.ViewTreeObserver;

public final class NoOpLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public final void onGlobalLayout() {
        // Empty implementation - does nothing
    }
}
