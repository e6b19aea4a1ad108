/*
 * Builds Retrofit service proxies for the HTTP API. createService calls getClient, which builds a
 * new OkHttp client and Retrofit instance on every call, takes the base URL from the stored server
 * address, and installs an interceptor that reads the token, vehicle type, server address and
 * config sign from SpValueUtils on each request, so later changes to those values apply to clients
 * already handed out. createServiceSpecial builds its own separate client with shorter timeouts,
 * fewer headers and a fixed base URL. The URL constants are not read by either factory method.
 */
package com.bradevik.commonlib.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {
    /**
     * 本地调试接口baseurl
     */
    public static String DEVELOP_TEST_BASE_URL = "http://192.168.1.200:9100/api/";
    public static String OOS_TEST_BASE_URL = "http://203.0.113.11:8015/api/";
    public static String TEST_BASE_URL = "http://203.0.113.13:8016/api/";
    public static String IMG_OOS_TEST_BASE_URL = "http://203.0.113.11:8015/upload_files/";
    public static String IMG_TEST_BASE_URL = "http://203.0.113.13:8016/upload_files/";
    public static String IMG_TEMP_TEST_BASE_URL = "http://192.168.1.200:9100/upload_files/";
    public static String IMG_DEVELOP_TEST_BASE_URL = "http://192.168.1.200:9100/upload_files/";
    public static String IMG_RELEASE_BASE_URL = "http://203.0.113.12:9100/upload_files/"; // 生产

    public static String CLOUD_TEMP_TEST_BASE_URL = "http://203.0.113.10:8008/upload_files/";
    public static String CLOUD_TEST_BASE_URL = "http://203.0.113.10:8008/api/";
    public static String RELEASE_BASE_URL = "http://203.0.113.12:9100/api/"; // 生产

    /**
     * Read by the interceptor on every request rather than when the client is built, so changing
     * it affects requests from services already created.
     */
    public static boolean isEncrypt = true;

    // 自定义API地址
    public static final String CURRENT_API_BASE_URL = RELEASE_BASE_URL;

    public static String TEMP_TEST_BASE_URL = "http://203.0.113.15:8016/api/";
    public static String TEMP_TEMP_TEST_BASE_URL = "http://203.0.113.15:8016/upload_files/";

    public static String TEST_YS_BASE_URL = "http://203.0.113.13:8014/api/";
    public static String IMG_TEST_YS_BASE_URL = "http://203.0.113.13:8014/upload_files/";

    // 自定义图片地址
    public static final String CURRENT_IMG_BASE_URL = IMG_RELEASE_BASE_URL;

    /**
     * zhuzhou
     */
    public static String ZHUZHOU_BASE_URL = "http://203.0.113.14:8008/api/";
    public static String IMG_ZHUZHOU_BASE_URL = "http://203.0.113.14:8008/upload_files/";

    /**
     * Reassigned on every getClient call, so it holds only the most recently built instance;
     * createServiceSpecial never touches it.
     */
    static Retrofit retrofit;

    /**
     * 请求数据统一添加请求头
     */
    private static Retrofit getClient(final Context context) {
        // Added to the client before serverInterceptor, and application interceptors run in the
        // order they are added, so this logs each request as it was before the headers below are
        // added.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                message -> {
                    Log.d("RetrofitLog", "retrofitBack = " + message);
                });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // 添加请求路由参数
        Interceptor serverInterceptor = chain -> {
            // addHeader appends rather than replaces, so a header the service method already
            // declares ends up with two values.
            Request oldQuest = chain.request();

            //使用新的请求去构建请求
            Request.Builder newQuestBuilder = oldQuest.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .method(oldQuest.method(), oldQuest.body());
            // The token is looked up per request, so a token saved after login is used without
            // rebuilding the service.
            newQuestBuilder.addHeader("Authorization",
                    "Bearer " + SpValueUtils.getToken(context));
            // 车辆版本
            newQuestBuilder.addHeader("Cookie",
                    "VehicleTypes=" + SpValueUtils.getVehicleType(context));

            // 接口地址
            String qqServer = SpValueUtils.getServerAddress(context);
            // The Host and Port headers are sent only when a server address is stored; otherwise
            // OkHttp derives Host from the request URL.
            if (!TextUtils.isEmpty(qqServer)) {
                String host = getHostFromUrl(qqServer);
                String port = getPortFromUrl(qqServer);

                newQuestBuilder.addHeader("Port", port);
                newQuestBuilder.addHeader("Host", host);
                Log.d("retrofitManager", "host: " + host + " ,port: " + port);
            }

            // 浏览器用户
            String userAgent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(userAgent)) {
                newQuestBuilder.addHeader("User-Agent", userAgent);
                LoggerUtil.d("ApiFactory", "userAgent: " + userAgent);
            }

            // Sends "1" or "0" according to the static flag at the moment of the request.
            newQuestBuilder.addHeader("Encrypt", isEncrypt ? "1" : "0");
            // The config signature is read fresh for each request, like the token.
            newQuestBuilder.addHeader("Sign", SpValueUtils.getConfigSign(context));// 配置签名

            return chain.proceed(newQuestBuilder.build());
        };

        // Timeouts are 30 seconds each here, double those in createServiceSpecial.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(serverInterceptor)
                .build();
        // Lenient parsing lets Gson accept JSON that strict mode would reject.
        Gson gson = new GsonBuilder().setLenient().create();

        // Retrofit's baseUrl throws if this value is null, is not a valid HTTP URL, or its path
        // does not end in "/".
        String server = SpValueUtils.getServerAddress(context);

        // Retrofit tries converter factories in the order they are added, so
        // NullOnEmptyConverterFactory gets the first chance at each body before Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(server)
                .client(httpClient)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Takes everything after the first colon of the stripped host; if there is no colon, indexOf
     * gives -1 and the whole host string is returned as the port.
     */
    private static String getPortFromUrl(String url) {
        String re = getHostFromUrl(url);
        return re.substring(re.indexOf(":") + 1, re.length());
    }

    private static String getHostFromUrl(String url) {
        String re = url.replace("http://", "");
        return re.replace("/api/", "");
    }

    /**
     * Each call builds a fresh client and Retrofit instance, so callers that need one service
     * repeatedly should keep the returned proxy.
     */
    public static <S> S createService(Class<S> serviceClass, final Context context) {
        return getClient(context).create(serviceClass);
    }

    /**
     * Unlike createService, this client sends only Content-Type and Authorization headers, uses
     * 15-second timeouts, has no NullOnEmptyConverterFactory, and always targets a fixed base URL
     * regardless of the stored server address.
     */
    public static <S> S createServiceSpecial(Class<S> serviceClass, final Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                message -> {
                    Log.d("RetrofitLog", "retrofitBack = " + message);
                });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        Interceptor interceptor = chain -> {
            Request oldQuest = chain.request();
            //使用新的请求去构建请求
            Request.Builder newQuestBuilder = oldQuest.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .method(oldQuest.method(), oldQuest.body());
            newQuestBuilder.addHeader("Authorization",
                    "Bearer " + SpValueUtils.getToken(context));
            return chain.proceed(newQuestBuilder.build());
        };

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(interceptor)
                .build();
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofitSpecial = new Retrofit.Builder()
                .baseUrl("http://ops.fleet-service.example:30000/api/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofitSpecial.create(serviceClass);
    }
}
