/*
 * Gives BaseControlApproveFragment the my-start list kind. The factory builds instances that carry
 * the template id, comment flag and tips as arguments.
 */
package com.bradevik.biz_control.fragment;

import android.os.Bundle;

/**
 * @描述: 已发起
 */
public class MyStartFragment extends BaseControlApproveFragment {

    /**
     * The values go in the argument Bundle so they survive when the system recreates the fragment.
     */
    public static MyStartFragment newInstance(String certTempId, String commentRequired, String tips) {
        Bundle args = new Bundle();
        args.putString("certTempId", certTempId);
        args.putString("commentRequired", commentRequired);
        args.putString("tips", tips);
        MyStartFragment fragment = new MyStartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getCertType() {
        return TYPE_MY_START;
    }
}
