/*
 * Builds and submits an application form whose fields come from a server template. Components load
 * from a stored draft, from the template, or, in edit mode, from an existing record, and each gets
 * an adapter item type from its numeric type or its code. Row and child-view taps open picker
 * screens or dialogs and pass out the row position. Results come back through onActivityResult or
 * picker callbacks and write a display text and an upload value into that component. Submitting
 * validates the components in order, then posts one JSON body to add or update and clears drafts
 * or returns a result.
 */
package com.bradevik.biz_application.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.adapter.AppOptionAdapter;
import com.bradevik.biz_application.bean.AppEditTemplateBean;
import com.bradevik.biz_application.bean.AppSaveBean;
import com.bradevik.biz_application.bean.AppTemplateComponentBean;
import com.bradevik.biz_application.bean.ApplicationDetailBean;
import com.bradevik.biz_application.bean.BaseTypeBean;
import com.bradevik.biz_application.bean.CertVehicleBean;
import com.bradevik.biz_application.bean.SearchSiteBean;
import com.bradevik.biz_application.bean.SingleSelectBean;
import com.bradevik.biz_application.bean.StrOptionBean;
import com.bradevik.biz_application.bean.UploadPicRespBean;
import com.bradevik.biz_application.net.ApplicationApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.FormatCheckUtil;
import com.bradevik.commonlib.util.GlideEngine;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.util.UploadPictureHelper;
import com.bradevik.commonlib.view.SelectMultiCalendarDialog;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Activity whose one component list is the single source of truth for the form; every picker
 * result, upload and submit reads or writes that list by row position, then refreshes only that
 * row in the adapter.
 */
