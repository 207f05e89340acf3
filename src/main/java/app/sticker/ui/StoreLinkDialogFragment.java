package app.sticker.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import compat.AlertParams;
import dialogs.DialogBuilder;

/**
 * Dialog with an OK button (listener mode 0) and a second button (listener mode 1).
 */
public final class StoreLinkDialogFragment extends androidx.fragment.app.o_2 {
    @Override
    public final Dialog R() {
        DialogBuilder dialogBuilder = new DialogBuilder(h());
        AlertParams alertParams = (AlertParams) dialogBuilder.params;
        alertParams.message = alertParams.context.getText(2131951646);
        // Being cancelable, the dialog can close without either listener running.
        alertParams.cancelable = true;
        StoreDialogClickListener okListener = new StoreDialogClickListener(this, 0);
        CharSequence text = alertParams.context.getText(android.R.string.ok);
        alertParams.positiveButtonText = text;
        alertParams.positiveButtonListener = okListener;
        StoreDialogClickListener storeListener = new StoreDialogClickListener(this, 1);
        CharSequence text2 = alertParams.context.getText(2131951645);
        alertParams.negativeButtonText = text2;
        alertParams.negativeButtonListener = storeListener;
        return dialogBuilder.create();
    }

    public final void openStorePage(String str) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(str));
        // The view intent is limited to the com.android.vending package. If no activity handles
        // it, the ActivityNotFoundException is caught and a long toast is shown (1 is
        // Toast.LENGTH_LONG).
        intent.setPackage("com.android.vending");
        try {
            O(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(h(), 2131951664, 1).show();
        }
    }
}
