/*
 * Declares, as a Retrofit interface with no logic of its own, the HTTP endpoints for site, vehicle
 * GPS, map geometry and certificate lookups. Each method returns an RxJava Observable; with
 * Retrofit's RxJava adapter the request is sent when the Observable is subscribed, and the reply
 * is converted into the declared bean type. Paths are relative and resolve against the Retrofit
 * base URL. @QueryMap entries become query parameters, @Path fills the braced segment and @Body
 * sends the RequestBody unchanged. Under @Multipart, @PartMap sends each map entry as a part named
 * by its key.
 */
package com.bradevik.biz_station_patrol.net;

import com.bradevik.csl.backeightrounds.bean3.AlarmRecordBean;
import com.bradevik.biz_station_patrol.bean.EarthDetailBean;
import com.bradevik.biz_station_patrol.bean.EventTypeBean;
import com.bradevik.csl.backeightrounds.bean3.GeometryBean;
import com.bradevik.biz_station_patrol.bean.SiteCertCountBean;
import com.bradevik.biz_station_patrol.bean.SiteControlBean;
import com.bradevik.biz_station_patrol.bean.SiteControlHistoryBean;
import com.bradevik.biz_station_patrol.bean.SiteCountBean;
import com.bradevik.biz_station_patrol.bean.SiteDetailBean;
import com.bradevik.biz_station_patrol.bean.StationCertBean;
import com.bradevik.biz_station_patrol.bean.StationContactBean;
import com.bradevik.biz_station_patrol.bean.StationListBean;
import com.bradevik.biz_station_patrol.bean.StationSearchBean;
import com.bradevik.biz_station_patrol.bean.VehicleDetailBean;
import com.bradevik.biz_station_patrol.bean.VehicleListBean;
import com.bradevik.biz_station_patrol.bean.VehiclePositionBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleRange;
import com.bradevik.commonlib.bean.UploadPicRespBean;
import com.bradevik.commonlib.net.ListPageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The interface holds no state between calls; each call builds a new request from its own
 * arguments.
 */
public interface StationAPiService {

    /**
     * 搜索点位
     */
    @POST("siteservice/v1/sites/search")
    Observable<ListPageBean<StationSearchBean>> searchStationList(@Body RequestBody body, @QueryMap Map<String, String> options);

    // 根据 车辆id 获取--> 车辆详细信息
    @GET("gpsservice/v1/baseVehicle/{vehicleId}")
    Observable<VehicleDetailBean> queryVehicleDetail(@Path("vehicleId") String vehicleId);

    // 根据 条件搜索--> 车辆进出区域记录
    @POST("gpsservice/v2/alarms")
    Observable<ListPageBean<AlarmRecordBean>> alarmSearchPost(@QueryMap Map<String, String> options, @Body RequestBody body);

    //点位布控录入提交
    @POST("siteservice/v2/sites/controls")
    Observable<SiteControlBean> postSiteControl(@Body RequestBody body);

    // 获取--> 布控人员联系方式
    @GET("siteservice/v2/sites/search/principal")
    Observable<List<StationContactBean>> queryContacts(@QueryMap Map<String, String> options);

    //获取事件类型列表
    @POST("gpsservice/v2/evaluations/events/search")
    Observable<ListPageBean<EventTypeBean>> queryEventType(@Body RequestBody body);

    //获取点位布控记录
    @GET("siteservice/v2/sites/controls/search/history")
    Observable<SiteControlHistoryBean> getSiteControlHistory(@QueryMap Map<String, String> options);

    //批量获得车辆的位置（最新）
    @POST("gpsservice/v2/vehicles/search")
    Observable<List<VehiclePositionBean>> queryVehiclePosition(@Body RequestBody body);

    // 根据 点位id 获取--> 获取渣土图元信息
    @POST("gisservice/v1/geometry/search/site")
    Observable<List<GeometryBean>> queryGeometry(@Body RequestBody body);


    /**
     * Sends the params map as query parameters and returns a StationCertBean, the same type as
     * searchVehicleCert; its SiteCertDTOBean entries are what StationCertFragment displays.
     */
    @GET("flowableservice/v2/certs/search/sites")
    Observable<StationCertBean> searchSiteCert(@QueryMap Map<String, String> params);

    /**
     * Has the same query-map shape and result type as searchSiteCert but calls the vehicle
     * certificate path.
     */
    @GET("flowableservice/v2/certs/search/vehicles/app")
    Observable<StationCertBean> searchVehicleCert(@QueryMap Map<String, String> params);


    /**
     * Takes no arguments, so the request carries no query string and no body.
     */
    @GET("siteservice/v2/sites/search/counts")
    Observable<SiteCountBean> searchValidSiteCount();

    //根据车牌查車，參數keyword:车牌
    @GET("gpsservice/v1/baseVehicle/search")
    Observable<ListPageBean<VehicleListBean>> searchVehicle(@QueryMap Map<String, String> options);


    //获取工地详情  选址信息
    @GET("siteservice/v1/constructionsites/{id}")
    Observable<SiteDetailBean> searchSiteDetail(@Path("id") String id);

    //获取土方详情
    @GET("siteservice/v1/earthsites/{id}")
    Observable<EarthDetailBean> searchEarthDetail(@Path("id") String id);

    //区域查询 ranges :[[113.59665,36.32634],[113.56576,36.29395]]
    @GET("gpsservice/v1/baseVehicle/range")
    Observable<List<VehicleRange>> vehicleRange(@QueryMap Map<String, String> options);

    //查询当前批次的个数
    @GET("flowableservice/v2/certs/search/sites/counts")
    Observable<SiteCertCountBean> searchCertSiteCount();


    //上传点位布控的图片  <file, requestBody>
    @Multipart
    @POST("gpsservice/v1/attachment/multiUpload")
    Observable<List<UploadPicRespBean>> multiUpload(@PartMap Map<String, RequestBody> body);


    /**
     * Unlike searchStationList, it takes no query map, so every search criterion must go in the
     * body; results come back wrapped in ListPageBean.
     */
    @POST("siteservice/v2/sites/search/certs")
    Observable<ListPageBean<StationListBean>> searchStationCertList(@Body RequestBody body);


}
