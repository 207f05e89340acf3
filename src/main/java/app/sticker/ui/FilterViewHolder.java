/*
 * Holds a filter chip's root view, which FilterAdapter styles and makes clickable, and its
 * filter_label text view, looked up once per holder.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.TextView;

import com.belvodex.stickers.R;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final TextView label;

    public FilterViewHolder(View view) {
        super(view);
        this.view = view;
        label = view.findViewById(R.id.filter_label);
    }
}
