/*
 * Shows an agreement page in a WebView. It loads the URL passed in the "type" intent extra, or a
 * fixed default page when that extra is missing or empty. setinitView reads the same extra to
 * choose between the privacy and user-agreement titles.
 */
package com.alvetix.driver.activity;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;

public class ConcealAgreeActivity extends BaseActivity {

    @BindView(R.id.agree_webview)
    public WebView webView;


    @Override
    protected int getLayout() {
        return R.layout.activity_conceal_agree;
    }

    @Override
    protected void initDate() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);//适应分辨率
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setDisplayZoomControls(false);
        // Uses cached resources whenever they are present, even if expired, and goes to the
        // network only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Text is drawn at 180 percent of its normal size.
        webSettings.setTextZoom(180);
        String url = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }else{
            webView.loadUrl("https://agreement.example/zkzy.html");
        }
    }

    @Override
    protected void setinitView() {
        backClick();
        // Reads the same extra as initDate, so the title always matches the page that was loaded.
        String url = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(url)) {
            // The privacy page and the default page get the privacy title, and any other URL gets
            // the user-agreement title.
            if (url.contains("zkzy.html") || url.contains("privacy.html")) {
                setCenterTitle(getResources().getString(R.string.conceal_agree_text));
            } else {
                setCenterTitle(getResources().getString(R.string.user_agree_text));
            }
        } else {
            setCenterTitle(getResources().getString(R.string.conceal_agree_text));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
