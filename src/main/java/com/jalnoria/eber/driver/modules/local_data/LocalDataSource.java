/*
 * Supplies the token, provider id and trip id as strings.
 */
package com.jalnoria.eber.driver.modules.local_data;

public interface LocalDataSource {
    String getToken();

    String getProviderId();
    String getTripId();
}
