/*
 * A recycler adapter that keeps the row data itself. Each row is split into a RecyclerView holder
 * and an ItemHolder that draws it, and createHolder makes a new ItemHolder per row. Every mutating
 * method except removeItem calls notifyDataSetChanged, and one optional click listener receives
 * the row's current position.
 */
package mf.tingshu.xs.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mf.tingshu.xs.ui.adapter.ItemHolder;

/**
 * A list of T shown through the ItemHolder that createHolder gives for each row. The list is
 * the adapter's own copy: setting or adding items copies them in.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.RowHolder<T>> {

    /**
     * getItems and getData return this live list, so edits made through them skip notification.
     */
    private final List<T> items = new ArrayList<>();
    private OnItemClickListener listener;

    protected abstract ItemHolder<T> createHolder(int viewType);

    @Override
    public RowHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder<T> holder = createHolder(viewType);
        View view = holder.createView(parent);
        // initViews runs after createView because it looks up views in the view that was just
        // created.
        holder.initViews();
        return new RowHolder<>(view, holder);
    }

    @Override
    public void onBindViewHolder(RowHolder<T> rowHolder, int position) {
        rowHolder.holder.bindData(items.get(position), position);
        // The listener field and the adapter position are both read at click time, so a listener
        // set later, or rows shifted by inserts, still report correctly.
        rowHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view, rowHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public void onViewRecycled(RowHolder<T> rowHolder) {
        // The position may be RecyclerView.NO_POSITION (-1) when the row no longer maps to an
        // item.
        rowHolder.holder.onViewRecycled(rowHolder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getData() {
        return items;
    }

    public int getDataSize() {
        return items.size();
    }

    /**
     * Replaces all items.
     */
    public void refreshItems(List<T> list) {
        // A null list makes addAll throw after the old items have already been cleared.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        refreshItems(list);
    }

    public void setItems(List<T> list) {
        refreshItems(list);
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(T item) {
        addItem(item);
    }

    public void insertItem(int position, T item) {
        // position must be in 0..size; inserting x at 0 in [a, b] gives [x, a, b].
        items.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * Removes the item without notifying; callers notify the removal themselves.
     */
    public void removeItem(T item) {
        // Only the first element equal to item is removed; an absent item changes nothing.
        items.remove(item);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class RowHolder<T> extends RecyclerView.ViewHolder {

        final ItemHolder<T> holder;

        RowHolder(View itemView, ItemHolder<T> holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
