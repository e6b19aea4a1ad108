/*
 * Binds each grid cell: its surface and marker are handed to MediaManages under the cell's adapter
 * position, its stream is opened shortly afterwards, and a tap on the surface opens the
 * full-screen activity. Binding a recycled cell repeats all of this for its new position.
 */
package com.fenbevia.mvsp.preview;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenbevia.mvsp.R;
import com.fenbevia.mvsp.view.VideoSurfaceView;
import com.bradevik.commonlib.util.LoggerUtil;

import java.util.List;

public class VideoGridAdapter extends BaseQuickAdapter<VideoGridViewBean, BaseViewHolder> {
    public VideoGridAdapter(int layoutResId, @Nullable List<VideoGridViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoGridViewBean item) {
        VideoSurfaceView videoSurfaceView = helper.getView(R.id.videoSurfaceView);
        ImageView image_mark = helper.getView(R.id.image_mark);
        TextView txt_title = helper.getView(R.id.txt_title);

        // The adapter position must match the index of MediaManages' arrays, which follow the
        // channel list order.
        MediaManages.getInstance().setSurfaceView(videoSurfaceView,helper.getAdapterPosition());
        MediaManages.getInstance().setImageMark(image_mark,helper.getAdapterPosition());
        LoggerUtil.d(TAG,"adapter position: " + helper.getAdapterPosition());

        // The position is read again when the delayed open runs 60 ms later on the binding
        // thread's handler.
        new Handler().postDelayed(() -> {
            MediaManages.getInstance().openStream(helper.getAdapterPosition(), (position) -> {
                Intent intent = new Intent(mContext, MediaLandActivity.class);
                mContext.startActivity(intent);
            });
        },60);

        txt_title.setText(item.getTitle());
    }
}
