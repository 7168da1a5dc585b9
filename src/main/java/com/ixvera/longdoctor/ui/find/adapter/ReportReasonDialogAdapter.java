/*
 * Lists report reasons in a dialog, one text row per ReportReasonBean, and forwards a tap on a row
 * to the item click listener together with that row's position and bean.
 */
package com.ixvera.longdoctor.ui.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.adapter.BaseRecyclerViewHolder;
import com.ixvera.longdoctor.ui.find.bean.ReportReasonBean;

public class ReportReasonDialogAdapter
        extends AFinalRecyclerViewAdapter<ReportReasonBean, ReportReasonDialogAdapter.DialogHolder> {

    public ReportReasonDialogAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row keep the layout parameters from
        // its XML while RecyclerView does the attaching itself.
        return new DialogHolder(m_Inflater.inflate(R.layout.item_report_reason, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((DialogHolder) holder).setData(position, getItem(position));
    }

    public class DialogHolder extends BaseRecyclerViewHolder {

        private TextView text;

        public DialogHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_item_reason);
        }

        public void setData(int position, ReportReasonBean item) {
            text.setText(item.getTitle());
            // The listener is replaced on every bind, so a recycled row reports the position and
            // bean it currently shows; when no listener is set, a tap does nothing.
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
