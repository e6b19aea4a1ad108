/*
 * Declares the HTTP endpoints the client calls on its authservice, gpsservice, siteservice,
 * gisservice, flowableservice and opsservice back ends, one annotated method per request, for
 * Retrofit to turn into a working implementation. Callers pass query parameters as String maps or
 * single values, ids as path segments, and bodies as okhttp RequestBody or the nested NoticeInfo.
 * Each call returns an RxJava 2 Observable that sends its request when subscribed. Paged searches
 * come back wrapped in ListPageBean, plain arrays as List, and single records as bean types. The
 * interface holds no state beyond one constant, and no method depends on another having been
 * called first.
 */
package com.bradevik.csl.backeightrounds.net3;

import com.bradevik.backeightrounds.path.bean.VehiclePathBean;
import com.bradevik.backeightrounds.site.bean.FacilitiesBean;
import com.bradevik.backeightrounds.site.bean.FacilityAlarmBean;
import com.bradevik.backeightrounds.site.bean.PassageMediaBean;
import com.bradevik.backeightrounds.site.bean.SiteBuildingBean;
import com.bradevik.backeightrounds.site.bean.SiteDetailBean;
import com.bradevik.backeightrounds.site.bean.StationAlarmAreaBean;
import com.bradevik.biz_control.bean.TemplateTypeBean;
import com.bradevik.biz_credential.bean.CertAmountBean;
import com.bradevik.biz_credential.bean.PublishedTemplateBean;
import com.bradevik.commonlib.bean.VehicleStatusInfoBean;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.csl.backeightrounds.bean.ScanCodeBean;
import com.bradevik.csl.backeightrounds.bean3.AlarmAppealBean;
import com.bradevik.csl.backeightrounds.bean3.AlarmCertListBean;
import com.bradevik.csl.backeightrounds.bean3.AlarmConfigBean;
import com.bradevik.csl.backeightrounds.bean3.AlarmDetailBean3;
import com.bradevik.csl.backeightrounds.bean3.AlarmGroupBean;
import com.bradevik.csl.backeightrounds.bean3.AlarmOrbitBean3;
import com.bradevik.csl.backeightrounds.bean3.AlarmRecordBean;
import com.bradevik.csl.backeightrounds.bean3.AlarmSubmitBean;
import com.bradevik.csl.backeightrounds.bean3.BaseConfigTypeBean;
import com.bradevik.csl.backeightrounds.bean3.BaseTypeBean;
import com.bradevik.csl.backeightrounds.bean3.CertCountBean;
import com.bradevik.csl.backeightrounds.bean3.CertificateDetailBean;
import com.bradevik.csl.backeightrounds.bean3.CertificateLicenseBean;
import com.bradevik.csl.backeightrounds.bean3.DeviceUserBean;
import com.bradevik.csl.backeightrounds.bean3.DistrictVehicleBean;
import com.bradevik.csl.backeightrounds.bean3.FenceListBean;
import com.bradevik.csl.backeightrounds.bean3.FenceSaveBean;
import com.bradevik.csl.backeightrounds.bean3.GeometryBean;
import com.bradevik.csl.backeightrounds.bean3.HomeNoticeBean;
import com.bradevik.csl.backeightrounds.bean3.HomeSummaryBean;
import com.bradevik.csl.backeightrounds.bean3.JurisdictionBean;
import com.bradevik.csl.backeightrounds.bean3.LoginBean;
import com.bradevik.csl.backeightrounds.bean3.LoginConfigBean;
import com.bradevik.csl.backeightrounds.bean3.MessageNoticeBean;
import com.bradevik.csl.backeightrounds.bean3.MessageTypeBean;
import com.bradevik.csl.backeightrounds.bean3.OnlineRateAreaBean;
import com.bradevik.csl.backeightrounds.bean3.OnlineRateCompanyBean;
import com.bradevik.csl.backeightrounds.bean3.OnlineRateVehicleBean;
import com.bradevik.csl.backeightrounds.bean3.OrbitDetailBean;
import com.bradevik.csl.backeightrounds.bean3.PassLicenseBean3;
import com.bradevik.csl.backeightrounds.bean3.PassLicenseDetailBean3;
import com.bradevik.csl.backeightrounds.bean3.SiteBuildBean;
import com.bradevik.csl.backeightrounds.bean3.SiteListBean;
import com.bradevik.csl.backeightrounds.bean3.StationAlarmBean;
import com.bradevik.csl.backeightrounds.bean3.StationAlarmRecordBean;
import com.bradevik.csl.backeightrounds.bean3.TransportLicenseBean3;
import com.bradevik.csl.backeightrounds.bean3.TransportLicenseDetailBean3;
import com.bradevik.csl.backeightrounds.bean3.VehicleBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleManageDetailInfoBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleManageListBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleRange;
import com.bradevik.csl.backeightrounds.bean3.VehicleReviewBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleReviewDetailBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleSearchBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleTypeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation from these annotations. Each relative path has no leading
 * slash, so it is resolved against the Retrofit instance's base URL, which needs a trailing slash
 * for the service prefix to be appended instead of replacing its last segment. Returning
 * Observable needs an RxJava 2 call adapter. With it, Observable<T> signals HttpException on a
 * non-2xx status, while Observable<Response<Void>> emits the response for any status and drops the
 * body, so callers must check the code. siteservice/v1/sites/search is reached by two methods with
 * different result types, and VehicleStatusInfo exists both as GET with a query map and as POST
 * with a body.
 */
