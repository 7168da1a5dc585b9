/*
 * When its view is created, the dialog builds a list with its own adapter, registers itself as
 * that adapter's item listener and requests the reasons. The reply data is parsed into
 * ReportReasonBean items and shown. A tap passes the item on and dismisses the dialog, while long
 * taps and failed requests do nothing.
 */
package com.ixvera.longdoctor.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.find.adapter.ReportReasonDialogAdapter;
import com.ixvera.longdoctor.ui.find.bean.ReportReasonBean;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Lists the report reasons of the server and hands the tapped one (a ReportReasonBean) to the
 * OnTextClickListener, then closes.
 */
public class ReportReasonDialog extends DialogFragment implements AFinalRecyclerViewAdapter.OnItemClickListener<ReportReasonBean> {

    private Activity mActivity;
    private OnTextClickListener mTextClickListener;
    private ReportReasonDialogAdapter mAdapter;

    /**
     * The activity is kept for the layout manager, the adapter and the request context.
     */
    public ReportReasonDialog(Activity activity) {
        mActivity = activity;
    }

    public void setTextClickListener(OnTextClickListener textClickListener) {
        mTextClickListener = textClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_report_reason, container, false);
        RecyclerView rlvReason = view.findViewById(R.id.rlv_report_reason);
        rlvReason.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ReportReasonDialogAdapter(mActivity);
        mAdapter.setOnItemClickListener(this);
        rlvReason.setAdapter(mAdapter);
        // Runs each time the view is created, so reopening the dialog fetches the reasons again.
        getReasons();
        return view;
    }

    private void getReasons() {
        HttpUtil.getSuggestionsType(mActivity, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<ReportReasonBean> list = JSONUtils.jsonString2Beans(data, ReportReasonBean.class);
                // A null result, from empty or unparsable data, leaves the list as it was.
                if (list != null) {
                    mAdapter.refreshList(list);
                }
            }

            // Error and failure replies are ignored, so the list stays empty if the first request
            // fails.
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, ReportReasonBean item) {
        // Without a listener, a tap still closes the dialog.
        if (mTextClickListener != null) {
            mTextClickListener.onTextClick(item);
        }
        dismiss();
    }

    @Override
    public void onItemLongClick(View v, int position, ReportReasonBean item) {
    }
}
