/*
 * Declares the Retrofit endpoints for driver management on the GPS service: searching attachment
 * types and faces, listing, viewing and saving drivers, uploading files, inviting, exporting and
 * auditing drivers, and reading audit logs. Each method returns an RxJava Observable that emits
 * the converted response once a caller subscribes. Query-map endpoints add each map entry as a URL
 * query parameter, and body endpoints send the given RequestBody unchanged.
 */
package com.bradevik.biz_driver.net;

import com.bradevik.biz_driver.bean.AuditLogBean;
import com.bradevik.biz_driver.bean.DriverAttachTypeBean;
import com.bradevik.biz_driver.bean.DriverDetailBean;
import com.bradevik.biz_driver.bean.DriverInfoBean;
import com.bradevik.biz_driver.bean.DriverSaveBean;
import com.bradevik.biz_driver.bean.DriverVehicleBean;
import com.bradevik.biz_driver.bean.FaceLibBean;
import com.bradevik.commonlib.bean.UploadPicRespBean;
import com.bradevik.commonlib.net.ListPageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface IDriverService {
    /**
     * Takes search filters as string pairs and returns the plain list, with no paging wrapper.
     */
    @GET("gpsservice/v1/basetypes/search")
    Observable<List<DriverAttachTypeBean>> getDriverAttachType(@QueryMap Map<String, String> map);

    /**
     * Returns one page wrapped in ListPageBean, so paging keys go in the query map.
     */
    @GET("gpsservice/v1/drivers")
    Observable<ListPageBean<DriverInfoBean>> queryDriverInfo(@QueryMap Map<String, String> map);

    /**
     * Retrofit fills the {id} segment from pkid and URL-encodes it.
     */
    @GET("gpsservice/v1/drivers/{id}")
    Observable<DriverDetailBean> queryDriverDetail(@Path("id") String pkid);

    /**
     * Posts the caller-built RequestBody, so the caller chooses its content type.
     */
    @POST("gpsservice/v1/drivers")
    Observable<DriverSaveBean> saveDriverInfo(@Body RequestBody requestBody);

    /**
     * Each map key becomes the name of one multipart part, and the server answers with one
     * response bean per upload.
     */
    @Multipart
    @POST("gpsservice/v1/attachment/multiUpload")
    Observable<List<UploadPicRespBean>> multiUpload(
            @PartMap Map<String, RequestBody> params);

    //司机绑定的车辆
    @GET("gpsservice/v1/drivers/{id}/vehicles")
    Observable<List<DriverVehicleBean>> queryBindVehicles(@Path("id") String id);

    //人脸库基础数据
    @GET("gpsservice/v1/drivers/faces/search")
    Observable<List<FaceLibBean>> searchFaceLib(@QueryMap Map<String, String> map);
    // 人脸列表

    @GET("gpsservice/v1/drivers/faces")
    Observable<ListPageBean<DriverInfoBean>> queryFaces(@QueryMap Map<String, String> map);
    //邀请司机
    @POST("gpsservice/v1/drivers/action/invite")
    Observable<String> inviteDriver(@Body RequestBody body);

    /**
     * Response<Void> gives the caller the status and headers only, because the Void converter
     * discards the body.
     */
    @POST("gpsservice/v1/drivers/action/download")
    Observable<Response<Void>> downloadVehicle(@Body RequestBody body);

    //审批司机
    @POST("gpsservice/v1/drivers/{id}/action/audit")
    Observable<Response<Void>> auditDriver(@Body RequestBody body,@Path("id") String id);

    //审批变更的日志
    @GET("gpsservice/v1/vehicle/flow/search")
    Observable<ListPageBean<AuditLogBean>> searchAuditLog(@QueryMap Map<String, String> map);
}
