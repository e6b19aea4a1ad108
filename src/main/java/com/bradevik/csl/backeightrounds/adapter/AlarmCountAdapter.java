/*
 * Shows each alarm group as its event type name followed by its count in parentheses, with the
 * type icon always hidden.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.AlarmGroupBean;

import java.util.List;
import java.util.Locale;

public class AlarmCountAdapter extends BaseQuickAdapter<AlarmGroupBean, AlarmCountAdapter.AlarmCountViewHolder> {

    public AlarmCountAdapter(int layoutResId, @Nullable List<AlarmGroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AlarmCountViewHolder helper, AlarmGroupBean item) {
        // For a group named X with count 5 the text is X(5); %d requires getCount to return an
        // integer type, or String.format throws at bind time.
        helper.tvAlarm.setText(String.format(Locale.CHINESE, "%s(%d)", item.getEventTypeName(), item.getCount()));
        // Hidden on every bind, so the icon view is never shown in this list.
        helper.imvAlarm.setVisibility(View.GONE);
    }

    class AlarmCountViewHolder extends BaseViewHolder {
        private ImageView imvAlarm;
        private TextView tvAlarm;

        public AlarmCountViewHolder(View itemView) {
            super(itemView);
            imvAlarm = itemView.findViewById(R.id.imv_alarm_type);
            tvAlarm = itemView.findViewById(R.id.tv_alarm_type_count);
        }
    }
}
