/*
 * Binds one changed component of an operation record from its oldValueName and oldExtValue fields,
 * mirroring ControlOperateRecordAfterAdapter, which reads the current fields of the same item
 * type. taskCommand values become command labels from four comma-separated fields, taskVehicle
 * values are JSON arrays of objects whose licenseplateNo entries are joined with commas, and other
 * codes show the old value name unchanged.
 */
package com.bradevik.biz_control.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.bean.ControlOperateRecordBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlOperateRecordPreviousAdapter extends BaseQuickAdapter<ControlOperateRecordBean.CertInstanceHistoryListBean, BaseViewHolder> {
    public ControlOperateRecordPreviousAdapter(int layoutResId, List<ControlOperateRecordBean.CertInstanceHistoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControlOperateRecordBean.CertInstanceHistoryListBean item) {
        helper.setText(R.id.tv_option, item.getCompName());
        // taskCommand reads oldValueName; a null or empty one clears the value view.
        if(TextUtils.equals(item.getCompCode(),"taskCommand")){
            String textOperateCmd = item.getOldValueName();
            if (!TextUtils.isEmpty(textOperateCmd)) {
                String[] cmds = textOperateCmd.split(",");
                String tvOperate = "";
                String carLock = "";
                String carLimitSpeed = "";
                String carLimitSpeedValue = "";
                String carLimit = "";
                String takeControl = "";
                // Index 0 fills carLock, 1 carLimitSpeed and its value, 2 carLimit, 3 takeControl;
                // extra fields are ignored and empty fields add nothing.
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
                                    // A non-numeric speed becomes 0, so it and anything up to 1
                                    // show the release label; only 2 or more shows a limit with
                                    // its number.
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

                // For example, "0,0,1,1" gives the lock release, the speed release, the limit word
                // and the control text, joined by commas.
                tvOperate = carLock + carLimitSpeed + " " + carLimitSpeedValue + carLimit + takeControl;
                // Trimming drops the fixed space when nothing follows it, then one trailing comma
                // goes: "0,5" gives "解除锁车,限速 5 km/h," and ends as "解除锁车,限速 5 km/h".
                tvOperate = tvOperate.trim();
                if (tvOperate.endsWith(",")) {
                    tvOperate = tvOperate.substring(0, tvOperate.length() - 1);
                }
                helper.setText(R.id.tv_option_value, tvOperate);
            }else{
                helper.setText(R.id.tv_option_value, "");
            }

        }else if(TextUtils.equals("taskVehicle",item.getCompCode())){
            // Vehicles come from oldExtValue; a null or empty one clears the value view.
            String extValue = item.getOldExtValue();
            if(!TextUtils.isEmpty(extValue)){
                try {
                    // Each element must be an object with a licenseplateNo string, so a
                    // one-element array shows just that plate without a comma.
                    JSONArray jsonArray = new JSONArray(extValue);
                    StringBuilder licenserNoSb = new StringBuilder();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // The first plate starts the builder and each later one is preceded by
                            // a comma, so no separator leads or trails.
                            if (i == 0) {
                                licenserNoSb = new StringBuilder(jsonObject.getString("licenseplateNo"));
                            } else {
                                licenserNoSb.append(",");
                                licenserNoSb.append(jsonObject.getString("licenseplateNo"));
                            }
                        }
                        helper.setText(R.id.tv_option_value, licenserNoSb.toString());
                    }else{
                        helper.setText(R.id.tv_option_value, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                helper.setText(R.id.tv_option_value, "");
            }

        }else{
            // Other codes show the old value name unchanged.
            helper.setText(R.id.tv_option_value, item.getOldValueName());
        }
    }
}
