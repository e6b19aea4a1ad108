/*
 * Declares the Retrofit endpoints for the credential module: uploads, lookup lists (companies,
 * sites, areas, vehicles, reasons), template and permission queries, and the credential lifecycle
 * (create, draft save, update, recall, logout, approve, reject, back, disable). Each method
 * returns an RxJava Observable, so no request runs until a caller subscribes. Lookup queries take
 * a QueryMap of string parameters, while writes take a prebuilt RequestBody, so callers pick the
 * JSON or multipart encoding themselves. Several lifecycle calls have a matching permission query
 * here, such as queryRecallPermission for recallCert and queryEditPermission for updateCert.
 */
package com.bradevik.biz_credential.net;

import com.bradevik.biz_credential.bean.CertBackNodeBean;
import com.bradevik.biz_credential.bean.CertCompVehicleBean;
import com.bradevik.biz_credential.bean.CertDelayPermissionBean;
import com.bradevik.biz_credential.bean.CertDetailBean;
import com.bradevik.biz_credential.bean.CertEditPermissionBean;
import com.bradevik.biz_credential.bean.CertEditTemplateBean;
import com.bradevik.biz_credential.bean.CertListBean;
import com.bradevik.biz_credential.bean.CertOperateLogBean;
import com.bradevik.biz_credential.bean.CertOperateRecordBean;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;
import com.bradevik.biz_credential.bean.CertRecallPermissionBean;
import com.bradevik.biz_credential.bean.CertRenewalPermissionBean;
import com.bradevik.biz_credential.bean.CertSaveBean;
import com.bradevik.biz_credential.bean.CertTemplateBean;
import com.bradevik.biz_credential.bean.CertTemplateComponentBean;
import com.bradevik.biz_credential.bean.CertVehicleBean;
import com.bradevik.biz_credential.bean.CompanyTreeBean;
import com.bradevik.biz_credential.bean.DeclareVehicleBean;
import com.bradevik.biz_credential.bean.LookOverCertBean;
import com.bradevik.biz_credential.bean.ProjectReasonBean;
import com.bradevik.biz_credential.bean.SingleSelectBean;
import com.bradevik.biz_credential.bean.UploadPicRespBean;
import com.bradevik.commonlib.net.ListPageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Writes that return Response<Void> expose the HTTP status without parsing a body, while backCert
 * and disableCert receive the response as a String. searchCertCompVehicle and searchVehicle share
 * one path and differ only by GET with query parameters versus POST with a body. Paged searches
 * wrap their items in ListPageBean, and the rest return plain lists or single beans. In
 * multiUpload, each map key becomes the part name, as PartMap uses keys that way. singleUpload
 * posts its one body unchanged.
 */
public interface CertApiService {

    /**
     * 上传图片
     */
    @Multipart
    @POST("gpsservice/v1/attachment/multiUpload")
    Observable<List<UploadPicRespBean>> multiUpload(@PartMap Map<String, RequestBody> map);

    /**
     * 上传图片
     */
    @POST("gpsservice/v1/attachment/upload")
    Observable<UploadPicRespBean> singleUpload(@Body RequestBody body);

    /**
     * 绑定车辆的车队列表
     */
    @GET("gpsservice/v1/companies/tree/search")
    Observable<List<CompanyTreeBean>> searchSecondedCompany(@QueryMap Map<String, String> map);

    /**
     * 施工单位列表
     */
    @Deprecated
    @GET("gpsservice/v1/LocationMonitoring/VehicleTreeOrganization")
    Observable<List<DeclareVehicleBean>> searchDeclareVehicle(@QueryMap Map<String, String> map);

    /**
     * 新接口
     */
    @GET("gpsservice/v1/baseVehicle/cert/tree")
    Observable<List<CertCompVehicleBean>> searchCertCompVehicle(@QueryMap Map<String, String> map);

    /**
     * 车辆列表
     */
    @POST("gpsservice/v1/baseVehicle/cert/tree")
    Observable<List<CertVehicleBean>> searchVehicle(@Body RequestBody body);

    /**
     * 申请事由
     */
    @GET("gpsservice/v1/basetypes/search")
    Observable<List<ProjectReasonBean>> searchProjectReason(@QueryMap Map<String, String> map);

    /**
     * 出入场列表
     */
    @GET("authservice/v1/organizations/search/company")
    Observable<ListPageBean<SingleSelectBean>> searchCompany(@QueryMap Map<String, String> map);

    /**
     * 出入场地/单位的项目列表
     */
    @GET("siteservice/v1/constructionsites/search/app")
    Observable<ListPageBean<SingleSelectBean>> searchSite(@QueryMap Map<String, String> map);

    /**
     * 出场区域
     */
    @GET("siteservice/v1/earthsites/search/app")
    Observable<ListPageBean<SingleSelectBean>> searchArea(@QueryMap Map<String, String> map);

    /**
     * 判断发起资质的权限
     */
    @GET("flowableservice/v1/cert/template/permission")
    Observable<Map<String, String>> queryCertAddPermission(@QueryMap Map<String, String> map);

