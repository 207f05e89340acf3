/*
 * Turns a view click into one of three actions chosen by the action code given at construction.
 * owner and data are untyped, and each branch casts them to the types it expects, so a code paired
 * with the wrong objects fails with ClassCastException on click. Code 0 opens an email chooser,
 * code 1 opens a web address, and any other code hands a pack to an adapter's add listener.
 */
package app.sticker.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.belvodex.stickers.R;
import com.belvodex.stickers.StickerPackInfoActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object data;

    public ActionClickListener(Object ownerInstance, int actionType, Object actionData) {
        this.action = actionType;
        this.owner = ownerInstance;
        this.data = actionData;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                StickerPackInfoActivity activity = (StickerPackInfoActivity) owner;
                String email = (String) data;
                // The address goes both into the mailto URI and, as a one-element array, into
                // EXTRA_EMAIL for apps that read recipients from the extra.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.info_send_email_to_chooser_title)));
                break;
            }
            case 1: {
                Context context = (StickerPackInfoActivity) owner;
                Uri uri = Uri.parse((String) data);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Launched directly, with no chooser, unlike case 0. A website that no app opens
                // shows a toast instead of crashing.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.cannot_open_website, Toast.LENGTH_LONG).show();
                }
                break;
            }
            // Any code other than 0 or 1 lands here; StickerPackAdapter uses 2 for its add button,
            // so that click reaches the adapter's PackAddListener.
            default: {
                StickerPackAdapter adapter = (StickerPackAdapter) owner;
                StickerPack pack = (StickerPack) data;
                adapter.listener.addPack(pack);
                break;
            }
        }
    }
}
