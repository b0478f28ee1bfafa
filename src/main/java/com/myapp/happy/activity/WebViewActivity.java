package com.myapp.happy.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;

/**
 * Shows the page at the "url" extra under the "title" extra. Links open inside this screen.
 */
public class WebViewActivity extends BaseActivity {

    WebView webView;
    TextView title;

    @Override
    protected int getResourceId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        super.initView();
        title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Bound to id_img_back by WebViewActivity_ViewBinding.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
        }
    }
}
