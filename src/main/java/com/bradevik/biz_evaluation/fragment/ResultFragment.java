/*
 * Shows the app's bundled evaluation web pages inside a bridge-enabled WebView and keeps the
 * native screen in step with them. Once the view exists, initWebView sets up the WebView, routes
 * web file inputs to a gallery or camera chooser, and on each finished page adjusts the title and
 * bottom navigation according to the asset route. It then registers two JavaScript handlers before
 * loading the result route. onShowFileChooser and onActivityResult share filePathCallback and
 * cameraPhotoPath to return the picked or captured image. evaluationId is read from page
 * localStorage and later used by onChange to open the log screen.
 */
package com.bradevik.biz_evaluation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.bradevik.biz_evaluation.R;
import com.bradevik.biz_evaluation.R2;
import com.bradevik.biz_evaluation.activity.EvaluationActivity;
import com.bradevik.biz_evaluation.activity.EvaluationLogActivity;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.FragmentWebCallBack;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onChange and onBack override the base class, so it decides when they run; getLayoutId supplies
 * the layout the base class uses.
 */
public class ResultFragment extends FragmentWebCallBack {
    @BindView(R2.id.webView)
    BridgeWebView webView;
    /**
     * Holds "file:" plus the absolute path of the latest temp photo; onActivityResult falls back
     * to it when the result intent carries no data.
     */
    private String cameraPhotoPath;
    private final static int FILE_CHOOSER_REQUEST_CODE = 1;
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * The WebView's pending file request; at most one is kept, and it must be answered exactly
     * once, with a value or null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Raw result of evaluateJavascript, which is JSON-encoded, so a stored id comes back wrapped
     * in double quotes.
     */
    String evaluationId;
    /**
     * These three scripts read values the web pages keep in localStorage and are run only from
     * onPageFinished for specific routes.
     */
    String detailIdScript = "window.localStorage.getItem('detailId');";
    String opIdScript = "window.localStorage.getItem('opId');";
    String evaluationIdScript = "window.localStorage.getItem('evaluationId');";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_result;
    }

    /**
     * 统一使用newInstance方法创建fragment
     */
    public static ResultFragment newInstance() {
        // Empty arguments bundle; no parameters are passed to this fragment.
        Bundle args = new Bundle();
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the first title, then configures and loads the WebView; webView must already be bound
     * here because initWebView uses it directly.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changeTitle("考评结果",this);
        initWebView();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        //让WebView支持JavaScript脚本【必需】
        webView.getSettings().setJavaScriptEnabled(true);
        //允许本地数据保存【必需】
        webView.getSettings().setDomStorageEnabled(true);
        //允许访问内容提供器
        webView.getSettings().setAllowContentAccess(true);
        //允许通过JavaScript来自动打开windows
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置内容可以跨站访问
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // A request still pending from an earlier chooser is answered with null first, so
                // the page's earlier input is released before the new one takes its place.
                if (ResultFragment.this.filePathCallback != null) {
                    ResultFragment.this.filePathCallback.onReceiveValue(null);
                }
                ResultFragment.this.filePathCallback = filePathCallback;

                // Set up the intent to get an existing image
                Intent chooseIntent = new Intent(Intent.ACTION_CHOOSER);
                // The gallery side is limited to openable image content.
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                // Set up the intent to get an image with the camera
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera option is offered only if some app can handle image capture.
                if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    // Create the file where the photo should go
                    File photoFile = null;
                    try {
                        // If the temp file can't be created, the exception is logged and the
                        // camera option is dropped below.
                        photoFile = createImageFile();
                        cameraIntent.putExtra("PhotoPath", cameraPhotoPath);
                    } catch (IOException e) {
                        Log.e(TAG, "Image file creation failed", e);
                    }
                    if (photoFile != null) {
                        // Stored with a "file:" prefix so Uri.parse in onActivityResult yields a
                        // file URI.
                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        // From Android 7 a file: URI may not leave the app, so the camera gets the
                        // photo file through the app's FileProvider there.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".easy.fileprovider", photoFile)
                                : Uri.fromFile(photoFile));
                    } else {
                        // Without a file for the photo, the camera is not added to the chooser.
                        cameraIntent = null;
                    }
                }

                // Create intent to show the chooser dialog
                Intent[] intentArray = cameraIntent != null ? new Intent[]{cameraIntent} : new Intent[0];
                // The gallery intent is the chooser's main target, and the camera intent, if any,
                // is added as an extra initial choice.
                chooseIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooseIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                // Run the intent
                startActivityForResult(chooseIntent, FILE_CHOOSER_REQUEST_CODE);
                // Returning true tells the WebView that the app will complete filePathCallback
                // itself.
                return true;
            }
        });
        // The bridge client must stay installed for registerHandler calls to reach the page;
        // super.onPageFinished keeps the library's own page-load handling.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Matches the whole URL, hash route included; a route with extra query text or any
                // unlisted route hits default and leaves title and navigation as they were.
                switch (url) {
                    case "file:///android_asset/build/index.html#/result":
                        changeTitle("考评结果", ResultFragment.this);
                        //底部导航栏显示
                        hideBottomNavi(false);
                        break;
                    case "file:///android_asset/build/index.html#/review":
                        changeTitle("考核核实", ResultFragment.this);
                        //底部导航栏显示
                        hideBottomNavi(false);
                        break;
                    case "file:///android_asset/build/index.html#/appeal":
                        changeTitle("申诉理由", ResultFragment.this);
                        //底部导航栏隐藏
                        hideBottomNavi(true);
                        break;
                    case "file:///android_asset/build/index.html#/record":
                        changeTitle("考核记录", ResultFragment.this);
                        hideBottomNavi(false);
                        break;
                    case "file:///android_asset/build/index.html#/filter":
                        Log.d(TAG, "列表筛选");
                        hideButton();
                        hideBottomNavi(true);
                        break;
                    case "file:///android_asset/build/index.html#/resultFilter":
                        //删除item和返回键
                        hideButton();
                        hideBottomNavi(true);
                        break;
                    case "file:///android_asset/build/index.html#/search":
                        Log.d(TAG, "搜索");
                        //删除item和返回键
                        hideButton();
                        hideBottomNavi(true);
                        break;
                    case "file:///android_asset/build/index.html#/appealDetail":
                        //底部导航栏隐藏
                        changeTitle("申诉记录详情",ResultFragment.this);
                        hideBottomNavi(true);
                        // evaluateJavascript runs asynchronously, so evaluationId changes only
                        // when the callback fires; a "log" request that comes earlier still sees
                        // the previous id.
                        view.evaluateJavascript(evaluationIdScript, value -> {
                            evaluationId = value;
                            Log.d(TAG, "申诉详情拿到考评Id=" + evaluationId);
                        });
                        break;
                    case "file:///android_asset/build/index.html#/recordDetail":
                        changeTitle("考核记录详情",ResultFragment.this);
                        //底部导航栏隐藏
                        hideBottomNavi(true);
                        //获取考评详情id
                        view.evaluateJavascript(detailIdScript, value -> {
                            // On this route the id comes from the detailId key, not evaluationId,
                            // but it lands in the same field that onChange reads.
                            evaluationId = value;
                            Log.d(TAG, "考评详情拿到考评id" + evaluationId);
                        });
                        break;
                    case "file:///android_asset/build/index.html#/appealpass":
                        hideBottomNavi(true);
                        //获取申诉的类别判断名称
                        view.evaluateJavascript(opIdScript, value -> {
                            // value is the JSON text of the stored opId, e.g. "\"1\"" contains no
                            // 0 and gives 申诉通过; because "0" is checked first, any value that
                            // contains a 0 (such as 10) reads as a rejection; a value with neither
                            // digit leaves the title unchanged.
                            if (value.contains("0")) {
                                changeTitle("申诉驳回", ResultFragment.this);
                            } else if (value.contains("1")) {
                                changeTitle("申诉通过", ResultFragment.this);
                            }
                        });
                        break;
                    case "file:///android_asset/build/index.html#/verify/pass":
                        // Same opId rule as the appeal route, with verification titles; the
                        // navigation bar is hidden right away, before the script's result comes
                        // back.
                        view.evaluateJavascript(opIdScript, value -> {
                            if (value.contains("0")) {
                                changeTitle("核实驳回", ResultFragment.this);
                            } else if (value.contains("1")) {
                                changeTitle("核实通过", ResultFragment.this);
                            }
                        });
                        //底部导航栏隐藏
                        hideBottomNavi(true);
                        break;
                    default:
                        break;
                }
            }
        });
        // Handlers are registered before the first load so that calls made during the initial page
        // can find them.
        registerToLogin();
        registerGetToken();
        webView.loadUrl("file:///android_asset/build/index.html#/result");
    }


    @Override
    public void onChange(String s) {
        // The string "log" opens the log screen for the current evaluationId; any other string is
        // loaded as a URL.
        if(TextUtils.equals(s,"log")){
            if(evaluationId==null){
                return;
            }
            Intent intent = new Intent(getActivity(), EvaluationLogActivity.class);
            // Strips the JSON quotes, so "\"42\"" becomes 42.
            intent.putExtra("id",evaluationId.replace("\"",""));
            startActivity(intent);
        } else {
            if(webView!=null){
                webView.loadUrl(s);
            }
        }
    }

    @Override
    public void onBack() {
        // Web history is unwound first, and only when nothing is left does back go to the
        // activity.
        if(webView.canGoBack()){
            webView.goBack();
        } else {
            BaseActivity activity = (BaseActivity) getActivity();
            if(activity!=null){
                Log.d(TAG,"原生退出");
                // The activity's listener field is cleared before it handles back natively.
                activity.listener = null;
                activity.onBackPressed();
            }
        }
    }

    /**
     * 用于隐藏底部导航栏
     */
    private void hideBottomNavi(boolean isHide) {
        // The cast assumes the host is EvaluationActivity; any other host activity throws
        // ClassCastException here.
        EvaluationActivity activity = (EvaluationActivity) getActivity();
        if (activity != null) {
            activity.hideBottomNavigation(isHide);
        }
    }

    /**
     * 监听登录请求
     */
    private void registerToLogin() {
        // Lets the page hand control to the native login flow; the data and reply function are not
        // used.
        webView.registerHandler("pushLoginView", (data, function) -> {
            Log.d(TAG,"跳转到登录界面");
            swapToLogin();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Stays null on cancel or on other request codes, and in those cases the pending callback
        // is still completed with null below.
        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                if (null == filePathCallback) {
                    return;
                }
                // A camera capture that writes to EXTRA_OUTPUT usually returns no data URI, so the
                // stored photo path is used instead.
                if (intent == null || intent.getDataString() == null) {
                    // If there is not data, then we may have taken a photo
                    if (cameraPhotoPath != null) {
                        Log.d(TAG, cameraPhotoPath);
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
        }
        // Reached for non-OK results as well, so a cancelled chooser still releases the web input.
        if (null == filePathCallback) {
            return;
        }
        filePathCallback.onReceiveValue(results);
        // Cleared so that the next onShowFileChooser does not answer a callback that is already
        // done.
        filePathCallback = null;
    }

    private File createImageFile() throws IOException {
        // Name prefix is img_ plus a yyyyMMdd_HHmmss stamp; createTempFile adds a unique suffix
        // and .jpg, so two photos in the same second don't collide.
        @SuppressLint("SimpleDateFormat") final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        final String imageFileName = "img_" + timeStamp + "_";
        // Uses the shared public Pictures folder, not app-private storage, which is why the N+
        // branch above exposes it through FileProvider.
        final File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }
    /**
     * 这里返回Token给h5调用
     */
    private String getToken() {
        //获取当前的sp
        String token = getContext().getSharedPreferences("Login_user", Context.MODE_PRIVATE).getString("TOKEN", "");
        // Server address comes from a separate preference file; missing keys default to empty
        // strings or false.
        String baseUrl = getContext().getSharedPreferences("select_serve", Context.MODE_PRIVATE).getString("SERVE_ADDRESS", "");
        String userId = getContext().getSharedPreferences("Login_user", Context.MODE_PRIVATE).getString("UserID", "");
        String ORGId = getContext().getSharedPreferences("Login_user", Context.MODE_PRIVATE).getString("ORGID", "");
        boolean canAppeal = getContext().getSharedPreferences("Login_user", Context.MODE_PRIVATE).getBoolean("can_evaluation_appeal", false);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            // replace removes every "/api" in the address, so a value ending in /api is reduced to
            // its root.
            jsonObject.put("baseUrl", baseUrl != null ? baseUrl.replace("/api", "") : null);
            jsonObject.put("userId", userId);
            jsonObject.put("orgId", ORGId);
            jsonObject.put("canAppeal", canAppeal);
            // The page receives one JSON object with token, baseUrl, userId, orgId and canAppeal.
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // null only when building the JSON fails; the handler then sends no reply.
        return null;
    }
    /**
     * 注册返回Token的接口
     */
    private void registerGetToken() {
        // The page asks for session data through the "getToken" bridge call.
        webView.registerHandler("getToken", (data, function) -> {
            //收到Js的请求，开始返回Token
            Log.d(TAG, "收到Js请求");
            // Replies only while the current page is a bundled asset page, so a page from another
            // source loaded through onChange gets no token data.
            if (!isAssetPage(webView.getUrl())) {
                return;
            }
            String json = getToken();
            if (json != null) {
                // Without a callback the JavaScript side gets no reply at all, which is the case
                // when json is null.
                function.onCallBack(json);
            }
            Log.d(TAG, "准备回传token");
        });
    }

    /**
     * 判断当前页面是否为应用内置的本地页面
     */
    private boolean isAssetPage(String url) {
        // The WebView may report no URL yet, and that counts as not local.
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && TextUtils.isEmpty(uri.getAuthority())
                && path != null
                && path.startsWith("/android_asset/")
                && !uri.getPathSegments().contains("..");
    }
}
