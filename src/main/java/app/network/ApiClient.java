package app.network;

import android.content.Context;

import app.media.AppLog;

import adapter.CallAdapterFactories;

import com.google.gson.e_2;
import com.obtafen.lukasdk.R;

import http.Interceptor;
import http.JsonRequestBody;
import http.MediaType;
import http.MultipartBody;
import http.OkHttpClient;
import http.Response;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;

import converter.ConverterFactories;

public class ApiClient {
    public static final String TAG = "b";
    public static MediaType placeholderType = MediaType.g("placeholder/*");
    public static MediaType jpegType = MediaType.g("image/jpeg");
    private static MediaType multipartType = MediaType.g("multipart/form-data");
    private static e_2 gson;
    private static Retrofit retrofit = null;
    private static Retrofit secondaryRetrofit = null;
    private static String language;
    public static String clientId = "";

    public static String baseUrl = "";

    public static Retrofit getRetrofit() {
        // Built once and cached. setLanguage and resetRetrofit clear the cache, so the next call
        // builds a fresh client and instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .h(buildHttpClient())
                    .b(CallAdapterFactories.create())
                    .b(ConverterFactories.create())
                    .baseUrl(getBaseUrl())
                    .build();
        }

        return retrofit;
    }

    /**
     * Created on first use and reused for all later calls.
     */
    public static e_2 getGson() {
        if (gson == null) {
            gson = new e_2();
        }
        return gson;
    }

    public static OkHttpClient buildHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .d(60L, TimeUnit.SECONDS)
                .M(50L, TimeUnit.SECONDS)
                .W(50L, TimeUnit.SECONDS);

        // add the language header interceptor
        builder.a(chain -> addLanguageInterceptor(chain));

        return builder.build();
    }

    private static String getBaseUrl() {
        // An empty base URL falls back to the default host. Otherwise a trailing slash is
        // appended, so "host/v1" becomes "host/v1/".
        return baseUrl.isEmpty() ? "https://api.example/" : baseUrl + "/";
    }

    /**
     * The "lang" header value is read from the static field each time a request passes through the
     * chain.
     */
    private static Response addLanguageInterceptor(Interceptor.Chain chain) {
        return chain.proceed(chain.request().newBuilder()
                .a("lang", language)
                .build());
    }

    public static JsonRequestBody jsonBody(JSONObject jsonObject) {
        return JsonRequestBody.create(multipartType, jsonObject.toString());
    }

    public static MultipartBody.MultipartPart createPlaceholderPart(Context context, String placeholderImagePath, String placeholderImageKey) {
        File placeholderImage;
        try {
            placeholderImage = new File(placeholderImagePath);
        } catch (NullPointerException ex) {
            placeholderImage = null;
            AppLog.logError(TAG, ex);
        }
        JsonRequestBody placeHolderImageBody = JsonRequestBody.create(placeholderType, placeholderImage);
        // The file name sent with the form part is the app name string resource, not the local
        // file name.
        MultipartBody.MultipartPart placeHolderImagePart = MultipartBody.MultipartPart.createFormData(placeholderImageKey, context.getResources().getString(R.string.app_name), placeHolderImageBody);

        return placeHolderImagePart;
    }

    public static MultipartBody.MultipartPart createImagePart(Context context, String filePath, String imageKey) {
        File image;
        try {
            image = new File(filePath);
        } catch (NullPointerException ex) {
            image = null;
            AppLog.logError(TAG, ex);
        }
        JsonRequestBody imageRequestBody = JsonRequestBody.create(jpegType, image);
        MultipartBody.MultipartPart imagePart = MultipartBody.MultipartPart.createFormData(imageKey, context.getResources().getString(R.string.app_name), imageRequestBody);

        return imagePart;
    }

    public static JsonRequestBody stringBody(Object object) {
        return JsonRequestBody.create(multipartType, String.valueOf(object));
    }

    public static void resetRetrofit() {
        retrofit = null;
    }

    public static void setLanguage(String lang) {
        language = lang;
        retrofit = null;
    }

    /**
     * Builds a new, uncached instance on every call, with only the converter factory and the given
     * base URL.
     */
    public Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .h(buildHttpClient())
                .b(ConverterFactories.create())
                .baseUrl(baseUrl)
                .build();
    }
}
