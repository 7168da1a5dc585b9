/*
 * Shows one course taken from the fragment's arguments: the title, an HTML explanation in a web
 * view, a label list and a two-column grid of classes. Nothing is fetched here. initData builds
 * both adapters, wires the refresh layout and then copies the bean's fields into the views, so the
 * data step has to stay last. Tapping a class either shows the course notice or opens the video
 * player, depending on the course's is_have value and on whether the class has a video.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.longdoctor.base.LazyBaseFragments;
import com.ixvera.longdoctor.ui.home.activity.CurriculumDetailsActivity;
import com.ixvera.longdoctor.ui.home.activity.VideoPlayCommentActivity;
import com.ixvera.longdoctor.ui.home.adapter.ClassListAdapter;
import com.ixvera.longdoctor.ui.home.adapter.HomeCurriculumLabelAdapter;
import com.ixvera.longdoctor.ui.home.bean.CurriculumBean;
import com.ixvera.longdoctor.utils.FlowLayoutManager;
import com.ixvera.longdoctor.widget.NoScrollWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The fragment is its own item-click listener and registers itself with the class grid adapter in
 * initCultivateLayout.
 */
public class ClassScheduleFragment extends LazyBaseFragments implements AFinalRecyclerViewAdapter.OnItemClickListener<CurriculumBean.ClassList> {

    @BindView(R.id.tv_curriculum_name)
    TextView tvCurriculumName;
    @BindView(R.id.rlv_curriculum_label)
    RecyclerView rlvCurriculumLabel;
    @BindView(R.id.rlv_curriculum)
    RecyclerView rlvCurriculum;
    @BindView(R.id.srf_curriculum)
    SmartRefreshLayout srfCurriculum;

    @BindView(R.id.tpwv_cultvate_details)
    NoScrollWebView mWebView;

    private HomeCurriculumLabelAdapter mLabelAdapter;
    private ClassListAdapter mClassListAdapter;

    /**
     * Stores the bean under EXTRA_KEY_CURRICULUM, where getCurriculumData reads it back. Only a
     * fragment built here carries that data; otherwise getArguments returns null.
     */
    public static ClassScheduleFragment newInstance(CurriculumBean curriculumBean) {
        ClassScheduleFragment fragment=new ClassScheduleFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable(CurriculumDetailsActivity.EXTRA_KEY_CURRICULUM,curriculumBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated without a parent, so the layout_ attributes on the root view from XML are not
        // applied.
        View view=inflater.inflate(R.layout.frag_class_schedule,null);
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Order matters: initRecyclerView and initCultivateLayout create mLabelAdapter and
        // mClassListAdapter, which initCurriculumTextData fills. Running that step earlier would
        // reach null adapters.
        initRecyclerView();
        initRefreshLayout();
        initCultivateLayout();
        initCurriculumTextData();
    }

    private CurriculumBean getCurriculumData() {
        return (CurriculumBean) getArguments().getSerializable(CurriculumDetailsActivity.EXTRA_KEY_CURRICULUM);
    }

    private void initRefreshLayout() {
        // All data comes from the arguments, so pull-to-refresh and load-more just end their
        // animations at once.
        srfCurriculum.setOnRefreshListener(refreshLayout -> {
            srfCurriculum.finishRefresh();
        });
        srfCurriculum.setOnLoadMoreListener(refreshLayout -> {
            srfCurriculum.finishLoadMore();
        });
    }

    private void initRecyclerView() {
        FlowLayoutManager manager=new FlowLayoutManager(mContext);
        rlvCurriculumLabel.setLayoutManager(manager);
        mLabelAdapter=new HomeCurriculumLabelAdapter(mContext);
        rlvCurriculumLabel.setAdapter(mLabelAdapter);
    }

    private void initCurriculumTextData() {
        CurriculumBean curriculumBean=getCurriculumData();
        if (curriculumBean!=null)
        {
            // Title and explanation are applied only when they are non-empty; otherwise the
            // layout's own content stays. Both lists are appended as they are.
            if (!StringUtils.isEmpty(curriculumBean.getTitle()))
                tvCurriculumName.setText(curriculumBean.getTitle());
            if (!StringUtils.isEmpty(curriculumBean.getExplain()))
                initWebviewText(curriculumBean.getExplain());
            mLabelAdapter.appendToList(curriculumBean.getLabel_list());
            mClassListAdapter.appendToList(curriculumBean.getClass_list());
        }
    }

    private void initCultivateLayout() {
        // Two columns, with vertical scrolling turned off so the grid does not scroll by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvCurriculum.setLayoutManager(layoutManager);
        mClassListAdapter=new ClassListAdapter(mContext);
        rlvCurriculum.setAdapter(mClassListAdapter);
        mClassListAdapter.setOnItemClickListener(this);
    }

    private void initWebviewText(String detail)
    {
        // Wraps the explanation in a full HTML page and loads it with no base URL, so relative
        // links in it have no site to resolve against.
        String html = getHtmlData(detail);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadDataWithBaseURL(null, html + "", "text/html", "utf-8", null);
        // Each override only calls super, so the web view keeps its default handling.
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

        // On key-down, the back key steps back in the web view's history when there is one and
        // consumes the event. Otherwise, returning false lets the back press reach the host as
        // usual.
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
     * The viewport meta fits the page to the device width with zoom off, and the style caps images
     * at 100% width. For example, "<p>a</p>" becomes the head, then <p>a</p>, then </body></html>;
     * a null body is concatenated as the text null.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end="</body></html>";
        return head + bodyHTML + end;
    }


    @Override
    public void onItemClick(View v, int position, CurriculumBean.ClassList item) {
        CurriculumBean curriculumBean=getCurriculumData();
        // With is_have 0, a class without a video shows the course notice and a class with a video
        // does nothing. Any other value opens the player, but only when the class has a video.
        if (curriculumBean.getIs_have()==0)
        {
            if (StringUtils.isEmpty(item.getVideo()))
            {
                toast(curriculumBean.getNotice());
            }
        }else {
            if (!StringUtils.isEmpty(item.getVideo())) {
                VideoPlayCommentActivity.toActivity(mContext,0,item.getVideo(),item.getName(),1);
            }
        }
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View v, int position, CurriculumBean.ClassList item) {

    }
}
