/*
 * Gives BaseControlApproveFragment the has-approved list kind. The factory builds instances that
 * carry the template id, comment flag and tips as arguments.
 */
package com.bradevik.biz_control.fragment;

import android.os.Bundle;

/**
 * @描述: 已审批
 */
public class HasApprovedFragment extends BaseControlApproveFragment {

    /**
     * The values go in the argument Bundle, not constructor parameters, so they survive when the
     * system recreates the fragment.
     */
    public static HasApprovedFragment newInstance(String certTempId, String commentRequired, String tips) {
        Bundle args = new Bundle();
        args.putString("certTempId", certTempId);
        args.putString("commentRequired", commentRequired);
        args.putString("tips", tips);
        HasApprovedFragment fragment = new HasApprovedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getCertType() {
        return TYPE_HAS_APPROVED;
    }
}
