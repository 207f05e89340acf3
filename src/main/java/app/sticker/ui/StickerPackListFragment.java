/*
 * Hosts the pack list and the category filter row. onCreateView takes the packs from
 * HomeActivity.stickerPacks, shows them all and builds the filter labels; FilterClickListener
 * later replaces filteredPacks and the static packAdapter. onResume starts a StickerLoadTask over
 * the packs currently shown and onPause cancels it. Both adapters are static, so every instance of
 * this fragment shares them, and each view creation reassigns them.
 */
package app.sticker.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvodex.stickers.HomeActivity;
import com.belvodex.stickers.R;

import java.util.ArrayList;
import java.util.List;

public class StickerPackListFragment extends AddPackFragment {
    /**
     * Replaced by FilterClickListener on each filter click, so it points at the adapter set by the
     * latest view creation or filter click.
     */
    public static StickerPackAdapter packAdapter;
    public static FilterAdapter filterAdapter;
    /**
     * Null until the first filter click; after an "all" click it is the same list object as
     * allPacks.
     */
    public ArrayList filteredPacks;
    public StickerLoadTask loadTask;
    public ArrayList allPacks;
    public RecyclerView packRecycler;
    public RecyclerView filterRecycler;
    /**
     * Reused for both lists: after onCreateView it holds the filter row's horizontal manager, not
     * the pack list's.
     */
    public LinearLayoutManager layoutManager;
    /**
     * filterListener is never asked to add a pack: FilterClickListener only uses it to reach this
     * fragment.
     */
    public final AddToWhatsAppListener addListener = new AddToWhatsAppListener(this);
    public final AddToWhatsAppListener filterListener = new AddToWhatsAppListener(this);

    @Override
    public final void onPause() {
        super.onPause();
        // Skips a task that is missing or already cancelled.
        if (loadTask != null && !loadTask.isCancelled()) {
            this.loadTask.cancel(true);
        }
    }

    /**
     * Starts a new load on every call. It loads the filtered packs when a filter produced any,
     * otherwise all packs, so an empty filter result falls back to the full list. allPacks is only
     * assigned in onCreateView.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadTask = new StickerLoadTask((HomeActivity) getActivity(), 2);
        if (filteredPacks != null && !filteredPacks.isEmpty()) {
            loadTask.execute((StickerPack[]) this.filteredPacks.toArray(new StickerPack[0]));
        } else {
            loadTask.execute((StickerPack[]) allPacks.toArray(new StickerPack[0]));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_sticker_packs_list, viewGroup, false);
        packRecycler = view.findViewById(R.id.sticker_pack_list);
        filterRecycler = view.findViewById(R.id.filter_list);
        allPacks = HomeActivity.stickerPacks;
        packAdapter = new StickerPackAdapter(allPacks, addListener);
        packRecycler.setAdapter(packAdapter);
        this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(packRecycler.getContext(), this.layoutManager.getOrientation());
        Drawable dividerDrawable = ContextCompat.getDrawable(this.getActivity(), R.drawable.divider);
        // A missing divider drawable aborts view creation with IllegalArgumentException instead of
        // showing the list without dividers.
        if (dividerDrawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        } else {
            dividerItemDecoration.setDrawable(dividerDrawable);
            packRecycler.addItemDecoration(dividerItemDecoration);
            packRecycler.setLayoutManager(this.layoutManager);
            // Labels start with "all", then each distinct category in first-seen order: categories
            // funny, love, funny give all, funny, love. contains is case-sensitive, so "Love" and
            // "love" become separate chips.
            ArrayList filterList = new ArrayList();
            filterList.add("all");
            for (StickerPack element : (List<StickerPack>) allPacks) {
                if (!filterList.contains(element.category)) {
                    filterList.add(element.category);
                }
            }
            filterAdapter = new FilterAdapter(filterList, filterListener);
            filterRecycler.setAdapter(filterAdapter);
            // A new manager is created since one LayoutManager cannot be attached to two
            // RecyclerViews; it is set horizontal so the chips scroll sideways, and the divider
            // below takes that orientation.
            this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            DividerItemDecoration bottomDividerItemDecoration = new DividerItemDecoration(filterRecycler.getContext(), this.layoutManager.getOrientation());
            Drawable divider = ContextCompat.getDrawable(this.getActivity(), R.drawable.divider);
            if (divider == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            } else {
                bottomDividerItemDecoration.setDrawable(divider);
                filterRecycler.addItemDecoration(bottomDividerItemDecoration);
                filterRecycler.setLayoutManager(this.layoutManager);
                return view;
            }
        }
    }
}
