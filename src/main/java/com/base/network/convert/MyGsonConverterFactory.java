/*
 * Retrofit converter factory built on a single Gson instance. For each response type it makes a
 * converter wrapping Gson's adapter for that exact type. Each request body is serialized as JSON.
 */
package com.base.network.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Responses go through MyGsonResponseBodyConverter; request bodies are written as JSON by Gson.
 */
public final class MyGsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create(Gson gson) {
        return new MyGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so Retrofit never consults a converter factory added after this one
        // for response bodies.
        return new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Passing type rather than the value's runtime class makes Gson serialize by the declared
        // parameter type; the body is always sent as UTF-8 JSON.
        return value -> RequestBody.create(gson.toJson(value, type), JSON);
    }
}
