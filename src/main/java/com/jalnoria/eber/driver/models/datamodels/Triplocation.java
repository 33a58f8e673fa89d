package com.jalnoria.eber.driver.models.datamodels;

/**
 * The recorded path of a trip.
 */
public class Triplocation {
}
