/*
 * Sends a sticker pack to the apps installed under the package names com.whatsapp and
 * com.whatsapp.w4b by firing their ENABLE_STICKER_PACK intent with the pack id, the app's sticker
 * content provider authority and the pack name. addPack first requires that at least one of the
 * two packages is installed. It then asks PackageUtils whether the pack is already added to each,
 * and picks a target from those two answers. Launches report back to the fragment under
 * StickerPackDetailsActivity.ADD_PACK, and every failure path ends in the same error toast, some
 * after logging.
 */
package app.sticker.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.belvodex.stickers.R;
import com.belvodex.stickers.StickerPackDetailsActivity;

import util.PackageUtils;

public final class AddToWhatsAppListener implements PackAddListener {
    /**
     * The fragment that launches the intents and receives their results; its context field is
     * overwritten on each addPack call.
     */
    public final AddPackFragment fragment;

    public AddToWhatsAppListener(AddPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void addPack(StickerPack stickerPack) {
        String identifier = stickerPack.identifier;
        // Refreshed from getContext() on every call, so the toasts below use the fragment's
        // current context.
        Context ctx = fragment.context = fragment.getContext();
        boolean whatsapp = false;
        boolean whatsappBusiness = false;
        try {
            // Either package being installed is enough to continue; if neither is, control falls
            // through to the error toast after this block.
            if (PackageUtils.isPackageInstalled(ctx.getPackageManager(), "com.whatsapp") || PackageUtils.isPackageInstalled(fragment.context.getPackageManager(), "com.whatsapp.w4b")) {
                whatsapp = PackageUtils.isStickerPackAdded(fragment.context, identifier, "com.whatsapp");
                whatsappBusiness = PackageUtils.isStickerPackAdded(fragment.context, identifier, "com.whatsapp.w4b");
                final String stickerPackName = stickerPack.name;
                try {
                    Toast toast;
                    // Not added to either app: the user picks the target through a chooser. All
                    // three launch branches use request code ADD_PACK.
                    if (!whatsapp && !whatsappBusiness) {
                        Intent intent = new Intent();
                        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                        intent.putExtra("sticker_pack_id", identifier);
                        intent.putExtra("sticker_pack_authority", "com.belvodex.stickers.stickercontentprovider");
                        intent.putExtra("sticker_pack_name", stickerPackName);
                        try {
                            fragment.startActivityForResult(Intent.createChooser(intent, fragment.requireActivity().getResources().getString(R.string.wa_add_sticker_chooser_message)), StickerPackDetailsActivity.ADD_PACK);
                        } catch (final ActivityNotFoundException unused) {
                             Toast.makeText(fragment.context, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
                        }
                    } else if (!whatsapp) {
                        final Intent intent = new Intent();
                        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                        intent.putExtra("sticker_pack_id", identifier);
                        intent.putExtra("sticker_pack_authority", "com.belvodex.stickers.stickercontentprovider");
                        intent.putExtra("sticker_pack_name", stickerPackName);
                        intent.setPackage("com.whatsapp");
                        try {
                            fragment.startActivityForResult(intent, StickerPackDetailsActivity.ADD_PACK);
                        } catch (final ActivityNotFoundException unused) {
                            toast = Toast.makeText(fragment.context, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else if (!whatsappBusiness) {
                        final Intent intent = new Intent();
                        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                        intent.putExtra("sticker_pack_id", identifier);
                        intent.putExtra("sticker_pack_authority", "com.belvodex.stickers.stickercontentprovider");
                        intent.putExtra("sticker_pack_name", stickerPackName);
                        intent.setPackage("com.whatsapp.w4b");
                        try {
                            fragment.startActivityForResult(intent, StickerPackDetailsActivity.ADD_PACK);
                        } catch (final ActivityNotFoundException unused) {
                             toast = Toast.makeText(fragment.context, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG);
                             toast.show();
                        }
                    } else {
                         Toast.makeText(fragment.context, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
                    }
                } catch (final Exception error) {
                    Log.e("AddStickerPackActivity", "error adding sticker pack to WhatsApp", error);
                    Toast.makeText(fragment.context, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
                }
                // Returns so the toast below runs only when neither package was found.
                return;
            }
            Toast.makeText(fragment.context, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        } catch (final Exception e) {
            Log.e("AddStickerPackActivity", "error adding sticker pack to WhatsApp", e);
            Toast.makeText(fragment.context, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
        }

    }
}
