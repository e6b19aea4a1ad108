/*
 * Lists credentials of the kind given by getCertType. newInstance puts the template id, comment
 * flag and tips into the arguments bundle, and getCertTempId reads the template id back from it.
 */
package com.bradevik.biz_credential.fragment;

import android.os.Bundle;

public class CertToApproveListFragment extends BaseCredentialListFragment {

    public CertToApproveListFragment() {
    }

    /**
     * Create instances here so that the arguments carry the template id.
     */
    public static CertToApproveListFragment newInstance(String certTempId, String commentRequired, String tips) {
        Bundle args = new Bundle();
        args.putString("certTempId", certTempId);
        args.putString("commentRequired", commentRequired);
        args.putString("tips", tips);
        CertToApproveListFragment fragment = new CertToApproveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getCertTempId() {
        // Returns an empty string with no arguments. Bundle.getString returns null when only the
        // key is missing.
        return getArguments() == null ? "" : getArguments().getString("certTempId");
    }

    @Override
    protected int getCertType() {
        return TYPE_TO_APPROVE;
    }
}
