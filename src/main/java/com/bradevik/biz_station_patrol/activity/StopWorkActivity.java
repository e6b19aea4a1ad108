/*
 * Collects a stop-work control record for one site and posts it as JSON. The site's id and name
 * arrive as intent extras; the event type, rectification way and location come back from child
 * screens through onActivityResult, times come from a picker dialog, and up to 9 photos are first
 * sent in a multipart upload whose returned paths are kept in upList ahead of an add tile. upList
 * is shared by the grid adapter, the click handlers, uploadPic and stopWork, so deletes and
 * uploads end with checkAppend and a grid refresh. Submitting checks required fields in a fixed
 * order and, on success, returns RESULT_OK and closes the screen.
 */
package com.bradevik.biz_station_patrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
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

import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.biz_station_patrol.bean.SiteControlBean;
import com.bradevik.biz_station_patrol.net.StationAPiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.bean.UploadPicRespBean;
import com.bradevik.commonlib.component.PicGridAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.GlideEngine;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SoftHideKeyBoardUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.util.UploadPictureHelper;
import com.bradevik.commonlib.view.PreviewImageActivity;
import com.bradevik.commonlib.view.SelectStartEndDateDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StopWorkActivity extends BaseActivity {
    @BindView(R2.id.tv_event)
    TextView tvEvent;
    @BindView(2131427866)
    TextView tvViolateTime;
    @BindView(R2.id.edt_reason)
    EditText edtReason;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R2.id.tv_construct_state)
    TextView tvConstructState;
    @BindView(R2.id.tv_rectify_way)
    TextView tvRectifyWay;
    @BindView(R2.id.cons_rectify_limit)
    ConstraintLayout consRectLimit;
    @BindView(R2.id.tv_rectify_limit)
    TextView tvRectifyLimit;
    @BindView(R2.id.edt_desc)
    EditText edtDesc;
    @BindView(R2.id.rcv_attach)
    RecyclerView rcvAttach;
    @BindView(R2.id.tv_count2)
    TextView tvCount2;
    @BindView(R2.id.tv_address)
    TextView tvAddress;

    /**
     * Passed to startActivityForResult in onViewClicked; onActivityResult switches on them to tell
     * which child screen replied.
     */
    private final int REQUEST_CODE_EVENT_TYPE = 1000;
    private final int REQUEST_CODE_RECTIFY_WAY = 1001;
    private final int REQUEST_CODE_SELECT_ADDRESS = 1002;

    /**
     * Read from the launching intent in init; stationId is later sent as the record's siteId.
     */
    private String stationId;
    private String stationName;
    private String workStatus;
    private String workStatusStr;
    /**
     * Chosen in SelectAddressActivity and null until that screen returns a result; stopWork will
     * not submit while it is null, and it is handed back to that screen as the current choice.
     */
    private LatLng latLng;
    /**
     * Uploaded image paths followed by an "appendView" entry for the add tile; the image limit of
     * 9 leaves that tile out.
     */
    private List<String> upList = new ArrayList<>();
    private PicGridAdapter gridAdapter;
    /**
     * sdf keeps seconds and formats picked times and createdAt; sdf2 keeps only minutes and seeds
     * startTime and endTime.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
    /**
     * Stays empty until an event type is chosen; stopWork treats an empty id as not selected.
     */
    private String eventId = "";
    private String eventName = "";
    /**
     * Set from SelectRectifyActivity's reply; 1 shows the limit row and makes a limit time
     * required on submit.
     */
    private int rectifyType = 0; //0-当场整改，1-限期整改
    private SelectStartEndDateDialog dateDialog;
    /**
     * Both start at the current minute and are replaced by the range chosen in pickPeriod.
     */
    private String startTime = sdf2.format(new Date());
    private String endTime = sdf2.format(new Date());

    @Override
    protected int getContentViewId() {
        return R.layout.activity_stop_work;
    }

    @Override
    protected void init() {
        initToolbar("停工管控");
        SoftHideKeyBoardUtil.assistActivity(this);
        // Read before updateView, which shows stationName and workStatusStr; a missing extra
        // leaves that text null.
        stationId = getIntent().getStringExtra("stationId");
        stationName = getIntent().getStringExtra("stationName");
        workStatus = getIntent().getStringExtra("workStatus");
        workStatusStr = getIntent().getStringExtra("workStatusStr");
        updateView();

        rcvAttach.setLayoutManager(new GridLayoutManager(this, 3));

        // The grid starts with only the add tile, so photoCount is 0.
        upList.add("appendView");
        gridAdapter = new PicGridAdapter(R.layout.item_pic_grid, upList);
        gridAdapter.setType(1);
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The add tile is told apart by its marker string; every other entry is an uploaded
            // path and opens the previewer.
            if (TextUtils.equals(upList.get(position), "appendView")) {
                String authority = getPackageName() + ".easy.fileprovider";
                // setCount leaves out the tile, so with 3 photos (size 4) at most 6 more can be
                // picked.
                EasyPhotos.createAlbum(StopWorkActivity.this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority(authority)
                        .setCount(9 - photoCount())
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean selectedOriginal) {
                                uploadPic(photos);
                            }
                        });
            } else {
                Intent intent = new Intent(this, PreviewImageActivity.class);
                intent.putExtra("currentIndex", position);
                // Drops the add tile so it is not previewed; photos come first, so
                // currentIndex still matches the grid position.
                ArrayList<String> urlList = new ArrayList<>(upList);
                urlList.remove("appendView");
                intent.putStringArrayListExtra("urlList", urlList);
                startActivity(intent);
            }
        });
        gridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imv_del) {
                // Deleting from a full grid of 9 leaves 8 entries and no tile, so checkAppend puts
                // the tile back before the refresh.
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
                // Shows the reason's current length in UTF-16 chars, so some characters count as
                // two.
                tvCount.setText(String.format(Locale.CHINESE, "%d", s.toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same live length counter for the description field.
                tvCount2.setText(String.format(Locale.CHINESE, "%d", s.toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * With more than 9 entries the last one (the add tile once the grid is full) is removed; below
     * that the tile is re-added if it is missing. Call it after every add or remove.
     */
    private void checkAppend() {
        int MAX_COUNT = 9;
        // After an upload fills the grid, 9 paths plus the tile make 10 entries, and the tile,
        // which uploadPic keeps last, is what gets dropped.
        if (upList.size() > MAX_COUNT) {
            upList.remove(upList.size() - 1);
        } else {
            if (!upList.contains("appendView"))
                upList.add("appendView");
        }
    }

    private int photoCount() {
        // For example [p1, p2, tile] gives 2, and a full grid of 9 paths with no tile gives 9.
        return upList.contains("appendView") ? upList.size() - 1 : upList.size();
    }

    private void updateView() {
        // Run once from init, so with the default rectifyType of 0 the limit row starts hidden;
        // onActivityResult repeats these two lines when the way changes.
        tvRectifyWay.setText(rectifyType == 0 ? "当场整改" : "限期整改");
        consRectLimit.setVisibility(rectifyType == 1 ? View.VISIBLE : View.GONE);
        tvProjectName.setText(stationName);
        tvConstructState.setText(workStatusStr);
    }

    @OnClick({R2.id.btn_submit, R2.id.cons_event, R2.id.cons_date_time, R2.id.cons_rectify,
            R2.id.cons_rectify_limit, R2.id.cons_address})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick maps to one branch; the event and rectify screens receive the
        // current choice so they can mark it.
        if (view.getId() == R.id.btn_submit) {
            stopWork();
        } else if (view.getId() == R.id.cons_event) {
            Intent intent = new Intent(this, SelectEventTypeActivity.class);
            intent.putExtra("selectedId", eventId);
            startActivityForResult(intent, REQUEST_CODE_EVENT_TYPE);
        } else if (view.getId() == R.id.cons_date_time) {
            // Violate time and rectify limit share one picker; each writes back into its own
            // TextView, which stopWork then reads.
            pickViolateTime(tvViolateTime);
        } else if (view.getId() == R.id.cons_address) {
            Intent intent = new Intent(this, SelectAddressActivity.class);
            // The current location and its name, even if still null or empty, let the address
            // screen start from the previous choice.
            intent.putExtra("selectLatLng", latLng);
            intent.putExtra("selectName", tvAddress.getText().toString());
            startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
        } else if (view.getId() == R.id.cons_rectify) {
            Intent intent = new Intent(this, SelectRectifyActivity.class);
            intent.putExtra("rectifyType", rectifyType);
            startActivityForResult(intent, REQUEST_CODE_RECTIFY_WAY);
        } else if (view.getId() == R.id.cons_rectify_limit) {
            pickViolateTime(tvRectifyLimit);
        }
    }

    private void pickPeriod() {
        // Opens a range dialog seeded with the last chosen range; the new pair is stored and shown
        // in the limit text as "start - end".
        dateDialog = SelectStartEndDateDialog.newInstance(startTime, endTime, 0);
        dateDialog.setOnDateSelectedListener(new SelectStartEndDateDialog.OnDateSelectedListener() {
            @Override
            public void dateSelected(String startTime, String endTime) {
                StopWorkActivity.this.startTime = startTime;
                StopWorkActivity.this.endTime = endTime;
                tvRectifyLimit.setText(String.format("%s - %s", StopWorkActivity.this.startTime, StopWorkActivity.this.endTime));
            }
        });
        dateDialog.show(getSupportFragmentManager(), "SelectStartEndDateDialog");
    }

    private void pickViolateTime(TextView textView) {
        // The picker opens at the time already shown, so reopening edits that value; empty text,
        // or text that fails to parse, leaves it at now.
        String currentLimit = textView.getText().toString().trim();
        // All six columns are enabled, so seconds are picked too and the result fits sdf's
        // pattern.
        boolean[] checked = new boolean[]{true, true, true, true, true, true};
        Calendar selectedDate = Calendar.getInstance();
        Date date = new Date();
        if (!TextUtils.isEmpty(currentLimit)) {
            try {
                date = DateTimeUtil.sdfYmdHms.parse(currentLimit);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        selectedDate.setTime(date);
        TimePickerView pickerView = new TimePickerBuilder(this, (date1, v) -> {
            // The chosen date is written back with sdf, so the TextView holds a full date and time
            // down to the second.
            String format = sdf.format(date1);
            textView.setText(format);
        }).setDate(selectedDate).setType(checked).isDialog(true).build();
        pickerView.show();
    }

    private void stopWork() {
        // Fields are filled while checks run; the first missing value, checked in the order event,
        // violate time, location, reason, then limit, shows a toast and returns before any
        // request.
        SiteControlBean bean = new SiteControlBean();
        bean.setAddress(tvAddress.getText().toString().trim());
        bean.setControlType(1);
        bean.setCreatedAt(sdf.format(new Date()));
        bean.setCreatedUserId(SpValueUtils.getUserId(this));
        if (TextUtils.isEmpty(eventId)) {
            Toast.makeText(this, "请选择违规事件", Toast.LENGTH_SHORT).show();
            return;
        } else
            bean.setEvaluationEventId(eventId);
        String violateTime = tvViolateTime.getText().toString().trim();
        if (TextUtils.isEmpty(violateTime)) {
            Toast.makeText(this, "请选择违规时间", Toast.LENGTH_SHORT).show();
            return;
        } else
            bean.setViolatedAt(violateTime);
        if (latLng == null) {
            Toast.makeText(this, "请选择违规地点", Toast.LENGTH_SHORT).show();
            return;
        } else {
            bean.setLatitude(latLng != null ? latLng.latitude : 0);
            bean.setLongitude(latLng != null ? latLng.longitude : 0);
        }
        // Copy so the grid keeps its "appendView" tile if validation fails below
        List<String> pathList = new ArrayList<>(upList);
        pathList.remove("appendView");
        bean.setPathList(pathList);
        String reason = edtReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(this, "请填写停工理由", Toast.LENGTH_SHORT).show();
            return;
        } else
            bean.setReason(reason);
        // For on-the-spot rectification the limit is sent as an empty string and the limit row's
        // text is not checked.
        if (rectifyType == 0)
            bean.setRectifyAt("");
        else {
            String rectifyLimit = tvRectifyLimit.getText().toString().trim();
            if (TextUtils.isEmpty(rectifyLimit)) {
                Toast.makeText(this, "请选择整改时间", Toast.LENGTH_SHORT).show();
                return;
            } else
                bean.setRectifyAt(rectifyLimit);
        }
        // The description is optional; an empty field is sent as an empty string.
        bean.setRectifyContent(edtDesc.getText().toString().trim());
        bean.setSiteId(stationId);
        String json = new Gson().toJson(bean, SiteControlBean.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        LoggerUtil.d(TAG, "body json: " + json);
        // Only _onNext is overridden here; success sets RESULT_OK for the launching screen, shows
        // a toast and closes this one.
        ApiObserver<SiteControlBean> observer = new ApiObserver<SiteControlBean>(StopWorkActivity.this) {
            @Override
            protected void _onNext(SiteControlBean siteControlBean) {
                setResult(Activity.RESULT_OK);
                Toast.makeText(StopWorkActivity.this, "已停工", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        // The progress dialog is shown just before the request is subscribed.
        ProgressDialogUtil.showProgressDialog(this, true);
        ApiFactory.createService(StationAPiService.class, this)
                .postSiteControl(body).compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Rejects the whole batch, uploading nothing, when the photos (tile left out) plus the new
     * photos would exceed 9.
     */
    final void uploadPic(List<Photo> list) {
        int MAX_COUNT = 9;
        LoggerUtil.d(TAG, "imgUrl size: " + upList.size() + list.size() + " ,limit: 9");
        // For example, 7 photos already shown and 3 picked give 10, which exceeds 9, so none of
        // the 3 are uploaded.
        if (photoCount() + list.size() > MAX_COUNT) {
            Toast.makeText(this, "超过" + MAX_COUNT + "张限制", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, RequestBody> params = new HashMap<>();
        for (Photo photo : list) {
            // The compressed copy goes to a cache folder per part, not over the picked file, so
            // photos whose files share a name keep separate copies.
            String newPath = UploadPictureHelper.compressImage(photo.path, new File(getCacheDir(), params.size() + File.separator + new File(photo.path).getName()).getPath(), 30);
            File file = new File(newPath);
            LoggerUtil.d(TAG, "file: " + file.toString());
            // Each part's content type is the photo's own MIME type from the picker.
            RequestBody requestFile2 = RequestBody.create(MediaType.parse(photo.type), file);
            // The key carries a filename into the multipart part header, so each file arrives
            // under the field "files" with its own name. A name already taken is prefixed with the
            // part's position so photos whose files share a name keep separate map keys.
            String name = params.containsKey("files\";filename=\"" + file.getName()) ? params.size() + "_" + file.getName() : file.getName();
            params.put("files\";filename=\"" + name, requestFile2);
        }
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(StationAPiService.class, this)
                .multiUpload(params).compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<UploadPicRespBean>>(this) {
                    @Override
                    protected void _onNext(List<UploadPicRespBean> data) {
                        // New paths go in at the tile's index one after another, so each pushes
                        // the previous one right: [a, tile] with [x, y] becomes [a, y, x, tile].
                        int addLastIndex = StopWorkActivity.this.upList.size() - 1;
                        for (UploadPicRespBean bean : data) {
                            // Math.max keeps the index at 0 if upList were empty, where size minus
                            // one is -1.
                            upList.add(Math.max(addLastIndex, 0), bean.getAttachmentPath());
                        }
                        // Drops the tile when the batch brings the count to 9, and otherwise makes
                        // sure it is present.
                        checkAppend();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < upList.size(); i++) {
                            if (i == 0)
                                sb = new StringBuilder(upList.get(i));
                            else {
                                sb.append(",");
                                sb.append(upList.get(i));
                            }
                        }
                        gridAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK replies are handled, so a cancelled child screen keeps the earlier choice; a
        // reply without data is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EVENT_TYPE:
                    if (data != null) {
                        eventId = data.getStringExtra("eventId");
                        eventName = data.getStringExtra("eventName");
                        tvEvent.setText(eventName);
                    }
                    break;
                case REQUEST_CODE_RECTIFY_WAY:
                    if (data != null) {
                        // A reply without the extra falls back to 0, the on-the-spot way.
                        rectifyType = data.getIntExtra("rectifyType", 0);
                        tvRectifyWay.setText(rectifyType == 0 ? "当场整改" : "限期整改");
                        consRectLimit.setVisibility(rectifyType == 1 ? View.VISIBLE : View.GONE);
                    }
                    break;

                case REQUEST_CODE_SELECT_ADDRESS:
                    if (data != null) {
                        // The location and its display name are replaced together, so the address
                        // text matches the latLng sent on submit.
                        latLng = data.getParcelableExtra("selectLatLng");
                        String address = data.getStringExtra("selectName");
                        tvAddress.setText(address);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard for both text fields when the screen goes out of view.
        hideSoftKeyboard(edtDesc);
        hideSoftKeyboard(edtReason);
    }

    private void hideSoftKeyboard(EditText editText) {
        // The null check keeps this safe to call for a field that has not been bound yet.
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
