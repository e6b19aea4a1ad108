/*
 * Screen for returning an electronic credential. init reads the credential id, the task id, and
 * the labels of the previous node and approvers from the intent, then shows the two labels.
 * Pressing confirm posts a JSON body with the typed comment, credential id, task id and current
 * user id. On success it shows a toast, reports RESULT_OK and closes.
 */
package com.bradevik.biz_credential.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CertBackActivity extends BaseActivity {
  @BindView(R2.id.tv_back_node)
  TextView tvNode;
  @BindView(R2.id.tv_approve)
  TextView tvApprove;
  @BindView(R2.id.edt_content)
  EditText edtContent;

  private String certId;
  private String lastNodes;
  private String taskId;
  private String approves;

  /**
   * 获取activity布局id
   *
   * @return activity布局id
   */
  @Override
  protected int getContentViewId() {
    return R.layout.activity_cert_back;
  }

  /**
   * 页面初始化方法
   */
  @Override
  protected void init() {
    initToolbar("确认退回");
    certId = getIntent().getStringExtra("certId");
    taskId = getIntent().getStringExtra("taskId");
    lastNodes = getIntent().getStringExtra("lastNodes");
    // The node and approver text are only displayed; neither is sent with the request.
    approves = getIntent().getStringExtra("approves");
    tvNode.setText(lastNodes);
    tvApprove.setText(approves);
  }

  @OnClick({R2.id.btn_certain})
  public void onViewClicked(View view) {
    if (view.getId() == R.id.btn_certain) {
      backCert();
    }
  }

  /**
   * 退回电子凭证
   */
  private void backCert() {
    ProgressDialogUtil.showProgressDialog(this);
    ApiObserver<String> observer = new ApiObserver<String>(this) {
      @Override
      protected void _onNext(String s) {
        Toast.makeText(CertBackActivity.this, "退回成功", Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the screen that started this one for a result that the return went
        // through; no other path in this class closes the screen.
        setResult(RESULT_OK);
        finish();
      }
    };

    Map<String, String> bodyMap = new HashMap<>();
    bodyMap.put("comment", edtContent.getText().toString());
    bodyMap.put("id", certId);
    // A missing task id is sent as an empty string instead of null.
    bodyMap.put("taskId", taskId == null ? "" : taskId);
    bodyMap.put("userId", SpValueUtils.getUserId(this));
    String json = new Gson().toJson(bodyMap);
    // The serialised map is posted as a raw JSON body declared as UTF-8.
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

    ApiFactory.createService(CertApiService.class, this)
            .backCert(body)
            .compose(new ApplyUiTransTransformer<>())
            .subscribe(observer);
  }
}
