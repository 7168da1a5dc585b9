/*
 * Keeps the items in one list that the adapter owns. appendToList, refreshList and clear change
 * that list and call notifyDataSetChanged, and getItemCount and getItem read it. The RecyclerView
 * callbacks for creating and binding holders go straight to the two abstract methods.
 */
package com.ixvera.longdoctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one live list of items. Subclasses make and fill their holders and wire
 * their own clicks to mOnItemClickListener.
 */
public abstract class AFinalRecyclerViewAdapter<T, VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected LayoutInflater m_Inflater;
    protected Context m_Context;
    /**
     * Stays null when the adapter is built from a context that is not an activity.
     */
    protected Activity m_Activity;
    protected OnItemClickListener<T> mOnItemClickListener;
    private final List<T> mList = new ArrayList<>();

    public AFinalRecyclerViewAdapter(Context context) {
        m_Context = context;
        m_Inflater = LayoutInflater.from(context);
        if (context instanceof Activity) {
            m_Activity = (Activity) context;
        }
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position);

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        onBindCustomerViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size-1.
        return mList.get(position);
    }

    /**
     * The backing list itself: changes made to it show after notifyDataSetChanged.
     */
    public List<T> getList() {
        return mList;
    }

    public void appendToList(List<T> list) {
        if (list == null) {
            return;
        }
        // notifyDataSetChanged rebinds every row, not only the appended ones.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the items with a copy of list; null empties the adapter.
     */
    public void refreshList(List<T> list) {
        // Copies first: if list is the backing list from getList, clearing before copying would
        // lose every item.
        List<T> items = list == null ? new ArrayList<>() : new ArrayList<>(list);
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Implementers must provide both methods; one that ignores long clicks leaves onItemLongClick
     * empty.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);

        void onItemLongClick(View view, int position, T item);
    }
}