public interface ApiService {

    /**
     * Fields declared in an interface are implicitly public static final, so this is a
     * compile-time constant shared through the type itself and not per implementation; none of the
     * request methods here refer to it, and their paths are all resolved against the Retrofit base
     * URL instead.
     */
    String my_url = "";
    //车辆
    @GET("gpsservice/v1/baseVehicle/status")
    Observable<Response<Void>> updateTempVehicleStatus(@QueryMap Map<String,String> map);

    //-----------车辆车联网车管理-----------
    /**
     * 车辆审核详情的获取
     */
    @GET("gpsservice/v1/vehicle/flow/vehicleId")
    Observable<List<VehicleReviewDetailBean>> getVehicleManageDetail(@QueryMap Map<String,String> url);

    //提交车辆修改
    @POST("gpsservice/v1/vehicle/flow")
    Observable<VehicleReviewDetailBean> applyVehicleManage(@Body RequestBody body) ;
    /*城市车辆一卡通接口*/
    @GET("gpsservice/v1/baseVehicle/range")
    Observable<List<VehicleRange>> vehicleRange(@QueryMap Map<String,String> url);

    @GET("gpsservice/v1/vehicle/flow/{id}")
    Observable<VehicleReviewDetailBean> getVehicleReviewDetail(@Path("id")String id);

    //查询审核记录
    @GET("gpsservice/v1/vehicle/flow/search")
    Observable<ListPageBean<VehicleReviewBean>> getVehicleReviews(@QueryMap Map<String,String> map);

    //编辑审核记录
    @PUT("gpsservice/v1/vehicle/flow")
    Observable<VehicleReviewDetailBean> modifyReview(@Body RequestBody body);

    /**
     * 获取临时车车辆管理列表
     */
    @GET("gpsservice/v1/baseVehicle/search/apply")
    Observable<ListPageBean<VehicleManageListBean>> getVehicleManages(@QueryMap Map<String,String> map);


    /**
     * 获取车辆管理的详细信息
     */
    @GET("gpsservice/v1/baseVehicle/{vehicleId}")
    Observable<VehicleManageDetailInfoBean> getVehicleManageDetailInfo(@Path("vehicleId") String vehicleId);

