/*
 * Puts a single PatrolFragment into the container and passes it the result of the permission
 * settings screen, which comes back to this activity.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.fragment.PatrolFragment;
import com.hjq.permissions.XXPermissions;

/**
 * On-site monitoring: hosts PatrolFragment. The fragment opens the permission settings through
 * this activity, so that result is handed on to it.
 */
public class PatrolActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_patrol;
    }

    @Override
    protected void init() {
        // When the activity is recreated, the fragment manager restores the earlier fragment, so
        // this check keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_patrol) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_patrol, new PatrolFragment()).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_patrol);
        // Only results with the XXPermissions request code are passed on, and only when the
        // fragment is present.
        if (requestCode == XXPermissions.REQUEST_CODE && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
