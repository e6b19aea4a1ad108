/*
 * Hosts a JsBridge WebView that shows the bundled evaluation-record web app and links it to native
 * Android. initWebView sets up a chrome client that answers file-upload requests with a camera or
 * gallery chooser. It also sets up a page client that sets the title and bottom navigation for
 * each hash route, registers the JS handlers and loads the record route. The pending upload
 * callback and the camera file path wait in fields until onActivityResult delivers the picked URI.
 * The evaluation id read from page localStorage on detail routes is kept for onChange, which opens
 * the operation log, while onBack walks web history before leaving.
 */
package com.bradevik.biz_evaluation.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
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
import android.webkit.JsResult;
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
 * 考核记录Fragment
 */
public class RecordFragment extends FragmentWebCallBack {

    /**
     * Request code shared by onShowFileChooser and onActivityResult; a result with any other code
     * is never turned into a URI.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1;
    /**
     * Request code used by openImageChooserActivity and checked by onActivityResultAboveL.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * A "file:" URI of the photo file made for the camera; onActivityResult falls back to it when
     * the returned intent carries no data.
     */
    private String cameraPhotoPath;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri> legacyUploadMessage;
    /**
     * Pending callback for the FILE_CHOOSER_RESULT_CODE path; onActivityResultAboveL answers it
     * and then clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * The one pending upload callback from the WebView. A new chooser request first answers any
     * older one with null, and onActivityResult clears it after answering.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Holds the raw evaluateJavascript result, which is JSON-encoded, so a stored string arrives
     * wrapped in double quotes; onChange strips them.
     */
    String evaluationId;

    /**
     * Run by onPageFinished against page localStorage; getItem yields the stored string or null
     * for a missing key.
     */
    String detailIdScript = "window.localStorage.getItem('detailId');";
    String opIdScript = "window.localStorage.getItem('opId');";
    String evaluationIdScript = "window.localStorage.getItem('evaluationId');";

