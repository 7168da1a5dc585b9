package com.ixvera.longdoctor.ui.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvera.longdoctor.ui.mine.bean.AttentionOrFansBean;

/**
 * 我的粉丝: the fans, each with tv_attention showing whether the user follows them back.
 */
public class FansAdapter extends AttentionAdapter {
    public FansAdapter(Context context) {
        super(context);
    }

    @Override
    protected void showFollow(TextView tvAttention, AttentionOrFansBean.AttentionOrFans item) {
        boolean followed = item.getIs_follow() == 1;
        tvAttention.setText(followed ? "已关注" : "回关");
        tvAttention.setSelected(followed);
    }
}
