/*
 * Keeps a details screen's shadow view in step with the list's scroll position: visible whenever
 * the list is scrolled away from the top, hidden at the top. Both the scroll-state callback and
 * the per-scroll callback run the same check, so the shadow updates during a drag and when
 * scrolling settles.
 */
package app.sticker.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvodex.stickers.StickerPackDetailsActivity;


/**
 * Scroll listener chosen by kind. Kind 0 casts target to StickerPackDetailsActivity; a mismatched
 * pair fails with ClassCastException.
 */
public final class ScrollHandler extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public ScrollHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (kind) {
            case 0: {
                // computeVerticalScrollOffset is 0 only at the very top, so any positive offset,
                // even one pixel, shows the shadow.
                boolean scrolled = recyclerView.computeVerticalScrollOffset() > 0;
                StickerPackDetailsActivity activity = (StickerPackDetailsActivity) target;
                View shadowView = activity.shadowView;
                if (shadowView != null) {
                    // INVISIBLE rather than GONE keeps the shadow's space in the layout, so
                    // toggling it does not shift other views; a null shadowView is skipped.
                    shadowView.setVisibility(scrolled ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Kind 0 repeats the shadow update from onScrollStateChanged().
        switch (kind) {
            case 0:
                boolean scrolled = recyclerView.computeVerticalScrollOffset() > 0;
                StickerPackDetailsActivity activity = (StickerPackDetailsActivity) target;
                View shadowView = activity.shadowView;
                if (shadowView != null) {
                    shadowView.setVisibility(scrolled ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
