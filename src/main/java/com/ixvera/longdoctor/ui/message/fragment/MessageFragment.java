/*
 * Shows a paged list of system messages with pull-to-refresh, load-more, an empty-state view,
 * swipe-to-delete and a link to a detail screen. Each fetch goes through getMessagesData with an
 * option type: 1 is the first page on resume, 2 is load more and 3 is pull refresh. The shared
 * mPage field picks the page that is requested. The result goes to onRequestDataComplete or
 * onRequestDataFail, which use the same type to decide whether to replace or append the list,
 * whether mPage advances, and which gestures stay enabled. Item clicks arrive through onItemClick,
 * which tells the delete button from the row body by view id.
 */
package com.ixvera.longdoctor.ui.message.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.base.LazyBaseFragments;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.message.activity.MessageDetailsActivity;
import com.ixvera.longdoctor.ui.message.adapter.SystemMessagesAdapter;
import com.ixvera.longdoctor.ui.message.bean.SystemMessagesBean;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Description: 消息
 */
public class MessageFragment extends LazyBaseFragments implements AFinalRecyclerViewAdapter.OnItemClickListener<SystemMessagesBean.SystemMessages> {
    private static final String TAG = "MessageFragment";
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rlv_message)
    RecyclerView rlvMessage;
    @BindView(R.id.refresh_comment_layout)
    SmartRefreshLayout refreshCommentLayout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    private SystemMessagesAdapter messagesAdapter;
    /**
     * Next page to request, starting at 1. It advances only after a full page comes back, and
     * onResume and pull refresh reset it to 1.
     */
    private int mPage = 1;
    /**
     * This size is not sent with the request; the paging logic compares each returned row count
     * against it to decide whether more pages may follow.
     */
    private int mPageSize = 20;
    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView=inflater.inflate(R.layout.frag_messag, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // The placeholder view takes the real status bar height, so the title bar sits below the
        // status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams statusBarLayoutParams = statusBarView.getLayoutParams();
        statusBarLayoutParams.height=statusBarHeight;
        rlBack.setVisibility(View.GONE);
        centerTitle.setText("消息");
        viewLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Only listeners and the adapter are set up here; the fetches come from onResume and the
        // refresh gestures.
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts again from page 1 with type 1, so the list is rebuilt from the first
        // page whenever the fragment comes back.
        mPage = 1;
        getMessagesData(1);
    }

    private void initRefreshLayout() {
        refreshCommentLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            // Pull refresh resets to page 1 before fetching, while load more keeps mPage, which
            // the last full page has already advanced.
            getMessagesData(3);
        });
        refreshCommentLayout.setOnLoadMoreListener(refreshLayout -> getMessagesData(2));
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rlvMessage.setLayoutManager(linearLayoutManager);
        messagesAdapter = new SystemMessagesAdapter(mContext);
        rlvMessage.setAdapter(messagesAdapter);
        messagesAdapter.setOnItemClickListener(this);
    }

    private void getMessagesData(int optionType){
        // A loading dialog opens for every fetch and is closed at the start of each callback:
        // success, server error code or network failure.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getSystemMsgList(mContext,mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A body that cannot be parsed into a bean goes down the failure path; a parsed
                // bean with a null list goes to the success path, where null counts as empty.
                SystemMessagesBean messagesBean= JSONUtils.jsonString2Bean(data,SystemMessagesBean.class);
                if (messagesBean!=null){
                    onRequestDataComplete(messagesBean.getData(),optionType);
                }else {
                    onRequestDataFail(optionType);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(optionType);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(optionType);
            }
        });
    }
    /**
     * Example with mPageSize 20: a first load of 20 rows sets mPage to 2 and keeps load more on. A
     * following load more that returns 7 rows appends them and marks no more data, and mPage stays
     * 2.
     */
    private void onRequestDataComplete(List<SystemMessagesBean.SystemMessages> pageList,int optionType) {
        switch (optionType) {
            case 3:
                refreshCommentLayout.finishRefresh();
                // An empty refresh turns off both gestures and shows the no-data view, so the list
                // stays empty until the next onResume fetch.
                if (pageList==null||pageList.size()==0){
                    refreshCommentLayout.setEnableLoadMore(false);
                    refreshCommentLayout.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                }else if (pageList.size()>0&&pageList.size()<mPageSize){
                    // 刷新：返回数据行数大于0，且小于每页条数，则开启下拉刷新，标记没有更多数据
                    refreshCommentLayout.setEnableRefresh(true);
                    refreshCommentLayout.finishLoadMoreWithNoMoreData();
                }else {
                    // 刷新：返回数据行数等于每页条数，开启下拉刷新和加载更多，下次加载第2页
                    refreshCommentLayout.setEnableRefresh(true);
                    refreshCommentLayout.setEnableLoadMore(true);
                    refreshCommentLayout.setNoMoreData(false);
                    mPage++;
                }
                // Refresh replaces the whole list with the new first page instead of appending to
                // it.
                messagesAdapter.refreshList(pageList);
                break;
            case 1:
                if (pageList==null||pageList.size()==0){
                    // 第1页时，返回空数据：关闭加载更多和下拉刷新
                    refreshCommentLayout.setEnableLoadMore(false);
                    refreshCommentLayout.setEnableRefresh(false);
                    llytNoData.setVisibility(View.VISIBLE);
                    // When the first page comes back empty, rows kept from an earlier load are
                    // cleared so they do not stay on screen.
                    if (messagesAdapter.getList().size()>0){
                        messagesAdapter.getList().clear();
                        messagesAdapter.notifyDataSetChanged();
                    }
                } else if (pageList.size()>0&&pageList.size()<mPageSize){
                    // 第1页时，数据行数大于0，且小于每页条数：开启下拉刷新，关闭加载更多
                    refreshCommentLayout.setEnableRefresh(true);
                    refreshCommentLayout.finishLoadMoreWithNoMoreData();
                    llytNoData.setVisibility(View.GONE);
                }else if (pageList.size()==mPageSize){
                    // 第1页时，数据行数等于每页条数：开启下拉刷新和加载更多，隐藏无数据视图，页码加1
                    refreshCommentLayout.setEnableRefresh(true);
                    refreshCommentLayout.setEnableLoadMore(true);
                    refreshCommentLayout.setNoMoreData(false);
                    llytNoData.setVisibility(View.GONE);
                    mPage++;
                }

                messagesAdapter.refreshList(pageList);
                break;
            case 2:
                // A null or short page ends paging. Only a full page of exactly mPageSize rows
                // advances mPage for the next load more.
                if (pageList != null && pageList.size() == mPageSize) {
                    refreshCommentLayout.finishLoadMore();
                    mPage++;
                } else {
                    refreshCommentLayout.finishLoadMoreWithNoMoreData();
                }
                messagesAdapter.appendToList(pageList);
                break;
            default:
                break;

        }
    }

    /**
     * 数据加载失败回调
     *
     * @param optionType
     */
    private void onRequestDataFail(int optionType) {
        // Type 3 only stops the refresh animation and type 2 only stops load more, leaving the
        // current rows in place. Type 1 turns off both gestures until the next onResume fetch.
        switch (optionType) {
            case 3:
                refreshCommentLayout.finishRefresh();
                break;
            case 1:
                refreshCommentLayout.setEnableLoadMore(false);
                refreshCommentLayout.setEnableRefresh(false);
                break;
            case 2:
                refreshCommentLayout.finishLoadMore();
                break;
            default:
                break;

        }
    }
    private void showDeleteMessageDialog(int messageId,int position){
        MessageDialog messageDialog = MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "是否确认删除？", "确定", "取消");
        // The delete request starts only from the confirm button; cancelling leaves the message in
        // place.
        messageDialog.setOnOkButtonClickListener((baseDialog, v) -> {
            deleteSystemMessage(messageId,position);
            return false;
        }).show();
    }
    private void deleteSystemMessage(int messageId,int position){
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.delSystemMsg(mContext, messageId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The row is removed by the position captured when delete was tapped, and then
                // every row is rebound.
                messagesAdapter.getList().remove(position);
                messagesAdapter.notifyDataSetChanged();
                toast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Server-side errors show the server message; the list is left unchanged.
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the loading dialog and shows no message.
                StyledDialogUtils.getInstance().dismissLoading();

            }
        });
    }
    @Override
    public void onItemClick(View v, int position, SystemMessagesBean.SystemMessages dataBean) {
        // Row taps and delete taps both arrive here. The delete button opens the confirmation
        // dialog, and any other view opens the detail screen with the message id and title.
        if (v.getId()==R.id.tv_system_message_delete){
            //删除系统消息
            showDeleteMessageDialog(dataBean.getId(),position);
            // Rebinds every row right after the dialog opens; the deletion itself waits for the
            // confirm button.
            messagesAdapter.notifyDataSetChanged();
        }else {
            //进入详情
            MessageDetailsActivity.toActivity(mContext,dataBean.getId(),dataBean.getTitle());
        }
    }

    @Override
    public void onItemLongClick(View v, int position, SystemMessagesBean.SystemMessages dataBean) {

    }
}
