/*
 * Dialog fragment that prompts for an update and offers two buttons. OK uses
 * WhatsAppDialogClickListener mode 0 to dismiss, and the other button uses mode 1, which calls
 * back into openStorePage with a URL. openStorePage sends a view intent limited to a single
 * package and shows a toast when nothing can handle it.
 */
package app.sticker.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belvodex.stickers.R;

public final class StoreLinkDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(dialogBuilder.getContext().getText(R.string.add_pack_fail_prompt_update_whatsapp));
        // Being cancelable lets back or a tap outside close the dialog without either button.
        dialogBuilder.setCancelable(true);
        WhatsAppDialogClickListener okListener = new WhatsAppDialogClickListener(this, 0);
        CharSequence okText = dialogBuilder.getContext().getText(android.R.string.ok);
        dialogBuilder.setPositiveButton(okText, okListener);
        WhatsAppDialogClickListener storeListener = new WhatsAppDialogClickListener(this, 1);
        CharSequence storeText = dialogBuilder.getContext().getText(R.string.add_pack_fail_prompt_update_play_link);
        // The store link is set as the negative button, so it sits apart from OK.
        dialogBuilder.setNegativeButton(storeText, storeListener);
        return dialogBuilder.create();
    }

    public final void openStorePage(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // The view intent is limited to the com.android.vending package. If no activity handles
        // it, the ActivityNotFoundException is caught and a long toast is shown.
        intent.setPackage("com.android.vending");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.cannot_find_play_store, Toast.LENGTH_LONG).show();
        }
    }
}
