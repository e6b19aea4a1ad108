/*
 * Driver list tab that filters by status "3" and opens the detail screen when an item or its
 * submit button is clicked.
 */
package com.bradevik.biz_driver.fragment;

import android.os.Bundle;

/**
 * 功能：已通过
 **/
public class PassedFragment extends BaseDriverListFragment {

    public static PassedFragment newInstance() {
        Bundle args = new Bundle();
        PassedFragment fragment = new PassedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getStatus() {
        return "3";
    }

}