    //------------车联网----------------
    //查询车辆状态
    @GET("gpsservice/v1/LocationMonitoring/VehicleStatusInfo")
    Observable<List<VehicleStatusInfoBean>> VehicleStatusInfo(@QueryMap Map<String,String> url);
    //查询车辆状态
    @POST("gpsservice/v1/LocationMonitoring/VehicleStatusInfo")
    Observable<List<VehicleStatusInfoBean>> VehicleStatusInfoPOST(@Body RequestBody reqBody);
    //登录
    @POST("authservice/login")
    io.reactivex.Observable<LoginBean> login(@Body RequestBody body);
    //提交设备信息
    @POST("authservice/v2/users/devices")
    io.reactivex.Observable<DeviceUserBean> postDeviceInfo(@Body RequestBody body);
    //重置密码
    @POST("authservice/v1/user/pwd")
    io.reactivex.Observable<retrofit2.Response<Void>> resetPsw(@Body RequestBody body);
    //重置设备信息
    @PUT("authservice/v2/users/devices/action/reset")
    io.reactivex.Observable<String> resetDeviceInfo(@Body RequestBody body);
    //获取用户菜单
    @GET("authservice/v1/user/{userId}")
    io.reactivex.Observable<LoginBean> getMenus(@Path("userId")String userId);
    //登录配置
    @GET("authservice/v1/config")
    io.reactivex.Observable<LoginConfigBean> getLoginConfig(@Header("port") String port);

    //首页车辆状态
    @GET("gpsservice/v2/vehicles/search/status")
    io.reactivex.Observable<HomeSummaryBean> queryVehicleStatus(@QueryMap Map<String,String> map);
    //首页注册车辆数量
    @GET("gpsservice/v1/vehicles/types")
    io.reactivex.Observable<List<VehicleTypeBean>> queryVehicleType(@QueryMap Map<String,String> map);
    //查询告警数量
    @GET("gpsservice/v1/alarm/group")
    io.reactivex.Observable<List<AlarmGroupBean>> alarmGroup(@QueryMap Map<String,String> map);
    //刷新token
    @GET("authservice/v1/token/refresh/{refreshToken}")
    io.reactivex.Observable<LoginBean> refreshToken(@Path("refreshToken") String refreshToken);
    //根据告警ID查询告警详情
    @GET("gpsservice/v1/alarm/{id}")
    io.reactivex.Observable<AlarmDetailBean3> getAlarmDetailById(@Path("id") String id);
    //告警记录查询
    @GET("gpsservice/v1/alarm/search")
    io.reactivex.Observable<ListPageBean<AlarmRecordBean>> alarmSearch(@QueryMap Map<String,String> map);
    //告警记录查询
    @POST("gpsservice/v2/alarms")
    io.reactivex.Observable<ListPageBean<AlarmRecordBean>> alarmSearchPost(@QueryMap Map<String,String> url,@Body RequestBody body);
    //提交告警申诉
    @POST("gpsservice/v1/alarm/flow")
    io.reactivex.Observable<AlarmAppealBean> appealAlarm(@Body RequestBody body);
    //通过告警ID查询告警申诉
    @GET("gpsservice/v1/alarm/flow/alarmId")
    io.reactivex.Observable<AlarmAppealBean> getAlarmAppeal(@QueryMap Map<String,String> map);
    //获取告警配置进度
    @GET("gpsservice/v1/alarmsubscribe/search")
    io.reactivex.Observable<List<AlarmConfigBean>> searchAlarmConfig(@QueryMap Map<String,String> map);
    //提交告警配置
    @POST("gpsservice/v1/alarmconfig")
    io.reactivex.Observable<AlarmSubmitBean> submitAlarmConfig(@Body RequestBody body);
    //提交站点告警配置
    @POST("siteservice/v1/alarmconfig")
    io.reactivex.Observable<AlarmSubmitBean> submitStationAlarmConfig(@Body RequestBody body);
    //查询其他配置
    @GET("gpsservice/v1/alarmconfig/search/userId")
    io.reactivex.Observable<AlarmSubmitBean> searchAlarmOtherConfig(@QueryMap Map<String,String> map);
    //获取配置分类或者其他的类型
    @GET("gpsservice/v1/basetypes/search")
    io.reactivex.Observable<List<BaseConfigTypeBean>> searchBaseType(@QueryMap Map<String,String> map);
    //车辆在线率
    @GET("gpsservice/v1/report/online/vehicle/day")
    io.reactivex.Observable<ListPageBean<OnlineRateVehicleBean>> getVehicleOnlineRate(@QueryMap Map<String,String> map);
    //工地公司在线情况
    @GET("gpsservice/v1/report/online/company/day")
    io.reactivex.Observable<OnlineRateCompanyBean> getCompanyOnlineRateReport(@QueryMap Map<String,String> map);
    //区域在线情况
    @GET("gpsservice/v1/report/online/area/day")
    io.reactivex.Observable<OnlineRateAreaBean> getAreaOnlineRateReport(@QueryMap Map<String,String> map);
    //车辆轨迹查询
    @GET("gpsservice/v1/locationsection/search/vid/history")
    io.reactivex.Observable<List<VehiclePathBean>> getVehiclePath(@QueryMap Map<String,String> map);
    //批量查询告警类型
    @GET("gpsservice/v1/basetypes/search/batch")
    io.reactivex.Observable<MessageTypeBean> getBaseTypeBatch(@Query("groupIds") String groupIds);



//---------------车联网---------------
    //查询通行证书列表
    @GET("gpsservice/v1/card/pass")
    io.reactivex.Observable<ListPageBean<PassLicenseBean3>> getPassLicenses(@QueryMap Map<String, String> map);

