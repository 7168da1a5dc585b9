/*
 * Shows picked media in a RecyclerView grid with an add cell at the end. The item count and the
 * view type both come from comparing the list's size with selectMax. So the add cell sits at
 * position list.size() and disappears once selectMax items are picked. Tapping the add cell calls
 * the listener, and tapping a delete mark removes that entry from the caller's list and redraws.
 * setList must run before the adapter is asked for counts, because they read the list.
 */
package com.ixvera.longdoctor.ui.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.longdoctor.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The picked media as thumbnails, each with a delete mark, followed by an add cell while fewer
 * than selectMax are picked. Deleting removes the item from the list handed in by setList (the
 * caller's own list).
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1, TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private Context mContext;
    private List<LocalMedia> list;
    /**
     * Nine cells of media by default; setSelectMax changes this, and the change shows at the next
     * redraw.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 picked items give 4 cells (3 images plus the add cell), and
        // 9 picked give 9 cells with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last item is the add cell; when the list is full, that
        // position is never requested.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_find_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImage.setImageResource(R.drawable.find_add_image);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivImage.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            ImageUtils.getPic(list.get(position).getPath(), holder.ivImage, mContext, R.mipmap.ic_default_wide);
            holder.ivDel.setVisibility(View.VISIBLE);
            // Holders are reused across both types, so the add-cell click listener is cleared
            // here.
            holder.ivImage.setOnClickListener(null);
            holder.ivDel.setOnClickListener(v -> {
                // The position is read at tap time, not captured at bind time, so it stays correct
                // after earlier deletions have shifted the items.
                int index = holder.getAdapterPosition();
                // Skips taps on a holder that is being removed and indexes past the end of the
                // list.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full redraw also brings back the add cell once the list drops below
                    // selectMax.
                    notifyDataSetChanged();
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_grid_image);
            ivDel = view.findViewById(R.id.iv_grid_del);
        }
    }
}
