/*
 * Shows a list of FindSynthesizeImgBean entries as image rows: the base adapter asks for a holder,
 * the holder binds its ImageView through ButterKnife, and each bind loads the bean's image into
 * that view.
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

public class FindSynthesizeImgAdapater extends AFinalRecyclerViewAdapter<FindSynthesizeImgBean,
        FindSynthesizeImgAdapater.ViewHolder> {

    public FindSynthesizeImgAdapater(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets its own freshly inflated item layout, inflated without attaching it
        // to any parent.
        return new ViewHolder(m_Inflater.inflate(R.layout.item_find_synthesize_img_1, null));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_item_find_synthesize_img_item)
        ImageView ivItemFindSynthesizeImgItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, FindSynthesizeImgBean item) {
            // Loads the bean's image value into the row and passes the wide default mipmap as the
            // default picture; the position argument is not used here.
            ImageUtils.getPic(item.getImage(), ivItemFindSynthesizeImgItem, m_Context, R.mipmap.ic_default_wide);
        }

    }
}