    //通行证书详情
    @GET("gpsservice/v1/card/pass/{id}")
    io.reactivex.Observable<List<PassLicenseDetailBean3>> getPassLicenseDetail(@Path("id") String id, @QueryMap Map<String, String> map);

    //查询入网证书列表
    @GET("gpsservice/v1/card/qualified")
    io.reactivex.Observable<ListPageBean<CertificateLicenseBean>> getCertificates(@QueryMap Map<String, String> map);

    //入网证书详情
    @GET("gpsservice/v1/card/qualified/{id}")
    io.reactivex.Observable<List<CertificateDetailBean>> getCertificateDetail(@Path("id") String id, @QueryMap Map<String, String> map);

    //查询运输证书列表
    @GET("gpsservice/v1/card/permit")
    io.reactivex.Observable<ListPageBean<TransportLicenseBean3>> getTransportLicenses(@QueryMap Map<String, String> map);

    //运输证书详情
    @GET("gpsservice/v1/card/permit/{id}")
    io.reactivex.Observable<List<TransportLicenseDetailBean3>> getTransportLicenseDetail(@Path("id") String id, @QueryMap Map<String, String> map);
//---------------维护-----------------
    //根据状态查询数量
    @GET("gpsservice/v1/LocationMonitoring/org/vehicles")
    io.reactivex.Observable<List<VehicleBean>> getVehicleByState(@QueryMap Map<String, String> map);
    //查询轨迹要涉及的车辆
    @GET("gpsservice/v1/LocationMonitoring/search")
    Observable<List<VehicleSearchBean>> searchVehicle(@QueryMap Map<String, String> map);
    //查询轨迹
    @GET("gpsservice/v1/location/search/segmentation")
    Observable<OrbitDetailBean> searchSegmentation(@QueryMap Map<String, String> map);
    //通过告警ID查询轨迹
    @GET("gpsservice/v1/alarm/location/{alarmId}/detail")
    Observable<List<List<AlarmOrbitBean3>>> searchAlarmOrbit(@Path("alarmId") String alarmId);
    //查询基地
    @GET("siteservice/v1/sites/search")
    Observable<ListPageBean<SiteBuildBean>> searchSites(@QueryMap Map<String, String> map);

//-----------------车联网----------------
    //查询企业
    @GET("gpsservice/v1/LocationMonitoring/VehicleTreeOrganization")
    Observable<List<VehicleBean>> VehicleTreeOrganization(@QueryMap Map<String, String> map);
    //获取车辆树
    @GET("gpsservice/v1/LocationMonitoring/VehicleTree")
    Observable<List<DistrictVehicleBean>> VehicleTree(@QueryMap Map<String, String> map);
    //获取站点树
    @GET("siteservice/v1/sites/tree/auth")
    Observable<List<SiteBuildingBean>> SiteserviceTree(@QueryMap Map<String, String> map);
    //获取车辆汇总信息
    @GET("gpsservice/v1/LocationMonitoring/Summary")
    Observable<HomeSummaryBean> summary(@QueryMap Map<String, String> paramsPage);

