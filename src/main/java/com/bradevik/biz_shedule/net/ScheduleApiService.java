package com.bradevik.biz_shedule.net;

import com.bradevik.biz_shedule.bean.BelongCertBean;
import com.bradevik.biz_shedule.bean.CertDetailBean;
import com.bradevik.biz_shedule.bean.CertRouteBean;
import com.bradevik.biz_report.bean.ReportComponentBean;
import com.bradevik.biz_shedule.bean.ScheduleDetailBean;
import com.bradevik.biz_shedule.bean.ScheduleEditBean;
import com.bradevik.biz_shedule.bean.ScheduleListBean;
import com.bradevik.biz_shedule.bean.ScheduleLogBean;
import com.bradevik.biz_shedule.bean.ScheduleSaveBean;
import com.bradevik.biz_shedule.bean.ScheduleTemplateBean;
import com.bradevik.biz_shedule.bean.ScheduleVehicleBean;
import com.bradevik.biz_shedule.bean.SearchSiteBean;
import com.bradevik.biz_shedule.bean.SiteBean;
import com.bradevik.biz_report.bean.SiteDetailInfoBean;
import com.bradevik.commonlib.net.ListPageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 描述：排班相关的接口
 */
    public interface ScheduleApiService {
        /**
         * 搜索已创建的排班任务.
         */
        @GET("flowableservice/v2/duties/search")
        Observable<ListPageBean<ScheduleListBean>> queryCreatedDuties(@QueryMap Map<String,String> params);

        /**
         * 排班数据的获取.
         */
        @GET("flowableservice/v2/duties/{id}")
        Observable<ScheduleDetailBean> queryScheduleDetail(@Path("id") String id, @QueryMap Map<String,String> params);

        /**
         * 查询车辆信息.
         */
        @GET("gpsservice/v2/vehicles/duties")
        Observable<ScheduleVehicleBean> queryScheduleVehicles(@QueryMap Map<String,String> params);

        /**
         * 查询组件选项.
         */
        @GET("flowableservice/v2/templates/component")
        Observable<List<ReportComponentBean>> queryScheduleOption(@QueryMap Map<String,String> params);

        /**
         * 查询排班模版.
         */
        @GET("flowableservice/v2/templates")
        Observable<ScheduleTemplateBean> queryScheduleTemplate(@QueryMap Map<String,String> params);

        /**
         * 创建排班任务.
         */
        @POST("flowableservice/v2/duties")
        Observable<ScheduleSaveBean> addDuty(@Body RequestBody body);

        /**
         * 搜索施工工地信息.
         */
        @GET("siteservice/v1/constructionsites/search")
        Observable<ListPageBean<SearchSiteBean>> searchSite(@QueryMap Map<String, String> params);
        /**
         * 搜索土源信息.
         */
        @GET("siteservice/v1/earthsites/search")
        Observable<ListPageBean<SearchSiteBean>> searchEarth(@QueryMap Map<String, String> params);
        /**
         * 搜索单个工地信息.
         */
        @GET("siteservice/v1/constructionsites/{id}")
        Observable<SiteDetailInfoBean> querySiteDetail(@Path("id") String id);
        /**
         * 搜索单个土源信息.
         */
        @GET("siteservice/v1/earthsites/{id}")
        Observable<SiteDetailInfoBean> queryEarthDetail(@Path("id") String id);

        /**
         * 批量查询路由信息.
         */
        @GET("flowableservice/v2/certs/routes/search")
        Observable<CertRouteBean> queryCertRoute(@QueryMap Map<String,String> params);

        /**
         * 查询归属工单信息.
         */
        @GET("flowableservice/v2/certs/search")
        Observable<List<BelongCertBean>> queryBelongCert(@QueryMap Map<String,String> params);

        /**
         * 上报车辆.
         */
        @POST("flowableservice/v2/duties/vehicles/action/report")
        Observable<String> reportVehicle(@Body RequestBody body);

        /**
         * 查询证件详情.
         */
        @GET("flowableservice/v1/cert/{id}")
        Observable<CertDetailBean> queryCertDetail(@Path("id") String id);

        /**
         * 查询排班被操作的历史记录.
         */
        @GET("flowableservice/v2/duties/{id}/operations")
        Observable<List<ScheduleLogBean>> queryScheduleLog(@Path("id") String id);

        /**
         * 查找单个排班组件的可编辑字段.
         */
        @GET("flowableservice/v2/duties/permissions/search")
        Observable<ScheduleEditBean> queryEditComp(@QueryMap Map<String, String> params);

        /**
         * 编辑排班任务.
         */
        @PUT("flowableservice/v2/duties")
        Observable<ScheduleSaveBean> updateDuty(@Body RequestBody body);
        /**
         * 查找土源信息（更简单).
         */
        @GET("siteservice/v1/earthsites/search/app")
        Observable<ListPageBean<SiteBean>> searchEarthApp(@QueryMap Map<String, String> params);
        /**
         * 查找工地信息（更简单).
         */
        @GET("siteservice/v1/constructionsites/search/app")
        Observable<ListPageBean<SiteBean>> searchSiteApp(@QueryMap Map<String, String> params);
    }
