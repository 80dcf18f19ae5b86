/*
 * Shows a web page in a WebView opened through the router path on the class. The URL comes from
 * intent extras or, for customer service with no URL given, from the presenter, whose LiveData
 * value is loaded or ends the activity when empty. Links to the same host load in place, other
 * links go to outside apps, and store links hand off and close the screen. A page's file request
 * opens an image picker whose result goes back through the saved callback. Back presses step
 * through the page history before leaving.
 */
package com.cb.bakweb;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.bakweb.databinding.ActivityWebBinding;
import com.cb.base.BaseActivity;
import com.cb.router.RouteHelper;
import com.library.common.structure.IBaseView;
import com.library.common.utils.KeyboardUtil;

@Route(path = "/web/activity")
public class WebActivity extends BaseActivity<WebPresenter, IBaseView> {


    private ActivityWebBinding viewBinding;

    public static final int TAG_USER_AGREEMENT = 100;  //用户协议
    public static final int TAG_PRIVACY_POLICY = 101;  //隐私政策
    public static final int TAG_VIP_AGREEMENT = 102;  //VIP协议
    public static final int TAG_FEEDBACK = 103;  //意见反馈
    public static final int TAG_COMMUNITY = 104;  //交流圈
    public static final int TAG_CUSTOM_SERVICE = 105;  //在线客服
    public static final int TAG_ORDER_DETAIL = 107;  //订单详情

    /**
     * Filled from the intent extra of the same name; the initializer is the value kept when that
     * extra is missing.
     */
    @Autowired
    public String webUrl = "";
    @Autowired
    public boolean loadMethod = true;
    @Autowired
    public boolean isCustomer = false;

