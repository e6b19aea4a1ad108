/*
 * Pages through a list of image URLs passed in the imgUrlList extra. init hands the list to a
 * PhotoPagerAdapter on the ViewPager and keeps a position counter in tvIndex in step with the
 * selected page. The back text closes the screen.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.PhotoPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * description: 预览图片
 */
public class PreviewPhotoActivity extends BaseActivity {
    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.tv_index_total)
    TextView tvIndex;
    /**
     * Overwritten in init by the intent's list, which is also the list given to the adapter, so
     * the counter's total matches the page count.
     */
    private List<String> imgUrlList = new ArrayList<>();
    private PhotoPagerAdapter photoPagerAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_photo;
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void init() {
        imgUrlList = getIntent().getStringArrayListExtra("imgUrlList");
        // The pager starts on its first page, so the counter starts at 1; with five URLs it shows
        // 1/5.
        tvIndex.setText(String.format(Locale.CHINESE, "1/" + "%d", imgUrlList.size()));
        photoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), imgUrlList, false);
        vpPhoto.setAdapter(photoPagerAdapter);
        vpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so selecting position 2 of five images shows 3/5.
                tvIndex.setText(String.format(Locale.CHINESE, "%d/" + "%d", position + 1, imgUrlList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
