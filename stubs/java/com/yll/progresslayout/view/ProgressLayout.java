// Stand-in for ProgressLayout: a FrameLayout whose own children are the content; over them it shows
// a loading spinner, or an error text that runs the given click listener, or neither.
package com.yll.progresslayout.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressLayout extends FrameLayout {
    private ProgressBar loadingView;
    private TextView errorView;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        show(getLoadingView());
    }

    public void showContent() {
        show(null);
    }

    public void showError(View.OnClickListener retryListener) {
        TextView error = getErrorView();
        error.setOnClickListener(retryListener);
        show(error);
    }

    /** Shows the given overlay above the content and hides the other one; null hides both. */
    private void show(View overlay) {
        if (loadingView != null) {
            loadingView.setVisibility(loadingView == overlay ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(errorView == overlay ? VISIBLE : GONE);
        }
        if (overlay != null) {
            overlay.bringToFront();
        }
    }

    private ProgressBar getLoadingView() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return loadingView;
    }

    private TextView getErrorView() {
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setTextColor(Color.WHITE);
            errorView.setBackgroundColor(Color.DKGRAY);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            errorView.setPadding(pad, pad, pad, pad);
            errorView.setText("加载失败，点击重试");
            addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return errorView;
    }
}
