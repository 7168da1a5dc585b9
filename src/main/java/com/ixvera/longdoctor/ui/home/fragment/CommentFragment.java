/*
 * Shows a course's title, explanation and labels from its arguments, then pages the course's
 * comments from the server into a list. initData sets up the adapters and refresh handlers before
 * getCurriculumLabelDada starts the first request. Every request goes through getAllComment, whose
 * type code decides how the result is applied: 1 for the first load, 2 for load-more and 3 for
 * pull-to-refresh. mPage advances only when a full page arrives, and mAid keeps the course id for
 * later requests.
 */
package com.ixvera.longdoctor.ui.home.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.LazyBaseFragments;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.ui.home.activity.CurriculumDetailsActivity;
import com.ixvera.longdoctor.ui.home.adapter.CommentAdapter;
import com.ixvera.longdoctor.ui.home.adapter.HomeCurriculumLabelAdapter;
import com.ixvera.longdoctor.ui.home.bean.BaseCommentBean;
import com.ixvera.longdoctor.ui.home.bean.CommentBean;
import com.ixvera.longdoctor.ui.home.bean.CurriculumBean;
import com.ixvera.longdoctor.utils.FlowLayoutManager;
import com.ixvera.longdoctor.widget.NoScrollWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class CommentFragment extends LazyBaseFragments {

    @BindView(R.id.tv_curriculum_name)
    TextView tvCurriculumName;
    @BindView(R.id.rlv_curriculum_label)
    RecyclerView rlvCurriculumLabel;
    @BindView(R.id.rlv_curriculum)
    RecyclerView rlvCurriculum;
    @BindView(R.id.srf_curriculum)
    SmartRefreshLayout srfCurriculum;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.tpwv_cultvate_details)
    NoScrollWebView mWebView;

    @BindView(R.id.tv_rlv_top)
    TextView ivRlvTop;

    /**
     * The next page to request: it starts at 1, is reset to 1 on refresh and goes up by one after
     * each full page.
     */
    private int mPage=1;
    /**
     * Not sent with the request; it is only compared with the returned count, so a page of exactly
     * 20 items is read as "more may follow".
     */
    private int mPageSize=20;
    /**
     * Course id, 0 until getCurriculumLabelDada copies it from the arguments; refresh and
     * load-more reuse it.
     */
    private int mAid=0;

    private HomeCurriculumLabelAdapter mLabelAdapter;
    private CommentAdapter mCommentAdapter;


    public static CommentFragment newInstance(CurriculumBean curriculumBean) {
        CommentFragment fragment=new CommentFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable(CurriculumDetailsActivity.EXTRA_KEY_CURRICULUM,curriculumBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private CurriculumBean getCurriculumData() {
        return (CurriculumBean) getArguments().getSerializable(CurriculumDetailsActivity.EXTRA_KEY_CURRICULUM);
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Reuses the class schedule layout, which must therefore also contain tv_no_data and
        // tv_rlv_top for the bound fields.
        View view=inflater.inflate(R.layout.frag_class_schedule,null);
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Adapters and refresh handlers are set up before the first request, so its result has an
        // adapter to land in.
        initRecyclerView();
        initRefreshLayout();
        getCurriculumLabelDada();
    }


    private void initRefreshLayout() {
        // Refresh restarts from page 1 with type 3; load-more asks for the current mPage with type
        // 2.
        srfCurriculum.setOnRefreshListener(refreshLayout -> {
            mPage=1;
            getAllComment(mAid,3);
        });
        srfCurriculum.setOnLoadMoreListener(refreshLayout -> {
            getAllComment(mAid,2);
        });
    }

    private void initRecyclerView() {
        FlowLayoutManager manager=new FlowLayoutManager(mContext);
        rlvCurriculumLabel.setLayoutManager(manager);
        mLabelAdapter=new HomeCurriculumLabelAdapter(mContext);
        rlvCurriculumLabel.setAdapter(mLabelAdapter);

        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        rlvCurriculum.setLayoutManager(layoutManager);
        mCommentAdapter=new CommentAdapter(mContext);
        rlvCurriculum.setAdapter(mCommentAdapter);

    }

    private void getCurriculumLabelDada() {
        CurriculumBean curriculumBean=getCurriculumData();
        if (curriculumBean!=null)
        {
            initWebviewText(curriculumBean.getExplain());
            tvCurriculumName.setText(curriculumBean.getTitle());
            mLabelAdapter.appendToList(curriculumBean.getLabel_list());
            // mAid is stored before the first request, so later pages and refreshes ask for the
            // same course. Type 1 marks this as the initial load.
            mAid=curriculumBean.getAid();
            getAllComment(curriculumBean.getAid(),1);
        }
    }



    private void getAllComment(int aid,int type)
    {
        // A loading dialog covers each request, and every callback dismisses it before handling
        // the result.
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getAllComment(mContext, aid,mPage, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A body that does not parse, or that has no data, is handled as a failure of the
                // same type.
                BaseCommentBean baseCommentBean=JSONUtils.jsonString2Bean(s,BaseCommentBean.class);
                if (baseCommentBean!=null) {
                    if (baseCommentBean.getData() != null) {
                        onRequestDataComplete(baseCommentBean.getData(), type);
                    } else {
                        onRequestDataFail(type);
                    }
                }else {
                    onRequestDataFail(type);
                }
            }
            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(type);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                onRequestDataFail(type);
            }
        });
    }
    /**
     * Applies a page that loaded successfully according to the request type; any other type value
     * changes nothing.
     */
    private void onRequestDataComplete(List<CommentBean> list,int type)
    {
        switch (type)
        {
            case 1://网络请求的数据
                // First load, with mPageSize 20: no items turns off refresh and load-more, shows
                // the no-data text and clears old rows. 1 to 19 items mark that no more data
                // follows. Exactly 20 move mPage from 1 to 2. In every case the adapter's rows are
                // replaced by this list.
                if (list == null || list.size() == 0) {
                    srfCurriculum.setEnableLoadMore(false);
                    srfCurriculum.setEnableRefresh(false);
                    tvNoData.setVisibility(View.VISIBLE);
                    if (mCommentAdapter.getList().size() > 0) {
                        mCommentAdapter.getList().clear();
                        mCommentAdapter.notifyDataSetChanged();
                    }
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    srfCurriculum.finishLoadMoreWithNoMoreData();
                    srfCurriculum.setEnableRefresh(true);
                    tvNoData.setVisibility(View.GONE);
                } else if (list.size() == mPageSize) {
                    tvNoData.setVisibility(View.GONE);
                    mPage++;
                }
                mCommentAdapter.refreshList(list);
                break;
            case 2:

                // Load-more: a full page of 20 ends the footer and advances mPage, for example
                // from 2 to 3. Any shorter page, even an empty one, shows that no more data
                // follows. The items are appended after the existing rows.
                if (list.size() == mPageSize) {
                    srfCurriculum.finishLoadMore();
                    mPage++;
                } else {
                    srfCurriculum.finishLoadMoreWithNoMoreData();
                }
                mCommentAdapter.appendToList(list);
                break;
            case 3:
                // Refresh: the animation ends first, then the same size checks run. A full page
                // clears an earlier no-more-data state so load-more works again, and mPage goes
                // from the reset 1 to 2. The rows are replaced, not appended.
                srfCurriculum.finishRefresh();
                if (list == null || list.size() == 0) {
                    srfCurriculum.setEnableLoadMore(false);
                    srfCurriculum.setEnableRefresh(false);
                } else if (list.size() > 0 && list.size() < mPageSize) {
                    srfCurriculum.setEnableRefresh(true);
                    srfCurriculum.finishLoadMoreWithNoMoreData();
                } else {
                    srfCurriculum.setEnableRefresh(true);
                    srfCurriculum.setNoMoreData(false);
                    mPage++;
                }
                mCommentAdapter.refreshList(list);
                break;
        }
    }

    /**
     * On failure, type 1 turns both gestures off. Types 2 and 3 only end their animation and leave
     * the rows and mPage unchanged, so the same page is asked for next time.
     */
    private void onRequestDataFail(int type)
    {
        switch (type)
        {
            case 1:
                srfCurriculum.setEnableLoadMore(false);
                srfCurriculum.setEnableRefresh(false);
                break;
            case 2:
                srfCurriculum.finishLoadMore();
                break;
            case 3:
                srfCurriculum.finishRefresh();
                break;
        }
    }

    private void initWebviewText(String detail)
    {
        // Loads the explanation as an HTML page with no base URL, so relative links have no site
        // to resolve against.
        String html = getHtmlData(detail);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadDataWithBaseURL(null, html + "", "text/html", "utf-8", null);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });

        // On key-down, back steps back in the web view's history if there is any and consumes the
        // key; otherwise the event passes on to the host.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //表示按返回键
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //后退
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
    }

    /**
     * Wraps the body in a page whose viewport follows the device width without zoom and whose
     * images shrink to fit. For example, "<b>x</b>" lands between the head and </body></html>, and
     * null becomes the text null.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end="</body></html>";
        return head + bodyHTML + end;
    }
}
