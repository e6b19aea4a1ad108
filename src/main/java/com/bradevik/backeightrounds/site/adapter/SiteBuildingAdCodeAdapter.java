/*
 * Lists SiteBuildingBean rows, each showing a title and a count with a Chinese label in front.
 * convert picks the label from the siteType given to the constructor, so one adapter instance
 * labels all of its rows alike.
 */
package com.bradevik.backeightrounds.site.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.bean.SiteBuildingBean;

import java.util.Locale;

public class SiteBuildingAdCodeAdapter extends BaseQuickAdapter<SiteBuildingBean, SiteBuildingAdCodeAdapter.ViewHolder> {
    private int type;

    public SiteBuildingAdCodeAdapter(int layouRes, int siteType) {
        super(layouRes);
        this.type = siteType;
    }

    @Override
    protected void convert(ViewHolder helper, SiteBuildingBean item) {
        helper.tvAdName.setText(item.getTitle());
        String strType;
        // Types 2, 3 and 4 each pick their own label, and any other value, 0 and 1 included, falls
        // back to the site label. For example, type 3 with a count of 5 shows as 停车场数: 5.
        switch (type) {
            case 2://土场
                strType = "土场数: ";
                break;
            case 3://停车场
                strType = "停车场数: ";
                break;
            case 4://商砼站
                strType = "商砼站数: ";
                break;
            default:
                strType = "工地数: ";
                break;
        }
        // The %s%d format puts the label and count side by side, and the label already ends in a
        // space.
        helper.txt_count.setText(String.format(Locale.CHINESE, "%s%d", strType, item.getSiteCount()));
    }

    /**
     * Looks up both TextViews once per row view so that convert only sets text.
     */
    class ViewHolder extends BaseViewHolder {
        private TextView tvAdName;
        private TextView txt_count;

        public ViewHolder(View view) {
            super(view);
            tvAdName = view.findViewById(R.id.tv_adcode_name);
            txt_count = view.findViewById(R.id.txt_count);
        }
    }
}
