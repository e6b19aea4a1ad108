/*
 * Driver list tab for status "1": loads from the face endpoint and opens FaceLibActivity when an
 * item or its submit button is clicked.
 */
package com.bradevik.biz_driver.fragment;

import android.os.Bundle;

/**
 * 功能：待提交
 **/
public class ToSubmitFragment extends BaseDriverListFragment {

    public static ToSubmitFragment newInstance() {
        Bundle args = new Bundle();
        ToSubmitFragment fragment = new ToSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getStatus() {
        return "1";
    }

}
