/*
 * Lists credentials of the kind given by getCertType. newInstance stores the template id, comment
 * flag and tips in the arguments bundle, and getCertTempId reads the template id back from it.
 */
package com.bradevik.biz_credential.fragment;

import android.os.Bundle;

/**
 * 已办结
 */
public class CertHasApprovedListFragment extends BaseCredentialListFragment {

    public CertHasApprovedListFragment() {
    }

    /**
     * Build through this factory so that getCertTempId finds its key in the arguments.
     */
    public static CertHasApprovedListFragment newInstance(String certTempId, String commentRequired, String tips) {
        Bundle args = new Bundle();
        args.putString("certTempId", certTempId);
        args.putString("commentRequired", commentRequired);
        args.putString("tips", tips);
        CertHasApprovedListFragment fragment = new CertHasApprovedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getCertTempId() {
        // Returns an empty string without arguments. Bundle.getString returns null if the key
        // alone is absent.
        return getArguments() == null ? "" : getArguments().getString("certTempId");
    }

    @Override
    protected int getCertType() {
        return TYPE_HAS_APPROVED;
    }

}
