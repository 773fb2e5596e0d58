// Stand-in for the maker's private library (com.chanpay.library.adapter.SimpleCommonRecyclerAdapter), not served by any registry.
// Inflates one data-binding layout per row and binds the row's item to the given BR variable id.
package com.chanpay.library.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SimpleCommonRecyclerAdapter<T> extends CommonRecyclerAdapter<T> {
    private final int layoutId;
    private final int variableId;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SimpleCommonRecyclerAdapter(int layoutId, int variableId) {
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        ViewHolder holder = new ViewHolder(binding);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getBinding().setVariable(variableId, getItem(position));
        holder.getBinding().executePendingBindings();
    }
}
