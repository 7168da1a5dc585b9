/*
 * Shows training entries in a RecyclerView, one row per CultivateClassifyBean. The base adapter
 * asks for a holder, which is built from the row layout with its views bound by id. Each bind
 * fills the cover image, title, description, applicant count and date from the item at that
 * position. A click on a row reports the view, position and item to the adapter's item click
 * listener, if one is set.
 */
package com.ixvera.longdoctor.ui.cultivate.adapter;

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
import com.ixvera.longdoctor.ui.cultivate.bean.CultivateClassifyBean;

/**
 * 培训列表适配器
 */
public class CultivateClassifyAdapter extends AFinalRecyclerViewAdapter<CultivateClassifyBean, CultivateClassifyAdapter.ViewHolder> {
    public CultivateClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the row root's layout_width and layout_height attributes
        // are not applied; the list gives the row its own default params instead.
        return new ViewHolder(m_Inflater.inflate(R.layout.item_culivate_classify, null));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_cultivate_img)
        ImageView ivCultivateImg;
        @BindView(R.id.tv_cultivate_title)
        TextView tvCultivateTitle;
        @BindView(R.id.tv_cultivate_introduce)
        TextView tvCultivateIntroduce;
        @BindView(R.id.tv_cultivate_apply_num)
        TextView tvCultivateApplyNum;
        @BindView(R.id.tv_cultivate_time)
        TextView tvCultivateTime;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor ties these fields to this row view for the holder's whole
            // life, so setData can use them on every reuse.
            ButterKnife.bind(this, view);
        }

        public void setData(int position, CultivateClassifyBean item) {
            ImageUtils.getPic(item.getCover(), ivCultivateImg, m_Context, R.mipmap.ic_default_wide);
            tvCultivateTitle.setText(item.getTitle());
            tvCultivateIntroduce.setText(item.getDescription());
            // The count is shown only when non-empty, e.g. "12" becomes "报名人数：12"; an empty one
            // clears the text a reused row still holds.
            if (!StringUtils.isEmpty(item.getApply_num())){
                tvCultivateApplyNum.setText("报名人数："+item.getApply_num());
            } else {
                tvCultivateApplyNum.setText("");
            }
            tvCultivateTime.setText(item.getDate());
            // A new listener is set on each bind and replaces the old one, so a reused row reports
            // the position and item of its latest bind. mOnItemClickListener is read at click
            // time, so a listener set on the adapter after binding is still used.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, item);
                    }
                }
            });
        }
    }
}
