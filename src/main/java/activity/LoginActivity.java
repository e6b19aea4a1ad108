/*
 * Signs the user in against the server chosen during activation. The fields start filled with the
 * last saved credentials. The login button or the keyboard's done action first fetches a login
 * config and stores its sign and client settings, and only that request's success handler calls
 * login. login posts the username and password as JSON, with the password RSA-encrypted when
 * ApiFactory.isEncrypt is set; on success the session is saved to the "Login_user" and
 * "last_login_info" prefs, the device token is posted and MainActivity opens. A first-password
 * error offers a reset dialog, and the change-city action wipes the stored server and credential
 * data and returns to ActivateActivity.
 */
package activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.AESUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.RSAUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.activity.ResetPswActivity;
import com.bradevik.csl.backeightrounds.bean3.DeviceUserBean;
import com.bradevik.csl.backeightrounds.bean3.LoginBean;
import com.bradevik.csl.backeightrounds.bean3.LoginConfigBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import util.RefreshTokenHelper;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edt_username)
    EditText edtUserName;
    @BindView(R.id.edt_psw)
    EditText edtPsw;
    LoginBean loginBean;



    @Override
    protected int getContentViewId() {
        return com.bradevik.backeightrounds.pro.R.layout.activity_login;
    }

    @Override
    protected void init() {
        edtUserName.setText(SpValueUtils.getLastLoginUserName(this));
        edtPsw.setText(SpValueUtils.getLastLoginPassword(this));
        // Returning false lets the keyboard's default handling run as well; NEXT also moves focus
        // to the password field explicitly.
        edtUserName.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                edtPsw.requestFocus();
            }
            return false;
        });
        edtPsw.setOnEditorActionListener((view, actionId, event) -> {
            // DONE on the password field hides the keyboard and starts the same config-then-login
            // chain as the login button.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                getLoginConfig();
            }
            return false;
        });
    }

    @OnClick({R.id.tv_change_city, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                getLoginConfig();
                break;
            case R.id.tv_change_city:
                // Clears the server addresses written during activation and the remembered
                // credentials, then goes back to ActivateActivity and finishes this screen; the
                // "Login_user" session prefs are left unchanged.
                SharedPreferences spServer = getSharedPreferences("select_serve", MODE_PRIVATE);
                SharedPreferences.Editor edit = spServer.edit();
                edit.clear();
                edit.apply();
                // 清空上次登录用户名和密码
                SharedPreferences infoSp = getSharedPreferences("last_login_info", MODE_PRIVATE);
                SharedPreferences.Editor infoEdit = infoSp.edit();
                infoEdit.clear();
                infoEdit.apply();
                Intent intent = new Intent(this, ActivateActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * First step of every login: login() is called only from this request's success handler, so if
     * the config call fails, no login request is sent.
     */
    private void getLoginConfig() {
        // RefreshTokenHelper derives the port from the stored server address, and the port is
        // passed to the config endpoint.
        String basePort = RefreshTokenHelper.getBasePort(SpValueUtils.getServerAddress(this));
        LoggerUtil.d(TAG, "base port: " + basePort);
        ApiService service = ApiFactory.createService(ApiService.class, this);
        service.getLoginConfig(basePort)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<LoginConfigBean>(this) {
                    @Override
                    protected void _onNext(LoginConfigBean bean) {
                        // When the response carries an encrypted config, it is AES-decrypted and
                        // parsed into a new LoginConfigBean that replaces bean, so the sign and
                        // client config below come from the decrypted copy. The audit flag is
                        // written only in this branch and otherwise keeps its previous value.
                        if (!TextUtils.isEmpty(bean.getConfig())) {
                                String configStr = AESUtil.decrypt(bean.getConfig());
                                LoggerUtil.d(LoginActivity.this.TAG, "configStr: " + configStr);
                                bean = new Gson().fromJson(configStr, LoginConfigBean.class);
                                SharedPreferences sp = getSharedPreferences("encrypt_config", MODE_PRIVATE);
                                boolean needAudit = RefreshTokenHelper.getNeedAudit(configStr);
                                sp.edit().putBoolean("config_other_construct_audit", needAudit).apply();
                        }
                        String sign = bean.getSign();
                        SharedPreferences sp = getSharedPreferences("encrypt_config", MODE_PRIVATE);
                        sp.edit().putString("config_sign", sign).apply();
                        // douglas_param is written only when a client config is present; otherwise
                        // any earlier value stays.
                        if (bean.getClientConfig() != null)
                            getSharedPreferences("douglas_config", MODE_PRIVATE).edit()
                                    .putString("douglas_param", bean.getClientConfig().getDouglas()).apply();
                        login();
                    }
                });
    }

    private void login() {
        // A single observer serves both the encrypted and the plain request branches below.
        ApiObserver<LoginBean> observer = new ApiObserver<LoginBean>(this) {
            @Override
            protected void _onNext(LoginBean bean) {
                // The trimmed password field is copied onto the bean, so saveLoginBean stores it
                // as PassWord.
                bean.setPassword(edtPsw.getText().toString().trim());
                String loginInfo = new Gson().toJson(bean);
                saveLoginBean(getBaseContext(), bean);
                // The device post is sent without waiting for it; MainActivity opens at once and
                // this screen finishes, whatever that post returns.
                postDeviceInfo();
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            protected void firstPswError(String errorMsg) {
                super.firstPswError(errorMsg);
                showResetPswDialog();
            }
        };
        String name = edtUserName.getText().toString().trim();
        String psw = edtPsw.getText().toString().trim();
        // With encryption on, an empty RSA result means no request is sent and no progress dialog
        // is shown.
        if (ApiFactory.isEncrypt) {
            String encryptpsw = RSAUtil.getEncryptPsw(psw);
            LoggerUtil.d(TAG, "encryptPsw empty: " + TextUtils.isEmpty(encryptpsw));
            if (!TextUtils.isEmpty(encryptpsw)) {
                Map<String, String> params = new HashMap<>();
                params.put("username", name);
                params.put("password", encryptpsw == null ? "" : encryptpsw);
                // The body is a JSON object with "username" and "password" keys, sent with a UTF-8
                // JSON content type.
                String loginMsg = new Gson().toJson(params);
                MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
                RequestBody requestBody = RequestBody.create(JSON, loginMsg);
                ProgressDialogUtil.showProgressDialog(this);
                ApiService service = ApiFactory.createService(ApiService.class, this);
                service.login(requestBody)
                        .compose(new ApplyUiTransTransformer<>())
                        .subscribe(observer);
            }
        } else {
            // Plain branch: the same body as above, but with the trimmed password as typed.
            Map<String, String> params = new HashMap<>();
            params.put("username", name);
            params.put("password", psw);
            String loginMsg = new Gson().toJson(params);
            MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
            RequestBody requestBody = RequestBody.create(JSON, loginMsg);
            ProgressDialogUtil.showProgressDialog(this);
            ApiService service = ApiFactory.createService(ApiService.class, this);
            service.login(requestBody)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }

    }

    /**
     * Registers the device token for the signed-in user; success only logs.
     */
    private void postDeviceInfo() {
        ApiObserver observer = new ApiObserver<DeviceUserBean>(this) {
            @Override
            protected void _onNext(DeviceUserBean bean) {
                LoggerUtil.d(LoginActivity.this.TAG, "post UM device token succeed");
            }
        };
        // The body is a JSON object with "deviceId" and "userId", both read through SpValueUtils
        // at the moment of the call.
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", SpValueUtils.getUmDeviceToken(this));
        params.put("userId", SpValueUtils.getUserId(this));
        String deviceToken = new Gson().toJson(params);
        MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = null;
        requestBody = RequestBody.create(MediaType_JSON, deviceToken);
        LoggerUtil.d(TAG, "post device token: " + deviceToken);
        ApiService service = ApiFactory.createService(ApiService.class, this);
        service.postDeviceInfo(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Writes the session to "Login_user": user name, ids, the token pair, org and company fields,
     * and a region code and name taken from the most specific non-empty level.
     */
    public void saveLoginBean(Context context, LoginBean bean) {
        SharedPreferences sp = context.getSharedPreferences("Login_user", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("userName", edtUserName.getText().toString().trim());
        edit.putString("PassWord", edtPsw.getText().toString().trim());
        edit.putString("UserID", bean.getId());
        String adCode = "";
        // adcode prefers district, then city, then province. With district empty and city "X", "X"
        // is stored; with all levels empty or no DTO, an empty string is stored.
        if (bean.getGlobalAdCodeDTO() != null) {
            if (!TextUtils.isEmpty(bean.getGlobalAdCodeDTO().getDistrictAdCode()))
                adCode = bean.getGlobalAdCodeDTO().getDistrictAdCode();
            else if (!TextUtils.isEmpty(bean.getGlobalAdCodeDTO().getCityAdCode()))
                adCode = bean.getGlobalAdCodeDTO().getCityAdCode();
            else if (!TextUtils.isEmpty(bean.getGlobalAdCodeDTO().getProvinceAdCode()))
                adCode = bean.getGlobalAdCodeDTO().getProvinceAdCode();
        }
        edit.putString("adcode", adCode);
        edit.putString("ORGID", bean.getOrgId());
        edit.putString("TOKEN", bean.getToken());
        edit.putString("refresh_token", bean.getRefreshToken());
        edit.putString("org_type", bean.getOrgType());
        // This is the second write to PassWord in the same edit, and the later put wins; it holds
        // the value that login's _onNext copied from the password field.
        edit.putString("PassWord", bean.getPassword());
        edit.putString("company_name", bean.getCompanyName());
        edit.putString("company_id", bean.getCompanyId());
        // Unlike adcode, ADNAME is put only when some level has a name, so if all are empty an
        // earlier ADNAME stays.
        if (bean.getGlobalAdCodeDTO() != null) {
            LoginBean.GlobalAdCodeDTOBean globalAdCodeDTO = bean.getGlobalAdCodeDTO();
            if (!TextUtils.isEmpty(globalAdCodeDTO.getDistrictAdName()))
                edit.putString("ADNAME", globalAdCodeDTO.getDistrictAdName());
            else if (!TextUtils.isEmpty(globalAdCodeDTO.getCityAdName()))
                edit.putString("ADNAME", globalAdCodeDTO.getCityAdName());
            else if (!TextUtils.isEmpty(globalAdCodeDTO.getProvinceAdName()))
                edit.putString("ADNAME", globalAdCodeDTO.getProvinceAdName());
        }
        edit.apply();
        // 保存最近一次登录账号密码
        SharedPreferences infoSp = context.getSharedPreferences("last_login_info", MODE_PRIVATE);
        SharedPreferences.Editor infoEdit = infoSp.edit();
        infoEdit.putString("userName", edtUserName.getText().toString().trim());
        infoEdit.putString("PassWord", edtPsw.getText().toString().trim());
        infoEdit.apply();
    }


    private void requestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int phoneState = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        int sdcard = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int readSdcard = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED
                || phoneState != PackageManager.PERMISSION_GRANTED
                || sdcard != PackageManager.PERMISSION_GRANTED
                || location != PackageManager.PERMISSION_GRANTED
                || readSdcard != PackageManager.PERMISSION_GRANTED
                || fineLocation != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 101);
        }
    }

    /**
     * The dialog passes the trimmed user name to ResetPswActivity and leaves this screen open
     * beneath it.
     */
    private void showResetPswDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_reset_psw, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        TextView tvReset = dialogView.findViewById(R.id.tv_reset);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(LoginActivity.this, ResetPswActivity.class);
                intent.putExtra("userName", edtUserName.getText().toString().trim());
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Only logs the request code; no permission result changes behavior here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoggerUtil.d(TAG, "requestCode: " + requestCode);
    }

    private void loadMenu(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Login_user", MODE_PRIVATE);
        String userId = sp.getString("UserID", "");
    }

}
