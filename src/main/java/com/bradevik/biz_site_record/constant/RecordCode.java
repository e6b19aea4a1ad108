/*
 * Holds the string keys that name field groups and form controls for construction and earth site
 * records: group codes, codes for controls added at runtime, shared control codes and earth-only
 * codes. These keys are matched by their exact, case-sensitive string value, so the value, not the
 * constant name, is what counts. As public static final String literals they are inlined into each
 * class that uses them, so changing a value means recompiling those classes.
 */
package com.bradevik.biz_site_record.constant;

public class RecordCode {
    /*-------------------------------总分组code-----------------------------*/
    /*工地信息*/
    public static final String GROUP_COED_CONSTRUCTION_REQUIRED = "ConstructionRequired";
    /**
     * Construction and earth each get a Required and a Sub group code, giving four group keys that
     * pair up by the same suffix.
     */
    public static final String GROUP_COED_CONSTRUCTION_SUB = "ConstructionSub";
    public static final String GROUP_COED_EARTH_REQUIRED = "EarthRequired";
    public static final String GROUP_COED_EARTH_SUB = "EarthSub";
    /*工地附件*/
    public static final String GROUP_COED_CONSTRUCTION_ATTACH = "SiteAttachmentType";
    /**
     * The earth attachment key is spelled differently from the construction one, so one cannot be
     * made from the other by swapping a prefix.
     */
    public static final String GROUP_COED_EARTH_ATTACH = "EarthSiteAttachType";
    /*---------------------------控件专用code-----------------------------*/
    /*动态添加的code主键*/
    /*泥浆消纳公司*/
    public static final String COMP_CODE_SITE_TRANSPORT_COMPANY = "siteCompanyList";
    //替代人输入框
    public static final String COMP_CODE_SITE_PRINCIPAL = "site.principal";
    //替代人电话
    public static final String COMP_CODE_SITE_PRINCIPAL_PHONE = "site.principalPhoneNo";
    /*消纳场地选择器*/
    public static final String COMP_CODE_MUD_AMOUNT = "mudAmount";
    /**
     * Muck and waste amounts follow the mudAmount pattern of lowercase camel-case keys with no
     * prefix.
     */
    public static final String COMP_CODE_MUCK_AMOUNT = "muckAmount";
    public static final String COMP_CODE_WASTE_AMOUNT = "wasteAmount";
    // 代替取 县级监管部门 的选择器
    public static final String COMP_CODE_SITE_BUILD_COMPANY = "buildCompany";
    /*要取得当前选择的监管部门id,这里实际对应的是ProjectDetailInfo.orgId*/
    public static final String COMP_CODE_REGULATORY_ORG = "orgId";
    /*------------------------------玩法控件code-----------------------------*/
    /*工地控件*/
    public static final String COMP_CODE_SITE_NAME = "site.name";//描点设置名称
    public static final String COMP_CODE_ORGANIZATION = "organization";//供需单位选择
    /**
     * Keys with the site. prefix keep the dot inside the single string value, so a lookup must use
     * the full dotted text, for example site.address rather than address.
     */
    public static final String COMP_CODE_SITE_ADDRESS = "site.address";//补充地址
    public static final String COMP_CODE_SITE_AREA_CODE = "site.areaCode";//地区code

    public static final String COMP_CODE_SITE_REPORTING_CAPACITY = "reportingCapacity";//报备土方量
    public static final String COMP_CODE_GEOMETRY_COO = "geometry";//坐标
    /*工地和渣土废料通用*/
    public static final String COMP_CODE_CONTRACT_PRICE = "contractPrice";//合同价格
    public static final String COMP_CODE_DESIGN_COMPANY = "designCompany";//设计单位
    public static final String COMP_CODE_DESIGN_COMPANY_PRINCIPAL = "designCompanyPrincipal";//负责人
    public static final String COMP_CODE_DESIGN_COMPANY_PRINCIPAL_PHONE = "designCompanyPrincipalPhone";//负责人电话

    public static final String COMP_CODE_UNLOADING_PRICE = "unloadingPrice";//卸车报价
    public static final String COMP_CODE_CONSTRUCTION_TYPE = "constructionType";//施工类型
    /**
     * Unlike its neighbours this value starts with an uppercase letter, and since matching is
     * case-sensitive, cargoType would not find it.
     */
    public static final String COMP_CODE_SITE_CARGO_TYPE = "CargoType";// 运输货物
    public static final String COMP_CODE_CONSTRUCTION_COMPANY = "constructionCompany";//施工公司
    public static final String COMP_CODE_CONSTRUCTION_ABBREVIATION = "constructionAbbreviation";//施工缩写
    public static final String COMP_CODE_CONSTRUCTION_NO = "constructionNo";//施工编号
    public static final String COMP_CODE_EARTH_ABBREVIATION = "earthAbbreviation";//消纳缩写
    public static final String COMP_CODE_EARTH_NO = "earthNo";//消纳编号

    public static final String COMP_CODE_SCALE = "scale";//投资规模
    public static final String COMP_CODE_MEASURE_COMPANY = "measureCompany";//测量单位
    public static final String COMP_CODE_SUPERVISOR_COMPANY = "supervisorCompany";//监理公司
    public static final String COMP_CODE_SUPERVISOR_COMPANY_PRINCIPAL = "supervisorCompanyPrincipal";//负责人
    public static final String COMP_CODE_SUPERVISOR_COMPANY_PRINCIPAL_PHONE = "supervisorCompanyPrincipalPhone";//负责人电话

    /*备注*/
    public static final String COMP_CODE_COMMENTS = "comments";
    /*卸车公司*/
    public static final String COMP_CODE_RESPONSIBILITY = "responsibility";
    //卸车证件别
    public static final String COMP_CODE_CREDENTIAL_NO = "credentialsNo";//多选
    /**
     * As with the credential key just above, whose value credentialsNo is plural while its
     * constant name is singular, the string value is what must be matched.
     */
    public static final String COMP_CODE_DAY_ABILITY = "dayAbility";//每日运能
    //卸车公司有效期
    public static final String COMP_CODE_SITE_EFFECTIVE_FROM  = "site.effectiveFrom";//多选



    /*----------------------------渣土专用-----------------*/


    public static final String COMP_CODE_INTERNAL_TRANSFER = "internalTransfer";
    public static final String COMP_CODE_EXTERNAL_TRANSFER = "externalTransfer";
    public static final String COMP_CODE_EARTH_TYPE="earthType";
    public static final String COMP_CODE_PROJECT_TYPE="projectType";
    public static final String COMP_CODE_STAR="star";
    public static final String COMP_CODE_EARTH_CAPACITY="earthCapacity";
    public static final String COMP_CODE_EARTH_AREA="earthArea";
    /**
     * The muck type maps to the bare key type, so any other control keyed type would collide with
     * it.
     */
    public static final String COMP_CODE_EARTH_MUCK_TYPE="type";



}
