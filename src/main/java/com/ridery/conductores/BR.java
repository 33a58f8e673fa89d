package com.ridery.conductores;

/**
 * Generated ids of the data-binding variables of the app's layouts. The binding classes notify and
 * dispatch with these numbers.
 */
public class BR {
  public static final int _all = 0;

  public static final int primaryText = 1;

  public static final int buttonText = 2;

  public static final int secondaryText = 3;

  public static final int message = 4;

  public static final int statusText = 5;

  public static final int partnerShipment = 6;

  public static final int showStops = 7;

  public static final int thirdParty = 8;

  public static final int product = 9;

  public static final int text = 10;

  public static final int titleText = 11;

  public static final int shipment = 12;

  public static final int stopCount = 13;

  public static final int digit = 14;

  public static final int title = 15;

  public static final int viewModel = 16;
}
