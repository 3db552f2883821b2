/*
 * Shows a web page in a WebView under a toolbar, with the url and the first title taken from the
 * launching intent. initData reads the title and url extras, initView puts the title in the
 * toolbar, and initLoad configures the WebView and loads the url. Links open inside the same view,
 * and the toolbar title follows each loaded page's own title. Leaving by the toolbar button, or by
 * the back key with no page history left, sets result code 99 before finishing.
 */
package com.rennevan.ui.other;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.R;
import com.rennevan.base.mvp.BaseMvpActivity;
import com.rennevan.base.mvp.BasePresenter;
import com.rennevan.utils.StatusBarUtils;

public class WebViewActivity extends BaseMvpActivity {

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_right)
    TextView idTvRight;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.webView)
    WebView webView;

    private String url;
    private String title;


    @Override
    public int initLayoutResID() {
        return R.layout.activity_web;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen has no presenter logic.
        return null;
    }

    @Override
    public void initData() {
        hideStatusBar();
        title = getIntent().getStringExtra("title");
        // Either extra may be absent, which leaves title or url null.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        idTvTitle.setText(title);
    }

    @Override
    public void initLoad() {
        webView.requestFocus();
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false);//垂直不显示
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//允许使用js
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setDomStorageEnabled(true);//设置本地存储
        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        settings.setSupportZoom(true); // 支持缩放
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport with overview mode makes pages laid out for a wide screen start zoomed out
        // to fit the device width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String weburl) {
                // Every navigation is loaded in this same WebView and true is returned, so no
                // other app is asked to handle the link.
                view.loadUrl(weburl);
                return true;
            }

            /**
             * 监听加载完成 获取加载完成后网页的title
             */
            @Override
            public void onPageFinished(WebView view, String title) {
                super.onPageFinished(view, title);
                String webTitle = view.getTitle();
                // The null check on idTvTitle covers a page finishing after the views were
                // unbound; an empty page title leaves the intent's title in place.
                if (!TextUtils.isEmpty(webTitle)
                        && idTvTitle != null) {
                    idTvTitle.setText(webTitle);
                }

            }
        });
        // Replaces the whole default user agent with this fixed string, so servers see it instead
        // of the usual browser one.
        webView.getSettings().setUserAgentString("APP_WEBVIEW");
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        // The toolbar button leaves at once with result 99, even when the page has back history,
        // unlike the back key.
        setResult(99);
        finish();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loading a blank page first stops the current page's content before the view is
            // destroyed.
            webView.loadUrl("about:blank");
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through page history first, and only at its start does the activity close
            // with result 99; returning true consumes the key so the default back handling does
            // not also run.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                setResult(99);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
