/*
 * Lists message notices with an unread dot, a coloured type label and an optional manage mode with
 * a check box per row. Type labels and colours come from typeList, the list object passed to the
 * constructor, which requestBaseType refills in place from the server without refreshing the rows,
 * so new labels appear on the next bind. Selections live in selectList keyed by layout position,
 * and each change is reported to the SelectCountListener, which must be set before any click,
 * selectAll or unselectAll; setActivity must come before requestBaseType.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.BaseTypeBean;
import com.bradevik.csl.backeightrounds.bean3.MessageNoticeBean;
import com.bradevik.csl.backeightrounds.bean3.MessageTypeBean;
import com.bradevik.csl.backeightrounds.inter.SelectCountListener;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseQuickAdapter<MessageNoticeBean, BaseViewHolder> {
    SelectCountListener listener;
    private Activity mActivity;
    /**
     * Maps a row's layout position to its notice; positions, not notice identities, are the keys,
     * so the map only holds for the current list order.
     */
    public Map<Integer, MessageNoticeBean> selectList = new HashMap<>();
    /**
     * Set once in the constructor; when true every bound row shows its check box.
     */
    Boolean isShow = false;
    private List<BaseTypeBean> typeList = new ArrayList<>();

    public MessageAdapter(int layoutResId, List<MessageNoticeBean> data,Boolean isShow,List<BaseTypeBean> typeList) {
        super(layoutResId, data);
        this.isShow = isShow;
        this.typeList = typeList;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setSelectCountListener(SelectCountListener listener) {
        this.listener = listener;
    }

    /**
     * Fills selectList with every loaded notice keyed by index, then reports pageSize, not the map
     * size, to the listener; with no data the old selection is kept.
     */
    public void selectAll(int pageSize) {
        if (mData != null && mData.size() > 0) {
            selectList.clear();
            for (int i = 0; i < mData.size(); i++) {
                selectList.put(i, mData.get(i));
            }
        }
        notifyDataSetChanged();
        listener.onChange(pageSize);
    }

    public void unselectAll(){
        selectList.clear();
        notifyDataSetChanged();
        listener.onChange(selectList.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNoticeBean item) {
        String orgName = item.getOrgName();
        String content = item.getContent();
        helper.setText(R.id.tv_com, orgName);
        helper.setText(R.id.tv_content, content);
        helper.setText(R.id.tv_date, getFormatDate(item.getCreatedAt()));
        helper.setText(R.id.tv_type, getMsgTypeLabel(item.getMessageType(),typeList));
        // The label colour is the ext2 value of the matching type. A type missing from typeList,
        // or one without a colour, keeps the layout's grey.
        String color = getMsgTypeColor(item.getMessageType(),typeList);
        helper.getView(R.id.label).setBackgroundColor(Color.parseColor(TextUtils.isEmpty(color) ? "#E5E5E5" : color));
        //未读标记
        if (TextUtils.equals(item.getStatus(), "0")) {
            helper.getView(R.id.iv_point).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_point).setVisibility(View.GONE);
        }
        final CheckBox cb = helper.getView(R.id.cb);
        if (isShow) {
            Log.d("MessageAdapter", "进入管理状态");
            //如果为管理状态
            cb.setVisibility(View.VISIBLE);
        } else {
            Log.d("MessageAdapter", "退出管理状态");
            cb.setVisibility(View.GONE);
        }
        // Recycled holders get their selection state re-applied from the map by position.
        cb.setSelected(selectList.containsKey(helper.getLayoutPosition()));
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so a row that has
                // moved since binding toggles its current slot.
                if (selectList.containsKey(helper.getLayoutPosition())) {
                    selectList.remove(helper.getLayoutPosition());
                    cb.setSelected(false);
                } else {
                    selectList.put(helper.getLayoutPosition(), mData.get(helper.getLayoutPosition()));
                    cb.setSelected(true);
                }
                listener.onChange(selectList.size());
            }
        });
    }


    //查询消息类型码表值
    public void requestBaseType() {
        ApiObserver<MessageTypeBean> apiObserver = new ApiObserver<MessageTypeBean>(mActivity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void _onNext(MessageTypeBean result) {
                Log.d(TAG, "码表值=" +result.getMessageType());
                // Clears then refills the shared list so the adapter keeps the same reference; no
                // notify call follows.
                typeList.clear();
                typeList.addAll(result.getMessageType());
            }
        };
        // The request runs through the UI transformer and delivers its result to apiObserver; a
        // failure only reaches the base onError.
        ApiFactory.createService(ApiService.class, mActivity)
                .getBaseTypeBatch("MessageType")
                .compose(new ApplyUiTransTransformer<MessageTypeBean>())
                .subscribe(apiObserver);
    }

    //根据值在List中取Name
    private String getMsgTypeLabel(String code, List<BaseTypeBean> list) {
        // Scans the whole list; if several entries share the code the last one wins, and no match
        // or an empty list yields "".
        String name = "";
        if (list != null && list.size() > 0) {
            for (BaseTypeBean tb : list) {
                if (TextUtils.equals(tb.getCode(), code)) {
                    name = tb.getName();
                    Log.d("MessageAdapter", "name==" + name);
                }
            }
        }
        return name;
    }

    private String getMsgTypeColor(String msgType, List<BaseTypeBean> list) {
        // Same last-match scan as the label lookup, returning the entry's ext2 text, which convert
        // hands to Color.parseColor.
        String color = "";
        if (list != null && list.size() > 0) {
            for (BaseTypeBean tb : list) {
                if (TextUtils.equals(tb.getCode(), msgType)) {
                    color = tb.getExt2();
                }
            }
        }
        return color;
    }

    private String getFormatDate(String time) {
        // Reformats a "yyyy-MM-dd HH:mm:ss" timestamp to month-day and hour-minute; input in any
        // other shape prints a stack trace and shows "".
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat ymdhms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf.format(ymdhms.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
