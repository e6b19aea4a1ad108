/*
 * Builds a tabbed alarm-attention screen. The vehicle page always comes first, then one page for
 * each stored station type, ordered by the fixed ranking in compareStation. init reads the
 * comma-separated type list from SpValueUtils and bubble-sorts it. It then builds the tab captions
 * and the fragment list in the same order, so tab i matches ViewPager page i. Tab taps drive the
 * pager and page swipes drive the tabs, while the time button opens a dialog whose chosen range is
 * kept in timeSection and exposed through the getter.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.commonlib.CustomFragmentPagerAdapter;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.customview.SelectAlarmTimeDialog;
import com.bradevik.csl.backeightrounds.fragment.ConcreteAttentionFragment;
import com.bradevik.csl.backeightrounds.fragment.EarthAttentionFragment;
import com.bradevik.csl.backeightrounds.fragment.ParkingAttentionFragment;
import com.bradevik.csl.backeightrounds.fragment.SiteAttentionFragment;
import com.bradevik.csl.backeightrounds.fragment.VehicleAlarmAttentionFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/*
 *   报警关注项 Activity
 */
public class AlarmAttentionActivity extends BaseActivity {
    @BindView(R.id.tl_attention)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);

    /**
     * Tab captions in display order; init puts the vehicle caption at index 0, and the list must
     * stay aligned with fragList position by position.
     */
    private List<String> tabTitleList = new ArrayList<>();

    /**
     * Starts as the whole day; it is passed to the dialog on every open and replaced whenever the
     * dialog reports a selection.
     */
    private String timeSection = "00:00:00~23:59:59";        //点击日期选择之后的时间段

    @OnClick({R.id.toolbar_back, R.id.imv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.imv_time:
                // A fresh dialog and listener are made on each tap; timeSection changes only
                // inside the listener callback.
                SelectAlarmTimeDialog dialog = SelectAlarmTimeDialog.newInstance(timeSection);
                dialog.setOnTimeSelectedListener(new SelectAlarmTimeDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        timeSection = time;
                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectAlarmTimeDialog");
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alarm_attention;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar).init();

        //由于默认tabLayout的第一项永远是车辆，这里需要按照重要程度将其余关注项进行一个排序，然后添加至tab中
        //保证tab和Fragment创建一一对应
        List<String> tempTabName=new ArrayList<>();

        //取出来的名字要按权重重新排序
        //权重为：工地>土场>停车场>商砼站
        //因此这里首先取出关注项的名字，然后按重要性进行一个排序
        String typeList = SpValueUtils.getStationAlarmType(this);
        // isEmpty is true for both null and "", and in that case only the vehicle tab is built.
        if(!TextUtils.isEmpty(typeList)){
            String[] typeArray = typeList.split(",");
            // Bubble sort: after pass i the i+1 highest ranks sit at the end. Example: "停车场,工地,土场"
            // ranks 3,1,2; pass 0 gives 1,3,2 and then 1,2,3, i.e. "工地,土场,停车场". Equal ranks are
            // never swapped, so duplicates keep their relative order.
            for(int i = 0; i<typeArray.length; i++){
                for(int j = 0; j<typeArray.length-i-1; j++){
                    if(compareStation(typeArray[j],typeArray[j+1])){
                        String temp=typeArray[j];
                        typeArray[j]=typeArray[j+1];
                        typeArray[j+1]=temp;
                    }
                }
            }
            //将字符串数组转化成List，在转存到ArrayList中去
            //之所以要这样做，是因为需要对名字进行add操作，而ArrayList正是可变集合，而asList返回的却是一个长度固定的集合
            //因此要这样转化一下。
            tempTabName.addAll(new ArrayList<>(Arrays.asList(typeArray)));
        }

        // tempTabName stays separate because the fragment loop below walks the type names without
        // the vehicle caption that is inserted next.
        tabTitleList.addAll(tempTabName);

        //由于默认tabLayout第一项永远是车辆，因此在第一位中添加车辆
        tabTitleList.add(0,"车辆");
        //创建车辆关注项Fragment，并填充至Fragment集合中去
        Fragment vehicleAlarmAttentionFragment=VehicleAlarmAttentionFragment.newInstance();
        // fragList mirrors tabTitleList: the vehicle fragment first, then one fragment per sorted
        // name.
        List<Fragment> fragList=new ArrayList<>();
        fragList.add(vehicleAlarmAttentionFragment);

        //循环所有关注项，根据名字来对应的添加Fragment;
        for(int i=0;i<tempTabName.size();i++){
            String title=tempTabName.get(i);
            // Only the four known names add a fragment; any other string falls through the switch
            // and adds none.
            switch (title){
                case "工地":
                    fragList.add(SiteAttentionFragment.newInstance());
                    break;
                case "土场":
                    fragList.add(EarthAttentionFragment.newInstance());
                    break;
                case "停车场":
                    fragList.add(ParkingAttentionFragment.newInstance());
                    break;
                case "商砼站":
                    fragList.add(ConcreteAttentionFragment.newInstance());
                    break;
            }
        }

        viewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(),fragList));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the slide animation.
                viewPager.setCurrentItem(tab.getPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Moves the tab indicator when the user swipes the pager, the reverse direction of the
        // listener above.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tabs are created only after both listeners are attached, from tabTitleList in the same
        // order as fragList.
        initTabs();
        viewPager.setCurrentItem(0);
        // The vehicle page plus the four known types make five pages, so a limit of 4 keeps every
        // one of them retained once created.
        viewPager.setOffscreenPageLimit(4);
    }



    /*两站排序：s1的序号大于s2时返回true，未知名字序号为-1*/
    private boolean compareStation(String s1,String s2){
        int sit1=-1;
        int sit2=-1;
        switch (s1){
            case "工地":
                sit1=1;
                break;
            case "土场":
                sit1=2;
                break;
            case "停车场":
                sit1=3;
                break;
            case "商砼站":
                sit1=4;
                break;
        }

        switch (s2){
            case "工地":
                sit2=1;
                break;
            case "土场":
                sit2=2;
                break;
            case "停车场":
                sit2=3;
                break;
            case "商砼站":
                sit2=4;
                break;
        }

        // Unknown names rank -1, so they sort before every known name. Example:
        // compareStation("商砼站","工地") is 4 > 1, which is true, so the pair is swapped.
        return sit1 > sit2;

    }

    /*初始化tab*/
    private void initTabs() {
        // Clearing first means a repeated call rebuilds the tabs instead of appending duplicates.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitleList.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.newTab();
            tabAt.setCustomView(getTabView(i));
            tabLayout.addTab(tabAt);
        }
        // With only the vehicle entry the tab strip is hidden, since there is nothing to switch
        // to.
        tabLayout.setVisibility(tabTitleList.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    private View getTabView(int index) {
        // With a null root and attachToRoot false, the inflated view is returned unattached so the
        // Tab can host it.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_view_driver, null, false);
        TextView titleTV = view.findViewById(R.id.tv_title);
        titleTV.setText(tabTitleList.get(index));
        return view;
    }
    /**
     * Returns the last range picked in the dialog, or the full-day default if none was picked.
     */
    public String getTimeSection() {
        return timeSection;
    }

    public void setTimeSection(String timeSection) {
        this.timeSection = timeSection;
    }

}
