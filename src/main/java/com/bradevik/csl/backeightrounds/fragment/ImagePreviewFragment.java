/*
 * Shows one image fetched from the web server. The relative path passed to newInstance travels in
 * the arguments bundle. Once the view exists, the path is joined to the stored server address and
 * handed to Glide, which shows a placeholder until the image loads.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;

public class ImagePreviewFragment extends BaseFragment {

    @BindView(R.id.imv_preview)
    ImageView imvPreview;

    private String imgUrl;

    public static ImagePreviewFragment newInstance(String imgUrl) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_preview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null){
          imgUrl = getArguments().getString("imgUrl");
          // Semicolons are removed from the path before it is appended straight after the server
          // address, so "a;b.jpg" becomes "ab.jpg". No separator is inserted between the two
          // parts.
          String fullUri = SpValueUtils.getWebServerAddress(mActivity)+imgUrl.replace(";","");
            LoggerUtil.e(TAG, "fullUri: "+fullUri);
          Glide.with(getContext()).load(fullUri).apply(new RequestOptions().placeholder(R.mipmap.bg_img_holder)).into(imvPreview);
        }
    }
}
