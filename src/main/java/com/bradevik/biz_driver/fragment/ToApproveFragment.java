/*
 * Driver list tab that filters by status "2" and opens the detail screen when an item or its
 * submit button is clicked.
 */
package com.bradevik.biz_driver.fragment;

import android.os.Bundle;

/**
 * 功能：待审批列表
 **/
public class ToApproveFragment extends BaseDriverListFragment  {

    public static ToApproveFragment newInstance() {
        Bundle args = new Bundle();
        ToApproveFragment fragment = new ToApproveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getStatus() {
        return "2";
    }
}
