/*
 * Declares the Retrofit endpoints the application module calls, each returning an RxJava
 * Observable that sends its request when subscribed. Lookups pass a string map whose entries
 * become URL query parameters, while writes and searches send a prebuilt RequestBody, and each
 * {id} placeholder is filled from a @Path argument. Paths have no leading slash, so Retrofit
 * resolves them against the base URL of the Retrofit instance that creates the service.
 */
package com.bradevik.biz_application.net;

import com.bradevik.biz_application.bean.AppEditTemplateBean;
import com.bradevik.biz_application.bean.AppListBean;
import com.bradevik.biz_application.bean.AppOperateLogBean;
import com.bradevik.biz_application.bean.AppOperateRecordBean;
import com.bradevik.biz_application.bean.AppPermissionBean;
import com.bradevik.biz_application.bean.AppProcessNodeBean;
import com.bradevik.biz_application.bean.AppTemplateComponentBean;
import com.bradevik.biz_application.bean.ApplicationDetailBean;
import com.bradevik.biz_application.bean.ApplicationTemplateBean;
import com.bradevik.biz_application.bean.BaseTypeBean;
import com.bradevik.biz_application.bean.CertVehicleBean;
import com.bradevik.biz_application.bean.SearchSiteBean;
import com.bradevik.biz_application.bean.SingleSelectBean;
import com.bradevik.biz_application.bean.UploadPicRespBean;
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
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApplicationApiService {

    /**
     * Each map entry becomes one query parameter, and Retrofit rejects a map with a null key or
     * value when the call is built.
     */
    @GET("flowableservice/v2/templates/published/app")
    Observable<List<ApplicationTemplateBean>> queryPublishedTemplate(@QueryMap Map<String, String> params);

    @GET("flowableservice/v2/templates/component")
    Observable<List<AppTemplateComponentBean>> queryTemplateComponent(@QueryMap Map<String, String> params);


    @GET("flowableservice/v2/apps/{id}/permissions")
    Observable<AppEditTemplateBean> getCertEditComp(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Each map key names one multipart part and its RequestBody supplies that part's content, so
     * several attachments can go in one request.
     */
    @Multipart
    @POST("gpsservice/v1/attachment/multiUpload")
    Observable<List<UploadPicRespBean>> multiUpload(@PartMap Map<String, RequestBody> params);

    /**
     * Response<Void> gives the caller the HTTP status and headers with no body to decode, so
     * success is judged from the response itself.
     */
    @POST("flowableservice/v2/apps")
    Observable<Response<Void>> addCert(@Body RequestBody requestBody);

    @PUT("flowableservice/v2/apps/{id}")
    Observable<Response<Void>> updateCert(@Body RequestBody requestBody, @Path("id") String id);

    @GET("gpsservice/v1/basetypes/search")
    Observable<List<BaseTypeBean>> queryBaseType(@QueryMap Map<String, String> params);


    /**
     * The /app variants decode pages of SingleSelectBean, while the plain search paths below
     * decode SearchSiteBean, both wrapped in ListPageBean.
     */
    @GET("siteservice/v1/constructionsites/search/app")
    Observable<ListPageBean<SingleSelectBean>> searchSite(@QueryMap Map<String, String> params);

    @GET("siteservice/v1/earthsites/search/app")
    Observable<ListPageBean<SingleSelectBean>> searchArea(@QueryMap Map<String, String> params);

    @GET("siteservice/v1/earthsites/search")
    Observable<ListPageBean<SearchSiteBean>> searchEarthList(@QueryMap Map<String, String> params);

    @GET("siteservice/v1/constructionsites/search")
    Observable<ListPageBean<SearchSiteBean>> searchSiteList(@QueryMap Map<String, String> params);

    @GET("authservice/v1/organizations/search/company")
    Observable<ListPageBean<SingleSelectBean>> searchCompany(@QueryMap Map<String, String> params);

    @POST("gpsservice/v1/baseVehicle/cert/tree")
    Observable<List<CertVehicleBean>> searchVehicle(@Body RequestBody body);

    /**
     * This method and the next two post to the same path with the same types, so which list comes
     * back depends only on the body each caller builds.
     */
    @POST("flowableservice/v2/apps/search")
    Observable<ListPageBean<AppListBean>> queryToApproveCert(@Body RequestBody requestBody);

    @POST("flowableservice/v2/apps/search")
    Observable<ListPageBean<AppListBean>> queryApprovedCert(@Body RequestBody requestBody);

    @POST("flowableservice/v2/apps/search")
    Observable<ListPageBean<AppListBean>> searchCreatedCert(@Body RequestBody requestBody);

    /**
     * Decoded as a raw string-to-string map rather than a bean.
     */
    @GET("flowableservice/v2/apps/permission")
    Observable<Map<String, String>> queryCertAddPermission(@QueryMap Map<String, String> params);

    @GET("flowableservice/v2/apps/edit/permission")
    Observable<AppPermissionBean> queryEditPermission(@QueryMap Map<String, String> params);

    @GET("flowableservice/v2/apps/{id}/detail/permissions")
    Observable<AppEditTemplateBean> queryDetailPermission(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("flowableservice/v2/apps/{id}/logs")
    Observable<List<AppOperateLogBean>> queryCertLog(@Path("id") String id);

    @GET("flowableservice/v2/apps/{id}/flow/logs")
    Observable<List<AppProcessNodeBean>> queryProcessNode(@Path("id") String id);

    @GET("flowableservice/v2/apps/{id}/operations/{operationId}")
    Observable<List<AppOperateRecordBean>> queryOperateRecord(@Path("id") String id, @Path("operationId") String operationId);

    @GET("flowableservice/v2/apps/{id}")
    Observable<ApplicationDetailBean> queryCertDetail(@Path("id") String id, @Query("taskId") String taskId);

    /**
     * Complete and reject take the same body type and return an empty response; only the action
     * segment of the path differs.
     */
    @PATCH("flowableservice/v2/apps/action/complete")
    Observable<Response<Void>> certPass(@Body RequestBody body);

    @PATCH("flowableservice/v2/apps/action/reject")
    Observable<Response<Void>> certReject(@Body RequestBody body);
}
