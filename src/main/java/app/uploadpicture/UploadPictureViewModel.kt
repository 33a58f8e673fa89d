/*
 * Runs two network requests, one sending trip picture data and one uploading a provider picture,
 * and exposes their outcomes as LiveData. Each request is launched on the IO dispatcher in a scope
 * built from the shared parentJob and exceptionHandler. It then switches to Main to publish either
 * the response body or an error message. Thrown exceptions reach UploadExceptionHandler, which
 * also posts to message, so observers of getMessage see both HTTP errors and failures.
 */
package app.uploadpicture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalnoria.eber.driver.models.input.PictureTripInput
import com.jalnoria.eber.driver.models.input.UploadPictureInput
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.driver.models.responsemodels.UploadPictureResponse
import app.network.ApiClient
import app.network.ApiService
import app.media.toMultipartPart
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.awaitResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class UploadPictureViewModel : ViewModel() {
    /**
     * Parent of every launched request; because it is a SupervisorJob, one failing request does
     * not cancel the others.
     */
    private val parentJob = SupervisorJob()
    private val message = MutableLiveData<String>()

    private val uploadResponse = MutableLiveData<UploadPictureResponse>()

    private val sendResponse = MutableLiveData<IsSuccessResponse>()

    private val exceptionHandler = UploadExceptionHandler(this)

    private val progress = MutableLiveData<Boolean>()
    private fun postMessage(msg: String) {
        this.message.postValue(msg)
    }

    fun getMessage(): LiveData<String> {
        return message
    }

    fun getSendResponse(): LiveData<IsSuccessResponse> {
        return sendResponse
    }

    fun getUploadResponse(): LiveData<UploadPictureResponse> {
        return uploadResponse
    }

    private class UploadExceptionHandler(private val viewModel: UploadPictureViewModel)
        :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Receives exceptions not caught inside a launched request, such as a network failure
         * thrown by awaitResponse, and turns them into a message.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.postMessage(
                    "Exception handled: ${exception.localizedMessage}"
            )
        }
    }

    fun sendPicture(pictureInput: PictureTripInput) {

        // A fresh service proxy is built on each call from the Retrofit instance that ApiClient
        // supplies.
        val apiService = ApiClient.getRetrofit().create(ApiService::class.java)

        CoroutineScope(Dispatchers.IO + exceptionHandler + parentJob).launch {
            val response = apiService.sendPicture(pictureInput).awaitResponse()

            withContext(Dispatchers.Main) {
                // isSuccessful covers HTTP 2xx codes; any other status posts the response's reason
                // phrase instead of a body.
                if (response.isSuccessful) {

                    sendResponse.postValue(response.body())

                } else {

                    postMessage("Error : ${response.message()} ")
                }
            }
        }

    }

    fun uploadPicture(uploadInput: UploadPictureInput) {


        val apiService = ApiClient.getRetrofit().create(ApiService::class.java)

        CoroutineScope(Dispatchers.IO + exceptionHandler + parentJob).launch {

            // The picture is turned into a multipart part under the name provider_picture, and
            // token, providerId and directoryId go with it in the same request.
            val file: MultipartBody.Part = uploadInput.providerPicture.toMultipartPart("provider_picture")


            val token = uploadInput.token

            val providerId = uploadInput.providerId


            val directoryId = uploadInput.directoryId

            val response = apiService.uploadPicture(file, token, providerId, directoryId).awaitResponse()
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {

                    uploadResponse.postValue(response.body())

                } else {

                    postMessage("Error : ${response.message()} ")
                }
            }
        }
    }


    /**
     * Cancels every send or upload call that is still running.
     */
    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }
}
