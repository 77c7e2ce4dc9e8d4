/*
 * Fetches a shop manager's record by id from the REST service and renders its detail HTML in a
 * WebView. initViews reads the id from the intent and configures the WebView. initData shows
 * loading and starts the request. When the response succeeds and carries data, the detail is
 * formatted by StringUtils.formatHtml and loaded as HTML; any other outcome shows the error view.
 * Loading is shown again while the page renders and is hidden by the chrome client once progress
 * reaches 100.
 */
package orange.com.orangesports.activity.offline;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import orange.com.orangesports.R;
import orange.com.orangesports.activity.base.BaseActivity;
import orange.com.orangesports_library.http.RestApiService;
import orange.com.orangesports_library.http.ServiceGenerator;
import orange.com.orangesports_library.model.MangerInfoModel;
import orange.com.orangesports_library.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 店长详情
 */
public class ShopMangerInfoActivity extends BaseActivity{

    public static void start(Context mContext, String managerId) {
        Intent intent = new Intent(mContext,ShopMangerInfoActivity.class);
        // The key must match the one initViews reads back.
        intent.putExtra("manager_id",managerId);
        mContext.startActivity(intent);
    }

    @Bind(R.id.mWebView)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_load_html;
    }

    private String managerId;

    @Override
    protected void initViews() {
        // If the extra is absent this is null, and it is passed unchanged to getMangerinfo.
        managerId = getIntent().getStringExtra("manager_id");
        setTitle("店长详情");
        initWebView();
    }

    private void initWebView() {

        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//解决图片不适应屏幕
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setSupportZoom(true); //支持缩放

        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setVerticalScrollBarEnabled(false); // 取消滚动条白边效果
        mWebView.setHorizontalScrollBarEnabled(false); // 取消滚动条
        // Colour 0 is fully transparent, so whatever lies behind the WebView shows through.
        mWebView.setBackgroundColor(0); // 设置背景色
        mWebView.setWebChromeClient(new ProgressWebChromeClient());
        //点击链接继续在当前WebView中打开
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every clicked link inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    //WebView 的进度设置
    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only full progress hides loading, which closes the showLoading call made in
            // showManagerInfo.
            if (newProgress == 100) {
                hideLoading();
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Kept as a field so onDestroy can cancel the request in flight.
     */
    private Call<MangerInfoModel> call;
    @Override
    protected void initData() {
        showLoading();
        call = ServiceGenerator.createService(RestApiService.class).getMangerinfo(managerId);
        call.enqueue(new retrofit2.Callback<MangerInfoModel>() {
            @Override
            public void onResponse(Call<MangerInfoModel> call, Response<MangerInfoModel> response) {
                hideLoading();
               // A non-success response, a null body or no data shows the error.
               if(response.isSuccess() && response.body() != null && response.body().getData() != null) {
                   managerInfo = response.body().getData();
                   showManagerInfo(managerInfo);
               } else {
                   showError();
               }

            }

            @Override
            public void onFailure(Call<MangerInfoModel> call, Throwable t) {
                hideLoading();
                showError();
            }
        });
    }

    private MangerInfoModel.DataBean managerInfo;
    private void showManagerInfo(MangerInfoModel.DataBean info) {
        if(info != null) {
            // Loading is shown again while the HTML renders, and the chrome client hides it at
            // 100.
            showLoading();
            // With a null base URL, the formatted detail string is loaded directly as UTF-8 HTML.
            mWebView.loadDataWithBaseURL(null, StringUtils.formatHtml(info.getDetail()), "text/html", "utf-8", null);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // call is still null if initData never assigned it.
        if(call != null) {
            call.cancel();
        }
    }
}