    /*上传图片*/
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;  // 表单的结果回调
    /**
     * Held from onShowFileChooser until the picker returns, and cleared after its one delivery.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private ValueCallback<Uri> uploadMessage;  // 上传的消息


    @Override
    public int getLayoutResId() {
        return R$layout.activity_web;
    }

    @Override
    public void initViewBinding(View root) {
        viewBinding = ActivityWebBinding.bind(root);
    }

    @Nullable
    @Override
    public WebPresenter createPresenter() {
        return initPresenter(WebPresenter.class);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //注册依赖注入
        RouteHelper.INSTANCE.inject(this);
        Log.i("[ WebActivity ]", "url: " + webUrl + ",loadMethod:" + loadMethod + ",isCustomer:" + isCustomer);
        initWebViewSetting();
        // With isCustomer true and webUrl "", the link is fetched through the presenter and loaded
        // by the observer in initData, and with no presenter nothing loads. Any other combination
        // loads webUrl directly, even an empty one.
        if (isCustomer && TextUtils.isEmpty(webUrl)) {
            if (getPresenter() != null) {
                getPresenter().getServiceLink(this);
            }

        } else {
            loadWebUrl(webUrl);
        }

        // The toolbar back button goes back one page in the web history if it can, and only
        // otherwise closes the activity.
        toolBarBackLayout.setOnClickListener(v -> {
            KeyboardUtil.hideForce(WebActivity.this);
            if (!backWebview()) {
                supportFinishAfterTransition();
            }
        });

    }

    /**
     * 初始化web设置
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebViewSetting() {
        WebSettings settings = viewBinding.webView.getSettings();

        settings.setJavaScriptEnabled(true);
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缩放
        settings.setSupportZoom(true);
        //设置允许访问文件数据
        settings.setAllowFileAccess(true);
        //不阻止加载网络图片
        settings.setBlockNetworkImage(false);
        //是否可以通过js访问文件，而不是通过服务器
        settings.setAllowFileAccessFromFileURLs(false);
        //设置是否可以通过js访问本地资源文件
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setBuiltInZoomControls(false);
        //DOM 存储API
        settings.setDomStorageEnabled(true);
        //使用广泛视图
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置宽度自适应
        settings.setLoadWithOverviewMode(true);
        viewBinding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //js接口
        viewBinding.webView.addJavascriptInterface(new WebJavascriptInterface(WebActivity.this), "Bak");
        viewBinding.webView.setWebViewClient(new WebViewClient() {
            // The request overload serves newer platforms and the String overload older ones. Both
            // apply the same routing and return true, so the WebView never loads a link by itself,
            // and same-host links are loaded explicitly with loadUrl.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Store detail links open in the store app by setting its package on the intent,
                // and this screen finishes right after.
                if (request.getUrl().toString().startsWith("market://details?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                    finish();
                } else if (isSameSite(view, request.getUrl())) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    // Links to other hosts are handed to whatever outside app handles ACTION_VIEW
                    // for them.
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("market://details?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                    finish();
                } else if (isSameSite(view, Uri.parse(url))) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
        viewBinding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                // Saves the callback and always claims the request; the picker result arrives
                // later in onActivityResult.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The bar shows 10 more than the page progress, for example 60 when the page
                    // is at 50. It is hidden once the page reports 100 and shown again below that.
                    viewBinding.progressBar.setProgress(newProgress + 10, true);
                } else {
                    viewBinding.progressBar.setProgress(newProgress + 10);
                }
                if (newProgress >= 100) {
                    viewBinding.progressBar.setVisibility(View.GONE);
                } else {
                    viewBinding.progressBar.setVisibility(View.VISIBLE);
                }
            }

        });
    }


    // ****************************--上传图片-- ***************************
    // 打开图片选择
    private void openImageChooserActivity() {
        Intent i = new Intent(
                Intent.ACTION_PICK,
                null);
        i.setType("image/*");
        startActivityForResult(i, FILE_CHOOSER_RESULT_CODE);
    }

    // 准备上传
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {

            // When both callbacks are empty nothing is waiting for a file, so the result is
            // dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // A cancelled pick or a missing intent yields null, which is what the single-Uri
            // callback then receives.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();

            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);

            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // Stays null on cancel or when there is no data, and the callback is still answered with
        // null so the page's request ends.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {

            if (intent != null) {

                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                // Multi-select results come as ClipData with one Uri per item; for two picked
                // images, results holds two Uris.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A single data Uri, when present, replaces the clip results with a one-element
                // array.
                if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            }
        }

        uploadMessageAboveL.onReceiveValue(results);
        // Cleared after delivery so that a later result with the same request code is ignored by
        // the check above.
        uploadMessageAboveL = null;
    }


    /**
     * Whether a link stays on the site of the page shown. Links to other sites open outside this
     * web view, so no foreign page can call the "Bak" interface.
     */
    private static boolean isSameSite(WebView view, Uri link) {
        // Compares hosts only, so scheme and port are ignored: a page on a.example linking to
        // a.example/x stays here, while b.example opens outside. When the view has no URL yet,
        // every link counts as same site, and two links with no host also match.
        String current = view.getUrl();
        return current == null || TextUtils.equals(Uri.parse(current).getHost(), link.getHost());
    }

    //具体加载URL
    private void loadWebUrl(String url) {
        viewBinding.webView.loadUrl(url);
    }


    @Override
    public void initData() {
        // The observer lives on past this call, bound to the activity lifecycle. An empty link
        // closes the screen and any other link is loaded; it only fires on the customer-service
        // path that calls getServiceLink.
        if (getPresenter() != null)
            getPresenter().getServiceLinkLiveData().observe(this, s -> {

                if (TextUtils.isEmpty(s)) {
                    finish();
                } else {
                    loadWebUrl(s);
                }

            });
    }


    @Override
    public void onDestroy() {
        viewBinding.webView.destroy();
        super.onDestroy();
        KeyboardUtil.hide(this, viewBinding.webView);
        KeyboardUtil.hideForce(WebActivity.this);
    }

    @Override
    public void onBackPressed() {
        if (backWebview())
            return;
        KeyboardUtil.hideForce(WebActivity.this);
        super.onBackPressed();
    }

    /**
     * Returns true when it has gone back one page, which tells callers not to close the activity.
     */
    private boolean backWebview() {
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack();
            return true;
        }
        return false;
    }

}
