/*
 * Starts the activation flow. If a server address is already stored, it forwards straight to
 * LoginActivity and closes. Otherwise it requests camera permission and waits for a code, which
 * arrives either as a scan result in onActivityResult or through the hand-off to
 * InputCodeActivity. getServerId sends the code with fixed app and os fields, stores the three
 * returned server addresses in the "select_serve" prefs, and then opens LoginActivity.
 */
package activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.bean.ActivateIPBean;
import com.bradevik.csl.backeightrounds.bean.ScanCodeBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.HashMap;
import java.util.Map;

public class ActivateActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise a returning scan.
     */
    private static final int SCAN_CODE = 0;
    private static final int RESULT_PICK = 1;

    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.btn_input)
    Button btnInput;

    private SharedPreferences spServer;
    /**
     * Holds the code from the last scan; onActivityResult sets it just before getServerId puts it
     * into the request.
     */
    private String scan_result;

    private ActivateIPBean.InfoBean info_IP;
    private String imgUrl;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_activate;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.imv_activate_bg).statusBarDarkFont(true, 0.2f).init();
        // Same prefs file that getServerId writes and that LoginActivity's change-city action
        // clears.
        spServer = getSharedPreferences("select_serve", MODE_PRIVATE);
        isLogin();
    }

    /**
     * Any non-empty stored address counts as already activated, and this screen then finishes so
     * that back does not return to it.
     */
    public void isLogin() {
        String serve_address = SpValueUtils.getServerAddress(this);
        Log.e(TAG, "serve_address: " + serve_address);
        if (!TextUtils.isEmpty(serve_address)) {
            Intent intent = new Intent(ActivateActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Camera permission is requested for scanning; the callback takes no action on the
            // outcome.
            XXPermissions.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .request((permissions, allGranted) -> {
                    });
        }
    }

    @OnClick({R.id.btn_scan, R.id.btn_input})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Manual entry opens InputCodeActivity without finishing this screen, so back returns
            // here; InputCodeActivity does its own server lookup.
            case R.id.btn_input:
                intent.setClass(this, InputCodeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 动态申请权限
     */
    private void requestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this
                    , new String[]{Manifest.permission.CAMERA}, 1001);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for SCAN_CODE is used, and the scanned text is read from the
        // "result" extra of the returned intent.
        if (requestCode == SCAN_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            scan_result = bundle.getString("result");
            getServerId();
        }
    }

    /**
     * 获取服务器地址
     */
    private void getServerId() {
        // The request sends the code plus fixed app, av and os values, and the device's Android
        // release as sv.
        Map<String, String> params = new HashMap<>();
        params.put("app", "1");
        params.put("av", "3.0.20");
        params.put("code", scan_result);
        params.put("os", "1");
        params.put("sv", Build.VERSION.RELEASE);
        ApiService service = ApiFactory.createServiceSpecial(ApiService.class, this);
        service.scanCode(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ScanCodeBean>(this) {
                    @Override
                    protected void _onNext(ScanCodeBean bean) {
                        // The addresses are applied before LoginActivity starts; apply updates the
                        // in-memory prefs at once, so later reads in the same process see them
                        // before the disk write finishes.
                        SharedPreferences.Editor edit = spServer.edit();
                        edit.putString("SERVE_ADDRESS", bean.getAppip());
                        edit.putString("SERVE_ADDRESS_WEB", bean.getPicip());
                        edit.putString("SERVE_ADDRESS_VIDEO", bean.getVideoip());
                        edit.apply();
                        Intent intent = new Intent(ActivateActivity.this, LoginActivity.class);
                        // CLEAR_TOP with NEW_TASK removes any activities above an existing
                        // LoginActivity, and finish removes this screen as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure the user stays on this screen and can scan or enter the code
                        // again.
                        Toast.makeText(ActivateActivity.this, "获取服务器地址失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    // uri解析文件路径
    private String getUriAbstractPath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = this.managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

}
