/*
 * Declares the HTTP endpoints for daily reports, earth and construction site search, report
 * vehicles and certificates as Retrofit methods that each return an RxJava Observable. Search and
 * lookup calls pass a string map that becomes the URL query, while create, update, approve, reject
 * and submit calls send a caller-built RequestBody. Record ids are placed into the path through
 * @Path. Nothing is sent until the returned Observable is subscribed, and each subscription issues
 * its own request.
 */
package com.bradevik.biz_report.net;

import com.bradevik.biz_report.bean.BelongCertBean;
import com.bradevik.biz_report.bean.CertDetailBean;
import com.bradevik.biz_report.bean.CertRouteBean;
import com.bradevik.biz_shedule.bean.ScheduleVehicleBean;
import com.bradevik.biz_report.bean.ReportComponentBean;
import com.bradevik.biz_report.bean.ReportDetailBean;
import com.bradevik.biz_report.bean.ReportEditBean;
import com.bradevik.biz_report.bean.ReportEditPermissionBean;
import com.bradevik.biz_report.bean.ReportListBean;
import com.bradevik.biz_report.bean.ReportOperateLogBean;
import com.bradevik.biz_report.bean.ReportOperateRecordBean;
import com.bradevik.biz_credential.bean.CertProcessNodeBean;
import com.bradevik.biz_report.bean.ReportSaveBean;
import com.bradevik.biz_report.bean.ReportTemplateBean;
import com.bradevik.biz_report.bean.SearchSiteBean;
import com.bradevik.biz_report.bean.SiteBean;
import com.bradevik.biz_report.bean.SiteDetailInfoBean;
import com.bradevik.commonlib.net.ListPageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ReportApiService {

    /**
     * 根据条件查询日报
     *
     * @return
     */
    @GET("flowableservice/v2/reports/briefs/search")
    Observable<ListPageBean<ReportListBean>> queryCreatedReports(@QueryMap Map<String, String> map);

    /**
     * 查询日报模板
     *
     * @return
     */
    @GET("flowableservice/v2/templates")
    Observable<ReportTemplateBean> queryReportTemplate(@QueryMap Map<String, String> map);

    /**
     * 查询日报模板组件
     *
     * @return
     */
    @GET("flowableservice/v2/templates/component")
    Observable<List<ReportComponentBean>> queryTemplateOption(@QueryMap Map<String, String> map);

    /**
     * 创建日报
     *
     * @return
     */
    @POST("flowableservice/v2/reports/briefs")
    Observable<ReportSaveBean> addReport(@Body RequestBody requestBody);

    /**
     * 更新日报
     *
     * @return
     */
    @PUT("flowableservice/v2/reports/briefs/{id}")
    Observable<ReportSaveBean> updateReport(@Path("id") String id, @Body RequestBody requestBody);

    /**
     * 搜索土方站
     *
     * @return
     */
    @GET("siteservice/v1/earthsites/search")
    Observable<ListPageBean<SearchSiteBean>> searchEarth(@QueryMap Map<String, String> map);

    /**
     * 搜索土方站（App）
     *
     * @return
     */
    @GET("siteservice/v1/earthsites/search/app")
    Observable<ListPageBean<SiteBean>> searchEarthApp(@QueryMap Map<String, String> map);

    /**
     * 搜索施工站点
     *
     * @return
     */
    @GET("siteservice/v1/constructionsites/search")
    Observable<ListPageBean<SearchSiteBean>> searchSite(@QueryMap Map<String, String> map);

    /**
     * 搜索施工站点（App）
     *
     * @return
     */
    @GET("siteservice/v1/constructionsites/search/app")
    Observable<ListPageBean<SiteBean>> searchSiteApp(@QueryMap Map<String, String> map);

    /**
     * 查询土方站详情
     *
     * @return
     */
    @GET("siteservice/v1/earthsites/{id}")
    Observable<SiteDetailInfoBean> queryEarthDetail(@Path("id") String earthId);

    /**
     * 查询施工站点详情
     *
     * @return
     */
    @GET("siteservice/v1/constructionsites/{id}")
    Observable<SiteDetailInfoBean> querySiteDetail(@Path("id") String siteId);

    /**
     * 查询日报车辆列表
     *
     * @return
     */
    @GET("gpsservice/v2/vehicles/reports/briefs")
    Observable<ScheduleVehicleBean> queryReportVehicles(@QueryMap Map<String, String> map);

    /**
     * 搜索所属证件
     *
     * @return
     */
    @GET("flowableservice/v2/certs/search/brief")
    Observable<List<BelongCertBean>> searchReportCert(@QueryMap Map<String, String> map);

    /**
     * 日报概览
     *
     * @return
     */
    @GET("flowableservice/v2/reports/briefs/{id}")
    Observable<ReportDetailBean> queryReportDetail(@Path("id") String id, @QueryMap Map<String, String> map);

    /**
     * 日报单条操作记录
     *
     * @return
     */
    @GET("flowableservice/v2/reports/briefs/{id}/operations/{operationId}")
    Observable<ReportOperateRecordBean> queryOperateRecord(@Path("id") String id, @Path("operationId") String operationId);

    /**
     * 日报流程节点
     *
     * @return
     */
    @GET("flowableservice/v2/reports/briefs/{id}/flow/nodes")
    Observable<List<CertProcessNodeBean>> queryProcessNode(@Path("id") String id);

    /**
     * 日报操作记录
     *
     * @return
     */
    @GET("flowableservice/v2/reports/briefs/{id}/operations")
    Observable<List<ReportOperateLogBean>> queryReportLog(@Path("id") String id);

    /**
     * 证件轨迹
     *
     * @return
     */
    @GET("flowableservice/v2/certs/routes/search")
    Observable<CertRouteBean> queryCertRoute(@QueryMap Map<String, String> map);

    /**
     * 证件详情
     *
     * @return
     */
    @GET("flowableservice/v1/cert/{id}")
    Observable<CertDetailBean> queryCertDetail(@Path("id") String certId);

    /**
     * 编辑权限
     *
     * @return
     */
    @GET("flowableservice/v2/reports/briefs/edit/permission")
    Observable<ReportEditPermissionBean> queryEditPermission(@QueryMap Map<String, String> map);

    /**
     * 编辑组件
     *
     * @return
     */
    @GET("flowableservice/v2/reports/briefs/permissions/search")
    Observable<ReportEditBean> queryEditComp(@QueryMap Map<String, String> map);

    /**
     * 日报审核通过
     *
     * @return
     */
    @PATCH("flowableservice/v2/reports/briefs/action/complete")
    Observable<String> reportPass(@Body RequestBody requestBody);

    /**
     * 日报审核驳回
     *
     * @return
     */
    @PATCH("flowableservice/v2/reports/briefs/action/reject")
    Observable<String> reportReject(@Body RequestBody requestBody);

    /**
     * 日报提交
     *
     * @return
     */
    @POST("flowableservice/v2/reports/briefs/action/report")
    Observable<String> postReport(@Body RequestBody requestBody);
}
