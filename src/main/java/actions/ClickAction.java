/*
 * Click listener for the pack list rows that opens StickerPackDetailsActivity on the pack held in
 * data and asks that screen to show its up button.
 */
package actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.sticker.ui.StickerPack;

import com.belvodex.stickers.StickerPackDetailsActivity;

/**
 * Row click of the pack lists (action 4): opens the details of the pack in data, with the up
 * button.
 */
public final class ClickAction implements View.OnClickListener {
    public final int action;
    public final Object data;

    public ClickAction(int actionType, Object actionData) {
        this.action = actionType;
        this.data = actionData;
    }

    @Override
    public final void onClick(View v) {
        // The activity starts from the tapped view's own context, so it opens on top of whichever
        // screen holds the row.
        Context context = v.getContext();
        Intent intent = new Intent(context, StickerPackDetailsActivity.class);
        intent.putExtra("show_up_button", true);
        // data must be a StickerPack here, or the click throws ClassCastException; the details
        // screen reads the pack back from this extra.
        intent.putExtra("sticker_pack", (StickerPack) data);
        context.startActivity(intent);
    }
}
