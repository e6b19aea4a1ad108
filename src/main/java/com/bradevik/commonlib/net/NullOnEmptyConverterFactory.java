package com.bradevik.commonlib.net;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Put before the Gson converter. A response with an empty body becomes the literal "" instead of
 * a Gson parse error (or a null, which RxJava rejects); ApiObserver.onNext recognises that ""
 * (by reference: both are the interned literal) and hands its callback a new instance of the
 * expected type.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        final Converter<ResponseBody, Object> delegate =
                retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // A chunked response has no length (-1): then look whether any byte follows.
                long length = body.contentLength();
                if (length == 0 || (length < 0 && body.source().exhausted())) {
                    body.close();
                    return "";
                }
                return delegate.convert(body);
            }
        };
    }
}
