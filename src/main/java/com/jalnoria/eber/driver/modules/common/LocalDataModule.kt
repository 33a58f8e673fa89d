/*
 * Builds the local-data dependencies by hand: a PreferenceHelper from a Context, then a
 * LocalDataSourceImpl around that helper, so the first result feeds the second.
 */
package com.jalnoria.eber.driver.modules.common

import android.content.Context
import com.jalnoria.eber.driver.modules.local_data.LocalDataSource
import com.jalnoria.eber.driver.modules.local_data.LocalDataSourceImpl
import app.media.PreferenceHelper

class LocalDataModule {

    fun providePreferenceHelper(context: Context):PreferenceHelper{
        return PreferenceHelper.getInstance(context)
    }

    fun provideLocalDataSource(preferenceHelper: PreferenceHelper):LocalDataSource{
        return LocalDataSourceImpl(preferenceHelper)
    }
}
