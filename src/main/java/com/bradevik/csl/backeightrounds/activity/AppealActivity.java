/*
 * Lets the user view an existing appeal for one alarm or file a new one. init reads the alarm id
 * from the Intent and fetches any existing appeal. Its audit result decides whether the screen
 * shows the saved reason read-only or offers a text box and submit button. Submitting posts a new
 * appeal built from the typed reason and the stored user. On success the screen returns RESULT_OK
 * and closes.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.AlarmAppealBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppealActivity extends BaseActivity {
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.edt_reason)
    EditText edtReason;
    @BindView(R.id.btn_appeal)
    Button btnAppeal;
    private String alarmId;
    /**
     * Holds the last appeal fetched by queryAppealDetail. appeal() builds its own local bean and
     * does not read this field.
     */
    private AlarmAppealBean alarmAppealBean;
    /**
     * Starts as the Intent's "appealStatus" extra and is overwritten by the fetched audit result
     * when a reply arrives.
     */
    private String appealStatus;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_appeal;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_appeal).init();
        alarmId = getIntent().getStringExtra("alarmId");
        appealStatus = getIntent().getStringExtra("appealStatus");
        // 获取申诉详情
        queryAppealDetail();
    }

    @OnClick({R.id.imv_left_back, R.id.btn_appeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                // The keyboard tied to the reason box is hidden before going back.
                hideSoftKeyboard();
                onBackPressed();
                break;
            case R.id.btn_appeal:
                appeal();
                break;
        }
    }

    private void hideSoftKeyboard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
        imm.hideSoftInputFromWindow(edtReason.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void appeal() {
        ApiObserver observer = new ApiObserver<AlarmAppealBean>(this) {

            @Override
            protected void _onNext(AlarmAppealBean alarmAppealBeans) {
                Toast.makeText(AppealActivity.this, "申诉成功", Toast.LENGTH_SHORT).show();
                // The caller receives RESULT_OK only on a successful submit. An error shows a
                // toast and keeps the screen open for another try.
                setResult(RESULT_OK);
                hideSoftKeyboard();
                finish();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(AppealActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        // 准备参数
        AlarmAppealBean alarmAppealBean = new AlarmAppealBean();
        // A new appeal is sent with an empty id and empty auditor fields and an audit result of
        // "2". The creator's id and name come from stored user data.
        alarmAppealBean.setId("");
        alarmAppealBean.setAlarmId(alarmId);
        // The typed reason is trimmed before it is sent.
        alarmAppealBean.setAppealReason(edtReason.getText().toString().trim());
        alarmAppealBean.setAuditResult("2");
        alarmAppealBean.setAuditUserId("");
        alarmAppealBean.setAuditUserName("");
        alarmAppealBean.setCreatedUserId(SpValueUtils.getUserId(this));
        alarmAppealBean.setCreatedUserName(SpValueUtils.getUserName(this));

        String json = new Gson().toJson(alarmAppealBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiFactory.createService(ApiService.class, this)
                .appealAlarm(body)
                .compose(new ApplyUiTransTransformer<AlarmAppealBean>())
                .subscribe(observer);
    }

    private void queryAppealDetail() {
        ApiObserver observer = new ApiObserver<AlarmAppealBean>(this) {

            @Override
            protected void _onNext(AlarmAppealBean alarmAppealBeans) {
                alarmAppealBean = alarmAppealBeans;
                // A null reply leaves the reason views with the visibility set in the layout.
                if (alarmAppealBean!=null) {
                    tvReason.setText(String.format("申诉理由: %s", alarmAppealBean.getAppealReason()));
//                  判断申诉界面是单向显示还是可输入
                    appealStatus = alarmAppealBean.getAuditResult();
                    // Example: an audit result of "1" or an empty one shows the editable box and
                    // the submit button. Any other value, such as "2", shows only the saved
                    // reason.
                    if (TextUtils.equals("1", appealStatus) || TextUtils.isEmpty(appealStatus)) {
                        tvReason.setVisibility(View.GONE);
                        edtReason.setVisibility(View.VISIBLE);
                        btnAppeal.setVisibility(View.VISIBLE);
                    } else {
                        tvReason.setVisibility(View.VISIBLE);
                        edtReason.setVisibility(View.GONE);
                        btnAppeal.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(AppealActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };

        Map<String, String> params = new HashMap<>();
        // The lookup is keyed only by the alarmId from the Intent. A missing extra puts a null
        // value into the map.
        params.put("alarmId", alarmId);
        ApiFactory.createService(ApiService.class, this)
                .getAlarmAppeal(params)
                .compose(new ApplyUiTransTransformer<AlarmAppealBean>())
                .subscribe(observer);
    }

}
