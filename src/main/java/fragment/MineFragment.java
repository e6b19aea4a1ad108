/*
 * Shows the signed-in user's name, region name and app version on the "我的" tab, and turns the menu
 * items into navigation or sign-out. Menu clicks arrive in onViewClicked through the ButterKnife
 * bindings. Changing account first posts the user id to resetDeviceInfo, and then logout wipes the
 * stored login data and the cache and restarts the login screen in a fresh task. userSp is set in
 * onViewCreated, so logout can only run after the view exists. sHA1 is a standalone helper that
 * formats the signing certificate's SHA-1 digest as colon-separated hex.
 */
package fragment;

import activity.LoginActivity;
import activity.MainActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.CleanApp;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.activity.AlarmAttentionActivity;
import com.bradevik.csl.backeightrounds.activity.ResetPswActivity;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_adcode_name)
    TextView tvAdCodeName;
    /**
     * Holds the "Login_user" preferences, which include the TOKEN, refresh_token and PassWord keys
     * that RefreshTokenHelper.saveLoginBean writes. It stays null until onViewCreated runs.
     */
    private SharedPreferences userSp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * 菜单项点击事件
     *
     * @param view
     */
    @OnClick({R.id.cons_modify_psw, R.id.cons_change_account, R.id.cons_alarm_subscribe, R.id.cons_alarm_attention})
    public void onViewClicked(View view) {
        // The change-account item does not log out at once; logout happens in the
        // resetUmDeviceToken callbacks once the server has answered.
        switch (view.getId()) {
            case R.id.cons_modify_psw:
                startActivity(new Intent(mActivity, ResetPswActivity.class));
                break;
            case R.id.cons_change_account:
                resetUmDeviceToken();
                break;
            case R.id.cons_alarm_attention:
                startActivity(new Intent(mActivity, AlarmAttentionActivity.class));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userSp = mActivity.getSharedPreferences("Login_user", Context.MODE_PRIVATE);
        tvUserName.setText(SpValueUtils.getUserName(mActivity));
        tvAdCodeName.setText(SpValueUtils.getAdName(mActivity));
        // The version comes from getVersionName and is placed into a fixed caption.
        tvVersionName.setText(String.format("当前版本 %s", getVersionName()));
        // The title is only set when the host is MainActivity; any other host keeps its own title.
        if(mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setTitleBar("我的");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is switched back into view with show/hide, onViewCreated does not run
        // again, so the shared title bar is set back to "我的" here.
        if(!hidden && mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setTitleBar("我的");
        }
    }

    private void logout(){
        // Clearing both preference files removes the token, refresh token, password and user id.
        // Without this, RefreshTokenHelper.autoLogin could sign the previous user in again.
        userSp.edit().clear().apply();
        mActivity.getSharedPreferences("patrol", Context.MODE_PRIVATE).edit().clear().apply();
        CleanApp.cleanInternalCache(mActivity);

        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to the signed-in screens. finish then ends this host as well.
        startActivity(new Intent(mActivity, LoginActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        mActivity.finish();
    }

    private void resetUmDeviceToken(){
        // Both callbacks call logout, so changing account always completes, whether or not the
        // reset request succeeds.
        ApiObserver<String> umTokenObserver = new ApiObserver<String>(mActivity) {
            @Override
            protected void _onNext(String s) {
                LoggerUtil.d(TAG, "reset UM device token succeed");
                logout();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                logout();
            }
        };

        // The body is a single-key object such as {"userId":"<stored id>"}, sent as UTF-8 JSON.
        Map<String,String> deviceInfo = new HashMap<>();
        deviceInfo.put("userId", SpValueUtils.getUserId(mActivity));

        String jsonStr = new Gson().toJson(deviceInfo);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonStr);

        LoggerUtil.d(TAG, "reset device token: " + jsonStr);

        ApiFactory.createService(ApiService.class, mActivity)
                .resetDeviceInfo(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(umTokenObserver);
    }

    /**
     * 获取应用版本号
     *
     * @return 应用版本号
     */
    private String getVersionName() {
        PackageManager packageManager = mActivity.getPackageManager();
        // 获取当前应用的包信息
        PackageInfo packInfo = null;
        try {
            // Flags 0 ask only for the basic package info, which is enough to read versionName.
            packInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * Hashes the bytes of the first signing certificate with SHA-1 and renders each digest byte as
     * two uppercase hex digits joined by colons. It returns null when the package or the algorithm
     * cannot be found.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (byte aPublicKey : publicKey) {
                // Masking with 0xFF turns a negative byte into its unsigned value: -1 becomes 255
                // and prints as "FF", and 10 prints as "A" and is then padded to "0A".
                String appendString = Integer.toHexString(0xFF & aPublicKey)
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Removes the trailing colon added after the last byte, so a 20-byte SHA-1 digest
            // gives 59 characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
