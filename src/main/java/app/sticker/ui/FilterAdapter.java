/*
 * Shows the category labels as a row of selectable chips. The label at selectedIndex gets the
 * selected background and primary colour, the rest the plain background and hint colour. Each
 * bound chip gets a FilterClickListener carrying its label and position, which is how a click
 * reaches the pack list and moves the selection.
 */
package app.sticker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvodex.stickers.R;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterAdapter extends RecyclerView.Adapter {
    public Context context;
    public final List items;
    public final AddToWhatsAppListener listener;
    /**
     * Starts at 0, the position where StickerPackListFragment puts the "all" label, so that chip
     * is highlighted first.
     */
    public Integer selectedIndex;

    public FilterAdapter(ArrayList labels, AddToWhatsAppListener addToWhatsAppListener) {
        selectedIndex = 0;
        items = labels;
        listener = addToWhatsAppListener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterVH = (FilterViewHolder) holder;
        String item = (String) items.get(position);
        TextView labelView = filterVH.label;
        labelView.setText(item);
        int selected = selectedIndex;
        View viewRoot = filterVH.view;
        // Both branches set background and text colour because holders are recycled; a chip bound
        // earlier as selected would otherwise keep its highlight.
        if (selected == position) {
            viewRoot.setBackgroundResource(R.drawable.filter_selected_background);
            labelView.setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
        } else {
            viewRoot.setBackgroundResource(R.drawable.filter_background);
            labelView.setTextColor(ContextCompat.getColor(context, R.color.colorHint));
        }
        viewRoot.setOnClickListener(new FilterClickListener(this, item, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Captured here and read in onBindViewHolder, so binding relies on creation having run first.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, viewGroup, false);
        return new FilterViewHolder(view);
    }
}
