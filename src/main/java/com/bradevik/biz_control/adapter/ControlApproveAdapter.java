/*
 * Binds one approval entry per row: organisation name, a coloured status badge, the creation time
 * followed by how long ago it was, the next approver, and a nested vertical list of preview fields
 * drawn by ControlItemCompAdapter. Each bind builds a fresh inner adapter from the entry's preview
 * list, or clears it when there is none. The type given at construction decides for every row
 * whether the status badge is shown.
 */
package com.bradevik.biz_control.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_control.R;
import com.bradevik.biz_control.bean.ControlApproveListBean;
import com.bradevik.commonlib.util.DateTimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ControlApproveAdapter extends BaseQuickAdapter<ControlApproveListBean, ControlApproveAdapter.ViewHolder> {
    /**
     * Reused on every bind to parse createdAt, which must match yyyy-MM-dd HH:mm:ss for an elapsed
     * time to be shown.
     */
    private SimpleDateFormat sdf;
    /**
     * When 2, every row hides its status badge; any other value shows it.
     */
    private int type;

    public ControlApproveAdapter(int layoutResId, List<ControlApproveListBean> data, int type) {
        super(layoutResId, data);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        this.type = type;
    }

    @Override
    protected void convert(final ViewHolder helper, ControlApproveListBean item) {
        final List<ControlApproveListBean.PreviewListBean> certCompInstanceList = item.getPreviewList();
        helper.tvOrgName.setText(item.getOrgName());
        String status = "";
        // Statuses 1 to 4 each set a badge background and label; any other status leaves the label
        // empty and keeps whatever background the recycled view already had.
        switch (item.getStatus()) {
            case 1:
                helper.tvApproveStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_yellow_corner));
                status = "待审批";
                break;
            case 2:
                helper.tvApproveStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_green_corner));
                status = "审批通过";
                break;
            case 3:
                helper.tvApproveStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_grey_corner));
                status = "审批拒绝";
                break;
            case 4:
                helper.tvApproveStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_solid_grey_corner));
                status = "撤回";
                break;
        }
        helper.tvApproveStatus.setText(status);
        helper.tvApproveStatus.setTextColor(mContext.getResources().getColor(R.color.white));
        helper.tvApproveStatus.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        String interval = "";
        String textTime = item.getCreatedAt();
        if (!TextUtils.isEmpty(textTime)) {
            try {
                // The interval is the current time minus the parsed time in milliseconds,
                // formatted by DateTimeUtil; a parse failure is only logged and leaves interval
                // empty.
                Date selectTime = sdf.parse(textTime);
                if (selectTime != null) {
                    interval = DateTimeUtil.formatInterval(System.currentTimeMillis() - selectTime.getTime());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Two spaces separate the raw time and the interval, so with an empty interval the text
        // ends in those spaces.
        helper.tvInitiateTime.setText(String.format("%s  %s", item.getCreatedAt(), interval));
        // A null or empty next approver shows the end label instead.
        helper.tvNextApprove.setText(!TextUtils.isEmpty(item.getNextApproval()) ? item.getNextApproval() : "结束");
        // With a null or empty preview list, rcvComp's adapter is cleared so no entries from an
        // earlier bind are shown.
        if (certCompInstanceList != null && certCompInstanceList.size() > 0) {
            // Touches on the nested list go to the row's own onTouchEvent and its result is
            // returned, so pressing the inner list acts on the outer row.
            helper.rcvComp.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return helper.itemView.onTouchEvent(event);
                }
            });
            helper.rcvComp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // A new inner adapter is built on each bind because each entry carries its own preview
            // list.
            ControlItemCompAdapter controlCompAdapter = new ControlItemCompAdapter(R.layout.item_control_comp, certCompInstanceList);
            helper.rcvComp.setAdapter(controlCompAdapter);
        } else {
            helper.rcvComp.setAdapter(null);
        }
    }

    /**
     * Finds the row's views once when the holder is created, so convert reads fields instead of
     * searching the layout on each bind.
     */
    class ViewHolder extends BaseViewHolder {
        private TextView tvOrgName;
        private TextView tvApproveStatus;
        private TextView tvInitiateTime;
        private TextView tvNextApprove;
        private RecyclerView rcvComp;

        public ViewHolder(View view) {
            super(view);
            tvOrgName = view.findViewById(R.id.tv_org_name);
            tvApproveStatus = view.findViewById(R.id.tv_approve_status);
            tvInitiateTime = view.findViewById(R.id.tv_initiate_time_value);
            tvNextApprove = view.findViewById(R.id.tv_next_approve_value);
            rcvComp = view.findViewById(R.id.rcv_approve_cert);
        }
    }
}
