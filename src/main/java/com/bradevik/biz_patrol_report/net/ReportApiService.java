package com.bradevik.biz_patrol_report.net;

import com.bradevik.biz_patrol_report.bean.CheckResultBean;
import com.bradevik.biz_patrol_report.bean.CompanyItemBean;
import com.bradevik.biz_patrol_report.bean.ConsItemBean;
import com.bradevik.biz_patrol_report.bean.EarthItemBean;
import com.bradevik.biz_patrol_report.bean.EvaluationEvent;
import com.bradevik.biz_patrol_report.bean.EventQuery;
import com.bradevik.biz_patrol_report.bean.InspectionDetailBean;
import com.bradevik.biz_patrol_report.bean.JurisdictionBean;
import com.bradevik.biz_patrol_report.bean.OrgNodeListBean;
import com.bradevik.biz_patrol_report.bean.PatrolBean;
import com.bradevik.biz_patrol_report.bean.ReportBean;
import com.bradevik.biz_patrol_report.bean.SiteQuery;
import com.bradevik.biz_patrol_report.bean.TransferBean;
import com.bradevik.biz_patrol_report.bean.VehicleItemBean;
import com.bradevik.commonlib.net.ListPageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 巡检Api
 */
public interface ReportApiService {

    /**
     * 查询故障选项
     */
    @GET("siteservice/v1/basetypes/search")
    Observable<List<CheckResultBean>> fetchCheckResult(@QueryMap Map<String,String> queryMap);

    /**
     * 查询上报列表
     */
    @GET("gpsservice/v2/inspections/reports/search")
    Observable<ListPageBean<ReportBean>> queryReportList(@Query("page") int page,
                                                         @Query("size") int size,
                                                         @Query("type")String type,
                                                         @Query("eventDegree")String eventDegree,
                                                         @Query("eventType")String eventType,
                                                         @Query("areaCode")String areaCode,
                                                         @Query("userId")String userId);

    /**
     * 删除上报列表
     */
    @DELETE("gpsservice/v2/inspections/reports/{id}")
    Observable<ResponseBody> deletePatrol(@Path("id") String id);

    /**
     * 巡查上报
     */
    @POST("gpsservice/v2/inspections/reports")
    Observable<PatrolBean> patrolSubmit(@Body PatrolBean patrolBean);

    /**
     * 巡查上报详情
     */
    @GET("gpsservice/v2/inspections/reports/{id}")
    Observable<InspectionDetailBean> queryInspectDetail(@Path("id") String id);

    /**
     * 转办
     */
    @POST("gpsservice/v2/inspections/reports/transfer")
    Observable<TransferBean> commitTransfer(@Body RequestBody body);

    /**
     *事件继续评价查询
     */
    @POST("gpsservice/v2/evaluations/events/search")
    Observable<ListPageBean<EvaluationEvent>> getEvents(@Body EventQuery body);

    /**
     * 车辆列表查询
     */
    @GET("gpsservice/v1/baseVehicle/search")
    Observable<ListPageBean<VehicleItemBean>> queryVehicles(@Query("page")int page,
                                                            @Query("size")int size,
                                                            @Query("adCode")String adCode,
                                                            @Query("valid")int valid,
                                                            @Query("needPermission")String needPermission
    );

    /**
     * 工地列表查询
     */
    @POST("siteservice/v1/constructionsites/search")
    Observable<ListPageBean<ConsItemBean>> queryConsSites(@Body SiteQuery queryBody,
                                                         @Query("page") int page,
                                                         @Query("size") int size);

    /**
     * 渣土（运输）企业列表
     */
    @GET("gpsservice/v1/companies/search")
    Observable<ListPageBean<CompanyItemBean>> queryCompanies(@Query("page") int page,
                                                             @Query("size") int size,
                                                             @Query("valid") String valid,
                                                             @Query("needPermission") String needPermission);

    /**
     * 土厂列表查询
     */
    @POST("siteservice/v1/earthsites/search")
    Observable<ListPageBean<EarthItemBean>> queryEarthSites(@Body SiteQuery queryBody,
                                                            @Query("page") int page,
                                                            @Query("size") int size);

    /**
     * 区域查询
     */
    @GET("gisservice/v1/jurisdiction/search")
    Observable<ListPageBean<JurisdictionBean>> queryPermitJurisdiction(@QueryMap Map<String, String> map);



    /**
     * 部门查询
     */
    @GET("authservice/v2/organizations/nodes/search")
    Observable<List<OrgNodeListBean>> queryOrgNodeList(@QueryMap Map<String, String> queryMap);


    /**
     * 管辖区域查询
     */
    @GET("gisservice/v1/jurisdiction")
    Observable<ListPageBean<JurisdictionBean>> queryJurisdiction(@QueryMap Map<String, String> queryMap);
}
