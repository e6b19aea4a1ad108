/*
 * Lists FacilitiesBean items for selection, each row showing a name, an address and a checkbox
 * that mirrors the bean's isChecked flag. Selection state lives in the beans, not in the views.
 * The checkbox only displays the flag, so a change appears after the bean is updated and the row
 * is bound again.
 */
package com.bradevik.backeightrounds.site.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.backeightrounds.site.bean.FacilitiesBean;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.csl.backeightrounds.adapter.VehicleStateAdapter;

//选择设施列表
public class SiteFacilitiesAdapter extends BaseQuickAdapter<FacilitiesBean, SiteFacilitiesAdapter.ViewHolder> {
    public void setOnCheckedChangeListener(VehicleStateAdapter.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckChange(CompoundButton buttonView, boolean isChecked, int position);
    }

    private VehicleStateAdapter.OnCheckedChangeListener onCheckedChangeListener;

    public SiteFacilitiesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, FacilitiesBean item) {
        helper.tv_name.setText(item.getName());
        helper.tv_address.setText(item.getAddress());
        helper.cbCheck.setClickable(false);//点击交给Item处理
        // Both branches are needed because row views are reused, and a box left checked by an
        // earlier item would otherwise stay checked on this one.
        if (item.isChecked()){
            helper.cbCheck.setChecked(true);
        }else {
            helper.cbCheck.setChecked(false);
        }
    }
    /**
     * Looks up the three views once per row view, and their ids come from three different R
     * classes.
     */
    class ViewHolder extends BaseViewHolder {
        private CheckBox cbCheck;
        private TextView tv_address;
        private TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_address = view.findViewById(R.id.tv_address);
            tv_name = view.findViewById(com.fenbevia.mvsp.R.id.tv_name);
            cbCheck = view.findViewById(com.bradevik.backeightrounds.pro.R.id.cb_check);
        }
    }
}
