/*
 * A generic RecyclerView adapter that owns the item list and the click wiring, leaving the row
 * layout, holder creation and per-row filling to subclasses. onCreateViewHolder inflates
 * getLayoutId and passes the view to initViewHolder. onBindViewHolder attaches click and
 * long-click handlers for the row's item, then calls updateHolder. setItems replaces the whole
 * list and refreshes every row.
 */
package com.bradania.nanopoolviewer.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * View type that collapses a row to zero size. getItemViewType is not overridden here, so a
     * row gets this type only if a subclass returns it.
     */
    protected static final int TYPE_HIDE = 5000;


    protected List<T> mItems = new ArrayList<>();
    protected IOnItemClickListener<T> mClickListener;
    protected IOnItemClickListener<T> mLongClickListener;
    protected IOnInnerItemClickListener<T> mInnerClickListener;

    @NonNull
    protected abstract VH initViewHolder(View itemView);

    protected abstract int getLayoutId();

    protected abstract void updateHolder(VH holder, T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // A hidden row is still inflated but given 0×0 params, so it takes no space.
        if (viewType == TYPE_HIDE) {
            view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } else {
            // A zero width from the layout is replaced with full width and content height.
            if (view.getLayoutParams().width == 0) {
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return initViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final T item = mItems.get(position);
        // Handlers are attached again on every bind because holders are reused for other items.
        // The listener fields are read at click time, so a listener set later still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) mClickListener.onClick(item);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed when no listener is set.
                if (mLongClickListener == null) {
                    return false;
                } else {
                    mLongClickListener.onClick(item);
                    return true;
                }
            }
        });
        updateHolder(holder, item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Copies the given items into the adapter's own list, and null just empties it. Every row is
     * then bound again.
     */
    public void setItems(List<T> items) {
        this.mItems.clear();
        if (items != null) {
            this.mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IOnItemClickListener<T> clickListener) {
        this.mClickListener = clickListener;
    }

    public void setLongClickListener(IOnItemClickListener<T> longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    public void setInnerClickListener(IOnInnerItemClickListener<T> innerItemClickListener) {
        this.mInnerClickListener = innerItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the subclass view fields before updateHolder ever runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
