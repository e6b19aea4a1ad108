/*
 * Shows the certificate images returned for one certId in a four-column grid, lets the user tick
 * some or all of them, and saves the ticked ones to shared storage. lookOverCert fetches the list
 * into beanList, which the adapter, the tick handlers, countSelectedCount and downLoad all read.
 * Pull-to-refresh and the initial load both call lookOverCert, and each reply resets the
 * select-all box. downLoad fetches each ticked image through Glide, saveImage writes it as a JPEG
 * and galleryAddPic asks the media scanner to index it. A shared counter closes the progress
 * dialog once every image has finished.
 */
package com.bradevik.biz_credential.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.PreviewSaveAdapter;
import com.bradevik.biz_credential.bean.LookOverCertBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.PreviewSinglePhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PreviewAndSaveCertActivity extends BaseActivity {

    @OnClick({R2.id.btn_download})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.btn_download) {
            downLoad();
        }
    }

    @BindView(R2.id.srl_cert_pic)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rcv_cert_pic)
    RecyclerView rcvPic;
    @BindView(R2.id.cb_select_all)
    CheckBox cbAll;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    private PreviewSaveAdapter mAdapter;
    /**
     * Filled from the intent in init and sent as the only real filter in lookOverCert.
     */
    private String certId = "";
    private List<LookOverCertBean> beanList = new ArrayList<>();
    /**
     * Recomputed from zero on every call to countSelectedCount.
     */
    private int checkedCount = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_save_cert;
    }

    private void downLoad() {
        Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
        ProgressDialogUtil.showProgressDialog(this);

        // Each image URL is the server address from preferences with the item's relative certPath
        // appended.
        List<String> checkedPathList = new ArrayList<>();
        for (LookOverCertBean bean : beanList) {
            if (bean.isChecked()) {
                checkedPathList.add(SpValueUtils.getWebServerAddress(this) + bean.getCertPath());
            }
        }

        final int total = checkedPathList.size();
        // A one-element array lets the anonymous Glide callbacks increment a shared count, since
        // captured locals must be effectively final.
        final int[] finished = {0};
        for (String path : checkedPathList) {
            Glide.with(this)
                    .asBitmap()
                    .load(path)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            saveImage(resource);
                            onImageFinished(finished, total);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            onImageFinished(finished, total);
                        }
                    });
        }

        // With nothing ticked no callback ever fires, so the dialog is closed here instead.
        if (total == 0) {
            ProgressDialogUtil.dismiss();
            Toast.makeText(this, "下载完成", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Glide delivers these callbacks on the main thread, so the plain increment is not raced and
     * the toast can be shown directly.
     */
    private void onImageFinished(int[] finished, int total) {
        finished[0]++;
        if (finished[0] == total) {
            ProgressDialogUtil.dismiss();
            Toast.makeText(this, "下载完成", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveImage(Bitmap bitmap) {
        // The suffix is appended to the path text, so the folder is a sibling named like
        // ".../Pictures_cert" rather than a subfolder of Pictures.
        String path = Environment.getExternalStoragePublicDirectory(Environment.
                DIRECTORY_PICTURES) + "_cert";
        // A random UUID keeps each saved file name distinct.
        String fileName = "JPEG_down" + java.util.UUID.randomUUID().toString() + ".jpg";
        File file = new File(path);//自定义的一个存储路径
        // If the folder cannot be created, the image is dropped without any message.
        boolean flag = true;
        if (!file.exists()) {
            flag = file.mkdirs();
        }
        if (flag) {
            File fileImg = new File(file, fileName);//要保存的图片文件
            String fileImgPath = fileImg.getAbsolutePath();//路径
            OutputStream out = null;
            try {
                out = new FileOutputStream(fileImg);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                // Nulling the stream after a successful close keeps the finally block from closing
                // it twice; the finally block acts only when compress or close threw.
                out = null;
                galleryAddPic(fileImgPath);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * 把文件插入到系统图库
     */
    private void galleryAddPic(String fileName) {
        // Broadcasting the file URI asks the media scanner to index the new file so that it
        // appears in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(fileName);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    @Override
    protected void init() {
        initToolbar("查看证件");
        certId = getIntent().getStringExtra("certId");

        mAdapter = new PreviewSaveAdapter(R.layout.item_preview_save_cert, beanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PreviewAndSaveCertActivity.this, PreviewSinglePhotoActivity.class);
                // The preview receives the raw certPath, without the server prefix that downloads
                // use.
                intent.putExtra("path", beanList.get(position).getCertPath());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the item's tick in the data and then recounts the ticked items.
                if (view.getId() == R.id.imv_check) {
                    boolean isChecked = beanList.get(position).isChecked();
                    beanList.get(position).setChecked(!isChecked);
                    countSelectedCount();
                }
            }
        });

        rcvPic.setLayoutManager(new GridLayoutManager(this, 4));
        rcvPic.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lookOverCert();
            }
        });
        lookOverCert();

        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Overwrites each item's tick with the box state, so unticking the box clears all
                // items, including ones ticked individually.
                for (LookOverCertBean bean : beanList) {
                    bean.setChecked(isChecked);
                }
                mAdapter.setNewData(beanList);
                countSelectedCount();
            }
        });
    }

    private void countSelectedCount() {     //统计已选择的个数
        checkedCount = 0;
        for (LookOverCertBean bean : beanList) {
            if (bean.isChecked()) {
                checkedCount++;
            }
        }
        tvCount.setText(String.format(Locale.CHINESE, "已选 %d 张", checkedCount));
    }

    private void lookOverCert() {
        // Only certId is a real filter; the other keys are sent as empty strings.
        Map<String, String> map = new HashMap<>();
        map.put("certId", certId);
        map.put("isPrint", "");
        map.put("licenseplateNo", "");
        map.put("vehicleId", "");

        ApiObserver<List<LookOverCertBean>> observer = new ApiObserver<List<LookOverCertBean>>(this) {
            @Override
            protected void _onNext(List<LookOverCertBean> beans) {
                refreshLayout.finishRefresh();
                beanList.clear();
                beanList.addAll(beans);
                mAdapter.setNewData(beanList);
                // Resetting the select-all box fires its listener only if the box was ticked. In
                // that case the new items are unticked, and countSelectedCount then shows the
                // count for the fresh list.
                cbAll.setChecked(false);
                countSelectedCount();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Stops the refresh spinner on failure too, so pull-to-refresh can be used again.
                refreshLayout.finishRefresh();
            }
        };
        ApiFactory.createService(CertApiService.class, this).searchCertPrint(map).compose(new ApplyUiTransTransformer<>()).subscribe(observer);
    }
}
