/*
 * Shows one approval task. It reads the task ids and approval settings from the launching Intent,
 * fetches the detail for certId, and lists the first component group's entries plus an added
 * "approval result" row. When approveType is 1, the agree and refuse buttons appear. Each opens a
 * floating input dialog whose callback posts the typed comment as a JSON body to the pass or
 * reject endpoint, together with the task id and the stored user and org ids, then closes the
 * screen on success. The toolbar's right action opens the log screen for the same certId.
 */
package com.bradevik.biz_control.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.R2;
import com.bradevik.biz_control.adapter.ControlCompAdapter;
import com.bradevik.biz_control.bean.ControlDetailBean;
import com.bradevik.biz_control.net.ControlApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.FloatInputDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ControlDetailActivity extends BaseActivity {
    @BindView(R2.id.rcv_component)
    RecyclerView rcvComp;
    @BindView(R2.id.btn_refuse)
    Button btnRefuse;
    @BindView(R2.id.btn_agree)
    Button btnAgree;

    /**
     * Empty until init copies the "taskId" extra into it; it is sent with each approve or reject
     * request.
     */
    private String taskId = "";
    private String certId;
    /**
     * Only 1 makes the agree and refuse buttons visible; a missing extra yields 0, which hides
     * them.
     */
    private int approveType = 0;
    private String commentRequired = "";
    private String tips = "";

    /**
     * The list handed to the adapter in init. queryDetail then points this field at the server's
     * list, so later reads see that list, not this initial one.
     */
    private List<ControlDetailBean.CompGroupListBean.CertCompInstanceListBean> compList = new ArrayList<>();
    private ControlCompAdapter mAdapter;
    private ControlDetailBean detailBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_control_record_detail;
    }

    @OnClick({R2.id.btn_refuse, R2.id.btn_agree})
    public void OnViewClicked(View view) {
        // A non-empty tips extra becomes the dialog's default text; otherwise a generic "please
        // enter the approval reason" prompt is used. TextUtils.isEmpty treats a missing (null)
        // extra as empty too.
        String defaultTips = "";
        if (!TextUtils.isEmpty(tips)){
            defaultTips = tips;
        } else {
            defaultTips = "请输入审批理由";
        }
        // Both buttons open the same dialog. They differ only in the title (agree or refuse) and
        // in which request method receives the entered text.
        if (view.getId() == R.id.btn_agree) {
            FloatInputDialogActivity.openFloatInput(getBaseContext(), "1", "同意", defaultTips, "请填写审批意见",
                    input -> agreeApprove(input));
        } else if (view.getId() == R.id.btn_refuse) {
            FloatInputDialogActivity.openFloatInput(getBaseContext(), "1", "拒绝", defaultTips, "请填写审批意见",
                    input -> refuseApprove(input));
        }
    }

    @Override
    protected void init() {
        initToolbar("任务详情");
        // The log screen is keyed by certId alone; the listener reads the field when tapped, so it
        // sees the value assigned later in init.
        initToolbarRight("日志", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ControlDetailActivity.this, ControlLogActivity.class);
                intent.putExtra("certId", certId);
                startActivity(intent);
            }
        });
        certId = getIntent().getStringExtra("certId");
        taskId = getIntent().getStringExtra("taskId");
        approveType = getIntent().getIntExtra("approveType", 0);
        commentRequired = getIntent().getStringExtra("commentRequired");
        tips = getIntent().getStringExtra("tips");
        certId = getIntent().getStringExtra("certId");
        // Visibility is decided once here from the extra; nothing in this class changes it
        // afterwards.
        btnAgree.setVisibility(approveType == 1 ? View.VISIBLE : View.GONE);
        btnRefuse.setVisibility(approveType == 1 ? View.VISIBLE : View.GONE);
        // The adapter starts on the empty list so the screen renders at once; rows arrive when
        // queryDetail's response calls setNewData.
        mAdapter = new ControlCompAdapter(R.layout.item_record_detail_comp, compList);
        rcvComp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvComp.addItemDecoration(dividerItemDecoration);
        rcvComp.setAdapter(mAdapter);

        // Runs after the adapter is attached, because the response handler pushes data straight
        // into mAdapter.
        queryDetail();

    }

    private void queryDetail() {
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ControlApiService.class, this)
                .queryCertDetail(certId)
                .compose(new ApplyUiTransTransformer<ControlDetailBean>())
                .subscribe(new ApiObserver<ControlDetailBean>(this) {
                    @Override
                    protected void _onNext(ControlDetailBean bean) {
                        detailBean = bean;
                        // Only the first component group is shown. If the group list is null or
                        // empty, or its first entry is null, the adapter keeps its current empty
                        // data.
                        List<ControlDetailBean.CompGroupListBean> compGroupList = bean.getCompGroupList();
                        if (compGroupList != null && compGroupList.size() > 0) {
                            ControlDetailBean.CompGroupListBean groupListBean = compGroupList.get(0);
                            if (groupListBean != null) {
                                compList = groupListBean.getCertCompInstanceList();
                                ControlDetailBean.CompGroupListBean.CertCompInstanceListBean resultBean = new ControlDetailBean.CompGroupListBean.CertCompInstanceListBean();
                                resultBean.setCompName("审批结果");
                                // Task status sets the result row's text: 1 applying, 2 completed,
                                // 3 rejected, 4 withdrawn; any other code leaves it empty. For
                                // example, status 3 appends a row named "审批结果" reading "审批拒绝".
                                int status = bean.getStatus();
                                String result = "";
                                switch (status) {
                                    case 1:
                                        result = "申请中";
                                        break;
                                    case 2:
                                        result = "完成";
                                        break;
                                    case 3:
                                        result = "审批拒绝";
                                        break;
                                    case 4:
                                        result = "撤回";
                                        break;
                                }
                                resultBean.setTextValueName(result);
                                // Added to the end of the server's list, so the result row is
                                // always shown last.
                                compList.add(resultBean);
                                mAdapter.setNewData(compList);
                            }
                        }
                    }
                });
    }

    /**
     * 通过审批
     */
    private void agreeApprove(String encRemark) {
        // Gson serializes this map into a flat JSON object of five string fields; userId and orgId
        // are read through SpValueUtils for this context.
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("certId", certId);
        mapParam.put("comments", encRemark);
        mapParam.put("taskId", taskId);
        mapParam.put("userId", SpValueUtils.getUserId(this));
        mapParam.put("orgId", SpValueUtils.getOrgId(this));

        String gsonStr = new Gson().toJson(mapParam);
        ProgressDialogUtil.showProgressDialog(this);
        RequestBody applyInfoBodyToBak = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), gsonStr);
        ApiFactory.createService(ControlApiService.class, this).certPass(applyInfoBodyToBak)
                .compose(new ApplyUiTransTransformer<Response<Void>>())
                .subscribe(new ApiObserver<Response<Void>>(this) {
                    @Override
                    protected void _onNext(Response<Void> bean) {
                        // Only this success path closes the activity. No _onError is overridden,
                        // so a failure gets ApiObserver's handling and the screen stays open.
                        Toast.makeText(ControlDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * 拒绝审批
     */
    private void refuseApprove(String encRemark) {
        // Carries the same five keys as agreeApprove but is sent to the reject endpoint.
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("certId", certId);
        mapParam.put("comments", encRemark);
        mapParam.put("taskId", taskId);
        mapParam.put("orgId", SpValueUtils.getOrgId(this));
        mapParam.put("userId", SpValueUtils.getUserId(this));

        String gsonStr = new Gson().toJson(mapParam);
        RequestBody applyInfoBodyToBak = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), gsonStr);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ControlApiService.class, this).certReject(applyInfoBodyToBak)
                .compose(new ApplyUiTransTransformer<Response<Void>>())
                .subscribe(new ApiObserver<Response<Void>>(this) {
                    @Override
                    protected void _onNext(Response<Void> bean) {
                        Toast.makeText(ControlDetailActivity.this, "审批成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
