/*
 * Shows a list of CurriculumBean.ClassList entries, one row per entry with cover image, time and
 * name. Rows are created in onCreateCustomerViewHolder and filled in onBindCustomerViewHolder
 * through ViewHolder.setData, which also attaches the row's click handler.
 */
package com.ixvera.longdoctor.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.home.bean.CurriculumBean;

public class ClassListAdapter extends AFinalRecyclerViewAdapter<CurriculumBean.ClassList, ClassListAdapter.ViewHolder> {

    public ClassListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the row root's layout_ attributes, so the row takes
        // the list's default layout parameters.
        return new ViewHolder(m_Inflater.inflate(R.layout.item_class_list, null));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        TextView tvName;
        ImageView imageView;
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_class_name);
            imageView = view.findViewById(R.id.iv_class_list_img);
            tvTime = view.findViewById(R.id.tv_class_list_time);
        }

        public void setData(final int position, final CurriculumBean.ClassList item) {
            ImageUtils.getCircularPic(item.getCover(), imageView, m_Context,R.mipmap.ic_default_wide);
            tvTime.setText(item.getTime());
            tvName.setText(item.getName());
            // A new listener replaces the last one on each bind, so it reports the position and
            // item of this bind; nothing happens when no item click listener is set.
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
