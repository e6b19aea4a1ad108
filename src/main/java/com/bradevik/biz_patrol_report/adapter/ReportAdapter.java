/*
 * Renders patrol reports grouped into date sections in a sectioned RecyclerView, with a header per
 * section and one card per report. The map from section index to report list feeds the section
 * count, the header titles and the per-section item counts. Each bind passes one report to the
 * view holder's render, which sets the icon, buttons, title, evaluation label, status label and
 * attachment grid from the report's codes and the signed-in user's stored id. Button presses go
 * out through the deliver, finish and delete callbacks, and row taps go through
 * OnItemClickListener with a position counted across all sections.
 */
package com.bradevik.biz_patrol_report.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.biz_patrol_report.bean.ReportBean;
import com.bradevik.biz_patrol_report.inter.DeleteCallBack;
import com.bradevik.biz_patrol_report.inter.DeliverCallBack;
import com.bradevik.biz_patrol_report.inter.FinishCallBack;
import com.bradevik.commonlib.component.PicGridAdapter;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.PreviewImageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportAdapter extends SimpleSectionedAdapter<ReportAdapter.ReportItemViewHolder> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;

    private DeliverCallBack deliverCallBack;
    private FinishCallBack finishCallBack;
    private DeleteCallBack deleteCallBack;

    /**
     * Tab the list is shown under, set by setTab. It only affects titles: when true, "我" or "你"
     * takes the place of the handler or receiver name.
     */
    private boolean isMine = true;

    /**
     * Gates the finish and deliver buttons: when false they are hidden on every card, whatever the
     * status or owner.
     */
    public boolean isDisplay = false;

    /**
     * Keys are section indices. getSectionCount returns the map size, so the keys are expected to
     * run from 0 to size-1. Each list holds that section's reports, and the header date comes from
     * the list's first report.
     */
    private Map<Integer, List<ReportBean>> sectionedListMap = new HashMap<>();


    public void setTab(boolean isMine) {
        this.isMine = isMine;
    }

    public void setDeliverCallBack(DeliverCallBack deliverCallBack) {
        this.deliverCallBack = deliverCallBack;
    }

    public void setFinishCallBack(FinishCallBack finishCallBack) {
        this.finishCallBack = finishCallBack;
    }

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the whole data set and rebinds every row. The map reference is stored as given, so
     * later changes to it appear only after another notify.
     */
    public void setSectionedListMap(Map<Integer, List<ReportBean>> sectionedListMap) {
        this.sectionedListMap = sectionedListMap;
        notifyDataSetChanged();
    }

    /**
     * The map must be non-null, since its size is read here for logging.
     */
    public ReportAdapter(Context context, boolean isDisplay, Map<Integer, List<ReportBean>> map) {
        this.mContext = context;
        sectionedListMap = map;
        this.isDisplay = isDisplay;
        Log.d("ReportAdapter", "长度===" + sectionedListMap.size());
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        String sectionDate = "";
        if (sectionedListMap.get(section) != null && sectionedListMap.get(section).size() > 0) {
            sectionDate = DateTimeUtil.ymdHmsToMd(sectionedListMap.get(section).get(0).getCreatedAt());
            if (TextUtils.equals(DateTimeUtil.sdfMd.format(new Date()), sectionDate)) {
                sectionDate = "今天";
            }
        }
        return sectionDate;
    }

    @Override
    protected int getSectionCount() {
        return sectionedListMap.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Reads the section's list directly, so every index below getSectionCount needs a non-null
        // entry.
        return sectionedListMap.get(section).size();
    }

    @Override
    protected ReportItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_patrol, parent, false);
        return new ReportItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(ReportItemViewHolder holder, int section, int position) {
        if (sectionedListMap.get(section) == null) {
            return;
        }
        holder.render(sectionedListMap.get(section).get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoggerUtil.d("ReportAdapter", "section: " + section + " ,position: " + position + " ,adapterPosition:" + holder.getAdapterPosition());
                if (onItemClickListener != null) {
                    // Turns the adapter position into an index over all sections' reports laid end
                    // to end, by removing one header row for each section up to and including this
                    // one. For example, with two reports in section 0 (header at 0, items at 1 and
                    // 2) and section 1's header at 3, the second report of section 1 sits at 5 and
                    // yields 5 - 1 - 1 = 3. The position is read at click time, so it reflects
                    // moves made since binding.
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition() - section - 1);
                }
            }
        });
    }

    /**
     * 将以;为分隔符的附件地址字符串拆分为列表
     **/
    private List<String> generateUrlList(String url) {
        // Null or empty input gives an empty list, and a string without ";" becomes a one-entry
        // list. Splitting drops trailing empty strings, so "a.jpg;b.jpg;" yields two entries. The
        // split result is a fixed-size list backed by the array.
        List<String> urlList = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(";")) {
                String[] strArr = url.split(";");
                urlList = Arrays.asList(strArr);
            } else {
                urlList.add(url);
            }
        }
        return urlList;
    }

    /**
     * Holds one report card's views, looked up once per inflated layout; render fills them for the
     * current report.
     */
    public class ReportItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivIcon, ivSave;
        TextView tvInsTime, tvMethod, tvEvaluate, tvDescription, tvStatus;
        Button btnPass, btnComplete, btnDelete;
        RecyclerView rcvAttach;

        public ReportItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvInsTime = itemView.findViewById(R.id.tv_ins_time);
            tvMethod = itemView.findViewById(R.id.tv_method);
            tvEvaluate = itemView.findViewById(R.id.tv_evaluate);
            tvDescription = itemView.findViewById(R.id.tv_comment);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivSave = itemView.findViewById(R.id.iv_save);
            btnPass = itemView.findViewById(R.id.btn_pass);
            btnComplete = itemView.findViewById(R.id.btn_complete);
            btnDelete = itemView.findViewById(R.id.btn_delete);
            rcvAttach = itemView.findViewById(R.id.rcv_attach);
        }

        /**
         * Sets every view on each call, since a recycled holder keeps whatever the previous report
         * left behind. The click listeners capture this call's report.
         */
        public void render(final ReportBean data) {
            btnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finishCallBack != null) {
                        Log.d("上报", "办结");
                        finishCallBack.onFinish(data);
                    }
                }
            });
            btnPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deliverCallBack != null) {
                        Log.d("上报", "转交");
                        deliverCallBack.onDeliver(data);
                    }
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("上报", "删除");
                    if (deleteCallBack != null) {
                        // Only the report id goes to the delete callback, while finish and deliver
                        // receive the whole report.
                        deleteCallBack.onDelete(data.getId());
                    }
                }
            });

            tvDescription.setText(data.getComment());
            tvInsTime.setText(data.getCreatedAt());
            // Status "0" is a draft: it gets the pass icon and only the delete button. Any other
            // status gets the complete icon and no delete button. The finish and deliver
            // visibility set in this block is overwritten further down.
            if (TextUtils.equals(data.getStatus(), "0")) {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.ic_pass)).into(ivIcon);

                btnComplete.setVisibility(View.GONE);
                btnPass.setVisibility(View.GONE);
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.ic_complete)).into(ivIcon);

                if (isDisplay) {
                    btnComplete.setVisibility(View.VISIBLE);
                    btnPass.setVisibility(View.VISIBLE);
                } else {
                    btnComplete.setVisibility(View.GONE);
                    btnPass.setVisibility(View.GONE);
                }

                btnDelete.setVisibility(View.GONE);
            }

            // isSpecial marks a jurisdiction task (receiver type "1"). formIsMine compares the
            // report's user id with the id stored for the signed-in user.
            boolean isSpecial = TextUtils.equals(data.getReceiverType(), "1");
            final boolean hasOperation3 = TextUtils.equals(data.getHandleMode(), "3");
            final boolean formIsMine = TextUtils.equals(data.getUserID(), SpValueUtils.getUserId(mContext));
            boolean operationCondition = (TextUtils.equals(data.getHandleMode(), "3") && TextUtils.equals(data.getStatus(), "1")) || (isSpecial && TextUtils.equals(data.getStatus(), "1"));
            // Net effect: the owner always passes this check, while anyone else passes only for
            // status "1" with handle mode "3" or for a jurisdiction task.
            if (!formIsMine){
                if (!operationCondition){
                    operationCondition = false;
                }else {
                    operationCondition = true;
                }
            }else {
                operationCondition = true;
            }
            // Where the list shows them (isDisplay), finish and deliver are offered for status "2"
            // or "4", or for status "1" with mode "3" or a jurisdiction task. For example, the owner
            // sees them on a status "2" report, while another user does not.
            boolean result =
                            TextUtils.equals(data.getStatus(), "2")
                            ||TextUtils.equals(data.getStatus(), "4")
                            ||((hasOperation3 || isSpecial) && TextUtils.equals(data.getStatus(), "1"));

            // These lines have the final say on both buttons. For another user, operationCondition
            // already requires status "1", so another user's status "1" report in mode "3" passes
            // both checks and shows them.
            btnComplete.setVisibility(isDisplay && operationCondition&& result  ? View.VISIBLE : View.GONE);
            btnPass.setVisibility(isDisplay && operationCondition&& result ? View.VISIBLE : View.GONE);

            String methodStr = "", title = "", typeToastStr = "", statusStr = "";
            // A null or empty handle mode hides the method text. An unknown non-empty code leaves
            // it visible but blank. The resulting label also serves as the title suffix below.
            String method = data.getHandleMode()==null?"":data.getHandleMode();
            if (!TextUtils.isEmpty(data.getHandleMode()))
                method = data.getHandleMode();
            if (TextUtils.isEmpty(method)) {
                tvMethod.setVisibility(View.GONE);
            } else {
                tvMethod.setVisibility(View.VISIBLE);
                switch (method) {
                    case "0":
                        methodStr = "当场整改";
                        break;
                    case "1":
                        methodStr = "限期整改";
                        break;
                    case "2":
                        methodStr = "教育劝导";
                        break;
                    case "3":
                        methodStr = "申报复核";
                        break;
                    default:
                        methodStr = "";
                        break;
                }
                tvMethod.setText(methodStr);
            }

            String typeStr = "";
            String type = "";
            // The object type label is used only in titles of reports created by someone else;
            // unknown or missing codes add nothing.
            if (!TextUtils.isEmpty(data.getObjectType()))
                type = data.getObjectType();
            switch (type) {
                case "1":
                    typeStr = "工地";
                    break;
                case "2":
                    typeStr = "土场";
                    break;
                case "3":
                    typeStr = "车辆";
                    break;
                case "4":
                    typeStr = "企业";
                    break;
                default:
                    typeStr = "";
                    break;
            }

            if (TextUtils.equals(data.getStatus(), "0")) {
                // Drafts read "我暂存的<object>的上报", or a generic title when the object name is null.
                title = data.getInsObjectName() != null ? "我暂存的" + data.getInsObjectName() + "的上报" : "我暂存的巡查上报";
            } else {
                // 标题后缀默认为处理方式，辖区任务时替换
                typeToastStr = methodStr;
                if (isSpecial) {
                    typeToastStr = "辖区任务";
                }
                // Reports created by the signed-in user read "<who>上报的<object>的<suffix>", where
                // who is "我" on the mine tab and the handler name otherwise. For instance, mode
                // "1" on the mine tab with object A gives "我上报的A的限期整改". With an object name but an
                // empty suffix, the trailing "的" is dropped.
                if (TextUtils.equals(SpValueUtils.getUserId(mContext), data.getCreatedUserId())) {
                    title = data.getInsObjectName() != null ? ((isMine ? "我" : data.getHandlerName()) + "上报的" + data.getInsObjectName() + "的" + typeToastStr) : ((!isMine ? data.getHandlerName() : "我") + "上报的" + typeToastStr);
                    if (data.getInsObjectName() != null && TextUtils.isEmpty(typeToastStr)) {
                        title = (!isMine ? data.getHandlerName() : "我") +
                                "上报的" + data.getInsObjectName();
                    }
                } else {
                    // Reports created by someone else read as handed over. They go to "你" when the
                    // receiver name is empty or on the mine tab, and to the named receiver
                    // otherwise, followed by the object type and the suffix.
                    title = TextUtils.isEmpty(data.getReceiverName()) ?
                            data.getHandlerName() + "转交给你的" + typeStr + typeToastStr :
                            data.getHandlerName() + "转交给" + (isMine ? "你" : data.getReceiverName()) + "的" + typeStr + typeToastStr;
                }
            }
            tvTitle.setText(title);

            String evaluateStr = "";
            int evaluateCodeColor = mContext.getResources().getColor(R.color.text_gray);
            String evaluateCode = "";
            if (!TextUtils.isEmpty(data.getEventDegree()))
                evaluateCode = data.getEventDegree();
            // Event degree selects the label text, text color and background. An unknown code
            // clears the text and background and keeps the gray color.
            switch (evaluateCode) {
                case "0":
                    evaluateStr = "异常";
                    evaluateCodeColor = mContext.getResources().getColor(R.color.text_red);
                    tvEvaluate.setBackgroundResource(R.drawable.label_red);
                    break;
                case "1":
                    evaluateStr = "正常";
                    evaluateCodeColor = mContext.getResources().getColor(R.color.text_gray);
                    tvEvaluate.setBackgroundResource(R.drawable.label_grey);
                    break;
                case "2":
                    evaluateStr = "良好";
                    evaluateCodeColor = mContext.getResources().getColor(R.color.main_color);
                    tvEvaluate.setBackgroundResource(R.drawable.label_green);
                    break;
                default:
                    evaluateStr = "";
                    tvEvaluate.setBackgroundResource(0);
                    break;
            }
            tvEvaluate.setText(evaluateStr);
            tvEvaluate.setTextColor(evaluateCodeColor);

            int statusColor = mContext.getResources().getColor(R.color.text_gray);
            String statusCode = "";
            if (!TextUtils.isEmpty(data.getStatus()))
                statusCode = data.getStatus();
            // Status "0" swaps the text label for the save icon. Every other known status shows
            // the text and hides the icon, using main_color for "1" and red for the overdue status
            // "4".
            switch (statusCode) {
                case "0":
                    statusStr = "待提交";
                    ivSave.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                    break;
                case "1":
                    statusStr = "待交办";
                    statusColor = mContext.getResources().getColor(R.color.main_color);
                    tvStatus.setVisibility(View.VISIBLE);
                    ivSave.setVisibility(View.GONE);
                    break;
                case "2":
                    statusStr = "办理中";
                    statusColor = mContext.getResources().getColor(R.color.text_gray);
                    tvStatus.setVisibility(View.VISIBLE);
                    ivSave.setVisibility(View.GONE);
                    break;
                case "3":
                    statusStr = "已办结";
                    statusColor = mContext.getResources().getColor(R.color.text_gray);
                    tvStatus.setVisibility(View.VISIBLE);
                    ivSave.setVisibility(View.GONE);
                    break;
                case "4":
                    statusStr = "逾期未处理";
                    statusColor = mContext.getResources().getColor(R.color.text_red);
                    tvStatus.setVisibility(View.VISIBLE);
                    ivSave.setVisibility(View.GONE);
                    break;
                default:
                    statusStr = "";
                    break;
            }
            tvStatus.setText(statusStr);
            tvStatus.setTextColor(statusColor);

            // A fresh four-column layout and adapter are created on each bind, so the grid always
            // matches this report's attachments.
            rcvAttach.setLayoutManager(new GridLayoutManager(mContext, 4));
            List<String> list = generateUrlList(data.getAttachment());
            final List<String> finalList = list;
            PicGridAdapter adapter = new PicGridAdapter(R.layout.item_pic_grid_60, list);
            adapter.setType(0);
            // Tapping a thumbnail opens the preview screen at that index with the full URL list.
            // The list is copied into an ArrayList because the Intent extra takes that type.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                intent.putExtra("currentIndex", position);
                intent.putStringArrayListExtra("urlList", new ArrayList<>(finalList));
                mContext.startActivity(intent);
            });
            rcvAttach.setAdapter(adapter);

        }
    }

    /**
     * Receives the tapped row's view and its index across all sections, as computed in
     * onBindItemViewHolder.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
