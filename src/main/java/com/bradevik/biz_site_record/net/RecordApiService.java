/*
 * Declares the Retrofit HTTP endpoints for site records: creating, editing and fetching
 * construction and earth records, uploading pictures, and looking up jurisdictions, companies,
 * batch data and the organization tree. Retrofit generates the implementation and resolves each
 * relative path against its base URL. Each call returns an RxJava Observable that emits the
 * decoded response body. Create and edit calls take a ready-built RequestBody, so callers choose
 * the serialization.
 */
package com.bradevik.biz_site_record.net;

import com.bradevik.biz_site_record.bean.CompanyInfoBean;
import com.bradevik.biz_site_record.bean.ConstructionRecordBean;
import com.bradevik.biz_site_record.bean.EarthRecordBean;
import com.bradevik.biz_site_record.bean.JurisdictionsBean;
import com.bradevik.biz_site_record.bean.SiteBatchBean;
import com.bradevik.commonlib.bean.UploadPicRespBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Only adding a construction record sends an extra port header, and the other write calls send the
 * body alone.
 */
public interface RecordApiService {

    /**
     * 新增工地信息
     */
    @POST("siteservice/v1/constructionsites")
    Observable<ConstructionRecordBean> addConstructionRecord(@Body RequestBody body, @Header("port") String port);


    /**
     * 编辑工地信息
     */
    @PUT("siteservice/v1/constructionsites")
    Observable<ConstructionRecordBean> updateConstructionRecord(@Body RequestBody body);

    /**
     * 编辑渣土信息
     */
    @PUT("siteservice/v1/earthsites")
    Observable<EarthRecordBean> updateEarthRecord(@Body RequestBody body);

    /**
     * 新增渣土
     */
    @POST("siteservice/v1/earthsites")
    Observable<EarthRecordBean> addEarthRecord(@Body RequestBody body);

    /**
     * 图片上传
     */
    @Multipart
    @POST("gpsservice/v1/attachment/multiUpload")
    Observable<List<UploadPicRespBean>> multiUpload(@PartMap Map<String, RequestBody> params);


    /**
     * Each entry of the params map becomes one query parameter, so the caller decides which search
     * filters are sent.
     */
    @GET("gisservice/v2/jurisdictions/search/site")
    Observable<List<JurisdictionsBean>> queryJurisdictions(@QueryMap Map<String, String> params);


    /**
     * Retrofit fills {id} from the id argument and URL-encodes it, so an id containing a slash
     * stays one path segment.
     */
    @GET("siteservice//v1/earthsites/{id}")
    Observable<EarthRecordBean> queryEarthDetail(@Path("id") String id);


    /**
     * 根据id获取工地详情
     */
    @GET("siteservice/v1/constructionsites/{id}")
    Observable<ConstructionRecordBean> queryConstructionDetail(@Path("id") String id);


    /**
     * 根据类型code查询公司
     */
    @GET("gpsservice/v1/companies/search/type")
    Observable<List<CompanyInfoBean>> queryCompanyByCode(@Query("typeCode") String typeCode);

    /**
     * 查询batch信息
     */
    @GET("siteservice/v1/basetypes/search/batch")
    Observable<SiteBatchBean> fetchBatchBean(@QueryMap Map<String, String> params);


    /**
     * Both values go out as query parameters, and Retrofit leaves out any parameter whose argument
     * is null, so either one may be omitted.
     */
    @GET("authservice/v2/organizations/tree")
    Observable<List<JurisdictionsBean>> queryOrgTree(@Query("id") String id, @Query("departmentList") String departmentList);


}
