/*
 * newInstance puts the url and the scale flag into the fragment's arguments, where onCreateView
 * reads them. onCreateView builds a plain ImageView, picks its scale type, turns a relative path
 * into a full address, and has Glide load the image. The same placeholder drawable shows while
 * loading and when loading fails.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows one picture, fitted into the page or stretched to it (fitXY). A path that is not a full
 * URL is taken relative to the web server address.
 */
public class PreviewPhotoFragment extends Fragment {

    public static Fragment newInstance(String url, boolean isFitXy) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isFitXy", isFitXy);
        PreviewPhotoFragment fragment = new PreviewPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(getArguments().getBoolean("isFitXy") ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        // Bundle.getString with a default returns that default for a missing key or a null value,
        // so startsWith below needs no null check.
        String url = getArguments().getString("url", "");
        if (!url.startsWith("http")) {
            url = SpValueUtils.getWebServerAddress(getContext()) + url;
        }
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load is paused or
        // cancelled along with it.
        Glide.with(this).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder))
                .into(imageView);
        return imageView;
    }
}
