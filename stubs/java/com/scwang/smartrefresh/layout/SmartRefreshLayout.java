// Stand-in for the SmartRefreshLayout v1 API: hands on to the served refresh-layout-kernel 2.0.5.
// The v1 calls (setOnRefreshListener/setOnLoadMoreListener with a `refreshLayout -> ...` lambda,
// finishRefresh, finishLoadMore, finishLoadMoreWithNoMoreData, setEnableRefresh, setEnableLoadMore,
// setNoMoreData) have the same names and shapes in the kernel, so they reach the real layout.
// v1 brought a default header and footer; the kernel refreshes or loads only with one, so the
// served classics header and footer 2.0.5 are set as the defaults.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
