/*
 * Shows a fixed table of rows in a RecyclerView: each Object[] row gives a label at index 1 and a
 * drawable resource id at index 2, which are bound into the item_mine layout. A tap passes the
 * view, the position and the whole row to the listener set through setOnItemClickListener. Indexes
 * 0 and 3 are not read here; they reach the listener untouched.
 */
package com.ixvera.longdoctor.ui.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.longdoctor.R;

/**
 * The rows of the mine tab. Each row is {key, label, icon, target Activity}; a tap hands the row
 * back to the listener.
 */
public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> {
    private final Activity mActivity;
    /**
     * Held as given, not copied; getItemCount reads its length on every call.
     */
    private final Object[][] mRows;
    private OnItemClickListener mOnItemClickListener;

    public MineAdapter(Activity activity, Object[][] rows) {
        mActivity = activity;
        mRows = rows;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object[] row = mRows[position];
        // These casts throw ClassCastException unless index 1 holds a String and index 2 an
        // Integer resource id.
        holder.tvName.setText((String) row[1]);
        holder.ivIcon.setImageResource((Integer) row[2]);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still gets the tap; with
            // none set, a tap does nothing.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position, row);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_item_mine_icon);
            tvName = view.findViewById(R.id.tv_item_mine_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int type, Object[] object);
    }
}
