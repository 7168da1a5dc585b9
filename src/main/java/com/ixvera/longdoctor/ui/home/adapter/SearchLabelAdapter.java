/*
 * Shows search labels as a list of text rows, one per SearchLabelBean. The base adapter hands each
 * item by position to onBindCustomerViewHolder, which passes it to its holder. A tap forwards the
 * tapped view, the row position and the bean to the item-click listener, if one is set.
 */
package com.ixvera.longdoctor.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.home.bean.SearchLabelBean;

public class SearchLabelAdapter extends AFinalRecyclerViewAdapter<SearchLabelBean,SearchLabelAdapter.ViewHolder> {
    public SearchLabelAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the layout_ attributes on the item's root view are
        // not applied.
        return new ViewHolder(m_Inflater.inflate(R.layout.item_search_label,null));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((ViewHolder)holder).setData(position,getItem(position));
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        private TextView tvLabel;

        public ViewHolder(View view) {
            super(view);
            tvLabel=view.findViewById(R.id.tv_search_label);
        }

        public void setData(int position, SearchLabelBean item) {
            tvLabel.setText(item.getSearch_name());
            // A new listener is set on every bind and captures this row's position and item. The
            // listener field is checked at tap time, so a listener registered after binding still
            // gets the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null)
                    {
                        mOnItemClickListener.onItemClick(view,position,item);
                    }
                }
            });
        }
    }
}
