// Stand-in for the maker's private library (com.chanpay.library.adapter.CommonRecyclerAdapter), not served by any registry.
// A RecyclerView adapter over a list of items whose rows are data-binding layouts.
package com.chanpay.library.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.ViewHolder> {
    private List<T> rows = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public List<T> getData() {
        return rows;
    }

    /** Replaces the items. */
    public void setData(List<T> items) {
        rows = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    /** Appends the items. */
    public void addData(List<T> items) {
        rows.addAll(items);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        addData(items);
    }

    public void clear() {
        rows.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return rows.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
