/*
 * Shows one patrol report in detail and lets the user transfer or finish it. init reads the report
 * id from the intent, sets up the attachment grid and calls fetchDetailInfo. On success,
 * fetchDetailInfo replaces detailBean and flowList, then runs updateMarker, updateView and
 * initRcvProcess in that order. The transfer and finish buttons open other screens with request
 * codes 1001, 1002 and 1004. In onActivityResult, code 1001 opens a comment dialog whose commit
 * posts through commitTransfer; the other two codes refetch. The map view's lifecycle is forwarded
 * by hand, and updateMarker relies on aMap having been set in initWithBundle.
 */
package com.bradevik.biz_patrol_report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.biz_patrol_report.R2;
import com.bradevik.biz_patrol_report.adapter.HandleProcessAdapter;
import com.bradevik.biz_patrol_report.bean.IndexCommonBean;
import com.bradevik.biz_patrol_report.bean.InspectionDetailBean;
import com.bradevik.biz_patrol_report.bean.TransferBean;
import com.bradevik.biz_patrol_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.component.PicGridAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.CommitTextImgDialog;
import com.bradevik.commonlib.view.PreviewImageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PatrolDetailActivity extends BaseActivity {

    /**
     * Attachment URLs shown in the grid. updateView reassigns this field, and the preview click
     * reads it at click time, so previews always use the latest list.
     */
    private List<String> urlList = new ArrayList<>();

    @BindView(R2.id.map_container)
    FrameLayout mapContainer;
    @BindView(R2.id.map_view)
    TextureMapView mapView;
    @BindView(R2.id.btn_deliver)
    TextView btnDeliver;
    @BindView(R2.id.btn_finish)
    TextView btnFinish;
    @BindView(R2.id.rcv_attach)
    RecyclerView rcvAttach;
    @BindView(R2.id.cons_bottom)
    ConstraintLayout consBottom;
    @BindView(R2.id.tv_review_state)
    TextView tvReviewState;
    @BindView(R2.id.cons_review)
    ConstraintLayout consReview;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.tv_deadline_time)
    TextView tvDeadlineTime;
    @BindView(R2.id.tv_deadline_time_value)
    TextView tvDeadlineTimeValue;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R2.id.tv_site_name)
    TextView tvSiteName;
    @BindView(R2.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R2.id.tv_area_name_value)
    TextView tvAreaNameValue;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_event_type)
    TextView tvEventType;
    @BindView(R2.id.tv_event_type_value)
    TextView tvEventTypeValue;
    @BindView(R2.id.rcv_process)
    RecyclerView rcvProcess;
    @BindView(R2.id.imv_state)
    ImageView imvState;
    @BindView(R2.id.tv_patrol_time)
    TextView tvPatrolTime;
    @BindView(R2.id.cons_tip)
    ConstraintLayout consTip;

    private AMap aMap;
    private LatLng latLng;
    private String reportId;
    private PicGridAdapter picGridAdapter;
    private InspectionDetailBean detailBean;
    private List<InspectionDetailBean.InsReportFlowDTOListBean> flowList = new ArrayList<>();
    /**
     * Stamps createdAt on outgoing transfer records as date plus 24-hour time to the second.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    /**
     * The receiver picked on the selection screen (request 1001); its code becomes the transfer
     * receiver id.
     */
    private IndexCommonBean currentHandle;
    private CommitTextImgDialog dialog;
    private String titleStr;
    private HandleProcessAdapter processAdapter;

    /**
     * Bound to the transfer button, the finish button and the tip's close icon, told apart by view
     * id.
     */
    @OnClick({R2.id.btn_deliver, R2.id.btn_finish, R2.id.imv_close})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.btn_deliver) {
            //转交
            Intent intent = new Intent(this, SelectObjActivity.class);
            // The result comes back in onActivityResult under 1001 and leads to the comment
            // dialog.
            startActivityForResult(intent, 1001);
        } else if(view.getId() == R.id.btn_finish){
            // Before the first detail response arrives there is nothing to finish, so the click is
            // ignored.
            if (detailBean == null) return;
            //办结
           if(TextUtils.equals(detailBean.getHandleMode(), "3")){ //如果是复核 去复核页面
               // Review mode "3" finishes on the review page, passed the whole bean in edit mode;
               // result 1002 triggers a refetch.
               Intent intent = new Intent(this, ReviewInfoActivity.class);
               intent.putExtra("detailBean", detailBean);
               intent.putExtra("isEdit", true);
               intent.putExtra("isFromDetail", true);
               startActivityForResult(intent, 1002);
           }else{
               // Every other handle mode goes to the finish page with the id, receiver type and
               // mode; result 1004 triggers a refetch.
               Intent intent = new Intent(this, FinishPatrolActivity.class);
               intent.putExtra("reportId", detailBean.getId());
               intent.putExtra("receiveType", detailBean.getReceiverType());
               intent.putExtra("isFromDetail", true);
               intent.putExtra("handleMode", detailBean.getHandleMode());
               startActivityForResult(intent, 1004);
           }

        } else if(view.getId() == R.id.imv_close){
            // Only hides the tip for now; the next updateView shows it again if the status is
            // still "4".
            consTip.setVisibility(View.GONE);
        }
    }

    /**
     * Posts one flow record as JSON and, on success, shows a toast chosen by type (0 means
     * transfer, anything else finish). It then refetches the report, so the buttons, seal and
     * process list reflect the new status.
     */
    private void commitTransfer(String comment, List<String> attachments, int type) {
        ApiObserver<TransferBean> observer = new ApiObserver<TransferBean>(this) {
            @Override
            protected void _onNext(TransferBean result) {
                if(type == 0){
                    Toast.makeText(PatrolDetailActivity.this, "转交成功", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(PatrolDetailActivity.this, "办结成功", Toast.LENGTH_SHORT).show();
                }
                // Refetch so the new status and flow entry appear without leaving the screen.
                fetchDetailInfo();
            }

        };
        // Built at commit time, so it uses whatever currentHandle and reportId hold at that
        // moment.
        TransferBean transferBean = generateTransferBean(comment, attachments, type);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(transferBean, TransferBean.class);

        // The body is sent as raw UTF-8 JSON rather than form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        LoggerUtil.d(TAG , "jsonStr："+jsonStr);
        ApiFactory.createService(ReportApiService.class, this)
                .commitTransfer(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * For type 0, the handler is the current user, the receiver is the selected object's code and
     * both statuses are "2". For other types, the current user is both handler and receiver and
     * the statuses are "3". Both paths then add the timestamp, comment, comma-joined attachments,
     * creator and report id.
     */
    private TransferBean generateTransferBean(String comment, List<String> attachments, int type){
        TransferBean transferBean = new TransferBean();
        if(type == 0){ //转交
            transferBean.setHandlerId(SpValueUtils.getUserId(this));
            // With no selected receiver, the receiver id and type are left unset on the bean.
            if(currentHandle != null) {
                transferBean.setReceiverId(currentHandle.getCode());
                transferBean.setReceiverType("0");
            }
            transferBean.setStatus("2");
            transferBean.setInsReportStatus("2");
        }else{ //办结
            transferBean.setHandlerId(SpValueUtils.getUserId(this));
            transferBean.setReceiverId(SpValueUtils.getUserId(this));
            transferBean.setReceiverType("0");
            transferBean.setStatus("3");
            transferBean.setInsReportStatus("3");
        }
        transferBean.setCreatedAt(sdf.format(new Date()));
        transferBean.setComment(comment);
        transferBean.setAttachment(generateUrls(attachments));
        transferBean.setCreatedUserId(SpValueUtils.getUserId(this));
        transferBean.setInsReportId(reportId);
        return transferBean;
    }

    /**
     * Joins URLs with commas, for example ["a","b","c"] gives "a,b,c" and an empty list gives "".
     * The list itself must not be null, since its size is read.
     */
    private String generateUrls(List<String> urls){
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            if(i == 0){
                // The first element starts a fresh builder, so no leading comma is written.
                stringBuilder = new StringBuilder(url);
            }else{
                stringBuilder.append(",");
                stringBuilder.append(url);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_patrol_detail;
    }

    @Override
    protected void init() {
        initToolbar("详情");
        reportId = getIntent().getStringExtra("reportId");
        titleStr = getIntent().getStringExtra("titleStr");
        tvTitle.setText(titleStr);
        // Attachments are laid out four per row.
        rcvAttach.setLayoutManager(new GridLayoutManager(this, 4));
        picGridAdapter = new PicGridAdapter(R.layout.item_pic_grid_60, urlList);
        picGridAdapter.setType(0);
        // Opens the preview at the tapped position with a copy of the current list, so later
        // changes to urlList don't affect the open preview.
        picGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, PreviewImageActivity.class);
            intent.putExtra("currentIndex", position);
            intent.putStringArrayListExtra("urlList", new ArrayList<>(urlList));
            startActivity(intent);
        });
        rcvAttach.setAdapter(picGridAdapter);
        //获取详情
        fetchDetailInfo();
    }

    /**
     * Does nothing when reportId is empty, so a screen opened without an id stays blank. Otherwise
     * it shows a progress dialog and queries the detail, and the observer redraws everything from
     * the returned bean.
     */
    private void fetchDetailInfo() {
        ApiObserver<InspectionDetailBean> observer = new ApiObserver<InspectionDetailBean>(this) {
            @Override
            protected void _onNext(InspectionDetailBean bean) {
                detailBean = bean;
                // The process list is taken again here; initRcvProcess reads it once more from the
                // same bean.
                flowList = detailBean.getInsReportFlowDTOList();
                updateMarker();
                updateView();

                // A new process adapter is built on every fetch, replacing the previous one.
                initRcvProcess();
            }
        };
        if(!TextUtils.isEmpty(reportId)){
            ProgressDialogUtil.showProgressDialog(this, true);
            ApiFactory.createService(ReportApiService.class, this)
                    .queryInspectDetail(reportId)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * Clears all earlier overlays, so each fetch leaves exactly one marker at most. The location
     * is read as "longitude,latitude": "120.1,30.2" becomes LatLng(30.2, 120.1).
     */
    private void updateMarker() {
        aMap.clear();
        String pointLocation = detailBean.getPointLocation();
        if (!TextUtils.isEmpty(pointLocation) && pointLocation.contains(",")) {
            String[] split = pointLocation.split(",");
            // "120.1," splits into one part because trailing empty strings are dropped, so no
            // marker is drawn for it. A non-numeric part makes parseDouble throw
            // NumberFormatException.
            if (split.length > 1) {
                double lat = Double.parseDouble(split[1]);
                double lng = Double.parseDouble(split[0]);
                latLng = new LatLng(lat, lng);
                // Anchor (0.5, 1.0) puts the bottom centre of the pin icon on the point.
                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_position_green))
                        .anchor(0.5f, 1.0f)
                        .position(latLng);
                aMap.addMarker(markerOptions);
                // Only centres the camera; the zoom level stays unchanged.
                aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        }
    }

    /**
     * Fills every label from detailBean and decides which optional rows, buttons, seal and tip are
     * visible. Each toggled view is reset to hidden first, so nothing left over from a previous
     * fetch stays on screen.
     */
    private void updateView() {
        //图片
        String attachment = detailBean.getAttachment();
        // With an empty attachment field the grid keeps its previous list rather than being
        // cleared.
        if (!TextUtils.isEmpty(attachment)) {
            urlList = generateUrlList(attachment);
            picGridAdapter.setNewData(urlList);
        }
        //审核标签
        String handleModeStr = TextUtils.isEmpty(detailBean.getHandleMode()) ? "" : detailBean.getHandleMode();
        // The review label is hidden for every mode here.
        consReview.setVisibility(View.GONE);
        //限期标签
        tvDeadlineTime.setVisibility(View.GONE);
        tvDeadlineTimeValue.setVisibility(View.GONE);
        String typeText = "";
        switch (handleModeStr) {
            case "0":  //当场整改
                typeText = "当场整改";
                break;
            case "1":  // 限期整改
                tvDeadlineTime.setVisibility(View.VISIBLE);
                tvDeadlineTimeValue.setVisibility(View.VISIBLE);
                tvDeadlineTimeValue.setText(detailBean.getDeadline());
                typeText = "限期整改";
                break;
            case "2":  // 教育劝导
                typeText = "教育劝导";
                break;
            case "3":  // 申报复核
                typeText = "申报复核";
                break;
            default:
        }
        //类型标签
        tvType.setText(typeText);
        // An unknown or empty mode leaves typeText empty, which hides the type label.
        tvType.setVisibility(TextUtils.isEmpty(typeText) ? View.GONE : View.VISIBLE);
        //状态颜色
        String eventDegree = !TextUtils.isEmpty(detailBean.getEventDegree()) ? detailBean.getEventDegree() : "";
        String statusString = "";
        // Gray is the fallback; an unknown degree leaves the status text empty and does not change
        // the label background.
        int color = getResources().getColor(R.color.text_gray);
        switch (eventDegree) {
            case "0": // 异常
                color = getResources().getColor(R.color.text_red);
                tvStatus.setBackgroundResource(R.drawable.label_red);
                statusString = "异常";
                break;
            case "1": //正常
                color = getResources().getColor(R.color.text_gray);
                tvStatus.setBackgroundResource(R.drawable.label_grey);
                statusString = "正常";
                break;
            case "2": //良好
                color = getResources().getColor(R.color.main_color);
                tvStatus.setBackgroundResource(R.drawable.label_green);
                statusString = "良好";
                break;
            default:
        }
        tvStatus.setText(statusString);
        tvStatus.setTextColor(color);

        tvReportTime.setText(detailBean.getCreatedAt());
        tvSiteName.setText(detailBean.getInsObjectName());
        tvPatrolTime.setText(detailBean.getInsTime());
        tvEventTypeValue.setText(detailBean.getEventName());
        tvEventTypeValue.setVisibility(TextUtils.isEmpty(detailBean.getEventName()) ? View.GONE : View.VISIBLE);
        tvEventType.setVisibility(TextUtils.isEmpty(detailBean.getEventName()) ? View.GONE : View.VISIBLE);
        tvAreaNameValue.setText(detailBean.getAreaCodeName());
        tvAreaNameValue.setVisibility(TextUtils.isEmpty(detailBean.getAreaCodeName()) ? View.GONE : View.VISIBLE);
        tvAreaName.setVisibility(TextUtils.isEmpty(detailBean.getAreaCodeName()) ? View.GONE : View.VISIBLE);

        String desc = !TextUtils.isEmpty(detailBean.getAddress()) ? detailBean.getAddress() : "";
        String detailAdd = !TextUtils.isEmpty(detailBean.getDetailedAddress())
                ? detailBean.getDetailedAddress() : "";
        // The two address parts are joined by one space; when both are empty the label shows a
        // single space.
        tvAddress.setText(String.format("%s %s", desc, detailAdd));
        tvDesc.setText(!TextUtils.isEmpty(detailBean.getComment()) ? detailBean.getComment() : "");

        //提示隐藏
        consTip.setVisibility(View.GONE);
        //按钮
        boolean haveReceiverAuth = TextUtils.equals(detailBean.getReceiverType(), "1");
        // Mode "3" (review) is treated as having authority to act at status "1".
        boolean haveAuth = TextUtils.equals(detailBean.getHandleMode(), "3");
        boolean ownReport = TextUtils.equals(detailBean.getUserId(), SpValueUtils.getUserId(this));
        //复核或有接收类型且状态为1时 视为可操作
        if((TextUtils.equals(detailBean.getHandleMode(), "3") && TextUtils.equals(detailBean.getStatus(), "1"))
                || (haveReceiverAuth && TextUtils.equals(detailBean.getStatus(), "1"))){
            ownReport = true;
        }
        //报告当前状态可以操作
        boolean statusCanHandle = false;
        // Example: status "2" on the user's own report shows the buttons. Status "1" shows them
        // only in review mode or with receiver type "1". Status "3" never shows them.
        if(TextUtils.equals(detailBean.getStatus(), "2")
            || TextUtils.equals(detailBean.getStatus(), "4")
            || ((haveReceiverAuth || haveAuth) && TextUtils.equals(detailBean.getStatus(), "1"))
        ){
            statusCanHandle = true;
        }
        //判断全部条件
        consBottom.setVisibility(ownReport && statusCanHandle ? View.VISIBLE : View.GONE);
        btnFinish.setVisibility(ownReport && statusCanHandle ? View.VISIBLE : View.GONE);
        btnDeliver.setVisibility(ownReport && statusCanHandle ? View.VISIBLE : View.GONE);
        //印章
        imvState.setVisibility(View.GONE);
        // Switching on a String needs a non-null status here; a null one throws
        // NullPointerException.
        switch (detailBean.getStatus()){
            case "1":
                break;
            case "2":
                // Status "2" shows the complete seal and "3" the pass seal. Status "4" shows the
                // tip instead of a seal.
                imvState.setVisibility(View.VISIBLE);
                imvState.setImageResource(R.drawable.ic_complete_seal);
                break;
            case "3":
                imvState.setImageResource(R.drawable.ic_pass_seal);
                imvState.setVisibility(View.VISIBLE);
                break;
            case "4":
                consTip.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    /**
     * Splits on semicolons: "a;b" gives [a, b] and a string with no semicolon gives a one-item
     * list. The split result is a fixed-size list from Arrays.asList, so callers must not add to
     * it or remove from it.
     */
    private List<String> generateUrlList(String attachment) {
        List<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(attachment)){
            if (attachment.contains(";")) {
                list = Arrays.asList(attachment.split(";"));
            }else{
                list.add(attachment);
            }
        }
        return list;
    }

    /**
     * Binds the report's flow records to a vertical list. Tapping an entry's review link opens the
     * review page read-only, since no isEdit flag is passed, and no result is awaited.
     */
    private void initRcvProcess() {
        flowList = detailBean.getInsReportFlowDTOList();
        processAdapter = new HandleProcessAdapter(R.layout.item_handle_process, flowList);
        processAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() ==R.id.tv_to_review){
                    Intent intent = new Intent(PatrolDetailActivity.this, ReviewInfoActivity.class);
                    intent.putExtra("detailBean", detailBean);
                    startActivity(intent);
                }
            }
        });
        // The adapter receives the report's handle mode along with the flow records.
        processAdapter.setHandleMode(detailBean.getHandleMode());
        rcvProcess.setLayoutManager(new LinearLayoutManager(this));
        rcvProcess.setAdapter(processAdapter);
    }

    /**
     * Passes the saved state to the map view's onCreate, fetches the map once, then turns off
     * tilt, rotation and the on-screen zoom buttons.
     */
    @Override
    protected void initWithBundle(Bundle bundle) {
        super.initWithBundle(bundle);
        mapView.onCreate(bundle);
        if(aMap == null){
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * The map view must receive every lifecycle callback to render and release correctly; each
     * override here forwards one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Ignores cancelled results and results without data. Code 1001 opens the transfer dialog;
     * 1002 and 1004 mean the report was changed elsewhere, so it is reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && data != null){
            if(requestCode == 1001){
                //转交
                currentHandle = data.getParcelableExtra("indexCommonBean");
                // If the selection screen returned no receiver, no dialog is shown.
                if(currentHandle == null) return;
                dialog = CommitTextImgDialog.newInstance("转交给  " + currentHandle.getTitle(),
                        "请输入转交意见，可不填", 8, "转交");
                // The dialog's commit always posts a transfer, type 0, with the entered comment
                // and attachment URLs.
                dialog.setOnCommitClickListener((comment, attachments) -> commitTransfer(comment, attachments, 0));
                dialog.show(getSupportFragmentManager(), "CommitTextImgDialog");
            }else if(requestCode == 1002 || requestCode == 1004){
                fetchDetailInfo();
            }
        }
    }
}
