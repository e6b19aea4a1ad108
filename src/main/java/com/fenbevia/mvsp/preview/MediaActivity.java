/*
 * Shows a grid of live video channels for one vehicle. Creation reads the channel and title lists,
 * stores the vehicle identity, starts the middleware and logs in; only a login result of 0 builds
 * the grid, whose adapter opens each cell's stream. The server comes from a saved "host:port"
 * setting, or from Constant without one. Back press closes every stream and logs out before the
 * activity finishes.
 */
package com.fenbevia.mvsp.preview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.fenbevia.mvsp.Constant;
import com.fenbevia.mvsp.R;
import com.fenbevia.mvsp.view.VideoSurfaceView;
import com.symetia.manager.STManager;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class MediaActivity extends AppCompatActivity {
    protected ImmersionBar immersionBar;

    private RecyclerView rcvVideo;
    private VideoGridAdapter mAdapter;
    private List<VideoGridViewBean> videoGridViewBeanList = new ArrayList<>();
    private String[] titleArray;
    private String[] channelArray;

    public String channels;
    public String titles;

    public String deviceName;
    public String simCardNum;

    private ImageView imvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_media_preview);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false, 0.3f).titleBar(R.id.toolbar).init();


        // Both strings are comma separated; title i labels the cell for channel i.
        titleArray = titles.split(",");
        channelArray = channels.split(",");

        // Must come before login, which reads the stored device name and SIM number.
        MediaManages.getInstance().setVehicle(deviceName, simCardNum);
        STManager.initMiddleWare();

        initView();

        loginDevice();
    }

    /**
     * Runs only after a successful login. The surface and marker arrays are set first because each
     * setter resets the stream count, and setStNetStreams then creates that many streams.
     */
    private void initRcv() {
        MediaManages.getInstance().setSurfaceViews(new VideoSurfaceView[channelArray.length], channelArray);
        MediaManages.getInstance().setImageMarks(new ImageView[channelArray.length]);
        MediaManages.getInstance().setStNetStreams();

        rcvVideo = findViewById(R.id.rcv_video);
        rcvVideo.setLayoutManager(new GridLayoutManager(this, 2));

        for (int i = 0; i < channelArray.length; i++) {
            VideoGridViewBean bean = new VideoGridViewBean();
            // Missing trailing titles become empty: channels "1,2,3" with titles "Front,Rear" give
            // a third cell with no title.
            if (i < titleArray.length) {
                bean.setTitle(titleArray[i]);
            } else {
                bean.setTitle("");
            }
            bean.setChannel(channelArray[i]);
            videoGridViewBeanList.add(bean);
        }
        mAdapter = new VideoGridAdapter(R.layout.item_video_surface, videoGridViewBeanList);
        rcvVideo.setAdapter(mAdapter);
    }

    private void initView() {
        TextView txt_title = findViewById(R.id.txt_lpno);
        txt_title.setText(deviceName);

        imvBack = findViewById(R.id.imv_back);

        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    /**
     * Opens every channel at once; tapping any cell opens the full-screen view for the position it
     * records as selected.
     */
    private void openStreams() {
        MediaManages.getInstance().openStreams((position) -> {
            Intent intent = new Intent(MediaActivity.this, MediaLandActivity.class);
            startActivity(intent);
        });
    }

    private void loginDevice() {
        String videoIp = Constant.MVSP_IP;
        int videoPort = Constant.MVSP_PORT;
        String serverVideoAddress = SpValueUtils.getServerVideoAddress(this);

        // Without a saved value containing a colon, the defaults from Constant are used directly.
        if (TextUtils.isEmpty(serverVideoAddress) || !serverVideoAddress.contains(":")) {
            MediaManages.getInstance().loginDevice(integer -> {
                if (integer == 0) {
                    initRcv();
                } else {
                    Toast.makeText(this, "连接设备失败", Toast.LENGTH_SHORT).show();
                }
            }, videoIp, videoPort);
        } else {
            videoIp = serverVideoAddress.substring(0, serverVideoAddress.indexOf(":"));
            videoPort = Integer.parseInt(serverVideoAddress.substring(serverVideoAddress.indexOf(":") + 1));
            String finalVideoIp = videoIp;
            int finalVideoPort = videoPort;
            // Name resolution is blocking network work, so it runs on a plain thread; the login
            // call is then made from the UI thread.
            new Thread(() -> {
                String netAddress = getNetAddress(finalVideoIp);
                LoggerUtil.d("MediaActivity", "videoIp: " + netAddress);
                runOnUiThread(() -> {
                    MediaManages.getInstance().loginDevice(integer -> {
                        if (integer == 0) {
                            initRcv();
                        } else {
                            Toast.makeText(this, "连接设备失败", Toast.LENGTH_SHORT).show();
                        }
                    }, netAddress, finalVideoPort);
                });
            }).start();
        }
    }

    /**
     * Resolves a host name or literal to its numeric address text; on UnknownHostException it
     * returns an empty string, which is then passed on as the login address.
     */
    public static String getNetAddress(String ip){
        String netAddress = "";

        try {
            InetAddress byName = InetAddress.getByName(ip);
            netAddress = byName.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return netAddress;
    }

    @Override
    public void onBackPressed() {
        // The dialog stays up until closeStreams reports that all streams are closed and the
        // device is logged out; only then does the activity finish.
        ProgressDialog progressDialog = ProgressDialog.show(this, "提示", "视频关闭中，请稍等......");
        progressDialog.setCanceledOnTouchOutside(false);

        MediaManages.getInstance().closeStreams(integer -> {
            progressDialog.dismiss();
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();
    }
}
