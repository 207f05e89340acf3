/*
 * Screen for a single pack. onCreate reads the pack from the Intent, fills the header and a
 * three-column sticker grid, attaches a viewless AddPackFragment, and wires the add button to
 * AddToWhatsAppListener through that fragment so WhatsApp's result comes back to it. Each onResume
 * starts a StickerLoadTask on the pack, which is how the added state stays current after the user
 * returns from WhatsApp.
 */
package com.belvodex.stickers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.ui.AddPackFragment;
import app.sticker.ui.AddToWhatsAppListener;
import app.sticker.ui.NavigationActivity;
import app.sticker.ui.ScrollHandler;
import app.sticker.ui.StickerImageAdapter;
import app.sticker.ui.StickerLoadTask;
import app.sticker.ui.StickerPack;

import com.facebook.drawee.view.SimpleDraweeView;

import loader.StickerPackLoader;

/**
 * One pack (extra sticker_pack): its name, tray and stickers in a grid of three, the add button or
 * the added label and icon, and a way to the info screen. Up shows per extra show_up_button.
 */
public class StickerPackDetailsActivity extends NavigationActivity {
    /**
     * Request code of WhatsApp's add flow.
     */
    public static final int ADD_PACK = 200;
    /**
     * Set once in onCreate from the Intent; the click handlers read this field when they fire.
     */
    public StickerPack stickerPack;
    /**
     * Public so that code holding this activity can reach the views, as the tests do with
     * addButton.
     */
    public View addButton;
    public View addedLabel;
    public View addedIcon;
    public View shadowView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_pack_details_activity);
        // The Intent must carry the pack; without it the name and tray lookups below fail.
        stickerPack = getIntent().getParcelableExtra("sticker_pack");
        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("show_up_button", false));
        ((TextView) findViewById(R.id.pack_name)).setText(stickerPack.name);
        ((SimpleDraweeView) findViewById(R.id.tray_image)).setImageURI(
                StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile));
        addButton = findViewById(R.id.add_to_whatsapp_button);
        addedLabel = findViewById(R.id.added_label);
        addedIcon = findViewById(R.id.added_icon);
        shadowView = findViewById(R.id.shadow);
        RecyclerView stickerGrid = findViewById(R.id.sticker_list);
        // Three stickers per row.
        stickerGrid.setLayoutManager(new GridLayoutManager(this, 3));
        stickerGrid.setAdapter(new StickerImageAdapter(getLayoutInflater(), stickerPack));
        stickerGrid.addOnScrollListener(new ScrollHandler(0, this));
        AddPackFragment addPackFragment = new AddPackFragment();
        // commitNow attaches the fragment before onCreate returns, so it is already attached when
        // the listener first starts the add flow through it.
        getSupportFragmentManager().beginTransaction().add(addPackFragment, "add_pack").commitNow();
        AddToWhatsAppListener addListener = new AddToWhatsAppListener(addPackFragment);
        // The lambda reads stickerPack when it runs rather than capturing a copy at creation.
        addButton.setOnClickListener(v -> addListener.addPack(stickerPack));
        // The info screen receives the same pack under the same extra key that this screen reads.
        findViewById(R.id.pack_info).setOnClickListener(v -> startActivity(
                new Intent(this, StickerPackInfoActivity.class).putExtra("sticker_pack", stickerPack)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task each time, because an AsyncTask runs only once; running on every resume
        // refreshes the pack after WhatsApp's add flow returns here.
        new StickerLoadTask(this).execute(new StickerPack[]{stickerPack});
    }
}
