/*
 * Shows HomeTrainBean entries as rows with a cover image and a title. Rows are created in
 * onCreateCustomerViewHolder, and onBindCustomerViewHolder hands each position's bean to
 * ViewHolder.setData, which fills the views and sets the row's click handler.
 */
package com.ixvera.longdoctor.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.home.bean.HomeTrainBean;

public class HomeCultivateAdapter extends AFinalRecyclerViewAdapter<HomeTrainBean, HomeCultivateAdapter.ViewHolder> {

    public HomeCultivateAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(m_Inflater.inflate(R.layout.item_home_cultivate, null));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_item_cultivate)
        ImageView ivItemCultivate;
        @BindView(R.id.tv_item_cultivate)
        TextView tvItemCultivate;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through HomeCultivateAdapter$ViewHolder_ViewBinding, so
            // those fields must not be private.
            ButterKnife.bind(this, view);
        }

        public void setData(final int position, final HomeTrainBean item) {
            // A cover that is empty or equal to "0" starts no image load on this bind.
            if (!StringUtils.isEmpty(item.getCover()) && !"0".equals(item.getCover())) {
                ImageUtils.getCircularPic(item.getCover(), ivItemCultivate, m_Context,R.mipmap.ic_default_wide);
            }
            tvItemCultivate.setText(item.getTitle());
            // Set again on each bind, so the listener reports this bind's position and item, and
            // calls out only when an item click listener has been set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, position, item);
                }
            });
        }
    }

}
