/*
 * Shows a driver's details and a two-column grid of face photos found for that driver's identity
 * number, and lets the user tick photos. The ticked photo ids are passed with the driver to
 * RegisterDriverActivity. init reads status, identityNo and driverInfoBean from the launching
 * intent, wires the grid adapter, starts the search and fills the header. faceLibBeanList is
 * shared with the adapter, so selection flags live on the beans and are read back when
 * registering. When registration returns RESULT_OK for request 100, this screen closes too.
 */
package com.bradevik.biz_driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.R2;
import com.bradevik.biz_driver.adapter.FaceLibAdapter;
import com.bradevik.biz_driver.bean.DriverInfoBean;
import com.bradevik.biz_driver.bean.FaceLibBean;
import com.bradevik.biz_driver.net.IDriverService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @description： 人脸库界面
 */
public class FaceLibActivity extends BaseActivity {

    @BindView(R2.id.rcv_face)
    RecyclerView rcvFace;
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
    @BindView(R2.id.imv_driver)
    ImageView imvDriver;

    private List<FaceLibBean> faceLibBeanList = new ArrayList<>();
    private FaceLibAdapter mAdapter;

    /**
     * Sent with the search as a string, so 2 becomes "2". It is 0 when the launcher gave no status
     * extra.
     */
    private int status = 0;
    private String identityNo = "";
    /**
     * Rebuilt from the selected beans on each register click, so ids never pile up across clicks.
     */
    private List<String> faceIds = new ArrayList<>();

    /**
     * Read from the intent in init and used by refreshTopView. Registration is only launched when
     * it is present.
     */
    private DriverInfoBean driverInfoBean;//驾驶员信息

    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_lib;
    }

    @OnClick({R2.id.btn_register})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.btn_register) {

            //选择了几个就存储几个
            faceIds.clear();
            // Ids are taken in grid order. For example, ticking the first and third of five photos
            // yields two ids in that order.
            for (FaceLibBean faceLibBean : faceLibBeanList) {
                if (faceLibBean.isSelected()) {
                    faceIds.add(faceLibBean.getId());
                }
            }
            LoggerUtil.d(TAG, "faceIds size: " + faceIds.size());
            // With no photo ticked, nothing is launched and the user is told to pick at least one.
            if (faceIds.size() == 0) {
                Toast.makeText(this, "请选择至少一张人脸照片", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, RegisterDriverActivity.class);
                if (null != driverInfoBean) {
                    intent.putExtra("driverInfoBean", driverInfoBean);
                    // Copied into an ArrayList because putStringArrayListExtra takes that type.
                    ArrayList<String> list = new ArrayList<>(faceIds);
                    intent.putStringArrayListExtra("faceIds", list);
                    // Request code 100 is matched in onActivityResult to close this screen after a
                    // successful registration.
                    startActivityForResult(intent, 100);
                }
            }
        }
    }

    @Override
    protected void init() {

        initToolbar("人脸库");

        status = getIntent().getIntExtra("status", 0);
        identityNo = getIntent().getStringExtra("identityNo");
        driverInfoBean = getIntent().getParcelableExtra("driverInfoBean");
        //人脸库界面没有提交按钮
        tvSubmit.setVisibility(View.GONE);

        mAdapter = new FaceLibAdapter(R.layout.item_face_lib, faceLibBeanList, true);

        // Tapping a cell previews that photo full-screen from its picture path.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(FaceLibActivity.this, PreviewSinglePhotoActivity.class);
                intent.putExtra("path", faceLibBeanList.get(position).getPicturePath());
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the checkbox toggles selection. Flipping the bean's flag and redrawing just
                // that row keeps the grid and the list in step.
                if (view.getId() == R.id.cb_face) {

                    boolean selected = faceLibBeanList.get(position).isSelected();
                    //取反后通知Adapter数据改变
                    faceLibBeanList.get(position).setSelected(!selected);
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        rcvFace.setLayoutManager(new GridLayoutManager(this, 2));
        rcvFace.setAdapter(mAdapter);

        // The search runs asynchronously. refreshTopView only needs driverInfoBean, so it fills
        // the header without waiting for the results.
        searchFaceLib();

        refreshTopView();
    }

    /**
     * 更新顶部信息
     */
    private void refreshTopView() {
        tvIdentityNo.setText(driverInfoBean.getIdentityNo());
        tvCompany.setText(driverInfoBean.getCompanyName());
        tvDriverName.setText(driverInfoBean.getName());
        tvPhone.setText(driverInfoBean.getPhoneNo());
        tvPhotoCount.setText(String.format(Locale.CHINESE, "%d", driverInfoBean.getPictureCount()));
        // A vehicle count of 3 renders as "(3)车".
        tvVehicleCount.setText(String.format(Locale.CHINESE, "(%d)车", driverInfoBean.getVehicleCount()));

        int colorId = ContextCompat.getColor(this, R.color.main_color);
        String statusStr = "";
        // Status 1 to 4 picks a label and a color; for example, 3 gives "审核通过" in yellow. Any
        // other value leaves the label empty and the color at the main color.
        switch (driverInfoBean.getStatus()) {
            case 1://待提交
                colorId = ContextCompat.getColor(this, R.color.main_color);
                statusStr = "待提交";
                break;
            case 2://待审核
                colorId = ContextCompat.getColor(this, R.color.blue);
                statusStr = "待审核";
                break;
            case 3://审核通过
                colorId = ContextCompat.getColor(this, R.color.yellow);
                statusStr = "审核通过";
                break;
            case 4://审核拒绝
                colorId = ContextCompat.getColor(this, R.color.red);
                statusStr = "审核拒绝";
                break;
        }
        tvStatus.setText(statusStr);
        tvStatus.setTextColor(colorId);

        // The server address from preferences is prefixed directly to the relative picture path,
        // with no separator added. The same holder image shows while loading and on failure.
        String headUri = SpValueUtils.getWebServerAddress(this) + driverInfoBean.getPicturePath();
        LoggerUtil.e(TAG, "fullUri: " + headUri);
        Glide.with(this)
                .load(headUri)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_img_holder)
                        .error(R.drawable.icon_img_holder))
                .into(imvDriver);
    }

    /**
     * 根据身份证号搜索人脸库列表
     */
    private void searchFaceLib() {


        Map<String, String> paramsMap = new HashMap<>();
        // Without an identity number no request is made, and the list stays as it was.
        if (TextUtils.isEmpty(identityNo)) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            return;
        } else {
            paramsMap.put("identityNo", identityNo);
        }
        paramsMap.put("status", status + "");

        ApiObserver<List<FaceLibBean>> observer = new ApiObserver<List<FaceLibBean>>(this) {
            @Override
            protected void _onNext(List<FaceLibBean> ltDatas) {
                // Results replace the list contents in place, and the same list is handed back to
                // the adapter. Earlier selections are dropped along with the old beans.
                faceLibBeanList.clear();
                faceLibBeanList.addAll(ltDatas);
                mAdapter.setNewData(faceLibBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(FaceLibActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(IDriverService.class, this)
                .searchFaceLib(paramsMap)
                .compose(new ApplyUiTransTransformer<>()).subscribe(observer);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the registration request closes this screen. A cancel
        // leaves it open with the current selection.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            finish();
        }
    }
}
