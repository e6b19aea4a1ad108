/*
 * Shows three license pages for one identifier passed in the "licenseNum" extra. init() creates a
 * qualified, a transport and a pass fragment for that identifier, pages them in a ViewPager
 * through VehiclePageAdapter and links a TabLayout to the pager. initTabs() then labels the tabs
 * by position from tabTitle, so that array and fragmentList must list the pages in the same order.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.VehiclePageAdapter;
import com.bradevik.csl.backeightrounds.fragment.PassLicenseFragment;
import com.bradevik.csl.backeightrounds.fragment.QualifiedLicenseFragment;
import com.bradevik.csl.backeightrounds.fragment.TransportLicenseFragment;

import java.util.ArrayList;
import java.util.List;

public class LicenseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tab_license)
    TabLayout tabLayout;
    @BindView(R.id.vp_license_fragment)
    ViewPager viewPager;
    /**
     * Tab labels by index, where index 0 goes with the qualified page, 1 with the transport page
     * and 2 with the pass page, matching fragmentList.
     */
    private String[] tabTitle = {"合格证", "准运证", "通行证"};
    private String licenseNum = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_license;
    }

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_license).init();
        // The "" default is overwritten here, so a missing extra leaves licenseNum null for the
        // title and all three fragments.
        licenseNum = getIntent().getStringExtra("licenseNum");
        tv_title.setText(licenseNum);

        List<Fragment> fragmentList = new ArrayList<>();
        QualifiedLicenseFragment qualifiedLicenseFragment = QualifiedLicenseFragment.newInstance(licenseNum);
        TransportLicenseFragment transportLicenseFragment = TransportLicenseFragment.newInstance(licenseNum);
        PassLicenseFragment passLicenseFragment = PassLicenseFragment.newInstance(licenseNum);

        fragmentList.add(qualifiedLicenseFragment);
        fragmentList.add(transportLicenseFragment);
        fragmentList.add(passLicenseFragment);

        VehiclePageAdapter adapter = new VehiclePageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive once created, so swiping between
        // tabs never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(2);//ViewPager预加载页面个数
        // setupWithViewPager builds tabs from the adapter; initTabs() runs afterwards so its
        // labels are the ones shown.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        initTabs();
    }

    private void initTabs() {
        // Replaces every existing tab with one per tabTitle entry, in order, so tab i shows
        // tabTitle[i].
        tabLayout.removeAllTabs();
        TabLayout.Tab tab;
        for (int i = 0; i < tabTitle.length; i++) {
            tab = tabLayout.newTab();
            tabLayout.addTab(tab.setText(tabTitle[i]));
        }
    }

    @OnClick(R.id.imv_left_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imv_left_back) {
            onBackPressed();
        }
    }
}
