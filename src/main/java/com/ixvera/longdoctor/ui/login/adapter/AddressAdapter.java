/*
 * Backs a RecyclerView list of `CityBean` entries, one row per item showing its name. Tapping a
 * row passes the tapped view, its position and the item to the adapter's `mOnItemClickListener`,
 * if one is set.
 */
package com.ixvera.longdoctor.ui.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.login.bean.CityBean;

public class AddressAdapter extends AFinalRecyclerViewAdapter<CityBean, AddressAdapter.ViewHolder> {


    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is inflated without a parent, so the row's root `layout_*` attributes are not
        // applied against the RecyclerView.
        return new ViewHolder(m_Inflater.inflate(R.layout.item_address, null));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position, getItem(position));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAddress = itemView.findViewById(R.id.tv_item_name);
        }

        public void setData(int position, CityBean item) {

            tvAddress.setText(item.getName());

            // A new listener is set on each bind, so the captured position and item match the
            // row's current data. The listener field is read at click time, so a listener set
            // after binding still receives clicks.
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
