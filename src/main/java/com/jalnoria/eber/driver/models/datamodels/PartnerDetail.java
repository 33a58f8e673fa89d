package com.jalnoria.eber.driver.models.datamodels;

/**
 * The partner in a provider detail reply.
 */
public class PartnerDetail {
}
