/*
 * Singleton holding one video stream, surface and status marker per grid position, in parallel
 * arrays. The grid activity sizes them in order (surfaces, markers, then streams), the adapter
 * supplies each cell's views and opens its stream, a tap stores the position in mChannel for the
 * full-screen activity, and closeStreams shuts every stream and logs the device out. Channel
 * strings are one-based device channels; array positions and mChannel are zero-based.
 */
package com.fenbevia.mvsp.preview;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.fenbevia.mvsp.Constant;
import com.fenbevia.mvsp.R;
import com.fenbevia.mvsp.net.NetDevice;
import com.fenbevia.mvsp.net.NetMvsp;
import com.fenbevia.mvsp.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netstream.STNetStream;
import com.bradevik.commonlib.util.LoggerUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MediaManages {
    private static MediaManages instance = new MediaManages();
    STNetStream[] mStNetStream;
    VideoSurfaceView[] mSurfaceView;
    ImageView[] mImageMarks;
    String[] mChannels;
    /**
     * Number of grid positions; the 6 holds only until setSurfaceViews or setImageMarks replaces
     * it with the channel count.
     */
    int SIZE = 6;
    /**
     * Selected grid position, not a device channel number; set from a tapped surface's tag.
     */
    public int mChannel = 0;
    private String deviceName = "";
    private String simCardNum = "";

    /**
     * Device messages are received and ignored; the same object is passed to login and logout.
     */
    STNetDeviceCallback callback = new STNetDeviceCallback() {
        @Override
        public void deviceMsgCallback(STNetDevMsgType arg0, byte[] arg1, int arg2, int arg3) {

        }
    };

    public interface onSurfaceClick {
        void onItemClick(int position);
    }

    public static MediaManages getInstance() {
        return instance;
    }

    public int getChannel() {
        return mChannel;
    }

    public void setVehicle(String name, String num) {
        deviceName = name;
        simCardNum = num;
    }

    public void setSurfaceViews(VideoSurfaceView[] surfaceViews, String[] channels) {
        mSurfaceView = surfaceViews;
        mChannels = channels;
        SIZE = surfaceViews.length;
    }

    public void setSurfaceView(VideoSurfaceView surfaceView, int position) {
        // Positions at or beyond the array length are ignored; the surface is made translucent and
        // placed on top of the window's Z order.
        if (mSurfaceView != null && position < mSurfaceView.length) {
            mSurfaceView[position] = surfaceView;
            mSurfaceView[position].getHolder().setFormat(PixelFormat.TRANSLUCENT);
            mSurfaceView[position].setZOrderOnTop(true);
        }
    }

    public void setImageMark(ImageView image_mark, int position) {
        if (mImageMarks != null && position < mImageMarks.length) {
            mImageMarks[position] = image_mark;
        }
    }

    public void setImageMarks(ImageView[] mImageMarks) {
        this.mImageMarks = mImageMarks;
        SIZE = mImageMarks.length;
    }

    /**
     * Every stream is built on the same device singleton, so all of them use its single login.
     */
    public void setStNetStreams() {
        mStNetStream = new STNetStream[SIZE];
        for (int i = 0; i < SIZE; i++) {
            mStNetStream[i] = new STNetStream(NetDevice.getInstance());
        }
    }

    @SuppressLint("CheckResult")
    public void loginDevice(Consumer<Integer> consumer, String videoIp, int videoPort) {
        // Login blocks, so it runs on the I/O scheduler; the consumer receives the integer result
        // on the main thread.
        Observable.<Integer>create(emitter -> {
            int result = NetMvsp.getInstance().loginServerByS17(
                    deviceName, videoIp, videoPort, Constant.plateColorId, simCardNum, callback);
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public void openStreams(onSurfaceClick onSurfaceClick) {
        for (int i = 0; i < SIZE; i++) {
            openStream(i, onSurfaceClick);
        }
    }

    public void openStream(int position, onSurfaceClick onSurfaceClick) {
        // A position whose surface the adapter has not supplied yet is skipped.
        VideoSurfaceView videoSurfaceView = mSurfaceView[position];

        if (videoSurfaceView == null)
            return;
        videoSurfaceView.setOnClickListener(view -> {
            MediaManages.getInstance().mChannel = (int) view.getTag();
            onSurfaceClick.onItemClick(MediaManages.getInstance().mChannel);
        });
        videoSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder sh) {
                LoggerUtil.d("MediaManages","surfaceCreated position " + position);
                // A null slot means closeStream already ran, so a late surface callback does
                // nothing.
                if (mStNetStream[position] == null)
                    return;
                // Channel strings are one-based: "3" opens device channel index 2. On a result of
                // 0 the cell's marker turns green, and the stream is then bound to this cell's
                // surface.
                int i = mStNetStream[position].openStream(
                        Integer.parseInt(mChannels[position]) - 1, STEnumType.STStreamType.SUB, videoSurfaceView);

                if (i == 0) {
                    mImageMarks[position].setBackgroundResource(R.drawable.circle_green);
                }
                mStNetStream[position].switchSurface(mSurfaceView[position]);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                LoggerUtil.d("MediaManages","surfaceChanged position " + position);
                STNetStream stream = mStNetStream[position];
                if (stream == null)
                    return;
                stream.switchSurface(mSurfaceView[position]);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });

        videoSurfaceView.setTag(position);
        if (mStNetStream[position] == null)
            return;
        // Opens the stream now as well, without waiting for surfaceCreated.
        int i = mStNetStream[position].openStream(
                Integer.parseInt(mChannels[position]) - 1, STEnumType.STStreamType.SUB, videoSurfaceView);
        if (i == 0) {
            mImageMarks[position].setBackgroundResource(R.drawable.circle_green);
        }
    }

    /**
     * Nulling the slot marks it closed for the surface callbacks and for repeated calls; the
     * position is returned only to count completions.
     */
    private int closeStream(int position) {
        if (mStNetStream != null && mStNetStream[position] != null) {
            mStNetStream[position].closeStream();
            mStNetStream[position] = null;
        }
        return position;
    }

    @SuppressLint("CheckResult")
    public void closeStreams(Consumer<Integer> consumer) {
        // Each position is closed on the computation scheduler in parallel; toList waits for all
        // of them, then the device logs out and the consumer gets 0 on the main thread.
        Flowable.range(0, SIZE).flatMap(integer -> Flowable.just(integer)
                        .subscribeOn(Schedulers.computation()).map(MediaManages.this::closeStream))
                .toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integers -> {
                    NetDevice.getInstance().logoutDevice(callback);
                    consumer.accept(0);
                });
    }

    public void switchLandStream(VideoSurfaceView videoSurfaceView) {
        // Moves the selected position's stream onto the full-screen surface and turns its sound
        // on.
        mStNetStream[mChannel].switchSurface(videoSurfaceView);
        mStNetStream[mChannel].openSound();
    }

    public STNetStream getLandSTNetStream() {
        return mStNetStream[mChannel];
    }
}
