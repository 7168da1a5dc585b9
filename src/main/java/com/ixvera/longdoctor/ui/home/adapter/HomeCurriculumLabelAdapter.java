package com.ixvera.longdoctor.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.home.bean.LabelBean;

/**
 * Small coloured tags. LabelBean supplies the colour as hex digits without the leading '#'.
 */
public class HomeCurriculumLabelAdapter extends AFinalRecyclerViewAdapter<LabelBean, HomeCurriculumLabelAdapter.ViewHolder> {
    public HomeCurriculumLabelAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(m_Inflater.inflate(R.layout.item_home_curriculum_label, null));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_label)
        TextView tvLabel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position, LabelBean bean) {
            tvLabel.setText(bean.getName());
            if (!StringUtils.isEmpty(bean.getColour())) {
                // Example: colour "3A7BD5" gives text #3A7BD5 and background #123A7BD5. The
                // background form parses only for six-digit colours; eight digits make parseColor
                // throw IllegalArgumentException. The tag background must be a GradientDrawable,
                // or the cast below throws; mutate() keeps its colour from the other tags.
                tvLabel.setTextColor(Color.parseColor("#" + bean.getColour()));
                // background gets the same colour with a low alpha prefix
                GradientDrawable gradientDrawable = (GradientDrawable) tvLabel.getBackground().mutate();
                gradientDrawable.setColor(Color.parseColor("#12" + bean.getColour()));
            }
        }
    }
}
