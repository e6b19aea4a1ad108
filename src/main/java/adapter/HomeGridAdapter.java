/*
 * Drives a home-screen list with two row kinds: type 0 is a header with summary figures, a notice
 * banner and a vehicle-type filter, and type 1 is a menu grid cell with an optional task count
 * badge. Binding the header starts a notice request and a vehicle-type request; their responses
 * show or hide the banner, store the notice link and rebuild the filter popup. Picking a filter
 * entry saves the chosen type code per user and calls the registered listener. setSummaryBean
 * replaces the figures and rebinds every row.
 */
package adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.activity.HomeNoticeActivity;
import com.bradevik.csl.backeightrounds.bean.viewModel.HomeGridItem;
import com.bradevik.csl.backeightrounds.bean3.HomeNoticeBean;
import com.bradevik.csl.backeightrounds.bean3.HomeSummaryBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleTypeBean;
import com.bradevik.csl.backeightrounds.customview.CircleView;
import com.bradevik.csl.backeightrounds.customview.MarqueeTextView;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeGridAdapter extends BaseMultiItemQuickAdapter<HomeGridItem, HomeGridAdapter.HomeGridViewHolder> {

	/**
	 * Set by the latest notice response that has a summary and passed to HomeNoticeActivity when
	 * the banner is tapped; null until then.
	 */
	private String noticeUrl;
	private HomeSummaryBean summaryBean;//首页汇总信息
	private List<VehicleTypeBean> typeBeanList;//车辆类型
	/**
	 * Null until the first vehicle type response arrives, and rebuilt on each later response.
	 */
	private PopupMenu popupMenu;
	private Activity mActivity;
	private OnVehicleTypeSelectedListener onVehicleTypeSelectedListener;

	public HomeGridAdapter(List<HomeGridItem> data, Activity activity) {
		super(data);
		typeBeanList = new ArrayList<>();
		mActivity = activity;
		// Type 0 uses the header layout and type 1 the grid cell layout; each item's type picks
		// the branch taken in convert.
		addItemType(0, R.layout.home_header);
		addItemType(1, R.layout.item_home_grid);
	}

	public void setOnVehicleTypeSelectedListener(OnVehicleTypeSelectedListener onVehicleTypeSelectedListener) {
		this.onVehicleTypeSelectedListener = onVehicleTypeSelectedListener;
	}

	public void setSummaryBean(HomeSummaryBean summaryBean) {
		this.summaryBean = summaryBean;
		// Rebinds all rows, so the header animation and both header requests run again.
		notifyDataSetChanged();
	}

	@Override
	protected void convert(HomeGridViewHolder helper, HomeGridItem item) {
		switch (helper.getItemViewType()) {
			case 0:
				if (summaryBean != null) {
					CircleView cvCircle = helper.getView(R.id.cv_circle);
					DecimalFormat df = new DecimalFormat("0.0");
					// The value is treated as a percentage from 0 to 100.
					float percent = (float) summaryBean.getZxl();
					helper.setText(R.id.tv_percent_online, "0%");
					ValueAnimator circleValueAnimator = ValueAnimator.ofFloat(0, percent);
					// The duration scales with the target: 100 takes 3000 ms and 40 takes 1200 ms,
					// so the sweep runs at the same speed whatever the value.
					circleValueAnimator.setDuration((long) (3000f * percent / 100f));
					circleValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float currentValue = (Float) animation.getAnimatedValue();
							// For example an animated value of 42.36 shows "42.4%" and sets the
							// circle progress to 42.
							helper.setText(R.id.tv_percent_online, String.format("%s%%", df.format(currentValue)));
							cvCircle.setProgress(Math.round(currentValue));
						}
					});
					circleValueAnimator.start();

					helper.setText(R.id.tv_moving_count_num, summaryBean.getXsCount() + "");
					helper.setText(R.id.tv_stop_count_num, summaryBean.getTcCount() + "");
					helper.setText(R.id.tv_offline_count_num, summaryBean.getLxCount() + "");
					helper.setText(R.id.tv_abnormal_count_num, summaryBean.getYcCount() + "");
					helper.setText(R.id.tv_total_count_num, summaryBean.getSumCount() + "");
					helper.setText(R.id.tv_org_count_value, summaryBean.getQyCount() + "");
				}
				// These four areas report clicks through the adapter's child click callback rather
				// than through handlers here.
				helper.addOnClickListener(R.id.view_moving);
				helper.addOnClickListener(R.id.view_stop);
				helper.addOnClickListener(R.id.view_offline);
				helper.addOnClickListener(R.id.view_abnormal);
				MarqueeTextView tvMarquee = helper.getView(R.id.tv_marquee);
				LinearLayout layoutNotice = helper.getView(R.id.layout_notice);
				layoutNotice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity, HomeNoticeActivity.class);
						intent.putExtra("noticeUrl", noticeUrl);
						mActivity.startActivity(intent);
					}
				});
				// Both requests run on every header bind, so each rebind queries the server again
				// and rebuilds the popup.
				queryNotice(layoutNotice, tvMarquee);
				helper.getView(R.id.cons_filter).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Does nothing until queryVehicleType has built the menu.
						if (popupMenu != null) {
							popupMenu.show();
						}
					}
				});
				TextView tvFilter = helper.getView(R.id.tv_vehicle_type);
				queryVehicleType(tvFilter);
				break;
			case 1:
				helper.setImageResource(R.id.imv_home_grid_item, item.getImgResId());
				helper.setText(R.id.tv_home_grid, item.getDescription());
				int count = 0;
				String taskNum = item.getTaskNum();
				if (!TextUtils.isEmpty(taskNum)) {
					// taskNum must be an integer string; "150" gives count 150 and is shown as
					// "99+", while "7" is shown unchanged.
					count = Integer.parseInt(taskNum);
					if (count > 99) {
						taskNum = "99+";
					}
				}
				//仅这几个菜单显示任务数
				boolean isVisible = TextUtils.equals(item.getMenuCode(), "credentmanager")
						|| TextUtils.equals(item.getMenuCode(), "appManagerRoot")
						|| TextUtils.equals(item.getMenuCode(), "patrolReport");
				// The badge is visible only for the three menu codes above and only when the count
				// is positive; an empty taskNum keeps count at 0 and hides it.
				helper.setGone(R.id.tv_task_num, isVisible && count > 0);
				helper.setText(R.id.tv_task_num, taskNum);
				break;
		}
	}

	private void queryVehicleType(final TextView finalTvFilter) {
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("orgId", SpValueUtils.getOrgId(mContext));
		ApiObserver<List<VehicleTypeBean>> observer = new ApiObserver<List<VehicleTypeBean>>(mActivity) {
			@Override
			protected void _onNext(List<VehicleTypeBean> s) {
				typeBeanList = s;
				initPopMenu(finalTvFilter);

				//车辆类型回显
				for (VehicleTypeBean bean : typeBeanList) {
					if (TextUtils.equals(bean.getCode(), SpValueUtils.getVehicleType(mContext))) {
						finalTvFilter.setText(bean.getName());
					}
				}
			}
		};
		ApiFactory.createService(ApiService.class, mContext)
				.queryVehicleType(paramsMap)
				.compose(new ApplyUiTransTransformer<List<VehicleTypeBean>>())
				.subscribe(observer);
	}

	private void initPopMenu(final TextView tvFilter) {
		int size = typeBeanList.size();
		popupMenu = new PopupMenu(tvFilter.getContext(), tvFilter);
		//动态添加菜单
		int groupId = 0;
		// The entry "全部" gets item id 0 and order 0; each type follows with its parsed code as id
		// and order i + 1.
		popupMenu.getMenu().add(groupId, 0, 0, "全部");
		for (int i = 0; i < size; i++) {
			VehicleTypeBean bean = typeBeanList.get(i);
			// Codes must parse as integers because they become menu item ids.
			int code = Integer.parseInt(bean.getCode());
			popupMenu.getMenu().add(groupId, code, i + 1, bean.getName());
		}
		//点击事件
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				tvFilter.setText(item.getTitle());
				int itemId = item.getItemId();
				SharedPreferences sp = mContext.getSharedPreferences("vehicle_config", Context.MODE_PRIVATE);
				// The selected id is saved as a string per user id in "vehicle_config"; choosing
				// "全部" saves "0".
				sp.edit()
						.putString("vehicle_types_" + SpValueUtils.getUserId(mContext), itemId + "")
						.apply();
				//回调
				onVehicleTypeSelectedListener.onVehicleTypeSelected();
				return false;
			}
		});
	}

	private void queryNotice(final LinearLayout layoutNotice, final MarqueeTextView tvMarquee) {
		ApiObserver<HomeNoticeBean> observer = new ApiObserver<HomeNoticeBean>(mActivity) {
			@Override
			protected void _onNext(HomeNoticeBean s) {
				// A null response or an empty summary hides the banner and leaves the previous
				// noticeUrl in place.
				if (s == null || TextUtils.isEmpty(s.getSummary())) {
					layoutNotice.setVisibility(View.GONE);
				} else {
					layoutNotice.setVisibility(View.VISIBLE);
					tvMarquee.setText(s.getSummary());
					noticeUrl = s.getHtmlUri();
				}
			}

			@Override
			protected void _onError(String message) {
				super._onError(message);
				layoutNotice.setVisibility(View.GONE);
			}
		};
		ApiFactory.createService(ApiService.class, mContext)
				.queryHomeNotice()
				.compose(new ApplyUiTransTransformer<HomeNoticeBean>())
				.subscribe(observer);
	}

	public interface OnVehicleTypeSelectedListener {
		void onVehicleTypeSelected();
	}

	class HomeGridViewHolder extends BaseViewHolder {

		private ImageView imvGrid;
		private TextView tvGrid;
		private TextView tvTaskNum;

		public HomeGridViewHolder(View view) {
			super(view);
			imvGrid = view.findViewById(R.id.imv_home_grid_item);
			tvGrid = view.findViewById(R.id.tv_home_grid);
			tvTaskNum = view.findViewById(R.id.tv_task_num);
		}

	}
}
