/*
 * Declares the Retrofit HTTP endpoints for the control feature. They cover key checks, template,
 * type and component lookups, creating certs and updating their status, the to-approve, approved
 * and started lists, vehicle data, per-vehicle control records, cert detail, pass and reject, and
 * operation logs. Every method returns an RxJava Observable, and the request is sent when it is
 * subscribed. Paths are relative and are resolved against the base URL of whatever Retrofit
 * instance creates this service. The three cert lists and the control records come back wrapped in
 * ListPageBean.
 */
package com.bradevik.biz_control.net;

import com.bradevik.biz_control.bean.ControlApproveListBean;
import com.bradevik.biz_control.bean.ControlDetailBean;
import com.bradevik.biz_control.bean.ControlKeyBean;
import com.bradevik.biz_control.bean.ControlOperateLogBean;
import com.bradevik.biz_control.bean.ControlOperateRecordBean;
import com.bradevik.biz_control.bean.ControlRecordBean;
import com.bradevik.biz_control.bean.ControlTemplateBean;
import com.bradevik.biz_control.bean.ControlVehicleInfoBean;
import com.bradevik.biz_control.bean.TaskSubmitBean;
import com.bradevik.biz_control.bean.TemplateComponentBean;
import com.bradevik.biz_control.bean.TemplateTypeBean;
import com.bradevik.commonlib.net.ListPageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ControlApiService {

    //验证用户控制密钥
    @GET("authservice/v2/users/controls/keys/{key}")
    Observable<ControlKeyBean> verifyKey(@Path("key") String key);

    //查询已发布的令单
    @GET("flowableservice/v1/cert/template/published/app")
    Observable<List<TemplateTypeBean>> queryPublishedCert(@QueryMap Map<String, String> params);

    //查询已发布的令单模板
    @GET("flowableservice/v1/cert/template/published/created")
    Observable<List<ControlTemplateBean>> queryPublishedTemplate(@QueryMap Map<String, String> params);

    //查询令单类型
    @GET("flowableservice/v1/cert/template/type")
    Observable<List<TemplateTypeBean>> queryTemplateType(@QueryMap Map<String, String> params);

    //查询已发布的令单表组件
    @GET("flowableservice/v1/cert/template/component")
    Observable<List<TemplateComponentBean>> queryTemplateComponent(@QueryMap Map<String, String> params);

    //提交
    @POST("flowableservice/v1/cert")
    Observable<TaskSubmitBean> submitTask(@Body RequestBody body);

    //更新状态
    @PUT("flowableservice/v1/cert/status")
    Observable<ControlKeyBean> updateStatus(@Body RequestBody body);

    //查询待审批
    @GET("flowableservice/v1/cert/task/search")
    Observable<ListPageBean<ControlApproveListBean>> queryToApproveCert(@QueryMap Map<String, String> params);

    //查询已审批
    @GET("flowableservice/v1/cert/task/done/search")
    Observable<ListPageBean<ControlApproveListBean>> queryApprovedCert(@QueryMap Map<String, String> params);

    //查询已发起记录
    @GET("flowableservice/v1/cert/search")
    Observable<ListPageBean<ControlApproveListBean>> searchCreatedCert(@QueryMap Map<String, String> params);

    //查询车辆信息
    @GET("gpsservice/v1/LocationMonitoring/vehicles")
    Observable<List<ControlVehicleInfoBean>> queryVehicleInfoList(@Query("vehicleList") String[] vehicleList);

    /**
     * 查询电子令单列表
     */
    @GET("opsequipmentservice/v2/equipments/controls/objects/{id}/controls")
    Observable<ListPageBean<ControlRecordBean>> queryControlRecord(@Path("id") String vehicleId, @QueryMap Map<String, String> params);

    //查询电子令单详情
    @GET("flowableservice/v1/cert/{id}")
    Observable<ControlDetailBean> queryCertDetail(@Path("id") String certId);

    //通过
    @PATCH("flowableservice/v1/cert/task/complete")
    Observable<Response<Void>> certPass(@Body RequestBody body);

    //驳回
    @PATCH("flowableservice/v1/cert/task/reject")
    Observable<Response<Void>> certReject(@Body RequestBody body);

    /**
     * 查询电子令单操作记录
     */
    @GET("flowableservice/v1/cert/logs/{certOperateId}")
    Observable<ControlOperateRecordBean> queryOperateRecord(@Path("certOperateId") String certOperateId);

    /**
     * 查询电子令单操作记录
     */
    @GET("flowableservice/v1/cert/logs/search")
    Observable<List<ControlOperateLogBean>> queryCertLog(@QueryMap Map<String, String> params);
}
