/*
 * Started through toActivity, which puts the title and URL into intent extras. After BaseActivity
 * has bound the views, initData reads both extras back, shows the title and loads the URL.
 */
package com.ixvera.longdoctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.longdoctor.base.BaseActivity;

/**
 * Shows a web page under a title; back closes it.
 */
public class NormalWebViewActivity extends BaseActivity {
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.webVi_message_details)
    TopProgressWebView webViMessageDetails;
    @BindView(R.id.view_title)
    View view_title;

    /**
     * The extra keys "title" and "url" must match the ones initData reads.
     */
    public static void toActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, NormalWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_web_view;
    }

    @Override
    protected void initData() {
        centerTitle.setText(getIntent().getStringExtra("title"));
        // JavaScript is switched on before loadUrl, so scripts already run on the first page.
        webViMessageDetails.getSettings().setJavaScriptEnabled(true);
        webViMessageDetails.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
