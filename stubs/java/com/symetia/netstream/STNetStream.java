// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.netstream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.devtype.STNetDevMsgType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One live stream of a device channel (zero-based). Its "video" is a plain frame: a solid colour
 * with the channel's one-based number, drawn into the current view's surface whenever the stream
 * opens or moves to another view, if that surface exists.
 */
public class STNetStream {
    private static final int FRAME_COLOR = Color.rgb(0x30, 0x40, 0x50);
    private static final int PICTURE_WIDTH = 320;
    private static final int PICTURE_HEIGHT = 180;

    private final STNetDevice device;
    private int channel = -1;
    private boolean open;
    private boolean soundOn;
    private SurfaceView view;

    public STNetStream(STNetDevice device) {
        this.device = device;
    }

    /**
     * Opens the channel and shows it in view; returns 0, or ERR_NOT_LOGIN when the device is not
     * logged in. Opening the channel that is already open only moves it to view.
     */
    public synchronized int openStream(int channel, STEnumType.STStreamType type, SurfaceView view) {
        if (!device.isLogin()) {
            return STResponseData.ERR_NOT_LOGIN;
        }
        this.view = view;
        if (!open || this.channel != channel) {
            this.channel = channel;
            open = true;
            device.report(STNetDevMsgType.NMSG_PLAYING, message(type.name()), channel);
        }
        drawFrame();
        return 0;
    }

    public synchronized void switchSurface(SurfaceView view) {
        this.view = view;
        if (open) {
            drawFrame();
        }
    }

    public synchronized void closeStream() {
        if (!open) {
            return;
        }
        open = false;
        soundOn = false;
        view = null;
        device.report(STNetDevMsgType.NMSG_PLAY_END, message(null), channel);
    }

    public synchronized void openSound() {
        soundOn = open;
    }

    public synchronized void closeSound() {
        soundOn = false;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized boolean isSoundOn() {
        return soundOn;
    }

    /**
     * Saves the current frame as a PNG in dir. The answer's JSON is {"PARAM":{"PICNAME":path}};
     * a closed stream gives ERR_NOT_OPEN and a file that cannot be written ERR_FILE, both without
     * PARAM.
     */
    public synchronized STResponseData grabLocalPicture(String dir) {
        if (!open) {
            return new STResponseData(STResponseData.ERR_NOT_OPEN, "");
        }
        File file = new File(dir, "CH" + (channel + 1) + "_" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        paintFrame(new Canvas(bitmap), PICTURE_WIDTH, PICTURE_HEIGHT);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return new STResponseData(STResponseData.ERR_FILE, "");
            }
            JSONObject param = new JSONObject().put("PICNAME", file.getAbsolutePath());
            return new STResponseData(0, new JSONObject().put("PARAM", param).toString());
        } catch (IOException | JSONException e) {
            return new STResponseData(STResponseData.ERR_FILE, "");
        } finally {
            bitmap.recycle();
        }
    }

    private String message(String streamType) {
        String json = "{\"CHANNEL\":" + (channel + 1);
        if (streamType != null) {
            json += ",\"STREAMTYPE\":\"" + streamType + "\"";
        }
        return json + "}";
    }

    private void drawFrame() {
        if (view == null) {
            return;
        }
        SurfaceHolder holder = view.getHolder();
        Surface surface = holder.getSurface();
        if (surface == null || !surface.isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            paintFrame(canvas, canvas.getWidth(), canvas.getHeight());
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    private void paintFrame(Canvas canvas, int width, int height) {
        canvas.drawColor(FRAME_COLOR);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(12, height / 6f));
        canvas.drawText("CH" + (channel + 1), width / 2f, height / 2f, paint);
    }
}
