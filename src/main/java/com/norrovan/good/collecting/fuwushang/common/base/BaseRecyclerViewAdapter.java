/*
 * Keeps items in one list that every mutator changes in place, then redraws everything with
 * notifyDataSetChanged. The layout resource id also serves as the view type: getItemViewType
 * returns it and onCreateViewHolder inflates whatever id it receives, so rows with different
 * layouts never share holders. Clicks report the holder's position as it stands at click time.
 */
package com.norrovan.good.collecting.fuwushang.common.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter: subclasses give the item layout (getLayoutId) and fill a row (bindItem). A
 * LayoutIdProvider, when set, picks the layout per item instead.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewAdapter.ViewHolder> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolder> {
    protected Context context;
    /**
     * Never null: it starts empty, the constructor keeps this default when given null, and setData
     * swaps null for a new list.
     */
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private LayoutIdProvider<T> layoutIdProvider;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerViewAdapter(Context context, List<T> data) {
        this.context = context;
        // The given list is kept, not copied, so later adds and removes here also change the
        // caller's list; setData makes a copy instead.
        if (data != null) {
            this.data = data;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void bindItem(ViewHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        // For example, a provider that returns layout A for some items and layout B for others
        // yields two view types, and each holder is inflated from its own id.
        return layoutIdProvider != null ? layoutIdProvider.getLayoutId(getItem(position)) : getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        butterknife.ButterKnife.bind(this, holder.itemView);
        // position is the index at bind time; the click handler below reads the live position
        // instead.
        bindItem(holder, getItem(position), position);
        // The listener is attached during binding, so one set after rows are bound reaches them
        // only when they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed, so listeners have to check for it before indexing.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the list with a copy of the given one; null empties it.
     */
    public void setData(List<T> data) {
        this.data = data != null ? new ArrayList<>(data) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        if (more != null) {
            data.addAll(more);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1, as
        // List.remove(int) does.
        data.remove(position);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes only the first item that is equal by equals, and the view is redrawn even when
        // nothing matched.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setLayoutIdProvider(LayoutIdProvider<T> layoutIdProvider) {
        this.layoutIdProvider = layoutIdProvider;
    }

    public interface LayoutIdProvider<T> {
        int getLayoutId(T t);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * rootView is the same object as itemView, kept under a second name for subclasses.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }
}
