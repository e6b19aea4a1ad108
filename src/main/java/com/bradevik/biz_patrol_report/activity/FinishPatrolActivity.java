/*
 * Lets the user close out a patrol report with a comment and up to eight uploaded pictures,
 * choosing between two submission paths. init reads the launch extras, which decide whether the
 * handling-mode and deadline rows show and which path the commit button takes. Pictures picked
 * through EasyPhotos are compressed and uploaded, and their returned paths join upList, which also
 * holds an "appendView" placeholder for the add cell. On commit, either a TransferBean is posted
 * as JSON, or the report detail is fetched first and rebuilt into a PatrolBean with a flow record.
 * Both paths set RESULT_OK and close the screen on success.
 */
package com.bradevik.biz_patrol_report.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.biz_patrol_report.R2;
import com.bradevik.biz_patrol_report.bean.InspectionDetailBean;
import com.bradevik.biz_patrol_report.bean.PatrolBean;
import com.bradevik.biz_patrol_report.bean.ReportFlowBean;
import com.bradevik.biz_patrol_report.bean.TransferBean;
import com.bradevik.biz_patrol_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.bean.SelectCommonBean;
import com.bradevik.commonlib.bean.UploadPicRespBean;
import com.bradevik.commonlib.component.PicGridAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.CommonApiService;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.GlideEngine;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.util.UploadPictureHelper;
import com.bradevik.commonlib.view.PreviewImageActivity;
import com.bradevik.commonlib.view.SelectBottomDialog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FinishPatrolActivity extends BaseActivity {

    @BindView(R2.id.rcv_attach)
    RecyclerView rcvAttach;
    @BindView(R2.id.cons_handle_mode)
    ConstraintLayout consHandle;
    @BindView(R2.id.tv_handle_mode_value)
    TextView tvHandleMode;
    @BindView(R2.id.edt_remark)
    EditText edtComment;
    @BindView(R2.id.tv_handle_time_value)
    TextView tvHandleTime;
    @BindView(R2.id.cons_handle_time)
    ConstraintLayout consHandleTime;
    @BindView(R2.id.btn_commit)
    TextView btnCommit;

    private SelectBottomDialog dialog;
    /**
     * Upper bound on upList's size, counting the "appendView" placeholder, so eight pictures plus
     * the placeholder is the point where checkAppend drops the add cell.
     */
    private int limit = 8;
    private PicGridAdapter gridAdapter;

    /**
     * Holds the uploaded attachment paths in display order, plus at most one "appendView" entry
     * that the grid shows as the add button; the adapter shares this list, so every change must be
     * followed by notifyDataSetChanged.
     */
    private List<String> upList = new ArrayList<>();
    private String reportId = "";
    /**
     * Overwritten in init from the "receiveType" extra, which can make it null; with null, neither
     * commit branch in onViewClicked matches.
     */
    private String receiveType = "0";
    /**
     * Empty or null means this screen must ask for a handling mode; with receiveType "1" that
     * shows the mode row and routes commit through fetchDetailInfo.
     */
    private String handleMode;
    /**
     * Stays null until the dialog returns a choice; submitFinish refuses to submit without it, and
     * its code "1" (deadline rectification) switches the deadline row, button text and submitted
     * status.
     */
    private SelectCommonBean currentHandleItem;
    /**
     * Rebuilt on every open of the mode dialog, so the three fixed options are always fresh.
     */
    private List<SelectCommonBean> handleModeList = new ArrayList<>();
    //判断从哪个页面跳转过来
    private boolean isFromDetail = false;
    //处理时间
    private Date currentDeadlineDate;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_finish_patrol;
    }

    @OnClick({R2.id.btn_commit, R2.id.cons_handle_mode, R2.id.cons_handle_time})
    public void onViewClicked(View view) {
        // Commit takes one of two paths. With receiveType "0", or "1" with handleMode "1", the
        // comment and attachments go straight out as a transfer. With "1" and an empty handleMode,
        // the report is fetched and resubmitted in full. Any other combination does nothing.
        if (view.getId() == R.id.btn_commit) {

            if (TextUtils.equals(receiveType, "0") || (TextUtils.equals(receiveType, "1") && TextUtils.equals(handleMode, "1"))) {
                // Copies the list so removing the placeholder does not disturb the grid's backing
                // list.
                List<String> newList = new ArrayList<>(upList);
                newList.remove("appendView");
                commitTransfer(edtComment.getText().toString(), newList);
                LoggerUtil.d(TAG, "单独办结");
            } else if (TextUtils.equals(receiveType, "1") && TextUtils.isEmpty(handleMode)) {
                LoggerUtil.d(TAG, "直接办结");
                fetchDetailInfo();
            }

        } else if (view.getId() == R.id.cons_handle_mode) {

            // Codes are sent as the handle mode; only code "1" carries a deadline.
            handleModeList = new ArrayList<SelectCommonBean>() {{
                add(new SelectCommonBean("0", "当场整改"));
                add(new SelectCommonBean("1", "限期整改"));
                add(new SelectCommonBean("2", "教育劝导"));
            }};

            dialog = SelectBottomDialog.newInstance(false, "处理方式", currentHandleItem
                    , handleModeList, null);
            dialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
                @Override
                public void onItemSelected(SelectCommonBean bean) {
                    // A null choice leaves the previous selection and UI unchanged.
                    if (bean == null) {
                        return;
                    }
                    currentHandleItem = bean;
                    if (TextUtils.equals(currentHandleItem.getCode(), "1")) {
                        btnCommit.setText("提交");
                    } else {
                        btnCommit.setText("确认办结");
                    }
                    tvHandleMode.setText(currentHandleItem.getName());

                    consHandleTime.setVisibility(TextUtils.equals(currentHandleItem.getCode(), "1") ?
                            View.VISIBLE : View.GONE);

                    if (TextUtils.equals(currentHandleItem.getCode(), "1")) {
                        // Formats only today's date, then appends " 23:59" and reparses it with
                        // the minute format, giving a default deadline of the end of today.
                        String currentDate = DateTimeUtil.sdfYmd.format(new Date());
                        try {
                            currentDeadlineDate = DateTimeUtil.sdfYmdHm.parse(currentDate + " 23:59");
                            tvHandleTime.setText(DateTimeUtil.sdfYmdHm.format(currentDeadlineDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "SelectBottomDialog");
        } else if (view.getId() == R.id.cons_handle_time) {
            pickTime(tvHandleTime);
        }


    }

    /**
     * Opens a dialog picker that shows all six date and time fields, preset to
     * currentDeadlineDate. The pick is stored back into currentDeadlineDate and shown in tv at
     * minute precision.
     */
    private void pickTime(TextView tv) {
        String originText = tv.getText().toString().trim();
        boolean[] type = new boolean[]{true, true, true, true, true, true};
        Calendar calendar = Calendar.getInstance();
        Date originDate = new Date();
        if (!TextUtils.isEmpty(originText)) {
            try {
                originDate = DateTimeUtil.sdfYmdHms.parse(originText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        calendar.setTime(currentDeadlineDate);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, (date, v) -> {
            //选中事件回调
            currentDeadlineDate = date;
            tv.setText(DateTimeUtil.sdfYmdHm.format(date));
        });
        timePickerBuilder.setDate(calendar)
                .setType(type)
                .isDialog(true).build().show();
    }

    /**
     * Fetches the full report so submitFinish can copy its fields into the update. With an empty
     * or null reportId no request is made, and the click has no visible effect.
     */
    private void fetchDetailInfo() {
        ApiObserver<InspectionDetailBean> observer = new ApiObserver<InspectionDetailBean>(this) {
            @Override
            protected void _onNext(InspectionDetailBean detailBean) {
                submitFinish(detailBean);

            }
        };
        if (!TextUtils.isEmpty(reportId)) {
            ApiFactory.createService(ReportApiService.class, FinishPatrolActivity.this)
                    .queryInspectDetail(reportId)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * Builds the update from the fetched detail. The chosen mode sets the report and flow status
     * to "2" when it is code "1" and to "3" otherwise. The signed-in user is recorded as receiver,
     * handler and creator. The posted report's flow record carries the comment and the attachments
     * joined with ";".
     */
    private void submitFinish(InspectionDetailBean detailBean) {
        // Checked only after the detail request returns, so a missing choice still costs one fetch
        // before the toast.
        if (currentHandleItem == null) {
            Toast.makeText(this, "请选择处理方式", Toast.LENGTH_SHORT).show();
            return;
        }
        PatrolBean patrolBean = new PatrolBean();
        patrolBean.setHandleMode(currentHandleItem.getCode());
        patrolBean.setId(detailBean.getId());
        if (TextUtils.equals(currentHandleItem.getCode(), "1")) {
            patrolBean.setStatus("2");
        } else {
            patrolBean.setStatus("3");
        }
        patrolBean.setAddress(detailBean.getAddress());
        patrolBean.setAreaCode(detailBean.getAreaCode());
        patrolBean.setAttachment(detailBean.getAttachment());
        // The creation time is stamped with the current moment rather than copied from the detail.
        patrolBean.setCreatedAt(DateTimeUtil.sdfYmdHms.format(new Date()));
        patrolBean.setEditedAt(detailBean.getEditedAt());
        patrolBean.setEditedUserId(detailBean.getEditedUserId());
        patrolBean.setInsObject(detailBean.getInsObject());
        patrolBean.setInsObjectName(detailBean.getInsObjectName());
        //处理期限
        if ((TextUtils.equals(receiveType, "1") && TextUtils.isEmpty(handleMode)
        ) && TextUtils.equals(currentHandleItem.getCode(), "1")) {
            String handleDeadline = "";
            if (currentDeadlineDate != null) {
                handleDeadline = DateTimeUtil.sdfYmdHms.format(currentDeadlineDate);
            }
            // Empty here only when no deadline date exists; the submit is then abandoned with a
            // prompt.
            if (TextUtils.isEmpty(handleDeadline)) {
                Toast.makeText(this, "请选择整改截止时间", Toast.LENGTH_SHORT).show();
                return;
            }
            patrolBean.setDeadline(handleDeadline);
        } else {
            // For modes other than "1", the report keeps whatever deadline it already had.
            patrolBean.setDeadline(detailBean.getDeadline());
        }

        patrolBean.setInsTime(detailBean.getInsTime());
        patrolBean.setPointLocation(detailBean.getPointLocation());
        patrolBean.setReceiverType(detailBean.getReceiverType());
        patrolBean.setDetailedAddress(detailBean.getDetailedAddress());
        patrolBean.setEventDegree(detailBean.getEventDegree());
        patrolBean.setValid(detailBean.getValid());
        patrolBean.setObjectType(detailBean.getObjectType());
        patrolBean.setEventType(detailBean.getEventType());

        ReportFlowBean bean = new ReportFlowBean();
        if (TextUtils.equals(currentHandleItem.getCode(), "1")) {
            bean.setStatus("2");
            bean.setInsReportStatus("2");
        } else {
            bean.setStatus("3");
            bean.setInsReportStatus("3");
        }
        bean.setComment(edtComment.getText().toString());
        bean.setReceiverId(SpValueUtils.getUserId(this));
        bean.setReceiverName(SpValueUtils.getUserName(this));
        bean.setReceiverType("0");
        bean.setHandlerId(SpValueUtils.getUserId(this));
        bean.setHandlerName(SpValueUtils.getUserName(this));
        bean.setCreatedAt(DateTimeUtil.sdfYmdHms.format(new Date()));
        bean.setCreatedUserId(SpValueUtils.getUserId(this));
        bean.setComment(edtComment.getText().toString());
        // The placeholder is removed so generateUrls never joins "appendView" into the attachment
        // string.
        List<String> newList = new ArrayList<>(upList);
        newList.remove("appendView");

        bean.setAttachment(generateUrls(newList));
        patrolBean.setReportFlowBean(bean);

        ApiObserver<PatrolBean> observer = new ApiObserver<PatrolBean>(this) {
            @Override
            protected void _onNext(PatrolBean bean) {
                if (TextUtils.equals(currentHandleItem.getCode(), "1")) {
                    Toast.makeText(FinishPatrolActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FinishPatrolActivity.this, "办结成功", Toast.LENGTH_SHORT).show();
                }
                // Which activity class goes into the result intent depends on the "isFromDetail"
                // extra; only the result code is set explicitly.
                Intent intent = isFromDetail ? new Intent(FinishPatrolActivity.this, PatrolDetailActivity.class)
                        : new Intent(FinishPatrolActivity.this, PatrolListActivity.class);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        };
        ProgressDialogUtil.showProgressDialog(this, true);
        ApiFactory.createService(ReportApiService.class, FinishPatrolActivity.this)
                .patrolSubmit(patrolBean)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Reads the launch extras before any UI setup, because the mode row visibility and the grid
     * both depend on them. checkAppend runs before the adapter is built so the grid starts with
     * only the add cell.
     */
    @Override
    protected void init() {
        initToolbar("办理意见");
        isFromDetail = getIntent().getBooleanExtra("isFromDetail", false);
        handleMode = getIntent().getStringExtra("handleMode");
        reportId = getIntent().getStringExtra("reportId");
        receiveType = getIntent().getStringExtra("receiveType");

        consHandle.setVisibility(TextUtils.equals(receiveType, "1") && TextUtils.isEmpty(handleMode) ?
                View.VISIBLE : View.GONE);

        // Four columns, so the eight pictures plus the add cell fill at most three rows.
        rcvAttach.setLayoutManager(new GridLayoutManager(this, 4));
        checkAppend();
        gridAdapter = new PicGridAdapter(com.bradevik.commonlib.R.layout.item_pic_grid, upList);
        gridAdapter.setType(1);
        rcvAttach.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the add cell opens the album. Its count is the remaining room: with three
            // pictures, upList has four entries and 8 + 1 - 4 = 5 more may be picked.
            if (TextUtils.equals(upList.get(position), "appendView")) {
                String authorities = getPackageName() + ".easy.fileprovider";
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，图片加载引擎
                        .setFileProviderAuthority(authorities)
                        .setCount(limit + 1 - upList.size())
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                uploadPic(photos);
                            }
                        });
            } else {
                Intent intent = new Intent(this, PreviewImageActivity.class);
                intent.putExtra("currentIndex", position);
                // The preview gets the list without the placeholder; because the add cell is
                // always last, position still matches the index in that list.
                ArrayList<String> urlList = new ArrayList<>(upList);
                urlList.remove("appendView");
                intent.putStringArrayListExtra("urlList", urlList);
                startActivity(intent);
            }
        });

        gridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == com.bradevik.commonlib.R.id.imv_del) {
                // Removing a picture always frees room, so checkAppend restores the add cell if it
                // had been dropped at the limit.
                upList.remove(position);
                checkAppend();
                gridAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Keeps the placeholder rule. Above limit, the last entry is dropped; uploads are inserted
     * before the placeholder, so that entry is the add cell (eight pictures plus it is nine, which
     * exceeds eight). Otherwise the add cell is appended when absent, and calling this twice adds
     * it only once.
     */
    private void checkAppend() {
        if (upList.size() > limit) {
            upList.remove(upList.size() - 1);
        } else if (!upList.contains("appendView")) {
            upList.add("appendView");
        }
    }

    /**
     * Serialises the transfer with Gson and sends it as a raw JSON request body. On success it
     * reports completion and finishes directly, whereas submitFinish goes through onBackPressed.
     */
    private void commitTransfer(String comment, List<String> urls) {
        ApiObserver<TransferBean> observer = new ApiObserver<TransferBean>(this) {
            @Override
            protected void _onNext(TransferBean bean) {
                Toast.makeText(FinishPatrolActivity.this, "办结成功", Toast.LENGTH_SHORT).show();
                Intent intent = isFromDetail ? new Intent(FinishPatrolActivity.this, PatrolDetailActivity.class)
                        : new Intent(FinishPatrolActivity.this, PatrolListActivity.class);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        TransferBean bean = generateTransferBean(comment, urls);
        Gson gSon = new Gson();
        String jsonStr = gSon.toJson(bean, TransferBean.class);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        LoggerUtil.d(TAG, "jsonStr：" + jsonStr);
        ApiFactory.createService(ReportApiService.class, this)
                .commitTransfer(reqBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    //生成转办实体
    private TransferBean generateTransferBean(String comment, List<String> urls) {
        TransferBean bean = new TransferBean();
        bean.setHandlerId(SpValueUtils.getUserId(this));
        bean.setReceiverId(SpValueUtils.getUserId(this));
        bean.setReceiverType("0");
        bean.setStatus("3");
        bean.setInsReportStatus("3");
        bean.setCreatedAt(DateTimeUtil.sdfYmdHms.format(new Date()));
        bean.setComment(comment);
        bean.setAttachment(generateUrls(urls));
        bean.setCreatedUserId(SpValueUtils.getUserId(this));
        bean.setInsReportId(reportId);

        return bean;
    }

    /**
     * Joins paths with ";" and no trailing separator: ["a", "b"] gives "a;b", and an empty list
     * gives "".
     */
    private String generateUrls(List<String> picList) {
        StringBuilder url = new StringBuilder();
        for (int i = 0; i < picList.size(); i++) {
            String imgUrl = picList.get(i);
            if (i == 0) {
                url = new StringBuilder(imgUrl);
            } else {
                url.append(";").append(imgUrl);
            }
        }
        return url.toString();
    }

    /**
     * Adds new pictures from the album. The guard subtracts one for the placeholder, so four
     * pictures held (five entries) plus five new gives 5 + 5 - 1 = 9 > 8 and is rejected before
     * any upload.
     */
    final void uploadPic(List<Photo> selectResult) {
        LoggerUtil.d(TAG, "imgUrl size: " + upList.size() + selectResult.size() + " ,limit: " + limit);
        if (upList.size() + selectResult.size() - 1 > limit) {
            Toast.makeText(this, "超过" + (limit - 1) + "张限制", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        for (Photo item : selectResult) {
            // The compressed copy goes to the cache, not over the picked file.
            String filePath = UploadPictureHelper.compressImage(item.path, UploadPictureHelper.uploadCopyPath(this, item.path), 30);
            File file = new File(filePath);
            LoggerUtil.d(TAG, "file: " + file.toString());
            RequestBody body = RequestBody.create(MediaType.parse(item.type), file);
            // The key ends the quoted part name and adds a filename attribute, so every part is
            // sent as "files" with its own file name. Because the map is a HashMap, two copies
            // with the same file name would leave only one part.
            params.put("files\";filename=\"" + file.getName(), body);
        }
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(CommonApiService.class, FinishPatrolActivity.this)
                .multiUpload(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<UploadPicRespBean>>(this) {
                    @Override
                    protected void _onNext(List<UploadPicRespBean> uploadPicRespBeans) {
                        // Captured once before the loop, so every returned path is inserted at the
                        // placeholder's old index. The placeholder stays last, while the new paths
                        // end up in reverse of the response order.
                        int lastIndex = upList.size() - 1;
                        for (UploadPicRespBean bean : uploadPicRespBeans) {
                            upList.add(Math.max(lastIndex, 0), bean.getAttachmentPath());
                        }
                        checkAppend();
                        gridAdapter.notifyDataSetChanged();

                        StringBuilder imgBuilder = new StringBuilder();
                        for (int i = 0; i < upList.size(); i++) {
                            if (i == 0) {
                                imgBuilder = new StringBuilder(upList.get(i));
                            } else {
                                imgBuilder.append(";").append(upList.get(i));
                            }
                        }
                    }
                });
    }
}
