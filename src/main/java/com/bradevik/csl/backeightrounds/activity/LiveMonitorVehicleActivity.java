/*
 * Shows one company's vehicles in five status tabs (全部, 行驶, 停车, 离线, 异常), each backed by a
 * StateVehicleFragment built from the intent's company id and a status code and paged in a
 * ViewPager. init builds the styled tab titles first, then the fragments and adapter, links
 * TabLayout and ViewPager both ways, and only then calls initTabs, which reads tabTitleList
 * through getTabView. Every count starts at 0. refreshTabs later rewrites a single tab's count in
 * its custom view, so it needs initTabs to have run.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.VehiclePageAdapter;
import com.bradevik.csl.backeightrounds.fragment.StateVehicleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *车辆监控  全部
 */
public class LiveMonitorVehicleActivity extends BaseActivity {

    @BindView(R.id.vehicle_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_vehicle_fragment)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String companyId = "";
    private String companyName = "";
    /**
     * Index i is the title of tab i and matches fragment i, so this order must match fragmentList
     * and the position switches in refreshTabs and getTabView.
     */
    private List<SpannableString> tabTitleList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_monitor_vehicle;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_live_monitor_vehicle);
        // getStringExtra returns null when the extra is absent, so companyId can be null despite
        // its empty default. It is handed as is to every fragment.
        companyId = getIntent().getStringExtra("id");
        companyName = getIntent().getStringExtra("companyName");
        // With no company name the title keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(companyName)) {
            tvTitle.setText(companyName);
        }

        // "全部 0" has length 4: span 0–2 sets the two-character label to qb_px_12, and span 2–4
        // sets the space and count to the smaller qb_px_10. The false argument makes the size raw
        // pixels rather than dip. Each status title below repeats this pattern.
        SpannableString spAll = new SpannableString("全部 0");
        spAll.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_12), false), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        spAll.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false), 2, spAll.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //第三个 数字大小

        SpannableString spDrive = new SpannableString("行驶 0");
        spDrive.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_12), false), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        spDrive.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false), 2, spDrive.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //第三个 数字大小

        SpannableString spStop = new SpannableString("停车 0");
        spStop.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_12), false), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        spStop.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false), 2, spStop.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //第三个 数字大小

        SpannableString spOffline = new SpannableString("离线 0");
        spOffline.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_12), false), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        spOffline.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false), 2, spOffline.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //第三个 数字大小

        SpannableString spAbnormal = new SpannableString("异常 0");
        spAbnormal.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_12), false), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        spAbnormal.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false), 2, spAbnormal.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //第三个 数字大小

        // Clearing first keeps a repeated init from appending a second set of five titles.
        tabTitleList.clear();
        tabTitleList.add(spAll);
        tabTitleList.add(spDrive);
        tabTitleList.add(spStop);
        tabTitleList.add(spOffline);
        tabTitleList.add(spAbnormal);

        List<Fragment> fragmentList = new ArrayList<>();
        // The status code for the all tab is "". The others are driving "2", stopped "3", offline
        // "1" and abnormal "0", so list order is not numeric order.
        StateVehicleFragment allFragment = StateVehicleFragment.newInstance(companyId, "");
        StateVehicleFragment driveFragment = StateVehicleFragment.newInstance(companyId, "2");
        StateVehicleFragment stopFragment = StateVehicleFragment.newInstance(companyId, "3");
        StateVehicleFragment offlineFragment = StateVehicleFragment.newInstance(companyId, "1");
        StateVehicleFragment abnormalFragment = StateVehicleFragment.newInstance(companyId, "0");

        fragmentList.clear();
        fragmentList.add(allFragment);
        fragmentList.add(driveFragment);
        fragmentList.add(stopFragment);
        fragmentList.add(offlineFragment);
        fragmentList.add(abnormalFragment);

        VehiclePageAdapter vehiclePageAdapter = new VehiclePageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(vehiclePageAdapter);

        // Tab clicks drive the pager. Passing false jumps to the page without the scroll
        // animation.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The reverse link: swiping the pager moves the tab selection, so tabs and pages stay in
        // step either way.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // With five pages, a limit of 4 keeps all five fragments alive, so each keeps its state
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        // Must come after tabTitleList is filled, because getTabView reads a title for each index.
        initTabs();
    }

    /**
     * 根据position 刷新对应的tabTitle
     *
     * @param position
     * @param number
     */
    public void refreshTabs(int position, int number) {
        // position is the tab index. For example, refreshTabs(1, 15) builds "行驶 15" (length 5),
        // with the label at 0–2 and " 15" at 2–5 in the smaller size. Positions outside 0–4 match
        // no case and change nothing. Only the visible TextView changes; tabTitleList keeps its
        // old text.
        switch (position) {
            case 4:
                SpannableString spAbnormal = new SpannableString("异常 " + number);
                spAbnormal.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_12), false), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                spAbnormal.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false), 2, spAbnormal.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //第三个 数字大小
                // order_title is the TextView inflated by getTabView. A tab with no custom view
                // yet, before initTabs, has nothing to look up here.
                TextView tvAbnormal = tabLayout.getTabAt(4).getCustomView().findViewById(R.id.order_title);
                tvAbnormal.setText(spAbnormal);
                break;
            case 0:
                SpannableString spAll = new SpannableString("全部 " + number);
                spAll.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_12), false), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                spAll.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false), 2, spAll.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //第三个 数字大小
                TextView tvAll = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.order_title);
                tvAll.setText(spAll);
                break;
            case 1:
                SpannableString spDrive = new SpannableString("行驶 " + number);
                spDrive.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_12), false), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                spDrive.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false), 2, spDrive.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //第三个 数字大小
                TextView tvDrive = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.order_title);
                tvDrive.setText(spDrive);
                break;
            case 2:
                SpannableString spStop = new SpannableString("停车 " + number);
                spStop.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_12), false), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                spStop.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false), 2, spStop.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //第三个 数字大小
                TextView tvStop = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.order_title);
                tvStop.setText(spStop);
                break;
            case 3:
                SpannableString spOffline = new SpannableString("离线 " + number);
                spOffline.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_12), false), 0, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                spOffline.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false), 2, spOffline.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); //第三个 数字大小
                TextView tvOffline = tabLayout.getTabAt(3).getCustomView().findViewById(R.id.order_title);
                tvOffline.setText(spOffline);
                break;
        }
    }

    private void initTabs() {
        // Removing existing tabs first keeps a repeated call from doubling the tab row.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitleList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab uses the inflated custom layout instead of a plain text title, so the dot
            // icon and the spanned count can show.
            tab.setCustomView(getTabView(i));
            tabLayout.addTab(tab);
        }
    }

    private View getTabView(int position) {
        // Each tab gets a fresh view inflated with no parent. refreshTabs later finds its
        // order_title again by id.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_view, null, false);
        TextView textView = view.findViewById(R.id.order_title);
        ImageView imageView = view.findViewById(R.id.imv_tab_dot);
        // Picks the status dot for each tab. The all tab hides its dot, so only the four
        // single-status tabs show one.
        switch (position) {
            case 0:
                imageView.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.icon_dot_moving);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.icon_dot_moving);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.icon_dot_stop);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.icon_dot_offline);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.icon_dot_abnormal);
                break;
        }
        // The title comes from tabTitleList at the same index, so position must be below its size.
        textView.setText(tabTitleList.get(position));
        return view;
    }

    @OnClick({R.id.imv_left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon behaves like the system back button.
            case R.id.imv_left_back://返回
                onBackPressed();
                break;
        }
    }
}
