/*
 * Builds fixed, ordered templates of AdditionalPropBean entries for two record kinds, and merges
 * detail beans into those templates. Each kind has a required group, a sub group and an attachment
 * group, told apart by the second constructor argument. The All methods build one list holding all
 * three groups. The Base and Sub methods build the first two groups on their own, and the Attach
 * methods turn a given bean list into attachment entries. initBaseList, initSubList and
 * initAttachList then walk a template in order and swap in matching detail beans, copying the
 * template's itemType onto each one.
 */
package com.bradevik.biz_site_record;

import android.text.TextUtils;

import com.bradevik.biz_site_record.bean.SiteBatchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, and every method is static. Each builder call allocates a new ArrayList of new
 * beans, so a caller can edit the returned list or its beans without touching what later calls
 * return.
 */
public class RecordComponentHelper {


    /**
     * 工地全部条目：必填条目、其他条目和附件条目
     * @return
     */
    public static List<SiteBatchBean.AdditionalPropBean> getConstructionAllComponent() {
        // Builds the full construction template: the 9 required entries (positions 0–8), then the
        // 26 sub entries (positions 9–34), then 5 attachment entries. The trailing number in each
        // comment is the entry's position. Codes and names mostly match the Base and Sub builders,
        // but positions 13–21 here carry an empty code where getConstructionSubList has a named
        // one. The attachment entries end with 2, where getConstructionAttachList uses 3.
        List<SiteBatchBean.AdditionalPropBean> baseList = new ArrayList<>();

        //1、"管辖区" 0
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.areaCode", "ConstructionRequired", "管辖区", "1", 0));
        //2、"工地名称" 1
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.name", "ConstructionRequired", "工地名称", "1", 1));
        //3、"详细地址" 2
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.address", "ConstructionRequired", "详细地址", "1", 1));
        //4、"有效期" 3
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.effectiveFrom", "ConstructionRequired", "有效期", "1", 0));
        //5、"电子围栏" 4
        baseList.add(new SiteBatchBean.AdditionalPropBean("geometry", "ConstructionRequired", "电子围栏", "0", 0));
        //6、"工地编号" 5
        baseList.add(new SiteBatchBean.AdditionalPropBean("constructionNo", "ConstructionRequired", "工地编号", "0", 1));
        //7、"工地简称" 6
        baseList.add(new SiteBatchBean.AdditionalPropBean("constructionAbbreviation", "ConstructionRequired", "工地简称", "0", 1));
        //8、"工地负责人" 7
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.principal", "ConstructionRequired", "工地负责人", "0", 1));
        //9、"负责人联系电话" 8
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.principalPhoneNo", "ConstructionRequired", "负责人联系电话", "0", 1));

        //"1def工地类型" 9
        baseList.add(new SiteBatchBean.AdditionalPropBean("constructionType", "ConstructionSub", "工地类型", "0", 0));
        //"2def所属组织" 10
        baseList.add(new SiteBatchBean.AdditionalPropBean("organization", "ConstructionSub", "所属组织", "0", 0));
        //"3def运输企业" 11
        baseList.add(new SiteBatchBean.AdditionalPropBean("siteCompanyList", "ConstructionSub", "运输企业", "0", 0));
        //"4def货物类型" 12
        baseList.add(new SiteBatchBean.AdditionalPropBean("CargoType", "ConstructionSub", "货物类型", "0", 0));
        //"5def建设单位" 13
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "ConstructionSub", "建设单位", "0", 0));
        //"6def施工单位" 14
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "ConstructionSub", "施工单位", "0", 0));
        //"7def设计单位" 15
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "ConstructionSub", "设计单位", "0", 1));
        //"8def设计单位联系人" 16
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "ConstructionSub", "设计单位联系人", "0", 1));
        //"9def设计单位联系人电话" 17
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "ConstructionSub", "设计单位联系人电话", "0", 1));
        //"10def监理单位" 18
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "ConstructionSub", "监理单位", "0", 1));
        //"11def监理单位联系人" 19
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "ConstructionSub", "监理单位联系人", "0", 1));
        //"12def监理单位联系人电话" 20
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "ConstructionSub", "监理单位联系人电话", "0", 1));
        //"13def测算单位" 21
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "ConstructionSub", "测算单位", "0", 0));
        //"def内转 (m³)" 22
        baseList.add(new SiteBatchBean.AdditionalPropBean("internalTransfer", "ConstructionSub", "内转 (m³)", "0", 1));
        //"def外转 (m³)" 23
        baseList.add(new SiteBatchBean.AdditionalPropBean("externalTransfer", "ConstructionSub", "外转 (m³)", "0", 1));
        //"def工程类别" 24
        baseList.add(new SiteBatchBean.AdditionalPropBean("projectType", "ConstructionSub", "工程类别", "0", 0));
        //"def工程渣土量 (m³)" 25
        baseList.add(new SiteBatchBean.AdditionalPropBean("muckAmount", "ConstructionSub", "工程渣土量 (m³)", "0", 1));
        //"def工程建筑垃圾量 (m³)" 26
        baseList.add(new SiteBatchBean.AdditionalPropBean("wasteAmount", "ConstructionSub", "工程建筑垃圾量 (m³)", "0", 1));
        //"def泥浆量 (m³)" 27
        baseList.add(new SiteBatchBean.AdditionalPropBean("mudAmount", "ConstructionSub", "泥浆量 (m³)", "0", 1));
        //"def申报容量 (m³)" 28
        baseList.add(new SiteBatchBean.AdditionalPropBean("reportingCapacity", "ConstructionSub", "申报容量 (m³)", "0", 1));
        //"def责任书签订" 29
        baseList.add(new SiteBatchBean.AdditionalPropBean("responsibility", "ConstructionSub", "责任书签订", "0", 1));
        //"def合同价格 (万元)" 30
        baseList.add(new SiteBatchBean.AdditionalPropBean("contractPrice", "ConstructionSub", "合同价格 (万元)", "0", 1));
        //"def建设规模 (m³)" 31
        baseList.add(new SiteBatchBean.AdditionalPropBean("scale", "ConstructionSub", "建设规模 (m³)", "0", 1));
        //"def建设施工许可证号" 32
        baseList.add(new SiteBatchBean.AdditionalPropBean("credentialsNo", "ConstructionSub", "建设施工许可证号", "0", 1));
        //"def星标" 33
        baseList.add(new SiteBatchBean.AdditionalPropBean("star", "ConstructionSub", "星标", "0", 0));
        //"def备注" 34
        baseList.add(new SiteBatchBean.AdditionalPropBean("comments", "ConstructionSub", "备注", "0", 2));

        //1国有土地使用证
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "SiteAttachmentType", "国有土地使用证", "0", 2));
        //2建设工程规划许可证
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "SiteAttachmentType", "建设工程规划许可证", "0", 2));
        //3建筑垃圾排放证
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "SiteAttachmentType", "建筑垃圾排放证", "0", 2));
        //4施工承包合同
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "SiteAttachmentType", "施工承包合同", "0", 2));
        //5建设工程施工许可证
        baseList.add(new SiteBatchBean.AdditionalPropBean("", "SiteAttachmentType", "建设工程施工许可证", "0", 2));
        // Returns 40 entries (9 + 26 + 5). Because positions 13–21 and the attachments all have
        // the code "", initBaseList would pair each of them with the first detail bean whose code
        // is also "".
        return baseList;
    }

    /**
     * 工地必填条目
     *
     * @return
     */
    public static List<SiteBatchBean.AdditionalPropBean> getConstructionBaseList() {
        // Builds the same 9 entries, with the same arguments, as positions 0–8 of
        // getConstructionAllComponent. Only the first four pass "1" as the fourth argument; the
        // other five pass "0".
        List<SiteBatchBean.AdditionalPropBean> baseList = new ArrayList<>();
        //1、"管辖区" 0
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.areaCode", "ConstructionRequired", "管辖区", "1", 0));
        //2、"工地名称" 1
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.name", "ConstructionRequired", "工地名称", "1", 1));
        //3、"详细地址" 2
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.address", "ConstructionRequired", "详细地址", "1", 1));
        //4、"有效期" 3
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.effectiveFrom", "ConstructionRequired", "有效期", "1", 0));
        //5、"电子围栏" 4
        baseList.add(new SiteBatchBean.AdditionalPropBean("geometry", "ConstructionRequired", "电子围栏", "0", 0));
        //6、"工地编号" 5
        baseList.add(new SiteBatchBean.AdditionalPropBean("constructionNo", "ConstructionRequired", "工地编号", "0", 1));
        //7、"工地简称" 6
        baseList.add(new SiteBatchBean.AdditionalPropBean("constructionAbbreviation", "ConstructionRequired", "工地简称", "0", 1));
        //8、"工地负责人" 7
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.principal", "ConstructionRequired", "工地负责人", "0", 1));
        //9、"负责人联系电话" 8
        baseList.add(new SiteBatchBean.AdditionalPropBean("site.principalPhoneNo", "ConstructionRequired", "负责人联系电话", "0", 1));
        return baseList;
    }

    /**
     * Builds 26 entries whose comment numbers continue from 9 to 34, so they line up with the All
     * list after its 9 required entries. Every entry here has a non-empty, distinct code. The
     * matching done in initSubList uses the name, not the code.
     */
    public static List<SiteBatchBean.AdditionalPropBean> getConstructionSubList() {
        List<SiteBatchBean.AdditionalPropBean> baseList = new ArrayList<>();
        //"1def工地类型" 9
        baseList.add(new SiteBatchBean.AdditionalPropBean("constructionType", "ConstructionSub", "工地类型", "0", 0));
        //"2def所属组织" 10
        baseList.add(new SiteBatchBean.AdditionalPropBean("organization", "ConstructionSub", "所属组织", "0", 0));
        //"3def运输企业" 11
        baseList.add(new SiteBatchBean.AdditionalPropBean("siteCompanyList", "ConstructionSub", "运输企业", "0", 0));
        //"4def货物类型" 12
        baseList.add(new SiteBatchBean.AdditionalPropBean("CargoType", "ConstructionSub", "货物类型", "0", 0));
        //"5def建设单位" 13
        baseList.add(new SiteBatchBean.AdditionalPropBean("buildCompany", "ConstructionSub", "建设单位", "0", 0));
        //"6def施工单位" 14
        baseList.add(new SiteBatchBean.AdditionalPropBean("constructionCompany", "ConstructionSub", "施工单位", "0", 0));
        //"7def设计单位" 15
        baseList.add(new SiteBatchBean.AdditionalPropBean("designCompany", "ConstructionSub", "设计单位", "0", 1));
        //"8def设计单位联系人" 16
        baseList.add(new SiteBatchBean.AdditionalPropBean("designCompanyPrincipal", "ConstructionSub", "设计单位联系人", "0", 1));
        //"9def设计单位联系人电话" 17
        baseList.add(new SiteBatchBean.AdditionalPropBean("designCompanyPrincipalPhone", "ConstructionSub", "设计单位联系人电话", "0", 1));
        //"10def监理单位" 18
        baseList.add(new SiteBatchBean.AdditionalPropBean("supervisorCompany", "ConstructionSub", "监理单位", "0", 1));
        //"11def监理单位联系人" 19
        baseList.add(new SiteBatchBean.AdditionalPropBean("supervisorCompanyPrincipal", "ConstructionSub", "监理单位联系人", "0", 1));
        //"12def监理单位联系人电话" 20
        baseList.add(new SiteBatchBean.AdditionalPropBean("supervisorCompanyPrincipalPhone", "ConstructionSub", "监理单位联系人电话", "0", 1));
        //"13def测算单位" 21
        baseList.add(new SiteBatchBean.AdditionalPropBean("measureCompany", "ConstructionSub", "测算单位", "0", 0));
        //"def内转 (m³)" 22
        baseList.add(new SiteBatchBean.AdditionalPropBean("internalTransfer", "ConstructionSub", "内转 (m³)", "0", 1));
        //"def外转 (m³)" 23
        baseList.add(new SiteBatchBean.AdditionalPropBean("externalTransfer", "ConstructionSub", "外转 (m³)", "0", 1));
        //"def工程类别" 24
        baseList.add(new SiteBatchBean.AdditionalPropBean("projectType", "ConstructionSub", "工程类别", "0", 0));
        //"def工程渣土量 (m³)" 25
        baseList.add(new SiteBatchBean.AdditionalPropBean("muckAmount", "ConstructionSub", "工程渣土量 (m³)", "0", 1));
        //"def工程建筑垃圾量 (m³)" 26
        baseList.add(new SiteBatchBean.AdditionalPropBean("wasteAmount", "ConstructionSub", "工程建筑垃圾量 (m³)", "0", 1));
        //"def泥浆量 (m³)" 27
        baseList.add(new SiteBatchBean.AdditionalPropBean("mudAmount", "ConstructionSub", "泥浆量 (m³)", "0", 1));
        //"def申报容量 (m³)" 28
        baseList.add(new SiteBatchBean.AdditionalPropBean("reportingCapacity", "ConstructionSub", "申报容量 (m³)", "0", 1));
        //"def责任书签订" 29
        baseList.add(new SiteBatchBean.AdditionalPropBean("responsibility", "ConstructionSub", "责任书签订", "0", 1));
        //"def合同价格 (万元)" 30
        baseList.add(new SiteBatchBean.AdditionalPropBean("contractPrice", "ConstructionSub", "合同价格 (万元)", "0", 1));
        //"def建设规模 (m³)" 31
        baseList.add(new SiteBatchBean.AdditionalPropBean("scale", "ConstructionSub", "建设规模 (m³)", "0", 1));
        //"def建设施工许可证号" 32
        baseList.add(new SiteBatchBean.AdditionalPropBean("credentialsNo", "ConstructionSub", "建设施工许可证号", "0", 1));
        //"def星标" 33
        baseList.add(new SiteBatchBean.AdditionalPropBean("star", "ConstructionSub", "星标", "0", 0));
        //"def备注" 34
        baseList.add(new SiteBatchBean.AdditionalPropBean("comments", "ConstructionSub", "备注", "0", 2));
        return baseList;
    }

    /**
     * Turns each bean in the given list into an attachment template. Only code and name are
     * copied; the group is set to "SiteAttachmentType", the fourth argument to "0" and the last to
     * 3. The input beans are read, not changed, and the output keeps input order and size. An
     * empty input gives an empty list, and a null input throws NullPointerException in the
     * for-each.
     */
    public static List<SiteBatchBean.AdditionalPropBean> getConstructionAttachList(List<SiteBatchBean.AdditionalPropBean> baseList){
        List<SiteBatchBean.AdditionalPropBean> baseList2 = new ArrayList<>();
        for (SiteBatchBean.AdditionalPropBean attachmentTypeBean : baseList) {
            baseList2.add(new SiteBatchBean.AdditionalPropBean(attachmentTypeBean.getCode(),
                    "SiteAttachmentType",
                    attachmentTypeBean.getName(),
                    "0",
                    3));
        }
        return baseList2;
    }

    /**
     * Builds the full earth template of 22 entries: 11 "EarthRequired" entries, then 8 "EarthSub"
     * entries, then 3 "EarthSiteAttachType" entries. The first 19 have the same arguments as
     * getEarthBaseList followed by getEarthSubList.
     */
    public static List<SiteBatchBean.AdditionalPropBean> getEarthAllComponent() {
        List<SiteBatchBean.AdditionalPropBean> list = new ArrayList<>();
        // Only the first five required entries pass "1" as the fourth argument. The earth lists
        // differ from the construction ones here: the fifth entry has code "type" and is marked
        // "1".
        list.add(new SiteBatchBean.AdditionalPropBean("site.areaCode", "EarthRequired", "管辖区", "1", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("site.name", "EarthRequired", "土场名称", "1", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("site.address", "EarthRequired", "详细地址", "1", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("site.effectiveFrom", "EarthRequired", "有效期", "1", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("type", "EarthRequired", "消纳渣土类型", "1", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("earthAbbreviation", "EarthRequired", "土场简称", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("earthCapacity", "EarthRequired", "土场容量 (m³)", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("earthType", "EarthRequired", "土场类型", "0", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("geometry", "EarthRequired", "电子围栏", "0", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("site.principal", "EarthRequired", "土场负责人", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("site.principalPhoneNo", "EarthRequired", "负责人联系电话", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("orgId", "EarthSub", "监管主体部门", "0", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("organization", "EarthSub", "所属组织", "0", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("earthNo", "EarthSub", "土场编号", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("earthArea", "EarthSub", "土场面积 (m²)", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("dayAbility", "EarthSub", "日处理能力 (m³)", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("unloadingPrice", "EarthSub", "卸土费单价 (元)", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("star", "EarthSub", "关注级别", "0", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("comments", "EarthSub", "备注", "0", 2));
        // The three earth attachment entries have an empty code and end with 3, the same shape
        // getEarthAttachList produces. With no code to tell them apart, only their names
        // distinguish them during merging.
        list.add(new SiteBatchBean.AdditionalPropBean("", "EarthSiteAttachType", "冲洗设备", "0", 3));
        list.add(new SiteBatchBean.AdditionalPropBean("", "EarthSiteAttachType", "道路硬化设备", "0", 3));
        list.add(new SiteBatchBean.AdditionalPropBean("", "EarthSiteAttachType", "隔离护栏", "0", 3));
        return list;
    }
    /**
     * Builds the same 11 entries as positions 0–10 of getEarthAllComponent, from "site.areaCode"
     * to "site.principalPhoneNo".
     */
    public static List<SiteBatchBean.AdditionalPropBean> getEarthBaseList() {
        List<SiteBatchBean.AdditionalPropBean> list = new ArrayList<>();
        list.add(new SiteBatchBean.AdditionalPropBean("site.areaCode", "EarthRequired", "管辖区", "1", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("site.name", "EarthRequired", "土场名称", "1", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("site.address", "EarthRequired", "详细地址", "1", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("site.effectiveFrom", "EarthRequired", "有效期", "1", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("type", "EarthRequired", "消纳渣土类型", "1", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("earthAbbreviation", "EarthRequired", "土场简称", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("earthCapacity", "EarthRequired", "土场容量 (m³)", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("earthType", "EarthRequired", "土场类型", "0", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("geometry", "EarthRequired", "电子围栏", "0", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("site.principal", "EarthRequired", "土场负责人", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("site.principalPhoneNo", "EarthRequired", "负责人联系电话", "0", 1));
        return list;
    }

    /**
     * Builds the same 8 entries as positions 11–18 of getEarthAllComponent; every code is
     * non-empty and distinct.
     */
    public static List<SiteBatchBean.AdditionalPropBean> getEarthSubList() {
        List<SiteBatchBean.AdditionalPropBean> list = new ArrayList<>();
        list.add(new SiteBatchBean.AdditionalPropBean("orgId", "EarthSub", "监管主体部门", "0", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("organization", "EarthSub", "所属组织", "0", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("earthNo", "EarthSub", "土场编号", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("earthArea", "EarthSub", "土场面积 (m²)", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("dayAbility", "EarthSub", "日处理能力 (m³)", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("unloadingPrice", "EarthSub", "卸土费单价 (元)", "0", 1));
        list.add(new SiteBatchBean.AdditionalPropBean("star", "EarthSub", "关注级别", "0", 0));
        list.add(new SiteBatchBean.AdditionalPropBean("comments", "EarthSub", "备注", "0", 2));
        return list;
    }

    /**
     * Does the same conversion as getConstructionAttachList, but sets the group to
     * "EarthSiteAttachType". It also keeps input order and size, and throws NullPointerException
     * on a null list.
     */
    public static List<SiteBatchBean.AdditionalPropBean> getEarthAttachList(List<SiteBatchBean.AdditionalPropBean> baseList){
        List<SiteBatchBean.AdditionalPropBean> baseList2 = new ArrayList<>();
        for (SiteBatchBean.AdditionalPropBean attachmentTypeBean : baseList) {
            baseList2.add(new SiteBatchBean.AdditionalPropBean(attachmentTypeBean.getCode(), "EarthSiteAttachType", attachmentTypeBean.getName(), "0", 3));
        }
        return baseList2;
    }

    /**
     * 用code比较，找到的详情条目沿用模板条目的itemType
     */
    public static List<SiteBatchBean.AdditionalPropBean> initBaseList(List<SiteBatchBean.AdditionalPropBean> baseDetailList, List<SiteBatchBean.AdditionalPropBean> baseList){
        // The output follows template order and has exactly as many entries as baseList. For each
        // template entry it holds either the first detail bean with an equal code, or the template
        // entry itself. Detail beans whose code matches no template entry are dropped.
        List<SiteBatchBean.AdditionalPropBean> baseList2 = new ArrayList<>();
        for (SiteBatchBean.AdditionalPropBean itemBean1 : baseList) {
            boolean isEqual = false;
            for (SiteBatchBean.AdditionalPropBean itemBean2 : baseDetailList) {
                // TextUtils.equals treats two null codes as equal and two "" codes as equal. So a
                // template entry with an empty or null code takes the first detail bean whose code
                // is also empty or null.
                if (TextUtils.equals(itemBean1.getCode(),itemBean2.getCode())) {
                    // Changes the caller's detail bean in place, so the bean keeps the template's
                    // itemType even in baseDetailList.
                    itemBean2.setItemType(itemBean1.getItemType());
                    baseList2.add(itemBean2);
                    isEqual = true;
                    // Stops at the first match, so a later detail bean with the same code is never
                    // used for this template entry. Example: template [site.name] and details
                    // [site.name#1, site.name#2] give [site.name#1].
                    break;
                }
            }
            // The template bean itself goes in, not a copy. Edits to this returned entry also show
            // in the template list passed in.
            if(!isEqual){
                //未找到
                baseList2.add(itemBean1);
            }
        }
        return baseList2;
    }

    /**
     * Works like initBaseList but matches on name and keeps every matching detail bean, so the
     * result can be longer than baseList. A template entry with no name match appears once. Detail
     * beans whose name matches no template entry are dropped.
     */
    public static List<SiteBatchBean.AdditionalPropBean> initSubList(List<SiteBatchBean.AdditionalPropBean> baseDetailList, List<SiteBatchBean.AdditionalPropBean> baseList){
        List<SiteBatchBean.AdditionalPropBean> baseList2 = new ArrayList<>();
        for (SiteBatchBean.AdditionalPropBean itemBean1 : baseList) {
            boolean isEqual = false;
            for (SiteBatchBean.AdditionalPropBean itemBean2 : baseDetailList) {
                // TextUtils.equals also pairs a null template name with a null detail name.
                if (TextUtils.equals(itemBean1.getName(),itemBean2.getName())) {
                    itemBean2.setItemType(itemBean1.getItemType());
                    baseList2.add(itemBean2);
                    // There is no break, so the inner loop adds each matching detail bean in
                    // detail-list order. Example: template [备注] and details [备注#1, 备注#2] give
                    // [备注#1, 备注#2], two entries for one template entry.
                    isEqual = true;
                }
            }
            // Only reached when no detail bean had this name. The unmodified template bean is
            // added, keeping the template's place in the output.
            if(!isEqual){
                //未找到
                baseList2.add(itemBean1);
            }
        }
        return baseList2;
    }



    /**
     * 用name比较
     */
    public static List<SiteBatchBean.AdditionalPropBean> initAttachList(List<SiteBatchBean.AdditionalPropBean> baseDetailList, List<SiteBatchBean.AdditionalPropBean> baseList){

        // Has the same steps as initSubList. Name is the match key, which suits attachment
        // templates whose code is empty in the All lists.
        List<SiteBatchBean.AdditionalPropBean> baseList2 = new ArrayList<>();
        for (SiteBatchBean.AdditionalPropBean itemBean1 : baseList) {
            boolean isEqual = false;
            for (SiteBatchBean.AdditionalPropBean itemBean2 : baseDetailList) {
                // If two template entries share a name, the same detail bean is added twice. Its
                // itemType is then the one set by the later template entry, and both slots show
                // that value because they hold one object.
                if (TextUtils.equals(itemBean1.getName(),itemBean2.getName())) {
                    itemBean2.setItemType(itemBean1.getItemType());
                    baseList2.add(itemBean2);
                    isEqual = true;
                }
            }
            if(!isEqual){
                //未找到
                baseList2.add(itemBean1);
            }
        }
        // Output is grouped by template order, and within one template entry it follows
        // detail-list order. Detail beans named by no template entry do not appear.
        return baseList2;

    }


}
