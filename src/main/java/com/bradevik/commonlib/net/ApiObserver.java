/*
 * Base RxJava observer for Retrofit calls that turns each result or failure into a call to the
 * subclass's _onNext or a toast through _onError, dismissing the progress dialog first on both
 * paths. onNext pulls the "message" field out of unsuccessful Response bodies and builds a default
 * instance for empty results. onError routes HttpException by status code: 401 logs the user out,
 * 409 with body code "10" goes to firstPswError, and others show the body message. Timeouts become
 * "请求超时", and NullPointerException shows nothing.
 */
package com.bradevik.commonlib.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradevik.commonlib.util.CleanApp;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ApiObserver<T> implements Observer<T> {
    private Activity mActivity;

    public ApiObserver(Activity activity) {
        mActivity = activity;
    }


    @Override public void onSubscribe(Disposable d) {
    }

    @Override public void onNext(T t) {
        ProgressDialogUtil.dismiss();

        try {
            // A Response arrives here when the service method returns Observable<Response<...>>,
            // which Retrofit emits even for non-2xx status codes.
            if (t instanceof Response) {
                Response rsp = (Response) t;
                if (!rsp.isSuccessful()) {
                    Log.e("retrofitBack", "onError:" + rsp.code());
                    // The error body must be JSON with a "message" key; otherwise the
                    // JSONException lands in the catch below and nothing is shown.
                    String errorResp = rsp.errorBody().string();
                    JSONObject errorJson = new JSONObject(errorResp);
                    String message = errorJson.getString("message");
                    _onError(message);
                } else {
                    _onNext(t);
                }
            } else if (t == "") {
                // 空响应时按泛型类型创建默认实例
                if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
                    // Works only when the concrete observer class fixes T directly, as in new
                    // ApiObserver<Foo>(activity){...}, giving Foo.class; T must have an accessible
                    // no-arg constructor, and a parameterized T such as List<Foo> fails the Class
                    // cast and ends in the catch.
                    Type[] _types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
                    if (_types.length > 0) {
                        _onNext((T) ((Class) _types[0]).newInstance());
                    }
                }
            } else {
                _onNext(t);
            }
        } catch (Exception e) {
            // Any failure, including exceptions thrown by _onNext, ends as "数据异常", which _onError
            // deliberately does not toast.
            LoggerUtil.e("数据异常 DATA ERROR", e.getMessage());
            _onError("数据异常");
        }
    }

    @Override public void onError(Throwable e) {
        ProgressDialogUtil.dismiss();
        LoggerUtil.e("retrofitBack onError: "+e.getMessage());

        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            int code = exception.code();

            if (code == 401) {
                // The from-back flag suppresses logout, so a 401 in that state produces no message
                // at all.
                if (!SpValueUtils.getIsFromBack(mActivity)) {
                    loginOut();
                    Log.e("retrofitBack", "token 过期" + e.getMessage());
                }
            } else {
                try {
                    String errorResp = exception.response().errorBody().string();
                    JSONObject errorJson = new JSONObject(errorResp);
                    String message = errorJson.getString("message");
                    String code_text = "";

                    if (errorJson.has("code")) {
                        code_text = errorJson.getString("code");
                    }

                    // Body code "10" is compared as text, so a numeric 10 in the JSON also matches
                    // through getString.
                    if (code == 409) {
                        if (TextUtils.equals(code_text, "10")) {
                            firstPswError(message);
                        } else {
                            _onError(message);
                        }
                    } else {
                        LoggerUtil.e("http exception ", "code: " + code_text + " , message: " + message);
                        _onError(message);
                    }
                } catch (IOException | JSONException e1) {
                    e1.printStackTrace();
                    Log.e("retrofitBack", "exception: " + e1.getMessage());
                    _onError(e.getMessage());
                }
            }
        } else if (e instanceof NullPointerException) {
            // 空指针异常不提示
        } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            _onError("请求超时");
        } else {
            _onError(e.getMessage());
        }
    }


    @Override public void onComplete() {

    }

    /**
     * Clears both preference files and the internal cache before navigating to the login route,
     * then finishes the current activity; the toast is shown first so it still uses a live
     * activity.
     */
    private void loginOut() {
        Toast.makeText(mActivity, "登录过期，请重新登录！", Toast.LENGTH_SHORT).show();
        mActivity.getSharedPreferences("Login_user", Context.MODE_PRIVATE).edit().clear().apply();
        mActivity.getSharedPreferences("patrol", Context.MODE_PRIVATE).edit().clear().apply();
        CleanApp.cleanInternalCache(mActivity);

        ARouter.getInstance().build("/app/login_activity").navigation();
        mActivity.finish();
    }


    /**
     * Default handling shows a short toast and skips empty messages and "数据异常"; subclasses
     * override this to react differently.
     */
    protected void _onError(String message) {
        if (!TextUtils.isEmpty(message) && !TextUtils.equals("数据异常", message))
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hook for a 409 response whose body code is "10"; by default it behaves exactly like
     * _onError.
     */
    protected void firstPswError(String message) {
        if (!TextUtils.isEmpty(message) && !TextUtils.equals("数据异常", message))
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    protected abstract void _onNext(T t);
}
