package com.obtafen.lukasdk.http;

import kotlin.reflect.KClass;
import okhttp3.Headers;

/**
 * One state of an {@link ApiRequest}: a response, an error answer or a transport failure.
 */
public interface ApiResponse<T> {
    int code();

    T data();

    Throwable exception();

    long getUpdateTime();

    boolean hasError();

    boolean hasFailed();

    Headers headers();

    boolean isCacheResponse();

    boolean isSuccessful();

    <R extends ApiErrorResponse> R error(KClass<R> clazz) throws IllegalAccessException, InstantiationException;
}
