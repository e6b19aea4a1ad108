/*
 * Lists alarm types with two switches each, attention and subscription, each checked when the
 * matching bean value equals 1.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.AlarmConfigBean;

import java.util.List;

/**
 * 报警筛选适配器
 */
public class AlarmTypeAdapter extends BaseQuickAdapter<AlarmConfigBean, AlarmTypeAdapter.AlarmTypeViewHolder> {

    public AlarmTypeAdapter(int layoutResId, @Nullable List<AlarmConfigBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AlarmTypeViewHolder helper, AlarmConfigBean item) {
        helper.tvAlarmType.setText(item.getName());
        // The switches reflect only the bean, so whatever handles their clicks must update the
        // bean; otherwise a toggled switch reverts the next time the row is rebound.
        helper.swAttention.setChecked(item.getAttention() == 1);
        helper.swSubscribe.setChecked(item.getSubscribe() == 1);
        // Registers both switches as child views whose clicks go to the adapter's item-child click
        // listener, which can tell them apart by view id.
        helper.addOnClickListener(R.id.swc_attention);
        helper.addOnClickListener(R.id.swc_subscribe);
    }

    class AlarmTypeViewHolder extends BaseViewHolder {
        private TextView tvAlarmType, tvState;
        private Switch swAttention, swSubscribe;

        public AlarmTypeViewHolder(View itemView) {
            super(itemView);
            tvAlarmType = itemView.findViewById(R.id.tv_alarm_type);
            tvState = itemView.findViewById(R.id.tv_subscribe_state); // 订阅状态
            swSubscribe = itemView.findViewById(R.id.swc_subscribe);
            swAttention = itemView.findViewById(R.id.swc_attention);
        }
    }
}
