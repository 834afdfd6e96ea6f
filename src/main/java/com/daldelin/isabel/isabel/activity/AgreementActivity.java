package com.daldelin.isabel.isabel.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.BaseActivity;
import com.daldelin.isabel.isabel.utils.MyWebViewClient;

/**
 * Shows an agreement page: the "title" extra in the header and the "url" extra in the web view.
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.activity_enjoy_mine_agreement_layout_webview)
    WebView webView;

    @BindView(R.id.include_header_layout_title)
    TextView include_header_layout_title;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_agreement_layout;
    }

    @Override
    public void initContentView(View view) {
        // Fills the @BindView fields from the inflated content view, so it has to run before
        // initViews touches them.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        include_header_layout_title.setText(intent.getStringExtra("title"));
        // Links open inside this web view rather than in a browser.
        webView.setWebViewClient(new MyWebViewClient());
        String url = intent.getStringExtra("url");
        // With no "url" extra the web view stays blank, and loadUrl is never called with null.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.activity_header_back)
    public void onClick(View view) {
        // Only the back button is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.activity_header_back:
                finish();
                break;
        }
    }
}
