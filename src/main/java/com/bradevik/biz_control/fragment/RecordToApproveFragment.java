/*
 * A record list of the to-approve kind. It is built with the template id, vehicle id, comment flag
 * and tips, which BaseControlRecordFragment reads back in onViewCreated.
 */
package com.bradevik.biz_control.fragment;

import android.os.Bundle;

public class RecordToApproveFragment extends BaseControlRecordFragment {

    /**
     * The keys must match the names BaseControlRecordFragment reads, or those values come back
     * null there.
     */
    public static RecordToApproveFragment newInstance(String certTempId, String vehicleId, String commentRequired, String tips) {
        Bundle args = new Bundle();
        args.putString("certTempId", certTempId);
        args.putString("vehicleId", vehicleId);
        args.putString("tips", tips);
        args.putString("commentRequired", commentRequired);
        RecordToApproveFragment fragment = new RecordToApproveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getCertType() {
        return RECORD_TYPE_TO_APPROVE;
    }
}
