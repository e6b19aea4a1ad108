/*
 * Plays one video from the web server. When the view is created, it builds the full address from
 * the stored server address and the argument path, then pulls a preview frame on a background
 * thread. Back on the main thread, it shows that frame and sets up and starts the embedded player.
 * Tapping the play icon opens fullscreen playback and hides the preview overlays, and pausing the
 * fragment releases all players. fullUri is shared between the creation path and the click
 * handler.
 */
package com.bradevik.csl.backeightrounds.fragment;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.customview.CustomJZVD;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MediaPlayFragment extends BaseFragment {

    @BindView(R.id.vv_video)
    CustomJZVD videoView;
    @BindView(R.id.imv_video_preview)
    ImageView imvVideo;
    @BindView(R.id.imv_start_play)
    ImageView imvPlay;
    @BindView(R.id.tv_video_length)
    TextView tvVideoLength;
    @BindView(R.id.cons_controller)
    ConstraintLayout consController;
    @BindView(R.id.imv_control_play)
    ImageView imvControlPlay;
    @BindView(R.id.imv_full_screen)
    ImageView imvFullScreen;
    @BindView(R.id.sb_video)
    SeekBar seekBar;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_full_time)
    TextView tvFullTime;

    /**
     * Starts as an empty string rather than null, so it holds a string even before the arguments
     * are read.
     */
    private String fullUri = "";

    public static MediaPlayFragment newInstance(String videoUrl) {

        MediaPlayFragment fragment = new MediaPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String videoUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media_play;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /***
         * 注意顺序
         */
        imvPlay.bringToFront();
        tvVideoLength.bringToFront();
        consController.setVisibility(View.GONE);

        if (getArguments() != null) {
            videoUrl = getArguments().getString("videoUrl");
            fullUri = SpValueUtils.getWebServerAddress(mActivity) + videoUrl.replace(";", "");
            LoggerUtil.d(TAG, "fullUri: " + fullUri);
            // This first setup uses the raw argument path; initVideoView later sets up the same
            // view again with the full address.
            videoView.setUp(videoUrl, "");

            // 在后台线程取视频首帧作为预览图
            int threadCount = Runtime.getRuntime().availableProcessors();
            // Core size equals the processor count and the maximum is twice that. With an
            // unbounded queue, though, the pool does not grow past its core threads; idle extra
            // threads would end after one second.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(threadCount, 2 * threadCount,
                    1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r);
                }
            }, new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                }
            });
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Grabs a frame near the start of the video; the result is null if the source
                    // cannot be read.
                    final Bitmap bitmap = takePicture(0, fullUri);
                    // Without an activity the result is dropped, and neither the preview nor the
                    // player is set up.
                    if (mActivity != null) {
                        // Views may only be changed on the main thread, so the result is posted
                        // there.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap != null) {
                                    imvVideo.setImageBitmap(bitmap);
                                }
                                // Runs even when no frame was obtained, so playback still starts,
                                // with an empty poster.
                                initVideoView(fullUri, bitmap);
                            }
                        });
                    }
                }
            });
            // shutdown accepts no new tasks but still runs the one already queued, after which the
            // pool's threads end.
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Sets the image display type through the class rather than this instance, points the player
     * at the full address, shows the preview frame as its poster and starts playing at once.
     */
    private void initVideoView(String fullUri, Bitmap bitmap) {
        JzvdStd.setVideoImageDisplayType(JzvdStd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
        videoView.setUp(fullUri, "");
        videoView.posterImageView.setImageBitmap(bitmap);
        videoView.startVideo();
    }

    /**
     * Converts milliseconds to a minutes-and-seconds label, dropping leftover milliseconds and not
     * padding seconds: 125000 becomes 125 seconds, so minute 2 and sec 5, returning 2'5"; 45000
     * gives just 45"; 62000 gives 1'2".
     */
    private String getVideoLengthStr(long duration) {
        duration /= 1000;
        int minute = (int) (duration / 60);
        int sec = (int) (duration % 60);
        if (minute > 0) {
            return minute + "'" + sec + "\"";
        } else {
            return sec + "\"";
        }
    }

    /**
     * Reads one frame from the given path. The platform reads the time in microseconds, and 0 asks
     * for a frame near the start. A failing data source or frame read is logged and turns into a
     * null result.
     */
    public Bitmap takePicture(long timeMs, String path) {
        // 根据url获取bitmap
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(path, new HashMap());
            bitmap = retriever.getFrameAtTime(timeMs);
        } catch (RuntimeException e) {
            LoggerUtil.d(TAG, "takePicture failed: " + e);
        } finally {
            try { retriever.release(); } catch (java.io.IOException ignored) { } // release() declares IOException from API 29 on
        }
        return bitmap;
    }

    @OnClick(R.id.imv_start_play)
    public void onViewClicked(View view) {
        // Only the start-play icon is wired to this handler.
        switch (view.getId()) {
            case R.id.imv_start_play:
                if (fullUri != null) {
                    // Opens a separate fullscreen player with the full address; the three overlays
                    // are hidden afterwards either way.
                    JzvdStd.startFullscreenDirectly(getContext(), JzvdStd.class, fullUri, "");
                }
                imvPlay.setVisibility(View.GONE);
                imvVideo.setVisibility(View.GONE);
                tvVideoLength.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player instance through the class-level call, so playback does not go on
        // while the fragment is paused.
        Jzvd.releaseAllVideos();
    }
}
