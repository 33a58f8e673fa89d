/*
 * Runs four remote requests, each through its own use case, and reports every outcome on one
 * LiveData. Each public method launches a coroutine in the ViewModel's scope and collects the flow
 * its use case returns. It maps each Result to either a success state holding that call's response
 * or an error state. The class also keeps mutable trip, user and location fields that callers can
 * set and read between calls, but the request methods take all their input from their arguments.
 * No call order is enforced, and several calls may run at the same time.
 */
package com.jalnoria.eber.driver.modules.payment_method.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.Result
import com.jalnoria.eber.driver.modules.payment_method.data.models.CancelTripResponse
import com.jalnoria.eber.driver.modules.payment_method.data.models.CheckUserWalletResponse
import com.jalnoria.eber.driver.modules.payment_method.data.models.PaymentMethodResponse
import com.jalnoria.eber.driver.modules.payment_method.data.models.ProviderCreateTripResponse
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CancelTripForm
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CheckUserWalletForm
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.PaymentMethodForm
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.ProviderCreateTripForm
import com.jalnoria.eber.driver.modules.payment_method.domain.port.CancelTripUseCase
import com.jalnoria.eber.driver.modules.payment_method.domain.port.CheckUserWalletUseCase
import com.jalnoria.eber.driver.modules.payment_method.domain.port.PaymentMethodUseCase
import com.jalnoria.eber.driver.modules.payment_method.domain.port.ProviderCreateTripUseCase
import kotlinx.coroutines.launch

/**
 * The four use cases are injected, so this class never builds requests itself. Each invoke returns
 * a flow that is collected until it completes or the scope is cancelled.
 */
class PaymentMethodViewModel(
    private val paymentMethodUseCase: PaymentMethodUseCase,
    private val checkUserWalletUseCase: CheckUserWalletUseCase,
    private val providerCreateTripForm: ProviderCreateTripUseCase,
    private val cancelTripUseCase: CancelTripUseCase

) : ViewModel() {

    /**
     * This one stream is shared by all four requests. Each result replaces the previous value, so
     * an observer sees only the latest result, whichever call produced it.
     */
    val uiState = MutableLiveData<PaymentMethodUiState>()

    /**
     * Each success case wraps exactly one response type, so observers can branch with an
     * exhaustive when.
     */
    sealed class PaymentMethodUiState {
        class SuccessPaymentMethod(val data: PaymentMethodResponse) : PaymentMethodUiState()
        class SuccessCheckUser(val data: CheckUserWalletResponse) : PaymentMethodUiState()
        class SuccessCreateTrip(val data: ProviderCreateTripResponse) : PaymentMethodUiState()
        class SuccessCancelTrip(val data: CancelTripResponse) : PaymentMethodUiState()

        /** A failed request: the HTTP code of an error answer, or null when no answer came. */
        class Error(val code: String?) : PaymentMethodUiState()
    }

    /**
     * These fields start at zero, false or empty text and change only when a caller assigns them.
     * Because a ViewModel outlives configuration changes, a recreated screen can read back what it
     * stored here.
     */
    var cityType = false
    var userId: String = ""
    var isUserRegister: Boolean = false
    var tripAmount: Double = 0.0
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var isZoneRechargeable: Boolean = false
    var cashIgtf: Double = 0.0
    var posIgtf: Double = 0.0
    var time = 0.0
    var distance = 0.0
    var destinationAddress = ""
    var surgeMultiplier: Double = 0.0
    var estimatedFareTotal: Double = 0.0
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var countryPhoneCode: String = ""
    var phone: String = ""
    var timezone: String = ""
    var serviceTypeId: String = ""
    var zonePickupId: String = ""
    var towingType: Int = 0
    var isSurgeHours: Int = 0
    var tripId: String = ""
    var sourceAddress: String = ""
    var dLatitude: Double = 0.0
    var dLongitude: Double = 0.0

    fun getPaymentMethod(token: String, form: PaymentMethodForm, lang: String) {
        // viewModelScope runs on the main thread and is cancelled when the ViewModel is cleared,
        // so collection stops then. Running on the main thread is also why uiState.value can be
        // assigned directly instead of posted.
        viewModelScope.launch {
            // Any other result than Result.Success posts Error, here and in the other three calls.
            paymentMethodUseCase.invoke(token, form, lang).collect { result ->
                if (result is Result.Success) {
                    uiState.value = PaymentMethodUiState.SuccessPaymentMethod(result.data)
                } else {
                    // The as? cast gives null for a non-success result that is not
                    // Result.ErrorCode, so that case reaches observers as Error with a null code.
                    uiState.value = PaymentMethodUiState.Error((result as? Result.ErrorCode)?.code)
                }
            }
        }
    }

    fun getCheckUser(form: CheckUserWalletForm) {
        viewModelScope.launch {
            // Calling this again before an earlier call finishes starts a second collection. Both
            // write to uiState, so the state left last belongs to whichever flow emitted last.
            checkUserWalletUseCase.invoke(form).collect {
                if (it is Result.Success) {
                    uiState.value = PaymentMethodUiState.SuccessCheckUser(it.data)
                } else {
                    uiState.value = PaymentMethodUiState.Error((it as? Result.ErrorCode)?.code)
                }
            }
        }
    }

    fun getCreateTrip(form: ProviderCreateTripForm) {
        viewModelScope.launch {
            // The form goes to the use case unchanged; none of the fields above, such as
            // tripAmount or the coordinates, are copied into it here.
            providerCreateTripForm.invoke(form).collect {
                if (it is Result.Success) {
                    uiState.value = PaymentMethodUiState.SuccessCreateTrip(it.data)
                } else {
                    uiState.value = PaymentMethodUiState.Error((it as? Result.ErrorCode)?.code)
                }
            }
        }
    }

    fun getCancelTrip(form: CancelTripForm) {
        viewModelScope.launch {
            cancelTripUseCase.invoke(form).collect {
                if (it is Result.Success) {
                    // This overwrites whatever state is current. An observer that was inactive
                    // while, for example, SuccessCreateTrip was set receives only this latest
                    // value once it becomes active again.
                    uiState.value = PaymentMethodUiState.SuccessCancelTrip(it.data)
                } else {
                    uiState.value = PaymentMethodUiState.Error((it as? Result.ErrorCode)?.code)
                }
            }
        }
    }
}
