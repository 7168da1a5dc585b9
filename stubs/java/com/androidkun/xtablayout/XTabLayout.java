// Stand-in for XTabLayout (com.androidkun.xtablayout): hands on to material's TabLayout
// (setupWithViewPager is TabLayout's own); the xTab* colours, mode and indicator height
// declared in stubs/res/values/attrs.xml are read onto it.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.longdoctor.R;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XTabLayout);
        if (a.hasValue(R.styleable.XTabLayout_xTabIndicatorColor)) {
            setSelectedTabIndicatorColor(a.getColor(R.styleable.XTabLayout_xTabIndicatorColor, 0));
        }
        if (a.hasValue(R.styleable.XTabLayout_xTabTextColor) || a.hasValue(R.styleable.XTabLayout_xTabSelectedTextColor)) {
            int normal = a.getColor(R.styleable.XTabLayout_xTabTextColor, 0xFF999999);
            setTabTextColors(normal, a.getColor(R.styleable.XTabLayout_xTabSelectedTextColor, normal));
        }
        if (a.hasValue(R.styleable.XTabLayout_xTabMode)) {
            setTabMode(a.getInt(R.styleable.XTabLayout_xTabMode, MODE_FIXED));
        }
        if (a.hasValue(R.styleable.XTabLayout_xTabIndicatorHeight)) {
            setSelectedTabIndicatorHeight(a.getDimensionPixelSize(R.styleable.XTabLayout_xTabIndicatorHeight, 0));
        }
        if (a.hasValue(R.styleable.XTabLayout_xTabIndicatorWidth)) {
            // TabLayout has no indicator width; a set width narrows the indicator to the tab's text.
            setTabIndicatorFullWidth(false);
        }
        a.recycle();
    }
}
