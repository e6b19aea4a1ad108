/*
 * Renders each schedule row with the construction site name, a nested preview list and a report
 * button. The button is enabled and shown in the main colour only when the schedule has not
 * expired and its type marks it as reportable. Taps on the button reach the owner through the
 * adapter's child click listener.
 */
package com.bradevik.biz_shedule.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.bean.ScheduleListBean;
import com.bradevik.commonlib.util.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ScheduleAdapter extends BaseQuickAdapter<ScheduleListBean, BaseViewHolder> {
    /**
     * Passed to DateTimeUtil.isCurrentBeforeDate together with the end part of the expired date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    public ScheduleAdapter(int layoutResId, @Nullable List<ScheduleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ScheduleListBean item) {
        helper.setText(R.id.tv_title, item.getConstructionSiteName());
        RecyclerView rcv = helper.getView(R.id.rcv);
        // Forwards touches on the nested list to the row view, so touching the previews still acts
        // on the whole row.
        rcv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //把事件交给Item处理
                return helper.itemView.onTouchEvent(event);
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        List<ScheduleListBean.PreviewListBean> previewList = item.getPreviewList();
        SchedulePreviewAdapter adapter = new SchedulePreviewAdapter(R.layout.item_schedule_preview, previewList);
        rcv.setAdapter(adapter);

        TextView tvReport = helper.getView(R.id.tv_report);
        boolean isActive = true;
        // An empty expiry counts as active. A value containing '~', such as "start~end", is judged
        // by its end part only, and any other value counts as inactive.
        if (TextUtils.isEmpty(item.getExpiredDate())) {
            isActive = true;
        } else {
            if (item.getExpiredDate().contains("~")) {
                isActive = DateTimeUtil.isCurrentBeforeDate(item.getExpiredDate().split("~")[1], sdf);
            } else {
                isActive = false;
            }
        }
        boolean isReportable = false;
        // Any type string containing '2' makes the row reportable.
        if(!TextUtils.isEmpty(item.getType()))
            isReportable = item.getType().contains("2");

        tvReport.setEnabled(isActive&&isReportable);
        tvReport.setTextColor(mContext.getResources().getColor(isReportable&&isActive? R.color.main_color : R.color.text_gray));
        helper.addOnClickListener(R.id.tv_report);
    }
}
