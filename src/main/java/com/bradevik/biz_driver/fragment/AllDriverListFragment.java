/*
 * Driver list tab whose status is an empty string: the base class sends it as the "status" filter
 * and its click handlers open the detail screen for it.
 */
package com.bradevik.biz_driver.fragment;

import android.os.Bundle;

/**
 * 功能：全部
 **/
public class AllDriverListFragment extends BaseDriverListFragment {

    public static AllDriverListFragment newInstance() {
        Bundle args = new Bundle();
        AllDriverListFragment fragment = new AllDriverListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getStatus() {
        return "";
    }

}
