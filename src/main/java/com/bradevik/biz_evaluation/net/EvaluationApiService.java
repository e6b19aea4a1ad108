/*
 * Declares a Retrofit GET endpoint that searches evaluation operation logs, passing every map
 * entry as a query parameter.
 */
package com.bradevik.biz_evaluation.net;

import com.bradevik.biz_evaluation.bean.EvaOperateLogBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface EvaluationApiService {

    @GET("gpsservice/v2/evaluations/logs/search")
    Observable<List<EvaOperateLogBean>> queryCertLog(@QueryMap Map<String, String> param);
}
