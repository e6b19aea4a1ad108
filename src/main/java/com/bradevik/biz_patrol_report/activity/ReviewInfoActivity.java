/*
 * Shows an inspection report for review and, in edit mode, lets the user tick check results,
 * choose a can-work or cannot-work suggestion, add a comment and attach photos, then submit. init
 * reads the mode flags and the report, from a saved draft in shared preferences or from the
 * intent, fills the read-only or editable UI, sets up the photo grid and check-result list, and
 * then fetches the check-result options. upList feeds the photo grid and carries an "appendView"
 * sentinel for the add tile, which is removed before preview, save or submit. commitReview joins
 * photos and selected codes into delimited strings, posts the report, clears the draft preferences
 * on success and finishes with RESULT_OK.
 */
package com.bradevik.biz_patrol_report.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.biz_patrol_report.R;
import com.bradevik.biz_patrol_report.adapter.SituationAdapter;
import com.bradevik.biz_patrol_report.bean.CheckResultBean;
import com.bradevik.biz_patrol_report.bean.InspectionDetailBean;
import com.bradevik.biz_patrol_report.bean.PatrolBean;
import com.bradevik.biz_patrol_report.bean.ReportFlowBean;
import com.bradevik.biz_patrol_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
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
import com.bradevik.commonlib.util.SoftHideKeyBoardUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.util.UploadPictureHelper;
import com.bradevik.commonlib.view.PreviewImageActivity;
import com.bradevik.commonlib.view.YesNoDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审核页面
 */
public class ReviewInfoActivity extends BaseActivity {

