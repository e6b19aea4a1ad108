package com.bradevik.biz_control.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bradevik.commonlib.component.MyFragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments (same as commonlib's MyFragmentPagerAdapter).
 */
public class MyFragmentPageAdapter extends MyFragmentPagerAdapter {

    public MyFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
