/*
 * Restores a login session without the user re-entering credentials, stepping down through
 * fallbacks. refreshToken exchanges the stored refresh token for a new login; if that fails,
 * getLoginConfig fetches the server config, decrypts it when needed and stores its sign and
 * douglas values, then calls autoLogin. autoLogin replays the stored user name and password,
 * encrypting the password with RSA when ApiFactory.isEncrypt is set. Every success path saves the
 * returned LoginBean to "Login_user" and clears isFromBack, and every dead end calls gotoLogin,
 * which replaces the current activity with the activation or login screen.
 */
package util;

import activity.ActivateActivity;
import activity.LoginActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.AESUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.RSAUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.bean3.LoginBean;
import com.bradevik.csl.backeightrounds.bean3.LoginConfigBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;
import com.bradevik.csl.backeightrounds.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新令牌工具类
 */

public class RefreshTokenHelper {
    private static final String TAG = "RefreshTokenHelper";

    /**
     * 刷新令牌
     *
     * @param activity 当前活动
     */
    public static void refreshToken(Activity activity) {
        ApiObserver<LoginBean> observer = new ApiObserver<LoginBean>(activity) {
            @Override
            protected void _onNext(LoginBean loginBean) {
                // The refresh reply's password is replaced with the stored one, because
                // saveLoginBean writes the bean's password over the PassWord key.
                loginBean.setPassword((String) SPUtils.get("Login_user", activity,
                        "PassWord", ""));
                /**保存返回的数据到本地*/
                RefreshTokenHelper.saveLoginBean(activity, loginBean);
                SharedPreferences sharedPreferences =
                        activity.getSharedPreferences("Login_user", Context.MODE_PRIVATE);
                // Clearing isFromBack marks the session as renewed; autoLogin does the same on its
                // success path.
                sharedPreferences.edit().putBoolean("isFromBack", false).apply();
            }

            @Override
            protected void _onError(String message) {
                // A failed refresh falls through to getLoginConfig and then to autoLogin, so the
                // session is still retried before the user is sent to the login screen.
                LoggerUtil.d(TAG, message);
                //网络不通，token也不能自动刷新的时候，再次获取登录相关配置
                getLoginConfig(activity);
            }
        };
        String refreshToken = SpValueUtils.getRefreshToken(activity);
        // With no stored refresh token, nothing is sent and no callback runs, so none of the
        // fallbacks is triggered.
        if (!TextUtils.isEmpty(refreshToken)) {
            ApiFactory.createService(ApiService.class, activity)
                    .refreshToken(refreshToken)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * 保存数据到本地
     *
     * @param context   上下文
     * @param loginBean jsonBean
     */
    public static void saveLoginBean(Context context, LoginBean loginBean) {
        SharedPreferences sharedPreferences = context.
                getSharedPreferences("Login_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("userName", loginBean.getName());
        edit.putString("UserID", loginBean.getId());
        // The first non-empty adcode level wins: district, then city, then province, otherwise "".
        // For example, an empty district with a city code stores the city code.
        edit.putString("adcode", TextUtils.isEmpty(loginBean.getGlobalAdCodeDTO().getDistrictAdCode()) ?
                TextUtils.isEmpty(loginBean.getGlobalAdCodeDTO().getCityAdCode()) ?
                        TextUtils.isEmpty(loginBean.getGlobalAdCodeDTO().getProvinceAdCode()) ? "" :
                                loginBean.getGlobalAdCodeDTO().getProvinceAdCode() :
                        loginBean.getGlobalAdCodeDTO().getCityAdCode() :
                loginBean.getGlobalAdCodeDTO().getDistrictAdCode());
        edit.putString("ORGID", loginBean.getOrgId());
        edit.putString("TOKEN", loginBean.getToken());
        edit.putString("refresh_token", loginBean.getRefreshToken());
        edit.putString("org_type", loginBean.getOrgType());
        // This stored password is what autoLogin later sends, so a bean carrying an empty password
        // disables automatic login.
        edit.putString("PassWord", loginBean.getPassword());
        edit.putString("company_name", loginBean.getCompanyName());
        edit.putString("company_id", loginBean.getCompanyId());
        edit.apply();
    }

    /**
     * 获取登陆用到的配置信息
     */
    public static void getLoginConfig(Activity context) {
        // The port is derived from the stored server address by getBasePort and passed to
        // getLoginConfig.
        String basePort = getBasePort(SpValueUtils.getServerAddress(context));
        LoggerUtil.d(TAG, "port: " + basePort);
        ApiFactory.createService(ApiService.class, context)
                .getLoginConfig(basePort)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<LoginConfigBean>(context) {
                    @Override
                    protected void _onNext(LoginConfigBean bean) {
                        //读取加密的字符串，解密相关信息
                        String config = bean.getConfig();
                        // If the reply has no encrypted config, the bean is used as received;
                        // otherwise it is replaced by the decrypted JSON.
                        if (!TextUtils.isEmpty(config)) {
                            String configStr = AESUtil.decrypt(config);
                            LoggerUtil.d(TAG, "configStr: " + configStr);
                            bean = new Gson().fromJson(configStr, LoginConfigBean.class);
                        }
                        String sign = bean.getSign();
                        SharedPreferences sp = context.getSharedPreferences("encrypt_config", Context.MODE_PRIVATE);
                        // The sign is stored even when it is null, replacing any earlier value
                        // under config_sign.
                        sp.edit().putString("config_sign", sign).apply();

                        //保存douglas参数
                        if(bean.getClientConfig() != null) {
                            SharedPreferences douglasSp = context.getSharedPreferences("douglas_config", Context.MODE_PRIVATE);
                            douglasSp.edit().putString("douglas_param", bean.getClientConfig().getDouglas()).apply();
                        }

                        // autoLogin runs only after the config values are saved, so the login
                        // request sees the fresh settings.
                        autoLogin(context);
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        // Without the config, no automatic login is attempted.
                        gotoLogin(context);
                    }
                });
    }

    public static String getBasePort(String url) {
        if (TextUtils.isEmpty(url) || !url.contains(":")) {
            return "";
        }

        String[] split = url.split(":");
        if (split.length > 2)
            return split[2].replace("/api/", "");
        else
            return "";
    }

    //从config配置中读取巡查审核功能是否开启
    public static boolean getNeedAudit(String config) {
        // An empty config, a missing "other" array, no matching entry or a JSON error all mean
        // auditing is off.
        if (TextUtils.isEmpty(config)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(config);
            if (jsonObject.has("other")) {
                JSONArray jsonArray = jsonObject.getJSONArray("other");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        if (object != null && object.has("id") && object.has("status")) {
                            String id = object.getString("id");
                            boolean status = object.getBoolean("status");
                            // Only the first entry whose id is "2" and that has both keys decides
                            // the result; entries without id or status are skipped.
                            if(TextUtils.equals(id, "2")) {
                                LoggerUtil.d(TAG, "config other status: " + status);
                                return status;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 自动登录
     */
    public static void autoLogin(Activity activity) {
        // Missing keys default to "", so after logout clears "Login_user" both fields are empty.
        String username = (String) SPUtils.get("Login_user", activity, "userName", "");
        String password = (String) SPUtils.get("Login_user", activity, "PassWord", "");
        ApiObserver<LoginBean> loginBeanApiObserver = new ApiObserver<LoginBean>(activity) {
            @Override
            protected void _onNext(LoginBean loginBean) {
                // The returned bean has its password set to the stored plain password before
                // saving, so the PassWord key keeps the unencrypted value for the next automatic
                // login.
                loginBean.setPassword(password);
                saveLoginBean(activity, loginBean);

                SharedPreferences sharedPreferences =
                        activity.getSharedPreferences("Login_user", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("isFromBack", false).apply();
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                gotoLogin(activity);
            }
        };
        if (ApiFactory.isEncrypt) {
            String encryptPsw = RSAUtil.getEncryptPsw(password);
            // An empty RSA result means the password could not be encrypted, so no request is sent
            // and the user goes to the login screen.
            if (!TextUtils.isEmpty(encryptPsw)) {
                Map<String, String> map = new HashMap<>();
                map.put("username", username);
                map.put("password", encryptPsw);
                String toJson = new Gson().toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
                ApiFactory.createService(ApiService.class, activity)
                        .login(body)
                        .compose(new ApplyUiTransTransformer<>())
                        .subscribe(loginBeanApiObserver);
            } else {
                gotoLogin(activity);
            }
        } else {
            // Without encryption, the stored password is sent as it is in the same JSON shape.
            Map<String, String> map = new HashMap<>();
            map.put("username", username);
            map.put("password", password);
            String toJson = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson);
            ApiFactory.createService(ApiService.class, activity)
                    .login(body)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(loginBeanApiObserver);
        }
    }

    public static void gotoLogin(Activity context) {
        // With no stored server address, the user is sent to ActivateActivity instead of
        // LoginActivity. The calling activity is finished in both cases.
        if (TextUtils.isEmpty(SpValueUtils.getServerAddress(context))) {
            context.startActivity(new Intent(context, ActivateActivity.class));
            context.finish();
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
    }
}
