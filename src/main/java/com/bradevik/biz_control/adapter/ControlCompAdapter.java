/*
 * Binds one form component of a detail record: its name and a display value chosen by its template
 * code. A taskCommand value is a comma-separated list of up to four command fields turned into
 * readable labels, a taskVehicle value has its trailing commas trimmed, and any other code shows
 * its text value unchanged.
 */
package com.bradevik.biz_control.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.bean.ControlDetailBean;

import java.util.List;

public class ControlCompAdapter extends BaseQuickAdapter<ControlDetailBean.CompGroupListBean.CertCompInstanceListBean, BaseViewHolder> {
    public ControlCompAdapter(int layoutResId, List<ControlDetailBean.CompGroupListBean.CertCompInstanceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControlDetailBean.CompGroupListBean.CertCompInstanceListBean item) {
        helper.setText(R.id.tv_comp_name, item.getCompName());
        if (TextUtils.equals(item.getCompTempCode(), "taskCommand")) {
            String tvCompValue = "";
            String textTaskCommandCmd = item.getTextValueName();
            if (!TextUtils.isEmpty(textTaskCommandCmd)) {
                String[] cmds = textTaskCommandCmd.split(",");
                String carLock = "";
                String carLimitSpeed = "";
                String carLimitSpeedValue = "";
                String carLimit = "";
                String takeControl = "";
                // Field positions are fixed: index 0 fills carLock, 1 fills carLimitSpeed and its
                // value, 2 fills carLimit, 3 fills takeControl; fields past index 3 are ignored
                // and empty fields add nothing.
                for (int i = 0; i < cmds.length; i++) {
                    switch (i) {
                        case 0:
                            if (!TextUtils.isEmpty(cmds[i])) {
                                // Only "0" and "1" give a label; any other text leaves carLock
                                // empty.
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
                                    // A non-numeric speed falls back to 0; any value up to 1 shows
                                    // the release label, while 2 or more shows the limit label
                                    // with its number, so "80" gives carLimitSpeedValue "80
                                    // km/h,".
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
                // The space is always inserted, then the ends are trimmed and one trailing comma
                // is dropped: "1" alone gives "锁车, " which becomes "锁车"; "1,60,0,1" gives "锁车,限速
                // 60 km/h,解除限举,管控".
                tvCompValue = carLock + carLimitSpeed + " " + carLimitSpeedValue + carLimit + takeControl;
                tvCompValue = tvCompValue.trim();
                if (tvCompValue.endsWith(",")) {
                    tvCompValue = tvCompValue.substring(0, tvCompValue.length() - 1);
                }
            }
            // This is set for every value, so an empty value clears the text from the view's
            // previous bind.
            helper.setText(R.id.tv_comp_value, tvCompValue);
        } else if (TextUtils.equals("taskVehicle", item.getCompTempCode())) {
            String textValueName = item.getTextValueName();
            if (!TextUtils.isEmpty(textValueName)) {
                // Java's split drops trailing empty strings, so "A," has one part and loses its
                // comma, while "A,B," has two parts and only its last character is cut, giving
                // "A,B".
                if (textValueName.split(",").length == 1) {
                    textValueName = textValueName.replace(",", "");
                } else if (textValueName.split(",").length > 1) {
                    if (textValueName.charAt(textValueName.length() - 1) == ',') {
                        textValueName = textValueName.substring(0, textValueName.length() - 1);
                    }
                }
            }
            helper.setText(R.id.tv_comp_value, textValueName);
        } else {
            // Other codes show the text value exactly as stored.
            helper.setText(R.id.tv_comp_value, item.getTextValueName());
        }
    }
}