    /**
     * 获取施工单位/场界单位、车辆管理部门
     */
    @GET("flowableservice/v1/cert/template/component")
    Observable<List<CertTemplateComponentBean>> queryTemplateComponent(@QueryMap Map<String, String> map);

    /**
     * 发起资质
     */
    @POST("flowableservice/v1/cert")
    Observable<Response<Void>> addCert(@Body RequestBody body);

    /**
     * 发起资质，判断是否可发起延期申请
     */
    @GET("flowableservice/v1/cert/action/delay/permission")
    Observable<CertDelayPermissionBean> queryDelayPermission(@QueryMap Map<String, String> map);

    /**
     * 退网
     */
    @PUT("flowableservice/v1/cert/action/logout")
    Observable<Response<Void>> logoutCert(@Body RequestBody body);

    /**
     * 已发布的资质列表
     */
    @GET("flowableservice/v1/cert/template/published/app")
    Observable<List<CertTemplateBean>> queryPublishedCert(@QueryMap Map<String, String> map);

    /**
     * 我发起的资质列表
     */
    @GET("flowableservice/v1/cert/search")
    Observable<ListPageBean<CertListBean>> searchCreatedCert(@QueryMap Map<String, String> map);

    /**
     * 待我审核的资质列表
     */
    @GET("flowableservice/v1/cert/task/search")
    Observable<ListPageBean<CertListBean>> queryToApproveCert(@QueryMap Map<String, String> map);

    /**
     * 我已审核的资质列表
     */
    @GET("flowableservice/v1/cert/task/done/search")
    Observable<ListPageBean<CertListBean>> queryApprovedCert(@QueryMap Map<String, String> map);

    /**
     * 资质详情
     */
    @GET("flowableservice/v1/cert/{id}")
    Observable<CertDetailBean> queryCertDetail(@Path("id") String certId);

    /**
     * 资质流程状态
     */
    @GET("flowableservice/v1/cert/flow/nodes/{id}")
    Observable<List<CertProcessNodeBean>> queryProcessNode(@Path("id") String certId);

    /**
     * 资质日志
     */
    @GET("flowableservice/v1/cert/logs/search")
    Observable<List<CertOperateLogBean>> queryCertLog(@QueryMap Map<String, String> map);

    /**
     * 获取打印
     */
    @GET("flowableservice/v1/cert/print/search")
    Observable<List<LookOverCertBean>> searchCertPrint(@QueryMap Map<String, String> map);

    /**
     * 保存草稿
     */
    @POST("flowableservice/v2/certs/temporary/save")
    Observable<CertSaveBean> tempStorage(@Body RequestBody body);

    /**
     * 发起资质，判断是否可撤回
     */
    @GET("flowableservice/v1/cert/action/recall/permisssion")
    Observable<CertRecallPermissionBean> queryRecallPermission(@QueryMap Map<String, String> map);

    /**
     * 发起资质，撤回资质
     */
    @PUT("flowableservice/v1/cert/action/recall")
    Observable<Response<Void>> recallCert(@Body RequestBody body);

    /**
     * 发起资质，修改草稿
     */
    @PUT("flowableservice/v1/cert")
    Observable<Response<Void>> updateCert(@Body RequestBody body);

    /**
     * 获取资质操作状态（编辑、删除）
     */
    @GET("flowableservice/v1/cert/action/edit/permisssion")
    Observable<CertEditPermissionBean> queryEditPermission(@QueryMap Map<String, String> map);

    /**
     * 编辑我的资质
     */
    @GET("flowableservice/v1/cert/permissions/search")
    Observable<CertEditTemplateBean> getCertEditComp(@QueryMap Map<String, String> map);

    /**
     * 资质操作记录
     */
    @GET("flowableservice/v1/cert/logs/{certOperateId}")
    Observable<CertOperateRecordBean> queryOperateRecord(@Path("certOperateId") String recordId);

    /**
     * 审核通过
     */
    @PATCH("flowableservice/v1/cert/task/complete")
    Observable<Response<Void>> certPass(@Body RequestBody body);

    /**
     * 审核退回
     */
    @PATCH("flowableservice/v1/cert/task/reject")
    Observable<Response<Void>> certReject(@Body RequestBody body);

    /**
     * 判断办证延期的权限
     */
    @GET("flowableservice/v1/cert/action/renewal/permission")
    Observable<CertRenewalPermissionBean> queryRenewalPermission(@QueryMap Map<String, String> map);

    /**
     * V2 回退
     */
    @POST("flowableservice/v2/certs/action/back")
    Observable<String> backCert(@Body RequestBody body);

    /**
     * V2 回退节点
     */
    @POST("flowableservice/v2/certs/search/back")
    Observable<List<CertBackNodeBean>> queryBackNodeList(@Body RequestBody body);

    /**
     * V2 作废
     */
    @PUT("flowableservice/v2/certs/{id}/action/disable")
    Observable<String> disableCert(@Path("id") String id);
}
