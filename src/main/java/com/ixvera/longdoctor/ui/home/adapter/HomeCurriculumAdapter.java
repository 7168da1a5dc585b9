/*
 * Shows HomeCouresBean entries as rows with cover, title, introduction and a wrapped list of label
 * tags. onBindCustomerViewHolder hands each position's bean to ViewHolder.setData, which fills the
 * views, builds a nested label list from the bean's label_list through HomeCurriculumLabelAdapter,
 * and sets the row's click handler.
 */
package com.ixvera.longdoctor.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.home.bean.HomeCouresBean;
import com.ixvera.longdoctor.utils.FlowLayoutManager;

public class HomeCurriculumAdapter extends AFinalRecyclerViewAdapter<HomeCouresBean, HomeCurriculumAdapter.ViewHolder> {
    public HomeCurriculumAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the row root's layout_ attributes
        // without adding the view yet; the RecyclerView attaches it itself.
        return new ViewHolder(m_Inflater.inflate(R.layout.item_home_curriculum, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_item_curriculum)
        ImageView ivItemCurriculum;
        @BindView(R.id.tv_item_curriculum_title)
        TextView tvItemCurriculumTitle;
        @BindView(R.id.rlv_label)
        RecyclerView rlvLabel;
        @BindView(R.id.tv_item_curriculum_introduce)
        TextView tvItemCurriculumIntroduce;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final int position, final HomeCouresBean item) {
            ImageUtils.getPic(item.getCover(), ivItemCurriculum,m_Context);
            tvItemCurriculumTitle.setText(item.getTitle());
            tvItemCurriculumIntroduce.setText(item.getIntro());

            // A new flow layout manager and label adapter are created on every bind, and
            // setAdapter replaces the old adapter, so a recycled row shows only this course's
            // labels.
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager(m_Context);
            rlvLabel.setLayoutManager(flowLayoutManager);
            HomeCurriculumLabelAdapter labelAdapter = new HomeCurriculumLabelAdapter(m_Context);
            labelAdapter.appendToList(item.getLabel_list());
            rlvLabel.setAdapter(labelAdapter);
            // Replaced on each bind; reports this bind's position and item, and does nothing when
            // no item click listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v,position,item);
                }
            });
        }
    }
}
