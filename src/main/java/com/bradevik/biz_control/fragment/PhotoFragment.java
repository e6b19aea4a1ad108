/*
 * Shows one image whose relative URL arrives in the arguments. Glide loads it from the stored web
 * server address joined to that URL. The URL is read in onCreate, so it is ready when
 * onViewCreated builds the full path and starts the load.
 */
package com.bradevik.biz_control.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradevik.biz_control.R;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

/**
 * @描述: 照片
 */
public class PhotoFragment extends BaseFragment {

    @BindView(R.id.imv_photo)
    ImageView imvPhoto;

    private String imgUrl;

    public static PhotoFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("imgUrl", url);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imgUrl = getArguments().getString("imgUrl");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is plain joining, so the stored address must end where the relative URL begins, for
        // example a base ending in a slash and a URL without one.
        String path = SpValueUtils.getWebServerAddress(mActivity) + imgUrl;
        LoggerUtil.d(TAG, "path: " + path);
        // The same holder drawable shows while loading and if the load fails. Glide.with(this)
        // ties the request to this fragment's lifecycle.
        Glide.with(this)
                .load(path)
                .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder))
                .into(imvPhoto);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo;
    }
}
