/*
 * Declares the backend's endpoints for Retrofit, which builds the implementation at runtime. Each
 * method returns an unstarted Call that the caller must execute or enqueue, and a Call runs only
 * once. Most calls POST a RequestBody that the caller builds, so the caller, not this interface,
 * chooses the field names and the content type. The three GET calls send no body, only query
 * parameters if any. The multipart calls send a file part beside named fields. Paths are relative
 * and resolve against the base URL given to the Retrofit builder, which must end in a slash.
 */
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
import com.jalnoria.eber.driver.models.responsemodels.TripsResponse;
import com.jalnoria.eber.driver.models.responsemodels.VehicleDocumentsResponse;

import com.google.gson.JsonObject;
import com.jalnoria.eber.driver.models.responsemodels.BankDetailResponse;
import com.jalnoria.eber.driver.models.responsemodels.CountriesResponse;
import com.jalnoria.eber.driver.models.responsemodels.OldDriverFutureTripResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderApprovalHistoryResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderHealthStatusHistoryResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderWeekHealthStatus;
import com.jalnoria.eber.driver.models.responsemodels.ProviderWeeklyReviewDetailsResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripHistoryResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The backend's calls. Where the server's path is not known otherwise, the method name is the path.
 */
public interface ApiService {

    /**
     * Settings are fetched with POST, not GET, because the request carries a body that the caller
     * builds.
     */
    @POST("get_provider_setting_detail")
    Call<SettingsDetailsResponse> getSettingsDetail(@Body RequestBody body);

    /**
     * Takes no arguments, so the request carries no body and no query parameters from this
     * interface.
     */
    @GET("checkHealth")
    Call<IsSuccessResponse> checkHealth();

    /**
     * Login answers the same ProviderDataResponse model as updateProviderDetail, so both screens
     * can read the provider from one type.
     */
    @POST("login")
    Call<ProviderDataResponse> login(@Body RequestBody body);

    @POST("logout")
    Call<IsSuccessResponse> logout(@Body RequestBody body);

    @POST("updateDeviceToken")
    Call<IsSuccessResponse> updateDeviceToken(@Body RequestBody body);
    @POST("applyReferralCode")
    Call<IsSuccessResponse> applyReferralCode(@Body RequestBody body);

    @POST("sendChatPushNotification")
    Call<IsSuccessResponse> sendChatPushNotification(@Body RequestBody body);

    @POST("getTripHistory")
    Call<TripHistoryResponse> getTripHistory(@Body RequestBody body);

    @POST("getTripHistoryDetail")
    Call<InvoiceResponse> getTripHistoryDetail(@Body RequestBody body);

    /**
     * Answered as a raw Gson JsonObject rather than a typed model, so callers read fields by name,
     * and a missing field shows up only when it is read.
     */
    @POST("getNotifications")
    Call<JsonObject> getNotifications(@Body RequestBody body);

    @POST("getWeeklyHealthStatus")
    Call<ProviderWeekHealthStatus> getWeeklyHealthStatus(@Body RequestBody body);

    @POST("getWeeklyReviewDetail")
    Call<ProviderWeeklyReviewDetailsResponse> getWeeklyReviewDetail(@Body RequestBody body);

    @POST("getHealthStatusHistory")
    Call<ProviderHealthStatusHistoryResponse> getHealthStatusHistory(@Body RequestBody body);

    /**
     * A plain GET with no parameters, so its answer depends only on the request path.
     */
    @GET("getCountriesAndCities")
    Call<CountriesResponse> getCountriesAndCities();

    @POST("getApprovalHistory")
    Call<ProviderApprovalHistoryResponse> getApprovalHistory(@Body RequestBody body);

    /**
     * The picture travels as one file part and every other field as its own part. Each map key
     * becomes a part name, so each value must already be a RequestBody.
     */
    @Multipart
    @POST("updateProviderDetail")
    Call<ProviderDataResponse> updateProviderDetail(@Part MultipartBody.Part picture, @PartMap Map<String, RequestBody> fields);

    @POST("getBankDetail")
    Call<BankDetailResponse> getBankDetail(@Body RequestBody body);

    @POST("addBankDetail")
    Call<IsSuccessResponse> addBankDetail(@Body RequestBody body);

    @POST("getAddCardIntent")
    Call<CardsResponse> getAddCardIntent(@Body RequestBody body);

    @POST("addCard")
    Call<IsSuccessResponse> addCard(@Body RequestBody body);

