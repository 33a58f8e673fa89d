/*
 * Builds and caches the Retrofit instance the app uses for HTTP calls, and offers helpers that
 * wrap JSON, plain values and image files as multipart request bodies. getRetrofit lazily creates
 * one shared Retrofit over an OkHttpClient from buildHttpClient, whose interceptor adds the
 * language header to every request. The language, baseUrl and cached Retrofit are static state
 * shared by all callers. setLanguage and resetRetrofit drop the cache, so the next getRetrofit
 * call rebuilds with the current values. createRetrofit builds a separate, uncached instance for a
 * given base URL.
 */
package app.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.media.AppLog;

import app.calladapter.ResultCallAdapterFactory;

import com.google.gson.Gson;
import com.obtafen.lukasdk.R;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String TAG = "b";
    public static MediaType placeholderType = MediaType.parse("placeholder/*");
    public static MediaType jpegType = MediaType.parse("image/jpeg");
    private static MediaType multipartType = MediaType.parse("multipart/form-data");
    private static Gson gson;
    private static Retrofit retrofit = null;
    private static Retrofit secondaryRetrofit = null;
    private static String language;
    public static String clientId = "";

    public static String baseUrl = "";

    /**
     * The base URL is read only when the instance is built, so set baseUrl before the first call,
     * or call resetRetrofit after changing it.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(buildHttpClient())
                    .addCallAdapterFactory(ResultCallAdapterFactory.Companion.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(getBaseUrl())
                    // Callbacks run on the main thread, as Retrofit does on Android, also where it
                    // does not detect Android (the JVM of the tests).
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }

        return retrofit;
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Each call makes a new client with a 60 second connect timeout and 50 second read and write
     * timeouts. The interceptor is an application interceptor, so it runs once per call rather
     * than once per retry or redirect.
     */
    public static OkHttpClient buildHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(50L, TimeUnit.SECONDS)
                .writeTimeout(50L, TimeUnit.SECONDS);

        // add the language header interceptor
        builder.addInterceptor(chain -> addLanguageInterceptor(chain));

        return builder.build();
    }

    /**
     * An empty baseUrl falls back to the built-in default. Otherwise a slash is appended, because
     * Retrofit rejects a base URL that does not end in one.
     */
    private static String getBaseUrl() {
        return baseUrl.isEmpty() ? "https://api.example/" : baseUrl + "/";
    }

    /**
     * The static language is read on every request, so a value set by setLanguage applies to later
     * requests. addHeader appends rather than replaces, so a request that already carries lang
     * ends up with two values.
     */
    private static Response addLanguageInterceptor(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .addHeader("lang", language)
                .build());
    }

    /**
     * The JSON text from toString is labelled multipart/form-data, so it can be passed as a form
     * part in a multipart call.
     */
    public static RequestBody jsonBody(JSONObject jsonObject) {
        return RequestBody.create(multipartType, jsonObject.toString());
    }

    /**
     * Wraps the file at the path as a form part under the given key. It uses the placeholder media
     * type and takes the part's file name from the app_name string. Creating the File does not
     * read it; the content is read only when the body is written.
     */
    public static MultipartBody.Part createPlaceholderPart(Context context, String placeholderImagePath, String placeholderImageKey) {
        File placeholderImage;
        try {
            placeholderImage = new File(placeholderImagePath);
        } catch (NullPointerException ex) {
            placeholderImage = null;
            AppLog.logError(TAG, ex);
        }
        RequestBody placeHolderImageBody = RequestBody.create(placeholderType, placeholderImage);
        MultipartBody.Part placeHolderImagePart = MultipartBody.Part.createFormData(placeholderImageKey, context.getResources().getString(R.string.app_name), placeHolderImageBody);

        return placeHolderImagePart;
    }

    /**
     * Works like createPlaceholderPart, but labels the content image/jpeg.
     */
    public static MultipartBody.Part createImagePart(Context context, String filePath, String imageKey) {
        File image;
        try {
            image = new File(filePath);
        } catch (NullPointerException ex) {
            image = null;
            AppLog.logError(TAG, ex);
        }
        RequestBody imageRequestBody = RequestBody.create(jpegType, image);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData(imageKey, context.getResources().getString(R.string.app_name), imageRequestBody);

        return imagePart;
    }

    /**
     * String.valueOf turns a number into its decimal text and a null into the text "null".
     */
    public static RequestBody stringBody(Object object) {
        return RequestBody.create(multipartType, String.valueOf(object));
    }

    /**
     * The next getRetrofit call builds a fresh instance, picking up a changed baseUrl.
     */
    public static void resetRetrofit() {
        retrofit = null;
    }

    public static void setLanguage(String lang) {
        language = lang;
        retrofit = null;
    }

    /**
     * The result is not cached. It has neither ResultCallAdapterFactory nor the main-thread
     * callback executor, so its service methods must return types the default adapters handle,
     * such as Call.
     */
    public Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }
}
