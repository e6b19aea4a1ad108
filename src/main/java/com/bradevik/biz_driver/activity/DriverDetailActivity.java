/*
 * Shows one driver's record. The DriverInfoBean read from the intent supplies the driver id, photo
 * path and counts, and queryDriverDetail fetches the full detail, whose attachments fill the
 * RecyclerView and whose status drives refreshTopView. The status, split by whether the signed-in
 * account's org type marks it as a company account, decides which audit, download and edit
 * controls appear. Clicks are routed through onViewClicked to the edit, audit, vehicle-download or
 * face pages. A successful audit, or RESULT_OK from the edit screen, closes this activity.
 */
package com.bradevik.biz_driver.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.R2;
import com.bradevik.biz_driver.adapter.RegisterAttachAdapter;
import com.bradevik.biz_driver.bean.AuditPostBean;
import com.bradevik.biz_driver.bean.DriverDetailBean;
import com.bradevik.biz_driver.bean.DriverInfoBean;
import com.bradevik.biz_driver.bean.RegisterAttachViewBean;
import com.bradevik.biz_driver.net.IDriverService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.FloatInputDialogActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class DriverDetailActivity extends BaseActivity {


    @BindView(R2.id.rcv_attachment)
    RecyclerView rcvAttach;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_identity_num_value)
    TextView tvIdentityNo;
    @BindView(R2.id.tv_company_value)
    TextView tvCompany;
    @BindView(R2.id.tv_driver_name_value)
    TextView tvDriverName;
    @BindView(R2.id.tv_phone_value)
    TextView tvPhone;
    @BindView(R2.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R2.id.tv_vehicle_count)
    TextView tvVehicleCount;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_edit_face_lib)
    TextView tvEditFace;
    @BindView(R2.id.imv_driver)
    ImageView imvDriver;//司机头像
    @BindView(R2.id.btn_download_vehicle)
    Button btnDownLoad;
    @BindView(R2.id.btn_refuse)
    Button btnRefuse;
    @BindView(R2.id.btn_agree)
    Button btnAgree;
    @BindView(R2.id.cons_audit)
    ConstraintLayout consAudit;

    /**
     * Built on beanList in init; rows only appear after the detail callback calls setNewData.
     */
    private RegisterAttachAdapter mAdapter;//附件列表

    /**
     * Set only in the detail request's success callback; until then it is null, so pressing edit
     * before the response arrives passes a null "driverDetail" extra.
     */
    private DriverDetailBean detailBean;
    /**
     * Row data read from the "driverInfoBean" extra and may be null; the detail, audit, log and
     * download paths check it before use.
     */
    private DriverInfoBean driverInfoBean;
    /**
     * Backing rows for mAdapter; the detail callback appends one entry per attachment.
     */
    private List<RegisterAttachViewBean> beanList = new ArrayList<>();
    /**
     * Computed once in init and read by refreshTopView and the avatar click.
     */
    private boolean isCompany = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_driver_detail;
    }

    @Override
    protected void init() {
        //数据列表传递过来
        driverInfoBean = getIntent().getParcelableExtra("driverInfoBean");

        // The face-library edit label is hidden here and nothing in this class shows it again.
        tvEditFace.setVisibility(View.GONE);
        // The stored org type is read once per comparison; any value other than "10", "11" or
        // "12", including null, leaves isCompany false.
        isCompany = TextUtils.equals(SpValueUtils.getOrgType(this), "10") ||
                TextUtils.equals(SpValueUtils.getOrgType(this), "11") ||
                TextUtils.equals(SpValueUtils.getOrgType(this), "12");// 公司端账户

        // The submit view serves as the edit entry; refreshTopView hides it for some statuses.
        tvSubmit.setText("编辑");
        // The title falls back to an empty string when no driver was passed.
        initToolbar(driverInfoBean != null ? driverInfoBean.getName() : "");
        // The log button opens AuditLogActivity only when a driver is present; otherwise the click
        // does nothing.
        initToolbarRight("日志", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DriverDetailActivity.this, AuditLogActivity.class);
                if (driverInfoBean != null) {
                    intent.putExtra("driverId", driverInfoBean.getId());
                    startActivity(intent);
                }
            }
        });
        mAdapter = new RegisterAttachAdapter(R.layout.item_register_attach, beanList, false);
        rcvAttach.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvAttach.setAdapter(mAdapter);
        // The fetch runs after the adapter is attached, because its callback writes straight into
        // mAdapter.
        queryDriverDetail();

    }

    /**
     * Header text comes from the fetched detail, but the photo count, vehicle count and avatar
     * path come from driverInfoBean, falling back to 0 and an empty path.
     */
    private void refreshTopView(DriverDetailBean data) {
        tvIdentityNo.setText(data.getIdentityNo());
        tvCompany.setText(data.getCompanyName());
        tvDriverName.setText(data.getName());
        tvPhone.setText(data.getPhoneNo());
        // For example, a picture count of 4 shows "4", and a vehicle count of 2 shows "(2)车".
        tvPhotoCount.setText(String.format(Locale.CHINESE, "%d", driverInfoBean != null ? driverInfoBean.getPictureCount() : 0));
        tvVehicleCount.setText(String.format(Locale.CHINESE, "(%d)车", driverInfoBean != null ? driverInfoBean.getVehicleCount() : 0));
        // main_color with an empty label stays in effect for any status the switch does not match.
        int statusColor = ContextCompat.getColor(this, R.color.main_color);
        String statusString = "";
        // Visibility changes only inside the cases, so for status 1 or an unknown status the
        // controls keep their layout defaults. Status 2 shows the audit panel only to non-company
        // accounts. Status 3 shows the panel, download and edit only to company accounts. Status 0
        // hides the panel and shows edit only to company accounts.
        switch (data.getStatus()) {
            case 1://待提交
                statusColor = ContextCompat.getColor(this, R.color.main_color);
                statusString = "待提交";
                break;
            case 2://待审核
                statusColor = ContextCompat.getColor(this, R.color.blue);
                statusString = "待审核";

                consAudit.setVisibility(isCompany ? View.GONE : View.VISIBLE);
                btnRefuse.setVisibility(isCompany ? View.GONE : View.VISIBLE);
                btnAgree.setVisibility(isCompany ? View.GONE : View.VISIBLE);
                btnDownLoad.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.GONE);
                break;
            case 3://审核通过
                statusColor = ContextCompat.getColor(this, R.color.yellow);
                statusString = "审核通过";

                consAudit.setVisibility(isCompany ? View.VISIBLE : View.GONE);
                btnRefuse.setVisibility(isCompany ? View.GONE : View.VISIBLE);
                btnAgree.setVisibility(isCompany ? View.GONE : View.VISIBLE);
                btnDownLoad.setVisibility(isCompany ? View.VISIBLE : View.GONE);
                tvSubmit.setVisibility(isCompany ? View.VISIBLE : View.GONE);
                break;
            case 0://审核拒绝
                statusColor = ContextCompat.getColor(this, R.color.red);
                statusString = "审核拒绝";
                consAudit.setVisibility(View.GONE);
                tvSubmit.setVisibility(isCompany ? View.VISIBLE : View.GONE);
                break;
        }

        tvStatus.setText(statusString);
        tvStatus.setTextColor(statusColor);

        // The avatar URL is plain concatenation: a base "A/" with path "p/1.jpg" gives
        // "A/p/1.jpg", and with no driver the base alone is loaded.
        String fullUri = SpValueUtils.getWebServerAddress(this) + (driverInfoBean != null ? driverInfoBean.getPicturePath() : "");
        LoggerUtil.e(TAG, "fullUri: " + fullUri);
        // icon_img_holder is shown while loading and again if the load fails.
        Glide.with(this).load(fullUri).apply(new RequestOptions()
                .placeholder(R.drawable.icon_img_holder)
                .error(R.drawable.icon_img_holder)).into(imvDriver);

    }


    /**
     * Requests the detail for driverInfoBean's id through ApplyUiTransTransformer; the observer's
     * callbacks update beanList, the adapter and the header.
     */
    private void queryDriverDetail() {


        ApiObserver<DriverDetailBean> disposableObserver = new ApiObserver<DriverDetailBean>(this) {
            @Override
            protected void _onNext(DriverDetailBean driverDetailBean) {

                // Kept so the edit screen can receive it as the "driverDetail" extra.
                detailBean = driverDetailBean;//赋值
                //处理返回的数据结构，生成注册的数据样式
                for (DriverDetailBean.AttachmentBean attachmentBean : driverDetailBean.getAttachment()) {
                    RegisterAttachViewBean mBean = new RegisterAttachViewBean();
                    mBean.setTitle(attachmentBean.getTypeCodeName());
                    mBean.setLimit(3);
                    mBean.setImgUrlList(getImgUrlList(attachmentBean.getAttachmentPath()));//服务器返回的照片路径
                    mBean.setType(attachmentBean.getTypeCode());
                    beanList.add(mBean);
                }
                // Rows reach the adapter before the header is refreshed; both happen only on
                // success.
                mAdapter.setNewData(beanList);
                refreshTopView(driverDetailBean);
            }

            @Override
            protected void _onError(String message) {
                // Base error handling runs first, then the message is shown as a toast.
                super._onError(message);
                Toast.makeText(DriverDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };

        // Without a driver no request is made and the screen keeps its empty list and layout
        // defaults.
        if (driverInfoBean != null) {
            ApiFactory.createService(IDriverService.class, this)
                    .queryDriverDetail(driverInfoBean.getId())
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(disposableObserver);
        }
    }

    /**
     * Splits a comma-separated path string: "a.jpg,b.jpg" gives [a.jpg, b.jpg], "a.jpg," gives
     * [a.jpg] because split drops trailing empty parts, and null or "" gives an empty list.
     */
    private List<String> getImgUrlList(String attachmentPath) {
        List<String> imgUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(attachmentPath)) {
            // Arrays.asList is fixed-size, so its items are copied into the ArrayList to keep the
            // result resizable.
            imgUrls.addAll(Arrays.asList(attachmentPath.split(",")));
        }
        return imgUrls;
    }


    /**
     * One handler serves five views and dispatches by view id; the annotation uses R2 ids while
     * the comparisons use R ids.
     */
    @OnClick({R2.id.tv_submit, R2.id.btn_refuse, R2.id.btn_agree, R2.id.btn_download_vehicle, R2.id.imv_driver})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.tv_submit) {
            //编辑司机
            Intent intent = new Intent(this, RegisterDriverActivity.class);
            intent.putExtra("driverDetail", detailBean);
            intent.putExtra("driverInfoBean", driverInfoBean);
            // Request code 100 is matched in onActivityResult, which closes this screen when
            // editing returns RESULT_OK.
            startActivityForResult(intent, 100);

        } else if (view.getId() == R.id.btn_agree) {
            // The comment typed in the float input dialog is sent with status 3, and refusal sends
            // 0, the same codes refreshTopView maps to approved and rejected.
            FloatInputDialogActivity.openFloatInput(getBaseContext(), "通过", "请输入审核意见", s -> {
                auditDriver(s, 3);
            });
        } else if (view.getId() == R.id.btn_refuse) {
            FloatInputDialogActivity.openFloatInput(getBaseContext(), "不通过", "请输入审核意见", s -> {
                auditDriver(s, 0);
            });
        } else if (view.getId() == R.id.btn_download_vehicle) {
            downloadVehicle();
        } else if(view.getId() == R.id.imv_driver){
            // The face page opens read-only (isEdit false), with the driver's status and identity
            // number as extras.
            if(!isCompany){//非公司端才跳转人脸页面
                Intent intent = new Intent(this, SelectFaceActivity.class);//跳转到人脸页面
                intent.putExtra("status", driverInfoBean.getStatus());
                intent.putExtra("isEdit", false);//true:可以修改; false：不可以修改
                intent.putExtra("identityNo",  driverInfoBean.getIdentityNo());
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the vehicle download screen for this driver id; nothing happens when no driver was
     * passed.
     */
    private void downloadVehicle() {

        Intent intent = new Intent(this, DownloadVehicleActivity.class);

        if (driverInfoBean != null) {
            intent.putExtra("driverId", driverInfoBean.getId());
            startActivity(intent);
        }

    }

    /**
     * Serialises the reason and status into an AuditPostBean JSON body and posts it with the
     * driver id; on success it shows a toast and finishes.
     */
    private void auditDriver(String auditStr, int agree) {

        ApiObserver<Response<Void>> disposableObserver = new ApiObserver<Response<Void>>(this) {
            @Override
            protected void _onNext(Response<Void> voidResponse) {
                Toast.makeText(DriverDetailActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        AuditPostBean auditPostBean = new AuditPostBean();
        auditPostBean.setReason(auditStr);
        auditPostBean.setStatus(agree);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(auditPostBean, AuditPostBean.class);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        ProgressDialogUtil.showProgressDialog(this);
        LoggerUtil.d(TAG, "jsonStr: " + jsonStr);
        if (driverInfoBean != null) {
            ApiFactory.createService(IDriverService.class, this)
                    .auditDriver(body, driverInfoBean.getId())
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(disposableObserver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen's result (code 100) with RESULT_OK closes the detail, so a
        // cancelled edit leaves it open.
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish();
        }
    }
}
