/*
 * Passes the form straight to the repository and returns its result unchanged, so callers depend
 * only on the use-case port and never on data sources or credentials.
 */
package com.jalnoria.eber.driver.modules.settings_detail.domain.use_cases

import com.jalnoria.eber.driver.modules.settings_detail.domain.entity.SettingsDetailForm
import com.jalnoria.eber.driver.modules.settings_detail.domain.port.GetSettingsDetailUseCase
import com.jalnoria.eber.driver.modules.settings_detail.domain.port.SettingsRepository

class GetSettingsDetailUseCaseImpl(private val repository: SettingsRepository) :
    GetSettingsDetailUseCase {
    override suspend fun invoke(form: SettingsDetailForm) =
        repository.getSettingsDetail(form)
}
