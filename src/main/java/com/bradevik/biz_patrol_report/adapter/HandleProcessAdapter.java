/*
 * Binds each handling-flow record of an inspection report to a timeline row: the record's status
 * picks a tag label, tag colors and node text, and the adapter-wide handle mode picks the review
 * label. The handle mode also decides whether a finished row offers the to-review action. Each row
 * gets a three-column picture grid built from the record's attachment string, and tapping a
 * picture opens a full-screen preview at that index. Setting the handle mode redraws every row.
 */
package com.bradevik.biz_patrol_report.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.biz_patrol_report.bean.InspectionDetailBean;
import com.bradevik.commonlib.component.PicGridAdapter;
import com.bradevik.commonlib.view.PreviewImageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HandleProcessAdapter extends BaseQuickAdapter<InspectionDetailBean.InsReportFlowDTOListBean,
    BaseViewHolder> {

  /**
   * Starts empty, so no review label is shown until setHandleMode is called; a null value is
   * allowed and also gives an empty label.
   */
  private String handleMode = "";

  public HandleProcessAdapter(int layoutResId, List<InspectionDetailBean.InsReportFlowDTOListBean> data) {
    super(layoutResId, data);


  }

  public void setHandleMode(String handleMode) {
    this.handleMode = handleMode;
    notifyDataSetChanged();
  }

  @Override protected void convert(BaseViewHolder helper, InspectionDetailBean.InsReportFlowDTOListBean item) {
    // The connector view is shown on every row but the last: with three records, positions 0 and 1
    // show it and position 2 hides it.
    helper.setGone(R.id.view0, helper.getAdapterPosition() < getData().size() - 1);

    int strokeColor = mContext.getResources().getColor(R.color.main_color);
    int backgroundColor = R.drawable.bg_label_stroke_green;
    String tagValue = "", processName = "";

    // Rows are recycled, so the review views are hidden first; otherwise a row that last showed a
    // status "3" record would keep them visible.
    helper.setGone(R.id.tv_review, false);
    helper.setGone(R.id.tv_to_review, false);

    String receiverType = item.getReceiverType();//0：上报；1：上报到辖区

    // A null or unknown status leaves the tag and node text empty, with the default green stroke
    // colors.
    if (item.getStatus()!= null) {
      switch (item.getStatus()) {
        case "1":
          tagValue = "上报";

          if (TextUtils.equals(receiverType, "0")) {
            processName = "上报";
          } else if (TextUtils.equals(receiverType, "1")) {
            processName = "上报到辖区";
          }

          strokeColor = mContext.getResources().getColor(R.color.main_color);
          backgroundColor = R.drawable.bg_label_stroke_green;
          break;
        case "2":
          tagValue = "转交";

          processName = "转交给" + item.getReceiverName();
          strokeColor = mContext.getResources().getColor(R.color.yellow);
          backgroundColor = R.drawable.bg_label_stroke_yellow;
          break;
        case "3":
          tagValue = "办结";

          processName = "已办结";
          strokeColor = mContext.getResources().getColor(R.color.white);
          backgroundColor = R.drawable.bg_label_green_main;
          helper.setGone(R.id.tv_review, true);
          // The to-review action appears only on finished rows, and only when the handle mode is
          // "3".
          helper.setGone(R.id.tv_to_review, TextUtils.equals(handleMode, "3"));
          break;
      }
    }
    helper.setTextColor(R.id.tv_node_type, strokeColor);
    helper.setBackgroundRes(R.id.tv_node_type, backgroundColor);
    helper.setText(R.id.tv_node_type, tagValue);
    helper.setText(R.id.tv_user, item.getHandlerName());
    helper.setText(R.id.tv_node_name, processName);
    helper.setText(R.id.tv_time, item.getCreatedAt());


    String reviewName = "";
    if (handleMode != null) {
      switch (handleMode) {
        case "0":
          reviewName = "当场整改";
          break;
        case "1":
          reviewName = "限期整改";
          break;
        case "2":
          reviewName = "教育劝导";
          break;
        case "3":
          reviewName = "申报复核";
          break;
      }
    }
    helper.setText(R.id.tv_review, reviewName);
    // The message block is shown when the record has an attachment, a comment, or both.
    helper.setGone(R.id.cons_msg, !(TextUtils.isEmpty(item.getAttachment()) && TextUtils.isEmpty(item.getComment())));
    helper.setText(R.id.tv_msg, item.getComment());
    RecyclerView rcvAttachment = helper.getView(R.id.rcv_attach);
    // A new layout manager and picture adapter are made on every bind, so a recycled row never
    // shows the previous record's pictures.
    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
    rcvAttachment.setLayoutManager(layoutManager);
    List<String> urlList = generateUrlList(item.getAttachment());
    PicGridAdapter attachmentAdapt = new PicGridAdapter(R.layout.item_pic_grid, urlList);
    attachmentAdapt.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent(mContext, PreviewImageActivity.class);
      intent.putExtra("currentIndex", position);
      // The extra needs an ArrayList, so the list is wrapped in one.
      intent.putStringArrayListExtra("urlList", new ArrayList<>(urlList));
      mContext.startActivity(intent);
    });
    attachmentAdapt.setType(0);
    rcvAttachment.setAdapter(attachmentAdapt);

    // Taps on the to-review view go to this adapter's child-click listener, so the host screen
    // handles them.
    helper.addOnClickListener(R.id.tv_to_review);

  }


  //解析单个url
  private List<String> generateUrlList(String url) {
    //解析单个url并返回一个urlList，单个也是一个urlList
    List<String> urlList = new ArrayList<>();
    if (!TextUtils.isEmpty(url)) {
      // A semicolon takes priority over a comma, so "a;b,c" gives ["a", "b,c"]. Trailing
      // separators add no empty entries, so "a;b;" gives ["a", "b"]. A null or empty string gives
      // an empty list.
      if (url.contains(";")) {
        urlList.addAll(Arrays.asList(url.split(";")));
      } else if (url.contains(",")) {
        urlList.addAll(Arrays.asList(url.split(",")));
      } else {
        urlList.add(url);
      }
    }
    return urlList;
  }

}
