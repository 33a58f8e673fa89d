package app.network;

import com.jalnoria.eber.driver.models.input.PictureTripInput;
import com.jalnoria.eber.driver.models.responsemodels.CardsResponse;
import com.jalnoria.eber.driver.models.responsemodels.DriverFutureTripResponse;
import com.jalnoria.eber.driver.models.responsemodels.EarningResponse;
import com.jalnoria.eber.driver.models.responsemodels.InvoiceResponse;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDataResponse;
import com.jalnoria.eber.driver.models.responsemodels.PaymentResponse;
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.models.responsemodels.UploadPictureResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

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

    /** Attaches an uploaded picture (its URL) to a trip. */
    @POST("sendPicture")
    Call<IsSuccessResponse> sendPicture(@Body PictureTripInput input);

    /** Stores a picture in the given directory and answers its path. */
    @Multipart
    @POST("uploadPicture")
    Call<UploadPictureResponse> uploadPicture(@Part MultipartBody.Part picture, @Query("token") String token,
                                              @Query("provider_id") String providerId, @Query("directory_id") int directoryId);
    @POST("getInvoice")
    Call<InvoiceResponse> getInvoice(@Body RequestBody body);

    @POST("payPayment")
    Call<PaymentResponse> payPayment(@Body RequestBody body);

    @POST("getStripePaymentIntent")
    Call<CardsResponse> getStripePaymentIntent(@Body RequestBody body);

    @POST("confirmStripePayment")
    Call<PaymentResponse> confirmStripePayment(@Body RequestBody body);

    @POST("failStripePayment")
    Call<PaymentResponse> failStripePayment(@Body RequestBody body);

    @POST("validateCashPayment")
    Call<IsSuccessResponse> validateCashPayment(@Body RequestBody body);

    @POST("submitCashPayment")
    Call<IsSuccessResponse> submitCashPayment(@Body RequestBody body);

    @POST("submitInvoice")
    Call<IsSuccessResponse> submitInvoice(@Body RequestBody body);

    @POST("giveRating")
    Call<IsSuccessResponse> giveRating(@Body RequestBody body);

    @POST("getPendingScheduledTrips")
    Call<DriverFutureTripResponse> getPendingScheduledTrips(@Body RequestBody body);

    @POST("preAcceptScheduledTrip")
    Call<IsSuccessResponse> preAcceptScheduledTrip(@Body RequestBody body);

    @POST("getFutureTrips")
    Call<DriverFutureTripResponse> getFutureTrips(@Body RequestBody body);

    @POST("cancelFutureTrip")
    Call<IsSuccessResponse> cancelFutureTrip(@Body RequestBody body);

    @POST("getDailyEarning")
    Call<EarningResponse> getDailyEarning(@Body RequestBody body);
}
