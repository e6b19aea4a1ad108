/*
 * Binds alarm attachments to rows that either show a picture or play a video, both loaded from the
 * stored web server address plus the attachment path. Type 0 shows the image alone; type 1 shows
 * the player with title, address and capture date. setGone hides a view when passed false and
 * shows it when passed true.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.AlarmDetailBean3;
import com.bradevik.csl.backeightrounds.customview.CustomJZVD;

import java.util.List;

public class AlarmAttachAdapter extends BaseQuickAdapter<AlarmDetailBean3.PictureListBean, BaseViewHolder> {

    public AlarmAttachAdapter(int layoutResId, @Nullable List<AlarmDetailBean3.PictureListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmDetailBean3.PictureListBean item) {
        CustomJZVD videoPlayer = helper.getView(R.id.video_view);
        helper.setText(R.id.tv_title, item.getChannelName());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_date, item.getCapturedAt());
        // Any type other than 0 or 1 changes nothing, so the row keeps the visibility and content
        // of whatever record it last showed.
        if (item.getType() == 0) {
            Glide.with(mContext)
                    .load(SpValueUtils.getWebServerAddress(mContext) + item.getPicturePath())
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_img_holder)
                            .placeholder(R.drawable.icon_img_holder))
                    .into((ImageView) helper.getView(R.id.imv_attach));
            helper.setGone(R.id.video_view, false);
            helper.setGone(R.id.imv_attach, true);
            helper.setGone(R.id.tv_title, false);
            helper.setGone(R.id.tv_address, false);
            helper.setGone(R.id.tv_date, false);
        } else if (item.getType() == 1) {
            String videoUrl = SpValueUtils.getWebServerAddress(mContext) + item.getPicturePath();
            helper.setGone(R.id.imv_attach, false);
            helper.setGone(R.id.video_view, true);
            helper.setGone(R.id.tv_title, true);
            helper.setGone(R.id.tv_address, true);
            helper.setGone(R.id.tv_date, true);
            // This display setting is static, so it applies to every JzvdStd player, not just this
            // row.
            JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);  //设置视频显示比例
            videoPlayer.setUp(videoUrl, "");
            // Playback starts as soon as the row is bound, so each video row begins playing when
            // it is scrolled into view.
            videoPlayer.startVideo();
        }

    }
}
