/*
 * Shows vehicles as a row of cards, each with a status dot, a certificate badge, the plate number
 * and a distance. The card at selectedPosition is drawn wider on a blue background.
 * setSelectedPosition redraws the whole list, so both the old and the new selection update.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.VehicleRange;

import java.text.DecimalFormat;
import java.util.List;

public class CarPatrolInfoAdapter extends BaseQuickAdapter<VehicleRange, CarPatrolInfoAdapter.MyCarViewHolder> {
    /**
     * Starts at 0, so the first card is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public CarPatrolInfoAdapter(int layoutResId, @Nullable List<VehicleRange> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh is used because two rows change: the one losing the highlight and the one
        // gaining it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyCarViewHolder helper, VehicleRange item) {
        // Fresh params are copied from the current ones on each bind, so width and margins never
        // carry over from a recycled row's earlier state.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(helper.itemView.getLayoutParams());
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_130);
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_16);
        int margin2 = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_2);
        // Both branches take the same horizontal space: the selected card moves its start margin
        // into its width (width + margin, no margin), while the others keep the margin before an
        // unchanged width, so neighbours do not shift when the selection moves.
        if (helper.getAdapterPosition() == selectedPosition) {
            params.width = width + margin;
            params.setMargins(0, margin2, 0, margin2);
            helper.itemView.setLayoutParams(params);
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_round));
        } else {
            params.width = width;
            params.setMargins(margin, margin2, 0, margin2);
            helper.itemView.setLayoutParams(params);
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_white_round));
        }

        // 0:异常； 1：离线；2：行驶；3：停车；
        if (item.getStatus() == 0) {
            helper.imvDot.setImageResource(R.mipmap.icon_dot_abnormal);
        } else if (item.getStatus() == 1) {
            helper.imvDot.setImageResource(R.mipmap.icon_dot_offline);
        } else if (item.getStatus() == 2) {
            helper.imvDot.setImageResource(R.mipmap.icon_dot_moving);
        } else if (item.getStatus() == 3) {
            helper.imvDot.setImageResource(R.mipmap.icon_dot_stop);
        }

        // 0是无证、1是有证
        if (item.getIsCert() == 1) {
            helper.tvPass.setText("有证");
            helper.tvPass.setTextColor(mContext.getResources().getColor(R.color.text_black));
            helper.imvPass.setImageResource(R.mipmap.icon_has_pass);
        } else if (item.getIsCert() == 0) {
            helper.tvPass.setText("无证");
            helper.tvPass.setTextColor(mContext.getResources().getColor(R.color.red));
            helper.imvPass.setImageResource(R.mipmap.icon_no_pass);
        }
        helper.tvLicenseNum.setText(item.getLicenseplateNo());
        // The pattern prints at most two decimals and drops trailing zeros: 3.456 shows as 3.46 km
        // and 5.0 as 5 km.
        DecimalFormat df = new DecimalFormat("#.##");
        helper.tvDistance.setText(String.format("%s km", df.format(item.getDistance())));
    }

    class MyCarViewHolder extends BaseViewHolder {
        private ImageView imvDot, imvPass;
        private TextView tvLicenseNum, tvPass, tvDistance;

        public MyCarViewHolder(View itemView) {
            super(itemView);
            imvDot = itemView.findViewById(R.id.imv_vehicle_dot);
            imvPass = itemView.findViewById(R.id.imv_pass);
            tvLicenseNum = itemView.findViewById(R.id.tv_license_number);
            tvPass = itemView.findViewById(R.id.tv_pass);
            tvDistance = itemView.findViewById(R.id.tv_distance);
        }
    }
}
