/*
 * Collects a driver's registration data and submits it as JSON. init reads the driver info, an
 * optional existing detail record and face ids from the intent, then requests the attachment
 * types. When the types arrive, initAttachBeans builds one row per type in beanList, which the
 * adapter shows, and fills rows from existing attachments when there are any. Tapping a row's add
 * button records attachPosition and opens an album capped to that row's free slots; uploadPic then
 * renames and uploads the picks and appends the server paths to that row. The face image opens
 * SelectFaceActivity, whose result replaces faceIds, and submit builds a DriverSaveBean from the
 * inputs, faceIds and beanList and posts it.
 */
package com.bradevik.biz_driver.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.R2;
import com.bradevik.biz_driver.adapter.RegisterAttachAdapter;
import com.bradevik.biz_driver.bean.DriverAttachTypeBean;
import com.bradevik.biz_driver.bean.DriverDetailBean;
import com.bradevik.biz_driver.bean.DriverInfoBean;
import com.bradevik.biz_driver.bean.DriverSaveBean;
import com.bradevik.biz_driver.bean.RegisterAttachViewBean;
import com.bradevik.commonlib.bean.UploadPicRespBean;
import com.bradevik.biz_driver.net.IDriverService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.FileUtils;
import com.bradevik.commonlib.util.GlideEngine;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.util.UploadPictureHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterDriverActivity extends BaseActivity {

    @BindView(R2.id.rcv_attachment)
    RecyclerView rcvAttach;
    @BindView(R2.id.tv_identity_no_value)
    TextView tvIdentityNo;
    @BindView(R2.id.tv_company_value)
    TextView tvCompany;
    @BindView(R2.id.tv_photo_count)
    TextView tvCount;
    @BindView(R2.id.imv_driver)
    ImageView imvDriver;
    @BindView(R2.id.edt_name)
    EditText edtName;
    @BindView(R2.id.edt_phone)
    EditText edtPhone;

    /**
     * Rows shown by mAdapter. The same list object is passed to the adapter's constructor and to
     * setNewData, so changes here followed by a notify appear on screen. submit turns every row
     * into one attachment entry.
     */
    private List<RegisterAttachViewBean> beanList = new ArrayList<>();
    /**
     * Face ids sent on save. They start empty and are replaced from the intent in init and from
     * SelectFaceActivity's result, either of which may give null; the count display shows null as
     * 0.
     */
    private List<String> faceIds = new ArrayList<>();
    private List<DriverAttachTypeBean> typeList = new ArrayList<>();
    private DriverInfoBean driverInfoBean;
    private DriverDetailBean detailBean;
    private RegisterAttachAdapter mAdapter;
    /**
     * Index of the row whose add button was tapped last. pickPhoto and the upload response both
     * read it.
     */
    private int attachPosition = 0;
    /**
     * Used when createdAt or editedAt is set to the current time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register_driver;
    }

    @OnClick({R2.id.btn_submit, R2.id.imv_driver})
    public void onViewClicked(View view) {
        // Both bound ids reach this one handler, so the view id picks the action.
        if (view.getId() == R.id.btn_submit) {
            submitDriver();
        } else if (view.getId() == R.id.imv_driver) {
            Intent intent = new Intent(this, SelectFaceActivity.class);
            intent.putExtra("identityNo", driverInfoBean.getIdentityNo());
            // Sends a copy of the list, or an empty list when faceIds is null. Request code 100 is
            // matched again in onActivityResult.
            intent.putStringArrayListExtra("faceIds",faceIds != null ? new ArrayList<>(faceIds) : new ArrayList<>());
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void init() {
        initToolbar("注册驾驶员");
        // driverInfoBean is used without a null check here and in later methods, so the caller
        // must supply it. driverDetail is optional, and when present it makes the save an edit of
        // an existing record.
        driverInfoBean = getIntent().getParcelableExtra("driverInfoBean");
        detailBean = getIntent().getParcelableExtra("driverDetail");
        // When the types arrive, the observer refills typeList and calls initAttachBeans, which
        // fills the text fields again and rebuilds the rows.
        queryAttachType();
        faceIds = getIntent().getStringArrayListExtra("faceIds");
        tvCompany.setText(driverInfoBean.getCompanyName());
        tvIdentityNo.setText(driverInfoBean.getIdentityNo());
        tvCount.setText(String.format(Locale.CHINESE, "%d", faceIds != null ? faceIds.size() : 0));

        // The stored picture path is appended to the server address. Glide shows the placeholder
        // while loading and on error.
        String fullUri = SpValueUtils.getWebServerAddress(this) + driverInfoBean.getPicturePath();
        LoggerUtil.e(TAG, "fullUri: " + fullUri);
        Glide.with(this)
                .load(fullUri)
                .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder)).into(imvDriver);

        mAdapter = new RegisterAttachAdapter(R.layout.item_register_attach, beanList, true);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add button of a row reacts. The position is stored first because the
                // album callback and the upload response run later and read attachPosition.
                if (view.getId() == R.id.imv_add) {
                    attachPosition = position;
                    pickPhoto(beanList.get(position).getLimit());
                }
            }
        });
        rcvAttach.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rcvAttach.setAdapter(mAdapter);
    }

    /**
     * 查询驾驶员附件类型
     */
    private void queryAttachType() {
        Map<String, String> params = new HashMap<>();
        // The same group id is written as typeGroupId on every attachment at save time.
        params.put("groupId", "DriverAttachType");
        ApiObserver<List<DriverAttachTypeBean>> observer = new ApiObserver<List<DriverAttachTypeBean>>(this) {
            @Override
            protected void _onNext(List<DriverAttachTypeBean> attachTypes) {
                // Clearing before addAll makes a repeated response replace the types instead of
                // appending to them.
                typeList.clear();
                typeList.addAll(attachTypes);
                initAttachBeans();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(RegisterDriverActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        ApiFactory.createService(IDriverService.class, this)
                .getDriverAttachType(params)
                .compose(new ApplyUiTransTransformer<List<DriverAttachTypeBean>>())
                .subscribe(observer);
    }

    /**
     * 保存驾驶员数据
     */
    private void submitDriver() {
        ApiObserver<DriverSaveBean> saveInfoObserver = new ApiObserver<DriverSaveBean>(this) {
            @Override
            protected void _onNext(DriverSaveBean saveBean) {
                Toast.makeText(RegisterDriverActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the calling screen that the save succeeded before this screen
                // closes.
                setResult(RESULT_OK, new Intent(RegisterDriverActivity.this, FaceLibActivity.class));
                finish();
            }
        };
        DriverSaveBean saveBean = generateDriverSaveBean();
        // The whole bean, including the attachment list and faceIds, goes out as one JSON request
        // body.
        String json = new Gson().toJson(saveBean, DriverSaveBean.class);

        LoggerUtil.d(TAG, "jsonStr: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(IDriverService.class, this)
                .saveDriverInfo(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(saveInfoObserver);
    }

    /**
     * 创建驾驶员信息保存Bean
     */
    private DriverSaveBean generateDriverSaveBean() {
        DriverSaveBean saveBean = new DriverSaveBean();
        // Without detailBean the record is new: created time and user are now and the current
        // user, the edit fields are empty and id is "". With detailBean the original id and
        // creation data are kept, and edited time and user are set to now.
        saveBean.setAuditAt("");
        saveBean.setAuditUserId("");
        saveBean.setCreatedAt(detailBean != null ? detailBean.getCreatedAt() : sdf.format(System.currentTimeMillis()));
        saveBean.setCreatedUserId(detailBean != null ? detailBean.getCreatedUserId() : SpValueUtils.getUserId(this));
        saveBean.setEditedAt(detailBean != null ? sdf.format(System.currentTimeMillis()) : "");
        saveBean.setEditedUserId(detailBean != null ? SpValueUtils.getUserId(this) : "");
        saveBean.setId(detailBean != null ? detailBean.getId() : "");
        saveBean.setCompanyId(driverInfoBean.getCompanyId());
        saveBean.setIdentityNo(driverInfoBean.getIdentityNo());
        saveBean.setName(edtName.getText().toString().trim());
        saveBean.setPhoneNo(edtPhone.getText().toString().trim());
        // Every save sends status 2 and valid 0.
        saveBean.setStatus(2);
        saveBean.setValid(0);
        saveBean.setFaceIds(faceIds);
        List<DriverSaveBean.AttachmentBean> attachBeans = new ArrayList<>();
        // Rows without images still produce an entry; their path and name are both "".
        for (RegisterAttachViewBean viewBean : beanList) {
            DriverSaveBean.AttachmentBean attachmentBean = new DriverSaveBean.AttachmentBean();
            // Paths are joined with commas, e.g. ["a/1.jpg", "a/2.jpg"] gives "a/1.jpg,a/2.jpg".
            attachmentBean.setAttachmentPath(getPathsStr(viewBean.getImgUrlList()));
            attachmentBean.setId("");
            attachmentBean.setName(getImgNames(viewBean.getImgUrlList()));
            attachmentBean.setObjectId("");
            attachmentBean.setTypeCode(viewBean.getType() + "");
            attachmentBean.setTypeGroupId("DriverAttachType");
            attachBeans.add(attachmentBean);
        }
        saveBean.setAttachment(attachBeans);
        return saveBean;
    }

    /**
     * Takes each URL from its last File.separator onward and joins the pieces with commas. A null
     * list gives "".
     */
    private String getImgNames(List<String> urlList) {
        StringBuilder sb = new StringBuilder();
        if (urlList == null) {
            return "";
        }
        for (int i = 0; i < urlList.size(); i++) {
            String url = urlList.get(i);
            String fileName = url.substring(url.lastIndexOf(File.separator));
            // The first item starts the builder and each later item is prefixed with a comma, so
            // the result has no leading or trailing comma.
            if (i == 0) {
                sb = new StringBuilder(fileName);
            } else {
                sb.append(",");
                sb.append(fileName);
            }
        }
        return sb.toString();
    }

    /**
     * Joins the URLs unchanged with commas in the same way as getImgNames. A null or empty list
     * gives "".
     */
    private String getPathsStr(List<String> urlList) {
        StringBuilder sb = new StringBuilder();
        if (urlList == null) {
            return "";
        }
        for (int i = 0; i < urlList.size(); i++) {
            String url = urlList.get(i);
            if (i == 0) {
                sb = new StringBuilder(url);
            } else {
                sb.append(",");
                sb.append(url);
            }
        }
        return sb.toString();
    }


    /**
     * 打开相册选取图片
     */
    private void pickPhoto(int limit) {
        // Free slots are the limit minus the images already in the row, e.g. limit 3 with 1 image
        // gives 2. A full row returns without opening the album.
        List<String> existing = beanList.get(attachPosition).getImgUrlList();
        int remaining = limit - (existing != null ? existing.size() : 0);
        if (remaining <= 0) {
            return;
        }
        //获取清单文件中配置的authorities
        String fileProviderAuthority = getPackageName() + ".easy.fileprovider";
        LoggerUtil.d(TAG, "fileProviderAuthority: " + fileProviderAuthority);

        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority(fileProviderAuthority)
                .setCount(remaining)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        uploadPic(photos);
                    }
                });
    }

    /**
     * 初始化必要的编辑控件
     */
    private void initAttachBeans() {
        //司机数据回显
        tvCompany.setText(driverInfoBean.getCompanyName());
        // Name and phone are filled only here, so they appear once the attachment types have
        // loaded.
        tvIdentityNo.setText(driverInfoBean.getIdentityNo());
        tvCount.setText(String.format(Locale.CHINESE, "%d", faceIds != null ? faceIds.size() : 0));
        edtName.setText(driverInfoBean.getName());
        edtPhone.setText(driverInfoBean.getPhoneNo());
        String fullUri = SpValueUtils.getWebServerAddress(this) + driverInfoBean.getPicturePath();
        LoggerUtil.e(TAG, "fullUri: " + fullUri);
        Glide.with(this)
                .load(fullUri)
                .apply(new RequestOptions().placeholder(R.drawable.icon_img_holder).error(R.drawable.icon_img_holder)).into(imvDriver);
        // The rows are rebuilt from scratch on each call.
        beanList.clear();
        if (detailBean != null && detailBean.getAttachment() != null && !detailBean.getAttachment().isEmpty()) {
            List<DriverDetailBean.AttachmentBean> attachBeans = detailBean.getAttachment();
            // Each type is paired with each existing attachment. For types A and B with one
            // attachment of type B, pairing A with it adds an empty A row, and pairing B with it
            // adds a filled B row.
            for (DriverAttachTypeBean attachTypeBean : typeList) {
                for (DriverDetailBean.AttachmentBean attachmentBean : attachBeans) {
                    RegisterAttachViewBean viewBean = new RegisterAttachViewBean();
                    if (TextUtils.equals(attachTypeBean.getCode(), attachmentBean.getTypeCode())) {
                        viewBean.setTitle(attachmentBean.getTypeCodeName());
                        viewBean.setLimit(3);
                        viewBean.setType(attachmentBean.getTypeCode());
                        viewBean.setImgUrlList(getImgUrlList(attachmentBean.getAttachmentPath()));
                        //去重处理
                        if (beanList.contains(viewBean)) {
                            Iterator<RegisterAttachViewBean> iterator = beanList.iterator();
                            while (iterator.hasNext()) {
                                RegisterAttachViewBean bean = iterator.next();
                                if (TextUtils.equals(bean.getType(), viewBean.getType())) {
                                    iterator.remove();
                                }
                            }
                        }
                        beanList.add(viewBean);
                        continue;
                    }
                    // A pair whose codes differ adds an empty row for the type, unless contains
                    // reports an equal row already present.
                    viewBean.setTitle(attachTypeBean.getName());
                    viewBean.setLimit(3);
                    viewBean.setType(attachTypeBean.getCode());
                    if (!beanList.contains(viewBean)) {
                        beanList.add(viewBean);
                    }
                }
            }
        } else {
            // With no existing attachments, one empty row is added per type, in the order of the
            // types.
            for (DriverAttachTypeBean attachTypeBean : typeList) {
                RegisterAttachViewBean viewBean = new RegisterAttachViewBean();
                viewBean.setTitle(attachTypeBean.getName());
                viewBean.setLimit(3);
                viewBean.setType(attachTypeBean.getCode());
                beanList.add(viewBean);
            }
        }
        mAdapter.setNewData(beanList);
    }

    /**
     * Splits the stored comma-joined paths, e.g. "a,b" gives [a, b]. Splitting "" yields [""], so
     * an empty string is replaced by an empty list.
     */
    private List<String> getImgUrlList(String paths) {
        List<String> imgUrlList = new ArrayList<>(Arrays.asList(paths.split(",")));
        if (TextUtils.isEmpty(paths)) {
            imgUrlList = new ArrayList<>();
        }
        return imgUrlList;
    }

    /**
     * 多文件上传
     */
    private void uploadPic(List<Photo> photos) {
        // Filled only in the response callback, with the server's paths.
        List<String> imgUrlList = new ArrayList<>();
        Map<String, RequestBody> fileMap = new HashMap<>();
        for (Photo photo : photos) {
            //上传图片前进行压缩
            String compressImgFile = UploadPictureHelper.compressImage(photo.path, UploadPictureHelper.uploadCopyPath(this, photo.path), 30);
            File file = new File(compressImgFile);
            // The new name is the absolute value of a random int, then "_", then the current
            // milliseconds; e.g. num -42 gives "42_" followed by the milliseconds.
            int num = new Random().nextInt();
            String result = (num > 0 ? num : -num) + "_" + System.currentTimeMillis();

            // The suffix runs from the last '.' in the compressed path, e.g. /p/a.jpg gives
            // ".jpg".
            String newFilePath = file.getParent() + File.separator + result + compressImgFile.substring(compressImgFile.lastIndexOf("."));

            File newFile = new File(newFilePath);
            // A failed copy shows a toast and returns, so no photo from this pick is uploaded,
            // including those already copied.
            if (!FileUtils.copyFile(file, newFile)) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            newFile.renameTo(newFile);
            LoggerUtil.d(TAG, "file: " + file.toString() + " ,fileName: " + file.getName() + " ,newFile: " + newFile.getName());
            // Each part uses the media type reported for the picked photo.
            RequestBody requestBody = RequestBody.create(MediaType.parse(photo.type), newFile);
            // The key closes the quoted part name "files" and adds a filename attribute set to the
            // new file name.
            fileMap.put("files\";filename=\"" + newFile.getName(), requestBody);
        }
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(IDriverService.class, this)
                .multiUpload(fileMap).compose(new ApplyUiTransTransformer<List<UploadPicRespBean>>())
                .subscribe(new ApiObserver<List<UploadPicRespBean>>(this) {
                    @Override
                    protected void _onNext(List<UploadPicRespBean> uploadPicRespBeans) {
                        // Server paths are appended in the order of the response.
                        for (UploadPicRespBean bean : uploadPicRespBeans) {
                            imgUrlList.add(bean.getAttachmentPath());
                        }
                        // attachPosition is read when the response arrives, not when the upload
                        // starts.
                        List<String> urlList = beanList.get(attachPosition).getImgUrlList();
                        if (urlList == null) {
                            urlList = new ArrayList<>();
                        }
                        urlList.addAll(imgUrlList);
                        beanList.get(attachPosition).setImgUrlList(urlList);
                        // Only the changed row is redrawn.
                        mAdapter.notifyItemChanged(attachPosition);
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the request started from the face image is handled. A
        // cancelled result keeps the previous ids and count.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                // The returned list replaces faceIds and may be null, in which case the count
                // shows 0.
                faceIds = data.getStringArrayListExtra("faceIds");
                tvCount.setText(String.format(Locale.CHINESE, "%d", faceIds != null ? faceIds.size() : 0));
            }
        }
    }


}
