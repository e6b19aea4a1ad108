/*
 * Shows the selected channel full screen. When its surface is created, the selected stream is
 * moved onto it with sound on, while the grid activity keeps owning the stream. A capture button
 * saves a snapshot on an I/O thread, then checks on the main thread that the file decodes as an
 * image before reporting success. Leaving turns off only the sound.
 */
package com.fenbevia.mvsp.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;

import com.gyf.immersionbar.ImmersionBar;
import com.fenbevia.mvsp.R;
import com.fenbevia.mvsp.net.NetMvsp;
import com.fenbevia.mvsp.util.ToastUtils;
import com.fenbevia.mvsp.view.VideoSurfaceView;
import com.symetia.netstream.STNetStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

public class MediaLandActivity extends AppCompatActivity {

    /**
     * Snapshot folder on external storage, passed to the stream as the save location.
     */
    String CAPTURE_PATH = Environment.getExternalStorageDirectory() + "/智慧渣土1/preview/";

    VideoSurfaceView videoSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_land);

        videoSurfaceView = findViewById(R.id.videoSurfaceView);

        videoSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder sh) {
                // Relies on MediaManages already holding an open stream at the selected position.
                MediaManages.getInstance().switchLandStream(videoSurfaceView);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        ImmersionBar.with(this).titleBar(toolbar).init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageButton image_capture = findViewById(R.id.image_capture);
        image_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureImage();
            }
        });
    }

    /**
     * Creates the snapshot folder, with any missing parents, when it does not exist yet.
     */
    private void createFile() {
        File mfile = new File(CAPTURE_PATH);
        if (!mfile.exists()) {
            mfile.delete();
            mfile.mkdirs();
        }
    }

    private void captureImage() {
        // Folder creation, the grab and response parsing all run on the I/O scheduler; only the
        // toasts run on the main thread.
        Observable.<Map<String, Object>>create(emitter -> {
            createFile();
            STNetStream stNetStream = MediaManages.getInstance().getLandSTNetStream();
            int mChannel = MediaManages.getInstance().getChannel();
            Map<String, Object> captureImage = NetMvsp.getInstance().captureImage(stNetStream, mChannel, CAPTURE_PATH);
            emitter.onNext(captureImage);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(captureImage -> {
            if (captureImage != null && captureImage.size() != 0) {
                // A non-empty map always holds "path", since captureImage fills both keys
                // together.
                String path = captureImage.get("path").toString();
                // A file that cannot be decoded counts as a failed save, even though the grab
                // returned a name.
                Bitmap mBitmap = BitmapFactory.decodeFile(path);
                if (mBitmap == null) {
                    ToastUtils.getInstance().showToast(getBaseContext(), "截图保存文件失败");
                    return;
                }
                ToastUtils.getInstance().showToast(getBaseContext(), "截图成功，保存在" + path);
            } else {
                ToastUtils.getInstance().showToast(getBaseContext(), "截图失败");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The stream stays open for the grid; only its sound, turned on by switchLandStream, is
        // closed here.
        super.onBackPressed();
        STNetStream stNetStream = MediaManages.getInstance().getLandSTNetStream();
        if (stNetStream != null) {
            stNetStream.closeSound();
        }
    }
}
