/*
 * Shows one system message and lets the user delete it. `toActivity` passes the message id and a
 * title as extras. `initData` shows that title and a "delete" action, then fetches the detail, and
 * a successful fetch replaces the title and fills the time and a WebView body. Deleting asks for
 * confirmation, calls the delete request with the same id, and closes the page on success.
 */
package com.ixvera.longdoctor.ui.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.base.BaseActivity;
import com.ixvera.longdoctor.http.BaseCallBack;
import com.ixvera.longdoctor.http.HttpUtil;
import com.ixvera.longdoctor.widget.NoScrollWebView;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_detail_msg_time)
    TextView tvDetailMsgTime;
    @BindView(R.id.tpwv_message_details)
    NoScrollWebView mWebView;

    /**
     * The `id` and `title` extras set here are the ones `getId` and `getTitleName` read.
     */
    public static void toActivity(Activity mActivity, int id, String title) {
        Intent intent = new Intent(mActivity, MessageDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        mActivity.startActivity(intent);
    }

    private int getId() {
        // Returns 0 when the activity was started without an `id` extra.
        return getIntent().getIntExtra("id", 0);
    }

    private String getTitleName() {
        return getIntent().getStringExtra("title");
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initData() {
        // This title from the extra shows until the server's title replaces it on success.
        initTitle(getTitleName());
        rightTitle.setText("删除");
        viewLine.setVisibility(View.VISIBLE);
        getSystemMsgData();
    }
    private void getSystemMsgData(){
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.getSystemMsgDetail(mContext, getId(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Title, content and creation time are read as fields of the returned data.
                String title = JSONUtils.getNoteJson(data, "title");
                String content = JSONUtils.getNoteJson(data, "content");
                String create_time = JSONUtils.getNoteJson(data, "create_time");
                initTitle(title);
                initWebviewText(content);
                tvDetailMsgTime.setText(create_time);
            }

            @Override
            public void onError(int code, String message) {
                // On error or failure only the dialog closes, and the page keeps the extra's title
                // with an empty body.
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }
    private void deleteSystemMessage(int msgId){
        StyledDialogUtils.getInstance().loading(mContext);
        HttpUtil.delSystemMsg(mContext, msgId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(message);
                // The page closes only after the server confirms the delete. On error the message
                // is shown and the page stays open.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    @OnClick(R.id.right_title)
    public void onClick(){
        // The dialog call takes an `AppCompatActivity`, so `mContext` is cast to that type.
        MessageDialog.show(((AppCompatActivity) mContext), "温馨提示", "是否确认删除？", "确定", "取消")
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    // Deletes the message this page was opened with, using the same id as the
                    // fetch.
                    deleteSystemMessage(getId());
                    return false;
                }).show();
    }

    private void initWebviewText(String html) {
        // The server's HTML fragment is wrapped into a full page before loading.
        String htmlData = getHtmlData(html);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadDataWithBaseURL(null, htmlData + "", "text/html", "utf-8", null);
        // Every override here defers to the superclass, so page loading behaves as the default
        // client does.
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
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled. Back steps through the WebView's own history while it
                // can and consumes the event; otherwise `false` leaves back to the activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //如果返回键按下
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        // This replaces the chrome client set above, so only this one stays in effect.
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    // 拼接的h5网页
    public static String getHtmlData(String myHtmlString) {
        // Adds a viewport set to device width with zoom disabled, and CSS that shrinks images to
        // fit. For example, "<p>Hi</p>" becomes this head followed by
        // "<body><p>Hi</p></body></html>". The fragment is appended unchanged.
        String htmlData =
                "<html><head>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                        "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                        "</head><body>" ;

        htmlData += myHtmlString;
        htmlData += "</body></html>";
        return htmlData;
    }
}
