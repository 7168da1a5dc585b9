package com.ixvera.longdoctor.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.longdoctor.R;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views, then calls initData, so subclasses may use their bound views
 * in initData. The bindings are not undone in onDestroy: some subclasses use their views after
 * super.onDestroy().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mContext;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        initData();
    }

    /**
     * Sets the text of the title bar (layout_title) and makes its back button close the screen.
     */
    protected void initTitle(String title) {
        TextView centerTitle = findViewById(R.id.center_title);
        if (centerTitle != null) {
            centerTitle.setText(title);
        }
        View back = findViewById(R.id.rl_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    protected void toast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
