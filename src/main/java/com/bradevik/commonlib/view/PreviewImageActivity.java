/*
 * Full-screen gallery that pages through images: init reads a list of relative image URLs and a
 * start index from the launching intent, builds one PreviewImageFragment per URL, and hands them
 * to a ViewPager through MyFragmentPagerAdapter.
 */
package com.bradevik.commonlib.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.R2;
import com.bradevik.commonlib.component.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewImageActivity extends BaseActivity {
    @BindView(R2.id.vp)
    ViewPager vp;
    private ArrayList<String> urlList = new ArrayList<>();
    private int currentIndex = 0;
    private MyFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_image;
    }


    @OnClick({R2.id.cons_root, R2.id.vp})
    public void onViewClicked(View view) {
        // Tapping the root layout closes the preview; taps on the pager itself are received but do
        // nothing.
        if (view.getId() == R.id.cons_root) {
            onBackPressed();
        } else if (view.getId() == R.id.vp) {

        }
    }

    @Override
    protected void init() {
        // Without the extra the list stays empty and the pager gets no pages.
        if (getIntent().getStringArrayListExtra("urlList") != null) {
            urlList = getIntent().getStringArrayListExtra("urlList");
        }
        // Drops only the first entry equal to "appendView", so no page is built for it.
        urlList.remove("appendView");
        // The index addresses the list after that removal and defaults to the first page.
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            fragmentList.add(PreviewImageFragment.newInstance(this.urlList.get(i)));
        }
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(pagerAdapter);
        vp.setCurrentItem(currentIndex,true);
    }
}
