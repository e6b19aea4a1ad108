/*
 * Binds vehicle beans to rows of a quick-adapter list with a checkbox. Each row shows the vehicle
 * name, an optional bracketed connection type in a colour supplied by the bean, a state dot, a
 * video icon and the last GPS time. The checkbox only mirrors the bean's checked flag and is made
 * non-clickable, so its mark changes only when the bean changes and the row is bound again. The
 * view holder looks up its views once, and convert refreshes them for each item.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.VehicleBean;

import java.util.List;

/**
 * 常冷路状态车辆查询
 */

public class VehicleStateAdapter extends BaseQuickAdapter<VehicleBean, VehicleStateAdapter.VehicleStateViewHolder> {


    class VehicleStateViewHolder extends BaseViewHolder {
        private TextView tvLicenseNum;
        private TextView tvTime;
        private CheckBox cbCheck;
        private ImageView imvDot;
        private ImageView imv_video;
        private TextView tvConnectionType;

        public VehicleStateViewHolder(View view) {
            super(view);
            tvLicenseNum = view.findViewById(R.id.tv_license_number);
            tvTime = view.findViewById(R.id.tv_date_time);
            cbCheck = view.findViewById(R.id.cb_check);
            imvDot = view.findViewById(R.id.imv_dot_state);
            imv_video=view.findViewById(R.id.imv_video);
            tvConnectionType = view.findViewById(R.id.tv_connection_type);
        }
    }

    private OnCheckedChangeListener onCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public VehicleStateAdapter(int layoutResId, List<VehicleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(VehicleStateViewHolder helper, VehicleBean item) {
        // A null or empty name leaves the label blank.
        helper.tvConnectionType.setText(TextUtils.isEmpty(item.getConnectionTypeName()) ? "" : String.format("[%s]",item.getConnectionTypeName()));
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot read. With no colour, the label falls back
        // to text_gray.
        if (!TextUtils.isEmpty(item.getColor())){
            int color = Color.parseColor(item.getColor());
            helper.tvConnectionType.setTextColor(color);
        }else {
            helper.tvConnectionType.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

        // The bean's name field, not a plate field, fills the license-number view.
        helper.tvLicenseNum.setText(item.getName());
        helper.cbCheck.setChecked(item.isChecked());
        // With clicks turned off, the box does not toggle itself on tap; its mark comes only from
        // setChecked with the bean's flag above. State codes 0 to 3 then pick the dot, and any
        // other code leaves the dot a recycled row already had.
        helper.cbCheck.setClickable(false);
        //设置状态icon
        if (item.getVehicleState() == 2) {
            //在运营
            helper.imvDot.setImageResource(R.mipmap.icon_dot_moving);
        } else if (item.getVehicleState() == 3) {
            //停驶
            helper.imvDot.setImageResource(R.mipmap.icon_dot_stop);
        } else if (item.getVehicleState() == 1) {
            //离线
            helper.imvDot.setImageResource(R.mipmap.icon_dot_offline);
        } else if (item.getVehicleState() == 0) {
            //异常
            helper.imvDot.setImageResource(R.mipmap.icon_dot_abnormal);
        }

        // The explicit GONE branch hides the icon on a recycled row that showed it for a previous
        // item with video.
        if (item.getIsExistVideo() == 1) {
            helper.imv_video.setVisibility(View.VISIBLE);
        } else {
            helper.imv_video.setVisibility(View.GONE);
        }

        // The time is set first. The check below then clears it when the time is null or empty,
        // and otherwise colours it red when DateTimeUtil.isBeyondTenMin returns true and
        // text_black when it does not.
        helper.tvTime.setText(item.getGpsTime());

        if (!TextUtils.isEmpty(item.getGpsTime())) {
            if (DateTimeUtil.isBeyondTenMin(item.getGpsTime())) {
                helper.tvTime.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                helper.tvTime.setTextColor(mContext.getResources().getColor(R.color.text_black));
            }
        } else {
            helper.tvTime.setText("");
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckChange(CompoundButton compoundButton, boolean b, int position);
    }
}
