package com.jalnoria.eber.driver.models.datamodels;

/**
 * Who uploaded a shipment picture.
 */
public class Person {
}
