/*
 * Base for list adapters: it holds the list given to setData, reports its size as the item count,
 * and routes each bind to the holder's onBindView. Holders are inner classes, so they build
 * themselves from the adapter's context and attached RecyclerView and reach the list through
 * getData.
 */
package com.cloud.cat.gaming.common;

import butterknife.ButterKnife;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;


/**
 * RecyclerView adapter over a list; each holder inflates its own layout and binds one position.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter<T>.BaseViewHolder> {

    private final Context context;
    private List<T> data;
    /**
     * Null until onAttachedToRecyclerView; holders created before that inflate with no parent.
     */
    private RecyclerView recyclerView;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<T> data) {
        // The list is kept by reference, so later edits to it show only after a notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any setData.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBindView(position);
    }

    /**
     * A partial update (payloads from notifyItemChanged) goes to onBindView(position, payloads).
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.onBindView(position, payloads);
        }
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(int layoutId) {
            // Inflated against the list so the layout keeps its own row size.
            super(LayoutInflater.from(context).inflate(layoutId, recyclerView, false));
            // ButterKnife fills the holder's bound fields from the inflated row; itemView must
            // exist first, which is why this follows super().
            ButterKnife.bind(this, itemView);
        }

        public abstract void onBindView(int position);

        public void onBindView(int position, List payloads) {
            // By default a payload update redoes the full bind; a holder can override this to
            // apply only the change.
            onBindView(position);
        }
    }
}
