/*
 * Shows a list of images, one row per CultivateDetailBean. Each row loads its bean's image into a
 * single ImageView, which is looked up by id when the holder is built. No click handling is set up
 * for these rows.
 */
package com.ixvera.longdoctor.ui.cultivate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.cultivate.bean.CultivateDetailBean;

public class CultivateDetailsImageAdapter extends AFinalRecyclerViewAdapter<CultivateDetailBean, CultivateDetailsImageAdapter.ViewHolder> {
    public CultivateDetailsImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the list as parent, so the image keeps its match_parent width.
        return new ViewHolder(m_Inflater.inflate(R.layout.item_cultivate_details, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        /**
         * Looked up once in the constructor and reused for every later bind of this recycled row.
         */
        private ImageView imageView;
        public ViewHolder(View view) {
            super(view);
            // findViewById returns null when the row layout has no view with this id, so the
            // layout and this id must stay in step.
            imageView = view.findViewById(R.id.iv_item_cultivate_details_img);
        }

        public void setData(int position, CultivateDetailBean cultivateDetailBean) {
            ImageUtils.getPic(cultivateDetailBean.getImage(), imageView, m_Context, R.mipmap.ic_default_wide);
        }
    }
}
