/*
 * Reads the provider id and session token directly from the shared preference helper, for use in
 * settings detail requests.
 */
package com.jalnoria.eber.driver.modules.settings_detail.data.datasources

import app.media.PreferenceHelper
import com.jalnoria.eber.driver.modules.settings_detail.data.port.SettingsLocalDataSource

class SettingsLocalDataSourceImpl(private val preferenceHelper: PreferenceHelper) : SettingsLocalDataSource {
    override fun getProviderId(): String {
        return preferenceHelper.providerId
    }
    override fun getSessionToken(): String {
        return preferenceHelper.sessionToken
    }
}
