/*
 * Shows a pack's publisher contact details, with each field getting a tap action of its own.
 */
package com.belvodex.stickers;

import android.os.Bundle;
import android.widget.TextView;

import app.sticker.ui.ActionClickListener;
import app.sticker.ui.NavigationActivity;
import app.sticker.ui.StickerPack;

/**
 * The publisher's e-mail and website of one pack (extra sticker_pack); a tap mails or opens them.
 */
public class StickerPackInfoActivity extends NavigationActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_pack_info_activity);
        // The Intent must carry the pack; without it the text lookups below fail.
        StickerPack pack = getIntent().getParcelableExtra("sticker_pack");
        TextView email = findViewById(R.id.publisher_email);
        email.setText(pack.publisherEmail);
        // Kind 0 is given to the e-mail field and kind 1 to the website field, each with its own
        // text.
        email.setOnClickListener(new ActionClickListener(this, 0, pack.publisherEmail));
        TextView website = findViewById(R.id.publisher_website);
        website.setText(pack.publisherWebsite);
        website.setOnClickListener(new ActionClickListener(this, 1, pack.publisherWebsite));
    }
}
