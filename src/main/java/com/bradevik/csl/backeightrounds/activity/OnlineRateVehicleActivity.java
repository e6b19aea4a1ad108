/*
 * Shows one company's vehicles for a single selected day across four tabbed pages, with arrows
 * that step the day back, or forward as far as yesterday. init reads the company, the tab counts
 * and an optional date from the launching intent. It then builds the tab titles through
 * refreshTab, and after that the pager through initViewPager, which creates the tabs. The chosen
 * day lives in currentDate as a yyyy-MM-dd string. Each successful step rewrites it, updates the
 * date label and asks only the visible page to reload. refreshTab is public, so tab counts can be
 * changed after start-up.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.VehiclePageAdapter;
import com.bradevik.csl.backeightrounds.bean3.OnlineRateVehicleBean;
import com.bradevik.csl.backeightrounds.fragment.BaseOnlineRateVehicleFragment;
import com.bradevik.csl.backeightrounds.fragment.OnlineRateAllFragment;
import com.bradevik.csl.backeightrounds.fragment.OnlineRateOfflineFragment;
import com.bradevik.csl.backeightrounds.fragment.OnlineRateOutServeFragment;
import com.bradevik.csl.backeightrounds.fragment.OnlineRateServeFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class OnlineRateVehicleActivity extends BaseActivity {
    @BindView(R.id.tab_online_rate_vehicle)
    TabLayout tabLayout;
    @BindView(R.id.vp_online_rate_vehicle_fragment)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;
    @BindView(R.id.imv_date_next)
    ImageView imvNext;
    /**
     * Comma-separated counts from the intent. refreshTab(…, -1) splits it and reads positions 0 to
     * 3 into operatingTitle, stopTitle, offlineTitle and allTitle in that order, so it must hold
     * at least four values.
     */
    private String titleCounts = "";
    private List<Fragment> fragments;
    /**
     * Titles in tab order. refreshTab fills the list, and initTabs and getTabView read it by
     * position, so it must be filled before the tabs are built.
     */
    private List<SpannableString> tabTitleList = new ArrayList<>();
    private List<OnlineRateVehicleBean> offlineList = new ArrayList<>();

    public void setOfflineList(List<OnlineRateVehicleBean> offlineList) {
        this.offlineList = offlineList;
    }

    public void setServeList(List<OnlineRateVehicleBean> serveList) {
        this.serveList = serveList;
    }

    public void setOutServeList(List<OnlineRateVehicleBean> outServeList) {
        this.outServeList = outServeList;
    }

    public void setAllList(List<OnlineRateVehicleBean> allList) {
        this.allList = allList;
    }

    private List<OnlineRateVehicleBean> serveList = new ArrayList<>();
    private List<OnlineRateVehicleBean> outServeList = new ArrayList<>();
    private List<OnlineRateVehicleBean> allList = new ArrayList<>();
    private String companyId = "";
    /**
     * The selected day as yyyy-MM-dd; getCurrentDate hands it out.
     */
    private String currentDate = "";
    /**
     * Parses and formats in the device's default time zone, so day boundaries are local midnights.
     * A SimpleDateFormat is not thread-safe, so keep its use on one thread.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_online_rate_vehicle;
    }


    @OnClick({R.id.imv_date_next, R.id.imv_left_back, R.id.imv_date_previous})
    public void onViewClicked(View view) {
        // Each id maps to one action. A new clickable id also needs adding to the @OnClick list,
        // or no listener is attached to it.
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.imv_date_previous://前一天
                previousDate();
                break;
            case R.id.imv_date_next://后一天
                nextDate();
                break;
        }
    }

    /**
     * 1000*60*60*24 = 86,400,000 ms, which fits in an int, so the product is exact before it
     * widens to long. Steps built on it move by 24 hours, not by a calendar day.
     */
    private final long ONE_DAY = 1000 * 60 * 60 * 24;

    /**
     * 前一天
     */
    private void previousDate() {
        // Going back always leaves a later day reachable, so the forward arrow returns to full
        // opacity.
        imvNext.setAlpha(1f);
        try {
            // The previous day is the calendar day before, in the local zone. If the stored date
            // cannot be parsed, nothing changes.
            Date date = DateTimeUtil.addDays(sdf.parse(currentDate), -1);
            currentDate = sdf.format(date);
            // The label is the date, two spaces, then DateTimeUtil's text for date.getDay(), the
            // day of the week where 0 is Sunday and 6 is Saturday.
            tvSelectedDate.setText(String.format("%s  %s", currentDate, DateTimeUtil.getDayStr(date.getDay())));
            refreshFragmentData();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * 查询后一天
     */
    private void nextDate() {
        try {
            // limitMills is local midnight of D-2 on day D. A current date of D-1 is greater, so the
            // step is refused and yesterday is the last reachable day.
            long limitMills = sdf.parse(sdf.format(new Date(System.currentTimeMillis() - 2 * ONE_DAY))).getTime();
            if (sdf.parse(currentDate).getTime() > limitMills) {
                // The arrow is dimmed only when a step is refused. From D-2 a tap succeeds to D-1
                // and the arrow stays at full opacity; the next tap, from D-1, is refused and dims
                // it.
                imvNext.setAlpha(0.4f);
                return;
            }
            imvNext.setAlpha(1f);
            Date date = DateTimeUtil.addDays(sdf.parse(currentDate), 1);
            currentDate = sdf.format(date);
            // Reparsing currentDate gives the same day as date, so the label matches the format
            // previousDate writes.
            tvSelectedDate.setText(String.format("%s  %s", currentDate, DateTimeUtil.getDayStr(new Date(sdf.parse(currentDate).getTime()).getDay())));
            refreshFragmentData();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_online_rate_vehicle).init();
        // companyName becomes the title, companyId goes to every page, titleCounts feeds the tabs,
        // and currentDate is optional.
        String company = getIntent().getStringExtra("companyName");
        companyId = getIntent().getStringExtra("companyId");
        titleCounts = getIntent().getStringExtra("titleCounts");
        tvTitle.setText(company);
        currentDate = getIntent().getStringExtra("currentDate");
        // A supplied date is parsed and then formatted again, so the lenient parse rewrites a
        // one-digit month or day as two digits. If parsing fails, currentDate keeps the raw extra
        // and the label stays unset.
        if (!TextUtils.isEmpty(currentDate)) {
            try {
                Date date = new Date(sdf.parse(currentDate).getTime());
                currentDate = sdf.format(date);
                tvSelectedDate.setText(String.format("%s  %s", currentDate, DateTimeUtil.getDayStr(date.getDay())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no date supplied, the default is the local day 24 hours before now, which is
            // yesterday.
            Date date = new Date(System.currentTimeMillis() - ONE_DAY);
            currentDate = sdf.format(date);
            tvSelectedDate.setText(String.format("%s  %s", currentDate, DateTimeUtil.getDayStr(date.getDay())));
        }
        // This must run before initViewPager because it fills tabTitleList, which initTabs reads.
        // No tabs exist yet, so its label-updating loop finds nothing to change.
        refreshTab(0, -1);
        initViewPager();
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // Each page gets companyId. Page i pairs with tab i, so this order must match the order of
        // tabTitleList.
        OnlineRateOfflineFragment offlineFragment = OnlineRateOfflineFragment.newInstance(companyId);
        OnlineRateServeFragment serveFragment = OnlineRateServeFragment.newInstance(companyId);
        OnlineRateOutServeFragment outServeFragment = OnlineRateOutServeFragment.newInstance(companyId);
        OnlineRateAllFragment allFragment = OnlineRateAllFragment.newInstance(companyId);
        fragments.clear();
        fragments.add(offlineFragment);
        fragments.add(serveFragment);
        fragments.add(outServeFragment);
        fragments.add(allFragment);
        viewPager.setAdapter(new VehiclePageAdapter(getSupportFragmentManager(), fragments));
        //添加tab选中切换监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps drive the pager here, and the TabLayoutOnPageChangeListener added below
                // drives the tabs from swipes. The false argument switches pages without the swipe
                // animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabTitle = customView.findViewById(R.id.tab_title);
                    if (tabTitle != null) {
                        // Marks the custom title as selected, so any state-based styling on it
                        // follows the active tab.
                        tabTitle.setSelected(true);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabTitle = customView.findViewById(R.id.tab_title);
                    if (tabTitle != null) {
                        tabTitle.setSelected(false);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //添加页面切换监听
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // A limit of 3 with four pages keeps every page's fragment alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // Tabs are added after the selection listener is registered, so TabLayout's automatic
        // selection of the first added tab also runs onTabSelected and marks its title.
        initTabs();
    }

    //初始化tab
    private void initTabs() {
        // Clearing first lets the tabs be rebuilt without duplicates.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitleList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(getTabView(i));
            tabLayout.addTab(tab);
        }

    }

    /**
     * Starts as four null slots. The split in refreshTab replaces the array, and split drops
     * trailing empty parts, so "3,5,," yields only two entries.
     */
    private String[] counts = new String[4];

    private View getTabView(int position) {
        // Inflated without a parent; TabLayout attaches the view when the tab is added.
        View inflate = LayoutInflater.from(this).inflate(R.layout.tab_view_common, null, false);
        TextView textView = inflate.findViewById(R.id.tab_title);
        textView.setTextColor(getResources().getColor(R.color.text_black));
        // position indexes tabTitleList, so it must be below that list's size.
        textView.setText(tabTitleList.get(position));
        return inflate;
    }

    private void refreshFragmentData() {
        // Only the visible page reloads; the other pages kept alive are not refreshed here.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        // Pages that are not a BaseOnlineRateVehicleFragment are skipped.
        if (fragment instanceof BaseOnlineRateVehicleFragment) {
            BaseOnlineRateVehicleFragment baseFragment = (BaseOnlineRateVehicleFragment) fragment;
            baseFragment.refreshData();
        }
    }

    public void refreshTab(int count, int index) {
        // An index of -1 resets every count from titleCounts. Any other index addresses counts,
        // not a tab position: index 2 updates offlineTitle, which is shown on the first tab.
        if (index == -1) {
            counts = titleCounts.split(",");
        } else {
            counts[index] = count + "";
        }
        // A label of two characters plus " 12" is five characters long. Characters 0–1 get
        // qb_px_14 and characters 2–4 (the space and the number) get qb_px_10; false means the
        // sizes are pixels.
        SpannableString operatingTitle = new SpannableString("营运 " + counts[0]);
        operatingTitle.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_14), false),
                0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        operatingTitle.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false),
                2, operatingTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString stopTitle = new SpannableString("停运 " + counts[1]);
        stopTitle.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_14), false),
                0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        stopTitle.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false),
                2, stopTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString offlineTitle = new SpannableString("离线 " + counts[2]);
        offlineTitle.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_14), false),
                0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        offlineTitle.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false),
                2, offlineTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString allTitle = new SpannableString("全部 " + counts[3]);
        allTitle.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_14), false),
                0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        allTitle.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.qb_px_10), false),
                2, allTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The tab order here (offline, operating, stop, all) differs from the order of counts 0 to
        // 3.
        tabTitleList.clear();
        tabTitleList.add(offlineTitle);
        tabTitleList.add(operatingTitle);
        tabTitleList.add(stopTitle);
        tabTitleList.add(allTitle);
        for (int i = 0; i < tabTitleList.size(); i++) {
            // On the first call, from init, getTabAt returns null and nothing updates. Later calls
            // rewrite the existing custom titles in place instead of rebuilding the tabs, so the
            // current selection stays.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabTitle = customView.findViewById(R.id.tab_title);
                    if (tabTitle != null) {
                        tabTitle.setText(tabTitleList.get(i));
                    }
                }
            }
        }
    }
}
