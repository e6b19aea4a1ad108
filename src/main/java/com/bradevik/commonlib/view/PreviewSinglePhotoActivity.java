/*
 * Shows a single zoomable photo: init takes the relative path from the "path" intent extra,
 * prefixes the web server address from SpValueUtils, logs the full URL and loads it into the
 * PhotoView with Glide.
 */
package com.bradevik.commonlib.view;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.R2;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

public class PreviewSinglePhotoActivity extends BaseActivity {

    @BindView(R2.id.pv_photo)
    PhotoView pv;

    private String path = "";//图片路径
    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_single_photo;
    }

    /**
     * Only the back icon is wired here; it closes the screen like the system back key.
     */
    @OnClick({R2.id.imv_back})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.imv_back) {
            onBackPressed();
        }
    }

    @Override
    protected void init() {
        path = getIntent().getStringExtra("path");
        String fullUrl = SpValueUtils.getWebServerAddress(this)+path;
        LoggerUtil.e(TAG,"fullUri: " + fullUrl);
        // The holder drawable is shown while loading and again if the request fails.
        Glide.with(this).load(fullUrl).apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder)).into(pv);
    }
}
