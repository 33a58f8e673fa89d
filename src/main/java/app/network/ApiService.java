package app.network;

import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDataResponse;
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.models.responsemodels.VehicleDocumentsResponse;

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

    @POST("getVehicleDocuments")
    Call<VehicleDocumentsResponse> getVehicleDocuments(@Body RequestBody body);
}
