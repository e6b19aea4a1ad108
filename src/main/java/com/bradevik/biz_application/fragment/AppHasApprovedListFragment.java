/*
 * Builds the certificate list for the "already approved" category. newInstance stores four string
 * arguments in the fragment's Bundle, and the base class reads them in onCreate. getCertType
 * selects the TYPE_HAS_APPROVED request path, and getCertTempId reads the template id back from
 * those arguments.
 */
package com.bradevik.biz_application.fragment;

import android.os.Bundle;

/**
 * @describe：类描述：已审批证件列表
 */
public class AppHasApprovedListFragment extends BaseApplicationListFragment {

    public static AppHasApprovedListFragment newInstance(String certTempId, String commentRequired, String tips,String templateName) {
        Bundle args = new Bundle();
        args.putString("certTempId", certTempId);
        args.putString("templateName", templateName);
        args.putString("commentRequired", commentRequired);
        args.putString("tips", tips);
        AppHasApprovedListFragment fragment = new AppHasApprovedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getCertType() {
        return TYPE_HAS_APPROVED;
    }

    @Override
    protected String getCertTempId() {
        // Falls back to an empty string only when the fragment has no arguments at all; if
        // arguments exist but lack the key, Bundle.getString yields null.
        return getArguments()!=null ? getArguments().getString("certTempId") : "";
    }
}
