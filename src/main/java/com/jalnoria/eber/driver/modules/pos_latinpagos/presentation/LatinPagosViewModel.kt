/*
 * Drives POS transaction registration from the UI. registerPosTransaction copies the caller's data
 * into the form field and starts a request. The request publishes Loading through uiState, then
 * one state for each result the use case emits. The two methods share the form field, so doRequest
 * sends whatever form holds when it runs.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.Result
import com.jalnoria.eber.driver.modules.pos_latinpagos.data.models.RegisterPosTransactionResponse
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity.PosTransactionForm
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.use_cases.RegisterPosTransactionUseCase
import kotlinx.coroutines.launch

class LatinPagosViewModel(private val registerPosTransactionUseCase: RegisterPosTransactionUseCase) : ViewModel() {

    var form = PosTransactionForm()
    val uiState = MutableLiveData<LatinPagosUiState>()
    sealed class LatinPagosUiState {
        object Loading : LatinPagosUiState()
        class Success(val data: RegisterPosTransactionResponse) : LatinPagosUiState()
        class Error(val errorCode: String) : LatinPagosUiState()
        class Exception(val throwable: Throwable) : LatinPagosUiState()
    }

    private fun doRequest() {
        // The coroutine runs on viewModelScope, so collection stops when the view model is
        // cleared. Each call starts a separate coroutine.
        viewModelScope.launch {
            uiState.value = LatinPagosUiState.Loading
            registerPosTransactionUseCase.invoke(form).collect { result ->
                when (result) {
                    is Result.ErrorCode -> uiState.value =
                        LatinPagosUiState.Error(result.code)

                    is Result.Error -> uiState.value =
                        LatinPagosUiState.Exception(result.exception)

                    is Result.Success -> uiState.value =
                        LatinPagosUiState.Success(result.data)
                }
            }
        }
    }

    fun registerPosTransaction(data: PosTransactionForm) {
        // The trip id keeps its default; it is filled in by the use case
        form = PosTransactionForm(
            state = data.state,
            amountBs = data.amountBs,
            dateTransaction = data.dateTransaction,
            merchantId = data.merchantId,
            authorizationId = data.authorizationId,
            posResponseMessage = data.posResponseMessage,
            metaData = data.metaData
        )
        doRequest()
    }
}
