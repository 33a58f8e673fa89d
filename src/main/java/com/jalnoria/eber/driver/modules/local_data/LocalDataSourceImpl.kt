/*
 * Serves provider id, session token and trip id as a LocalDataSource by reading the matching
 * PreferenceHelper property on each call, with no values stored here.
 */
package com.jalnoria.eber.driver.modules.local_data

import app.media.PreferenceHelper

class LocalDataSourceImpl(
    private val preferenceHelper: PreferenceHelper
):LocalDataSource {

    override fun getProviderId(): String {
        return preferenceHelper.providerId
    }

    override fun getToken(): String {
        return preferenceHelper.sessionToken
    }

    override fun getTripId(): String {
        return preferenceHelper.tripId
    }
}
