package com.jalnoria.eber.driver.models.datamodels;

/**
 * A provider as the provider detail reply sends it.
 */
public class Provider {
}
