/*
 * Shows a read-only detail screen for one site, where the int extra "type" (1 to 4) chooses both
 * the toolbar title and which backend lookup runs. init sets up the RecyclerView over
 * infoViewBeanList and then, when a "siteId" extra is present, calls getSiteDetail. getSiteDetail
 * sends the request that matches the type, and its observer passes the response to refreshView.
 * refreshView turns the response into label/value rows, with "--" for every missing value, adds
 * one attachment row last, and then tells the adapter to redraw. The list, the adapter and the
 * type field are shared by these steps, so init has to run before any response arrives.
 */
package com.bradevik.backeightrounds.site.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.bean.SiteDetailBean;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.csl.backeightrounds.adapter.DetailInfoAdapter;
import com.bradevik.csl.backeightrounds.bean3.DetailInfoViewBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleReviewDetailBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.List;

public class StationDetailInfoActivity extends BaseActivity {

    @BindView(R.id.rcv_info)
    RecyclerView rcvInfo;
    /**
     * Created in init over infoViewBeanList and used by refreshView to redraw, so refreshView
     * needs init to have run first.
     */
    private DetailInfoAdapter mAdapter;
    /**
     * The one list instance that the adapter renders; refreshView only appends to it and never
     * replaces it, so notifyDataSetChanged picks up the new rows.
     */
    private List<DetailInfoViewBean> infoViewBeanList = new ArrayList<>();
    /**
     * Site kind taken from the intent: 1 to 4 select a title, a request and type-specific rows;
     * any other value falls to the generic branches.
     */
    private int type = 1;
    /**
     * Replaced in init by the intent extra, which can be null; a null value skips the network
     * request entirely.
     */
    private String siteId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_station_detail_info;
    }

    @Override
    protected void init() {
        // If the extra is absent, the type defaults to 1, so the screen acts as the type 1
        // variant.
        type = getIntent().getIntExtra("type", 1);
        siteId = getIntent().getStringExtra("siteId");
        // Any value outside 1 to 4 gets the generic title; getSiteDetail then sends no request for
        // it, and the list stays empty.
        switch (type) {
            case 1:
                initToolbar("工地");
                break;
            case 2:
                initToolbar("土场");
                break;
            case 3:
                initToolbar("停车场");
                break;
            case 4:
                initToolbar("商砼站");
                break;
            default:
                initToolbar("详情");
                break;
        }
        rcvInfo.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list reference, which is why refreshView can fill the list
        // later and only needs to notify.
        mAdapter = new DetailInfoAdapter(infoViewBeanList);
        rcvInfo.setAdapter(mAdapter);
        // Only null is filtered here; an empty id string is still sent to the service.
        if (siteId != null) {
            getSiteDetail(siteId);
        }
    }

    /**
     * Chooses the service call by the current type, composes it with ApplyUiTransTransformer and
     * subscribes one shared observer, so every type ends in the same refreshView path.
     */
    public void getSiteDetail(String id) {
        // The observer is built with this activity, and a successful response goes straight to
        // refreshView.
        ApiObserver<SiteDetailBean> observer = new ApiObserver<SiteDetailBean>(this) {
            @Override
            protected void _onNext(SiteDetailBean siteDetailBean) {
                refreshView(siteDetailBean);
            }

            @Override
            protected void _onError(String e) {
                // Adds nothing beyond the base ApiObserver error handling, so a failed request
                // adds no rows.
                super._onError(e);
            }
        };
        // Each case differs only in the endpoint method; all four return SiteDetailBean, so the
        // same observer fits every case.
        switch (type) {
            case 1:
                //获取工地详情
                ApiFactory.createService(ApiService.class, this).getConstructionSiteDetail(id)
                        .compose(new ApplyUiTransTransformer<SiteDetailBean>())
                        .subscribe(observer);
                break;
            case 2:
                //获取土场详情
                ApiFactory.createService(ApiService.class, this).getEarthSiteDetail(id)
                        .compose(new ApplyUiTransTransformer<SiteDetailBean>())
                        .subscribe(observer);
                break;
            case 3:
                //获取停车场详情
                ApiFactory.createService(ApiService.class, this).getParkingLotDetail(id)
                        .compose(new ApplyUiTransTransformer<SiteDetailBean>())
                        .subscribe(observer);
                break;
            case 4:
                //获取商砼站详情
                ApiFactory.createService(ApiService.class, this).getConcreteSiteDetail(id)
                        .compose(new ApplyUiTransTransformer<SiteDetailBean>())
                        .subscribe(observer);
                break;

            // For an unknown type nothing is subscribed and the observer is never used.
            default:
                break;
        }
    }

    /**
     * Builds the rows in a fixed order: the first four site rows, the number, three more site
     * rows, the type row, then the type 1 or type 2 block, then stars, fence and remark, and last
     * the attachment row. Every row except the attachment uses view type 0.
     */
    private void refreshView(SiteDetailBean siteDetailBean) {
        DetailInfoViewBean bean = null;
        //1.工地 2.渣土场 3.停车场 4.商混站
        String name = "";
        // The prefix is joined to suffixes to make labels, so a row label adapts to the site kind.
        switch (type) {
            case 1:
                name = "工地";
                break;
            case 2:
                name = "土场";
                break;
            case 3:
                name = "停车场";
                break;
            case 4:
                name = "商砼站";
                break;
            // For an unknown type the prefix stays "", so a label such as name + "编号" becomes only
            // the suffix.
            default:
                break;

        }

        // The nested site object is optional, and every row read from it is guarded by a site null
        // check below.
        SiteDetailBean.SiteBean site = siteDetailBean.getSite();

        // Without a site object, the first eight site-derived rows are left out, but the number
        // and the later response-level rows still appear.
        if (site != null) {
            String areaName = "--";
            if (!TextUtils.isEmpty(site.getAreaName())) {
                areaName = site.getAreaName();
            }
            bean = new DetailInfoViewBean("管辖区", areaName, 0);
            String siteName = name + "名称";
            String siteCheck = "--";
            if (!TextUtils.isEmpty(site.getName())) {
                siteCheck = site.getName();
            }
            bean = new DetailInfoViewBean(siteName, siteCheck, 0);
            String address = "--";
            if (!TextUtils.isEmpty(site.getAddress())) {
                address = site.getAddress();
            }
            bean = new DetailInfoViewBean("详细地址", address, 0);

            String effectiveFrom = "--";
            if (!TextUtils.isEmpty(site.getEffectiveFrom())) {
                effectiveFrom = site.getEffectiveFrom();
            }
            // The range is always joined as from + "~" + end, with "--" on each side that is
            // empty: an empty start with end "X" gives "--~X", and both empty give "--~--".
            effectiveFrom = effectiveFrom + "~";
            if (!TextUtils.isEmpty(site.getEffectiveEnd())) {
                effectiveFrom = effectiveFrom + site.getEffectiveEnd();
            } else {
                effectiveFrom = effectiveFrom + "--";
            }
            bean = new DetailInfoViewBean("有效期", effectiveFrom, 0);
            // These four rows are added together here, so their order on screen is area, name,
            // address, then validity.
            infoViewBeanList.add(new DetailInfoViewBean("管辖区", areaName, 0));
            infoViewBeanList.add(new DetailInfoViewBean(siteName, siteCheck, 0));
            infoViewBeanList.add(new DetailInfoViewBean("详细地址", address, 0));
            infoViewBeanList.add(new DetailInfoViewBean("有效期", effectiveFrom, 0));

        }

        // Read from the top-level response rather than the site, so this row appears even when
        // site is null.
        String areaName = name + "编号";
        String areaNumber = "--";
        if (!TextUtils.isEmpty(siteDetailBean.getNumber())) {
            areaNumber = siteDetailBean.getNumber();
        }
        bean = new DetailInfoViewBean(areaName, areaNumber, 0);
        infoViewBeanList.add(bean);

        // A second site block, placed after the number row so that the number sits between the two
        // groups of site rows.
        if (site != null) {
            String abbreviation = "--";
            if (!TextUtils.isEmpty(site.getAbbreviation())) {
                abbreviation = site.getAbbreviation();
            }
            String abbName = name + "简称";
            bean = new DetailInfoViewBean(abbName, abbreviation, 0);

            String principal = "--";
            if (!TextUtils.isEmpty(site.getPrincipal())) {
                principal = site.getPrincipal();
            }
            String prinName = name + "负责人";
            bean = new DetailInfoViewBean(prinName, principal, 0);
            // The phone row has a fixed label, unlike the abbreviation and principal rows, which
            // take the type prefix.
            String principalPhone = "--";
            if (!TextUtils.isEmpty(site.getPrincipalPhoneNo())) {
                principalPhone = site.getPrincipalPhoneNo();
            }

            infoViewBeanList.add(new DetailInfoViewBean(abbName, abbreviation, 0));
            infoViewBeanList.add(new DetailInfoViewBean(prinName, principal, 0));
            infoViewBeanList.add(new DetailInfoViewBean("负责人联系电话", principalPhone, 0));
        }

        // Only types 1 and 2 get a type row, each from its own response field; types 3 and 4 skip
        // it.
        if (type == 1) {
            bean = new DetailInfoViewBean(name + "类型", !TextUtils.isEmpty(siteDetailBean.getConstructSiteTypeName()) ? siteDetailBean.getConstructSiteTypeName() : "--", 0);
            infoViewBeanList.add(bean);
        } else if (type == 2) {
            bean = new DetailInfoViewBean(name + "类型", !TextUtils.isEmpty(siteDetailBean.getDisposalTypeName()) ? siteDetailBean.getDisposalTypeName() : "--", 0);
            infoViewBeanList.add(bean);
        }
        // Computed for every type, but it reaches the list only inside the type 1 block below.
        String orgName = "--";
        if (!TextUtils.isEmpty(siteDetailBean.getOrganizationName())) {
            orgName = siteDetailBean.getOrganizationName();
        }

        bean = new DetailInfoViewBean("所属组织", orgName, 0);
        // The type 1 block collects twenty-three values first and adds them all at the end, so the
        // row order follows those add calls, not the order of the reads above.
        if (type == 1) {
            String transCompany = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getTransCompanyName())) {
                transCompany = siteDetailBean.getTransCompanyName();
            }
            bean = new DetailInfoViewBean("运输企业", transCompany, 0);
            String cargo = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getCargoName())) {
                cargo = "" + siteDetailBean.getCargoName();
            }
            bean = new DetailInfoViewBean("货物类型", cargo, 0);
            String buildPart = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getBuildCompanyName())) {
                buildPart = siteDetailBean.getBuildCompanyName();
            }
            bean = new DetailInfoViewBean("建设单位", buildPart, 0);
            String workPart = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getOperationCompanyName())) {
                workPart = siteDetailBean.getOperationCompanyName();
            }
            bean = new DetailInfoViewBean("施工单位", workPart, 0);

            String companyName = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getDesignCompany())) {
                companyName = siteDetailBean.getDesignCompany();
            }
            bean = new DetailInfoViewBean("设计单位", companyName, 0);
            String personName = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getDesignCompanyPersonName())) {
                personName = siteDetailBean.getDesignCompanyPersonName();
            }
            bean = new DetailInfoViewBean("设计单位联系人", personName, 0);
            String phone = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getDesignCompanyPersonPhone())) {
                phone = siteDetailBean.getDesignCompanyPersonPhone();
            }
            bean = new DetailInfoViewBean("设计单位联系人电话", phone, 0);

            String supervisingCompany = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getSupervisingCompany())) {
                supervisingCompany = siteDetailBean.getSupervisingCompany();
            }
            bean = new DetailInfoViewBean("监理单位", supervisingCompany, 0);
            String supervisingPerson = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getSupervisingCompanyPersonName())) {
                supervisingPerson = siteDetailBean.getSupervisingCompanyPersonName();
            }
            bean = new DetailInfoViewBean("监理单位联系人", supervisingPerson, 0);
            String supervisingPhone = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getSupervisingCompanyPersonPhone())) {
                supervisingPhone = siteDetailBean.getSupervisingCompanyPersonPhone();
            }
            bean = new DetailInfoViewBean("监理单位联系人电话", supervisingPhone, 0);

            String money = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getEstimationCompanyName())) {
                money = siteDetailBean.getEstimationCompanyName();
            }
            bean = new DetailInfoViewBean("测算单位", money, 0);

            String fromNei = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getInternalTransfer())) {
                fromNei = siteDetailBean.getInternalTransfer();
            }
            bean = new DetailInfoViewBean("内转 (m³)", fromNei, 0);

            String waiFrom = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getExternalTransfer())) {
                waiFrom = siteDetailBean.getExternalTransfer();
            }
            bean = new DetailInfoViewBean("外转 (m³)", waiFrom, 0);

            String projectName = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getProjectName())) {
                projectName = siteDetailBean.getProjectName();
            }
            bean = new DetailInfoViewBean("工程类别", projectName, 0);

            String muck = "--";
            // The three amount fields are checked for null and not for empty text, and are then
            // turned into strings with + "", so a present zero shows as "0".
            if (siteDetailBean.getMuckAmount() != null) {
                muck =  siteDetailBean.getMuckAmount() + "";
            }
            bean = new DetailInfoViewBean("工程渣土量", muck, 0);

            String wasteAmount = "--";
            if (siteDetailBean.getWasteAmount() != null) {
                wasteAmount =  siteDetailBean.getWasteAmount() + "";
            }
            bean = new DetailInfoViewBean("工程建筑垃圾量", wasteAmount, 0);

            String mudAmount = "--";
            if (siteDetailBean.getMudAmount() != null) {
                mudAmount =  siteDetailBean.getMudAmount() + "";
            }
            bean = new DetailInfoViewBean("泥浆量", mudAmount, 0);

            String reportCount = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getReportingCapacity())) {
                reportCount = siteDetailBean.getReportingCapacity();
            }
            bean = new DetailInfoViewBean("申报容量 (m³)", reportCount, 0);

            String responsibility = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getResponsibility())) {
                responsibility = siteDetailBean.getResponsibility();
            }
            bean = new DetailInfoViewBean("责任书签订", responsibility, 0);

            String contractPrice = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getContractPrice())) {
                contractPrice = siteDetailBean.getContractPrice();
            }
            bean = new DetailInfoViewBean("合同价格 (万元)", contractPrice, 0);

            String standard = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getScale())) {
                standard = siteDetailBean.getScale();
            }
            bean = new DetailInfoViewBean("建设规模 (m³)", standard, 0);
            String number = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getCredentialsNo())) {
                number = siteDetailBean.getCredentialsNo();
            }
            bean = new DetailInfoViewBean("证书编号(建设施工许可证号)", number, 0);


            // The organisation row heads the type 1 rows; later reordering should keep these add
            // calls in step with the labels above.
            infoViewBeanList.add(new DetailInfoViewBean("所属组织", orgName, 0));
            infoViewBeanList.add(new DetailInfoViewBean("运输企业", transCompany, 0));
            infoViewBeanList.add(new DetailInfoViewBean("货物类型", cargo, 0));
            infoViewBeanList.add(new DetailInfoViewBean("建设单位", buildPart, 0));
            infoViewBeanList.add(new DetailInfoViewBean("施工单位", workPart, 0));
            infoViewBeanList.add(new DetailInfoViewBean("设计单位", companyName, 0));
            infoViewBeanList.add(new DetailInfoViewBean("设计单位联系人", personName, 0));
            infoViewBeanList.add(new DetailInfoViewBean("设计单位联系人电话", phone, 0));
            infoViewBeanList.add(new DetailInfoViewBean("监理单位", supervisingCompany, 0));
            infoViewBeanList.add(new DetailInfoViewBean("监理单位联系人", supervisingPerson, 0));
            infoViewBeanList.add(new DetailInfoViewBean("监理单位联系人电话", supervisingPhone, 0));
            infoViewBeanList.add(new DetailInfoViewBean("测算单位", money, 0));
            infoViewBeanList.add(new DetailInfoViewBean("内转 (m³)", fromNei, 0));
            infoViewBeanList.add(new DetailInfoViewBean("外转 (m³)", waiFrom, 0));
            infoViewBeanList.add(new DetailInfoViewBean("工程类别", projectName, 0));
            infoViewBeanList.add(new DetailInfoViewBean("工程渣土量", muck, 0));
            infoViewBeanList.add(new DetailInfoViewBean("工程建筑垃圾量", wasteAmount, 0));
            infoViewBeanList.add(new DetailInfoViewBean("泥浆量", mudAmount, 0));
            infoViewBeanList.add(new DetailInfoViewBean("申报容量 (m³)", reportCount, 0));
            infoViewBeanList.add(new DetailInfoViewBean("责任书签订", responsibility, 0));
            infoViewBeanList.add(new DetailInfoViewBean("合同价格 (万元)", contractPrice, 0));
            infoViewBeanList.add(new DetailInfoViewBean("建设规模 (m³)", standard, 0));
            infoViewBeanList.add(new DetailInfoViewBean("证书编号(建设施工许可证号)", number, 0));
        } else if (type == 2) {
            bean = new DetailInfoViewBean("所属组织", orgName, 0);

            String gov = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getOrgName())) {
                gov = siteDetailBean.getOrgName();
            }
            bean = new DetailInfoViewBean("监管主体部门", gov, 0);

            String acreage = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getArea())) {
                acreage = siteDetailBean.getArea();
            }
            bean = new DetailInfoViewBean("土场面积 (m²)", acreage, 0);

            String currentAbi = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getDayAbility())) {
                currentAbi = siteDetailBean.getDayAbility();
            }
            bean = new DetailInfoViewBean("日处理能力 (m³)", currentAbi, 0);

            String yardCapacity = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getCapacity())) {
                yardCapacity = siteDetailBean.getCapacity();
            }
            bean = new DetailInfoViewBean("土场容量 (m³)", yardCapacity, 0);

            String unitPrice = "--";
            if (!TextUtils.isEmpty(siteDetailBean.getUnloadingPrice()+"")) {
                unitPrice = siteDetailBean.getUnloadingPrice()+"";
            }
            bean = new DetailInfoViewBean("卸土单价 (m³)", unitPrice, 0);

            // These rows are added after all the reads, so their order is set only by these calls.
            infoViewBeanList.add(new DetailInfoViewBean("监管主体部门", gov, 0));
            infoViewBeanList.add(new DetailInfoViewBean("土场面积 (m²)", acreage, 0));
            infoViewBeanList.add(new DetailInfoViewBean("日处理能力 (m³)", currentAbi, 0));
            infoViewBeanList.add(new DetailInfoViewBean("土场容量 (m³)", yardCapacity, 0));
            infoViewBeanList.add(new DetailInfoViewBean("卸土单价 (m³)", unitPrice, 0));
        }
        // The last site-dependent rows: type 1 adds a star row and type 2 adds fence and level
        // rows, while every type with a site gets a remark row.
        if (site != null) {
            if (type == 1) {
                String starName = "--";
                if (!TextUtils.isEmpty(site.getStarName())) {
                    starName = site.getStarName();
                }
                bean = new DetailInfoViewBean("星标", starName, 0);
                infoViewBeanList.add(new DetailInfoViewBean("星标", starName, 0));
            } else if (type == 2) {
                String coord = "--";
                if (!TextUtils.isEmpty(site.getCoord())) {
                    coord = site.getCoord();
                }
                bean = new DetailInfoViewBean("电子围栏", coord, 0);

                String levelName = "--";
                // The type 2 level row reads the same getStarName field that supplies the type 1
                // star row.
                if (!TextUtils.isEmpty(site.getStarName())) {
                    levelName = site.getStarName();
                }
                bean = new DetailInfoViewBean("关注级别", levelName, 0);

                infoViewBeanList.add(new DetailInfoViewBean("电子围栏", coord, 0));
                infoViewBeanList.add(new DetailInfoViewBean("关注级别", levelName, 0));
            }

            // The remark is added for every type once site is non-null, so it always follows any
            // type-specific site rows.
            String remark = "--";
            if (!TextUtils.isEmpty(site.getComments())) {
                remark = site.getComments();
            }

            bean = new DetailInfoViewBean("备注", remark, 0);
            infoViewBeanList.add(new DetailInfoViewBean("备注", remark, 0));

        }

        // View type 1 marks the attachment row, whose value text is empty because the adapter
        // receives the files through setAttachmentList instead.
        DetailInfoViewBean attachment = new DetailInfoViewBean("附件", "", 1);
        List<VehicleReviewDetailBean.AttachmentListBean> beanList = new ArrayList<>();
        List<SiteDetailBean.AttachmentListBean> attachmentList = siteDetailBean.getAttachmentList();
        // A null attachment list leaves beanList empty, but the attachment row is still added
        // below.
        if (attachmentList != null) {
            for (SiteDetailBean.AttachmentListBean b : attachmentList) {
                // Each entry is copied field by field into the VehicleReviewDetailBean attachment
                // type, since setAttachmentList takes a list of that type; all eight fields are
                // copied one-to-one.
                VehicleReviewDetailBean.AttachmentListBean bean1 = new VehicleReviewDetailBean.AttachmentListBean();
                bean1.setId(b.getId());
                bean1.setSize(b.getSize());
                bean1.setCreatedAt(b.getCreatedAt());
                bean1.setAttachmentPath(b.getAttachmentPath());
                bean1.setName(b.getName());
                bean1.setObjectId(b.getObjectId());
                bean1.setTypeCode(b.getTypeCode());
                bean1.setTypeGroupId(b.getTypeGroupId());

                beanList.add(bean1);
            }
        }


        // The attachment row is always added last, so it ends the list for every type and site.
        attachment.setAttachmentList(beanList);
        infoViewBeanList.add(attachment);
        // A full refresh, because the rows were appended directly to the list that the adapter
        // already holds.
        mAdapter.notifyDataSetChanged();

    }
}