    //查询告警记录
    @GET("siteservice/v1/alarm/search")
    Observable<ListPageBean<StationAlarmRecordBean>> stationAlarmSearch(@QueryMap Map<String, String> map);
    //查询告警分类
    @GET("siteservice/v1/alarm/search/type")
    Observable<List<StationAlarmBean>> queryStationAlarmClassify(@QueryMap Map<String, String> map);
    //根据告警ID查询告警详情
    @GET("siteservice/v2/passages/{id}")
    Observable<FacilityAlarmBean> queryStationAlarmDetail(@Path("id") String keyId);
    //查询配置进度
    @GET("siteservice/v1/alarmsubscribe/search")
    Observable<List<AlarmConfigBean>> queryStationAlarmSubscribe(@QueryMap Map<String, String> map);
    //查询站点告警区域
    @GET("siteservice/v1/sites/search")
    Observable<ListPageBean<StationAlarmAreaBean>> queryStationAlarmArea(@QueryMap Map<String, String> map);

    //查询基地公司的接口
    @GET("siteservice/v1/sites/list")
    Observable<List<SiteListBean>> querySiteList(@QueryMap Map<String, String> map);
    //查询关联基地的管辖区
    @GET("gisservice/v1/jurisdiction/search/site")
    Observable<List<JurisdictionBean>> queryJurisdictionByType(@QueryMap Map<String, String> map);
    //管辖区列表
    @GET("gisservice/v1/jurisdiction")
    Observable<ListPageBean<JurisdictionBean>> queryJurisdiction(@QueryMap Map<String, String> map);
    //查询工地范围
    @GET("gisservice/v1/geometry")
    Observable<ListPageBean<GeometryBean>> queryGeometry(@QueryMap Map<String, String> map);
    //查询围栏设置的范围接口
    @GET("siteservice/v1/sites/search/fences")
    Observable<ListPageBean<FenceListBean>> queryFence(@QueryMap Map<String, String> map);
    //保存新的工地电子围栏设置
    @POST("siteservice/v1/constructionsites")
    Observable<FenceSaveBean> saveSiteFence(@Body RequestBody body);
    //更新工地围栏
    @PUT("siteservice/v1/constructionsites")
    Observable<FenceSaveBean> updateSiteFence(@Body RequestBody body);

