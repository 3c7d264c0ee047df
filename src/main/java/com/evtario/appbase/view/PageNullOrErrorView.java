/*
 * Status panel that stands in for page content. The constructor inflates the layout and wires the
 * reload button to post a PageStatusReloadEvent on the event bus. The static helpers all go
 * through show(), which sets the message, toggles the reload button and makes the panel visible.
 * Hiding the panel and revealing the content again is left to hide(). The helpers never hide the
 * content view, so callers do that themselves.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.seldafen.util.EventBusUtils;

/**
 * 代替内容显示的页面状态：无网络、加载失败（可重新加载，发出PageStatusReloadEvent）或无数据
 */
public class PageNullOrErrorView extends LinearLayout {
    private final TextView mMessageView;
    private final View mReloadView;

    public PageNullOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.page_null_or_error_view, this);
        mMessageView = (TextView) findViewById(R.id.page_status_message);
        mReloadView = findViewById(R.id.page_status_reload);
        mReloadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes out on the bus, not to a listener; every registered subscriber
                // receives it, and ArticleListActivity answers by calling syncData.
                EventBusUtils.postEventBus(new PageStatusReloadEvent());
            }
        });
    }

    private void show(String message, boolean reload) {
        mMessageView.setText(message);
        // Reload is offered for the no-network and response-error states; the empty-data state
        // passes false and hides it.
        mReloadView.setVisibility(reload ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public static void showNoInternetView(PageNullOrErrorView view) {
        view.show(view.getContext().getString(R.string.page_no_internet), true);
    }

    public static void showResponseErrorView(PageNullOrErrorView view) {
        view.show(view.getContext().getString(R.string.page_response_error), true);
    }

    /**
     * The caller supplies the text, so each page can word its own empty state.
     */
    public static void showResponseNullDataView(PageNullOrErrorView view, String message) {
        view.show(message, false);
    }

    /**
     * 隐藏状态视图，显示内容
     */
    public static void hide(PageNullOrErrorView view, View content) {
        // Hides the panel first, then shows the content.
        view.setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }
}
