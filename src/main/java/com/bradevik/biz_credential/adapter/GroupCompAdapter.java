/*
 * Shows one form component per row as a name and a value, and picks the value field from the
 * component's template code. Four codes show the display-name value. "trivelTime" reformats its
 * comma-separated time ranges. Any other code shows the raw value.
 */
package com.bradevik.biz_credential.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertDetailBean;

import java.util.List;

public class GroupCompAdapter extends BaseQuickAdapter<CertDetailBean.CompGroupListBean.CertCompInstanceListBean, BaseViewHolder> {

    public GroupCompAdapter(int layoutResId, List<CertDetailBean.CompGroupListBean.CertCompInstanceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertDetailBean.CompGroupListBean.CertCompInstanceListBean item) {
        helper.setText(R.id.tv_comp_name, item.getCompName());
        String compTempCode = item.getCompTempCode();
        // compTempCode must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (compTempCode) {
            case "declareConstructionSite":
            case "declareEarthSite":
            case "declareCompany":
            case "projectReason":
                helper.setText(R.id.tv_comp_value, item.getTextValueName());
                break;
            case "trivelTime":
                String textNames = item.getTextValueName();
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(textNames)) {
                    String[] strTimePoints = textNames.split(",");
                    for (int i = 0; i < strTimePoints.length; i++) {
                        if (!TextUtils.isEmpty(strTimePoints[i]) && strTimePoints[i].contains("~")) {
                            // The -1 limit keeps empty sides, so "08:00:00~" still yields two
                            // parts; in "a~b~c" only the first two parts are kept.
                            String[] strTimePoint = strTimePoints[i].split("~", -1);
                            // Each side is cut to its first five characters, so
                            // "08:00:00~10:30:00" becomes "08:00~10:30".
                            if (strTimePoint[0].length() > 5) {
                                strTimePoint[0] = strTimePoint[0].substring(0, 5);
                            }
                            if (strTimePoint[1].length() > 5) {
                                strTimePoint[1] = strTimePoint[1].substring(0, 5);
                            }
                            strTimePoints[i] = strTimePoint[0] + '~' + strTimePoint[1];
                        }
                        // The first entry starts the builder and later ones are joined with
                        // commas, so order is kept and entries without "~" pass through unchanged.
                        if (i == 0) {
                            sb = new StringBuilder(strTimePoints[i]);
                        } else {
                            sb.append(',').append(strTimePoints[i]);
                        }

                    }
                }
                // An empty value leaves the builder empty, so the value text shows blank.
                helper.setText(R.id.tv_comp_value, sb);
                break;
            default:
                helper.setText(R.id.tv_comp_value, item.getTextValue());
                break;
        }

    }
}