public class AddApplicationActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult tells the returning picker apart
     * by these values, so each must stay distinct. REQUEST_CODE_AREA is the one used by the
     * earth-site picker.
     */
    public static final int REQUEST_CODE_SITE = 100;
    public static final int REQUEST_CODE_AREA = 101;
    public static final int REQUEST_CODE_COMPANY = 102;
    public static final int REQUEST_CODE_VEHICLE = 103;
    public static final int REQUEST_CODE_ADDRESS = 104;
    public static final int REQUEST_CODE_SINGLE_OPTION = 105;
    public static final int REQUEST_CODE_MULTI_OPTION = 106;
    @BindView(R.id.rcv_options)
    RecyclerView rcvOptions;
    private AppOptionAdapter mAdapter;
    /**
     * Filled by the two queryBaseType calls, which also pass the same lists to the adapter.
     */
    private List<BaseTypeBean> constructTypeList = new ArrayList<>();
    private List<BaseTypeBean> earthTypeList = new ArrayList<>();
    /**
     * Last site and earth site chosen, either from a picker result or rebuilt from the intent
     * extras in edit mode.
     */
    private SearchSiteBean selectSiteBean;
    private SearchSiteBean selectEarthBean;
    private String templateId = "";
    private String templateName = "";
    /**
     * Backs the adapter. It is replaced wholesale by a draft, a template or an edit record, and
     * each replacement is handed to mAdapter.setNewData, so positions reported by the adapter
     * index into this list.
     */
    private List<AppTemplateComponentBean> certTemplateComponentBeanList = new ArrayList<>();
    /**
     * isEdit selects loading an existing record and reusing its metadata on submit; only with
     * isFromEdit also true does submit carry the record id and call updateCert instead of addCert.
     */
    private boolean isEdit = false;
    private boolean isFromEdit = false;
    /**
     * Returned unchanged in the result intent after a successful edit; defaults to 1 when the
     * extra is absent.
     */
    private int flag;
    private AppEditTemplateBean certEditTemplateBean;
    private String certId = "";
    private String taskId = "";
    /**
     * Overwritten from the tapped component's editFlag on every click; only the value 1 allows
     * editing.
     */
    private boolean canEdit = false;
    private boolean isSponsor = true;
    //额外字段
    private ApplicationDetailBean.ConstructionSiteBean.SiteBean detailSite;
    /**
     * Site and earth details from the intent, read only in edit mode and used to rebuild the
     * selected beans after the record loads.
     */
    private ApplicationDetailBean.EarthSiteBean.SiteBeanX detailEarth;

    /**
     * Row whose image picker is open; set on the add-picture tap and read again when the upload
     * returns, since neither the photo callback nor the network callback carries a position. Stays
     * -1 until the first such tap.
     */
    private int attachPosition = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_application;
    }

    /**
     * Reads the launch extras, wires the toolbar submit and both adapter listeners, then loads
     * components: an edit record in edit mode, otherwise a draft or the template. The two base
     * type queries run alongside and only feed the adapter.
     */
    @Override
    protected void init() {
        templateId = getIntent().getStringExtra("templateId");
        templateName = getIntent().getStringExtra("templateName");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);
        flag = getIntent().getIntExtra("flag", 1);

        certId = getIntent().getStringExtra("certId");
        taskId = getIntent().getStringExtra("taskId");

        // Site and earth extras are only read when editing; queryEditComp uses them after its
        // response arrives.
        if (isEdit) {
            detailSite = getIntent().getParcelableExtra("site");
            detailEarth = getIntent().getParcelableExtra("earth");
        }

        initToolbar(templateName);
        // The right toolbar action triggers saveCert, which validates and submits the current
        // component list.
        initToolbarRight("提交", v -> {
            //提交
            saveCert();
        });

        // The adapter starts with the empty initial list; data arrives later through setNewData.
        mAdapter = new AppOptionAdapter(certTemplateComponentBeanList);
        rcvOptions.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        //选项点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Row taps check editFlag, then route components with type 20 or above by their
            // numeric type and the rest by their code. Each launched picker receives the row
            // position, which it must return so the result lands on the same component.
            AppTemplateComponentBean appTemplateComponentBean = certTemplateComponentBeanList.get(position);
            int editFlag = appTemplateComponentBean.getEditFlag();
            canEdit = editFlag == 1;
            if (!canEdit) {
                Toast.makeText(this, "抱歉，暂无编辑权限", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            int type = appTemplateComponentBean.getType();
            String code = appTemplateComponentBean.getCode();
            // Types 24, 25, 26 and 28 have handlers here; other types of 20 or above fall through
            // the switch and a row tap does nothing.
            if (type >= 20) {
                switch (type) {
                    case 24://单选
                        intent.setClass(AddApplicationActivity.this, SingleOptionActivity.class);
                        // Option labels come from the attr JSON "option" array; the result stores
                        // the chosen index, not the label.
                        ArrayList<String> options = getOptionsFromAttr(appTemplateComponentBean.getAttr());
                        intent.putStringArrayListExtra("options", options);
                        intent.putExtra("title", appTemplateComponentBean.getName());
                        intent.putExtra("position", position);
//                                既然已经选过了值，那么需要去找到索引值,名单也要根据名字找名单
                        intent.putExtra("selectIndex", getSelectIndex(appTemplateComponentBean.getLocalUploadValue()));
                        startActivityForResult(intent, REQUEST_CODE_SINGLE_OPTION);
                        break;
                    case 25://多选
                        intent.setClass(AddApplicationActivity.this, MultiOptionActivity.class);
                        intent.putStringArrayListExtra("options", getOptionsFromAttr(appTemplateComponentBean.getAttr()));
                        intent.putExtra("title", appTemplateComponentBean.getName());
                        intent.putExtra("position", position);
//                                既然已经选过了值，那么需要去找到索引值,名单也要根据名字找名单
                        intent.putExtra("selectIndexes", appTemplateComponentBean.getLocalUploadValue());
                        startActivityForResult(intent, REQUEST_CODE_MULTI_OPTION);
                        break;
                    case 26:
                        // dateType 1, also the default when attr is empty or lacks the key, opens
                        // the multi-date calendar with no preselection; 2 opens the date-time
                        // picker seeded from the stored value; any other value opens nothing.
                        int dateType = getDateTypeFromAttr(appTemplateComponentBean.getAttr());
                        if (dateType == 1)
                            pickMultiDate(position, 0, "");
                        else if (dateType == 2)
                            pickDateTime(position, appTemplateComponentBean.getLocalUploadValue());
                        break;
                    case 28:
                        intent.setClass(AddApplicationActivity.this, SelectAddressActivity.class);
                        intent.putExtra("position", position);
                        //传递坐标点
                        intent.putExtra("selectLatLng", getLatLngFrom(appTemplateComponentBean.getLocalUploadValue()));
                        intent.putExtra("selectName", appTemplateComponentBean.getLocalTextValue());
                        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                        break;
                }
            } else {
                // Codes are mapped to a local number only to pick a branch below; these numbers
                // differ from the ones used when assigning item types.
                int componentType = -1;
                switch (code) {
                    case "selectConstruction":
                        componentType = 0;
                        break;
                    case "selectEarth":
                        componentType = 1;
                        break;
                    case "selectComp":
                        componentType = 2;
                        break;
                    case "selectCar":
                        componentType = 3;
                        break;
                    default://其他都是输入组件
                        break;
                }
                switch (componentType) {
                    case 0://工地
                    case 1://弃土
                        // Site and earth rows open their pickers through a child view click
                        // instead, handled in the child click listener.
                        break;
                    case 2://公司
                        // The company picker gets the component code and the current comma-joined
                        // ids so it can show what is selected; its result is applied by
                        // notifySelectData.
                        intent.setClass(AddApplicationActivity.this, SingleSelectActivity.class);
                        intent.putExtra("tempCompCode", appTemplateComponentBean.getCode());
                        intent.putExtra("position", position);
                        intent.putExtra("selectedId", appTemplateComponentBean.getLocalUploadValue());
                        startActivityForResult(intent, REQUEST_CODE_COMPANY);
                        break;
                    case 3://车辆
                        intent.setClass(AddApplicationActivity.this, SelectVehicleActivity.class);
                        intent.putExtra("position", position);
                        //传递所属公司，车辆类型参数
                        intent.putExtra("vehicleTypeId", getVehicleTypeFromAttr(appTemplateComponentBean.getAttr()));
                        intent.putExtra("vehicleExcludeRange", "");
                        intent.putExtra("companyId", "");
                        // Preselected vehicles come from getTextValue, the value loaded with the
                        // component, rather than from the local upload value.
                        intent.putExtra("vehicleIds", appTemplateComponentBean.getTextValue());
                        startActivityForResult(intent, REQUEST_CODE_VEHICLE);
                        break;
                    default:
                        break;
                }
            }

        });
        //子view事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child view clicks: image rows open the photo picker, and site and earth rows open
            // their search screens. The same editFlag gate as row taps applies first.
            AppTemplateComponentBean appTemplateComponentBean = certTemplateComponentBeanList.get(position);
            int editFlag = appTemplateComponentBean.getEditFlag();
            canEdit = editFlag == 1;
            if (!canEdit) {
                Toast.makeText(this, "抱歉，暂无编辑权限", Toast.LENGTH_SHORT).show();
                return;
            }
            int itemType = appTemplateComponentBean.getItemType();
            switch (itemType) {
                case AppTemplateComponentBean.ITEM_TYPE_IMG://附件
                    // Only the add-picture view of an image row reacts; other child views in that
                    // row are ignored here.
                    if (view.getId() == R.id.imv_add_picture) {//上传照片、摄像头
                        attachPosition = position;
                        // The limit comes from attr "uploadLimit", 1 when attr is empty or lacks
                        // the key. It caps the album selection and is checked again in uploadPic
                        // against the photos already stored.
                        int uploadLimit = getUploadLimitFromAttr(appTemplateComponentBean.getAttr());
                        //图片选择
                        String selectAuthority = getPackageName() + ".easy.fileprovider";
                        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                                .setFileProviderAuthority(selectAuthority)
                                .setCount(uploadLimit)
                                .start(new SelectCallback() {
                                    @Override
                                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                        // The callback does not carry the row; uploadPic uses the
                                        // attachPosition set just above.
                                        uploadPic(photos, uploadLimit);
                                    }
                                });
                    }
                    break;
                case AppTemplateComponentBean.ITEM_TYPE_ATTR://工地、弃土
                    Intent intent = new Intent();
                    if (TextUtils.equals(appTemplateComponentBean.getCode(), "selectConstruction")) {
                        intent.setClass(AddApplicationActivity.this, SelectSiteActivity.class);
                        // Area codes from attr "datarange", comma-joined, restrict the site
                        // search; the picker must return "siteBean" and the same position.
                        intent.putExtra("areaCode", getAreaCodesFromAttr(appTemplateComponentBean.getAttr()));
                        intent.putExtra("position", position);
                        startActivityForResult(intent, REQUEST_CODE_SITE);
                    } else if (TextUtils.equals(appTemplateComponentBean.getCode(), "selectEarth")) {
                        intent.setClass(AddApplicationActivity.this, SelectEarthActivity.class);
                        intent.putExtra("areaCode", getAreaCodesFromAttr(appTemplateComponentBean.getAttr()));
                        // isRelatedArea false is passed through to the earth picker as is.
                        intent.putExtra("isRelatedArea", false);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, REQUEST_CODE_AREA);
                    }
                    break;
            }
        });
        rcvOptions.setAdapter(mAdapter);
        // Edit mode loads the record only; otherwise a stored draft is used if present, and the
        // template is fetched only when there is none.
        if (isEdit) queryEditComp();
        else getDraft();
        // These two queries are independent of the component load and of each other; whichever
        // returns pushes its list to the adapter.
        queryConstructBaseType();
        queryEarthBaseType();
    }

    /**
     * Joins the attr "datarange" entries with commas, e.g. ["A","B"] gives "A,B". On a parse
     * error, or when the key is missing, it returns whatever was appended before the failure,
     * possibly "".
     */
    private String getAreaCodesFromAttr(String attr) {
        StringBuilder areaCodes = new StringBuilder();
        try {
            JSONObject jsonObject = new JSONObject(attr);
            JSONArray datarange = jsonObject.getJSONArray("datarange");
            for (int i = 0; i < datarange.length(); i++) {
                if (i == 0) {
                    areaCodes.append(datarange.get(i));
                } else {
                    areaCodes.append(",");
                    areaCodes.append(datarange.get(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return areaCodes.toString();
    }

    /**
     * Opens a date-time picker seeded with the stored value; if the value is empty or does not
     * parse with sdfYmdHms, the current time is used.
     */
    private void pickDateTime(int position, String localUploadValue) {
        // Picker columns in TimePickerBuilder order are year, month, day, hour, minute and second;
        // seconds are hidden.
        boolean[] selectType = new boolean[]{true, true, true, true, true, false};
        Calendar selectDate = Calendar.getInstance();
        Date selectedDate = new Date();
        if (!TextUtils.isEmpty(localUploadValue)) {
            try {
                selectedDate = DateTimeUtil.sdfYmdHms.parse(localUploadValue);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        selectDate.setTime(selectedDate);
        // 时间选择器
        TimePickerView pvCustomTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            AppTemplateComponentBean appTemplateComponentBean = certTemplateComponentBeanList.get(position);
            appTemplateComponentBean.setLocalTextValue(DateTimeUtil.sdfYmdHm.format(date));
            appTemplateComponentBean.setLocalUploadValue(DateTimeUtil.sdfYmdHms.format(date));
            mAdapter.notifyItemChanged(position);
        })
                .setDate(selectDate)
                .setType(selectType)
                .isDialog(true) //默认false,是否显示为对话框样式
                .build();
        pvCustomTime.show();
    }

    /**
     * Reads "dateType" from attr; returns 1 when attr is empty, the key is missing, or the value
     * is not an int.
     */
    private int getDateTypeFromAttr(String attr) {
        LoggerUtil.d(TAG, "attr: " + attr);
        int dateType = 1;
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                dateType = jsonObject.getInt("dateType");
                LoggerUtil.d(TAG, "dateType: " + dateType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dateType;
    }

    /**
     * Empty gives -1; otherwise the value is read as an integer string, as written by the
     * single-option result.
     */
    private int getSelectIndex(String localUploadValue) {
        return !TextUtils.isEmpty(localUploadValue) ? Integer.parseInt(localUploadValue) : -1;
    }

    /**
     * Parses "name,longitude,latitude" as written by getCoordinateStr, e.g. "Gate,120.1,30.2"
     * gives LatLng(30.2, 120.1). Anything that does not split into exactly three parts, including
     * a name that contains a comma, returns null.
     */
    private LatLng getLatLngFrom(String locationInfo) {
        if (!TextUtils.isEmpty(locationInfo)) {
            String[] str = locationInfo.split(",");
            if (str.length == 3) {
                return new LatLng(Double.parseDouble(str[2]), Double.parseDouble(str[1]));
            }
        }
        return null;
    }

    /**
     * Copies the attr "option" strings in order, so list positions match the indexes stored as
     * values; returns an empty list when the key is missing or attr does not parse.
     */
    private ArrayList<String> getOptionsFromAttr(String attr) {
        ArrayList<String> options = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(attr);
            JSONArray jsonArray = jsonObject.getJSONArray("option");
            for (int i = 0; i < jsonArray.length(); i++) {
                options.add((String) jsonArray.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Prefixes every cartype entry with a comma, so ["3","5"] gives ",3,5" and an empty array
     * gives "".
     */
    private String getVehicleTypeFromAttr(String attr) {
        //租赁车等类型id
        StringBuilder vehicleTypeId = new StringBuilder();
        try {
            JSONObject jsonObject = new JSONObject(attr);
            JSONArray jsonArray = jsonObject.getJSONArray("cartype");
            for (int i = 0; i < jsonArray.length(); i++) {
                vehicleTypeId.append(",");
                vehicleTypeId.append(jsonArray.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return vehicleTypeId.toString();
    }

    /**
     * Returns attr "uploadLimit", or 1 when attr is empty, the key is missing or the value is not
     * an int.
     */
    private int getUploadLimitFromAttr(String attr) {
        LoggerUtil.d(TAG, "attr: " + attr);
        int uploadLimit = 1;
        if (!TextUtils.isEmpty(attr)) {
            try {
                JSONObject jsonObject = new JSONObject(attr);
                uploadLimit = jsonObject.getInt("uploadLimit");
                LoggerUtil.d(TAG, "uploadLimit: " + uploadLimit);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return uploadLimit;
    }

    /**
     * Builds the save bean from the current component list and posts it. Components are validated
     * in list order, and the first failure shows a toast and returns before anything is sent;
     * otherwise one JSON body goes to addCert, or to updateCert when editing from edit.
     */
    private void saveCert() {
        AppSaveBean saveBean = new AppSaveBean();
        //创建时间
        String createdTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        // In edit mode with a loaded record, the creation time and user are kept from the record;
        // otherwise the current time and the current user are used.
        if (isEdit && certEditTemplateBean != null) {
            createdTime = certEditTemplateBean.getCreatedAt();
        } else {
            createdTime = sdf.format(System.currentTimeMillis());
        }
        saveBean.setCreatedAt(createdTime);
        saveBean.setCreatedUserId(isEdit && certEditTemplateBean != null ? certEditTemplateBean.getCreatedUserId() : SpValueUtils.getUserId(this));
        // editedAt only needs isEdit, while editedUserId and the process ids also need the loaded
        // record; a new form gets empty strings and status 0.
        saveBean.setEditedAt(isEdit ? sdf.format(new Date()) : "");
        saveBean.setEditedUserId(isEdit && certEditTemplateBean != null ? SpValueUtils.getUserId(this) : "");
        saveBean.setProcessDefinedId(isEdit && certEditTemplateBean != null ? certEditTemplateBean.getProcessDefinedId() : "");
        saveBean.setProcessInstanceId(isEdit && certEditTemplateBean != null ? certEditTemplateBean.getProcessInstanceId() : "");
        // The id is set only when both isEdit and isFromEdit hold, and the same condition later
        // chooses updateCert, which receives this id.
        saveBean.setId(isEdit && isFromEdit && certEditTemplateBean != null ? certEditTemplateBean.getId() : "");
        saveBean.setTemplateId(templateId);
        saveBean.setStatus(isEdit && certEditTemplateBean != null ? certEditTemplateBean.getStatus() : 0);
        saveBean.setTaskId(taskId);
        List<AppSaveBean.ComponentInstanceListBean> componentInstanceList = new ArrayList<>();
        for (int i = 0; i < certTemplateComponentBeanList.size(); i++) {
            AppTemplateComponentBean appTemplateComponentBean = certTemplateComponentBeanList.get(i);
            AppSaveBean.ComponentInstanceListBean componentInstanceListBean = new AppSaveBean.ComponentInstanceListBean();
            componentInstanceListBean.setObjectType(6);
            // The instance id and object id tie each value to the existing record when editing;
            // new forms send empty strings.
            componentInstanceListBean.setId(isEdit ? appTemplateComponentBean.getInstanceId() : "");
            componentInstanceListBean.setComponentId(appTemplateComponentBean.getId());
            componentInstanceListBean.setObjectId(isEdit && certEditTemplateBean != null ? certEditTemplateBean.getId() : "");
            componentInstanceListBean.setComponentCode(appTemplateComponentBean.getCode());
            // The submitted value is the local upload value, or an empty string when unset; the
            // display name travels in textValueName.
            componentInstanceListBean.setTextValue(!TextUtils.isEmpty(appTemplateComponentBean.getLocalUploadValue()) ? appTemplateComponentBean.getLocalUploadValue() : "");
            componentInstanceListBean.setTextValueName(appTemplateComponentBean.getLocalTextValue());
            // isRequired is "1" only when attr has "requ" set to "1"; a missing key or unparsable
            // attr gives "" and skips the required checks.
            String isRequired = getIsRequiredFromAttr(appTemplateComponentBean.getAttr());
//                必填项校验
            if (TextUtils.equals(isRequired, "1")) {
                // Required and empty fails only for editable components (editFlag 1), so read-only
                // empty fields never block submit.
                if (TextUtils.isEmpty(appTemplateComponentBean.getLocalUploadValue())) {
                    if (appTemplateComponentBean.getEditFlag() == 1) {
                        Toast.makeText(this, appTemplateComponentBean.getName() + " 为必填项，请完善", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
//              手机格式校验，过滤类型名称,必须是必填项
            if (appTemplateComponentBean.getType() == 27) {
                // Type 27 must pass either the mobile or the fixed-line check, but only when the
                // component is both editable and required.
                if (!FormatCheckUtil.verifyPhone(appTemplateComponentBean.getLocalUploadValue()) &&
                        !FormatCheckUtil.verifyFixPhone(appTemplateComponentBean.getLocalUploadValue()) &&
                        appTemplateComponentBean.getEditFlag() == 1 && TextUtils.equals(isRequired, "1")) {
                    Toast.makeText(this, appTemplateComponentBean.getName() + "格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
//              车牌号正确性校验
            if (TextUtils.equals(appTemplateComponentBean.getCode(), "blackCarNum")) {
                // Components coded blackCarNum get a plate format check, again only when required
                // and editable.
                if (!FormatCheckUtil.verifyLicenseNum(appTemplateComponentBean.getLocalUploadValue())
                        && TextUtils.equals(isRequired, "1") && appTemplateComponentBean.getEditFlag() == 1) {
                    Toast.makeText(this, appTemplateComponentBean.getName() + "格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // A component is added only after passing its checks; since any failure returns, the
            // list is either complete or never sent.
            componentInstanceList.add(componentInstanceListBean);
        }
        saveBean.setComponentInstanceList(componentInstanceList);
        String saveJsonStr = new Gson().toJson(saveBean, AppSaveBean.class);
        // Serialised through Gson with AppSaveBean as the declared type and sent as a JSON request
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), saveJsonStr);
        LoggerUtil.d(TAG, "save json: " + saveJsonStr);
        ProgressDialogUtil.showProgressDialog(this);
        // Success handler shared by both endpoints: it toasts, then for a new form blanks the
        // draft entries or for an edit returns RESULT_OK with flag, and then finishes.
        ApiObserver observer = new ApiObserver<Response<Void>>(this) {
            @Override
            protected void _onNext(Response<Void> responseBodyResponse) {
                String message = isEdit ? "修改成功" : "新增成功";
                Toast.makeText(AddApplicationActivity.this, message, Toast.LENGTH_SHORT).show();
                // Each draft entry is overwritten with "" under templateId rather than removed, in
                // three preference files whose names end with the user id.
                if (!isEdit) {
                    //编辑时就不需要清空草稿
                    //删除草稿
                    SharedPreferences app_draft = getSharedPreferences("cert_draft_" + SpValueUtils.getUserId(AddApplicationActivity.this),
                            MODE_PRIVATE);
                    SharedPreferences.Editor edit = app_draft.edit();
                    edit.putString(templateId, "");
                    edit.apply();

                    SharedPreferences app_draft_site = getSharedPreferences("cert_draft_site_" + SpValueUtils.getUserId(AddApplicationActivity.this),
                            MODE_PRIVATE);
                    SharedPreferences.Editor edit_site = app_draft_site.edit();
                    edit_site.putString(templateId, "");
                    edit_site.apply();

                    SharedPreferences app_draft_area = getSharedPreferences("cert_draft_area_" + SpValueUtils.getUserId(AddApplicationActivity.this),
                            MODE_PRIVATE);
                    SharedPreferences.Editor edit_area = app_draft_area.edit();
                    edit_area.putString(templateId, "");
                    edit_area.apply();
                } else {
                    // The intent only carries flag back; setResult has to run before finish for
                    // the caller to receive it.
                    Intent intent = new Intent(AddApplicationActivity.this, AppDetailActivity.class);
                    intent.putExtra("flag", flag);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        };
        // Same condition as the id assignment above: only an edit opened from edit updates the
        // record; every other case adds a new one.
        if (isEdit && isFromEdit) {
            ApiFactory.createService(ApplicationApiService.class, this).updateCert(body, saveBean.getId())
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        } else {
            ApiFactory.createService(ApplicationApiService.class, this).addCert(body)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * Fetches the template's components and assigns each an adapter item type: types 20 and above
     * by number, lower types by code. Only called when there is no draft.
     */
    private void queryTemplateComponent() {
        Map<String, String> params = new HashMap<>();
        params.put("templateId", templateId);
        LoggerUtil.d(TAG, "templateId: " + templateId);
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ApplicationApiService.class, this).queryTemplateComponent(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<AppTemplateComponentBean>>(this) {
                    @Override
                    protected void _onNext(List<AppTemplateComponentBean> componentBeans) {
                        // The response list replaces the field, so the adapter and all later
                        // position lookups use this list.
                        certTemplateComponentBeanList = componentBeans;
                        for (int i = 0; i < certTemplateComponentBeanList.size(); i++) {
                            AppTemplateComponentBean appTemplateComponentBean = certTemplateComponentBeanList.get(i);
                            int componentType = appTemplateComponentBean.getType();
                            String compCode = appTemplateComponentBean.getCode();
                            // 20, 23 and 27 become single-line inputs, 21 a text area, 22 images,
                            // and 24, 25, 26 and 28 read-only text filled by pickers; other
                            // numbers keep their existing item type.
                            if (componentType >= 20) {
                                switch (componentType) {
                                    case 20:
                                    case 23:
                                    case 27:
                                        appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_INPUT);
                                        break;
                                    case 21:
                                        appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_TEXT_AREA);
                                        break;
                                    case 22:
                                        appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_IMG);
                                        break;
                                    case 24:
                                    case 25:
                                    case 26:
                                    case 28:
                                        appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_TEXT);
                                        break;
                                }
                            } else {
                                // Codes selectComp and selectCar become picker-filled text,
                                // blackCarNum a single input, and the site and earth codes the
                                // ATTR item whose child view opens the site pickers; other codes
                                // keep their existing item type.
                                int compType = -1;
                                switch (compCode) {//置顶组件
                                    //这里也需要很多判断类型，然后再对类型进行划分
                                    case "selectConstruction":
                                        compType = 3;
                                        break;
                                    case "selectEarth":
                                        compType = 4;
                                        break;
                                    case "selectComp":
                                        compType = 2;
                                        break;
                                    case "selectCar":
                                        compType = 1;
                                        break;
                                    case "blackCarNum":
                                        compType = 0;
                                        break;
                                    default://其他都是输入组件
                                        break;
                                }
                                switch (compType) {
                                    case 2://公司
                                    case 1://车辆
                                        // 设施是从选择页面选择的，所以也要划分到选择填充item
                                        appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_TEXT);
                                        break;
                                    case 0:
                                        appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_INPUT);
                                        break;
                                    case 3://工地
                                    case 4://弃土
                                        appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_ATTR);
                                        break;
                                }
                            }
                            // Hands the same list reference to the adapter on each pass; the last
                            // pass sees every item type set.
                            mAdapter.setNewData(certTemplateComponentBeanList);
                        }
                    }
                });
    }

    /**
     * Shows the multi-date calendar; on confirm the row displays the returned string and uploads
     * it converted by DateTimeUtil.ymdToYmdHms.
     */
    private void pickMultiDate(int position, int selectType, String selectedDate) {
        // 时间选择器
        SelectMultiCalendarDialog multiCalendarDialog = SelectMultiCalendarDialog.newInstance(selectType, selectedDate);
        multiCalendarDialog.setOnConfirmClickListener(dateStr -> {
            LoggerUtil.d(TAG, "pickMultiDate dateStr: " + dateStr);
            //回调
            AppTemplateComponentBean appTemplateComponentBean = certTemplateComponentBeanList.get(position);
            //选中之后的textView
            appTemplateComponentBean.setLocalTextValue(dateStr);
            appTemplateComponentBean.setLocalUploadValue(DateTimeUtil.ymdToYmdHms(dateStr));
            mAdapter.notifyItemChanged(position);
        });
        multiCalendarDialog.show(getSupportFragmentManager(), "SelectMultiCalendarDialog");
    }

    /**
     * Uploads newly picked photos for the row at attachPosition and appends their paths and names
     * to those already stored. The existing paths and names are read before the request so the
     * merge can happen in the response callback.
     */
    final void uploadPic(List<Photo> photos, int uploadLimit) {
        String localUploadValue = certTemplateComponentBeanList.get(attachPosition).getLocalUploadValue();
        String oldPaths = getOldPathsFromValue(localUploadValue);
        String oldNames = getOldNamesFromValue(localUploadValue);

        int imgUrlListSize = getImgUrlListSize(localUploadValue);
        LoggerUtil.d(TAG, "imgUrl size: " + imgUrlListSize + photos.size() + " ,limit: " + uploadLimit);
        // Rejects when stored plus new exceeds the limit, e.g. 2 stored and 2 picked with limit 3
        // gives 4 > 3, so nothing is uploaded.
        if (imgUrlListSize + photos.size() > uploadLimit) {
            Toast.makeText(this, "超过" + uploadLimit + "张限制", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, RequestBody> fileList = new HashMap<>();
        for (Photo photo : photos) {
            //压缩图片
            String compressImage = UploadPictureHelper.compressImage(photo.path, UploadPictureHelper.uploadCopyPath(this, photo.path), 30);
            File file = new File(compressImage);
            LoggerUtil.d(TAG, "file: " + file.toString());
            RequestBody fileBody = RequestBody.create(MediaType.parse(photo.type), file);
            // The key embeds the filename after the part name so that, as a Retrofit part map key,
            // the part header names the file.
            fileList.put("files\";filename=\"" + file.getName(), fileBody);
        }
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ApplicationApiService.class, this).multiUpload(fileList)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(new ApiObserver<List<UploadPicRespBean>>(this) {
                    @Override
                    protected void _onNext(List<UploadPicRespBean> uploadPicRespBeans) {
                        // Merges the returned entries after the old ones and stores the same JSON
                        // as both the upload and the display value, then refreshes that row.
                        String uploadJsonStr = getUploadJsonStr(uploadPicRespBeans, oldPaths, oldNames);
                        certTemplateComponentBeanList.get(attachPosition).setLocalUploadValue(uploadJsonStr);
                        certTemplateComponentBeanList.get(attachPosition).setLocalTextValue(uploadJsonStr);
                        mAdapter.notifyItemChanged(attachPosition);
                    }
                });
    }

    /**
     * Returns the stored "name" value with a trailing ";" added, so new names can be appended
     * directly; "" when nothing is stored, the key is missing or parsing fails.
     */
    private String getOldNamesFromValue(String localUploadValue) {
        String oldName = "";
        try {
            if (!TextUtils.isEmpty(localUploadValue)) {
                JSONObject jsonObject = new JSONObject(localUploadValue);

                if (jsonObject.has("name")) {
                    oldName = jsonObject.getString("name");
                    if (!TextUtils.isEmpty(oldName)) {
                        oldName += ";";
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return oldName;
    }

    /**
     * Same as getOldNamesFromValue but for "attachmentPath", e.g. a stored "a" gives "a;".
     */
    private String getOldPathsFromValue(String localUploadValue) {
        String oldPath = "";
        try {
            if (!TextUtils.isEmpty(localUploadValue)) {
                JSONObject jsonObject = new JSONObject(localUploadValue);
                if (jsonObject.has("attachmentPath")) {
                    oldPath = jsonObject.getString("attachmentPath");
                    if (!TextUtils.isEmpty(oldPath)) {
                        oldPath += ";";
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return oldPath;
    }

    /**
     * Joins each response's path and name with ";" after it, prefixes the old strings, and
     * serialises both into a JSON object. E.g. old "a;" and responses b and c give attachmentPath
     * "a;b;c;". A null response list keeps only the old values.
     */
    private String getUploadJsonStr(List<UploadPicRespBean> uploadPicRespBeans, String oldPaths, String oldNames) {
        StringBuilder paths = new StringBuilder();
        StringBuilder names = new StringBuilder();
        Map<String, String> pathMap = new HashMap<>();
        if (uploadPicRespBeans != null) {
            String divides = ";";
            for (int i = 0; i < uploadPicRespBeans.size(); i++) {
                UploadPicRespBean uploadPicRespBean = uploadPicRespBeans.get(i);
                if (i == 0) {
                    paths = new StringBuilder(uploadPicRespBean.getAttachmentPath());
                    paths.append(divides);
                    names = new StringBuilder(uploadPicRespBean.getName());
                    names.append(divides);
                } else {
                    paths.append(uploadPicRespBean.getAttachmentPath());
                    paths.append(divides);
                    names.append(uploadPicRespBean.getName());
                    names.append(divides);
                }
            }
        }
        pathMap.put("attachmentPath", oldPaths + paths.toString());
        pathMap.put("name", oldNames + names.toString());
        return new Gson().toJson(pathMap);
    }

    /**
     * Counts stored paths by splitting attachmentPath on ";"; String.split drops trailing empty
     * pieces, so "a;b;" counts 2. A missing value or key gives 0.
     */
    private int getImgUrlListSize(String localUploadValue) {
        int pathSize = 0;
        try {
            if (!TextUtils.isEmpty(localUploadValue)) {
                JSONObject jsonObject = new JSONObject(localUploadValue);
                if (jsonObject.has("attachmentPath")) {
                    String path = jsonObject.getString("attachmentPath");
                    pathSize = path.split(";").length;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pathSize;
    }

    /**
     * Applies a company picker result: ids, names and optionally area codes are comma-joined in
     * order, the row shows the first name plus a count, and the first bean is returned. An empty
     * or missing list changes nothing and returns null.
     */
    private SingleSelectBean notifySelectData(Intent data, boolean skipAreaCode) {
        // Defaults to row 0 when the result carries no position.
        int position = data.getIntExtra("position", 0);
        ArrayList<SingleSelectBean> selectedBeans = data.getParcelableArrayListExtra("selectedBeans");
        StringBuilder selectedIds = new StringBuilder();
        StringBuilder selectedNames = new StringBuilder();
        StringBuilder selectedAreaCodes = new StringBuilder();
        SingleSelectBean singleSelectBean = null;
        if (selectedBeans != null && selectedBeans.size() > 0) {
            for (int i = 0; i < selectedBeans.size(); i++) {
                if (i == 0) {
                    singleSelectBean = selectedBeans.get(i);
                    selectedIds = new StringBuilder(selectedBeans.get(i).getId());
                    selectedNames = new StringBuilder(selectedBeans.get(i).getName());
                    // With skipAreaCode true the area code string stays empty, and that empty
                    // string is still written to the ext value.
                    if (!skipAreaCode)
                        selectedAreaCodes = new StringBuilder(selectedBeans.get(i).getAreaCode());
                } else {
                    selectedIds.append(",");
                    selectedIds.append(selectedBeans.get(i).getId());
                    selectedNames.append(",");
                    selectedNames.append(selectedBeans.get(i).getName());
                    if (!skipAreaCode) {
                        selectedAreaCodes.append(",");
                        selectedAreaCodes.append(selectedBeans.get(i).getAreaCode());
                    }
                }
            }
            String name = selectedBeans.get(0).getName();//第一个值
            // With several choices the label is the first name plus the "等共N个" suffix, e.g. three
            // companies starting with A show "A等共3个"; one choice shows its name only.
            String showName = selectedBeans.size() > 1 ? name + "等共" + selectedBeans.size() + "个" : name;
            certTemplateComponentBeanList.get(position).setLocalTextValue(showName);
            certTemplateComponentBeanList.get(position).setLocalUploadValue(selectedIds.toString());
            certTemplateComponentBeanList.get(position).setLocalUploadExtValue(selectedAreaCodes.toString());
            mAdapter.notifyItemChanged(position);
        }
        return singleSelectBean;
    }

    @Override
    public void onBackPressed() {
        boolean backCertDraft = isEdit;
        super.onBackPressed();
    }

    /**
     * Loads the record being edited, assigns item types with the same mapping as
     * queryTemplateComponent, copies the saved values into the local fields, then restores the
     * site and earth beans from the intent extras.
     */
    private void queryEditComp() {
        Map<String, String> params = new HashMap<>();
        params.put("id", certId);
        params.put("taskId", taskId == null ? "" : taskId);
        ProgressDialogUtil.showProgressDialog(this);
        ApiObserver<AppEditTemplateBean> observer = new ApiObserver<AppEditTemplateBean>(this) {
            @Override
            protected void _onNext(AppEditTemplateBean certEditTemplateBean) {
                // Stored on the activity so saveCert can reuse the record's creation, process and
                // status data.
                AddApplicationActivity.this.certEditTemplateBean = certEditTemplateBean;
                //组件列表
                certTemplateComponentBeanList = certEditTemplateBean.getCompList();
                //类型表one
                for (int i = 0; i < certTemplateComponentBeanList.size(); i++) {
                    AppTemplateComponentBean appTemplateComponentBean = certTemplateComponentBeanList.get(i);
                    int componentType = appTemplateComponentBean.getType();
                    String compCode = appTemplateComponentBean.getCode();
                    if (componentType >= 20) {
                        switch (componentType) {
                            case 20:
                            case 23:
                            case 27:
                                appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_INPUT);
                                break;
                            case 21:
                                appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_TEXT_AREA);
                                break;
                            case 22:
                                appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_IMG);
                                break;
                            case 24:
                            case 25:
                            case 26:
                            case 28:
                                appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_TEXT);
                                break;
                        }
                    } else {
                        int compType = -1;
                        switch (compCode) {//置顶组件
                            case "selectConstruction":
                                compType = 3;
                                break;
                            case "selectEarth":
                                compType = 4;
                                break;
                            case "selectComp":
                                compType = 2;
                                break;
                            case "selectCar":
                                compType = 1;
                                break;
                            case "blackCarNum":
                                compType = 0;
                                break;
                            default://其他都是输入组件
                                break;
                        }
                        switch (compType) {
                            case 0:
                                appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_SINGLE_INPUT);
                                break;
                            case 2://公司
                            case 1://车辆
                                // 设施是从选择页面选择的，所以也要划分到选择填充item
                                appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_TEXT);
                                break;
                            case 3://工地
                            case 4://弃土
                                appTemplateComponentBean.setItemType(AppTemplateComponentBean.ITEM_TYPE_ATTR);
                                break;
                        }
                    }
                }
                // The local fields are what the rows show and what submit sends, so they are
                // seeded from the saved textValueName and textValue.
                for (AppTemplateComponentBean appTemplateComponentBean : certTemplateComponentBeanList) {
                    appTemplateComponentBean.setLocalTextValue(appTemplateComponentBean.getTextValueName());
                    appTemplateComponentBean.setLocalUploadValue(appTemplateComponentBean.getTextValue());
                }
                mAdapter.setNewData(certTemplateComponentBeanList);
                // Site and earth rows keep the full selected bean as JSON in the ext value, as a
                // picker result would; the beans are created even when the matching extra is null,
                // and are then left empty.
                for (AppTemplateComponentBean appTemplateComponentBean : certTemplateComponentBeanList) {
                    if (TextUtils.equals(appTemplateComponentBean.getCode(), "selectConstruction")) {
                        selectSiteBean = new SearchSiteBean();
                        if (detailSite != null) {
                            selectSiteBean.setCoord(detailSite.getCoord());
                            selectSiteBean.setAddress(detailSite.getAddress());
                            selectSiteBean.setId(detailSite.getId());
                            selectSiteBean.setAbbreviation(detailSite.getAbbreviation());
                            selectSiteBean.setName(detailSite.getName());
                            selectSiteBean.setAreaCode(detailSite.getAreaCode());
                            selectSiteBean.setAreaName(detailSite.getAreaName());
                            selectSiteBean.setEffectiveFrom(detailSite.getEffectiveFrom());
                            selectSiteBean.setEffectiveEnd(detailSite.getEffectiveEnd());
                            appTemplateComponentBean.setLocalExtValue(new Gson().toJson(selectSiteBean));
                        }
                    } else if (TextUtils.equals(appTemplateComponentBean.getCode(), "selectEarth")) {
                        selectEarthBean = new SearchSiteBean();
                        if (detailEarth != null) {
                            selectEarthBean.setCoord(detailEarth.getCoord());
                            selectEarthBean.setAddress(detailEarth.getAddress());
                            selectEarthBean.setId(detailEarth.getId());
                            selectEarthBean.setAbbreviation(detailEarth.getAbbreviation());
                            selectEarthBean.setName(detailEarth.getName());
                            selectEarthBean.setAreaCode(detailEarth.getAreaCode());
                            selectEarthBean.setAreaName(detailEarth.getAreaName());
                            selectEarthBean.setEffectiveFrom(detailEarth.getEffectiveFrom());
                            selectEarthBean.setEffectiveEnd(detailEarth.getEffectiveEnd());
                            appTemplateComponentBean.setLocalExtValue(new Gson().toJson(selectEarthBean));
                        }
                    }
                }
            }
        };
        ApiFactory.createService(ApplicationApiService.class, this).getCertEditComp(certId, params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Restores a saved component list for this template if one exists; the JSON is used as is,
     * without the item type mapping, and the template query runs only when no draft is stored.
     */
    private void getDraft() {
        String appDraft = SpValueUtils.getAppDraft(templateId, this);
        LoggerUtil.d(TAG, "get draft json: " + appDraft);
        if (!TextUtils.isEmpty(appDraft)) {
            certTemplateComponentBeanList = new Gson().fromJson(appDraft, new TypeToken<List<AppTemplateComponentBean>>() {
            }.getType());
            mAdapter.setNewData(certTemplateComponentBeanList);
        } else {
            queryTemplateComponent();
        }
    }

    /**
     * Saves the adapter's list as JSON in the "app_draft_" preference file of the current user
     * under templateId; an empty list writes nothing.
     */
    private void saveDraft() {
        List<AppTemplateComponentBean> data = mAdapter.getData();
        if (data.size() > 0) {
            String json = new Gson().toJson(data);
            LoggerUtil.d(TAG, "save draft json: " + json);
            SharedPreferences appDraft = getSharedPreferences("app_draft_" + SpValueUtils.getUserId(this),
                    MODE_PRIVATE);
            SharedPreferences.Editor edit = appDraft.edit();
            edit.putString(templateId, json);
            edit.apply();
        }
    }

    /**
     * Ignores anything that is not RESULT_OK or has no data, then updates the row at the returned
     * position for each request code and refreshes only that row. Results whose position is -1 are
     * dropped, except company results, which fall back to row 0 in notifySelectData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CODE_ADDRESS) {
            if (data == null) return;
            int position = data.getIntExtra("position", -1);
            LatLng selectLatLng = data.getParcelableExtra("selectLatLng");
            String selectPoiName = data.getStringExtra("selectName");
            if (position != -1) {
                certTemplateComponentBeanList.get(position).setLocalTextValue(selectPoiName);
                // Stores "name,longitude,latitude" for getLatLngFrom to parse back; a null LatLng
                // stores "" while the name is still shown.
                certTemplateComponentBeanList.get(position).setLocalUploadValue(getCoordinateStr(selectLatLng, selectPoiName));
                mAdapter.notifyItemChanged(position);
            }
        } else if (requestCode == REQUEST_CODE_SITE) {
            if (data == null) return;
            selectSiteBean = data.getParcelableExtra("siteBean");
            int position = data.getIntExtra("position", -1);//这边别丢了，保持一致
            if (position != -1 && selectSiteBean != null) {
                certTemplateComponentBeanList.get(position).setLocalTextValue(selectSiteBean.getName());
                String objectStr = new Gson().toJson(selectSiteBean);
                // The full bean goes to the ext value as JSON and its id to the upload value, so
                // submit sends the id.
                certTemplateComponentBeanList.get(position).setLocalExtValue(objectStr);
                certTemplateComponentBeanList.get(position).setLocalUploadValue(selectSiteBean.getId());
                mAdapter.notifyItemChanged(position);
            }
        } else if (requestCode == REQUEST_CODE_AREA) {
            if (data == null) return;
            selectEarthBean = data.getParcelableExtra("siteBean");
            int position = data.getIntExtra("position", -1);
            if (position != -1 && selectEarthBean != null) {
                certTemplateComponentBeanList.get(position).setLocalTextValue(selectEarthBean.getName());
                String objectStr = new Gson().toJson(selectEarthBean);
                certTemplateComponentBeanList.get(position).setLocalExtValue(objectStr);
                certTemplateComponentBeanList.get(position).setLocalUploadValue(selectEarthBean.getId());
                mAdapter.notifyItemChanged(position);
            }
        } else if (requestCode == REQUEST_CODE_COMPANY) {
            if (data == null) return;
            // Company results skip area codes; the returned bean is not used here.
            notifySelectData(data, true);
        } else if (requestCode == REQUEST_CODE_SINGLE_OPTION) {
            if (data == null) return;
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                StrOptionBean selectOption = data.getParcelableExtra("selectOption");
                if (selectOption != null) {
                    certTemplateComponentBeanList.get(position).setLocalTextValue(selectOption.getOptionStr());
                    // The index, not the label, is uploaded; getSelectIndex reads it back on the
                    // next tap.
                    certTemplateComponentBeanList.get(position).setLocalUploadValue(selectOption.getIndex() + "");
                    mAdapter.notifyItemChanged(position);
                }

            }
        } else if (requestCode == REQUEST_CODE_VEHICLE) {
            //车辆回调
            if (data == null) return;
            ArrayList<CertVehicleBean> selectedBeanList = data.getParcelableArrayListExtra("selectedBeanList");
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                // Ids and names are comma-joined in the same order; a null list stores "" for
                // both.
                String vehicleId = getVehicleIdStr(selectedBeanList);
                String vehicleName = getVehicleNameStr(selectedBeanList);
                certTemplateComponentBeanList.get(position).setLocalTextValue(vehicleName);
                certTemplateComponentBeanList.get(position).setLocalUploadValue(vehicleId);
                mAdapter.notifyItemChanged(position);
            }
        } else if (requestCode == REQUEST_CODE_MULTI_OPTION) {
            //多选回调
            if (data == null) return;
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                ArrayList<StrOptionBean> selectOptions = data.getParcelableArrayListExtra("selectOptions");
                if (selectOptions != null) {
                    // Labels are displayed and indexes uploaded, both comma-joined in list order,
                    // e.g. options at 0 and 2 upload "0,2".
                    String optionsName = getSelectOptions(selectOptions);
                    certTemplateComponentBeanList.get(position).setLocalTextValue(optionsName);
                    String selectIndexes = getSelectIndexes(selectOptions);
                    certTemplateComponentBeanList.get(position).setLocalUploadValue(selectIndexes);
                    mAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Comma-joins each option's index, e.g. indexes 1 and 4 give "1,4"; null or empty input gives
     * "".
     */
    private String getSelectIndexes(ArrayList<StrOptionBean> selectOptions) {
        StringBuilder selectIndexes = new StringBuilder();
        if (selectOptions != null) {
            for (int i = 0; i < selectOptions.size(); i++) {
                StrOptionBean strOptionBean = selectOptions.get(i);
                if (i == 0) {
                    selectIndexes = new StringBuilder(strOptionBean.getIndex() + "");
                } else {
                    selectIndexes.append(",");
                    selectIndexes.append(strOptionBean.getIndex());
                }
            }
        }
        LoggerUtil.d(TAG, "activityResult selectIndexes: " + selectIndexes.toString());
        return selectIndexes.toString();
    }

    /**
     * Comma-joins vehicle ids in list order; null gives "".
     */
    private String getVehicleIdStr(ArrayList<CertVehicleBean> selectedBeanList) {
        StringBuilder sb = new StringBuilder();
        if (selectedBeanList != null) {
            for (int i = 0; i < selectedBeanList.size(); i++) {
                if (i == 0) {
                    sb = new StringBuilder(selectedBeanList.get(i).getId());
                } else {
                    sb.append(",");
                    sb.append(selectedBeanList.get(i).getId());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same joining for vehicle names, keeping the order aligned with getVehicleIdStr.
     */
    private String getVehicleNameStr(ArrayList<CertVehicleBean> selectedBeanList) {
        StringBuilder sb = new StringBuilder();
        if (selectedBeanList != null) {
            for (int i = 0; i < selectedBeanList.size(); i++) {
                if (i == 0) {
                    sb = new StringBuilder(selectedBeanList.get(i).getName());
                } else {
                    sb.append(",");
                    sb.append(selectedBeanList.get(i).getName());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Produces "name,longitude,latitude", e.g. "Gate,120.1,30.2"; longitude comes before latitude,
     * matching the order getLatLngFrom reads back.
     */
    private String getCoordinateStr(LatLng selectLatLng, String selectPoiName) {
        String coordinate = "";
        if (selectLatLng != null) {
            coordinate = selectPoiName + "," + selectLatLng.longitude + "," + selectLatLng.latitude;
        }
        return coordinate;
    }

    /**
     * Returns attr "requ" as a string; "" when the key is missing or attr does not parse.
     */
    private String getIsRequiredFromAttr(String attr) {
        String requ = "";
        try {
            JSONObject jsonObject = new JSONObject(attr);
            requ = jsonObject.getString("requ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requ;
    }

    /**
     * Comma-joins option labels in list order; the caller checks for null first.
     */
    private String getSelectOptions(ArrayList<StrOptionBean> selectOptions) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectOptions.size(); i++) {
            if (i == 0) {
                sb.append(selectOptions.get(i).getOptionStr());
            } else {
                sb.append(",");
                sb.append(selectOptions.get(i).getOptionStr());
            }
        }
        return sb.toString();
    }

    /**
     * Loads base types for the TemplateConstructSite group, filtered by the valid parameter, and
     * passes them to the adapter.
     */
    private void queryConstructBaseType() {
        Map<String, String> query = new HashMap<>();
        query.put("groupId", "TemplateConstructSite");
        query.put("valid", "0");
        ApiObserver observer = new ApiObserver<List<BaseTypeBean>>(this) {
            @Override
            protected void _onNext(List<BaseTypeBean> baseTypeBeans) {
                constructTypeList = baseTypeBeans;
                //测试
                String jsonStr = new Gson().toJson(baseTypeBeans);
                LoggerUtil.d(TAG, "constructTypeList jsonStr: " + jsonStr);
                mAdapter.setConstructTypeList(baseTypeBeans);
            }
        };
        ApiFactory.createService(ApplicationApiService.class, AddApplicationActivity.this).queryBaseType(query)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Same as queryConstructBaseType but for the TemplateEarthSite group, feeding the adapter's
     * earth type list.
     */
    private void queryEarthBaseType() {
        Map<String, String> query = new HashMap<>();
        query.put("groupId", "TemplateEarthSite");
        query.put("valid", "0");
        ApiObserver observer = new ApiObserver<List<BaseTypeBean>>(this) {
            @Override
            protected void _onNext(List<BaseTypeBean> baseTypeBeans) {
                earthTypeList = baseTypeBeans;
                String jsonStr = new Gson().toJson(baseTypeBeans);
                LoggerUtil.d(TAG, "earthTypeList jsonStr: " + jsonStr);
                mAdapter.setEarthTypeList(baseTypeBeans);
            }
        };
        ApiFactory.createService(ApplicationApiService.class, AddApplicationActivity.this).queryBaseType(query)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }
}
