/*
 * Fills each row of a user list with an avatar, a nickname and a follow button, and reports taps
 * on that button to the item listener with the row's position and item. The button's text and
 * selected state come from showFollow, which FansAdapter overrides. The rest of the row is the
 * same for both lists.
 */
package com.ixvera.longdoctor.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.mine.bean.AttentionOrFansBean;

/**
 * 我的关注: the followed users, each with its follow button tv_attention.
 */
public class AttentionAdapter extends AFinalRecyclerViewAdapter<AttentionOrFansBean.AttentionOrFans, AttentionAdapter.ViewHolder> {
    public AttentionAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, so the RecyclerView adds the row itself.
        return new ViewHolder(m_Inflater.inflate(R.layout.item_attention_fans, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    /** The follow button of a row: here always a followed user. */
    protected void showFollow(TextView tvAttention, AttentionOrFansBean.AttentionOrFans item) {
        // Selected is the followed state, the same flag FansAdapter sets for fans the user follows
        // back.
        tvAttention.setText("取消关注");
        tvAttention.setSelected(true);
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        CircleImageView civHead;
        TextView tvName, tvAttention;

        public ViewHolder(View view) {
            super(view);
            civHead = view.findViewById(R.id.civ_attention_head);
            tvName = view.findViewById(R.id.tv_attention_name);
            tvAttention = view.findViewById(R.id.tv_attention);
        }

        public void setData(int position, AttentionOrFansBean.AttentionOrFans item) {
            ImageUtils.getPic(item.getHead_img(), civHead, m_Context, R.mipmap.ic_default_header);
            tvName.setText(item.getUser_nickname());
            showFollow(tvAttention, item);
            // The listener is set again on every bind, so a recycled row reports its current
            // position and item. Taps do nothing while no item listener is set.
            tvAttention.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, item);
                }
            });
        }
    }
}
