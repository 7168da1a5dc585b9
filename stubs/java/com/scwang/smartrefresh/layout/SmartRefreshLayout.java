// Stand-in for the SmartRefreshLayout v1 API: hands on to the served refresh-layout-kernel 2.0.5.
// The v1 calls (setOnRefreshListener/setOnLoadMoreListener with a `refreshLayout -> ...` lambda,
// finishRefresh, finishLoadMore, finishLoadMoreWithNoMoreData, setEnableRefresh, setEnableLoadMore,
// setNoMoreData) have the same names and shapes in the kernel, so they reach the real layout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
