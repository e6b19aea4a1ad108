/*
 * Fills a face-photo cell with the driver's name and plate, the upload type and date, a checkbox
 * reflecting the bean's selected flag, and the photo loaded from the server address plus the
 * bean's path. The checkbox is shown only in edit mode, and its clicks go to the child-click
 * listener so the owner can toggle the flag and rebind.
 */
package com.bradevik.biz_driver.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.bean.FaceLibBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.List;

/**
 * 人脸库适配器
 */
public class FaceLibAdapter extends BaseQuickAdapter<FaceLibBean, BaseViewHolder> {

    private boolean isEdit;

    public FaceLibAdapter(int layoutResId, List<FaceLibBean> data, boolean isEdit) {
        super(layoutResId, data);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceLibBean item) {
        // Name "A" and plate "B" give "A B".
        helper.setText(R.id.tv_driver_name_license_no, item.getName() + " " + item.getLicenseplateNo());
        String dateType = "";
        // A null or empty upload type leaves the prefix empty, so the text starts with a space
        // before the date.
        if (!TextUtils.isEmpty(item.getUploadTypeName())) {
            dateType = item.getUploadTypeName();
        }
        helper.setText(R.id.tv_report_date, dateType + " " + item.getCreatedAt());
        CheckBox cbFace = helper.getView(R.id.cb_face);
        // Taken from the bean each bind since views are recycled; the cell itself never changes
        // the flag.
        cbFace.setChecked(item.isSelected());
        // Visible only when isEdit is true.
        helper.setGone(R.id.cb_face, isEdit);
        helper.addOnClickListener(R.id.cb_face);

        String fullUri = SpValueUtils.getWebServerAddress(mContext) + item.getPicturePath();
        LoggerUtil.e(TAG, "fullUri: " + fullUri);
        Glide.with(mContext).load(fullUri)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_img_holder)
                        .error(R.drawable.icon_img_holder))
                .into((ImageView) helper.getView(R.id.imv_face));
    }
}
