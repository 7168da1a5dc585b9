package com.ixvera.longdoctor.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvera.commoncore.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Builds its view once: bindLayout, ButterKnife bind, initView, then initData, all before the
 * first onResume (subclasses create their adapters in initData and load in onResume). When a
 * pager destroys and recreates the view, the same root is handed back, so initData runs once per
 * instance.
 */
public abstract class LazyBaseFragments extends Fragment {

    protected Activity mContext;
    protected View mRootView;

    public abstract View bindLayout(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = bindLayout(inflater);
            ButterKnife.bind(this, mRootView);
            initView();
            initData();
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    protected void toast(String msg) {
        ToastUtils.show(mContext, msg);
    }
}