    /**
     * Old future trips have their own response type, separate from the DriverFutureTripResponse
     * used by the pending and current future-trip calls.
     */
    @POST("getOldFutureTrips")
    Call<OldDriverFutureTripResponse> getOldFutureTrips(@Body RequestBody body);

    @POST("cancelFutureTrip")
    Call<IsSuccessResponse> cancelFutureTrip(@Body RequestBody body);

    /** Attaches an uploaded picture (its URL) to a trip. */
    @POST("sendPicture")
    Call<IsSuccessResponse> sendPicture(@Body PictureTripInput input);

    /** Stores a picture in the given directory and answers its path. */
    @Multipart
    @POST("uploadPicture")
    Call<UploadPictureResponse> uploadPicture(@Part MultipartBody.Part picture, @Query("token") String token,
                                              @Query("provider_id") String providerId, @Query("directory_id") int directoryId);

    /**
     * Shares InvoiceResponse with getTripHistoryDetail, so one model parses both the live invoice
     * and a past trip's detail.
     */
    @POST("getInvoice")
    Call<InvoiceResponse> getInvoice(@Body RequestBody body);

    @POST("payPayment")
    Call<PaymentResponse> payPayment(@Body RequestBody body);

    /**
     * Answers CardsResponse, the same type as getAddCardIntent, so both intent calls are parsed by
     * one model.
     */
    @POST("getStripePaymentIntent")
    Call<CardsResponse> getStripePaymentIntent(@Body RequestBody body);

    /**
     * Confirm and fail both answer PaymentResponse, like payPayment, so each payment outcome is
     * read the same way.
     */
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

    /**
     * Pending scheduled trips and future trips share DriverFutureTripResponse.
     */
    @POST("getPendingScheduledTrips")
    Call<DriverFutureTripResponse> getPendingScheduledTrips(@Body RequestBody body);

    @POST("preAcceptScheduledTrip")
    Call<IsSuccessResponse> preAcceptScheduledTrip(@Body RequestBody body);

    @POST("getFutureTrips")
    Call<DriverFutureTripResponse> getFutureTrips(@Body RequestBody body);

    @POST("getDailyEarning")
    Call<EarningResponse> getDailyEarning(@Body RequestBody body);

    /** The driver's trip by id, with its rider and the time left to answer the request. */
    @POST("getTripStatus")
    Call<TripsResponse> getTripStatus(@Body RequestBody body);

    /** Accepts (is_provider_accepted 1) or rejects (0) a trip request. */
    @POST("respondsTrip")
    Call<IsSuccessResponse> respondsTrip(@Body RequestBody body);

    /** Moves an accepted trip to arrived or started (is_provider_status). */
    @POST("setTripStatus")
    Call<IsSuccessResponse> setTripStatus(@Body RequestBody body);

    /** A multi-stop trip's current stop (stop_index) reached; the trip heads for the next one. */
    @POST("setStopReached")
    Call<IsSuccessResponse> setStopReached(@Body RequestBody body);

    /** Ends a started trip; the server computes its total. */
    @POST("completeTrip")
    Call<IsSuccessResponse> completeTrip(@Body RequestBody body);

    /**
     * Shares TripsResponse with getTripStatus, so a list of trips and a single trip's status are
     * parsed by one model.
     */
    @POST("getTrips")
    Call<TripsResponse> getTrips(@Body RequestBody body);

    @POST("toggleState")
    Call<IsSuccessResponse> toggleState(@Body RequestBody body);

    @POST("sendLocation")
    Call<IsSuccessResponse> sendLocation(@Body RequestBody body);

    @POST("acknowledgeAcceptModal")
    Call<IsSuccessResponse> acknowledgeAcceptModal(@Body RequestBody body);

    @POST("hideStartTripModal")
    Call<IsSuccessResponse> hideStartTripModal(@Body RequestBody body);

    @POST("rejectScheduledTrip")
    Call<IsSuccessResponse> rejectScheduledTrip(@Body RequestBody body);

    /**
     * Unlike most calls, this identifies the caller through four query parameters on a GET, so the
     * values appear in the URL. Retrofit leaves out any query parameter whose value is null. The
     * answer is a raw JsonObject, so the caller reads its fields by name.
     */
    @GET("getLastNotification")
    Call<JsonObject> getLastNotification(@Query("driver_id") String driverId, @Query("provider_id") String providerId,
                                         @Query("login_token") String loginToken, @Query("token") String sessionToken);
    /**
     * Vehicle documents are requested by POST with a caller-built body and parsed into a typed
     * response.
     */
    @POST("getVehicleDocuments")
    Call<VehicleDocumentsResponse> getVehicleDocuments(@Body RequestBody body);
}
