/*
 * Shows the images of a post's details as a list, one image per row. onCreateCustomerViewHolder
 * inflates the image item layout, and onBindCustomerViewHolder passes the item at each position to
 * ViewHolder.setData. setData loads the bean's image address into the row's image view through
 * ImageUtils.
 */
package com.ixvera.longdoctor.ui.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeImgBean;

/**
 * 发现详情图片adapter
 */
public class FindSynthesizeDetailsImgAdapater extends AFinalRecyclerViewAdapter<FindSynthesizeImgBean, FindSynthesizeDetailsImgAdapater.ViewHolder> {

    public FindSynthesizeDetailsImgAdapater(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // applied against the list.
        return new ViewHolder(m_Inflater.inflate(R.layout.item_find_synthesize_img, null));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_item_img_item)
        ImageView ivItemFindSynthesizeImgItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position, FindSynthesizeImgBean bean) {
            // The image loads with the context held by the base adapter, and nothing else in the
            // row is set.
            ImageUtils.getPic(bean.getImage(), ivItemFindSynthesizeImgItem, m_Context);
        }
    }
}
