/*
 * Binds one preview field inside an approval row, the nested list filled by ControlApproveAdapter:
 * the field name and its value. A taskCommand value is turned into command labels with the same
 * field rules as ControlCompAdapter, chosen here by the field's code; every other code,
 * taskVehicle included, shows the value unchanged.
 */
package com.bradevik.biz_control.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.bean.ControlApproveListBean;

import java.util.List;

public class ControlItemCompAdapter extends BaseQuickAdapter<ControlApproveListBean.PreviewListBean, BaseViewHolder> {
    public ControlItemCompAdapter(int layoutResId, List<ControlApproveListBean.PreviewListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControlApproveListBean.PreviewListBean item) {
        helper.setText(R.id.tv_comp_name, item.getName());
        // An empty name or value returns after setting the name and clearing the value view.
        if (TextUtils.isEmpty(item.getName()) || TextUtils.isEmpty(item.getValue())) {
            helper.setText(R.id.tv_comp_name_value, "");
            return;
        }
        // No taskVehicle case exists here, so vehicle values keep any trailing comma.
        if (TextUtils.equals(item.getCode(), "taskCommand")) {
            String tvCompValue = "";
            String textTaskCommandCmd = item.getValue();
            if (!TextUtils.isEmpty(textTaskCommandCmd)) {
                String[] cmds = textTaskCommandCmd.split(",");
                String carLock = "";
                String carLimitSpeed = "";
                String carLimitSpeedValue = "";
                String carLimit = "";
                String takeControl = "";
                // Index 0 fills carLock, 1 carLimitSpeed and its value, 2 carLimit, 3 takeControl;
                // later fields are ignored, and for the flag fields only "0" or "1" produces a
                // label.
                for (int i = 0; i < cmds.length; i++) {
                    switch (i) {
                        case 0:
                            if (!TextUtils.isEmpty(cmds[i])) {
                                if (TextUtils.equals(cmds[i], "0")) {
                                    carLock = "解除锁车,";
                                } else if (TextUtils.equals(cmds[i], "1")) {
                                    carLock = "锁车,";
                                }
                            }
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(cmds[i])) {
                                int caValue;
                                try {
                                    // An unparsable speed becomes 0, so it and any value up to 1
                                    // show the release label; 2 or more shows the limit label
                                    // followed by the number in km/h.
                                    caValue = Integer.parseInt(cmds[i]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    caValue = 0;
                                }
                                if (caValue > 1) {
                                    carLimitSpeed = "限速";
                                    carLimitSpeedValue = caValue + " km/h,";
                                } else {
                                    carLimitSpeed = "解除限速,";
                                }
                            }
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(cmds[i])) {
                                if (TextUtils.equals(cmds[i], "0")) {
                                    carLimit = "解除限举,";
                                } else if (TextUtils.equals(cmds[i], "1")) {
                                    carLimit = "限举,";
                                }
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(cmds[i])) {
                                if (TextUtils.equals(cmds[i], "0")) {
                                    takeControl = "解除管控";
                                } else if (TextUtils.equals(cmds[i], "1")) {
                                    takeControl = "管控";
                                }
                            }
                            break;
                    }
                }
                // Example: "0,0" gives "解除锁车," + "解除限速," + " ", which trims to "解除锁车,解除限速," and
                // then loses its last comma, giving "解除锁车,解除限速".
                tvCompValue = carLock + carLimitSpeed + " " + carLimitSpeedValue + carLimit + takeControl;
                tvCompValue = tvCompValue.trim();
                if (tvCompValue.endsWith(",")) {
                    tvCompValue = tvCompValue.substring(0, tvCompValue.length() - 1);
                }
                helper.setText(R.id.tv_comp_name_value, tvCompValue);
            }
        } else {
            helper.setText(R.id.tv_comp_name_value, item.getValue());
        }
    }
}
