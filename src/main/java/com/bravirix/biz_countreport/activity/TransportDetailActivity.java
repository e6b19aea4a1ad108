/*
 * Shows the transport detail route for one vehicle trip and links it to a route-track screen. The
 * "id" extra from CountReportActivity's goVehicleDetailVC handler is stored and given back to the
 * page through vehicleDetailData. getToken supplies the same session JSON as the other screens.
 * When the page calls goDriveRouteVC with a JSON object, its fields are read out and passed to
 * swapToOrbit, which navigates through ARouter to the "/app/orbit_activity" path.
 */
package com.bravirix.biz_countreport.activity;

import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.bravirix.biz_countreport.R;
import com.bradevik.commonlib.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TransportDetailActivity extends BaseActivity {
    @BindView(R.id.bridge_view)
    BridgeWebView webView;
    /**
     * Raw data string from the list page's goVehicleDetailVC call; null when the extra is absent.
     */
    private String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_transport_detail;
    }

    @Override
    protected void init() {
        initToolbar("运输详情");
        // Read before the handlers are registered and the page loaded, so vehicleDetailData can
        // serve it on the first request.
        id = getIntent().getStringExtra("id");
        registerGetToken();
        registerGetId();
        registerToOrbit();
        webView.getSettings().setJavaScriptEnabled(true); //是否允许执行js,默认为false
        webView.getSettings().setDomStorageEnabled(true); //设置适应Html5的一些方法
        webView.getSettings().setAppCacheEnabled(true); //开启缓存机制
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.loadUrl("file:///android_asset/build/index.html#/TransportReportDetail");
    }

    private void registerGetToken() {
        webView.registerHandler("getToken", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "收到Js请求");
                String token = getToken();
                // Null only after a JSONException inside getToken, and then the page's callback is
                // not answered.
                if (token != null) {
                    function.onCallBack(token);
                }
                Log.d(TAG, "准备回传token");
            }

        });
    }

    private void registerGetId() {
        webView.registerHandler("vehicleDetailData", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // An empty or missing id means the page receives no reply.
                if (!TextUtils.isEmpty(id)) {
                    function.onCallBack(id);
                }
                Log.d(TAG, "准备回传id=" + id);
            }

        });
    }

    /**
     * Same five preference reads as the other screens; missing keys become "" or false, and
     * "srv/api" gives baseUrl "srv".
     */
    private String getToken() {
        String TOKEN = getSharedPreferences("Login_user", MODE_PRIVATE).getString("TOKEN", "");
        String SERVE_ADDRESS = getSharedPreferences("select_serve", MODE_PRIVATE).getString("SERVE_ADDRESS", "");
        String UserID = getSharedPreferences("Login_user", MODE_PRIVATE).getString("UserID", "");
        String ORGID = getSharedPreferences("Login_user", MODE_PRIVATE).getString("ORGID", "");
        boolean can_evaluation_appeal = getSharedPreferences("Login_user", MODE_PRIVATE).getBoolean("can_evaluation_appeal", false);
        JSONObject jsonObject = null;
        String str = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("token", TOKEN);
            jsonObject.put("baseUrl", SERVE_ADDRESS != null ? SERVE_ADDRESS.replace("/api", "") : null);
            jsonObject.put("userId", UserID);
            jsonObject.put("orgId", ORGID);
            jsonObject.put("canAppeal", can_evaluation_appeal);
            str = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    private void registerToOrbit() {
        // Expects data to be a JSON object; if it fails to parse, the exception is printed and no
        // navigation happens.
        webView.registerHandler("goDriveRouteVC", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "获取到H5请求"+data);
                try {
                    // optString returns "" for any missing key, so a partial object still
                    // navigates, with empty strings in those extras.
                    JSONObject jsonObject = new JSONObject(data);
                    //车辆ID
                    String vehicleId = jsonObject.optString("vehicleId");
                    //开始时间
                    String startTime = jsonObject.optString("startTime");
                    //结束时间
                    String endTime = jsonObject.optString("endTime");
                    //总里程
                    String totalMile = jsonObject.optString("totalMile");
                    //车牌号
                    String licenseplateNo = jsonObject.optString("licenseplateNo");
                    Log.d(TAG, "车辆ID-" + vehicleId + "+" +
                            startTime + "+" +
                            endTime + "+" +
                            totalMile + "+" +
                            licenseplateNo);
                    // The page's totalMile and licenseplateNo values are sent under the extra
                    // names totalMileage and licenseNumber.
                    swapToOrbit(vehicleId, startTime, endTime, totalMile, licenseplateNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 跳转到轨迹页面
     * */
    protected void swapToOrbit(String vehicleId, String startTime, String endTime, String totalMileage, String licenseNumber) {
        // The route path and extra keys must match what the target screen registers with ARouter;
        // navigation() with no context lets ARouter start the target itself.
        ARouter.getInstance().build("/app/orbit_activity")
                .withString("vehicleId", vehicleId)
                .withString("startTime", startTime)
                .withString("endTime", endTime)
                .withString("totalMileage", totalMileage)
                .withString("licenseNumber", licenseNumber)
                .navigation();
    }
}
