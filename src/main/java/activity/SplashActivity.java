/*
 * Decides where the app goes at startup: half a second after resume it either refreshes a stored
 * session or sends the user on through gotoLogin. With a saved user name and password, a refresh
 * token request runs; if it fails, the login config is fetched and stored, and then a login with
 * the saved credentials is attempted, whose failure also ends in gotoLogin. Both successful paths
 * store the returned login data through saveLoginBean and open MainActivity. The timer started in
 * onResume is cancelled in onPause, so the decision only runs while this screen is in front.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.AESUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.RSAUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.bean3.LoginBean;
import com.bradevik.csl.backeightrounds.bean3.LoginConfigBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import util.RefreshTokenHelper;

public class SplashActivity extends BaseActivity {

    private String name;
    private String password;
    /**
     * True only when both the stored user name and password are non-empty; turn uses it to choose
     * between refreshToken and gotoLogin.
     */
    private boolean hasLogin;
    /**
     * Non-null only between turn and the next onPause.
     */
    private Timer timer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
        // If the launching intent carries the brought-to-front flag, the activity finishes
        // immediately without reading credentials.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        name = SpValueUtils.getUserName(this);
        password = SpValueUtils.getPassword(this);
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
            hasLogin = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and onPause cancels the previous timer, so returning to this
        // screen schedules a fresh 500 ms delay.
        turn();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Empty body: a back press does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the activity's default key handling is skipped
        // for every key.
        return false;
    }

    private void getLoginConfig() {
        // The port sent with the config request is derived from the saved server address.
        String port = RefreshTokenHelper.getBasePort(SpValueUtils.getServerAddress(this));
        LoggerUtil.d(TAG, "port: " + port);
        ApiFactory.createService(ApiService.class, this)
                .getLoginConfig(port)
                .compose(new ApplyUiTransTransformer<LoginConfigBean>())
                .subscribe(new ApiObserver<LoginConfigBean>(this) {
                    @Override
                    protected void _onNext(LoginConfigBean bean) {
                        String config = bean.getConfig();
                        // An empty config string leaves the received bean as it is; otherwise the
                        // decrypted JSON replaces bean, so the sign and client config read below
                        // come from the decrypted object.
                        if (!TextUtils.isEmpty(config)) {
                            String configStr = AESUtil.decrypt(config);
                            LoggerUtil.d(TAG, "configStr: " + configStr);
                            LoginConfigBean loginConfigBean = new Gson().fromJson(configStr, LoginConfigBean.class);
                            //解析配置文件里的是否需要审核
                            boolean needAudit = RefreshTokenHelper.getNeedAudit(configStr);
                            SharedPreferences.Editor edit = getSharedPreferences("encrypt_config", Context.MODE_PRIVATE).edit();
                            // Stored in the "encrypt_config" preferences, the same file that
                            // receives the sign below.
                            edit.putBoolean("config_other_construct_audit", needAudit)
                                    .apply();
                            bean = loginConfigBean;
                        }

                        //保存签名
                        String sign = bean.getSign();
                        SharedPreferences.Editor edit = getSharedPreferences("encrypt_config", Context.MODE_PRIVATE).edit();
                        edit.putString("config_sign", sign)
                                .apply();

                        //添加douglas配置参数
                        if (bean.getClientConfig() != null) {
                            SharedPreferences sp = getSharedPreferences("douglas_config", Context.MODE_PRIVATE);
                            sp.edit().putString("douglas_param", bean.getClientConfig().getDouglas()).apply();
                        }
                        // Called only after the config has been stored, so the login request
                        // always follows a successful config request.
                        autoLogin();
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // A failed config request skips the login attempt entirely.
                        gotoLogin();
                    }
                });
    }

    private void turn() {
        timer = new Timer();
        // The task runs once after 500 ms on the Timer's own background thread, not on the UI
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (hasLogin) {
                    refreshToken();
                } else {
                    gotoLogin();
                }
            }
        }, 500);
    }

    /**
     * 使用保存的用户名和密码登录并保存用户信息
     */
    private void autoLogin() {
        // On success the stored plain password is set on the bean before saving, so saveLoginBean
        // writes it under "PassWord".
        ApiObserver<LoginBean> observer = new ApiObserver<LoginBean>(this) {
            @Override
            protected void _onNext(LoginBean bean) {
                //保存密码
                bean.setPassword(password);
                SplashActivity.saveLoginBean(getBaseContext(), bean);
                //登录成功
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(SplashActivity.this, message, Toast.LENGTH_SHORT).show();
                gotoLogin();
            }
        };

        // Both branches send the same JSON body with "username" and "password" keys; the encrypted
        // branch puts the RSA-encrypted password in place of the plain one.
        if (ApiFactory.isEncrypt) {
            //加密的
            String encryptPsw = RSAUtil.getEncryptPsw(password);
            if (!TextUtils.isEmpty(encryptPsw)) {
                //加密成功
                Map<String, String> loginMap = new HashMap<>();
                loginMap.put("username", name);
                loginMap.put("password", encryptPsw == null ? "" : encryptPsw);

                String paramStr = new Gson().toJson(loginMap);
                MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
                RequestBody requestBody = RequestBody.create(mediaType, paramStr);
                ApiFactory.createService(ApiService.class, this)
                        .login(requestBody)
                        .compose(new ApplyUiTransTransformer<LoginBean>())
                        .subscribe(observer);
            }

        } else {
            //非加密
            Map<String, String> loginMap = new HashMap<>();
            loginMap.put("username", name);
            loginMap.put("password", password);

            String paramStr = new Gson().toJson(loginMap);
            MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
            RequestBody requestBody = RequestBody.create(mediaType, paramStr);
            ApiFactory.createService(ApiService.class, this)
                    .login(requestBody)
                    .compose(new ApplyUiTransTransformer<LoginBean>())
                    .subscribe(observer);
        }
    }

    /**
     * Called from the timer task when credentials exist; an empty server address sends the user to
     * ActivateActivity before any request is made.
     */
    public void refreshToken() {
        if (TextUtils.isEmpty(SpValueUtils.getServerAddress(this))) {
            //返回地址激活页面
            startActivity(new Intent(this, ActivateActivity.class));
            finish();
            return;
        }

        ApiObserver<LoginBean> observer = new ApiObserver<LoginBean>(this) {
            @Override
            protected void _onNext(LoginBean bean) {
                //刷新token 成功
                bean.setPassword(password);
                SplashActivity.saveLoginBean(SplashActivity.this, bean);
                //登录成功
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                // Unlike autoLogin, this path passes the returned menus to MainActivity as a
                // parcelable list extra; getMenus must not return null for the copy to succeed.
                intent.putParcelableArrayListExtra("menus", new ArrayList<>(bean.getMenus()));
                startActivity(intent);
                finish();
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(SplashActivity.this, message, Toast.LENGTH_SHORT).show();
                // A failed refresh falls back to fetching the login config, which then tries
                // autoLogin with the saved credentials.
                getLoginConfig();
            }
        };
        //刷新token
        String refreshToken = SpValueUtils.getRefreshToken(this);
        if (!TextUtils.isEmpty(refreshToken)) {
            ApiFactory.createService(ApiService.class, this)
                    .refreshToken(refreshToken)
                    .compose(new ApplyUiTransTransformer<LoginBean>())
                    .subscribe(observer);
        } else {
            // Without a saved refresh token no request is made.
            gotoLogin();
        }
    }

    /**
     * Writes the login result into the "Login_user" preferences; apply updates the in-memory
     * values at once and writes them to disk in the background.
     */
    public static void saveLoginBean(Context context, LoginBean loginBean) {
        SharedPreferences userPreference = context.getSharedPreferences("Login_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPreference.edit();
        editor.putString("userName", loginBean.getName());
        editor.putString("UserID", loginBean.getId());
        // Stores the most specific non-empty region code: district, else city, else province, else
        // an empty string. For example an empty district with city code "A" stores "A".
        // getGlobalAdCodeDTO must not return null.
        editor.putString("adcode", !TextUtils.isEmpty(loginBean.getGlobalAdCodeDTO().getDistrictAdCode())
                ? loginBean.getGlobalAdCodeDTO().getDistrictAdCode() :
                !TextUtils.isEmpty(loginBean.getGlobalAdCodeDTO().getCityAdCode())
                        ? loginBean.getGlobalAdCodeDTO().getCityAdCode() :
                        !TextUtils.isEmpty(loginBean.getGlobalAdCodeDTO().getProvinceAdCode())
                                ? loginBean.getGlobalAdCodeDTO().getProvinceAdCode() :
                                "");
        editor.putString("ORGID", loginBean.getOrgId());
        editor.putString("TOKEN", loginBean.getToken());
        editor.putString("refresh_token", loginBean.getRefreshToken());
        editor.putString("org_type", loginBean.getOrgType());
        editor.putString("PassWord", loginBean.getPassword());
        editor.putString("company_name", loginBean.getCompanyName());
        editor.putString("company_id", loginBean.getCompanyId());
        editor.apply();
    }

    /**
     * Both branches finish this activity after starting the next screen.
     */
    private void gotoLogin() {
        if (TextUtils.isEmpty(SpValueUtils.getServerAddress(this))) {
            //返回地址激活页面
            startActivity(new Intent(this, ActivateActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

}
