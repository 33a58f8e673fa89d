package com.jalnoria.eber.driver.models.datamodels;

/**
 * The vehicle in a provider detail reply.
 */
public class CurrentVehicle {
}
