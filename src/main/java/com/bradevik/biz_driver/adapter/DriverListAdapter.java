/*
 * Fills a driver card with identity number, company, name, phone, photo count, vehicle count, a
 * coloured status label, an action button and the driver's photo. The action button's text and
 * visibility depend on the status code together with isCompany, fixed when the adapter is built.
 * Its clicks go to the child-click listener, so the handler has to read the row's status to know
 * which action was meant.
 */
package com.bradevik.biz_driver.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.bean.DriverInfoBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.List;

/**
 * 司机列表适配器
 */
public class DriverListAdapter extends BaseQuickAdapter<DriverInfoBean, BaseViewHolder> {

    /**
     * Chooses which side sees the action button; see the status switch below.
     */
    private boolean isCompany;

    public DriverListAdapter(int layoutResId, List<DriverInfoBean> data, boolean isCompany) {
        super(layoutResId, data);
        this.isCompany = isCompany;
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverInfoBean item) {
        helper.setText(R.id.tv_identity_num_value, item.getIdentityNo());
        helper.setText(R.id.tv_company_value, item.getCompanyName());
        helper.setText(R.id.tv_driver_name_value, item.getName());
        helper.setText(R.id.tv_phone_value, item.getPhoneNo());
        // Appending "" turns the count into text; passing the bare number to setText would be read
        // as a string resource id.
        helper.setText(R.id.tv_photo_count, item.getPictureCount() + "");
        // A count of 2 is shown as "(2)车".
        helper.setText(R.id.tv_vehicle_count, "(" + item.getVehicleCount() + ")车");
        helper.addOnClickListener(R.id.tv_submit);
        String statusName = "";
        // The face-library edit view is hidden on every row.
        helper.setVisible(R.id.tv_edit_face_lib, false);
        // Default colour stays for status codes other than 0 to 3.
        int color = ContextCompat.getColor(mContext, R.color.main_color);

        // The action button is shown when isCompany is true for statuses 1, 3 and 0, and only when
        // it is false for status 2.
        switch (item.getStatus()) {
            // 0：审核拒绝，1：待提交，2：待审核， 3：审核通过
            case 1:
                statusName = "待提交";
                color = ContextCompat.getColor(mContext, R.color.main_color);
                helper.setText(R.id.tv_submit, "提交");
                helper.setGone(R.id.tv_submit, isCompany);
                break;
            case 2:
                statusName = "待审核";
                color = ContextCompat.getColor(mContext, R.color.blue);
                helper.setText(R.id.tv_submit, "审核");
                helper.setGone(R.id.tv_submit, !isCompany);
                break;
            case 3:
                statusName = "审核通过";
                color = ContextCompat.getColor(mContext, R.color.yellow);
                helper.setText(R.id.tv_submit, "下发");
                helper.setGone(R.id.tv_submit, isCompany);
                break;
            case 0:
                statusName = "审核拒绝";
                color = ContextCompat.getColor(mContext, R.color.red);
                helper.setText(R.id.tv_submit, "编辑");
                helper.setGone(R.id.tv_submit, isCompany);
                break;
        }
        // Unknown codes leave statusName empty, so the label is blank in main_color.
        helper.setText(R.id.tv_status, statusName);
        helper.setTextColor(R.id.tv_status, color);
        // The photo path is relative, so the server address from settings is prepended.
        String fullUri = SpValueUtils.getWebServerAddress(mContext) + item.getPicturePath();
        LoggerUtil.e(TAG, "fullUri: " + fullUri);
        Glide.with(mContext).load(fullUri)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_img_holder)
                        .error(R.drawable.icon_img_holder))
                .into((ImageView) helper.getView(R.id.imv_driver));
    }
}
