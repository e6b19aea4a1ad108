/*
 * Driver list tab that filters by status "0" and opens the detail screen when an item or its
 * submit button is clicked.
 */
package com.bradevik.biz_driver.fragment;

import android.os.Bundle;

/**
 * 功能：已驳回
 **/
public class RefusedFragment extends BaseDriverListFragment {

    public static RefusedFragment newInstance() {
        Bundle args = new Bundle();
        RefusedFragment fragment = new RefusedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getStatus() {
        return "0";
    }

}
