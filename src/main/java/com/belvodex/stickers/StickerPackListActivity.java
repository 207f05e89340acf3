/*
 * Screen listing packs. onCreate takes the list from the Intent, attaches a viewless
 * AddPackFragment so WhatsApp's add results come back to it, and builds the adapter with an
 * AddToWhatsAppListener tied to that fragment. Every onResume hands all the packs to a fresh
 * StickerLoadTask, so rows reflect packs added in WhatsApp while the user was away.
 */
package com.belvodex.stickers;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.ui.AddPackFragment;
import app.sticker.ui.AddToWhatsAppListener;
import app.sticker.ui.NavigationActivity;
import app.sticker.ui.StickerLoadTask;
import app.sticker.ui.StickerPack;
import app.sticker.ui.StickerPackAdapter;

import java.util.ArrayList;

/**
 * Lists the packs handed in as extra sticker_pack_list; their added flags refresh on resume.
 */
public class StickerPackListActivity extends NavigationActivity {
    public StickerPackAdapter packAdapter;
    public ArrayList<StickerPack> stickerPacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_pack_list_activity);
        // The Intent must carry this list; onResume reads it as well, so a missing extra fails
        // there too.
        stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        AddPackFragment addPackFragment = new AddPackFragment();
        // commitNow attaches the fragment at once, before any row's add button can use it.
        getSupportFragmentManager().beginTransaction().add(addPackFragment, "add_pack").commitNow();
        packAdapter = new StickerPackAdapter(stickerPacks, new AddToWhatsAppListener(addPackFragment));
        RecyclerView packList = findViewById(R.id.sticker_pack_list);
        packList.setLayoutManager(new LinearLayoutManager(this));
        packList.setAdapter(packAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The zero-length array only gives the type; toArray allocates one of the right size, so
        // the task receives every pack.
        new StickerLoadTask(this).execute(stickerPacks.toArray(new StickerPack[0]));
    }
}