    @BindView(R.id.rcv_attach)
    RecyclerView rcvAttach;
    @BindView(R.id.rcv_situation)
    RecyclerView rcvSituation;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_attach_limit)
    TextView tvAttachLimit;
    @BindView(R.id.tv_all_qualified)
    TextView tvAllQualified;
    @BindView(R.id.tv_can_not_work)
    TextView tvCanNotWork;

    @BindView(R.id.tv_can_work)
    TextView tvCanWork;

    @BindView(R.id.cons_bottom)
    ConstraintLayout consBottom;
    private PicGridAdapter gridAdapter;
    private InspectionDetailBean detailBean;
    /**
     * Photo paths shown in the grid. In edit mode it also holds the "appendView" sentinel, which
     * renders the add tile. Every consumer outside the adapter copies the list and removes the
     * sentinel first.
     */
    private List<String> upList = new ArrayList<>();
    private YesNoDialogFragment dialog;
    private SituationAdapter situationAdapter;
    /**
     * Check-result options. fetchCheckResult replaces this list with the server's list, so the
     * item-click handler must read this field and not a saved reference.
     */
    private List<CheckResultBean> checkList = new ArrayList<>();
    /**
     * Suggestion chosen by the two toggle labels. It becomes the check comment text on submit and
     * is drawn from the saved checkComment in read-only mode.
     */
    private boolean canWork = true;
    /**
     * Read from the intent in init. It gates commit, the toggles, item clicks, the add tile and
     * the visibility of the edit-only views.
     */
    private boolean isEdit = false;
    /**
     * Codes from the report's review field. fetchCheckResult marks the options whose code appears
     * here as selected.
     */
    private List<String> checkCodeList = new ArrayList<>();
    /**
     * Only used to choose the result intent's target class on a successful submit.
     */
    private boolean isFromDetail = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_review_info;
    }

    @OnClick({R.id.btn_commit, R.id.tv_all_qualified, R.id.tv_can_work, R.id.tv_can_not_work})
    public void onViewClicked(View view) {
        // The commit button only submits in edit mode; the bottom bar holding it is hidden
        // otherwise.
        if(view.getId() == R.id.btn_commit){
            if(isEdit) {
                commitReview();
            }
        }else if(view.getId() == R.id.tv_all_qualified){
            // Only checks that the adapter exists; the label itself is hidden outside edit mode.
            if(situationAdapter != null){
                checkAllCheck();
            }
        }else if(view.getId() == R.id.tv_can_work){
            if(isEdit) {
                // The two labels act as a radio pair: the chosen one gets the green selected
                // background and main colour, and the other reverts to the grey outline.
                canWork = true;
                tvCanWork.setBackground(getResources().getDrawable(R.drawable.bg_green_selected));
                tvCanWork.setTextColor(getResources().getColor(R.color.main_color));
                tvCanNotWork.setBackground(getResources().getDrawable(R.drawable.bg_label_stroke_grey_4));
                tvCanNotWork.setTextColor(getResources().getColor(R.color.text_gray));
            }
        }else if(view.getId() == R.id.tv_can_not_work){
            if(isEdit) {
                canWork = false;
                tvCanWork.setBackground(getResources().getDrawable(R.drawable.bg_label_stroke_grey_4));
                tvCanWork.setTextColor(getResources().getColor(R.color.text_gray));
                tvCanNotWork.setBackground(getResources().getDrawable(R.drawable.bg_green_selected));
                tvCanNotWork.setTextColor(getResources().getColor(R.color.main_color));
            }
        }
    }

    /**
     * Toggles the whole list. If every option is selected, all are cleared and the label switches
     * to the select-all text. Otherwise all are selected and the label switches to the
     * deselect-all text. Example: three options with one ticked makes all three ticked. An empty
     * list counts as all-selected, so only the label changes.
     */
    private void checkAllCheck(){
        boolean allChecked = true;
        for(CheckResultBean checkResultBean : checkList) {
            if(!checkResultBean.isSelected()){
                allChecked = false;
                break;
            }
        }

        if(allChecked) {
            tvAllQualified.setText("全选");
            for (CheckResultBean bean : checkList){
                bean.setSelected(false);
            }
        }else{
            tvAllQualified.setText("全不选");
            for (CheckResultBean bean : checkList){
                bean.setSelected(true);
            }
        }

        situationAdapter.notifyDataSetChanged();
    }




    //提交审核信息
    private void commitReview() {
        // On success it clears the whole "patrol_review_info" preferences file, which
        // saveEditReviewInfo fills with the draft. The intent only travels back to the caller as
        // result data; it does not open PatrolDetailActivity or PatrolListActivity.
        ApiObserver<PatrolBean> observer = new ApiObserver<PatrolBean>(this) {
                    @Override
                    protected void _onNext(PatrolBean patrolBean) {
                        SharedPreferences sp = getSharedPreferences("patrol_review_info",MODE_PRIVATE);
                        sp.edit().clear().apply();

                        Toast.makeText(ReviewInfoActivity.this, "办结成功!", Toast.LENGTH_SHORT).show();
                        Intent intent;
                        if(isFromDetail) {
                            intent = new Intent(ReviewInfoActivity.this,PatrolDetailActivity.class);
                        }else{
                            intent = new Intent(ReviewInfoActivity.this, PatrolListActivity.class);
                        }
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                };



        // The submitted report copies the loaded report's fields, sets status "3" and stamps the
        // current time as created time.
        PatrolBean patrolBean = new PatrolBean();
        patrolBean.setId(detailBean.getId());
        patrolBean.setStatus("3");
        patrolBean.setAddress(detailBean.getAddress());
        patrolBean.setAreaCode(detailBean.getAreaCode());

        patrolBean.setAttachment(detailBean.getAttachment());
        patrolBean.setCreatedAt(DateTimeUtil.sdfYmdHms.format(new Date()));
        patrolBean.setHandleMode(detailBean.getHandleMode());
        patrolBean.setInsObject(detailBean.getInsObject());
        patrolBean.setInsObjectName(detailBean.getInsObjectName());

        patrolBean.setDeadline(detailBean.getDeadline());
        patrolBean.setInsTime(detailBean.getInsTime());
        patrolBean.setPointLocation(detailBean.getPointLocation());
        patrolBean.setReceiverType(detailBean.getReceiverType());

        patrolBean.setDetailedAddress(detailBean.getDetailedAddress());
        patrolBean.setEventDegree(detailBean.getEventDegree());
        patrolBean.setValid(detailBean.getValid());
        patrolBean.setObjectType(detailBean.getObjectType());


        // The flow record names the logged-in user as both receiver and handler, and takes the
        // free-text comment from the edit box.
        ReportFlowBean flowBean = new ReportFlowBean();
        flowBean.setStatus("3");
        flowBean.setInsReportStatus("3");
        flowBean.setStatus("3");
        flowBean.setComment(edtComment.getText().toString());
        flowBean.setReceiverId(SpValueUtils.getUserId(this));
        flowBean.setReceiverName(SpValueUtils.getUserName(this));
        flowBean.setReceiverType("0");
        flowBean.setHandlerId(SpValueUtils.getUserId(this));
        flowBean.setHandlerName(SpValueUtils.getUserName(this));

        flowBean.setCreatedAt(DateTimeUtil.sdfYmdHms.format(new Date()));
        flowBean.setCreatedUserId(SpValueUtils.getUserId(this));

        patrolBean.setReportFlowBean(flowBean);


        // Works on a copy so the grid keeps its add tile if the user is sent back to add a
        // picture.
        List<String> upList1 = new ArrayList<>(upList);
        upList1.remove("appendView");


        // At least one real photo is required. The check runs after the beans are built but before
        // any request, so an empty list just shows a toast and sends nothing.
        if(upList1.size() == 0){
            Toast.makeText(this,"请上传至少一张图片",Toast.LENGTH_SHORT).show();
            return;
        }

        // Joins paths with ";" and no trailing separator. For example, [a, b] gives "a;b".
        // generateUpList splits on the same delimiter.
        StringBuilder builder = new StringBuilder();
        for(int i=0;i<upList1.size();i++){
            if(i == 0){
                builder = new StringBuilder(upList1.get(i));
            }else{
                builder.append(";").append(upList1.get(i));
            }
        }

        // Joins the codes of the selected options with ",". For example, codes 1 and 3 selected
        // out of 1–3 give "1,3". This is the format init splits when rebuilding checkCodeList.
        StringBuilder checkCodeBuilder = new StringBuilder();
        for(int i=0;i<checkList.size();i++){
            if(checkList.get(i).isSelected()){
                if(checkCodeBuilder.length() == 0) {
                    checkCodeBuilder = new StringBuilder(checkList.get(i).getCode());
                }else {
                    checkCodeBuilder.append(",").append(checkList.get(i).getCode());
                }
            }
        }

        String checkCommet = canWork ? "建议可施工" : "建议不可施工";


        patrolBean.setCheckAttachment(builder.toString());
        patrolBean.setCheckComment(checkCommet);
        patrolBean.setReview(checkCodeBuilder.toString());

        // The JSON is built only for the debug log. The request sends the bean object itself.
        String jsonStr = new Gson().toJson(patrolBean,PatrolBean.class);
        LoggerUtil.d(TAG, "jsonStr: "+jsonStr);
        ApiFactory.createService(ReportApiService.class,this)
                .patrolSubmit(patrolBean)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }


    @Override
    protected void init() {
        // Mode flags must be read before anything else, because almost every later step branches
        // on isEdit.
        SoftHideKeyBoardUtil.assistActivity(this);
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        edtComment.setHint(isEdit? "请输入办理意见，可不填" : "");


        isFromDetail = getIntent().getBooleanExtra("isFromDetail",false);

        String patrolReviewInfoValue = SpValueUtils.getPatrolReviewInfoData(this);
        // In edit mode a stored draft takes precedence. It is a JSON map whose "detailJsonStr"
        // holds the report and whose "upListStr" holds the photo paths. A draft with an empty
        // report entry leaves detailBean null, and the later null checks then skip the
        // report-dependent setup.
        if(isEdit && !TextUtils.isEmpty(patrolReviewInfoValue)){
            Map<String,String> map = new Gson().fromJson(patrolReviewInfoValue, new TypeToken<Map<String,String>>() {}.getType());
            String detailJsonStr = map.get("detailJsonStr");
            String upListStr = map.get("upListStr");

            if(!TextUtils.isEmpty(detailJsonStr)) {
                detailBean = new Gson().fromJson(detailJsonStr, InspectionDetailBean.class);
            }

            if(!TextUtils.isEmpty(upListStr)) {
                upList = new Gson().fromJson(upListStr, new TypeToken<List<String>>() {
                }.getType());
            }

        }else {
            detailBean = getIntent().getParcelableExtra("detailBean");
        }

        String title = "";
        // Uses the last entry of the flow list. Its comment is only shown read-only; in edit mode
        // the box stays empty for new input.
        if(detailBean != null && detailBean.getInsReportFlowDTOList() != null && detailBean.getInsReportFlowDTOList().size() >0) {
            InspectionDetailBean.InsReportFlowDTOListBean flowBean = detailBean.getInsReportFlowDTOList().get(detailBean.getInsReportFlowDTOList().size() - 1);
            if(!isEdit) {
                String comment = flowBean.getComment();
                comment = TextUtils.isEmpty(comment) ? "" : comment;
                edtComment.setText(comment);
            }
        }

        if(detailBean != null && !TextUtils.isEmpty(detailBean.getObjectType())) {

            // Object type codes "1" to "4" pick the toolbar title. Any other value leaves the
            // title empty.
            switch (detailBean.getObjectType()) {
                case "1":
                    title = "工地复核";
                    break;
                case "2":
                    title = "土场复核";
                    break;
                case "3":
                    title = "车辆复核";
                    break;
                case "4":
                    title = "企业复核";
                    break;
            }
        }

        initToolbar(title);


        if(detailBean != null) {
            String review = detailBean.getReview();
            String checkComment = detailBean.getCheckComment();

            // Read-only mode shows only one label, holding the saved check comment. It is green
            // when the comment equals the can-work text and red for anything else, including an
            // empty comment, which also hides the label.
            if(!isEdit){
                tvCanWork.setVisibility(TextUtils.isEmpty(checkComment) ? View.GONE : View.VISIBLE);
                tvCanNotWork.setVisibility(View.GONE);
                tvCanWork.setText(checkComment);
                if(TextUtils.equals(checkComment,"建议可施工")){
                    canWork = true;
                    tvCanWork.setTextColor(getResources().getColor(R.color.main_color));
                    tvCanWork.setBackground(getResources().getDrawable(R.drawable.bg_label_green));
                }else {
                    canWork = false;
                    tvCanWork.setTextColor(getResources().getColor(R.color.text_red));
                    tvCanWork.setBackground(getResources().getDrawable(R.drawable.bg_label_red));
                }
            }



            tvAttachLimit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            tvTip.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            edtComment.setEnabled(isEdit);



            // A comma-separated review becomes a fixed-size list from Arrays.asList. A single code
            // is added to the existing ArrayList. For example, "2,5" gives [2, 5].
            if(!TextUtils.isEmpty(review)){
                if(review.contains(",")){
                    String[] split = review.split(",");
                    checkCodeList = Arrays.asList(split);
                }else{
                    checkCodeList.add(review);
                }
            }
        }

        tvAllQualified.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        // Paints the toggle pair from canWork, which still has its default of true in edit mode
        // unless set elsewhere.
        if(isEdit) {
            if (canWork) {
                tvCanWork.setBackground(getResources().getDrawable(R.drawable.bg_green_selected));
                tvCanWork.setTextColor(getResources().getColor(R.color.main_color));
                tvCanNotWork.setBackground(getResources().getDrawable(R.drawable.bg_label_stroke_grey_4));
                tvCanNotWork.setTextColor(getResources().getColor(R.color.text_gray));
                tvCanNotWork.setVisibility(View.GONE);
                tvCanNotWork.setVisibility(View.VISIBLE);
            } else {
                tvCanWork.setBackground(getResources().getDrawable(R.drawable.bg_label_stroke_grey_4));
                tvCanWork.setTextColor(getResources().getColor(R.color.text_gray));
                tvCanNotWork.setBackground(getResources().getDrawable(R.drawable.bg_green_selected));
                tvCanNotWork.setTextColor(getResources().getColor(R.color.main_color));
                tvCanNotWork.setVisibility(View.VISIBLE);
                tvCanNotWork.setVisibility(View.GONE);
            }
        }


        consBottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);




        // The order matters. The grid setup reads upList after the draft restore, and the
        // situation adapter must exist before fetchCheckResult's callback calls setNewData on it.
        initAttachRcv();

        initSituationRcv();

        fetchCheckResult();
    }


    /**
     * Requests the options for the "CheckingResult" group. On response it replaces checkList and
     * preselects each option whose code is in checkCodeList, so a saved review "1,3" ticks exactly
     * options 1 and 3. setNewData then hands the new list to the adapter.
     */
    private void fetchCheckResult() {
        ApiObserver<List<CheckResultBean>> observer = new ApiObserver<List<CheckResultBean>>(this) {
            @Override
            protected void _onNext(List<CheckResultBean> resultBeans) {
                checkList = resultBeans;
                for (CheckResultBean bean : checkList){
                    String code = bean.getCode();
                    if(checkCodeList.contains(code)){
                        bean.setSelected(true);
                    }else{
                        bean.setSelected(false);
                    }
                }
                situationAdapter.setNewData(checkList);
            }
        };


        Map<String,String> map = new HashMap<>();
        map.put("groupId","CheckingResult");

        ApiFactory.createService(ReportApiService.class,this)
                .fetchCheckResult(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    private void initSituationRcv() {
        // The adapter starts with the initial empty list; fetchCheckResult later swaps in the
        // server list.
        situationAdapter = new SituationAdapter(R.layout.item_situation,checkList);
        situationAdapter.setEdit(isEdit);
        situationAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(isEdit){
                // Indexes the checkList field, which by then is the same list the adapter was
                // given via setNewData, so positions line up.
                CheckResultBean bean = checkList.get(position);
                bean.setSelected(!bean.isSelected());
                situationAdapter.notifyDataSetChanged();
            }
        });
        rcvSituation.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvSituation.addItemDecoration(dividerItemDecoration);
        rcvSituation.setAdapter(situationAdapter);
    }

    private void initAttachRcv() {
        // Edit mode appends the add-tile sentinel after any restored draft photos. Read-only mode
        // instead parses the report's saved attachments.
        if(isEdit){
            upList.add("appendView");
        } else{
            generateUpList();
        }

        gridAdapter = new PicGridAdapter(R.layout.item_pic_grid,upList);
        // Type 1 is used for edit mode and type 0 for read-only.
        gridAdapter.setType(isEdit ? 1 : 0);
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the sentinel opens the album. The selection count is nine minus the current
            // list size, which still includes the sentinel.
            if (TextUtils.equals(upList.get(position), "appendView")) {
                String fileProviderAuthority = getPackageName() + ".easy.fileprovider";
                EasyPhotos.createAlbum(this,true, GlideEngine.getInstance())
                        .setFileProviderAuthority(fileProviderAuthority)
                        .setCount(9 -upList.size())
                        .start(new SelectCallback(){
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                uploadPic(photos);
                            }
                        });
            } else {
                Intent intent = new Intent(this, PreviewImageActivity.class);
                intent.putExtra("currentIndex", position);
                // The preview gets the list without the sentinel. The sentinel sits at the end, so
                // the tapped position still points at the same photo.
                List<String> upList1 = new ArrayList<>(upList);
                upList1.remove("appendView");
                intent.putStringArrayListExtra("urlList",
                        new ArrayList<>(upList1));
                startActivity(intent);
            }
        });

        gridAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if(view.getId() == R.id.imv_del){
                // Removes the tapped entry, then checkAppend restores the add tile if it is
                // missing and the list is short enough.
                upList.remove(position);
                checkAppend();
                gridAdapter.notifyDataSetChanged();
            }
        });
        rcvAttach.setLayoutManager(new GridLayoutManager(this,4));
        rcvAttach.setAdapter(gridAdapter);
    }


    /**
     * Splits the saved attachment string on ";" into a new mutable list. A value with no ";" is
     * added as a single entry, and an empty or missing value leaves the list unchanged.
     */
    private void generateUpList() {
        if(detailBean != null) {
            String checkAttachmentStr = detailBean.getCheckAttachment();
            if(!TextUtils.isEmpty(checkAttachmentStr)){
                if(checkAttachmentStr.contains(";")){
                    String[] split = checkAttachmentStr.split(";");
                    upList = new ArrayList<>(Arrays.asList(split));
                }else{
                    upList.add(checkAttachmentStr);
                }
            }
        }
    }

    /**
     * The guard counts the current list, sentinel included, plus the new picks against the limit
     * of nine. Over the limit, nothing is uploaded.
     */
    final void uploadPic(List<Photo> photoList){
        LoggerUtil.d(TAG, "imgUrl size: "+upList.size()+photoList.size()+" ,limit: "+9);
        if(upList.size()+photoList.size() > 9){
            Toast.makeText(ReviewInfoActivity.this, "超过" + 9 + "张限制", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, okhttp3.RequestBody> requestBodyMap = new HashMap<>();

        for(Photo photo: photoList){
            // The compressed copy goes to the cache, not over the picked file.
            String compress_path = UploadPictureHelper.compressImage(photo.path, UploadPictureHelper.uploadCopyPath(this, photo.path), 30);
            final File file = new File(compress_path);
            LoggerUtil.d(TAG, "file: "+file.toString());
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse(photo.type), file);
            // The part key embeds a quoted filename fragment, so the multipart header built from
            // this key also carries the file name.
            String key = "files\";filename=\"" + file.getName();
            requestBodyMap.put(key, requestBody);
        }

        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(CommonApiService.class,this)
                .multiUpload(requestBodyMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<UploadPicRespBean>>(this) {
                    @Override
                    protected void _onNext(List<UploadPicRespBean> list) {
                        // The insert index is computed once, just before the sentinel. Each
                        // returned path is inserted at that same index, so later results land in
                        // front of earlier ones. For example, [appendView] with responses A and B
                        // becomes [B, A, appendView]. Math.max keeps the index at zero for an
                        // empty list.
                        int index = upList.size() - 1;
                        for(UploadPicRespBean bean : list){
                            upList.add(Math.max(index, 0), bean.getAttachmentPath());
                        }

                        //补充图片或隐藏
                        checkAppend();

                        StringBuilder builder = new StringBuilder();
                        for(int i=0;i<upList.size();i++){
                            if(i == 0){
                                builder = new StringBuilder(upList.get(i));
                            }else{
                                builder.append(";").append(upList.get(i));
                            }
                        }

                        gridAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * When the list exceeds eight entries, the last entry is dropped. Otherwise the sentinel is
     * appended if absent. For example, [p1, p2, appendView] has size 3 and is left as is, while
     * [p1, p2] gets the sentinel back.
     */
    private void checkAppend(){
        if(upList.size() > 8) {
            upList.remove(upList.size() - 1);
        }else{
            if(!upList.contains("appendView")) {
                upList.add("appendView");
            }
        }
    }

    /**
     * Serialises the current edit state as a draft under "patrol_review_info_key". It holds the
     * selected codes, the suggestion text and the photo paths without the sentinel, in the same
     * map shape that init restores from. It relies on detailBean being non-null.
     */
    private void saveEditReviewInfo() {
        StringBuilder checkCodeBuilder = new StringBuilder();
        for(int i=0;i<checkList.size();i++){
            if(checkList.get(i).isSelected()){
                if(checkCodeBuilder.length() == 0) {
                    checkCodeBuilder = new StringBuilder(checkList.get(i).getCode());
                }else {
                    checkCodeBuilder.append(",").append(checkList.get(i).getCode());
                }
            }
        }

        detailBean.setReview(checkCodeBuilder.toString());
        // Outside edit mode the check comment is saved as empty rather than derived from canWork.
        String checkCommet = isEdit ? (canWork ? "建议可施工" : "建议不可施工") : "";
        detailBean.setCheckComment(checkCommet);

        String detailJsonStr = new Gson().toJson(detailBean);

        List<String> upList1 = new ArrayList<>(upList);
        upList1.remove("appendView");
        String upListStr = new Gson().toJson(upList1,new TypeToken<List<String>>() {}.getType());


        Map<String,String> map = new HashMap<>();
        map.put("detailJsonStr",detailJsonStr);
        map.put("upListStr",upListStr);

        String value = new Gson().toJson(map);

        SharedPreferences sp = getSharedPreferences("patrol_review_info",MODE_PRIVATE);
        sp.edit().putString("patrol_review_info_key",value).apply();


    }
}
