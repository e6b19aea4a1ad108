/*
 * Lets the user choose between two rectification methods and returns the choice. The incoming
 * "rectifyType" extra decides which check image shows. A tap on either row sends back 0 or 1 with
 * RESULT_OK and closes the screen.
 */
package com.bradevik.biz_station_patrol.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.commonlib.BaseActivity;

public class SelectRectifyActivity extends BaseActivity {

    private int rectifyType = 0; //0-立即整改 1-限期整改

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_rectify;
    }

    @BindView(R2.id.cons_now)
    ConstraintLayout consNow;
    @BindView(R2.id.cons_limit)
    ConstraintLayout consLimit;
    @BindView(R2.id.imv01)
    ImageView imv01;
    @BindView(R2.id.imv02)
    ImageView imv02;

    @Override
    protected void init() {
        initToolbar("整改方式");
        rectifyType = getIntent().getIntExtra("rectifyType", 0);
        // Only 0 shows imv01 and only 1 shows imv02; any other number hides both.
        imv01.setVisibility(rectifyType == 0 ? View.VISIBLE : View.GONE);
        imv02.setVisibility(rectifyType == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R2.id.cons_now, R2.id.cons_limit})
    public void onViewClicked(View view) {
        // The class only labels the result. setResult returns it to the caller without starting
        // that class.
        Intent data = new Intent(this, StopWorkActivity.class);
        if (view.getId()==R.id.cons_now){
            data.putExtra("rectifyType", 0);
        } else if (view.getId()==R.id.cons_limit){
            data.putExtra("rectifyType", 1);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
