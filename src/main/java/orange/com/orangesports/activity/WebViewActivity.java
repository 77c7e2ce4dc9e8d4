/*
 * Opens a URL in a WebView under a given title. start() passes both values as Intent extras;
 * initViews sets the title and finds the WebView, and initData loads the page. initData relies on
 * initViews having run first, because webView is assigned there.
 */
package orange.com.orangesports.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;

/**
 * A web page with a title, e.g. an agreement or an article.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    /**
     * Both extras are read back by these same keys, "url" and "title", in initViews and initData.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        setTitle(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.web_view);
        // links open inside this page
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
