/*
 * Fills each route row with a waypoint label and its value. The first row is marked with a green
 * circle and every later row with a red one.
 */
package com.bradevik.biz_credential.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertRecordRouteViewBean;

import java.util.List;

public class CertRecordRouteAdapter extends BaseQuickAdapter<CertRecordRouteViewBean,BaseViewHolder> {
  public CertRecordRouteAdapter(int layoutResId, List<CertRecordRouteViewBean> data) {
    super(layoutResId,data);
  }

  @Override
  protected void convert(BaseViewHolder helper, CertRecordRouteViewBean item) {
    helper.setText(R.id.tv_position_name,item.getWayPoint());
    helper.setText(R.id.tv_position_name_value,item.getWayPointValue());
    // An adapter position of 0 picks the green mark; for example, rows 0, 1 and 2 get green, red
    // and red.
    helper.setImageResource(R.id.imv_mark,helper.getAdapterPosition() == 0 ? R.drawable.green_stroke_circle : R.drawable.red_stroke_circle);
  }
}