    @BindView(R2.id.webView)
    BridgeWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    /**
     * 创建 Fragment 实例
     *
     * @return 新的 RecordFragment
     */
    public static RecordFragment newInstance() {

        // The arguments bundle is empty because the fragment takes no parameters.
        Bundle args = new Bundle();
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initWebView() {
        // DOM storage backs the localStorage reads in onPageFinished. Universal access from file
        // URLs lets the asset-hosted page reach other origins, such as the server whose base URL
        // getToken supplies.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one request can be pending: an older callback is answered with null before
                // the new one is stored, so the earlier request ends as cancelled.
                if (RecordFragment.this.filePathCallback != null) {
                    RecordFragment.this.filePathCallback.onReceiveValue(null);
                }
                RecordFragment.this.filePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera option is offered only if some activity handles image capture. If
                // creating the photo file fails, takePictureIntent becomes null and the chooser
                // offers only the gallery.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        Log.e(TAG, "Image file creation failed", ex);
                    }
                    if (photoFile != null) {
                        // Kept as a "file:" URI string so onActivityResult can parse it back into
                        // the result when the camera returns no data.
                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        // From Android 7 a file: URI may not leave the app, so the camera gets the
                        // photo file through the app's FileProvider there.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".easy.fileprovider", photoFile)
                                : Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }

                // The gallery picker is the chooser's main intent, and the camera intent, when
                // present, is added as an extra initial option.
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
                // Returning true tells the WebView the request is handled, which obliges the
                // fragment to answer filePathCallback later.
                return true;
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Matching uses the full asset URL with its hash route, so a route with extra
                // query text falls to default and changes neither title nor navigation.
                switch (s) {
                    case "file:///android_asset/build/index.html#/record":
                        changeTitle("考核记录", RecordFragment.this);
                        hideBottomNavi(false);
                        break;
                    case "file:///android_asset/build/index.html#/recordDetail":
                        changeTitle("考核记录详情", RecordFragment.this);
                        hideBottomNavi(true);
                        // The record detail page keeps its id under detailId, while the appeal
                        // detail page uses evaluationId; both land in the same field. The callback
                        // runs asynchronously, so evaluationId is set only after the title has
                        // changed.
                        webView.evaluateJavascript(detailIdScript, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                evaluationId = value;
                                Log.d(TAG, "考评详情拿到考评id" + evaluationId);
                            }
                        });
                        break;
                    case "file:///android_asset/build/index.html#/appealDetail":
                        changeTitle("申诉记录详情", RecordFragment.this);
                        hideBottomNavi(true);
                        webView.evaluateJavascript(evaluationIdScript, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                evaluationId = value;
                                Log.d(TAG, "申诉详情拿到考评Id=" + evaluationId);
                            }
                        });
                        break;
                    case "file:///android_asset/build/index.html#/review":
                        changeTitle("考核核实", RecordFragment.this);
                        hideBottomNavi(false);
                        break;
                    case "file:///android_asset/build/index.html#/appeal":
                        changeTitle("申诉理由", RecordFragment.this);
                        hideBottomNavi(true);
                        break;
                    case "file:///android_asset/build/index.html#/verify/pass":
                        // The value is tested for "0" before "1": a stored "0" shows the reject
                        // title and "1" the pass title. A missing key returns null, which contains
                        // neither, so the title is left unchanged.
                        webView.evaluateJavascript(opIdScript, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                if (value.contains("0")) {
                                    changeTitle("核实驳回", RecordFragment.this);
                                } else if (value.contains("1")) {
                                    changeTitle("核实通过", RecordFragment.this);
                                }
                            }
                        });
                        hideBottomNavi(true);
                        break;
                    case "file:///android_asset/build/index.html#/appealpass":
                        webView.evaluateJavascript(opIdScript, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                if (value.contains("0")) {
                                    changeTitle("申诉驳回", RecordFragment.this);
                                } else if (value.contains("1")) {
                                    changeTitle("申诉通过", RecordFragment.this);
                                }
                            }
                        });
                        hideBottomNavi(true);
                        break;
                    case "file:///android_asset/build/index.html#/filter":
                        Log.d(TAG, "列表筛选");
                        hideButton();
                        hideBottomNavi(true);
                        break;
                    case "file:///android_asset/build/index.html#/resultFilter":
                        hideButton();
                        hideBottomNavi(true);
                        break;
                    case "file:///android_asset/build/index.html#/search":
                        Log.d(TAG, "搜索");
                        hideButton();
                        hideBottomNavi(true);
                        break;
                    default:
                        break;
                }
                Log.d(TAG, "页面加载完毕=" + s);


            }
        });


        // Handlers are registered before loadUrl so they already exist when the first page's
        // scripts call them.
        registerGetToken();
        registerShareLink();
        registerToLogin();
        registerToAlarm();

        webView.loadUrl("file:///android_asset/build/index.html#/record");

    }

    /**
     * Opens a gallery-only chooser whose result returns under FILE_CHOOSER_RESULT_CODE, not the
     * code used by onShowFileChooser.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * 分享链接
     */
    private void shareLink(String linkUrl) {
        // A plain-text ACTION_SEND; the system chooser lets the user pick the target app.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, linkUrl);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "分享至"));
    }

    /**
     * 返回一段包含Token的json字符串
     *
     * @return json token
     */
    private String getToken() {
        // Each value falls back to an empty string, or to false for canAppeal, when it is not
        // stored, so a user who is not logged in yields an empty token.
        String token = getContext().getSharedPreferences("Login_user", Context.MODE_PRIVATE).getString("TOKEN", "");
        String baseUrl = getContext().getSharedPreferences("select_serve", Context.MODE_PRIVATE).getString("SERVE_ADDRESS", "");
        String userId = getContext().getSharedPreferences("Login_user", Context.MODE_PRIVATE).getString("UserID", "");
        String organizationId = getContext().getSharedPreferences("Login_user", Context.MODE_PRIVATE).getString("ORGID", "");
        boolean canAppeal = getContext().getSharedPreferences("Login_user", Context.MODE_PRIVATE).getBoolean("can_evaluation_appeal", false);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("token", token);
            // Every "/api" occurrence is removed, so a stored "host/api" becomes "host", giving
            // the web app the server root.
            jsonObject.put("baseUrl", baseUrl != null ? baseUrl.replace("/api", "") : null);
            jsonObject.put("userId", userId);
            jsonObject.put("orgId", organizationId);
            jsonObject.put("canAppeal", canAppeal);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null is returned only when building the JSON throws.
        return null;
    }

    /**
     * Web分享链接处理
     */
    private void registerShareLink() {
        webView.registerHandler("shareFile", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                Log.d(TAG, "分享链接=" + s);
                shareLink(s);
                // Replies "onSuccess" as soon as the share chooser is launched, not after the user
                // has shared.
                callBackFunction.onCallBack("onSuccess");

            }
        });
    }

    /**
     * Web层注册获取Token的方法
     */
    private void registerGetToken() {
        webView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                Log.d(TAG, "收到Js请求");
                String result = getToken();
                // When getToken returns null, the JS callback is never invoked and the page gets
                // no reply.
                if (result != null) {
                    callBackFunction.onCallBack(result);
                }
                Log.d(TAG, "准备回传token");
            }
        });
    }

    /**
     * 页面跳转到报警详情报警ID
     */
    private void registerToAlarm() {
        webView.registerHandler("goAlarmDetailVC", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                Log.d(TAG, "跳转到报警详情页面");

                try {
                    // The payload is a JSON object, and optString turns missing fields into empty
                    // strings. Malformed JSON is only logged, with no navigation and no reply to
                    // the page.
                    JSONObject jsonObject = new JSONObject(s);
                    String alarmId = jsonObject.optString("alarmId", "");
                    String alarmTypeValue = jsonObject.optString("alarmTypeValue");
                    swapToAlaram(alarmId, alarmTypeValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results stay null on cancel or for another request code, yet the pending callback is
        // still answered and cleared below, so the page sees a cancelled upload and can ask again.
        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK && requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (null == filePathCallback) {
                return;
            }

            // A camera capture written to EXTRA_OUTPUT returns no data URI, so the saved
            // cameraPhotoPath is used instead. A gallery pick returns its content URI in the
            // intent data.
            if (intent == null || intent.getDataString() == null) {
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
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
        }
        filePathCallback = null;
    }

    @SuppressLint("NewApi")
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        // Ignores other request codes and does nothing without a pending callback; a non-OK result
        // answers with null.
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    Uri[] clipResults = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        clipResults[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    Log.d(TAG, "data====" + dataString);
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void onChange(String target) {
        // "log" opens the operation log for the id picked up on a detail route, and nothing
        // happens until one has been read. A stored "\"42\"" is passed on as "42" once the quotes
        // are stripped. Any other target is loaded as a URL, provided the view still exists.
        if (TextUtils.equals(target, "log")) {
            if (evaluationId == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), EvaluationLogActivity.class);
            intent.putExtra("id", evaluationId.replace("\"", ""));
            startActivity(intent);
        } else if (webView != null) {
            webView.loadUrl(target);
        }
    }

    @Override
    public void onBack() {
        // Back first walks the WebView history, so a detail route returns to the list; only with
        // no history left does the host activity handle back.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Requires the host to be a BaseActivity, since the cast fails otherwise.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                Log.d(TAG, "原生退出");
                activity.listener = null;
                activity.onBackPressed();
            }
        }
    }

    private void hideBottomNavi(boolean hide) {
        // Requires the host to be an EvaluationActivity; a detached fragment with no activity
        // skips the call.
        EvaluationActivity activity = (EvaluationActivity) getActivity();
        if (activity != null) {
            activity.hideBottomNavigation(hide);
        }
    }

    private void registerToLogin() {
        webView.registerHandler("pushLoginView", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // The page gets no callback from this handler; navigation is left to swapToLogin.
                Log.d(TAG, "跳转到登录界面");
                swapToLogin();
            }
        });
    }
}
