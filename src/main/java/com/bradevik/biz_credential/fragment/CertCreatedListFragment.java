/*
 * Lists credentials of the kind given by getCertType. newInstance packs the template id, comment
 * flag and tips into the arguments bundle, and getCertTempId later reads the template id back from
 * it.
 */
package com.bradevik.biz_credential.fragment;

import android.os.Bundle;

/**
 * 我发起的
 */
public class CertCreatedListFragment extends BaseCredentialListFragment {

    public CertCreatedListFragment() {
    }

    /**
     * Use this factory rather than the empty constructor so that the arguments bundle exists.
     */
    public static CertCreatedListFragment newInstance(String certTempId, String commentRequired, String tips) {
        Bundle args = new Bundle();
        args.putString("certTempId", certTempId);
        args.putString("commentRequired", commentRequired);
        args.putString("tips", tips);
        CertCreatedListFragment fragment = new CertCreatedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getCertTempId() {
        // Returns an empty string when no arguments were set. When arguments exist but lack the
        // key, Bundle.getString returns null.
        return getArguments() == null ? "" : getArguments().getString("certTempId");
    }

    @Override
    protected int getCertType() {
        return TYPE_MY_CREATED;
    }

}
