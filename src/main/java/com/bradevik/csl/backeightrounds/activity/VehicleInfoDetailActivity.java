/*
 * Shows one vehicle's details as a vertical list of label/value rows. init reads the vehicle id
 * from the launching intent, attaches an adapter over infoViewBeanList and starts two dictionary
 * requests. Only once the vehicle-extension dictionary (group VehicleExtend) arrives is the detail
 * request made, so the date-row labels looked up from it are already stored. Each successful
 * detail response replaces infoBean and rebuilds the rows through refreshInfoView, which then
 * requests the VehicleNew dictionary and hands it to the adapter. All results arrive through
 * ApiObserver callbacks that write into this activity's fields.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.DetailInfoAdapter;
import com.bradevik.csl.backeightrounds.bean3.BaseTypeBean;
import com.bradevik.csl.backeightrounds.bean3.DetailInfoViewBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleManageDetailInfoBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆详情
 */

public class VehicleInfoDetailActivity extends com.bradevik.commonlib.BaseActivity {

    @BindView(R.id.rcv_info)
    RecyclerView rcvInfo;
    /**
     * Read from the intent extra "vehicleId"; when it is absent this stays null, the detail
     * request is never sent and the list stays empty.
     */
    private String vehicleId;//车的Id
    /**
     * Last non-null detail response; refreshInfoView builds every row from it.
     */
    private VehicleManageDetailInfoBean infoBean;
    /**
     * Backing rows for the RecyclerView: this same instance is passed to DetailInfoAdapter in
     * init, and refreshInfoView clears and refills it in place rather than reassigning it.
     */
    private List<DetailInfoViewBean> infoViewBeanList = new ArrayList<>();
    //车辆扩展字段--字典表，根据parentId查询到显示名称
    private List<BaseTypeBean> baseVehicleTypeBeanList = new ArrayList<>();
    //附件--字典表
    private List<BaseTypeBean> baseAttachTypeBeanList = new ArrayList<>();
    //车辆新旧--字典表
    private List<BaseTypeBean> baseNewTypeBeanList = new ArrayList<>();
    private DetailInfoAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vehicle_info_detail;
    }

    @Override
    protected void init() {
        initToolbar("车辆详情");
        vehicleId = getIntent().getStringExtra("vehicleId");
        mAdapter = new DetailInfoAdapter(infoViewBeanList);
        rcvInfo.setLayoutManager(new LinearLayoutManager(this));
        rcvInfo.setAdapter(mAdapter);
        // Both dictionary requests go out at once without waiting for each other; the
        // attachment-type result is only stored, while the extension result chains the detail
        // load.
        queryAttachBaseType();
        queryVehicleBaseType();
    }

    /**
     * Requests the detail for vehicleId; on a non-null result it stores it and rebuilds the rows,
     * while a null body leaves the previous rows untouched. Errors are passed to the base
     * ApiObserver handling unchanged.
     */
    private void getVehicleManageDetailInfo() {
        ApiObserver<VehicleManageDetailInfoBean> detailInfoBeanApiObserver = new ApiObserver<VehicleManageDetailInfoBean>(
                this) {
            @Override
            protected void _onNext(VehicleManageDetailInfoBean vehicleManageDetailInfoBean) {
                if (vehicleManageDetailInfoBean != null) {
                    infoBean = vehicleManageDetailInfoBean;
                    refreshInfoView();
                }
            }

            @Override
            protected void _onError(String s) {
                super._onError(s);
            }
        };
        ApiFactory.createService(ApiService.class, this).getVehicleManageDetailInfo(vehicleId).compose(new ApplyUiTransTransformer<>()).subscribe(detailInfoBeanApiObserver);
    }

    //车辆扩展字段--字典表，加载完成后再查询详情
    public void queryVehicleBaseType() {
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("groupId", "VehicleExtend");
        // Only page 1 with up to 1000 entries is requested, so label lookups can only find entries
        // the server returns on that single page.
        valueMap.put("page", "1");
        valueMap.put("size", "1000");
        valueMap.put("valid", "0");
        ApiObserver<ListPageBean<BaseTypeBean>> baseTypeBeanApiObserver = new ApiObserver<ListPageBean<BaseTypeBean>>(this) {

            @Override
            protected void _onNext(ListPageBean<BaseTypeBean> listPageBean) {
                // The list is replaced wholesale, and getKeyFromBaseType reads this field, so the
                // detail request below must come after this assignment for the date labels to
                // resolve.
                baseVehicleTypeBeanList = listPageBean.getList();
                // Without an id there is nothing to load, so the screen keeps its empty list.
                if (vehicleId != null) {
                    getVehicleManageDetailInfo();
                }
            }

            @Override
            protected void _onError(String s) {
                super._onError(s);
            }
        };
        ApiFactory.createService(ApiService.class, this).queryBaseType(valueMap).compose(new ApplyUiTransTransformer<>()).subscribe(baseTypeBeanApiObserver);
    }

    //附件--字典表
    public void queryAttachBaseType() {
        Map<String, String> valueMap = new HashMap<>();
        // Same paging parameters as the extension query, but for the attachment-type group.
        valueMap.put("groupId", "VehicleAttachmentType");
        valueMap.put("page", "1");
        valueMap.put("size", "1000");
        valueMap.put("valid", "0");
        ApiObserver<ListPageBean<BaseTypeBean>> baseTypeBeanApiObserver = new ApiObserver<ListPageBean<BaseTypeBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<BaseTypeBean> listPageBean) {
                // Only stored here; nothing in this callback triggers further loading.
                baseAttachTypeBeanList = listPageBean.getList();
            }

            @Override
            protected void _onError(String s) {
                super._onError(s);
            }
        };
        ApiFactory.createService(ApiService.class, this).queryBaseType(valueMap).compose(new ApplyUiTransTransformer<>()).subscribe(baseTypeBeanApiObserver);
    }

    /**
     * Called at the end of every refreshInfoView, so each detail rebuild sends one more VehicleNew
     * dictionary request.
     */
    public void queryNewBaseType() {
        Map<String, String> valueMap = new HashMap<>();
        valueMap.put("groupId", "VehicleNew");
        valueMap.put("page", "1");
        valueMap.put("size", "1000");
        valueMap.put("valid", "0");
        ApiObserver<ListPageBean<BaseTypeBean>> baseTypeBeanApiObserver = new ApiObserver<ListPageBean<BaseTypeBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<BaseTypeBean> listPageBean) {
                baseNewTypeBeanList = listPageBean.getList();
                if (vehicleId != null) {
                    // The rows already exist by the time this runs; the isNew row was built with
                    // the raw value from the detail, not with a name looked up from this
                    // dictionary.
                    mAdapter.setBaseNewTypeBeanList(baseNewTypeBeanList);
                }
            }

            @Override
            protected void _onError(String s) {
                super._onError(s);
            }
        };
        ApiFactory.createService(ApiService.class, this).queryBaseType(valueMap).compose(new ApplyUiTransTransformer<>()).subscribe(baseTypeBeanApiObserver);
    }


    /**
     * Rebuilds every row from infoBean in a fixed order: 23 text rows, then one attachment row,
     * which is always last. If infoBean is null, the list is simply left empty.
     */
    private void refreshInfoView() {
        infoViewBeanList.clear();
        if (infoBean != null) {
            //所属企业
            String companyName = "--";
            // Every plain text row follows this pattern: the server value if it is non-empty,
            // otherwise "--".
            if (!TextUtils.isEmpty(infoBean.getCompanyName())) {
                companyName = infoBean.getCompanyName();
            }
            DetailInfoViewBean companyBean = new DetailInfoViewBean("所属企业", companyName, 0);
            //车辆类型
            String vehicleTypeName = "--";
            if (!TextUtils.isEmpty(infoBean.getVehicleTypeName())) {
                vehicleTypeName = infoBean.getVehicleTypeName();
            }
            DetailInfoViewBean vehicleTypeBean = new DetailInfoViewBean("车辆类型", vehicleTypeName, 0);

//                车牌号码

            String licenseplateNo = "--";
            if (!TextUtils.isEmpty(infoBean.getLicenseplateNo())) {
                licenseplateNo = infoBean.getLicenseplateNo();
            }
            DetailInfoViewBean licenseplateNoBean = new DetailInfoViewBean("车牌号码", licenseplateNo, 0);

//                车牌颜色
            String licenseplateColorName = "--";
            if (!TextUtils.isEmpty(infoBean.getLicenseplateColorName())) {
                licenseplateColorName = infoBean.getLicenseplateColorName();
            }
            DetailInfoViewBean licenseplateColorNameBean = new DetailInfoViewBean("车牌颜色", licenseplateColorName, 0);

//                车辆颜色
            String vehicleColorName = "--";
            if (!TextUtils.isEmpty(infoBean.getVehicleColorName())) {
                vehicleColorName = infoBean.getVehicleColorName();
            }
            DetailInfoViewBean vehicleColorNameBean = new DetailInfoViewBean("车辆颜色", vehicleColorName, 0);

//                设备名称-主

            String equipmentName = "--";
            if (!TextUtils.isEmpty(infoBean.getEquipmentName())) {
                equipmentName = infoBean.getEquipmentName();
            }
            DetailInfoViewBean equipmentNameBean = new DetailInfoViewBean("设备名称-主", equipmentName, 0);
//                设备名称-从

            String salveEquipmentName = "--";
            if (!TextUtils.isEmpty(infoBean.getSalveEquipmentName())) {
                salveEquipmentName = infoBean.getSalveEquipmentName();
            }
            DetailInfoViewBean salveEquipmentNameBean = new DetailInfoViewBean("设备名称-从", salveEquipmentName, 0);
//                货箱体积

            String containerVolume = "--";
            if (!TextUtils.isEmpty(infoBean.getContainerVolume())) {
                containerVolume = infoBean.getContainerVolume();
            }
            DetailInfoViewBean containerVolumeBean = new DetailInfoViewBean("货箱体积", containerVolume, 0);

//                专用号牌

            String abbreviation = "--";
            if (!TextUtils.isEmpty(infoBean.getAbbreviation())) {
                abbreviation = infoBean.getAbbreviation();
            }
            DetailInfoViewBean abbreviationBean = new DetailInfoViewBean("专用号牌", abbreviation, 0);
//                车主姓名

            String ownerName = "--";
            if (!TextUtils.isEmpty(infoBean.getOwnerName())) {
                ownerName = infoBean.getOwnerName();
            }
            DetailInfoViewBean ownerNameBean = new DetailInfoViewBean("车主姓名", ownerName, 0);

//                联系电话

            String phoneNo = "--";
            if (!TextUtils.isEmpty(infoBean.getPhoneNo())) {
                phoneNo = infoBean.getPhoneNo();
            }
            DetailInfoViewBean phoneNoBean = new DetailInfoViewBean("联系电话", phoneNo, 0);
//                车辆星标
            String vehicleStar = "--";
            // Star codes map to fixed labels, e.g. "1" becomes 星标车. An empty value, or a non-empty
            // one other than "0", "1" or "2", keeps "--".
            if (!TextUtils.isEmpty(infoBean.getStar())){
                if (TextUtils.equals(infoBean.getStar(),"0")){
                    vehicleStar ="普通车";
                }else if (TextUtils.equals(infoBean.getStar(),"1")){
                    vehicleStar ="星标车";
                }else if (TextUtils.equals(infoBean.getStar(),"2")){
                    vehicleStar ="重点星标";
                }
            }
            DetailInfoViewBean starBean = new DetailInfoViewBean("车辆星标", vehicleStar, 0);
//                车辆品牌

            String brandName = "--";
            if (!TextUtils.isEmpty(infoBean.getBrandName())) {
                brandName = infoBean.getBrandName();
            }
            DetailInfoViewBean brandNameBean = new DetailInfoViewBean("车辆品牌", brandName, 0);
//                车辆型号

            String modelName = "--";
            if (!TextUtils.isEmpty(infoBean.getModelName())) {
                modelName = infoBean.getModelName();
            }
            DetailInfoViewBean modelNameBean = new DetailInfoViewBean("车辆型号", modelName, 0);
//                车架号

            String frmaeNo = "--";
            if (!TextUtils.isEmpty(infoBean.getFrmaeNo())) {
                frmaeNo = infoBean.getFrmaeNo();
            }
            DetailInfoViewBean frmaeNoBean = new DetailInfoViewBean("车架号", frmaeNo, 0);
//                车辆新旧
            String isNew = infoBean.getIsNew();

            DetailInfoViewBean isNewBean = new DetailInfoViewBean("车辆新旧", isNew, 0);

//                经销商
            String agencyName = "--";
            if (!TextUtils.isEmpty(infoBean.getAgencyName())) {
                agencyName = infoBean.getAgencyName();
            }
            DetailInfoViewBean agencyNameBean = new DetailInfoViewBean("经销商", agencyName, 0);
//                生产日期
            String madedAt = getKeyFromBaseType("madedAt");
            String madedAtValue = "--";
            if (!TextUtils.isEmpty(infoBean.getMadedAt())) {
                madedAtValue = infoBean.getMadedAt();
            }
            DetailInfoViewBean madedAtBean = new DetailInfoViewBean(madedAt, madedAtValue, 0);
//                年检日期
            String yearInspAt = getKeyFromBaseType("yearInspAt");
            String yearInspAtValue = "--";
            if (!TextUtils.isEmpty(infoBean.getYearInspAt())) {
                yearInspAtValue = infoBean.getYearInspAt();
            }
            DetailInfoViewBean yearInspAtBean = new DetailInfoViewBean(yearInspAt, yearInspAtValue, 0);
//                有效期

            String expirationDate = getKeyFromBaseType("expirationDate");
            String expirationDateValue = "--";
            if (!TextUtils.isEmpty(infoBean.getExpirationDate())) {
                expirationDateValue = infoBean.getExpirationDate();
            }
            DetailInfoViewBean expirationDateBean = new DetailInfoViewBean(expirationDate, expirationDateValue, 0);

//                注册日期

            String registerAt = getKeyFromBaseType("registerAt");
            String registerAtValue = "--";
            if (!TextUtils.isEmpty(infoBean.getRegisterAt())) {
                registerAtValue = infoBean.getRegisterAt();
            }
            DetailInfoViewBean registerAtBean = new DetailInfoViewBean(registerAt, registerAtValue, 0);
//                淘汰日期

            String eliminatedAt = getKeyFromBaseType("eliminatedAt");
            String eliminatedAtValue = "--";
            if (!TextUtils.isEmpty(infoBean.getEliminatedAt())) {
                eliminatedAtValue = infoBean.getEliminatedAt();
            }
            DetailInfoViewBean eliminatedAtBean = new DetailInfoViewBean(eliminatedAt, eliminatedAtValue, 0);
//                备注
            String comment = "--";
            if (!TextUtils.isEmpty(infoBean.getComment())) {
                comment = infoBean.getComment();
            }
            DetailInfoViewBean commentBean = new DetailInfoViewBean("备注", comment, 0);

            infoViewBeanList.add(companyBean);
            infoViewBeanList.add(vehicleTypeBean);
            infoViewBeanList.add(licenseplateNoBean);
            infoViewBeanList.add(licenseplateColorNameBean);
            infoViewBeanList.add(vehicleColorNameBean);
            infoViewBeanList.add(equipmentNameBean);
            infoViewBeanList.add(salveEquipmentNameBean);
            infoViewBeanList.add(containerVolumeBean);
            infoViewBeanList.add(abbreviationBean);
            infoViewBeanList.add(ownerNameBean);
            infoViewBeanList.add(phoneNoBean);
            infoViewBeanList.add(starBean);
            infoViewBeanList.add(brandNameBean);
            infoViewBeanList.add(modelNameBean);
            infoViewBeanList.add(frmaeNoBean);
            infoViewBeanList.add(isNewBean);
            infoViewBeanList.add(agencyNameBean);
            infoViewBeanList.add(madedAtBean);
            infoViewBeanList.add(yearInspAtBean);
            infoViewBeanList.add(expirationDateBean);
            infoViewBeanList.add(registerAtBean);
            infoViewBeanList.add(eliminatedAtBean);
            infoViewBeanList.add(commentBean);

            // The attachment row uses an empty value and type 1, carrying the detail's attachment
            // list instead of text, while all text rows above use type 0.
            DetailInfoViewBean fjBean = new DetailInfoViewBean("附件", "", 1);
            fjBean.setAttachmentList(infoBean.getAttachmentList());
            infoViewBeanList.add(fjBean);
        }
        // Runs even when infoBean is null, so a cleared list is still pushed to the adapter.
        mAdapter.notifyDataSetChanged();
        // Comes after the notify, so the VehicleNew dictionary reaches the adapter only once the
        // rebuilt rows are already showing.
        queryNewBaseType();
    }

    /**
     * Scans the extension dictionary linearly and returns the name of the first entry whose
     * parentId equals the argument. It returns "" when nothing matches or the list is still empty.
     * For example, entries [{parentId "registerAt", name N}] with argument "registerAt" yield N.
     */
    private String getKeyFromBaseType(String parentId) {
        String key = "";
        for (int i = 0; i < baseVehicleTypeBeanList.size(); i++) {
            if (TextUtils.equals(baseVehicleTypeBeanList.get(i).getParentId(), parentId)) {
                key = baseVehicleTypeBeanList.get(i).getName();
                break;
            }
        }
        return key;
    }

}
