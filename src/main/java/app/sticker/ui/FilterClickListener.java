/*
 * Applies a category filter when a chip is clicked: rebuilds the fragment's filteredPacks from
 * allPacks, installs a new StickerPackAdapter for them, refreshes the chips and records the
 * clicked position. The fragment is reached through the filter adapter's listener, which must have
 * been created with a StickerPackListFragment.
 */
package app.sticker.ui;

import android.view.View;

import java.util.ArrayList;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final String category;
    public final int position;

    public FilterClickListener(FilterAdapter filterAdapter, String filterLabel, int idx) {
        this.adapter = filterAdapter;
        this.category = filterLabel;
        this.position = idx;
    }

    @Override
    public final void onClick(View v) {
        StickerPackListFragment fragment = (StickerPackListFragment) adapter.listener.fragment;
        fragment.filteredPacks = new ArrayList();
        // "all" in any case skips filtering and makes filteredPacks the same list object as
        // allPacks; other chips match case-insensitively, so "Funny" keeps packs in "funny".
        if (category.equalsIgnoreCase("all")) {
            fragment.filteredPacks = fragment.allPacks;
        } else {
            for (StickerPack pack : (ArrayList<StickerPack>) fragment.allPacks) {
                if (pack.category.equalsIgnoreCase(category)) {
                    fragment.filteredPacks.add(pack);
                }
            }
        }
        StickerPackListFragment.packAdapter = new StickerPackAdapter(fragment.filteredPacks, fragment.addListener);
        fragment.packRecycler.setAdapter(StickerPackListFragment.packAdapter);
        StickerPackListFragment.filterAdapter.notifyDataSetChanged();
        adapter.selectedIndex = Integer.valueOf(this.position);
    }
}
