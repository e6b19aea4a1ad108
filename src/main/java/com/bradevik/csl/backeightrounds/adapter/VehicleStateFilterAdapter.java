/*
 * Fills one row per vehicle-state filter option: the name goes to tv_name, the selected flag sets
 * the name colour and the check image's visibility, and the integer state picks the dot image.
 * Nothing is kept between calls, so each row is drawn only from its bean.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.content.res.Resources;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.VehicleStateFilterViewBean;

import java.util.List;

//车辆状态的筛选
public class VehicleStateFilterAdapter extends BaseQuickAdapter<VehicleStateFilterViewBean, BaseViewHolder> {


    public VehicleStateFilterAdapter(int layoutResId, List<VehicleStateFilterViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleStateFilterViewBean item) {
        helper.setText(R.id.tv_name, item.getStateName());
        Resources resources = mContext.getResources();
        // Both branches set a colour, so a reused row never keeps a previous row's highlight.
        helper.setTextColor(R.id.tv_name, item.isSelected() ? resources.getColor(R.color.main_color) : resources.getColor(R.color.text_black));
        helper.setGone(R.id.imv_selected, item.isSelected());

        ImageView imvDot = helper.getView(R.id.imv_dot);
        // A state outside -1 to 3 matches no case and leaves the dot as the reused row last showed
        // it.
        switch (item.getVehicleState()) {
            case -1:
                imvDot.setImageResource(R.drawable.blue_dot);
                break;
            case 0:
                imvDot.setImageResource(R.mipmap.icon_dot_abnormal);
                break;
            case 1:
                imvDot.setImageResource(R.mipmap.icon_dot_offline);
                break;
            case 2:
                //2为行驶
                imvDot.setImageResource(R.mipmap.icon_dot_moving);
                break;
            case 3:
                //3为静止时
                imvDot.setImageResource(R.mipmap.icon_dot_stop);
                break;
        }

    }


}
