/*
 * Verifies a six-character password for a control certificate and, on success, sends two status
 * updates for it before returning to IntelligentControlActivity. The certificate and vehicle ids
 * are read from intent extras in init and used by the later steps. Typing the sixth character
 * triggers verifyKey. Only a successful verification starts updateStatus, and only a successful
 * first update starts updateStatusAgain, so the requests run in that order and a failure at any
 * step stops the chain.
 */
package com.bradevik.biz_control.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.R2;
import com.bradevik.biz_control.bean.ControlKeyBean;
import com.bradevik.biz_control.customview.PswInputView;
import com.bradevik.biz_control.net.ControlApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthenticationPswActivity extends BaseActivity {
    @BindView(R2.id.psw_input)
    PswInputView pswInputView;
    private String certId;
    private String vehicleId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authenticate_psw;
    }

    @Override
    protected void init() {
        initToolbar("密码验证");
        pswInputView.requestFocus();
        // Forces the soft keyboard open as the screen appears, so the focused input can be typed
        // into straight away.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Both ids are read once here: certId identifies the record in both status updates, and
        // vehicleId is only passed back to IntelligentControlActivity.
        certId = getIntent().getStringExtra("certId");
        vehicleId = getIntent().getStringExtra("vehicleId");
        LoggerUtil.d(TAG, "certId: " + certId);
        pswInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int length = charSequence.length();
                // Fires on any change that leaves exactly six characters, such as typing the sixth
                // digit. Deleting below six, or clearing the field after an error, sends nothing.
                if (length == 6) {
                    verifyKey();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void verifyKey() {
        // The dialog is shown before validation, so the failing branch below has to dismiss it
        // itself.
        ProgressDialogUtil.showProgressDialog(this);
        String psw = pswInputView.getText().toString().trim();
        // This runs after trimming, so six characters with leading or trailing spaces are rejected
        // here rather than sent, and the loading dialog is closed again.
        if (TextUtils.isEmpty(psw) || psw.length() != 6) {
            ProgressDialogUtil.dismiss();
            Toast.makeText(this, "请填写完整密码", Toast.LENGTH_SHORT).show();
        } else {
            ApiFactory.createService(ControlApiService.class, this).verifyKey(psw)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(new ApiObserver<ControlKeyBean>(this) {
                        @Override
                        protected void _onNext(ControlKeyBean controlKeyBean) {
                            updateStatus();
                        }

                        @Override
                        protected void _onError(String message) {
                            super._onError(message);
                            // Clearing the input lets the user type all six characters again; the
                            // resulting zero-length change does not call verifyKey.
                            pswInputView.setText("");
                        }
                    });
        }
    }

    /**
     * First status update, with status "2" and type "0" for certId; the second update is started
     * only from this call's success callback.
     */
    private void updateStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("id", certId);
        map.put("status", "2");
        map.put("type", "0");
        // Gson turns the map into a JSON object with three string fields; key order follows the
        // HashMap and is not fixed.
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ControlApiService.class, this).updateStatus(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ControlKeyBean>(this) {
                    @Override
                    protected void _onNext(ControlKeyBean o) {
                        updateStatusAgain();
                    }
                });
    }

    /**
     * Second status update, the same shape as the first but with status "1" and type "1"; its
     * success ends the flow.
     */
    private void updateStatusAgain() {
        Map<String, String> map = new HashMap<>();
        map.put("id", certId);
        map.put("status", "1");
        map.put("type", "1");
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ControlApiService.class, this).updateStatus(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<ControlKeyBean>(this) {
                    @Override
                    protected void _onNext(ControlKeyBean o) {
                        Toast.makeText(AuthenticationPswActivity.this, "下发成功", Toast.LENGTH_SHORT).show();
                        hideKeyboard(AuthenticationPswActivity.this, pswInputView);
                        Intent intent = new Intent(AuthenticationPswActivity.this, IntelligentControlActivity.class);
                        intent.putExtra("vehicleId", vehicleId);
                        // CLEAR_TOP removes any activities stacked above an existing
                        // IntelligentControlActivity so it comes back to the top with this intent.
                        // finish() then closes this screen even when no such instance was on the
                        // stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Hides the soft keyboard using the given field's window token; flag 0 asks for no special
     * hide behaviour.
     */
    public void hideKeyboard(Context context, EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
