/*
 * Builds and submits a site record form for either a construction record (type 1) or an earth
 * record (any other type), in one of three modes. Rows come from server field groups, or from a
 * saved draft in mode 0. They are split into base, attachment and sub sections, each with a
 * required and an optional list shown through a RecordAdapter. Picker rows fetch choices, show a
 * SelectBottomDialog, write the chosen code and name into the row and keep the chosen item in a
 * field. On submit, a generate method reads rows by code together with those kept items, checks
 * the base required rows and posts an add or an update; in modes 1 and 2 a detail record is
 * fetched after the rows exist and copied back into them. Mode 0 offers to save a draft on back
 * and clears it after a successful add.
 */
package com.bradevik.biz_site_record.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.biz_site_record.R2;
import com.bradevik.biz_site_record.RecordComponentHelper;
import com.bradevik.biz_site_record.adapter.RecordAdapter;
import com.bradevik.biz_site_record.bean.CompanyInfoBean;
import com.bradevik.biz_site_record.bean.ConstructionRecordBean;
import com.bradevik.biz_site_record.bean.EarthRecordBean;
import com.bradevik.biz_site_record.bean.JurisdictionsBean;
import com.bradevik.biz_site_record.bean.SiteBatchBean;
import com.bradevik.biz_site_record.net.RecordApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.bean.SelectCommonBean;
import com.bradevik.commonlib.bean.UploadPicRespBean;
import com.bradevik.commonlib.map.FenceMarkObj;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.GlideEngine;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SoftHideKeyBoardUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.util.UploadPictureHelper;
import com.bradevik.commonlib.view.SelectBottomDialog;
import com.bradevik.commonlib.view.SelectRangeCalendarDialog;
import com.bradevik.commonlib.view.YesNoDialogFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddRecordActivity extends BaseActivity {
    /**
     * initTabs creates one tab per entry, in array order. The tab and scroll listeners only give
     * indexes 0, 1 and 2 a scroll target: the top, consPart2 and consPart3.
     */
    @BindArray(R.array.info_tab_array)
    String[] tabArray;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R2.id.tv_required_01)
    TextView tvRequired01;
    @BindView(R2.id.tv_optional_01)
    TextView tvOptional01;
    @BindView(R2.id.tv_base)
    TextView tvBase;
    @BindView(R2.id.rcv_base_required)
    RecyclerView rcvBaseRequired;
    @BindView(R2.id.rcv_base_optional)
    RecyclerView rcvBaseOptional;

    @BindView(R2.id.tv_required_02)
    TextView tvRequired02;
    @BindView(R2.id.tv_optional_02)
    TextView tvOptional02;
    @BindView(R2.id.rcv_attach_required)
    RecyclerView rcvAttachRequired;
    @BindView(R2.id.rcv_attach_optional)
    RecyclerView rcvAttachOptional;

    @BindView(R2.id.tv_required_03)
    TextView tvRequired03;
    @BindView(R2.id.tv_optional_03)
    TextView tvOptional03;
    @BindView(R2.id.rcv_sub_required)
    RecyclerView rcvSubRequired;
    @BindView(R2.id.rcv_sub_optional)
    RecyclerView rcvSubOptional;

    /**
     * Hosts llContent. Its scroll offset decides whether the tab bar is shown and which tab is
     * highlighted, and tab taps move it to a section.
     */
    @BindView(R2.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R2.id.cons_part2)
    ConstraintLayout consPart2;
    @BindView(R2.id.cons_part3)
    ConstraintLayout consPart3;
    @BindView(R2.id.btn_submit)
    TextView btnSubmit;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    /**
     * 0-新建 1-重新申报 2-编辑
     */
    private int mode = 0;
    /**
     * Site id from the launching intent. In modes 1 and 2 it is used to query the detail, and no
     * query is made when it is empty. Organization entries carry it as their siteId whenever mode
     * is not 0.
     */
    private String siteId;
    /**
     * 1-工地  2-土场
     */
    private int type;

    /**
     * fetchData and initFromTemp replace these fields with new lists and hand each one to its
     * adapter through setNewData, so handlers must read the field at call time rather than keep an
     * earlier list.
     */
    private List<SiteBatchBean.AdditionalPropBean> baseRequiredList = new ArrayList<>();
    private List<SiteBatchBean.AdditionalPropBean> baseOptionalList = new ArrayList<>();
    private List<SiteBatchBean.AdditionalPropBean> attachRequiredList = new ArrayList<>();
    private List<SiteBatchBean.AdditionalPropBean> attachOptionalList = new ArrayList<>();
    private List<SiteBatchBean.AdditionalPropBean> subRequiredList = new ArrayList<>();
    private List<SiteBatchBean.AdditionalPropBean> subOptionalList = new ArrayList<>();
    /**
     * Created once in initRcv. Both data paths started by initData call setNewData on them, so
     * initRcv must run before initData.
     */
    private RecordAdapter baseRequiredAdapter;
    private RecordAdapter baseOptionalAdapter;
    private RecordAdapter attachRequiredAdapter;
    private RecordAdapter attachOptionalAdapter;
    private RecordAdapter subRequiredAdapter;
    private RecordAdapter subOptionalAdapter;
    /**
     * Chosen picker items. The generate methods take submitted codes from these fields rather than
     * from the row text, and use an empty string when a field is null. They are set by the
     * pickers, by the detail load and by initFromTemp.
     */
    private SelectCommonBean muckTypeItem;
    private SelectCommonBean earthTypeItem;
    private SelectCommonBean areaItem;
    /**
     * Holds the picker created most recently. Every fetch callback replaces it, and the confirm
     * listeners dismiss through this field.
     */
    private SelectBottomDialog selectDialog;
    private SelectCommonBean measureCompanyItem;
    private SelectCommonBean buildCompanyItem;
    private SelectCommonBean operationCompanyItem;
    private SelectCommonBean regulatoryOrgItem;
    /**
     * Index of the geometry row tapped last; isGeoRequired says which base list that row belongs
     * to. It stays -1 until a geometry row is tapped, and onActivityResult ignores a geometry
     * result while it is -1.
     */
    private int geometryPosition = -1;
    private boolean isGeoRequired = false;
    /**
     * Fence points sent to the fence editing route and returned from it. They are rebuilt from the
     * detail's coord string, restored from a draft, and saved into a draft only when the list is
     * not empty.
     */
    private List<FenceMarkObj> objList = new ArrayList<>();
    /**
     * Organizations chosen through OrgTreeActivity or loaded from a detail. On submit they become
     * organization entries; in the row they appear as comma-joined keys and titles.
     */
    private List<JurisdictionsBean> selectedOrgList = new ArrayList<>();
    private SelectCommonBean constructionTypeItem;
    private SelectCommonBean projectTypeItem;
    private SelectCommonBean starTypeItem;
    /**
     * Transport companies picked in the multi-select dialog. Picking clears this same list object
     * and refills it, and the list is also handed to the dialog. On submit each entry becomes a
     * siteCompanyList entry.
     */
    private List<SelectCommonBean> selectedTransportCompList = new ArrayList<>();
    private SelectCommonBean cargoTypeItem;
    /**
     * Detail loaded in modes 1 and 2. When it is present, the matching generate method fills this
     * same object instead of a new one, so fields the form never sets keep the values the server
     * sent.
     */
    private ConstructionRecordBean constructionDetail;
    private EarthRecordBean earthDetail;
    /**
     * Formats the createdAt stamp placed on every attachment entry, to the second, with zero
     * padding.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

    /**
     * Request codes that let onActivityResult tell an OrgTreeActivity result from a fence editor
     * result.
     */
    private static final int REQUEST_CODE_ORG = 1001;
    private static final int REQUEST_CODE_GEOMETRY = 1002;
    /**
     * Created on the first back press in mode 0 and reused after that; its two listeners are set
     * again before every show.
     */
    private YesNoDialogFragment YNDialog;

    @Override
    protected int getContentViewId() {
        return com.bradevik.biz_site_record.R.layout.activity_add_record;
    }

    @Override
    protected void init() {
        // With the extras missing, type defaults to 1 and mode to 0, and siteId is null.
        type = getIntent().getIntExtra("type", 1);
        mode = getIntent().getIntExtra("mode", 0);
        siteId = getIntent().getStringExtra("siteId");
        String title;
        String submit = "提交";
        // Modes 0 and 1, and any unknown value, share the first branch for the title. Only mode 2
        // changes the submit label. For example, mode 5 gets a title like mode 0, but a submit tap
        // then does nothing in onViewClicked.
        switch (mode) {
            case 0:
            case 1:
            default:
                if (mode == 1) {
                    title = "重新申报";
                } else if (type == 1) {
                    title = "新增工地";
                } else {
                    title = "新增土场";
                }
                break;
            case 2:
                if (type == 1) {
                    title = "编辑工地";
                } else {
                    title = "编辑土场";
                }
                submit = "保存";
                break;
        }
        btnSubmit.setText(submit);
        initToolbar(title);
        SoftHideKeyBoardUtil.assistActivity(this);
        initTabs();
        // Order matters: initRcv creates the adapters that initData writes to, whether from a
        // draft right away or when the fetchData response arrives.
        initRcv();
        initScrollView();
        initData();
    }

    private void initScrollView() {
        // View.setOnScrollChangeListener needs API 23. On older devices scrolling never shows the
        // tab bar or moves its indicator, and the bar stays as the layout defines it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Height of a section heading in pixels. The highlighted tab switches once the scroll
            // offset comes within this distance of the next section's top.
            float tvBaseHeight = getResources().getDimensionPixelSize(com.bradevik.biz_site_record.R.dimen.qb_px_36);
            LoggerUtil.d(TAG, "tvBaseHeight: " + tvBaseHeight);
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    LoggerUtil.d(TAG, "scrollX: " + scrollX + " ,scrollY:" + scrollY + " ,oldScrollX:" + oldScrollX + " ,oldScrollY:" + oldScrollY);
                    // Past the dp_40 dimension the tab bar is shown; back within it, the bar is
                    // set to GONE so it takes no space.
                    if (scrollY > getResources().getDimensionPixelSize(com.bradevik.biz_site_record.R.dimen.dp_40)) {
                        tabLayout.setVisibility(View.VISIBLE);
                    } else {
                        tabLayout.setVisibility(View.GONE);
                    }
                    LoggerUtil.d(TAG, "scroll view child count: " + llContent.getChildCount());
                    LoggerUtil.d(TAG, "dddd  llContent Y1: " + llContent.getY() + " , Y2: " + llContent.getScrollY());
                    // Highlighting needs at least three children in llContent; their Y positions
                    // mark where the three sections start.
                    if (llContent.getChildCount() > 2) {
                        float y1 = llContent.getChildAt(0).getY();
                        float y2 = llContent.getChildAt(1).getY();
                        float y3 = llContent.getChildAt(2).getY();
                        LoggerUtil.d(TAG, "dddd  y11: " + y1 + " , y12: " + y2 + " ,y13: " + y3);
                        // Example with a 36px heading, a second section at y2=800 and a third at
                        // y3=1600: scrollY 700 highlights tab 0, 900 highlights tab 1 and 1600
                        // highlights tab 2. setScrollPosition only moves the indicator and does
                        // not select a tab, so the tab listener does not scroll back.
                        if (scrollY < y2 - tvBaseHeight) {
                            tabLayout.setScrollPosition(0, 0, true);
                        } else if (scrollY < y3 - tvBaseHeight) {
                            tabLayout.setScrollPosition(1, 0, true);
                        } else {
                            tabLayout.setScrollPosition(2, 0, true);
                        }
                    }
                }
            });
        }

    }

    /**
     * Routes the submit tap by type and mode. Type 1 takes the construction path and any other
     * type the earth path. Mode 0 adds, modes 1 and 2 update, and any other mode sends nothing.
     */
    @OnClick({R2.id.btn_submit})
    public void onViewClicked(View view) {
        if (view.getId() == com.bradevik.biz_site_record.R.id.btn_submit) {
            // 提交
            if (type == 1) {
                if (mode == 0) {
                    // 新增
                    addConstruction();
                } else if (mode == 1 || mode == 2) {
                    // 重新申报   编辑
                    updateConstruction();
                }
            } else {
                if (mode == 0) {
                    // 新增
                    addEarth();
                } else if (mode == 1 || mode == 2) {
                    // 重新申报   编辑
                    updateEarth();
                }
            }
        }
    }

    /**
     * Posts the rebuilt earth record to the update endpoint. A null bean means the check failed
     * and its toast has already been shown, so nothing is sent. On success it only shows a toast
     * and closes; the draft is left alone because only mode 0 keeps drafts.
     */
    private void updateEarth() {
        EarthRecordBean earthRecordBean = generateEarthRecordBean();
        if (earthRecordBean == null) {
            return;
        }
        // Gson with default settings leaves null fields out, so any field the bean never set is
        // missing from the JSON body rather than sent as null.
        String json = new Gson().toJson(earthRecordBean);
        LoggerUtil.d(TAG, "construction json: " + json);
        // 1. 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiObserver<EarthRecordBean> observer = new ApiObserver<EarthRecordBean>(this) {
            @Override
            protected void _onNext(EarthRecordBean data) {
                Toast.makeText(AddRecordActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        // The progress dialog is shown before the request is subscribed, so it covers the whole
        // call.
        ProgressDialogUtil.showProgressDialog(this, true);
        ApiFactory.createService(RecordApiService.class, this)
                .updateEarthRecord(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Same request shape as updateEarth, but sent to the add endpoint. On success the stored draft
     * for this type is cleared first, then the screen closes.
     */
    private void addEarth() {
        EarthRecordBean earthRecordBean = generateEarthRecordBean();
        if (earthRecordBean == null) {
            return;
        }
        String json = new Gson().toJson(earthRecordBean);
        LoggerUtil.d(TAG, "construction json: " + json);
        // 1. 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiObserver<EarthRecordBean> observer = new ApiObserver<EarthRecordBean>(this) {
            @Override
            protected void _onNext(EarthRecordBean data) {
                // clearTemp runs only after the server accepts the record, so a failed add keeps
                // the draft.
                clearTemp();
                Toast.makeText(AddRecordActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        ProgressDialogUtil.showProgressDialog(this, true);
        ApiFactory.createService(RecordApiService.class, this)
                .addEarthRecord(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Builds the earth record from the form, or returns null after a toast when a base required
     * row is empty. In modes 1 and 2 it writes into earthDetail and its site once the detail has
     * loaded; otherwise it writes into fresh beans. Base and sub values are looked up by row code,
     * picker values come from the kept items, and attachments and organizations are rebuilt from
     * their lists.
     */
    private EarthRecordBean generateEarthRecordBean() {
        EarthRecordBean earthRecordBean = new EarthRecordBean();
        EarthRecordBean.SiteBean siteBean = new EarthRecordBean.SiteBean();
        if ((mode == 1 || mode == 2)) {
            if (earthDetail != null) {
                earthRecordBean = earthDetail;
                siteBean = earthRecordBean.getSite();
            }
        }
        // A new record gets an empty id and the current user as creator. An update keeps the id
        // and creator carried by the loaded detail.
        if (mode == 0) {
            earthRecordBean.setId("");
            siteBean.setCreatedUserId(SpValueUtils.getUserId(this));
        }
        // Only base required rows are checked, and the first empty one stops the build. For
        // example, a required name row with empty text shows that row's name in the toast and
        // returns null before any form value is copied.
        for (SiteBatchBean.AdditionalPropBean propBean : baseRequiredList) {
            if (TextUtils.equals(propBean.getExt1(), "1") && TextUtils.isEmpty(propBean.getTextValue())) {
                Toast.makeText(this, propBean.getName() + "为必填项!", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        // When areaItem is null, the area code is set to an empty string, even on an existing
        // detail that had one.
        siteBean.setAreaCode(areaItem != null ? areaItem.getCode() : "");
        siteBean.setName(getBaseTextValueFromCode("site.name"));
        siteBean.setAddress(getBaseTextValueFromCode("site.address"));
        // The date row holds a 'start~end' string written by pickRangeDate or by the detail load;
        // 'A~B' splits into effectiveFrom A and effectiveEnd B. Without '~', or with an empty end
        // such as 'A~', both dates stay as they were. In the 'A~' case split drops the trailing
        // empty part and leaves a single element.
        String siteTimes = getBaseTextValueFromCode("site.effectiveFrom");
        if (!TextUtils.isEmpty(siteTimes) && siteTimes.contains("~")) {
            String[] tempTimes = siteTimes.split("~");
            if (tempTimes.length > 1) {
                siteBean.setEffectiveFrom(tempTimes[0]);
                siteBean.setEffectiveEnd(tempTimes[1]);
            }
        }
        earthRecordBean.setDisposalType(muckTypeItem != null ? muckTypeItem.getCode() : "");
        siteBean.setAbbreviation(getBaseTextValueFromCode("earthAbbreviation"));
        earthRecordBean.setCapacity(getBaseTextValueFromCode("earthCapacity"));
        earthRecordBean.setType(earthTypeItem != null ? earthTypeItem.getCode() : "");
        // Geometry is sent as the row text, the coord string returned by the fence editor or
        // loaded from the detail; it is not rebuilt from objList.
        String geometry = getBaseTextValueFromCode("geometry");
        siteBean.setCoord(geometry);
        siteBean.setPrincipal(getBaseTextValueFromCode("site.principal"));
        siteBean.setPrincipalPhoneNo(getBaseTextValueFromCode("site.principalPhoneNo"));
        earthRecordBean.setAttachmentList(generateEarthAttachmentListBean());
        earthRecordBean.setOrgId(regulatoryOrgItem != null ? regulatoryOrgItem.getCode() : "");
        earthRecordBean.setSiteOrganizationList(generateEarthSubOrgListFromCode());
        // Sub values come from getSubTextValueFromCode: a required row is used first and an
        // optional row only as a fallback.
        earthRecordBean.setNumber(getSubTextValueFromCode("earthNo")); // 土场编号
        earthRecordBean.setArea(getSubTextValueFromCode("earthArea")); // 土场面积
        earthRecordBean.setDayAbility(getSubTextValueFromCode("dayAbility"));
        String unloadingPrice = getSubTextValueFromCode("unloadingPrice");
        // An empty price sends 0. Any other text goes through Integer.parseInt, which throws
        // NumberFormatException for text that is not a whole number, such as '12.5'.
        earthRecordBean.setUnloadingPrice(!TextUtils.isEmpty(unloadingPrice) ? Integer.parseInt(unloadingPrice) : 0);
        siteBean.setStar(starTypeItem != null ? starTypeItem.getCode() : "");
        siteBean.setComments(getSubTextValueFromCode("comments"));
        earthRecordBean.setSite(siteBean);

        return earthRecordBean;
    }

    /**
     * Maps each selected organization to an entry with an empty id, the org key and title, and a
     * siteId that is empty in mode 0 and the intent siteId otherwise. With nothing selected the
     * result is an empty list, and that empty list still replaces any list on a loaded detail.
     */
    private List<EarthRecordBean.SiteOrganizationListBean> generateEarthSubOrgListFromCode() {
        List<EarthRecordBean.SiteOrganizationListBean> orgList = new ArrayList<>();
        if (selectedOrgList != null && selectedOrgList.size() > 0) {
            for (JurisdictionsBean bean : selectedOrgList) {
                EarthRecordBean.SiteOrganizationListBean item = new EarthRecordBean.SiteOrganizationListBean();
                item.setId("");
                item.setOrganizationId(bean.getKey());
                item.setOrganizationName(bean.getTitle());
                if (mode == 0) {
                    item.setSiteId("");
                } else {
                    item.setSiteId(siteId);
                }
                orgList.add(item);
            }
        }

        return orgList;
    }

    /**
     * Turns every attachment row, required rows first and then optional rows, into one entry,
     * including rows with no pictures. Row text is comma-joined URLs, possibly ending in the
     * 'appendView' placeholder. Commas become semicolons first and then the placeholder is
     * removed, so 'u1,u2,appendView' becomes 'u1;u2;'. The same string serves as both path and
     * name, and the row's code and group id mark the attachment type.
     */
    private List<EarthRecordBean.AttachmentListBean> generateEarthAttachmentListBean() {
        List<EarthRecordBean.AttachmentListBean> attatchList = new ArrayList<>();
        for (SiteBatchBean.AdditionalPropBean propBean : attachRequiredList) {
            EarthRecordBean.AttachmentListBean bean = new EarthRecordBean.AttachmentListBean();
            String savePath = propBean.getTextValue();
            if (savePath != null && savePath.contains(",")) {
                savePath = savePath.replace(",", ";");
            }
            if (savePath != null && savePath.contains("appendView")) {
                savePath = savePath.replace("appendView", "");
            }
            bean.setAttachmentPath(savePath);
            LoggerUtil.d(TAG, "save urls: " + savePath);
            // The time stamp is taken when the entry is built, so every submit attempt stamps
            // every entry again.
            bean.setCreatedAt(sdf.format(new Date()));
            bean.setName(savePath);
            bean.setObjectId("");
            bean.setTypeCode(propBean.getCode());
            bean.setTypeGroupId(propBean.getGroupId());
            attatchList.add(bean);
        }

        for (SiteBatchBean.AdditionalPropBean propBean : attachOptionalList) {
            EarthRecordBean.AttachmentListBean bean = new EarthRecordBean.AttachmentListBean();
            String savePath = propBean.getTextValue();
            if (savePath != null && savePath.contains(",")) {
                savePath = savePath.replace(",", ";");
            }
            if (savePath != null && savePath.contains("appendView")) {
                savePath = savePath.replace("appendView", "");
            }
            bean.setAttachmentPath(savePath);
            LoggerUtil.d(TAG, "save urls: " + savePath);
            bean.setAttachmentPath(savePath);
            bean.setCreatedAt(sdf.format(new Date()));
            bean.setName(savePath);
            bean.setObjectId("");
            bean.setTypeCode(propBean.getCode());
            bean.setTypeGroupId(propBean.getGroupId());
            attatchList.add(bean);
        }

        return attatchList;
    }

    /**
     * Construction version of updateEarth: it shares the null check, body and success handling,
     * but unlike addConstruction it sends no port argument.
     */
    private void updateConstruction() {
        ConstructionRecordBean constructionRecord = generateConstructRecordBean();
        if (constructionRecord == null) {
            return;
        }
        String json = new Gson().toJson(constructionRecord);
        LoggerUtil.d(TAG, "construction json: " + json);
        // 1. 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiObserver<ConstructionRecordBean> observer = new ApiObserver<ConstructionRecordBean>(this) {
            @Override
            protected void _onNext(ConstructionRecordBean data) {
                Toast.makeText(AddRecordActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        ProgressDialogUtil.showProgressDialog(this, true);
        ApiFactory.createService(RecordApiService.class, this)
                .updateConstructionRecord(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Gives all six lists a vertical layout manager and the gray divider, creates the adapters
     * over the current list fields and wires the clicks. Base rows and sub rows open pickers
     * chosen by row code. The attachment adapters get no row click, only the picture handlers.
     */
    private void initRcv() {
        LinearLayoutManager lm1 = new LinearLayoutManager(this);
        LinearLayoutManager lm2 = new LinearLayoutManager(this);
        LinearLayoutManager lm3 = new LinearLayoutManager(this);
        LinearLayoutManager lm4 = new LinearLayoutManager(this);
        LinearLayoutManager lm5 = new LinearLayoutManager(this);
        // This single divider instance is added to all six RecyclerViews.
        DividerItemDecoration divider01 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider01.setDrawable(getResources().getDrawable(com.bradevik.biz_site_record.R.drawable.shape_divider_gray));
        // Shared by both base adapters. The tapped row's ext1 picks the base list and adapter the
        // picker writes back to. This matches the split made by generateRequiredList, so position
        // is an index into the list that was picked.
        BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SiteBatchBean.AdditionalPropBean propBean = (SiteBatchBean.AdditionalPropBean) adapter.getData().get(position);
                if (propBean != null) {
                    // Rows whose code has no case, such as plain text rows, do nothing when
                    // tapped.
                    switch (propBean.getCode()) {
                        case "site.areaCode":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchAreaCode(position, baseRequiredList, baseRequiredAdapter);
                            } else {
                                fetchAreaCode(position, baseOptionalList, baseOptionalAdapter);
                            }
                            break;
                        case "type":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchMuckType(position, baseRequiredList, baseRequiredAdapter);
                            } else {
                                fetchMuckType(position, baseOptionalList, baseOptionalAdapter);
                            }
                            break;
                        case "earthType":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchEarthType(position, baseRequiredList, baseRequiredAdapter);
                            } else {
                                fetchEarthType(position, baseOptionalList, baseOptionalAdapter);
                            }
                            break;
                        case "site.effectiveFrom":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                pickRangeDate(position, baseRequiredList, baseRequiredAdapter);
                            } else {
                                pickRangeDate(position, baseOptionalList, baseOptionalAdapter);
                            }
                            break;
                        // The position and the required flag are stored because the result arrives
                        // later in onActivityResult, which has no other way to find the row. isAdd
                        // is true when no points exist yet, and a new ArrayList holding the
                        // current points is sent.
                        case "geometry":
                            // 点击跳转到电子围栏页面
                            geometryPosition = position;
                            isGeoRequired = TextUtils.equals(propBean.getExt1(), "1");
                            ARouter.getInstance()
                                    .build("/app/edit_fence")
                                    .withBoolean("isAdd", objList == null || objList.size() == 0)
                                    .withParcelableArrayList("objList", new ArrayList<FenceMarkObj>(objList))
                                    .navigation(AddRecordActivity.this, REQUEST_CODE_GEOMETRY);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        rcvBaseRequired.setLayoutManager(lm1);
        rcvBaseRequired.addItemDecoration(divider01);
        rcvBaseOptional.setLayoutManager(lm2);
        rcvBaseOptional.addItemDecoration(divider01);
        rcvAttachRequired.setLayoutManager(lm3);
        rcvAttachRequired.addItemDecoration(divider01);
        rcvAttachOptional.setLayoutManager(lm4);
        rcvAttachOptional.addItemDecoration(divider01);
        rcvSubRequired.setLayoutManager(lm5);
        rcvSubRequired.addItemDecoration(divider01);
        rcvSubOptional.setLayoutManager(new LinearLayoutManager(this));
        rcvSubOptional.addItemDecoration(divider01);
        baseRequiredAdapter = new RecordAdapter(baseRequiredList);
        baseRequiredAdapter.setOnItemClickListener(onItemClickListener);
        baseOptionalAdapter = new RecordAdapter(baseOptionalList);
        baseOptionalAdapter.setOnItemClickListener(onItemClickListener);
        attachRequiredAdapter = new RecordAdapter(attachRequiredList);
        attachOptionalAdapter = new RecordAdapter(attachOptionalList);
        subRequiredAdapter = new RecordAdapter(subRequiredList);
        // Handler for sub required rows. Each picker gets the list and adapter chosen by the
        // tapped row's ext1, so the same logic serves rows from either list; the optional adapter
        // below repeats it.
        subRequiredAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SiteBatchBean.AdditionalPropBean propBean = (SiteBatchBean.AdditionalPropBean) adapter.getData().get(position);
                if (propBean != null) {
                    switch (propBean.getCode()) {
                        case "CargoType":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchCargoType(position, subRequiredList, subRequiredAdapter);
                            } else {
                                fetchCargoType(position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        // siteCompanyList opens the multi-select company picker; the other company
                        // codes open single-select pickers. The tag string is also sent unchanged
                        // as the company query argument.
                        case "siteCompanyList":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                queryCompany("1,4,5,8,9", position, subRequiredList, subRequiredAdapter);
                            } else {
                                queryCompany("1,4,5,8,9", position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "buildCompany":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                queryCompany("2", position, subRequiredList, subRequiredAdapter);
                            } else {
                                queryCompany("2", position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "constructionCompany":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                queryCompany("11", position, subRequiredList, subRequiredAdapter);
                            } else {
                                queryCompany("11", position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "measureCompany":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                queryCompany("12", position, subRequiredList, subRequiredAdapter);
                            } else {
                                queryCompany("12", position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "constructionType":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchConstructionType(position, subRequiredList, subRequiredAdapter);
                            } else {
                                fetchConstructionType(position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "projectType":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchProjectType(position, subRequiredList, subRequiredAdapter);
                            } else {
                                fetchProjectType(position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "star":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchStarType(position, subRequiredList, subRequiredAdapter);
                            } else {
                                fetchStarType(position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "orgId":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchOrgTree(position, subRequiredList, subRequiredAdapter);
                            } else {
                                fetchOrgTree(position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        // Organization rows start OrgTreeActivity with the row position and a copy
                        // of the current selection. The result does not say which list the row
                        // came from, so onActivityResult works that out from the position.
                        case "organization":
                            Intent intent = new Intent(AddRecordActivity.this, OrgTreeActivity.class);
                            intent.putExtra("position", position);
                            ArrayList<JurisdictionsBean> selectedList = selectedOrgList != null ? new ArrayList<JurisdictionsBean>(selectedOrgList) : new ArrayList<JurisdictionsBean>();
                            intent.putExtra("selectedList", selectedList);
                            startActivityForResult(intent, REQUEST_CODE_ORG);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        subOptionalAdapter = new RecordAdapter(subOptionalList);
        // Routes by code exactly as subRequiredAdapter's handler does, so a row behaves the same
        // whichever list holds it.
        subOptionalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SiteBatchBean.AdditionalPropBean propBean = (SiteBatchBean.AdditionalPropBean) adapter.getData().get(position);
                if (propBean != null) {
                    switch (propBean.getCode()) {
                        case "CargoType":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchCargoType(position, subRequiredList, subRequiredAdapter);
                            } else {
                                fetchCargoType(position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "siteCompanyList":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                queryCompany("1,4,5,8,9", position, subRequiredList, subRequiredAdapter);
                            } else {
                                queryCompany("1,4,5,8,9", position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "buildCompany":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                queryCompany("2", position, subRequiredList, subRequiredAdapter);
                            } else {
                                queryCompany("2", position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "constructionCompany":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                queryCompany("11", position, subRequiredList, subRequiredAdapter);
                            } else {
                                queryCompany("11", position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "measureCompany":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                queryCompany("12", position, subRequiredList, subRequiredAdapter);
                            } else {
                                queryCompany("12", position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "constructionType":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchConstructionType(position, subRequiredList, subRequiredAdapter);
                            } else {
                                fetchConstructionType(position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "projectType":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchProjectType(position, subRequiredList, subRequiredAdapter);
                            } else {
                                fetchProjectType(position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "star":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchStarType(position, subRequiredList, subRequiredAdapter);
                            } else {
                                fetchStarType(position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "orgId":
                            if (TextUtils.equals(propBean.getExt1(), "1")) {
                                fetchOrgTree(position, subRequiredList, subRequiredAdapter);
                            } else {
                                fetchOrgTree(position, subOptionalList, subOptionalAdapter);
                            }
                            break;
                        case "organization":
                            Intent intent = new Intent(AddRecordActivity.this, OrgTreeActivity.class);
                            intent.putExtra("position", position);
                            ArrayList<JurisdictionsBean> selectedList = selectedOrgList != null ? new ArrayList<JurisdictionsBean>(selectedOrgList) : new ArrayList<JurisdictionsBean>();
                            intent.putExtra("selectedList", selectedList);
                            startActivityForResult(intent, REQUEST_CODE_ORG);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Each adapter is attached after its click listener is set.
        rcvBaseRequired.setAdapter(baseRequiredAdapter);
        rcvBaseOptional.setAdapter(baseOptionalAdapter);
        rcvAttachRequired.setAdapter(attachRequiredAdapter);
        rcvAttachOptional.setAdapter(attachOptionalAdapter);
        rcvSubRequired.setAdapter(subRequiredAdapter);
        rcvSubOptional.setAdapter(subOptionalAdapter);
        // Both attachment adapters get the picture add and delete handlers.
        initChildAdapterItemClick(attachRequiredAdapter);
        initChildAdapterItemClick(attachOptionalAdapter);
    }

    /**
     * Loads the organization tree for the stored org id and flattens it with treeToList, so nodes
     * at every depth are offered. The dialog is single-select and receives regulatoryOrgItem as
     * the current choice. A confirmed item becomes regulatoryOrgItem and is written as code and
     * name into the row at pos, and the dialog is dismissed whether or not an item came back.
     */
    private void fetchOrgTree(int pos, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        ApiObserver<List<JurisdictionsBean>> treeObserver = new ApiObserver<List<JurisdictionsBean>>(this) {
            @Override
            protected void _onNext(List<JurisdictionsBean> data) {
                String tempJson = new Gson().toJson(data);
                LoggerUtil.d(TAG, "json: " + tempJson);
                List<JurisdictionsBean> jurisdictionList = treeToList(data);
                List<SelectCommonBean> commonList = generateSelectCommonList(jurisdictionList);
                String orgTitle = "监管主体部门";
                selectDialog = SelectBottomDialog.newInstance(false, orgTitle, regulatoryOrgItem, commonList, null);
                selectDialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
                    @Override
                    public void onItemSelected(SelectCommonBean bean) {
                        if (bean != null) {
                            regulatoryOrgItem = bean;
                            list.get(pos).setTextValue(regulatoryOrgItem.getCode());
                            list.get(pos).setTextName(regulatoryOrgItem.getName());
                            adapter.setNewData(list);
                        }
                        selectDialog.dismiss();
                    }
                });
                selectDialog.show(getSupportFragmentManager(), "SelectBottomDialog");

            }
        };
        String orgId = SpValueUtils.getOrgId(this);
        ApiFactory.createService(RecordApiService.class, this)
                .queryOrgTree(orgId, "1")
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(treeObserver);
    }

    /**
     * Opens the range calendar with the row's current text and, on confirm, stores the returned
     * string as both value and display name. The generate methods later split it on '~', so the
     * format the dialog returns decides whether any dates reach the record.
     */
    private void pickRangeDate(int position, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        String strTime = list.get(position).getTextValue();
        SelectRangeCalendarDialog dialog = SelectRangeCalendarDialog.newInstance(strTime, 1000, "");
        dialog.setOnConfirmClickListener(new SelectRangeCalendarDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String time) {
                list.get(position).setTextValue(time);
                list.get(position).setTextName(time);
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectMultiCalendarDialog");
    }

    /**
     * Requests the StarType group and offers it as single-select choices, with starTypeItem passed
     * as the current choice. The picked item is stored in starTypeItem and in the row, and it
     * becomes the site star on submit. The dismiss call sits inside the non-null check.
     */
    private void fetchStarType(int pos, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        ApiObserver<SiteBatchBean> tempObserver = new ApiObserver<SiteBatchBean>(this) {
            @Override
            protected void _onNext(SiteBatchBean data) {
                String tempJson = new Gson().toJson(data);
                LoggerUtil.d(TAG, "json: " + tempJson);
                List<SiteBatchBean.AdditionalPropBean> tempList = new ArrayList<>();
                // A missing group gives an empty list, so the dialog opens with no choices instead
                // of failing.
                if (data.getStarType() != null) {
                    tempList.addAll(data.getStarType());
                }
                List<SelectCommonBean> commonList = generateSelectCommonListFromPropBean(tempList);
                String orgTitle = "选择星标";
                selectDialog = SelectBottomDialog.newInstance(false, orgTitle, starTypeItem, commonList, null);
                selectDialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
                    @Override
                    public void onItemSelected(SelectCommonBean bean) {
                        if (bean != null) {
                            starTypeItem = bean;
                            list.get(pos).setTextValue(bean.getCode());
                            list.get(pos).setTextName(bean.getName());
                            adapter.setNewData(list);
                            selectDialog.dismiss();
                        }
                    }
                });
                selectDialog.show(getSupportFragmentManager(), "SelectBottomDialog");
            }
        };
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("groupIds", "StarType");
        ApiFactory.createService(RecordApiService.class, this)
                .fetchBatchBean(tempMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(tempObserver);
    }

    /**
     * Same flow for the ProjectType group; projectTypeItem's code becomes projectId on the
     * construction record.
     */
    private void fetchProjectType(int pos, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        ApiObserver<SiteBatchBean> tempObserver = new ApiObserver<SiteBatchBean>(this) {
            @Override
            protected void _onNext(SiteBatchBean data) {
                String tempJson = new Gson().toJson(data);
                LoggerUtil.d(TAG, "json: " + tempJson);
                List<SiteBatchBean.AdditionalPropBean> tempList = new ArrayList<>();
                if (data.getProjectType() != null) {
                    tempList.addAll(data.getProjectType());
                }
                List<SelectCommonBean> projectTypeList = generateSelectCommonListFromPropBean(tempList);
                String orgTitle = "选择工程类型";
                selectDialog = SelectBottomDialog.newInstance(false, orgTitle, projectTypeItem, projectTypeList, null);
                selectDialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
                    @Override
                    public void onItemSelected(SelectCommonBean bean) {
                        if (bean != null) {
                            if (bean != null) {
                                projectTypeItem = bean;
                                list.get(pos).setTextValue(bean.getCode());
                                list.get(pos).setTextName(bean.getName());
                                adapter.setNewData(list);
                            }
                            selectDialog.dismiss();
                        }
                    }
                });
                selectDialog.show(getSupportFragmentManager(), "SelectBottomDialog");
            }
        };
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("groupIds", "ProjectType");
        ApiFactory.createService(RecordApiService.class, this)
                .fetchBatchBean(tempMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(tempObserver);
    }

    /**
     * Same flow for the CargoType group; cargoTypeItem's code becomes cargoId on the construction
     * record.
     */
    private void fetchCargoType(int pos, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        ApiObserver<SiteBatchBean> tempObserver = new ApiObserver<SiteBatchBean>(this) {
            @Override
            protected void _onNext(SiteBatchBean data) {
                String tempJson = new Gson().toJson(data);
                LoggerUtil.d(TAG, "json: " + tempJson);
                List<SiteBatchBean.AdditionalPropBean> tempList = new ArrayList<>();
                if (data.getCargoType() != null) {
                    tempList.addAll(data.getCargoType());
                }
                List<SelectCommonBean> commonList = generateSelectCommonListFromPropBean(tempList);
                String orgTitle = "选择货物类型";
                selectDialog = SelectBottomDialog.newInstance(false, orgTitle, cargoTypeItem, commonList, null);
                selectDialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
                    @Override
                    public void onItemSelected(SelectCommonBean bean) {
                        if (bean != null) {
                            cargoTypeItem = bean;
                            list.get(pos).setTextValue(bean.getCode());
                            list.get(pos).setTextName(bean.getName());
                            adapter.setNewData(list);
                            selectDialog.dismiss();
                        }
                    }
                });
                selectDialog.show(getSupportFragmentManager(), "SelectBottomDialog");

            }
        };
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("groupIds", "CargoType");
        ApiFactory.createService(RecordApiService.class, this)
                .fetchBatchBean(tempMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(tempObserver);
    }

    /**
     * Same flow for the ConstructSiteType group; constructionTypeItem's code becomes
     * constructSiteType on the construction record.
     */
    private void fetchConstructionType(int pos, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        ApiObserver<SiteBatchBean> tempObserver = new ApiObserver<SiteBatchBean>(this) {
            @Override
            protected void _onNext(SiteBatchBean data) {
                String tempJson = new Gson().toJson(data);
                LoggerUtil.d(TAG, "json: " + tempJson);
                List<SiteBatchBean.AdditionalPropBean> tempList = new ArrayList<>();
                if (data.getConstructSiteType() != null) {
                    tempList.addAll(data.getConstructSiteType());
                }
                // generateCommonListFromPropCode does the same code-and-name mapping as
                // generateSelectCommonListFromPropBean.
                List<SelectCommonBean> commonList = generateCommonListFromPropCode(tempList);
                String orgTitle = "选择工地类型";
                selectDialog = SelectBottomDialog.newInstance(false, orgTitle, constructionTypeItem, commonList, null);
                selectDialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
                    @Override
                    public void onItemSelected(SelectCommonBean bean) {
                        if (bean != null) {
                            constructionTypeItem = bean;
                            list.get(pos).setTextValue(bean.getCode());
                            list.get(pos).setTextName(bean.getName());
                            adapter.setNewData(list);
                            selectDialog.dismiss();
                        }
                    }
                });
                selectDialog.show(getSupportFragmentManager(), "SelectBottomDialog");
            }
        };
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("groupIds", "ConstructSiteType");
        ApiFactory.createService(RecordApiService.class, this)
                .fetchBatchBean(tempMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(tempObserver);
    }

    /**
     * Same flow for the DisposalSiteType group; earthTypeItem's code becomes the earth record's
     * type.
     */
    private void fetchEarthType(int pos, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        ApiObserver<SiteBatchBean> tempObserver = new ApiObserver<SiteBatchBean>(this) {
            @Override
            protected void _onNext(SiteBatchBean data) {
                String tempJson = new Gson().toJson(data);
                LoggerUtil.d(TAG, "json: " + tempJson);
                List<SiteBatchBean.AdditionalPropBean> tempList = new ArrayList<>();
                if (data.getDisposalSiteType() != null) {
                    tempList.addAll(data.getDisposalSiteType());
                }
                List<SelectCommonBean> commonList = generateSelectCommonListFromPropBean(tempList);
                String orgTitle = "选择土场类型";
                selectDialog = SelectBottomDialog.newInstance(false, orgTitle, earthTypeItem, commonList, null);
                selectDialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
                    @Override
                    public void onItemSelected(SelectCommonBean bean) {
                        if (bean != null) {
                            earthTypeItem = bean;
                            list.get(pos).setTextValue(bean.getCode());
                            list.get(pos).setTextName(bean.getName());
                            adapter.setNewData(list);
                            selectDialog.dismiss();
                        }
                    }
                });
                selectDialog.show(getSupportFragmentManager(), "SelectBottomDialog");
            }
        };
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("groupIds", "DisposalSiteType");
        ApiFactory.createService(RecordApiService.class, this)
                .fetchBatchBean(tempMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(tempObserver);
    }

    /**
     * Same flow for the DisposalType group; muckTypeItem's code becomes the earth record's
     * disposalType.
     */
    private void fetchMuckType(int pos, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        ApiObserver<SiteBatchBean> tempObserver = new ApiObserver<SiteBatchBean>(this) {
            @Override
            protected void _onNext(SiteBatchBean data) {
                String tempJson = new Gson().toJson(data);
                LoggerUtil.d(TAG, "json: " + tempJson);
                List<SiteBatchBean.AdditionalPropBean> tempList = new ArrayList<>();
                if (data.getDisposalType() != null) {
                    tempList.addAll(data.getDisposalType());
                }
                List<SelectCommonBean> commonList = generateSelectCommonListFromPropBean(tempList);
                String orgTitle = "选择消纳土类型";
                selectDialog = SelectBottomDialog.newInstance(false, orgTitle, muckTypeItem, commonList, null);
                selectDialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
                    @Override
                    public void onItemSelected(SelectCommonBean bean) {
                        if (bean != null) {
                            muckTypeItem = bean;
                            list.get(pos).setTextValue(bean.getCode());
                            list.get(pos).setTextName(bean.getName());
                            adapter.setNewData(list);
                            selectDialog.dismiss();
                        }
                    }
                });
                selectDialog.show(getSupportFragmentManager(), "SelectBottomDialog");

            }
        };
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("groupIds", "DisposalType");
        ApiFactory.createService(RecordApiService.class, this)
                .fetchBatchBean(tempMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(tempObserver);
    }

    /**
     * Copies each prop's code and name into a picker entry, keeping the order; an empty input
     * gives an empty list.
     */
    private List<SelectCommonBean> generateSelectCommonListFromPropBean(List<SiteBatchBean.AdditionalPropBean> propList) {
        List<SelectCommonBean> tempList = new ArrayList<>();
        for (SiteBatchBean.AdditionalPropBean bean : propList) {
            SelectCommonBean common = new SelectCommonBean();
            common.setCode(bean.getCode());
            common.setName(bean.getName());
            tempList.add(common);
        }
        return tempList;
    }

    /**
     * Maps code to code and name to name, exactly like generateSelectCommonListFromPropBean.
     */
    private List<SelectCommonBean> generateCommonListFromPropCode(List<SiteBatchBean.AdditionalPropBean> propList) {
        List<SelectCommonBean> tempList = new ArrayList<>();
        for (SiteBatchBean.AdditionalPropBean bean : propList) {
            SelectCommonBean common = new SelectCommonBean();
            common.setCode(bean.getCode());
            common.setName(bean.getName());
            tempList.add(common);
        }
        return tempList;
    }

    /**
     * Wires picture taps inside an attachment row. Both handlers rebuild the row's entry list from
     * its comma-joined text and add the 'appendView' placeholder when fewer than 8 entries exist
     * and none is present. Child positions are therefore read against a list built the same way
     * each time.
     */
    private void initChildAdapterItemClick(RecordAdapter adapter) {
        adapter.setOnChildRcvItemClickListener(new RecordAdapter.OnChildRcvItemClickListener() {
            @Override
            public void OnChildRcvItemClick(int childPos, int parentPos) {
                List<String> imageUrls = new ArrayList<>();
                // A parent position beyond the adapter data gives an empty list, which then holds
                // only the placeholder.
                if (adapter.getData().size() > parentPos) {
                    imageUrls.addAll(generateUrlList(adapter.getData().get(parentPos).getTextValue()));
                }
                // Example: text 'u1,u2' gives [u1, u2, appendView]; a tap on child 2 hits the
                // placeholder and opens the album.
                if (imageUrls.size() < 8 && !imageUrls.contains("appendView")) {
                    imageUrls.add("appendView");
                }
                if (imageUrls.size() > childPos && TextUtils.equals(imageUrls.get(childPos), "appendView")) {
                    // 添加图片
                    String authority = getPackageName() + ".easy.fileprovider";
                    // The album may return up to 9 minus the current entry count, and the
                    // placeholder counts; [u1, u2, appendView] allows 6 more. The authority is the
                    // package name plus '.easy.fileprovider', so a FileProvider must be declared
                    // with exactly that authority.
                    EasyPhotos.createAlbum(AddRecordActivity.this, true, GlideEngine.getInstance())
                            .setFileProviderAuthority(authority)
                            .setCount(9 - imageUrls.size())
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                    // Cancelling, or confirming with no paths, uploads nothing.
                                    if (paths != null && paths.size() > 0) {
                                        uploadPic(photos, imageUrls, adapter, parentPos);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        });
        // Removes the tapped entry and stores the rest back as comma-joined text. For example,
        // [u1, u2, appendView] with child 0 removed becomes [u2, appendView]; checkAppend keeps a
        // single placeholder, and the row text becomes 'u2,appendView'. The placeholder is saved
        // along with the URLs and is only stripped when attachments are built for submit.
        adapter.setOnChildRcvItemDelListener(new RecordAdapter.OnChildRcvItemDelListener() {
            @Override
            public void OnChildRcvItemClick(int childPos, int parentPos) {
                List<String> imageUrls = new ArrayList<>();
                if (adapter.getData().size() > parentPos) {
                    imageUrls.addAll(generateUrlList(adapter.getData().get(parentPos).getTextValue()));
                }
                if (imageUrls.size() < 8 && !imageUrls.contains("appendView")) {
                    imageUrls.add("appendView");
                }
                // remove(int) throws IndexOutOfBoundsException when childPos is outside the
                // rebuilt list, so the adapter's child position must match this list.
                imageUrls.remove(childPos);
                checkAppend(imageUrls);
                StringBuilder attachUrlStr = new StringBuilder();
                for (int i = 0; i < imageUrls.size(); i++) {
                    if (i == 0) {
                        attachUrlStr = new StringBuilder(imageUrls.get(i));
                    } else {
                        attachUrlStr.append(",");
                        attachUrlStr.append(imageUrls.get(i));
                    }
                }
                LoggerUtil.d(TAG, "attachUrlStr: " + attachUrlStr);
                adapter.getData().get(parentPos).setTextValue(attachUrlStr.toString());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Splits comma-joined URLs. Null or empty text gives an empty list, and text without a comma
     * gives a one-item list. String.split drops trailing empty parts, so 'u1,' yields only [u1].
     */
    private List<String> generateUrlList(String imgUrl) {
        List<String> urlList = new ArrayList<>();
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.contains(",")) {
                String[] urls = imgUrl.split(",");
                urlList.addAll(Arrays.asList(urls));
            } else {
                urlList.add(imgUrl);
            }
        }
        return urlList;
    }

    /**
     * Adds one custom tab per title and makes selecting a tab scroll the form to that tab's
     * section.
     */
    private void initTabs() {
        for (int i = 0; i < tabArray.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(getTabView(tabArray[i]));
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 1 and 2 scroll to their section's top minus an offset; tab 0 and any other
                // index scroll to the top. For example, if the offset resolves to 16px and
                // consPart2 starts at 1200, tab 1 scrolls to 1184.
                int topOffset = getResources().getDimensionPixelSize(com.bradevik.biz_site_record.R.dimen.qb_px_16);
                int position = 0;
                if (tab.getPosition() == 1) {
                    position = consPart2.getTop() - topOffset;
                } else if (tab.getPosition() == 2) {
                    position = consPart3.getTop() - topOffset;
                }
                scrollView.scrollTo(0, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting scrolls again, so tapping the current tab returns to its section after
            // manual scrolling.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });

    }

    /**
     * Inflating with a null parent discards the root layout parameters of item_tab_green; the
     * title is put into tv_title.
     */
    public View getTabView(String title) {
        View view = LayoutInflater.from(this).inflate(com.bradevik.biz_site_record.R.layout.item_tab_green, null);
        TextView tvTab = view.findViewById(com.bradevik.biz_site_record.R.id.tv_title);
        tvTab.setText(title);
        return view;
    }

    /**
     * Same as addEarth but for the construction record, plus a port argument taken from the stored
     * server address.
     */
    private void addConstruction() {
        ConstructionRecordBean constructionRecord = generateConstructRecordBean();
        if (constructionRecord == null) {
            return;
        }
        String json = new Gson().toJson(constructionRecord);
        LoggerUtil.d(TAG, "construction json: " + json);
        // 1. 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiObserver<ConstructionRecordBean> observer = new ApiObserver<ConstructionRecordBean>(this) {
            @Override
            protected void _onNext(ConstructionRecordBean data) {
                clearTemp();
                Toast.makeText(AddRecordActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        ProgressDialogUtil.showProgressDialog(this, true);
        // getBasePort cuts the port out of the stored address; an address without the expected
        // shape sends an empty string.
        String serverAddress = SpValueUtils.getServerAddress(this);
        String basePort = getBasePort(serverAddress);
        LoggerUtil.d(TAG, "base port: " + basePort);
        ApiFactory.createService(RecordApiService.class, this)
                .addConstructionRecord(requestBody, basePort)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Splits on ':' and uses the third part with '/api/' removed. For example, the parts 'http',
     * '//h' and '8080/api/' give '8080'. Fewer than three parts, an empty address or one with no
     * ':' all give an empty string.
     */
    private String getBasePort(String serverAddress) {
        String basePort = "";
        if (!TextUtils.isEmpty(serverAddress) && serverAddress.contains(":")) {
            String[] tempArrays = serverAddress.split(":");
            if (tempArrays.length > 2) {
                basePort = tempArrays[2].replace("/api/", "");
            }
        }
        return basePort;
    }

    /**
     * Construction version of generateEarthRecordBean, with the same reuse of the loaded detail,
     * the same base required check and the same lookups by row code. It also sets an audit status,
     * transport companies, company codes and several free-text and numeric sub fields.
     */
    private ConstructionRecordBean generateConstructRecordBean() {
        ConstructionRecordBean recordBean = new ConstructionRecordBean();
        ConstructionRecordBean.SiteBean siteBean = new ConstructionRecordBean.SiteBean();
        if ((mode == 1 || mode == 2)) {
            if (constructionDetail != null) {
                recordBean = constructionDetail;
                siteBean = recordBean.getSite();
            }
        }
        if (mode == 0) {
            recordBean.setId("");
            siteBean.setCreatedUserId(SpValueUtils.getUserId(this));
        }
        for (SiteBatchBean.AdditionalPropBean propBean : baseRequiredList) {
            if (TextUtils.equals(propBean.getExt1(), "1") && TextUtils.isEmpty(propBean.getTextValue())) {
                Toast.makeText(this, propBean.getName() + "为必填项!", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        // Status is 1 when the stored config says construction records need audit and 2 otherwise.
        // It is set on every submit, updates included.
        boolean constructAuditNeed = SpValueUtils.getConfigConstructAuditNeed(this);
        siteBean.setStatus(constructAuditNeed ? 1 : 2);
        siteBean.setAreaCode(areaItem != null ? areaItem.getCode() : "");
        siteBean.setName(getBaseTextValueFromCode("site.name"));
        siteBean.setAddress(getBaseTextValueFromCode("site.address"));
        String siteTimes = getBaseTextValueFromCode("site.effectiveFrom");
        if (!TextUtils.isEmpty(siteTimes) && siteTimes.contains("~")) {
            String[] tempTimes = siteTimes.split("~");
            if (tempTimes.length > 1) {
                siteBean.setEffectiveFrom(tempTimes[0]);
                siteBean.setEffectiveEnd(tempTimes[1]);
            }
        }
        String geometry = getBaseTextValueFromCode("geometry");
        siteBean.setCoord(geometry);
        // Here the record number and abbreviation come from base rows, while the earth record
        // reads its number from sub rows.
        recordBean.setNumber(getBaseTextValueFromCode("constructionNo"));
        siteBean.setAbbreviation(getBaseTextValueFromCode("constructionAbbreviation"));
        siteBean.setPrincipal(getBaseTextValueFromCode("site.principal"));
        siteBean.setPrincipalPhoneNo(getBaseTextValueFromCode("site.principalPhoneNo"));
        recordBean.setAttachmentList(generateConstructAttachmentListBean());
        recordBean.setConstructSiteType(constructionTypeItem != null ? constructionTypeItem.getCode() : "");
        recordBean.setOrganizationList(generateSubOrgListFromCode());
        // Transport companies come from selectedTransportCompList rather than from the row text,
        // so the row's comma-joined codes are not parsed.
        recordBean.setSiteCompanyList(generateTransportCompList());
        recordBean.setCargoId(cargoTypeItem != null ? cargoTypeItem.getCode() : "");
        // Build, operation and estimation companies send the picked company's code; design and
        // supervising companies are free text read from sub rows.
        recordBean.setBuildCompany(buildCompanyItem != null ? buildCompanyItem.getCode() : "");
        recordBean.setOperationCompany(operationCompanyItem != null ? operationCompanyItem.getCode() : "");
        recordBean.setDesignCompany(getSubTextValueFromCode("designCompany"));
        recordBean.setDesignCompanyPersonName(getSubTextValueFromCode("designCompanyPrincipal"));
        recordBean.setDesignCompanyPersonPhone(getSubTextValueFromCode("designCompanyPrincipalPhone"));
        recordBean.setSupervisingCompany(getSubTextValueFromCode("supervisorCompany"));
        recordBean.setSupervisingCompanyPersonName(getSubTextValueFromCode("supervisorCompanyPrincipal"));
        recordBean.setSupervisingCompanyPersonPhone(getSubTextValueFromCode("supervisorCompanyPrincipalPhone"));
        recordBean.setEstimationCompany(measureCompanyItem != null ? measureCompanyItem.getCode() : "");
        recordBean.setInternalTransfer(getSubTextValueFromCode("internalTransfer"));
        recordBean.setExternalTransfer(getSubTextValueFromCode("externalTransfer"));
        recordBean.setProjectId(projectTypeItem != null ? projectTypeItem.getCode() : "");
        // Empty amounts send 0. Any other text goes through Integer.parseInt, which throws
        // NumberFormatException for text that is not a whole number.
        String mam = getSubTextValueFromCode("muckAmount");
        recordBean.setMuckAmount(!TextUtils.isEmpty(mam) ? Integer.parseInt(mam) : 0);
        String wam = getSubTextValueFromCode("wasteAmount");
        recordBean.setWasteAmount(!TextUtils.isEmpty(wam) ? Integer.parseInt(wam) : 0);
        String mudAm = getSubTextValueFromCode("mudAmount");
        recordBean.setMudAmount(!TextUtils.isEmpty(mudAm) ? Integer.parseInt(mudAm) : 0);
        recordBean.setReportingCapacity(getSubTextValueFromCode("reportingCapacity"));
        recordBean.setResponsibility(getSubTextValueFromCode("responsibility"));
        recordBean.setContractPrice(getSubTextValueFromCode("contractPrice"));
        recordBean.setScale(getSubTextValueFromCode("scale"));
        recordBean.setCredentialsNo(getSubTextValueFromCode("credentialsNo"));
        siteBean.setComments(getSubTextValueFromCode("comments"));
        siteBean.setStar(starTypeItem != null ? starTypeItem.getCode() : "");
        recordBean.setSite(siteBean);

        return recordBean;
    }

    /**
     * One entry per selected company, with empty id and siteId in every mode, unlike the
     * organization entries, which carry siteId outside mode 0.
     */
    private List<ConstructionRecordBean.SiteCompanyListBean> generateTransportCompList() {
        List<ConstructionRecordBean.SiteCompanyListBean> compList = new ArrayList<>();
        for (SelectCommonBean commonBean : selectedTransportCompList) {
            ConstructionRecordBean.SiteCompanyListBean item = new ConstructionRecordBean.SiteCompanyListBean();
            item.setCompanyId(commonBean.getCode());
            item.setCompanyName(commonBean.getName());
            item.setId("");
            item.setSiteId("");
            compList.add(item);
        }
        return compList;
    }

    /**
     * Same mapping as generateEarthSubOrgListFromCode, but into construction organization entries.
     */
    private List<ConstructionRecordBean.OrganizationListBean> generateSubOrgListFromCode() {
        List<ConstructionRecordBean.OrganizationListBean> orgList = new ArrayList<>();
        if (selectedOrgList != null && selectedOrgList.size() > 0) {
            for (JurisdictionsBean bean : selectedOrgList) {
                ConstructionRecordBean.OrganizationListBean item = new ConstructionRecordBean.OrganizationListBean();
                item.setId("");
                item.setOrganizationId(bean.getKey());
                item.setOrganizationName(bean.getTitle());
                if (mode == 0) {
                    item.setSiteId("");
                } else {
                    item.setSiteId(siteId);
                }
                orgList.add(item);
            }
        }
        return orgList;
    }

    /**
     * Finds a sub row's text by code. The whole required list is scanned and the last match wins;
     * the optional list is searched only when that result is empty. A code found in neither list
     * gives an empty string, but a code whose only rows hold null text gives null.
     */
    private String getSubTextValueFromCode(String code) {
        String value = "";
        for (SiteBatchBean.AdditionalPropBean propBean : subRequiredList) {
            if (TextUtils.equals(propBean.getCode(), code)) {
                value = propBean.getTextValue();
            }
        }
        if (TextUtils.isEmpty(value)) {
            for (SiteBatchBean.AdditionalPropBean propBean : subOptionalList) {
                if (TextUtils.equals(propBean.getCode(), code)) {
                    value = propBean.getTextValue();
                }
            }
        }
        return value;
    }

    /**
     * Same conversion as generateEarthAttachmentListBean, into construction attachment entries:
     * commas become semicolons, the placeholder is removed, and the row code and group id give the
     * type.
     */
    private List<ConstructionRecordBean.AttachmentListBean> generateConstructAttachmentListBean() {
        List<ConstructionRecordBean.AttachmentListBean> attatchList = new ArrayList<>();
        for (SiteBatchBean.AdditionalPropBean propBean : attachRequiredList) {
            ConstructionRecordBean.AttachmentListBean bean = new ConstructionRecordBean.AttachmentListBean();
            String savePath = propBean.getTextValue();
            if (savePath != null && savePath.contains(",")) {
                savePath = savePath.replace(",", ";");
            }
            if (savePath != null && savePath.contains("appendView")) {
                savePath = savePath.replace("appendView", "");
            }
            bean.setAttachmentPath(savePath);
            LoggerUtil.d(TAG, "save urls: " + savePath);
            bean.setCreatedAt(sdf.format(new Date()));
            bean.setName(savePath);
            bean.setObjectId("");
            bean.setTypeCode(propBean.getCode());
            bean.setTypeGroupId(propBean.getGroupId());
            attatchList.add(bean);
        }

        for (SiteBatchBean.AdditionalPropBean propBean : attachOptionalList) {
            ConstructionRecordBean.AttachmentListBean bean = new ConstructionRecordBean.AttachmentListBean();
            String savePath = propBean.getTextValue();
            if (savePath != null && savePath.contains(",")) {
                savePath = savePath.replace(",", ";");
            }
            if (savePath != null && savePath.contains("appendView")) {
                savePath = savePath.replace("appendView", "");
            }
            bean.setAttachmentPath(savePath);
            LoggerUtil.d(TAG, "save urls: " + savePath);
            bean.setAttachmentPath(savePath);
            bean.setCreatedAt(sdf.format(new Date()));
            bean.setName(savePath);
            bean.setObjectId("");
            bean.setTypeCode(propBean.getCode());
            bean.setTypeGroupId(propBean.getGroupId());
            attatchList.add(bean);
        }

        return attatchList;
    }

    /**
     * Same lookup rule as getSubTextValueFromCode, applied to the base required list first and
     * then the base optional list.
     */
    private String getBaseTextValueFromCode(String code) {
        String value = "";
        for (SiteBatchBean.AdditionalPropBean propBean : baseRequiredList) {
            if (TextUtils.equals(propBean.getCode(), code)) {
                value = propBean.getTextValue();
            }
        }
        if (TextUtils.isEmpty(value)) {
            for (SiteBatchBean.AdditionalPropBean propBean : baseOptionalList) {
                if (TextUtils.equals(propBean.getCode(), code)) {
                    value = propBean.getTextValue();
                }
            }
        }
        return value;
    }

    /**
     * Picks the starting data: the stored draft for this type in mode 0, or the server field
     * groups otherwise.
     */
    private void initData() {
        String draft = "";
        if (type == 1) {
            draft = SpValueUtils.getSiteRecordDraft("site_record_draft_type_construct", this);
        } else {
            draft = SpValueUtils.getSiteRecordDraft("site_record_draft_type_earth", this);
        }
        // A draft is used only for new records; in modes 1 and 2 any stored draft is ignored. An
        // empty stored string counts as no draft, which is also what clearTemp writes.
        if (mode == 0) {
            if (!TextUtils.isEmpty(draft)) {
                // Returning here skips fetchData, so restored rows come only from the draft and
                // not from the server's current groups.
                initFromTemp(draft);
                return;
            }
        }
        fetchData();
    }

    /**
     * Requests the three field groups for the type, builds all six lists and refreshes their
     * adapters and section labels. In modes 1 and 2 it then requests the detail.
     */
    private void fetchData() {
        ApiObserver<SiteBatchBean> tempObserver = new ApiObserver<SiteBatchBean>(this) {
            @Override
            protected void _onNext(SiteBatchBean data) {
                String tempJson = new Gson().toJson(data);
                LoggerUtil.d(TAG, "json: " + tempJson);
                if (type == 1) {
                    // 工地
                    List<SiteBatchBean.AdditionalPropBean> constructRequiredTemp = data.getConstructionRequired();
                    if (constructRequiredTemp != null) {
                        // RecordComponentHelper.initBaseList receives the server group and a local
                        // list, and its output is split by ext1 into the required and optional
                        // lists.
                        List<SiteBatchBean.AdditionalPropBean> baseRequiredTemp = RecordComponentHelper.initBaseList(constructRequiredTemp, RecordComponentHelper.getConstructionBaseList());
                        baseRequiredList = generateRequiredList(baseRequiredTemp);
                        baseOptionalList = generateOptionalList(baseRequiredTemp);
                        // A section's required or optional label is hidden when its list is empty.
                        tvRequired01.setVisibility(baseRequiredList.size() > 0 ? View.VISIBLE : View.GONE);
                        tvOptional01.setVisibility(baseOptionalList.size() > 0 ? View.VISIBLE : View.GONE);
                        baseRequiredAdapter.setNewData(baseRequiredList);
                        baseOptionalAdapter.setNewData(baseOptionalList);
                    }
                    List<SiteBatchBean.AdditionalPropBean> constructReqTemp = data.getSiteAttachmentType();
                    if (constructReqTemp != null) {
                        List<SiteBatchBean.AdditionalPropBean> propRequiredTemp = RecordComponentHelper.getConstructionAttachList(constructReqTemp);
                        attachRequiredList = generateRequiredList(propRequiredTemp);
                        attachRequiredAdapter.setNewData(attachRequiredList);
                        attachOptionalList = generateOptionalList(propRequiredTemp);
                        attachOptionalAdapter.setNewData(attachOptionalList);
                        tvRequired02.setVisibility(attachRequiredList.size() > 0 ? View.VISIBLE : View.GONE);
                        tvOptional02.setVisibility(attachOptionalList.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                    List<SiteBatchBean.AdditionalPropBean> constructionSubTemp = data.getConstructionSub();
                    if (constructionSubTemp != null) {
                        List<SiteBatchBean.AdditionalPropBean> subRequiredTemp = RecordComponentHelper.initSubList(constructionSubTemp, RecordComponentHelper.getConstructionSubList());
                        subRequiredList = generateRequiredList(subRequiredTemp);
                        subRequiredAdapter.setNewData(subRequiredList);
                        subOptionalList = generateOptionalList(subRequiredTemp);
                        subOptionalAdapter.setNewData(subOptionalList);
                        tvRequired03.setVisibility(subRequiredList.size() > 0 ? View.VISIBLE : View.GONE);
                        tvOptional03.setVisibility(subOptionalList.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                } else {
                    // 土场
                    List<SiteBatchBean.AdditionalPropBean> earthRequiredTemp = data.getEarthRequired();
                    if (earthRequiredTemp != null) {
                        List<SiteBatchBean.AdditionalPropBean> baseRequiredTemp = RecordComponentHelper.initBaseList(earthRequiredTemp, RecordComponentHelper.getEarthBaseList());
                        baseRequiredList = generateRequiredList(baseRequiredTemp);
                        baseOptionalList = generateOptionalList(baseRequiredTemp);
                        tvRequired01.setVisibility(baseRequiredList.size() > 0 ? View.VISIBLE : View.GONE);
                        tvOptional01.setVisibility(baseOptionalList.size() > 0 ? View.VISIBLE : View.GONE);
                        baseRequiredAdapter.setNewData(baseRequiredList);
                        baseOptionalAdapter.setNewData(baseOptionalList);
                    }
                    List<SiteBatchBean.AdditionalPropBean> earthSiteTemp = data.getEarthSiteAttachType();
                    if (earthSiteTemp != null) {
                        List<SiteBatchBean.AdditionalPropBean> propRequiredTemp = RecordComponentHelper.getEarthAttachList(earthSiteTemp);
                        attachRequiredList = generateRequiredList(propRequiredTemp);
                        attachRequiredAdapter.setNewData(attachRequiredList);
                        attachOptionalList = generateOptionalList(propRequiredTemp);
                        attachOptionalAdapter.setNewData(attachOptionalList);
                        tvRequired02.setVisibility(attachRequiredList.size() > 0 ? View.VISIBLE : View.GONE);
                        tvOptional02.setVisibility(attachOptionalList.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                    List<SiteBatchBean.AdditionalPropBean> earthSubTemp = data.getEarthSub();
                    if (earthSubTemp != null) {
                        List<SiteBatchBean.AdditionalPropBean> subRequiredTemp = RecordComponentHelper.initSubList(earthSubTemp, RecordComponentHelper.getEarthSubList());
                        subRequiredList = generateRequiredList(subRequiredTemp);
                        subRequiredAdapter.setNewData(subRequiredList);
                        subOptionalList = generateOptionalList(subRequiredTemp);
                        subOptionalAdapter.setNewData(subOptionalList);
                        tvRequired03.setVisibility(subRequiredList.size() > 0 ? View.VISIBLE : View.GONE);
                        tvOptional03.setVisibility(subOptionalList.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
                // The detail is requested only after the lists exist, because the update view
                // methods fill existing rows by code and would find nothing in empty lists.
                if (mode == 1 || mode == 2) {
                    // 需要 先加载基础数据 然后查询详情  填充数据
                    if (type == 1) {
                        fetchConstructDetail();
                    } else {
                        fetchEarthDetail();
                    }
                }

            }
        };
        // Any type other than 1 or 2 returns before the request is made, leaving every section
        // empty.
        String param = "";
        if (type == 1) {
            param = "ConstructionRequired,ConstructionSub,SiteAttachmentType";
        } else if (type == 2) {
            param = "EarthRequired,EarthSub,EarthSiteAttachType";
        } else {
            return;
        }
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("groupIds", param);
        ApiFactory.createService(RecordApiService.class, this)
                .fetchBatchBean(tempMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(tempObserver);
    }

    /**
     * Stores the response in earthDetail, which generateEarthRecordBean later edits in place, then
     * copies it into the rows. Nothing is requested when siteId is empty, and an update then
     * submits a freshly built record.
     */
    private void fetchEarthDetail() {
        ApiObserver<EarthRecordBean> observer = new ApiObserver<EarthRecordBean>(this) {
            @Override
            protected void _onNext(EarthRecordBean data) {
                earthDetail = data;
                updateViewFromEarthDetail();
            }
        };
        if (!TextUtils.isEmpty(siteId)) {
            ProgressDialogUtil.showProgressDialog(this, true);
            ApiFactory.createService(RecordApiService.class, this)
                    .queryEarthDetail(siteId)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * Construction version of fetchEarthDetail: the response goes to constructionDetail and then
     * into the rows, and nothing is requested when siteId is empty.
     */
    private void fetchConstructDetail() {
        ApiObserver<ConstructionRecordBean> observer = new ApiObserver<ConstructionRecordBean>(this) {
            @Override
            protected void _onNext(ConstructionRecordBean data) {
                constructionDetail = data;
                updateViewFromConstructionDetail();
            }
        };
        LoggerUtil.d(TAG, "siteId: " + siteId);
        if (!TextUtils.isEmpty(siteId)) {
            ProgressDialogUtil.showProgressDialog(this, true);
            ApiFactory.createService(RecordApiService.class, this)
                    .queryConstructionDetail(siteId)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * Fills both lists of each section from earthDetail; each helper only changes rows whose code
     * it recognizes.
     */
    private void updateViewFromEarthDetail() {
        if (earthDetail != null) {
            EarthRecordBean.SiteBean siteBean = earthDetail.getSite();
            List<EarthRecordBean.AttachmentListBean> attachList = earthDetail.getAttachmentList();
            updateEarthBaseView(siteBean, baseRequiredList, baseRequiredAdapter);
            updateEarthBaseView(siteBean, baseOptionalList, baseOptionalAdapter);
            updateEarthSubView(siteBean, subRequiredList, subRequiredAdapter);
            updateEarthSubView(siteBean, subOptionalList, subOptionalAdapter);
            updateEarthAttachView(attachList, attachRequiredList, attachRequiredAdapter);
            updateEarthAttachView(attachList, attachOptionalList, attachOptionalAdapter);
        }
    }

    /**
     * Copies detail values into base rows by code, setting both value and display name. It also
     * rebuilds areaItem, muckTypeItem, earthTypeItem and objList, so a submit without edits sends
     * the same codes and points.
     */
    private void updateEarthBaseView(EarthRecordBean.SiteBean site, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        for (SiteBatchBean.AdditionalPropBean bean : list) {
            switch (bean.getCode()) {
                case "site.areaCode":
                    if (site != null) {
                        String areaCodeKey = site.getAreaCode();
                        String areaName = site.getAreaName();
                        areaItem = new SelectCommonBean(areaCodeKey, areaName);
                        bean.setTextValue(areaItem.getCode());
                        bean.setTextName(areaItem.getName());
                    }
                    break;
                case "site.name":
                    if (site != null) {
                        bean.setTextValue(site.getName());
                        bean.setTextName(site.getName());
                    }
                    break;
                case "site.address":
                    if (site != null) {
                        bean.setTextValue(site.getAddress());
                        bean.setTextName(site.getAddress());
                    }
                    break;
                case "site.principal":
                    if (site != null) {
                        bean.setTextValue(site.getPrincipal());
                        bean.setTextName(site.getPrincipal());
                    }
                    break;
                case "site.principalPhoneNo":
                    if (site != null) {
                        String phone = site.getPrincipalPhoneNo();
                        bean.setTextValue(phone);
                        bean.setTextName(phone);
                    }
                    break;
                case "site.effectiveFrom":
                    if (site != null) {
                        String sTime = site.getEffectiveFrom();
                        String eTime = site.getEffectiveEnd();
                        // A trailing ' 00:00:00' is removed from each time. For example, 'A
                        // 00:00:00' and 'B 00:00:00' become 'A~B', and a null end gives 'A~',
                        // which the submit split then leaves unused.
                        sTime = sTime != null ? sTime.replace(" 00:00:00", "") : "";
                        eTime = eTime != null ? eTime.replace(" 00:00:00", "") : "";
                        String timerStr = sTime + "~" + eTime;
                        bean.setTextValue(timerStr);
                        bean.setTextName(timerStr);
                    }
                    break;
                case "geometry":
                    if (site != null) {
                        String geometry = site.getCoord();
                        // The points are rebuilt from the coord string so the fence editor opens
                        // with the shape that was saved.
                        objList = generateFromCoos(geometry);
                        bean.setTextValue(geometry);
                        bean.setTextName(geometry);
                    }
                    break;
                case "earthAbbreviation":
                    if (site != null) {
                        String abbr = site.getAbbreviation();
                        bean.setTextValue(abbr);
                        bean.setTextName(abbr);
                    }
                    break;
                case "earthCapacity":
                    // These detail-level fields are read from earthDetail itself, so they do not
                    // depend on the site null check used above.
                    bean.setTextValue(earthDetail.getCapacity());
                    bean.setTextName(earthDetail.getCapacity());
                    break;
                case "type":
                    String disposalType = earthDetail.getDisposalType();
                    String disposalTypeName = earthDetail.getDisposalTypeName();
                    muckTypeItem = new SelectCommonBean(disposalType, disposalTypeName);
                    bean.setTextValue(muckTypeItem.getCode());
                    bean.setTextName(muckTypeItem.getName());
                    break;
                case "earthType":
                    String tType = earthDetail.getType();
                    String tTypeName = earthDetail.getTypeName();
                    earthTypeItem = new SelectCommonBean(tType, tTypeName);
                    bean.setTextValue(earthTypeItem.getCode());
                    bean.setTextName(earthTypeItem.getName());
                    break;
                default:
                    break;
            }
        }
        adapter.setNewData(list);
    }

    /**
     * Copies sub fields from earthDetail and its site into rows by code, and rebuilds
     * starTypeItem, regulatoryOrgItem and selectedOrgList for the next submit.
     */
    private void updateEarthSubView(EarthRecordBean.SiteBean site, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        for (SiteBatchBean.AdditionalPropBean bean : list) {
            switch (bean.getCode()) {
                case "earthNo":
                    bean.setTextValue(earthDetail.getNumber());
                    bean.setTextName(earthDetail.getNumber());
                    break;
                case "earthArea":
                    bean.setTextValue(earthDetail.getArea());
                    bean.setTextName(earthDetail.getArea());
                    break;
                case "dayAbility":
                    bean.setTextValue(earthDetail.getDayAbility());
                    bean.setTextName(earthDetail.getDayAbility());
                    break;
                case "unloadingPrice":
                    // The integer price is shown as text, so a stored 0 appears as '0' and goes
                    // back through parseInt as 0.
                    bean.setTextValue(earthDetail.getUnloadingPrice() + "");
                    bean.setTextName(earthDetail.getUnloadingPrice() + "");
                    break;
                case "star":
                    String stKey = site.getStar();
                    String stValue = site.getStarName();
                    starTypeItem = new SelectCommonBean(stKey, stValue);
                    bean.setTextValue(stKey);
                    bean.setTextName(stValue);
                    break;
                case "comments":
                    bean.setTextValue(site.getComments());
                    bean.setTextName(site.getComments());
                    break;
                case "orgId":
                    String oKey = earthDetail.getOrgId();
                    String oValue = earthDetail.getOrgName();
                    regulatoryOrgItem = new SelectCommonBean(oKey, oValue);
                    bean.setTextValue(oKey);
                    bean.setTextName(oValue);
                    break;
                case "organization":
                    // The row value holds the comma-joined keys and the name holds the titles.
                    // selectedOrgList is replaced with the detail's organizations so a submit
                    // rebuilds the same entries.
                    List<EarthRecordBean.SiteOrganizationListBean> orgList = earthDetail.getSiteOrganizationList();
                    selectedOrgList = generateEarthOrgList(orgList);
                    String subOrgIds = generateIdsFromList(selectedOrgList);
                    String subOrgNames = generateNamesFromList(selectedOrgList);
                    bean.setTextValue(subOrgIds);
                    bean.setTextName(subOrgNames);
                    break;
                default:
                    break;
            }
        }
        adapter.setNewData(list);
    }

    /**
     * Converts detail organization entries to JurisdictionsBean, with the organization id as key
     * and its name as title, in the same order.
     */
    private List<JurisdictionsBean> generateEarthOrgList(List<EarthRecordBean.SiteOrganizationListBean> orgList) {
        List<JurisdictionsBean> list = new ArrayList<>();
        for (EarthRecordBean.SiteOrganizationListBean bean : orgList) {
            JurisdictionsBean item = new JurisdictionsBean();
            item.setKey(bean.getOrganizationId());
            item.setTitle(bean.getOrganizationName());
            list.add(item);
        }
        return list;
    }

    /**
     * For each attachment in the detail, turns ';' separators back into ',' and writes the result
     * into every row of the given list whose code equals the attachment's type code. A later
     * attachment with the same type code overwrites an earlier one. A null attachment list leaves
     * the rows and the adapter untouched.
     */
    private void updateEarthAttachView(List<EarthRecordBean.AttachmentListBean> attachList, List<SiteBatchBean.AdditionalPropBean> requiredList, RecordAdapter adapter) {
        if (attachList != null) {
            for (EarthRecordBean.AttachmentListBean bean : attachList) {
                String resultUrl = bean.getAttachmentPath();
                if (!TextUtils.isEmpty(resultUrl) && resultUrl.contains(";")) {
                    resultUrl = resultUrl.replace(";", ",");
                }
                for (SiteBatchBean.AdditionalPropBean propBean : requiredList) {
                    if (TextUtils.equals(propBean.getCode(), bean.getTypeCode())) {
                        propBean.setTextValue(resultUrl);
                        propBean.setTextName(resultUrl);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Construction version of updateViewFromEarthDetail: both lists of each section are filled
     * from constructionDetail.
     */
    private void updateViewFromConstructionDetail() {
        if (constructionDetail != null) {
            ConstructionRecordBean.SiteBean site = constructionDetail.getSite();
            List<ConstructionRecordBean.AttachmentListBean> attachList = constructionDetail.getAttachmentList();
            updateBaseView(site, baseRequiredList, baseRequiredAdapter);
            updateBaseView(site, baseOptionalList, baseOptionalAdapter);
            updateSubView(site, subRequiredList, subRequiredAdapter);
            updateSubView(site, subOptionalList, subOptionalAdapter);
            updateAttachView(attachList, attachRequiredList, attachRequiredAdapter);
            updateAttachView(attachList, attachOptionalList, attachOptionalAdapter);
        }
    }

    /**
     * Same copy-back as updateEarthAttachView, for construction attachments.
     */
    private void updateAttachView(List<ConstructionRecordBean.AttachmentListBean> attachList, List<SiteBatchBean.AdditionalPropBean> requiredList, RecordAdapter adapter) {
        if (attachList != null) {
            for (ConstructionRecordBean.AttachmentListBean bean : attachList) {
                String resultUrl = bean.getAttachmentPath();
                if (!TextUtils.isEmpty(resultUrl) && resultUrl.contains(";")) {
                    resultUrl = resultUrl.replace(";", ",");
                }
                for (SiteBatchBean.AdditionalPropBean propBean : requiredList) {
                    if (TextUtils.equals(propBean.getCode(), bean.getTypeCode())) {
                        propBean.setTextValue(resultUrl);
                        propBean.setTextName(resultUrl);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies construction sub fields into rows by code. The company, type, cargo, project and star
     * items are rebuilt from the detail's code and name pairs, so submitting without edits sends
     * the same codes.
     */
    private void updateSubView(ConstructionRecordBean.SiteBean site, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        for (SiteBatchBean.AdditionalPropBean bean : list) {
            switch (bean.getCode()) {
                case "organization":
                    List<ConstructionRecordBean.OrganizationListBean> orgList = constructionDetail.getOrganizationList();
                    selectedOrgList = generateOrgList(orgList);
                    String orgIds = generateIdsFromList(selectedOrgList);
                    String orgNames = generateNamesFromList(selectedOrgList);
                    bean.setTextValue(orgIds);
                    bean.setTextName(orgNames);
                    break;
                case "siteCompanyList":
                    List<ConstructionRecordBean.SiteCompanyListBean> tCompList = constructionDetail.getSiteCompanyList();
                    // The row gets comma-joined company codes as value and names as display name,
                    // and selectedTransportCompList is replaced so a submit rebuilds the same
                    // entries.
                    selectedTransportCompList = getTransportCompList(tCompList);
                    String codeStr = generateCodesFromCommonItems(selectedTransportCompList);
                    String nameStr = generateNamesFromCommonItems(selectedTransportCompList);
                    bean.setTextValue(codeStr);
                    bean.setTextName(nameStr);
                    break;
                case "CargoType":
                    // The item keeps both cargo id and cargo name: the name fills the row, and the
                    // code goes back out as cargoId.
                    cargoTypeItem = new SelectCommonBean(constructionDetail.getCargoId(), constructionDetail.getCargoName());
                    bean.setTextValue(cargoTypeItem.getCode());
                    bean.setTextName(cargoTypeItem.getName());
                    break;
                case "constructionType":
                    constructionTypeItem = new SelectCommonBean(constructionDetail.getConstructSiteType(), constructionDetail.getConstructSiteTypeName());
                    bean.setTextValue(constructionTypeItem.getCode());
                    bean.setTextName(constructionTypeItem.getName());
                    break;
                case "buildCompany":
                    buildCompanyItem = new SelectCommonBean(constructionDetail.getBuildCompany(), constructionDetail.getBuildCompanyName());
                    bean.setTextValue(buildCompanyItem.getCode());
                    bean.setTextName(buildCompanyItem.getName());
                    break;
                case "constructionCompany":
                    operationCompanyItem = new SelectCommonBean(constructionDetail.getOperationCompany(), constructionDetail.getOperationCompanyName());
                    bean.setTextValue(operationCompanyItem.getCode());
                    bean.setTextName(operationCompanyItem.getName());
                    break;
                case "measureCompany":
                    measureCompanyItem = new SelectCommonBean(constructionDetail.getEstimationCompany(), constructionDetail.getEstimationCompanyName());
                    bean.setTextValue(measureCompanyItem.getCode());
                    bean.setTextName(measureCompanyItem.getName());
                    break;
                case "projectType":
                    projectTypeItem = new SelectCommonBean(constructionDetail.getProjectId(), constructionDetail.getProjectName());
                    bean.setTextValue(projectTypeItem.getCode());
                    bean.setTextName(projectTypeItem.getName());
                    break;
                case "star":
                    starTypeItem = new SelectCommonBean(site.getStar(), site.getStarName());
                    bean.setTextValue(starTypeItem.getCode());
                    bean.setTextName(starTypeItem.getName());
                    break;
                case "designCompany":
                    bean.setTextValue(constructionDetail.getDesignCompany());
                    bean.setTextName(constructionDetail.getDesignCompany());
                    break;
                case "designCompanyPrincipal":
                    bean.setTextValue(constructionDetail.getDesignCompanyPersonName());
                    bean.setTextName(constructionDetail.getDesignCompanyPersonName());
                    break;
                case "designCompanyPrincipalPhone":
                    bean.setTextValue(constructionDetail.getDesignCompanyPersonPhone());
                    bean.setTextName(constructionDetail.getDesignCompanyPersonPhone());
                    break;
                case "supervisorCompany":
                    bean.setTextValue(constructionDetail.getSupervisingCompany());
                    bean.setTextName(constructionDetail.getSupervisingCompany());
                    break;
                case "supervisorCompanyPrincipal":
                    bean.setTextValue(constructionDetail.getSupervisingCompanyPersonName());
                    bean.setTextName(constructionDetail.getSupervisingCompanyPersonName());
                    break;
                case "supervisorCompanyPrincipalPhone":
                    bean.setTextValue(constructionDetail.getSupervisingCompanyPersonPhone());
                    bean.setTextName(constructionDetail.getSupervisingCompanyPersonPhone());
                    break;
                case "internalTransfer":
                    bean.setTextValue(constructionDetail.getInternalTransfer());
                    bean.setTextName(constructionDetail.getInternalTransfer());
                    break;
                case "externalTransfer":
                    bean.setTextValue(constructionDetail.getExternalTransfer());
                    bean.setTextName(constructionDetail.getExternalTransfer());
                    break;
                case "muckAmount":
                    // Integer amounts are turned into text for display; submit parses them back,
                    // and empty text becomes 0.
                    bean.setTextValue(constructionDetail.getMuckAmount() + "");
                    bean.setTextName(constructionDetail.getMuckAmount() + "");
                    break;
                case "wasteAmount":
                    bean.setTextValue(constructionDetail.getWasteAmount() + "");
                    bean.setTextName(constructionDetail.getWasteAmount() + "");
                    break;
                case "mudAmount":
                    bean.setTextValue(constructionDetail.getMudAmount() + "");
                    bean.setTextName(constructionDetail.getMudAmount() + "");
                    break;
                case "reportingCapacity":
                    bean.setTextValue(constructionDetail.getReportingCapacity());
                    bean.setTextName(constructionDetail.getReportingCapacity());
                    break;
                case "responsibility":
                    bean.setTextValue(constructionDetail.getResponsibility());
                    bean.setTextName(constructionDetail.getResponsibility());
                    break;
                case "contractPrice":
                    bean.setTextValue(constructionDetail.getContractPrice());
                    bean.setTextName(constructionDetail.getContractPrice());
                    break;
                case "scale":
                    bean.setTextValue(constructionDetail.getScale());
                    bean.setTextName(constructionDetail.getScale());
                    break;
                case "credentialsNo":
                    bean.setTextValue(constructionDetail.getCredentialsNo());
                    bean.setTextName(constructionDetail.getCredentialsNo());
                    break;
                case "comments":
                    bean.setTextValue(site.getComments());
                    bean.setTextName(site.getComments());
                    break;
                default:
                    break;
            }
        }
        adapter.setNewData(list);
    }

    /**
     * Turns detail company entries into picker items, company id as code and company name as name.
     */
    private List<SelectCommonBean> getTransportCompList(List<ConstructionRecordBean.SiteCompanyListBean> tCompList) {
        List<SelectCommonBean> list = new ArrayList<>();
        for (ConstructionRecordBean.SiteCompanyListBean bean : tCompList) {
            SelectCommonBean item = new SelectCommonBean(bean.getCompanyId(), bean.getCompanyName());
            list.add(item);
        }
        return list;
    }

    /**
     * Converts detail organization entries to JurisdictionsBean, with the organization id as key
     * and its name as title.
     */
    private List<JurisdictionsBean> generateOrgList(List<ConstructionRecordBean.OrganizationListBean> orgList) {
        List<JurisdictionsBean> list = new ArrayList<>();
        for (ConstructionRecordBean.OrganizationListBean bean : orgList) {
            JurisdictionsBean item = new JurisdictionsBean();
            item.setKey(bean.getOrganizationId());
            item.setTitle(bean.getOrganizationName());
            list.add(item);
        }
        return list;
    }

    /**
     * Copies construction base fields into rows by code, rebuilding areaItem and objList. The
     * number row reads constructionDetail directly; the other rows need a non-null site.
     */
    private void updateBaseView(ConstructionRecordBean.SiteBean site, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        for (SiteBatchBean.AdditionalPropBean bean : list) {
            switch (bean.getCode()) {
                case "site.areaCode":
                    if (site != null) {
                        String areaCodeKey = site.getAreaCode();
                        String areaName = site.getAreaName();
                        areaItem = new SelectCommonBean(areaCodeKey, areaName);
                        bean.setTextValue(areaItem.getCode());
                        bean.setTextName(areaItem.getName());
                    }
                    break;
                case "site.name":
                    if (site != null) {
                        bean.setTextValue(site.getName());
                        bean.setTextName(site.getName());
                    }
                    break;
                case "constructionNo":
                    String number = constructionDetail.getNumber();
                    bean.setTextValue(number);
                    bean.setTextName(number);
                    break;
                case "constructionAbbreviation":
                    if (site != null) {
                        String abbr = site.getAbbreviation();
                        bean.setTextValue(abbr);
                        bean.setTextName(abbr);
                    }
                    break;
                case "site.address":
                    if (site != null) {
                        bean.setTextValue(site.getAddress());
                        bean.setTextName(site.getAddress());
                    }
                    break;
                case "site.effectiveFrom":
                    if (site != null) {
                        String sTime = site.getEffectiveFrom();
                        String eTime = site.getEffectiveEnd();
                        sTime = sTime != null ? sTime.replace(" 00:00:00", "") : "";
                        eTime = eTime != null ? eTime.replace(" 00:00:00", "") : "";
                        String timerStr = sTime + "~" + eTime;
                        bean.setTextValue(timerStr);
                        bean.setTextName(timerStr);
                    }
                    break;
                case "geometry":
                    if (site != null) {
                        String geometry = site.getCoord();
                        objList = generateFromCoos(geometry);
                        bean.setTextValue(geometry);
                        bean.setTextName(geometry);
                    }
                    break;
                case "site.principal":
                    if (site != null) {
                        String name = site.getPrincipal();
                        bean.setTextValue(name);
                        bean.setTextName(name);
                    }
                    break;
                case "site.principalPhoneNo":
                    if (site != null) {
                        String phone = site.getPrincipalPhoneNo();
                        bean.setTextValue(phone);
                        bean.setTextName(phone);
                    }
                    break;
                default:
                    break;
            }
        }
        adapter.setNewData(list);
    }

    /**
     * Parses 'lon,lat' pairs separated by ';' into visible fence marks. Each pair is read
     * longitude first, so '121.1,33.33' gives latitude 33.33 and longitude 121.1. Text without ';'
     * is read as a single pair. Empty text and parts without ',' are skipped, and a part that is
     * not a number makes Double.parseDouble throw.
     */
    private List<FenceMarkObj> generateFromCoos(String geometry) {
        List<FenceMarkObj> objList = new ArrayList<>();
        if (!TextUtils.isEmpty(geometry)) {
            if (geometry.contains(";")) {
                String[] tempArray = geometry.split(";");
                for (String str : tempArray) {
                    // 121.1,33.33
                    if (!TextUtils.isEmpty(str) && str.contains(",")) {
                        String[] strs = str.split(",");
                        if (strs.length > 1) {
                            FenceMarkObj markObj = new FenceMarkObj();
                            markObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(strs[1]), Double.parseDouble(strs[0])));
                            markObj.setVisible(true);
                            objList.add(markObj);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(geometry) && geometry.contains(",")) {
                    String[] strs = geometry.split(",");
                    if (strs.length > 1) {
                        FenceMarkObj markObj = new FenceMarkObj();
                        markObj.setLatLonPoint(new LatLonPoint(Double.parseDouble(strs[1]), Double.parseDouble(strs[0])));
                        markObj.setVisible(true);
                        objList.add(markObj);
                    }
                }
            }
        }
        return objList;
    }

    /**
     * Requests companies for the tag, turns them into picker entries and shows a dialog whose
     * title, kind and current choice depend on the tag. The picked code and name go into the row
     * at pos and into the matching company field.
     */
    private void queryCompany(String tag, int pos, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        ApiObserver<List<CompanyInfoBean>> tempObserver = new ApiObserver<List<CompanyInfoBean>>(this) {
            @Override
            protected void _onNext(List<CompanyInfoBean> data) {
                String tempJson = new Gson().toJson(data);
                LoggerUtil.d(TAG, "json: " + tempJson);
                List<SelectCommonBean> commonList = generateSelectCommonListFromCompanyList(data);
                String orgTitle = "";
                // The tag picks the dialog title and whether the dialog is multi-select; the same
                // tag was also the query argument.
                switch (tag) {
                    case "1,4,5,8,9":
                        orgTitle = "选择运输企业";
                        selectDialog = SelectBottomDialog.newInstance(true, orgTitle, null, commonList, selectedTransportCompList);
                        break;
                    case "2":
                        orgTitle = "选择建设单位";
                        selectDialog = SelectBottomDialog.newInstance(false, orgTitle, buildCompanyItem, commonList, null);
                        break;
                    case "11":
                        orgTitle = "选择施工单位";
                        selectDialog = SelectBottomDialog.newInstance(false, orgTitle, operationCompanyItem, commonList, null);
                        break;
                    case "12":
                        orgTitle = "选择测算单位";
                        selectDialog = SelectBottomDialog.newInstance(false, orgTitle, measureCompanyItem, commonList, null);
                        break;
                    default:
                        break;
                }
                // Multi-select replaces selectedTransportCompList in place and writes comma-joined
                // codes and names; picking companies with codes c1 and c2 stores 'c1,c2'.
                if (TextUtils.equals(tag, "1,4,5,8,9")) {
                    selectDialog.setMultiSelectConfirmListener(new SelectBottomDialog.OnMultiSelectConfirmListener() {
                        @Override
                        public void onMultiItemSelected(List<SelectCommonBean> selectedList) {
                            selectedTransportCompList.clear();
                            selectedTransportCompList.addAll(selectedList);
                            list.get(pos).setTextValue(generateCodesFromCommonItems(selectedList));
                            list.get(pos).setTextName(generateNamesFromCommonItems(selectedList));
                            adapter.setNewData(list);
                        }
                    });
                } else {
                    selectDialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
                        @Override
                        public void onItemSelected(SelectCommonBean bean) {
                            if (bean != null) {
                                switch (tag) {
                                    case "1,4,5,8,9":
                                        selectedTransportCompList.clear();
                                        selectedTransportCompList.add(bean);
                                        break;
                                    case "2":
                                        buildCompanyItem = bean;
                                        break;
                                    case "11":
                                        operationCompanyItem = bean;
                                        break;
                                    case "12":
                                        measureCompanyItem = bean;
                                        break;
                                    default:
                                        break;
                                }
                                list.get(pos).setTextValue(bean.getCode());
                                list.get(pos).setTextName(bean.getName());
                                adapter.setNewData(list);
                            }
                        }
                    });
                }
                selectDialog.show(getSupportFragmentManager(), "SelectBottomDialog");
            }
        };
        ApiFactory.createService(RecordApiService.class, this)
                .queryCompanyByCode(tag)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(tempObserver);
    }

    /**
     * Joins names with commas in list order; an empty list gives an empty string.
     */
    private String generateNamesFromCommonItems(List<SelectCommonBean> selectedList) {
        StringBuilder nameStr = new StringBuilder();
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == 0) {
                nameStr = new StringBuilder(selectedList.get(i).getName());
            } else {
                nameStr.append(",");
                nameStr.append(selectedList.get(i).getName());
            }
        }
        return nameStr.toString();
    }

    /**
     * Joins codes with commas in list order; an empty list gives an empty string.
     */
    private String generateCodesFromCommonItems(List<SelectCommonBean> selectedList) {
        StringBuilder codeStr = new StringBuilder();
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == 0) {
                codeStr = new StringBuilder(selectedList.get(i).getCode());
            } else {
                codeStr.append(",");
                codeStr.append(selectedList.get(i).getCode());
            }
        }
        return codeStr.toString();
    }

    /**
     * Keeps props whose ext1 is exactly '1', in their original order. generateOptionalList takes
     * every other prop, so each prop lands in exactly one of the two lists, and a null ext1 counts
     * as optional.
     */
    private List<SiteBatchBean.AdditionalPropBean> generateRequiredList(List<SiteBatchBean.AdditionalPropBean> propList) {
        List<SiteBatchBean.AdditionalPropBean> tempList = new ArrayList<>();
        for (SiteBatchBean.AdditionalPropBean bean : propList) {
            if (TextUtils.equals(bean.getExt1(), "1")) {
                tempList.add(bean);
            }
        }
        return tempList;
    }

    private List<SiteBatchBean.AdditionalPropBean> generateOptionalList(List<SiteBatchBean.AdditionalPropBean> propList) {
        List<SiteBatchBean.AdditionalPropBean> tempList = new ArrayList<>();
        for (SiteBatchBean.AdditionalPropBean bean : propList) {
            if (!TextUtils.equals(bean.getExt1(), "1")) {
                tempList.add(bean);
            }
        }
        return tempList;
    }

    /**
     * Requests jurisdictions for the stored org id and the current type, flattens the tree and
     * shows every node in a single-select dialog, with areaItem passed as the current choice. A
     * picked item becomes areaItem and the row's code and name. The dialog is dismissed whether or
     * not an item came back.
     */
    private void fetchAreaCode(int pos, List<SiteBatchBean.AdditionalPropBean> list, RecordAdapter adapter) {
        ApiObserver<List<JurisdictionsBean>> treeObserver = new ApiObserver<List<JurisdictionsBean>>(this) {
            @Override
            protected void _onNext(List<JurisdictionsBean> data) {
                String tempJson = new Gson().toJson(data);
                LoggerUtil.d(TAG, "json: " + tempJson);

                List<JurisdictionsBean> jurisdictionList = treeToList(data);
                List<SelectCommonBean> commonList = generateSelectCommonList(jurisdictionList);
                String orgTitle = "管辖区";
                selectDialog = SelectBottomDialog.newInstance(false, orgTitle, areaItem, commonList, null);
                selectDialog.setConfirmListener(new SelectBottomDialog.OnSelectConfirmListener() {
                    @Override
                    public void onItemSelected(SelectCommonBean bean) {
                        if (bean != null) {
                            areaItem = bean;
                            list.get(pos).setTextValue(areaItem.getCode());
                            list.get(pos).setTextName(areaItem.getName());
                            adapter.setNewData(list);
                        }
                        selectDialog.dismiss();
                    }
                });
                selectDialog.show(getSupportFragmentManager(), "SelectBottomDialog");
            }
        };
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("orgId", SpValueUtils.getOrgId(this));
        tempMap.put("type", type + "");
        ApiFactory.createService(RecordApiService.class, this)
                .queryJurisdictions(tempMap)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(treeObserver);
    }

    /**
     * Flattens the tree depth first, parent before children. For example, A with child B, which
     * has child C, gives [A, B, C]. Every collected node then has its children set to null, which
     * changes the beans passed in.
     */
    private List<JurisdictionsBean> treeToList(List<JurisdictionsBean> data) {
        List<JurisdictionsBean> tempList = new ArrayList<>();
        for (JurisdictionsBean bean : data) {
            tempList.add(bean);
            List<JurisdictionsBean> childrenList = bean.getChildren();
            if (childrenList != null && childrenList.size() > 0) {
                tempList.addAll(treeToList(childrenList));
            }
        }
        // Children are cleared only after the recursion has collected them; clearing first would
        // lose the deeper levels.
        if (tempList.size() > 0) {
            for (JurisdictionsBean bean : tempList) {
                bean.setChildren(null);
            }
        }

        return tempList;
    }

    /**
     * For each node whose pid is '0', collects its children that have no children and, for
     * children that do have them, those grandchildren, one level deep. For any node with another
     * pid, the whole data list is scanned, adding nodes with count 0 and the children of nodes
     * with a positive count. That scan runs once per such node, so each match is added once per
     * node in data whose pid is not '0'.
     */
    private List<JurisdictionsBean> generateJurisdictionFromTree(List<JurisdictionsBean> data) {
        List<JurisdictionsBean> tempList = new ArrayList<>();
        for (JurisdictionsBean bean : data) {
            // 0第一层
            if (TextUtils.equals(bean.getPid(), "0")) {
                List<JurisdictionsBean> childrenList = bean.getChildren();
                if (childrenList != null) {
                    for (JurisdictionsBean child : childrenList) {
                        if (child.getChildren() == null || child.getChildren().size() == 0) {
                            tempList.add(child);
                        } else {
                            List<JurisdictionsBean> childrenList1 = child.getChildren();
                            if (childrenList1 != null) {
                                tempList.addAll(childrenList1);
                            }
                        }
                    }
                }
            } else {
                for (JurisdictionsBean child : data) {
                    if (child.getCount() == 0) {
                        tempList.add(child);
                    } else if (child.getCount() > 0) {
                        if (child.getChildren() != null) {
                            tempList.addAll(child.getChildren());
                        }
                    }
                }
            }

        }
        return tempList;
    }

    /**
     * Maps each jurisdiction's key to code and title to name, keeping the order.
     */
    private List<SelectCommonBean> generateSelectCommonList(List<JurisdictionsBean> data) {
        List<SelectCommonBean> tempList = new ArrayList<>();
        for (JurisdictionsBean bean : data) {
            SelectCommonBean commonBean = new SelectCommonBean();
            commonBean.setCode(bean.getKey());
            commonBean.setName(bean.getTitle());
            tempList.add(commonBean);
        }
        return tempList;
    }

    /**
     * Maps each company's id to code and name to name, keeping the order.
     */
    private List<SelectCommonBean> generateSelectCommonListFromCompanyList(List<CompanyInfoBean> data) {
        List<SelectCommonBean> tempList = new ArrayList<>();
        for (CompanyInfoBean bean : data) {
            SelectCommonBean commonBean = new SelectCommonBean();
            commonBean.setCode(bean.getId());
            commonBean.setName(bean.getName());
            tempList.add(commonBean);
        }
        return tempList;
    }

    /**
     * Compresses the picked photos, uploads them in one request, then inserts the returned paths
     * into the row's entry list. imgUrls is the list built by the child click handler, placeholder
     * included, and the limit of 9 counts that placeholder.
     */
    final void uploadPic(List<Photo> photoList, List<String> imgUrls, RecordAdapter adapter, int parentPosition) {
        LoggerUtil.d(TAG, "imgUrl upList size: " + imgUrls.size() +
                " ,photoList.size(): " + photoList.size() + " ,limit: " + 9);
        LoggerUtil.d(TAG, "imgUrl size: " + (imgUrls.size() + photoList.size()) + " ,limit: " + 9);
        // Example: 3 entries plus 7 photos makes 10, which is over the limit, so nothing is
        // uploaded.
        if (imgUrls.size() + photoList.size() > 9) {
            Toast.makeText(this, "超过" + 9 + "张限制", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < photoList.size(); i++) {
            Photo photo = photoList.get(i);
            String filePath = photo.path;
            // The file uploaded is the one at the path compressImage returns, a copy in the cache,
            // not photo.path.
            String newFilePath = UploadPictureHelper.compressImage(filePath, UploadPictureHelper.uploadCopyPath(this, filePath), 30);//进行图片压缩
            // Each photo becomes one map entry keyed by the part name 'files', with the file's
            // name added as a filename attribute. Two compressed files with the same name share a
            // key, and only the later one is kept.
            File file = new File(newFilePath);
            LoggerUtil.d(TAG, "file: " + file.toString());
            // 创建RequestBody对象，包含文件的MIME类型
            RequestBody requestBody = RequestBody.create(MediaType.parse(photo.type), file);
            // 将RequestBody对象封装成一个Map
            map.put("files\";filename=\"" + file.getName(), requestBody);
        }
        ProgressDialogUtil.showProgressDialog(this);
        ApiObserver<List<UploadPicRespBean>> observer = new ApiObserver<List<UploadPicRespBean>>(this) {
            @Override
            protected void _onNext(List<UploadPicRespBean> data) {
                // The insert index is the last index, which is the placeholder's when it is
                // present. Every path goes in at that same index, pushing earlier ones to the
                // right, so [u1, appendView] with responses p1 and p2 becomes [u1, p2, p1,
                // appendView].
                int position = Math.max(imgUrls.size() - 1, 0);
                for (UploadPicRespBean bean : data) {
                    String attacUrl = bean.getAttachmentPath();
                    imgUrls.add(position, attacUrl);
                }
                // checkAppend then drops one entry past 8 or adds a missing placeholder, and the
                // list is joined with commas into the row text.
                checkAppend(imgUrls);
                StringBuilder attachUrlStr = new StringBuilder();
                for (int i = 0; i < imgUrls.size(); i++) {
                    if (i == 0) {
                        attachUrlStr = new StringBuilder(imgUrls.get(i));
                    } else {
                        attachUrlStr.append(",");
                        attachUrlStr.append(imgUrls.get(i));
                    }
                }
                LoggerUtil.d(TAG, "attachUrlStr: " + attachUrlStr);
                adapter.getData().get(parentPosition).setTextValue(attachUrlStr.toString());
                adapter.notifyDataSetChanged();

            }
        };
        ApiFactory.createService(RecordApiService.class, this)
                .multiUpload(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Above 8 entries the last one is dropped once, which is the placeholder when it sits at the
     * end; with 8 or fewer, a placeholder is added if absent. For example, 9 entries ending in
     * appendView become 8 URLs with no placeholder, while a list of 10 only shrinks to 9.
     */
    private void checkAppend(List<String> imgUrls) {
        if (imgUrls.size() > 8) {
            imgUrls.remove(imgUrls.size() - 1);
        } else {
            if (!imgUrls.contains("appendView")) {
                imgUrls.add("appendView");
            }
        }
    }

    /**
     * Only new records, mode 0, ask whether to keep a draft; other modes go back directly. The
     * confirm button saves the draft and then closes. The cancel button closes without touching
     * storage, so any earlier draft stays.
     */
    @Override
    public void onBackPressed() {
        if (mode != 0) {
            super.onBackPressed();
        } else {
            if (YNDialog == null) {
                YNDialog = YesNoDialogFragment.newInstance("保存此次编辑", "", "保存", "不保存");
            }
            YNDialog.setOnCertainClickListener(() -> {
                saveTemp();
                finish();
            });
            YNDialog.setOnCancelClickListener(() -> finish());
            YNDialog.show(getSupportFragmentManager(), "YesNoDialogFragment");
        }
    }

    /**
     * Restores form state from the JSON written by saveTemp; each value is itself a JSON string
     * that Gson parses again. Most keys are checked with has first. The four attachment and sub
     * list keys are read with getString directly, so a draft missing one of them throws
     * JSONException. The exception is caught, and the restore stops there with the earlier fields
     * already applied.
     */
    private void initFromTemp(String draft) {
        try {
            JSONObject jsonObject = new JSONObject(draft);
            String baseRequired = "";
            if (jsonObject.has("baseRequired")) {
                baseRequired = jsonObject.getString("baseRequired");
            }
            if (!TextUtils.isEmpty(baseRequired)) {
                baseRequiredList = new Gson().fromJson(baseRequired, new TypeToken<List<SiteBatchBean.AdditionalPropBean>>() {
                }.getType());
            }
            // The adapter is refreshed even when nothing was restored, showing whatever list the
            // field already holds.
            baseRequiredAdapter.setNewData(baseRequiredList);
            String baseOptional = "";
            if (jsonObject.has("baseOptional")) {
                baseOptional = jsonObject.getString("baseOptional");
            }
            if (!TextUtils.isEmpty(baseOptional)) {
                baseOptionalList = new Gson().fromJson(baseOptional, new TypeToken<List<SiteBatchBean.AdditionalPropBean>>() {
                }.getType());
            }
            baseOptionalAdapter.setNewData(baseOptionalList);
            String attachRequired = jsonObject.getString("attachRequired");
            if (!TextUtils.isEmpty(attachRequired)) {
                attachRequiredList = new Gson().fromJson(attachRequired, new TypeToken<List<SiteBatchBean.AdditionalPropBean>>(){}.getType());
            }
            attachRequiredAdapter.setNewData(attachRequiredList);
            String attachOptional = jsonObject.getString("attachOptional");
            if (!TextUtils.isEmpty(attachOptional)) {
                attachOptionalList = new Gson().fromJson(attachOptional, new TypeToken<List<SiteBatchBean.AdditionalPropBean>>(){}.getType());
            }
            attachOptionalAdapter.setNewData(attachOptionalList);
            String subRequired = jsonObject.getString("subRequired");
            if (!TextUtils.isEmpty(subRequired)) {
                subRequiredList = new Gson().fromJson(subRequired, new TypeToken<List<SiteBatchBean.AdditionalPropBean>>(){}.getType());
            }
            subRequiredAdapter.setNewData(subRequiredList);
            String subOptional = jsonObject.getString("subOptional");
            if (!TextUtils.isEmpty(subOptional)) {
                subOptionalList = new Gson().fromJson(subOptional, new TypeToken<List<SiteBatchBean.AdditionalPropBean>>(){}.getType());
            }
            subOptionalAdapter.setNewData(subOptionalList);
            String areaItemStr = "";
            if (jsonObject.has("areaItem")) {
                areaItemStr = jsonObject.getString("areaItem");
            }
            if (!TextUtils.isEmpty(areaItemStr)) {
                // Restored picker items let submit send their codes without reopening the pickers.
                areaItem = new Gson().fromJson(areaItemStr, SelectCommonBean.class);
            }
            String regulatoryOrg = "";
            if (jsonObject.has("regulatoryOrgItem")) {
                regulatoryOrg = jsonObject.getString("regulatoryOrgItem");
            }
            if (!TextUtils.isEmpty(regulatoryOrg)) {
                regulatoryOrgItem = new Gson().fromJson(regulatoryOrg, SelectCommonBean.class);
            }
            String buildStr = "";
            if (jsonObject.has("buildCompanyItem")) {
                buildStr = jsonObject.getString("buildCompanyItem");
            }
            if (!TextUtils.isEmpty(buildStr)) {
                buildCompanyItem = new Gson().fromJson(buildStr, SelectCommonBean.class);
            }
            String constructStr = "";
            if (jsonObject.has("operationCompanyItem")) {
                constructStr = jsonObject.getString("operationCompanyItem");
            }
            if (!TextUtils.isEmpty(constructStr)) {
                operationCompanyItem = new Gson().fromJson(constructStr, SelectCommonBean.class);
            }
            String measureStr = "";
            if (jsonObject.has("measureCompanyItem")) {
                measureStr = jsonObject.getString("measureCompanyItem");
            }
            if (!TextUtils.isEmpty(measureStr)) {
                measureCompanyItem = new Gson().fromJson(measureStr, SelectCommonBean.class);
            }
            String soilStr = "";
            if (jsonObject.has("muckTypeItem")) {
                soilStr = jsonObject.getString("muckTypeItem");
            }
            if (!TextUtils.isEmpty(soilStr)) {
                muckTypeItem = new Gson().fromJson(soilStr, SelectCommonBean.class);
            }
            String areaStr = "";
            if (jsonObject.has("earthTypeItem")) {
                areaStr = jsonObject.getString("earthTypeItem");
            }
            if (!TextUtils.isEmpty(areaStr)) {
                earthTypeItem = new Gson().fromJson(areaStr, SelectCommonBean.class);
            }
            String workSiteStr = "";
            if (jsonObject.has("constructionTypeItem")) {
                workSiteStr = jsonObject.getString("constructionTypeItem");
            }
            if (!TextUtils.isEmpty(workSiteStr)) {
                constructionTypeItem = new Gson().fromJson(workSiteStr, SelectCommonBean.class);
            }
            String projectTypeStr = "";
            if (jsonObject.has("projectTypeItem")) {
                projectTypeStr = jsonObject.getString("projectTypeItem");
            }
            if (!TextUtils.isEmpty(projectTypeStr)) {
                projectTypeItem = new Gson().fromJson(projectTypeStr, SelectCommonBean.class);
            }
            String starTypeStr = "";
            if (jsonObject.has("starTypeItem")) {
                starTypeStr = jsonObject.getString("starTypeItem");
            }
            if (!TextUtils.isEmpty(starTypeStr)) {
                starTypeItem = new Gson().fromJson(starTypeStr, SelectCommonBean.class);
            }
            String objStr = "";
            if (jsonObject.has("objList")) {
                objStr = jsonObject.getString("objList");
            }
            if (!TextUtils.isEmpty(objStr)) {
                // Fence points are restored through Gson, so the fence editor opens with the
                // drafted shape.
                objList = new Gson().fromJson(objStr, new TypeToken<List<FenceMarkObj>>(){}.getType());
            }
            String orgStr = "";
            if (jsonObject.has("selectedOrgList")) {
                orgStr = jsonObject.getString("selectedOrgList");
            }
            if (!TextUtils.isEmpty(orgStr)) {
                selectedOrgList = new Gson().fromJson(orgStr, new TypeToken<List<JurisdictionsBean>>(){}.getType());
            }
            String transStr = "";
            if (jsonObject.has("selectedTransportCompList")) {
                transStr = jsonObject.getString("selectedTransportCompList");
            }
            if (!TextUtils.isEmpty(transStr)) {
                selectedTransportCompList = new Gson().fromJson(transStr, new TypeToken<List<SelectCommonBean>>(){}.getType());
            }
            String cargoStr = "";
            if (jsonObject.has("cargoTypeItem")) {
                cargoStr = jsonObject.getString("cargoTypeItem");
            }
            if (!TextUtils.isEmpty(cargoStr)) {
                cargoTypeItem = new Gson().fromJson(cargoStr, SelectCommonBean.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the draft for the current type to an empty string in the per-user preferences file; the
     * other type's draft is untouched. Only mode 0 clears, the only mode that saves drafts.
     */
    private void clearTemp() {
        if (mode == 0) {
            String SP_NAME = "site_record_draft_" + SpValueUtils.getUserId(this);
            SharedPreferences sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (type == 1) {
                editor.putString("site_record_draft_type_construct", "");
            } else {
                editor.putString("site_record_draft_type_earth", "");
            }
            editor.apply();
        }
    }

    /**
     * Saves all six row lists, plus every non-null picker item and every non-empty selection list,
     * as a map of JSON strings. The whole map is stored as one JSON string under the type's key,
     * in a preferences file named with the user id. apply updates the in-memory preferences at
     * once and writes to disk in the background.
     */
    private void saveTemp() {
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("baseRequired", new Gson().toJson(baseRequiredList));
        tempMap.put("baseOptional", new Gson().toJson(baseOptionalList));
        tempMap.put("attachRequired", new Gson().toJson(attachRequiredList));
        tempMap.put("attachOptional", new Gson().toJson(attachOptionalList));
        tempMap.put("subRequired", new Gson().toJson(subRequiredList));
        tempMap.put("subOptional", new Gson().toJson(subOptionalList));
        if (areaItem != null) {
            tempMap.put("areaItem", new Gson().toJson(areaItem));
        }
        if (regulatoryOrgItem != null) {
            tempMap.put("regulatoryOrgItem", new Gson().toJson(regulatoryOrgItem));
        }
        if (buildCompanyItem != null) {
            tempMap.put("buildCompanyItem", new Gson().toJson(buildCompanyItem));
        }
        if (operationCompanyItem != null) {
            tempMap.put("operationCompanyItem", new Gson().toJson(operationCompanyItem));
        }
        if (measureCompanyItem != null) {
            tempMap.put("measureCompanyItem", new Gson().toJson(measureCompanyItem));
        }
        if (muckTypeItem != null) {
            tempMap.put("muckTypeItem", new Gson().toJson(muckTypeItem));
        }
        if (earthTypeItem != null) {
            tempMap.put("earthTypeItem", new Gson().toJson(earthTypeItem));
        }
        if (constructionTypeItem != null) {
            tempMap.put("constructionTypeItem", new Gson().toJson(constructionTypeItem));
        }
        if (projectTypeItem != null) {
            tempMap.put("projectTypeItem", new Gson().toJson(projectTypeItem));
        }
        if (starTypeItem != null) {
            tempMap.put("starTypeItem", new Gson().toJson(starTypeItem));
        }
        if (objList != null && objList.size() > 0) {
            tempMap.put("objList", new Gson().toJson(objList));
        }
        if (selectedOrgList != null && selectedOrgList.size() > 0) {
            tempMap.put("selectedOrgList", new Gson().toJson(selectedOrgList));
        }
        if (selectedTransportCompList != null && selectedTransportCompList.size() > 0) {
            tempMap.put("selectedTransportCompList", new Gson().toJson(selectedTransportCompList));
        }
        if (cargoTypeItem != null) {
            tempMap.put("cargoTypeItem", new Gson().toJson(cargoTypeItem));
        }

        String jsonStr = new Gson().toJson(tempMap);
        String SP_NAME = "site_record_draft_" + SpValueUtils.getUserId(this);
        SharedPreferences sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (type == 1) {
            editor.putString("site_record_draft_type_construct", jsonStr);
        } else {
            editor.putString("site_record_draft_type_earth", jsonStr);
        }
        editor.apply();
    }

    /**
     * Handles only RESULT_OK results from the organization tree and the fence editor; cancelled or
     * failed results leave the rows unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ORG:
                    if (data != null) {
                        int itemPos = data.getIntExtra("position", -1);
                        if (itemPos != -1) {
                            selectedOrgList = data.getParcelableArrayListExtra("selectedList");
                            String subOrgIds = generateIdsFromList(selectedOrgList);
                            String subOrgNames = generateNamesFromList(selectedOrgList);
                            // The result carries only the row position. The required list is used
                            // when that index exists in subRequiredList and holds an organization
                            // row; otherwise the optional list is used. For example, position 2
                            // with subRequiredList[2] coded 'organization' updates the required
                            // row, and a position past the end of subRequiredList goes to the
                            // optional list.
                            boolean orgRequired = itemPos < subRequiredList.size() && TextUtils.equals(subRequiredList.get(itemPos).getCode(), "organization");
                            List<SiteBatchBean.AdditionalPropBean> orgRows = orgRequired ? subRequiredList : subOptionalList;
                            orgRows.get(itemPos).setTextValue(subOrgIds);
                            orgRows.get(itemPos).setTextName(subOrgNames);
                            (orgRequired ? subRequiredAdapter : subOptionalAdapter).notifyDataSetChanged();
                        }
                    }
                    break;
                case REQUEST_CODE_GEOMETRY:
                    // Writes the coord text and the returned points into the row saved when the
                    // fence editor was opened, using the list chosen by isGeoRequired.
                    if (data != null && geometryPosition != -1) {
                        String geometry = data.getStringExtra("coord");
                        objList = data.getParcelableArrayListExtra("objList");
                        if (isGeoRequired) {
                            baseRequiredList.get(geometryPosition).setTextValue(geometry);
                            baseRequiredList.get(geometryPosition).setTextName(geometry);
                            baseRequiredAdapter.notifyDataSetChanged();
                        } else {
                            baseOptionalList.get(geometryPosition).setTextValue(geometry);
                            baseOptionalList.get(geometryPosition).setTextName(geometry);
                            baseOptionalAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Joins titles with commas in list order; an empty list gives an empty string.
     */
    private String generateNamesFromList(List<JurisdictionsBean> list) {
        StringBuilder nameStr = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                nameStr = new StringBuilder(list.get(i).getTitle());
            } else {
                nameStr.append(",");
                nameStr.append(list.get(i).getTitle());
            }
        }
        return nameStr.toString();
    }

    /**
     * Joins keys with commas in list order; an empty list gives an empty string.
     */
    private String generateIdsFromList(List<JurisdictionsBean> list) {
        StringBuilder idsStr = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                idsStr = new StringBuilder(list.get(i).getKey());
            } else {
                idsStr.append(",");
                idsStr.append(list.get(i).getKey());
            }
        }
        return idsStr.toString();
    }
}
