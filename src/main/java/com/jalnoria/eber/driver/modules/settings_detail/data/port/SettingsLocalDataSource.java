/*
 * Exposes a local provider id and session token to the settings data layer.
 */
package com.jalnoria.eber.driver.modules.settings_detail.data.port;

public interface SettingsLocalDataSource {

    String getProviderId();

    String getSessionToken();
}
