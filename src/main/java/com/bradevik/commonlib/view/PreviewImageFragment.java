/*
 * Shows one zoomable image: newInstance stores a relative URL in the fragment's arguments, and
 * onViewCreated reads it back, prefixes the web server address from SpValueUtils and loads the
 * result into a PhotoView with Glide.
 */
package com.bradevik.commonlib.view;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.R2;
import com.bradevik.commonlib.util.SpValueUtils;

public class PreviewImageFragment extends BaseFragment {
    @BindView(R2.id.photo)
     PhotoView photoView;
    private String imgUrl;

    /**
     * Passing the URL through the arguments bundle rather than a field lets the value survive the
     * system recreating the fragment.
     */
    public static PreviewImageFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", url);
        PreviewImageFragment previewImageFragment = new PreviewImageFragment();
        previewImageFragment.setArguments(bundle);
        return previewImageFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_preview_image;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            imgUrl = getArguments().getString("imgUrl");


        }
        String fullUrl = SpValueUtils.getWebServerAddress(mActivity)+imgUrl;
        // The same holder drawable shows while loading and when loading fails.
        Glide.with(mActivity).load(fullUrl).apply(new RequestOptions().error(R.drawable.icon_img_holder).placeholder(R.drawable.icon_img_holder)).into(photoView);
    }
}
