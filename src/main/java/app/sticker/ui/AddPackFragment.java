/*
 * Fragment without a view that receives the result of WhatsApp's add request and answers a
 * cancelled add by offering the store dialog.
 */
package app.sticker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belvodex.stickers.StickerPackDetailsActivity;

/**
 * The fragment that AddToWhatsAppListener starts WhatsApp's add flow from: it holds the context
 * that the flow caches, and shows StoreLinkDialogFragment when the add request (200) comes back
 * without the pack added. The list and details screens add one without a view.
 */
public class AddPackFragment extends Fragment {
    /**
     * Not set in this class; any code that reads it must assign it first.
     */
    public Context context;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result of request 200 counts as a pack not added; an OK result, or any
        // other request code, leaves only super's handling.
        if (requestCode == StickerPackDetailsActivity.ADD_PACK && resultCode == Activity.RESULT_CANCELED) {
            // The dialog goes through the parent manager, meaning the hosting activity's, because
            // this fragment has no view to anchor it.
            new StoreLinkDialogFragment().show(getParentFragmentManager(), "sticker_pack_not_added");
        }
    }
}
