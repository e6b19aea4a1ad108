/*
 * Displays one remote image in a PhotoView. newInstance takes a relative image path; once the view
 * exists, the path is appended to the web server address from SpValueUtils and Glide loads the
 * combined string. A holder icon shows while loading and again if the load fails.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.commonlib.BaseFragment;
import com.bradevik.commonlib.util.SpValueUtils;

public class PreviewImageFragment extends BaseFragment {

	@BindView(R2.id.photo)
	PhotoView photoView;

	private String imgUrl;

	public static PreviewImageFragment newInstance(String imgUrl) {
		Bundle bundle = new Bundle();
		bundle.putString("imgUrl", imgUrl);
		PreviewImageFragment fragment = new PreviewImageFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		imgUrl = getArguments().getString("imgUrl");
		String webServer = SpValueUtils.getWebServerAddress(mActivity);
		// Plain string concatenation with no separator added, so any slash between the two parts
		// must already be in one of them.
		String imgPath = webServer+ imgUrl;
		// The same holder drawable serves as both placeholder and error image.
		Glide.with(mActivity).load(imgPath).
				apply(new RequestOptions().
						error(R.drawable.icon_img_holder).
						placeholder(R.drawable.icon_img_holder)).
				into(photoView);
	}

	@Override
    protected int getLayoutId() {
        return R.layout.fragment_preview_image;
    }
}
