package app.sticker.ui;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import util.PackageUtils;

/**
 * Handles a dialog button; mode picks the action. Mode 0 calls host.dismiss(); any other
 * mode opens a store page chosen by which of the two packages is installed.
 */
public final class WhatsAppDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final StoreLinkDialogFragment host;

    public WhatsAppDialogClickListener(StoreLinkDialogFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The clicked button index is ignored, so each instance always takes the same branch.
        switch (mode) {
            case 0:
                host.dismiss();
                break;
            default:
                // When host.getActivity() returns null, nothing is opened.
                if (host.getActivity() != null) {
                    PackageManager packageManager = host.getActivity().getPackageManager();
                    boolean hasWhatsApp = PackageUtils.isPackageInstalled(packageManager, "com.whatsapp");
                    boolean hasWhatsAppBusiness = PackageUtils.isPackageInstalled(packageManager, "com.whatsapp.w4b");
                    // Both apps installed: open the developer page instead of a single listing
                    if (hasWhatsApp && hasWhatsAppBusiness) {
                        host.openStorePage("https://play.google.com/store/apps/developer?id=WhatsApp+Inc.");
                        break;
                    } else if (hasWhatsApp) {
                        host.openStorePage("http://play.google.com/store/apps/details?id=com.whatsapp");
                        break;
                    } else {
                        // Neither package is installed, so no store page is opened.
                        if (!hasWhatsAppBusiness) {
                            return;
                        }
                        host.openStorePage("http://play.google.com/store/apps/details?id=com.whatsapp.w4b");
                        break;
                    }
                }
                break;
        }
    }
}
