/*
 * Runs the screen for resuming work at a site that was put under a stop-work control. On init it
 * reads the station from the intent, sets up a read-only preview grid and an upload grid, and
 * starts a chain: fetchHistory loads the stop record, updateView fills in the details and preview
 * photos, and fetchEventTypes then looks up the event name by id. Picked photos are compressed and
 * uploaded, and the returned paths are kept in upList, which also holds one appendView placeholder
 * tile while there are fewer than 9 photos. Submitting sends the reason and the photo paths as a
 * control of type 2 and, on success, closes the screen with RESULT_OK.
 */
package com.bradevik.biz_station_patrol.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.biz_station_patrol.bean.EventRequest;
import com.bradevik.biz_station_patrol.bean.EventTypeBean;
import com.bradevik.biz_station_patrol.bean.SiteControlBean;
import com.bradevik.biz_station_patrol.bean.SiteControlHistoryBean;
import com.bradevik.biz_station_patrol.net.StationAPiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.bean.UploadPicRespBean;
import com.bradevik.commonlib.component.PicGridAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.GlideEngine;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SoftHideKeyBoardUtil;
import com.bradevik.commonlib.util.UploadPictureHelper;
import com.bradevik.commonlib.view.PreviewImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResumeWorkActivity extends BaseActivity {

    @BindView(R2.id.rcv_preview_attach)
    RecyclerView rcvPreview;
    @BindView(R2.id.rcv_upload_attach)
    RecyclerView rcvAttach;
    @BindView(R2.id.edt_resume_reason)
    EditText edtReason;
    @BindView(R2.id.tv_length)
    TextView tvLength;

    @BindView(R2.id.tv_project_name)
    TextView tvStationName;
    @BindView(R2.id.tv_work_status)
    TextView tvWorkStatus;

    @BindView(R2.id.tv_event_value)
    TextView tvEventValue;
    @BindView(R2.id.tv_date_time_value)
    TextView tvViolateTime;
    @BindView(R2.id.tv_address_value)
    TextView tvAddress;
    @BindView(R2.id.tv_reason_value)
    TextView tvReason;
    @BindView(R2.id.tv_rectify_value)
    TextView tvRectify;
    @BindView(R2.id.tv_describe_value)
    TextView tvDescribe;
    @BindView(R2.id.tv_rectify_limit)
    TextView tvRectifyLimit;
    @BindView(R2.id.tv_rectify_time_value)
    TextView tvRectifyLimitValue;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    /**
     * gridAdapter is built over upList and previewGridAdapter over previewUrlList, so changes to
     * those lists show only after a notify or setNewData call.
     */
    private PicGridAdapter gridAdapter;
    private PicGridAdapter previewGridAdapter;

    private String stationName;
    private String workStatus;
    private String workStatusStr;
    private String stationId;

    /**
     * Holds the stop record from fetchHistory and is null until it arrives; updateView does
     * nothing while it is null.
     */
    private SiteControlHistoryBean historyBean;

    /**
     * Photo paths for the upload grid, shared with gridAdapter. The appendView placeholder is kept
     * as the last entry while fewer than 9 photos are present, so use photoCount rather than size
     * to count photos.
     */
    private List<String> upList = new ArrayList<>();
    /**
     * Paths for the preview grid. updateView replaces this field with the server's list, and the
     * preview click handler reads the field at click time.
     */
    private List<String> previewUrlList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_resume_work;
    }

    /**
     * Bound through R2 while the body compares against R.id, so both must refer to the same submit
     * button id.
     */
    @OnClick({R2.id.btn_submit})
    public void onViewClicked(View view) {

        int id = view.getId();
        if (id == R.id.btn_submit) { //复工
            doResumeSitControl();

        }
    }

    @Override
    protected void init() {
        initToolbar("复工管控");
        SoftHideKeyBoardUtil.assistActivity(this);

        // These extras come from the starting intent. stationId is sent as siteId in both the
        // history query and the submit, so a missing extra sends null.
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
        workStatus = getIntent().getStringExtra("workStatus");
        workStatusStr = getIntent().getStringExtra("workStatusStr");

        tvStationName.setText(stationName);
        tvWorkStatus.setText(workStatusStr);
        // 预览附件
        GridLayoutManager previewLayoutManager =
                new GridLayoutManager(this, 3);
        rcvPreview.setLayoutManager(previewLayoutManager);
        previewGridAdapter = new PicGridAdapter(R.layout.item_pic_grid, previewUrlList);
        previewGridAdapter.setType(0);
        previewGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, PreviewImageActivity.class);
            intent.putExtra("currentIndex", position);
            intent.putStringArrayListExtra("urlList", new ArrayList<>(previewUrlList));
            startActivity(intent);
        });
        rcvPreview.setAdapter(previewGridAdapter);

        // 上传附件
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(this, 3);
        rcvAttach.setLayoutManager(gridLayoutManager);

        // The placeholder goes in before the adapter is built, so the grid first shows only the
        // add tile.
        upList.add("appendView");
        gridAdapter = new PicGridAdapter(R.layout.item_pic_grid, upList);
        gridAdapter.setType(1);
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {

            // 上传图片
            if (TextUtils.equals(upList.get(position), "appendView")) {

                // 选图片
                String fileProviderName = getPackageName() + ".easy.fileprovider";
                // The album limit is 9 minus the photo count, which leaves out the placeholder.
                // With 3 photos and the placeholder, size is 4, so at most 6 more can be picked.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority(fileProviderName)
                        .setCount(9 - photoCount())
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                uploadPic(photos);
                            }
                        });
            } else { //附件预览
                Intent intent = new Intent(this, PreviewImageActivity.class);
                intent.putExtra("currentIndex", position);

                // Leaves out the placeholder, when present, so the preview gets only photo paths
                // and the position still matches the tapped tile.
                ArrayList<String> urlList = new ArrayList<>(upList);
                urlList.remove("appendView");
                intent.putStringArrayListExtra("urlList", urlList);
                startActivity(intent);
            }
        });
        gridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.imv_del) {
                // Removes the entry by adapter position. checkAppend then restores the placeholder
                // when a full grid shrinks: 9 photos with no placeholder, delete one, and the
                // result is 8 photos plus appendView.
                upList.remove(position);
                checkAppend();

                gridAdapter.notifyDataSetChanged();
            }

        });
        rcvAttach.setAdapter(gridAdapter);

        edtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count on each edit, down to 0 when the field is
                // cleared.
                tvLength.setText(String.format(Locale.CHINESE, "%d", s.toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 更新停工管控详情
        fetchHistory();
    }

    /**
     * Loads the latest stop record for this site with controlType 1 and shows a progress dialog.
     * On success it stores the record and calls updateView, which starts fetchEventTypes, so the
     * event name appears only after both requests succeed.
     */
    private void fetchHistory() {
        ApiObserver<SiteControlHistoryBean> apiObserver = new ApiObserver<SiteControlHistoryBean>(
                this) {
            @Override
            protected void _onNext(SiteControlHistoryBean bean) {
                historyBean = bean;
                updateView();
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("controlType", "1");
        params.put("siteId", stationId);
        ProgressDialogUtil.showProgressDialog(this, true);
        ApiFactory.createService(StationAPiService.class, this)
                .getSiteControlHistory(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }

    private void updateView() {
        if (historyBean == null) return;

        tvViolateTime.setText(historyBean.getViolatedAt());
        tvAddress.setText(historyBean.getAddress());
        tvReason.setText(historyBean.getReason());
        // An empty rectifyAt marks on-the-spot rectification and hides both deadline views. Any
        // value marks rectification by deadline, shows both views and puts the rectifyAt text in
        // the value view.
        tvRectify.setText(TextUtils.isEmpty(historyBean.getRectifyAt()) ? "当场整改" : "限期整改");

        // 限期整改
        if (TextUtils.isEmpty(historyBean.getRectifyAt())) {
            tvRectifyLimit.setVisibility(View.GONE);
            tvRectifyLimitValue.setVisibility(View.GONE);
        } else {
            tvRectifyLimit.setVisibility(View.VISIBLE);
            tvRectifyLimitValue.setVisibility(View.VISIBLE);
            tvRectifyLimitValue.setText(historyBean.getRectifyAt());
        }

        tvDescribe.setText(historyBean.getRectifyContent());
        // The field is replaced rather than filled, so the preview click handler copies this
        // server list when a tile is tapped.
        previewUrlList = historyBean.getPathList();
        previewGridAdapter.setNewData(previewUrlList);

        // 更新停工事件类型
        fetchEventTypes(historyBean.getEvaluationEventId());
    }

    /**
     * Checks the pick against the 9-photo limit, compresses each photo and uploads them all in one
     * multipart request. On success it adds the returned paths to upList ahead of the placeholder
     * and refreshes the grid.
     */
    final void uploadPic(List<Photo> list) {

        LoggerUtil.d(TAG, "imgUrl size: " + upList.size() + list.size() + " ,limit: " + 9);
        // The total leaves out the placeholder entry. A pick that would take the list past 9 photos
        // is refused as a whole, and nothing is uploaded.
        if (photoCount() + list.size() > 9) {
            Toast.makeText(this,
                    "超过" + 9 + "张限制", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, RequestBody> params = new HashMap<>();
        for (Photo photo : list) {
            // The compressed copy goes to the cache, not over the picked file.
            String compressPath = UploadPictureHelper.compressImage(photo.path, UploadPictureHelper.uploadCopyPath(this, photo.path), 30);
            File file = new File(compressPath);
            LoggerUtil.d(TAG, "file: " + file.toString());
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse(photo.type), file);
            // Keys include the compressed file's name, so two picks whose copies share a name
            // collapse into one map entry and only the last of them is uploaded.
            params.put("files\";filename=\"" + file.getName(), requestBody);
        }

        ProgressDialogUtil.showProgressDialog(this);

        ApiObserver<List<UploadPicRespBean>> apiObserver = new ApiObserver<List<UploadPicRespBean>>(
                this) {
            @Override
            protected void _onNext(List<UploadPicRespBean> list) {
                StringBuilder imgListBuilder;

                // Every path is inserted at the same index, the slot before the placeholder, so
                // new paths land ahead of it in reverse response order. For example, [a,
                // appendView] with response [p, q] gives [a, q, p, appendView]. Math.max keeps the
                // index at 0 for an empty list.
                int index = upList.size() - 1;
                // 显示在界面上
                for (UploadPicRespBean bean : list) {
                    upList.add(Math.max(index, 0), bean.getAttachmentPath());
                }

                // Re-applies the placeholder rule after the new paths are in: drop it above 9
                // entries, add it back when missing.
                checkAppend();
                imgListBuilder = new StringBuilder();
                for (int i = 0; i < upList.size(); i++) {
                    if (i == 0) {
                        imgListBuilder = new StringBuilder(upList.get(i));
                    } else {
                        imgListBuilder.append(",")
                                .append(upList.get(i));
                    }
                }
                // 刷新界面
                gridAdapter.notifyDataSetChanged();
            }

        };
        ApiFactory.createService(StationAPiService.class, this)
                .multiUpload(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);

    }

    // 获取停工事件类型列表
    private void fetchEventTypes(String evaluationEventId) {
        // Requests the event types with an empty object type list and page 0, size 0, then scans
        // the returned list for the id from the stop record. The first match sets the event text;
        // with no match the field keeps its previous text.
        ApiObserver<ListPageBean<EventTypeBean>> apiObserver =
                new ApiObserver<ListPageBean<EventTypeBean>>(this) {
                    @Override
                    protected void _onNext(ListPageBean<EventTypeBean> bean) {
                        List<EventTypeBean> beanList = bean.getList();
                        for (EventTypeBean eventType : beanList) {
                            if (TextUtils.equals(evaluationEventId, eventType.getId())) { //找到 更新
                                tvEventValue.setText(eventType.getName());
                                break;
                            }
                        }
                    }

                };

        EventRequest request = new EventRequest();
        request.setObjectTypeIdList(new ArrayList<>());

        EventRequest.PagerQueryBean pagerQueryBean = new EventRequest.PagerQueryBean();
        pagerQueryBean.setPage(0);
        pagerQueryBean.setSize(0);
        request.setPagerQuery(pagerQueryBean);

        String json =
                new Gson().toJson(request, EventRequest.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        ApiFactory.createService(StationAPiService.class, this)
                .queryEventType(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }

    /**
     * Keeps the placeholder rule. Above 9 entries the last entry, normally the placeholder, is
     * removed. At 9 or fewer it is appended only if absent, so it is never duplicated.
     */
    private void checkAppend() {
        if (upList.size() > 9) {
            upList.remove(upList.size() - 1);
        } else if (!upList.contains("appendView")) {
            upList.add("appendView");
        }
    }

    /**
     * Counts real photos as the size minus one when the placeholder is present. For example, [a,
     * b, appendView] gives 2, and 9 photos with no placeholder give 9.
     */
    private int photoCount() {
        return upList.contains("appendView") ? upList.size() - 1 : upList.size();
    }

    /**
     * Submits the resume request. The reason is required after trimming, and an empty one shows a
     * toast without sending. The photo list is sent without the placeholder and may be empty.
     */
    private void doResumeSitControl() {

        SiteControlBean controlBean = new SiteControlBean();
        controlBean.setControlType(2); // 复工
        // Copies upList so that removing the placeholder here leaves the grid unchanged.
        List<String> pathList = new ArrayList<>(upList);
        pathList.remove("appendView");
        controlBean.setPathList(pathList);
        String reason = edtReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(this, "请填写复工理由", Toast.LENGTH_SHORT).show();
            return;
        }
        controlBean.setReason(reason);

        controlBean.setSiteId(stationId);

        String json =
                new Gson().toJson(controlBean, SiteControlBean.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        LoggerUtil.d(TAG, "body json: " + json);

        ApiObserver<SiteControlBean> apiObserver = new ApiObserver<SiteControlBean>(
                this) {
            @Override
            protected void _onNext(SiteControlBean bean) {
                Toast.makeText(ResumeWorkActivity.this, "已复工", Toast.LENGTH_SHORT).show();

                // Reports success to the caller through RESULT_OK before the screen closes.
                setResult(RESULT_OK);
                finish();
            }

        };
        ProgressDialogUtil.showProgressDialog(this, true);
        ApiFactory.createService(StationAPiService.class, this)
                .postSiteControl(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard each time the screen stops, using the reason field's window.
        hideSoftKeyboard(edtReason);
    }

    private void hideSoftKeyboard(EditText editText) {
        // Returns early on a null field, since there is no window token to pass.
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
