package app.network;

import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDataResponse;
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripsResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The backend's calls. Where the server's path is not known otherwise, the method name is the path.
 */
public interface ApiService {

    @POST("get_provider_setting_detail")
    Call<SettingsDetailsResponse> getSettingsDetail(@Body RequestBody body);

    @GET("checkHealth")
    Call<IsSuccessResponse> checkHealth();

    @POST("login")
    Call<ProviderDataResponse> login(@Body RequestBody body);

    @POST("logout")
    Call<IsSuccessResponse> logout(@Body RequestBody body);

    @POST("updateDeviceToken")
    Call<IsSuccessResponse> updateDeviceToken(@Body RequestBody body);

    /** The driver's trip by id, with its rider and the time left to answer the request. */
    @POST("getTripStatus")
    Call<TripsResponse> getTripStatus(@Body RequestBody body);

    /** Accepts (is_provider_accepted 1) or rejects (0) a trip request. */
    @POST("respondsTrip")
    Call<IsSuccessResponse> respondsTrip(@Body RequestBody body);

    /** Moves an accepted trip to arrived or started (is_provider_status). */
    @POST("setTripStatus")
    Call<IsSuccessResponse> setTripStatus(@Body RequestBody body);

    /** Ends a started trip; the server computes its total. */
    @POST("completeTrip")
    Call<IsSuccessResponse> completeTrip(@Body RequestBody body);
}
