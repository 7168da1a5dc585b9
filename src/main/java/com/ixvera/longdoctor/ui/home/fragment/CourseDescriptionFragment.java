/*
 * Shows one course from the CurriculumBean passed in the arguments: its title, its labels, an HTML
 * explanation in a web view, and a vertical list of images taken from the comma-separated outline.
 * newInstance stores the bean in the argument bundle, and getCurriculumBean reads it back under
 * the same key. initData first creates the two list adapters and the refresh listeners, then fills
 * every view from the bean. The refresh and load-more listeners only end their animations and
 * fetch nothing. getHtmlData wraps the explanation in a page that scales images down to the screen
 * width.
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

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.LazyBaseFragments;
import com.ixvera.longdoctor.ui.find.adapter.FindSynthesizeDetailsImgAdapater;
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeImgBean;
import com.ixvera.longdoctor.ui.home.activity.CurriculumDetailsActivity;
import com.ixvera.longdoctor.ui.home.adapter.HomeCurriculumLabelAdapter;
import com.ixvera.longdoctor.ui.home.bean.CurriculumBean;
import com.ixvera.longdoctor.utils.FlowLayoutManager;
import com.ixvera.longdoctor.widget.CustomRecyclerView;
import com.ixvera.longdoctor.widget.NoScrollWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseDescriptionFragment extends LazyBaseFragments {
    @BindView(R.id.tv_curriculum_name)
    TextView tvCurriculumName;
    @BindView(R.id.rlv_curriculum_label)
    RecyclerView rlvCurriculumLabel;
    @BindView(R.id.rlv_curriculum)
    CustomRecyclerView rlvCurriculum;
    @BindView(R.id.srf_curriculum)
    SmartRefreshLayout srfCurriculum;
    @BindView(R.id.tpwv_cultvate_details)
    NoScrollWebView mWebView;
    /**
     * Set in initRecyclerView; getCurriculumLabelDada appends the bean's labels to it, so the
     * adapter must exist before that call.
     */
    private HomeCurriculumLabelAdapter mLabelAdapter;
    private FindSynthesizeDetailsImgAdapater mImgAdapater;

    public CourseDescriptionFragment() {
    }

    /**
     * The bean goes in as a Serializable under EXTRA_KEY_CURRICULUM, the same key
     * getCurriculumBean uses to read it.
     */
    public static CourseDescriptionFragment newInstance(CurriculumBean couresBean) {
        CourseDescriptionFragment fragment = new CourseDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CurriculumDetailsActivity.EXTRA_KEY_CURRICULUM, couresBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private CurriculumBean getCurriculumBean() {
        // Expects arguments set by newInstance; the cast needs the stored value to be a
        // CurriculumBean.
        return (CurriculumBean) getArguments().getSerializable(CurriculumDetailsActivity.EXTRA_KEY_CURRICULUM);
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with no parent, so this call does not apply the root element's layout
        // parameters.
        return inflater.inflate(R.layout.frag_curriculum, null);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Order matters: the adapters created here are filled by getCurriculumLabelDada at the end
        // of initData.
        initRecyclerView();

        initRefreshLayout();

        getCurriculumLabelDada();
    }

    private void initRefreshLayout() {
        // Both listeners end their animation at once, so a pull gesture reloads nothing.
        srfCurriculum.setOnRefreshListener(refreshLayout -> srfCurriculum.finishRefresh());

        srfCurriculum.setOnLoadMoreListener(refreshLayout -> srfCurriculum.finishLoadMore());
    }

    private void initRecyclerView() {
        FlowLayoutManager manager = new FlowLayoutManager(mContext);
        rlvCurriculumLabel.setLayoutManager(manager);
        mLabelAdapter = new HomeCurriculumLabelAdapter(mContext);
        rlvCurriculumLabel.setAdapter(mLabelAdapter);

        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(mContext);
        rlvCurriculum.setLayoutManager(commentLayoutManager);
        mImgAdapater = new FindSynthesizeDetailsImgAdapater(mContext);
        rlvCurriculum.setAdapter(mImgAdapater);
    }

    /**
     * @describe  获取课程标签列表数据
     */
    private void getCurriculumLabelDada() {
        CurriculumBean currBean = getCurriculumBean();
        // A missing bean leaves every view as inflated, with empty lists and a blank web view.
        if (currBean != null) {
            tvCurriculumName.setText(currBean.getTitle());
            mLabelAdapter.appendToList(currBean.getLabel_list());
            // The explanation string becomes the body of the HTML page built by getHtmlData.
            initWebviewText(currBean.getExplain());
            List<FindSynthesizeImgBean> mImgList = new ArrayList<>();
            // The outline is split on commas, one image per piece, so "a.jpg,b.jpg" gives two
            // items. An empty or missing outline gives no items.
            String[] mImgArray = StringUtils.isEmpty(currBean.getOutline()) ? new String[0] : currBean.getOutline().split(",");
            for (int i = 0; i < mImgArray.length; i++) {
                FindSynthesizeImgBean bean = new FindSynthesizeImgBean();
                bean.setImage(mImgArray[i]);
                mImgList.add(bean);
            }
            // The images are added only if initRecyclerView has already created the image adapter.
            if (mImgAdapater != null) {
                mImgAdapater.appendToList(mImgList);
            }
        }
    }

    private void initWebviewText(String content) {
        String mHtmlStr = getHtmlData(content);//获取Html数据
        //设置webview数据
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The page is loaded from a string, with no base URL and no history URL.
        mWebView.loadDataWithBaseURL(null, mHtmlStr + "", "text/html", "utf-8", null);
        //设置WebView中Click事件 返回true 不自动跳转，返回false 自动跳转
        mWebView.setWebViewClient(new WebViewClient() {
            //WebView加载页面开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //WebView加载页面结束
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //从服务器获取内容并且怎么显示在webview
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            //报错
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            //其他
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });


        // A WebView keeps one WebChromeClient at a time, so this one is replaced by the client set
        // at the end of this method.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            //获取网站标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are checked, so the matching key-up is not consumed here.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back is consumed only when the web view has earlier pages; otherwise false
                    // lets the back key go on to the hosting screen.
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {//点击返回按钮的时候判断有没有上一页
                        mWebView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });


        WebChromeClient webChromeClient = new WebChromeClient() {
            //获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);

    }

    /**
     * Builds a full page around bodyHTML. For example, "<p>Hi</p>" becomes the head block, then
     * "<body><p>Hi</p></body></html>". A null body is joined in as the text "null". The viewport
     * tag fixes the width at the device width and disables zoom, and the img rule keeps images at
     * most 100% of the page width.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<html><head>"
                + "<meta name=\"viewport\""
                + " content=\"width=device-width, "
                + "initial-scale=1.0, user-scalable=no\">"
                + " <style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head><body>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }
}
