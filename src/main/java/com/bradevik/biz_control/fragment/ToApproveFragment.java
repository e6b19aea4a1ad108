/*
 * Gives BaseControlApproveFragment the to-approve list kind. The factory builds instances that
 * carry the template id, comment flag and tips as arguments.
 */
package com.bradevik.biz_control.fragment;

import android.os.Bundle;

/**
 * @描述: 待审批
 */
public class ToApproveFragment extends BaseControlApproveFragment {

    /**
     * The values go in the argument Bundle so they survive when the system recreates the fragment.
     */
    public static ToApproveFragment newInstance(String certTempId, String commentRequired, String tips) {
        Bundle args = new Bundle();
        args.putString("certTempId", certTempId);
        args.putString("commentRequired", commentRequired);
        args.putString("tips", tips);
        ToApproveFragment fragment = new ToApproveFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getCertType() {
        return TYPE_TO_APPROVE;
    }
}
