package com.jalnoria.eber.driver.models.datamodels;

/**
 * The service type in a provider detail reply.
 */
public class TypeDetails {
}
