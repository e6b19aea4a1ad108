package com.bradevik.biz_control.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bradevik.biz_control.R;
import com.bradevik.biz_control.R2;
import com.bradevik.biz_control.bean.TemplateTypeBean;
import com.bradevik.biz_control.fragment.HasApprovedFragment;
import com.bradevik.biz_control.fragment.MyStartFragment;
import com.bradevik.biz_control.fragment.ToApproveFragment;
import com.bradevik.biz_control.net.ControlApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.CustomFragmentPagerAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlApproveActivity extends BaseActivity {
    @BindView(R2.id.vp_fragment)
    ViewPager viewPager;
    @BindView(R2.id.tl_control)
    TabLayout tabLayout;
    private List<String> tabTitleList = new ArrayList<>();
    private String templateId = "";
    private String templateName= "";
    /**
     * Default until refreshView copies the template's own value; each fragment gets the value
     * current at that moment.
     */
    private String commentRequired= "0";
    private String tips = "";
    private TemplateTypeBean typeBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_control_approve;
    }

    @Override
    protected void init() {
        initToolbar("管控审批");
        typeBean = getIntent().getParcelableExtra("typeBean");
        if (typeBean == null) {
            queryPublishedCert();
        } else {
            refreshView();
        }
    }

    private void initTabs() {
        // Clearing both the titles and the existing tabs first means a rebuild replaces the three
        // tabs instead of adding three more.
        tabTitleList.clear();
        tabTitleList.add("我发起的 (0)");
        tabTitleList.add("待我审批 (0)");
        tabTitleList.add("我已审批 (0)");

        tabLayout.removeAllTabs();
        TabLayout.Tab tab;
        for (int i = 0; i < tabTitleList.size(); i++) {
            tab = tabLayout.newTab();
            tab.setCustomView(getTabView(i));
            tabLayout.addTab(tab);
        }
    }

    /**
     * Rewrites the count in one tab's title; for example, refreshTabs(1, 5) shows "待我审批 (5)" on
     * the middle tab. Positions other than 0 to 2 are ignored. It must run after initTabs has
     * built the tabs, because getTabAt and the custom view are used without null checks.
     */
    public void refreshTabs(int position, int total) {
        String content;
        switch (position) {
            case 0:
                content = "我发起的 (" + total + ")";
                View tabView0 = tabLayout.getTabAt(0).getCustomView();
                TextView tvTabTitle0 = tabView0.findViewById(R.id.order_title);
                tvTabTitle0.setText(content);
                break;
            case 1:
                content = "待我审批 (" + total + ")";
                View tabView = tabLayout.getTabAt(1).getCustomView();
                TextView tvTabTitle = tabView.findViewById(R.id.order_title);
                tvTabTitle.setText(content);
                break;
            case 2:
                content = "我已审批 (" + total + ")";
                View tabView1 = tabLayout.getTabAt(2).getCustomView();
                TextView tvTabTitle1 = tabView1.findViewById(R.id.order_title);
                tvTabTitle1.setText(content);
                break;
            default:
                break;

        }
    }

    private View getTabView(int i) {
        // Inflated without a parent; the tab attaches it as its custom view, and refreshTabs later
        // finds the same order_title TextView inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_view_control, null, false);
        TextView tvTabTitle = view.findViewById(R.id.order_title);
        tvTabTitle.setText(tabTitleList.get(i));
        return view;
    }

    private void queryPublishedCert() {
        Map<String, String> map = new HashMap<>();
        map.put("orgId", SpValueUtils.getOrgId(this));
        map.put("userId", SpValueUtils.getUserId(this));
        map.put("orgType", SpValueUtils.getOrgType(this));
        // The lookup sends the saved org id, user id and org type along with type "1".
        map.put("type", "1");
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ControlApiService.class, this).queryPublishedCert(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<TemplateTypeBean>>(this) {
                    @Override
                    protected void _onNext(List<TemplateTypeBean> typeBeanList) {
                        // A null or empty list leaves typeBean null and skips refreshView, so the
                        // pager gets no adapter and no tabs are created.
                        if (typeBeanList != null && typeBeanList.size() > 0) {
                            typeBean = typeBeanList.get(0);
                            refreshView();
                        }
                    }
                });
    }

    private void refreshView() {
        templateId = typeBean.getId();
        commentRequired = typeBean.getCommentRequired();
        tips = typeBean.getTips();

        Fragment fragment0 = MyStartFragment.newInstance(templateId, commentRequired, tips);
        Fragment fragment1 = ToApproveFragment.newInstance(templateId, commentRequired, tips);
        Fragment fragment2 = HasApprovedFragment.newInstance(templateId, commentRequired, tips);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(fragment0);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        viewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Tab clicks move the pager without animation, and the page listener below moves the tab
        // selection on swipes, keeping the two in step.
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
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Tabs are built after both listeners are attached, so setCurrentItem(1) below also
        // selects the matching tab and the screen opens on the awaiting-approval page.
        initTabs();
        viewPager.setCurrentItem(1);
        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs does not rebuild their views.
        viewPager.setOffscreenPageLimit(2);
    }
}
