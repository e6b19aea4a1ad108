/*
 * Renders a component's name and value, with special formatting for the component whose code is
 * frequency. For that component, the value picks a day-shift or night-shift label, and the
 * matching time text is read from the attr JSON and shown in brackets.
 */
package com.bradevik.biz_shedule.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.bean.ScheduleDetailBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupCompAdapter extends BaseQuickAdapter<ScheduleDetailBean.ComponentGroupListBean.ComponentInstanceListBean, BaseViewHolder> {
    public GroupCompAdapter(int layoutResId, @Nullable List<ScheduleDetailBean.ComponentGroupListBean.ComponentInstanceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleDetailBean.ComponentGroupListBean.ComponentInstanceListBean item) {
        helper.setText(R.id.tv_comp_name, item.getComponentName());
        // Example: value "1" with attr {"daytime":"T"} shows the day-shift label followed by (T).
        // Value "2" reads the nighttime key instead, and any other non-empty value shows just ().
        if (TextUtils.equals("frequency", item.getComponentCode())) {
            if (!TextUtils.isEmpty(item.getTextValueName())) {
                String str = "", extraStr = "";
                try {
                    if (TextUtils.equals(item.getTextValueName(), "1")) {
                        str = "白班";
                        if (!TextUtils.isEmpty(item.getAttr())) {
                            extraStr = new JSONObject(item.getAttr()).getString("daytime");
                        }
                    } else if (TextUtils.equals(item.getTextValueName(), "2")) {
                        str = "夜班";
                        if (!TextUtils.isEmpty(item.getAttr())) {
                            extraStr = new JSONObject(item.getAttr()).getString("nighttime");
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }

                helper.setText(R.id.tv_comp_value, str + "(" + extraStr + ")");
            } else {
                helper.setText(R.id.tv_comp_value, "--");
            }

        } else {
            // Every other component shows its value as it is.
            helper.setText(R.id.tv_comp_value, item.getTextValueName());
        }

    }
}
