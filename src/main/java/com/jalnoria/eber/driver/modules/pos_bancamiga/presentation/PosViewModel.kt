/*
 * Runs a POS payment screen's state. Each public method launches a coroutine in the view model's
 * scope, passes the shared form to a use case, collects the results it returns and maps them onto
 * uiState as PosUiState values. Callers must fill form before calling, since all three methods
 * read the same instance. Only notifyPayment posts Loading first. Results that are neither Success
 * nor ErrorCode are ignored.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.Result
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.CheckPaymentResponse
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.NotifyPaymentResponse
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.ChangePaymentMethodUseCase
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.port.NotifyPaymentUseCase
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.use_cases.CheckPaymentUseCase
import kotlinx.coroutines.launch

class PosViewModel(
    private val notifyPaymentUseCase: NotifyPaymentUseCase,
    private val changePaymentMethodUseCase: ChangePaymentMethodUseCase,
    private val checkPaymentUseCase: CheckPaymentUseCase,
) : ViewModel() {
    /**
     * Error comes from notifyPayment and change-method failures, PaymentError only from
     * checkPayment, so the screen can tell the two failures apart.
     */
    sealed class PosUiState {
        object Loading : PosUiState()
        class Success(val data: NotifyPaymentResponse) : PosUiState()
        class PaymentSuccess(val data: CheckPaymentResponse) : PosUiState()
        class Error(val errorCode: String) : PosUiState()
        class PaymentError(val code: String) : PosUiState()
    }

    var form = NotifyPaymentForm()
    /**
     * Setting value needs the main thread, which viewModelScope's default dispatcher provides.
     */
    val uiState = MutableLiveData<PosUiState>()

    fun checkPayment() {
        viewModelScope.launch {
            checkPaymentUseCase(form)
                .collect {
                    if (it is Result.Success) {
                        uiState.value = PosUiState.PaymentSuccess(it.data)
                    } else if (it is Result.ErrorCode) {
                        uiState.value = PosUiState.PaymentError(it.code)
                    }
                }
        }
    }

    fun notifyPayment() {
        viewModelScope.launch {
            uiState.value = PosUiState.Loading
            notifyPaymentUseCase(form)
                .collect {
                    if (it is Result.Success) {
                        uiState.value = PosUiState.Success(it.data)
                    } else if (it is Result.ErrorCode) {
                        uiState.value = PosUiState.Error(it.code)
                    }
                }
        }
    }

    /**
     * Success results are not mapped, so a successful change leaves uiState as it was and only
     * failures reach the screen.
     */
    fun requestChangePaymentMethod() {
        viewModelScope.launch {
            changePaymentMethodUseCase(form)
                .collect {
                    if (it is Result.ErrorCode) {
                        uiState.value = PosUiState.Error(it.code)
                    }
                }
        }
    }


}
