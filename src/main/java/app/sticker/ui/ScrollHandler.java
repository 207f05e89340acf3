package app.sticker.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvodex.stickers.StickerPackDetailsActivity;

import x0.J_2;

/**
 * One scroll listener for two targets chosen by kind. Kind 0 casts target to
 * StickerPackDetailsActivity; any other kind casts it to x0.k_2. A mismatched pair fails with
 * ClassCastException.
 */
public final class ScrollHandler extends J_2 {
    public final Object target;
    public final int kind;

    public ScrollHandler(int kind, Object obj) {
        this.kind = kind;
        target = obj;
    }

    /**
     * Only kind 0 reacts here; other kinds ignore this callback.
     */
    @Override
    public void a(RecyclerView recyclerView, int i) {
        switch (kind) {
            case 0: {
                // The shadow shows only once the list is scrolled past the top (offset > 0).
                // INVISIBLE keeps its layout space.
                boolean scrolled = recyclerView.computeVerticalScrollOffset() > 0;
                StickerPackDetailsActivity activity = (StickerPackDetailsActivity) target;
                View shadowView = activity.shadowView;
                if (shadowView != null) {
                    shadowView.setVisibility(scrolled ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void b(RecyclerView recyclerView, int i, int i5) {
        // Kind 0 repeats the shadow update from a(). Other kinds recompute the scrollbar state on
        // the handle.
        switch (kind) {
            case 0:
                boolean scrolled = recyclerView.computeVerticalScrollOffset() > 0;
                StickerPackDetailsActivity activity = (StickerPackDetailsActivity) target;
                View shadowView = activity.shadowView;
                if (shadowView != null) {
                    shadowView.setVisibility(scrolled ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            default: {
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                x0.k_2 handle = (x0.k_2) target;
                int contentHeight = handle.s.computeVerticalScrollRange();
                int viewHeight = handle.r;
                // A bar is off when the content does not exceed the view, or when handle.a is
                // larger than the view. This also guarantees contentHeight > viewHeight before the
                // divisions below.
                boolean verticalScrollbarHidden = handle.a > viewHeight || contentHeight - viewHeight <= 0;
                handle.t = !verticalScrollbarHidden;
                int contentWidth = handle.s.computeHorizontalScrollRange();
                int viewWidth = handle.q;
                boolean horizontalScrollbarHidden = handle.a > viewWidth || contentWidth - viewWidth <= 0;
                handle.u = !horizontalScrollbarHidden;
                if (!handle.t && !handle.u) {
                    // With neither bar needed, g(0) is called only if v is not already 0.
                    if (handle.v != 0) {
                        handle.g(0);
                    }
                } else {
                    if (handle.t) {
                        float viewHeightFloat = (float) viewHeight;
                        // Example: viewHeight 1000, offsetY 500, contentHeight 4000 gives l =
                        // 1000*1000/4000 = 250 and k = min(1000, 1000000/4000) = 250.
                        handle.l = (int) ((viewHeightFloat / 2.0f + offsetY) * viewHeightFloat / contentHeight);
                        handle.k = Math.min(viewHeight, (viewHeight * viewHeight) / contentHeight);
                    }
                    if (handle.u) {
                        float viewWidthFloat = (float) viewWidth;
                        handle.o = (int) ((viewWidthFloat / 2.0f + offsetX) * viewWidthFloat / contentWidth);
                        handle.n = Math.min(viewWidth, (viewWidth * viewWidth) / contentWidth);
                    }
                    int state = handle.v;
                    // g(1) runs only from state 0 or 1; other states are left unchanged.
                    if (state == 0 || state == 1) {
                        handle.g(1);
                    }
                }
                break;
            }
        }
    }
}
