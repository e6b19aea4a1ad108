/*
 * Extends the JzvdStd video player so that playback restarts by itself when a video ends. In
 * fullscreen, startVideo first does its own preparation before the player's normal start: a new
 * texture view, transient audio focus, keep-screen-on on the host activity's window, and the
 * preparing state. A completion in fullscreen goes through onStateAutoComplete; elsewhere it goes
 * through the player's own onCompletion. Both paths hide the poster image and call startVideo
 * again.
 */
package com.bradevik.csl.backeightrounds.customview;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.bradevik.commonlib.util.LoggerUtil;

public class CustomJZVD extends JzvdStd {

    public CustomJZVD(Context context) {
        super(context);
    }

    public CustomJZVD(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startVideo() {
        //全屏时先完成播放准备
        if (screen == SCREEN_FULLSCREEN) {
            Log.d("JZVD", "startVideo [" + this.hashCode() + "] ");
            JZMediaInterface.SAVED_SURFACE = null;
            addTextureView();
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            JZUtils.scanForActivity(getContext()).getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            onStatePreparing();
        }
        //这是默认的播放视频的逻辑
        super.startVideo();
    }

    @Override
    public void onCompletion() {
        if (screen == SCREEN_FULLSCREEN) {
            LoggerUtil.d("JZVD","full screen onCompletion");
            onStateAutoComplete();
        } else {
            super.onCompletion();
            posterImageView.setVisibility(GONE);
            startVideo();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        /** 自动播放结束*/
        LoggerUtil.d("JZVD","onStateAutoComplete");
        // Hiding the poster before restarting keeps the cover image from showing between loops.
        posterImageView.setVisibility(GONE);
        startVideo();
    }
}
