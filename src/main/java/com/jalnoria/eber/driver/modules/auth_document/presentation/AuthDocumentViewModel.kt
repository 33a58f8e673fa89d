/*
 * Runs five document-related use cases and sends every outcome into the single LiveData `uiState`.
 * Each public method launches a coroutine in `viewModelScope`, collects the use case's Flow of
 * `Result` values, and maps each emission to an `AuthDocumentUiState` subclass. `Result.Success`
 * is further split on the response's `success` flag, and variants other than `Success` and
 * `ErrorCode` are dropped. All methods write to the same LiveData, so overlapping calls can
 * overwrite each other's state, and an inactive observer receives only the latest one.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.Result
import com.jalnoria.eber.driver.modules.auth_document.data.models.CheckPolicyFromSvResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.GetDocumentsResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.SettingsRcvResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadDocumentResponse
import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadVehicleDocumentResponse
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.CheckPolicyFromSvForm
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.GetDocumentsForm
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.SettingsRcvForm
import com.jalnoria.eber.driver.modules.auth_document.domain.port.CheckPolicyFromSvUseCase
import com.jalnoria.eber.driver.modules.auth_document.domain.port.GetDocumentsUseCase
import com.jalnoria.eber.driver.modules.auth_document.domain.port.SettingsRcvUseCase
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadDocumentUseCase
import com.jalnoria.eber.driver.modules.auth_document.domain.port.UploadVehicleDocumentUseCase
import okhttp3.RequestBody
import okhttp3.MultipartBody
import kotlinx.coroutines.launch

class AuthDocumentViewModel(
    private val getDocumentsUseCase: GetDocumentsUseCase,
    private val uploadDocumentUseCase: UploadDocumentUseCase,
    private val settingsRcvUseCase: SettingsRcvUseCase,
    private val checkPolicyFromSvUseCase: CheckPolicyFromSvUseCase,
    private val uploadVehicleDocumentUseCase: UploadVehicleDocumentUseCase
) : ViewModel() {


    /**
     * Each state pairs with one method. The states that carry a response keep the server body so
     * the screen can read its fields. The states that carry a String keep only a code.
     */
    sealed class AuthDocumentUiState {
        class SuccessGetDocuments(val data: GetDocumentsResponse) : AuthDocumentUiState()
        /**
         * Has no payload, so `getDocuments` discards the reason for a failure.
         */
        data object ErrorGetDocument : AuthDocumentUiState()
        class SuccessUploadDocument(val data: UploadDocumentResponse) : AuthDocumentUiState()
        /**
         * Used when the server replied but set `success` to false; the full response is kept for
         * the observer.
         */
        class ErrorUploadDocument(val data: UploadDocumentResponse) : AuthDocumentUiState()
        class SuccessUploadVehicleDocument(val data: UploadVehicleDocumentResponse) :
            AuthDocumentUiState()

        class ErrorUploadVehicleDocument(val data: UploadVehicleDocumentResponse) :
            AuthDocumentUiState()

        class SuccessSettingsRcv(val data: SettingsRcvResponse) : AuthDocumentUiState()
        class SuccessCheckPolicySV(val data: CheckPolicyFromSvResponse) : AuthDocumentUiState()

        /**
         * Holds the code from `Result.ErrorCode`. Both upload methods emit it, so this state alone
         * does not tell which upload failed.
         */
        class Error(val code: String) : AuthDocumentUiState()
        class ErrorCheckPolicySV(val code: String) : AuthDocumentUiState()
    }

    /**
     * Written only inside `viewModelScope` coroutines, which run on the main dispatcher, so
     * setting `value` directly is allowed here.
     */
    val uiState = MutableLiveData<AuthDocumentUiState>()

    /**
     * A response with `success` false has its `errorCode` turned into text with `toString()`. A
     * null `errorCode` would therefore become the text "null".
     */
    fun checkPolicyFromSv(form: CheckPolicyFromSvForm) {
        viewModelScope.launch {
            checkPolicyFromSvUseCase.invoke(form).collect {
                when (it) {
                    is Result.Success -> {
                        if (it.data.success) {
                            uiState.value = AuthDocumentUiState.SuccessCheckPolicySV(it.data)
                        } else {
                            uiState.value =
                                AuthDocumentUiState.ErrorCheckPolicySV(it.data.errorCode.toString())
                        }
                    }

                    is Result.ErrorCode -> {
                        // The transport-level code is passed on as is, in the same state used for
                        // server-reported failures.
                        uiState.value = AuthDocumentUiState.ErrorCheckPolicySV(it.code)
                    }

                    else -> {

                    }

                }
            }
        }
    }

    /**
     * A server reply with `success` false and a `Result.ErrorCode` both end in `ErrorGetDocument`,
     * so the observer cannot tell them apart.
     */
    fun getDocuments(form: GetDocumentsForm) {
        viewModelScope.launch {
            getDocumentsUseCase.invoke(form).collect {
                when (it) {
                    is Result.Success -> {
                        if (it.data.success) {
                            uiState.value = AuthDocumentUiState.SuccessGetDocuments(it.data)
                        } else {
                            uiState.value = AuthDocumentUiState.ErrorGetDocument
                        }
                    }

                    is Result.ErrorCode -> {
                        uiState.value = AuthDocumentUiState.ErrorGetDocument
                    }

                    else -> {

                    }

                }
            }
        }
    }

    /**
     * Only a successful reply changes `uiState`. A reply with `success` false or a
     * `Result.ErrorCode` leaves the previous state in place, so the screen gets no failure signal
     * from this call.
     */
    fun getSettingsRcv(form: SettingsRcvForm) {
        viewModelScope.launch {
            settingsRcvUseCase.invoke(form).collect {
                when (it) {
                    is Result.Success -> {
                        if (it.data.success) {
                            uiState.value = AuthDocumentUiState.SuccessSettingsRcv(it.data)
                        }

                    }

                    is Result.ErrorCode -> {

                    }

                    else -> {

                    }

                }
            }
        }
    }


    /**
     * `file` may be null and is handed to the use case unchanged along with `partMap`. There are
     * three outcomes: accepted, rejected with a response body, or failed with only a code.
     */
    fun uploadDocument(
        file: MultipartBody.Part?, partMap: Map<String, RequestBody>
    ) {
        viewModelScope.launch {
            uploadDocumentUseCase.invoke(file, partMap).collect {
                when (it) {
                    is Result.Success -> {
                        if (it.data.success) {
                            uiState.value = AuthDocumentUiState.SuccessUploadDocument(it.data)
                        } else {
                            uiState.value = AuthDocumentUiState.ErrorUploadDocument(it.data)
                        }
                    }

                    is Result.ErrorCode -> {
                        // This goes to the generic `Error` rather than an upload-specific state,
                        // unlike the `success` false branch above.
                        uiState.value = AuthDocumentUiState.Error(it.code)
                    }

                    else -> {

                    }

                }
            }
        }
    }

    /**
     * Follows the same pattern as `uploadDocument` but emits vehicle-specific success and
     * rejection states. A `Result.ErrorCode` still goes to the shared `Error` state.
     */
    fun uploadVehicleDocument(
        file: MultipartBody.Part?, partMap: Map<String, RequestBody>
    ) {
        viewModelScope.launch {
            uploadVehicleDocumentUseCase.invoke(file, partMap).collect {
                when (it) {
                    is Result.Success -> {
                        if (it.data.success) {
                            uiState.value =
                                AuthDocumentUiState.SuccessUploadVehicleDocument(it.data)
                        } else {
                            uiState.value =
                                AuthDocumentUiState.ErrorUploadVehicleDocument(it.data)
                        }

                    }

                    is Result.ErrorCode -> {
                        uiState.value = AuthDocumentUiState.Error(it.code)
                    }

                    else -> {

                    }

                }
            }
        }
    }

}
