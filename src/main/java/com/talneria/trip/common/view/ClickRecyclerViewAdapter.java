/*
 * Base adapter that installs one item click listener on every bound row and reports the row's
 * adapter position. Subclasses implement onCreateViewHolder and the two-argument onBindViewHolder.
 * The payload overload here delegates to that method and then sets the click handler, so a
 * subclass that overrides the payload overload must call super to keep clicks working.
 */
package com.talneria.trip.common.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView.Adapter with an item click listener; subclasses only bind their views.
 */
public abstract class ClickRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * May be null or replaced at any time. Each click reads the current value, so rows bound
     * earlier use the new listener.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A fresh listener replaces the old one on every bind, because holders are reused for
        // different rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so items moved since binding report their
                // current place.
                int curPosition = holder.getAdapterPosition();
                // NO_POSITION means the item was removed or the adapter is mid-update; such clicks
                // are dropped.
                if (mOnItemClickListener != null && curPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, curPosition);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
