/*
 * Drives the settings screen. Each getSettingsDetail call posts Loading, stamps the form with the
 * app version and a fixed device type, collects the use case's flow, and maps each Result.Success
 * to Success or Error using the response's own isSuccess flag. Other results are ignored and leave
 * the last posted state in place.
 */
package com.jalnoria.eber.driver.modules.settings_detail.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.Result
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.driver.modules.settings_detail.domain.entity.SettingsDetailForm
import com.jalnoria.eber.driver.modules.settings_detail.domain.port.GetSettingsDetailUseCase
import kotlinx.coroutines.launch

class SettingsViewModel(private val getSettingsDetailUseCase: GetSettingsDetailUseCase) :
    ViewModel() {
    /**
     * Kept across calls; the repository writes the id and token into this object, and copy carries
     * them forward.
     */
    private var form: SettingsDetailForm = SettingsDetailForm()
    val uiState: MutableLiveData<SettingsUiState> = MutableLiveData()

    fun getSettingsDetail(appVersion: String) {
        viewModelScope.launch {
            uiState.value = SettingsUiState.Loading
            form = form.copy(appVersion = appVersion, deviceType = "android")
            getSettingsDetailUseCase.invoke(form).collect { result ->
                if (result is Result.Success) {
                    val uiState = if (result.data.isSuccess) {
                        SettingsUiState.Success(result.data)
                    } else {
                        SettingsUiState.Error(result.data.errorCode)
                    }
                    // Qualified because the local uiState above shadows the LiveData property.
                    this@SettingsViewModel.uiState.value = uiState
                }
            }
        }
    }

    sealed class SettingsUiState {
        object Loading : SettingsUiState()
        class Error(val errorCode: Int) : SettingsUiState()
        class Success(val data: SettingsDetailsResponse) : SettingsUiState()
    }


}
