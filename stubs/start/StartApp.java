package start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvodex.stickers.Device;
import com.belvodex.stickers.EntryActivity;
import com.belvodex.stickers.HomeActivity;
import com.belvodex.stickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import whatsapp.WhatsAppStub;

/**
 * The app's start, with Robolectric as the device (README: mvn -q test -Dtest=StartApp). Starts
 * each launcher activity as Android would (the Application first), lets the loading finish,
 * follows the screens it opens (the first pack's row on the list) and prints the texts each one shows. The stand-in WhatsApp is
 * installed without packs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Device.setUp();
        WhatsAppStub.install("com.whatsapp");
        Activity entry = show(Device.start(EntryActivity.class, null));
        Activity list = show(Device.follow(entry));
        ((ViewGroup) list.findViewById(R.id.sticker_pack_list)).getChildAt(0).performClick();
        show(Device.follow(list));
        show(Device.start(HomeActivity.class, null));
    }

    private static Activity show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