    //更新区域围栏
    @PUT("siteservice/v1/earthsites")
    Observable<FenceSaveBean> updateAreaFence(@Body RequestBody body);
    //新增区域围栏
    @POST("siteservice/v1/earthsites")
    Observable<FenceSaveBean> saveAreaFence(@Body RequestBody body);
    //车联网认证申请
    @GET("flowableservice/v1/cert/template/published/app")
    Observable<List<TemplateTypeBean>> queryPublishedCert(@QueryMap Map<String, String> map);
    //车联网认证申请
    @GET("flowableservice/v1/cert/template/published/created")
    Observable<List<PublishedTemplateBean>> queryPublishedTemplate(@QueryMap Map<String, String> map);
    //查询最新消息
    @GET("gpsservice/v2/notices/search/latest")
    Observable<HomeNoticeBean> queryHomeNotice();
    //查询基础类型
    @GET("gpsservice/v2/types/search")
    Observable<ListPageBean<BaseTypeBean>> queryBaseType(@QueryMap Map<String,String> map);
    //扫码查询车辆信息接口
    @GET("opsservice/v1/app/scanCode")
    Observable<ScanCodeBean> scanCode(@QueryMap Map<String,String> map);
    //全部已读通知
    @GET("flowableservice//v2/message/notices/batch/handle/all")
    Observable<ResponseBody> readAllMessage(@Query("userId") String userId);
    //批量已读通知
    @POST("flowableservice/v2/message/notices/batch/handle")
    Observable<ResponseBody> batchHandle(@Body NoticeInfo noticeInfo);
    //删除通知
    @POST("flowableservice/v2/message/notices/batch/strike")
    Observable<ResponseBody> batchDelete(@Body NoticeInfo noticeInfo);
    //车辆认证申请
    @GET("flowableservice/v1/cert/todo/amount")
    Observable<CertAmountBean> queryCertAmount(@QueryMap Map<String,String> map);
    //车辆认证回显
    @GET("flowableservice/v2/certs/search/history")
    Observable<List<AlarmCertListBean>> queryAlarmCerts(@QueryMap Map<String,String> map);
    //车辆认证进度
    @GET("flowableservice/v2/certs/search/vehicle/count")
    Observable<CertCountBean> queryCertCount(@QueryMap Map<String,String> map);
    //APP认证申请接口
    @GET("flowableservice/v2/apps/search/counts")
    Observable<CertAmountBean> queryAppAmount(@QueryMap Map<String,String> map);
    //查询通知信息
    @GET("flowableservice/v2/message/notices/search")
    Observable<ListPageBean<MessageNoticeBean>> queryNoticeMessage(@Query("messageType") String messageType,@Query("page") int page,@Query("size") int size,@Query("userId") String userId);
    //设施设备
    @GET("siteservice/v1/facilities/search")
    Observable<ListPageBean<FacilitiesBean>> SiteFacilities(@QueryMap Map<String,String> map);
    //经过通道
    @GET("siteservice/v1/passages/search")
    Observable<ListPageBean<FacilityAlarmBean>> FacilitiesPassages(@QueryMap Map<String,String> map);
    //媒体播放
    @GET("siteservice/v1/passages/media/{id}")
    Observable<List<PassageMediaBean>> getPassagesMedia(@Path("id") String passageId);
    //渣土场
    @GET("siteservice/v1/earthsites/{id}")
    Observable<SiteDetailBean> getEarthSiteDetail(@Path("id") String passageId);
    //搅拌站
    @GET("siteservice/v1/concretesites/{id}")
    Observable<SiteDetailBean> getConcreteSiteDetail(@Path("id") String passageId);
    //停车场
    @GET("siteservice/v1/parkinglots/{id}")
    Observable<SiteDetailBean> getParkingLotDetail(@Path("id") String passageId);
    //工地
    @GET("siteservice/v1/constructionsites/{id}")
    Observable<SiteDetailBean> getConstructionSiteDetail(@Path("id") String passageId);

     class NoticeInfo {
        /**
         * Package-private with no getter or setter, so after construction only code in this
         * package can read or replace it. It carries the notice ids that the batch call acts on.
         * Nothing checks its contents: an empty list or repeated ids are sent exactly as given,
         * and the request is still issued.
         */
        List<String> ids;
        /**
         * Leaves ids null. A caller using it must assign ids from inside the package before
         * subscribing, or the body carries no id list. How a null list is written out depends on
         * the converter in use.
         */
        public NoticeInfo() {
        }
        /**
         * Keeps the caller's list by reference without copying it. The body is built only when the
         * returned Observable is subscribed, so any change made to that list before then is what
         * gets sent. A null argument is accepted and gives the same state as the no-arg
         * constructor.
         */
        public NoticeInfo(List<String> ids) {
            this.ids = ids;
        }
    }

}
