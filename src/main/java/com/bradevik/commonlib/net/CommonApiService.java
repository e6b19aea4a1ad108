/*
 * Declares the Retrofit endpoint used to upload attachments in one multipart request.
 */
package com.bradevik.commonlib.net;

import com.bradevik.commonlib.bean.UploadPicRespBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface CommonApiService {

    /**
     * Each map entry becomes one multipart part named by its key; the reply is parsed as a list of
     * upload results.
     */
    @Multipart
    @POST("gpsservice/v1/attachment/multiUpload")
    Observable<List<UploadPicRespBean>> multiUpload(@PartMap Map<String, RequestBody> body);
}
