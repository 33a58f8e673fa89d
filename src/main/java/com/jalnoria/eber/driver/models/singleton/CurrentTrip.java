/*
 * Holds the details of the trip in progress in one process-wide object that every caller reaches
 * through getInstance, so a write from one screen is seen by all others. It stores the user's
 * name, phone and photo, distance and time figures, payment mode, per-method IGTF amounts, the
 * vehicle and the schedule detail. Name getters clean up what they return; most other accessors
 * pass values through. clear resets the per-trip fields between trips, and clearData resets only
 * the running totals.
 */
package com.jalnoria.eber.driver.models.singleton;

import android.text.TextUtils;

import com.jalnoria.eber.driver.models.datamodels.ScheduleTripDetail;
import com.jalnoria.eber.driver.models.datamodels.VehicleDetail;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.ArrayList;

public class CurrentTrip {

    /**
     * Built eagerly when the class loads, and the private constructor blocks any second instance,
     * so all state below is shared by the whole app.
     */
    private static CurrentTrip currentTrip = new CurrentTrip();
    /**
     * Neither list is reassigned in this class. setSpeakingLanguages copies into this list, and
     * genderWiseRequests has no setter, so callers fill it through its getter.
     */
    private ArrayList<String> speakingLanguages = new ArrayList<>();
    private ArrayList<String> genderWiseRequests = new ArrayList<>();
    /**
     * Null until first set. After clear these four hold "" rather than null.
     */
    private String userFirstName, userLastName, userProfileImage, userPhone;
    /**
     * pushId and walletCurrencyCode are not touched by clear, so they keep the previous trip's
     * values until set again.
     */
    private String pushId, phoneCountryCode, currency, walletCurrencyCode;
    private double distance, time, totalDistance, userRate;
    private double cashIgtf, zelleIgtf, posIgtf, walletIgtf, corporateIgtf;
    private double providerPartnerWalletAmount;
    /**
     * paymentMode is 0 before the first clear and -1 after it, so the two states can be told
     * apart.
     */
    private int totalTime, unit, timeLeft, isAutoPago, waitingRespondTimeLeft;
    private int paymentMode;
    private int tripType;
    private boolean isAuthenticated;
    private AutocompleteSessionToken autocompleteSessionToken;
    private ScheduleTripDetail scheduleTripDetail;
    private VehicleDetail currentVehicle;

    private CurrentTrip() {
    }

    public static CurrentTrip getInstance() {
        return currentTrip;
    }

    /**
     * Resets only the user, totals, currency, unit, timers, payment and IGTF fields. distance,
     * time, userRate, pushId, walletCurrencyCode, providerPartnerWalletAmount, tripType,
     * isAuthenticated, the session token and scheduleTripDetail keep their values.
     */
    public void clear() {
        userFirstName = "";
        userLastName = "";
        userProfileImage = "";
        userPhone = "";
        totalDistance = 0d;
        totalTime = 0;
        currency = "";
        unit = 0;
        timeLeft = 0;
        isAutoPago = 0;
        waitingRespondTimeLeft = 0;
        phoneCountryCode = "";
        // The lists are emptied in place rather than replaced, so any reference a caller got from
        // a getter becomes empty too.
        speakingLanguages.clear();
        genderWiseRequests.clear();
        currentVehicle = null;
        paymentMode = -1;
        cashIgtf = 0d;
        zelleIgtf = 0d;
        posIgtf = 0d;
        walletIgtf = 0d;
        corporateIgtf = 0d;
    }

    /**
     * A lighter reset that zeroes only totalDistance and totalTime and keeps everything else.
     */
    public void clearData() {
        totalDistance = 0d;
        totalTime = 0;
    }

    public AutocompleteSessionToken getAutocompleteSessionToken() {
        return autocompleteSessionToken;
    }

    public double getCashIgtf() {
        return cashIgtf;
    }

    public double getCorporateIgtf() {
        return corporateIgtf;
    }

    public String getCurrency() {
        return currency;
    }

    public VehicleDetail getCurrentVehicle() {
        return currentVehicle;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller go straight into the shared
     * state.
     */
    public ArrayList<String> getGenderWiseRequests() {
        return genderWiseRequests;
    }

    public int getIsAutoPago() {
        return isAutoPago;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public double getPosIgtf() {
        return posIgtf;
    }

    public double getProviderPartnerWalletAmount() {
        return providerPartnerWalletAmount;
    }

    public String getPushId() {
        return pushId;
    }

    /**
     * Returns the stored value as is, possibly null or with a "|" part, unlike getUserFirstName.
     */
    public String getRawUserFirstName() {
        return userFirstName;
    }

    /**
     * Each read runs makeRouteDestinations on the stored detail before returning it. When nothing
     * is stored, null comes back and the call is skipped.
     */
    public ScheduleTripDetail getScheduleTripDetail() {
        if (scheduleTripDetail != null) {
            scheduleTripDetail.makeRouteDestinations();
        }
        return scheduleTripDetail;
    }

    public ArrayList<String> getSpeakingLanguages() {
        return speakingLanguages;
    }

    public double getTime() {
        return time;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getTripType() {
        return tripType;
    }

    public int getUnit() {
        return unit;
    }

    /**
     * Null or empty gives "". Otherwise text after the first "|" is dropped and the rest trimmed,
     * so "Ana | B" gives "Ana". A "|" at index 0 fails the index > 0 test, so "|Ana" is returned
     * whole.
     */
    public String getUserFirstName() {
        final String username = userFirstName;
        if (TextUtils.isEmpty(username)) {
            return "";
        } else {
            int index = username.indexOf("|");
            if (index > 0) {
                return username.substring(0, index).trim();
            } else {
                return username;
            }
        }
    }

    /**
     * The trim removes the gap when a part is empty: "Ana" with no last name gives "Ana", and two
     * empty parts give "".
     */
    public String getUserFullName() {
        return String.format("%s %s", getUserFirstName(), getUserLastName()).trim();
    }

    /**
     * Turns a null last name into "" so callers never see null.
     */
    public String getUserLastName() {
        if (TextUtils.isEmpty(userLastName)) {
            return "";
        }
        return userLastName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public double getUserRate() {
        return userRate;
    }

    public int getWaitingRespondTimeLeft() {
        return waitingRespondTimeLeft;
    }

    public String getWalletCurrencyCode() {
        return walletCurrencyCode;
    }

    public double getWalletIgtf() {
        return walletIgtf;
    }

    public double getZelleIgtf() {
        return zelleIgtf;
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }

    public void setAutocompleteSessionToken(AutocompleteSessionToken autocompleteSessionToken) {
        this.autocompleteSessionToken = autocompleteSessionToken;
    }

    public void setCashIgtf(double cashIgtf) {
        this.cashIgtf = cashIgtf;
    }

    public void setCorporateIgtf(double corporateIgtf) {
        this.corporateIgtf = corporateIgtf;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrentVehicle(VehicleDetail currentVehicle) {
        this.currentVehicle = currentVehicle;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setIsAutoPago(int isAutoPago) {
        this.isAutoPago = isAutoPago;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public void setPosIgtf(double posIgtf) {
        this.posIgtf = posIgtf;
    }

    public void setProviderPartnerWalletAmount(double providerPartnerWalletAmount) {
        this.providerPartnerWalletAmount = providerPartnerWalletAmount;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setScheduleTripDetail(ScheduleTripDetail scheduleTripDetail) {
        this.scheduleTripDetail = scheduleTripDetail;
    }

    /**
     * The identity check stops clear() from wiping the source when the caller passes back the list
     * from getSpeakingLanguages, since addAll would then copy nothing. A null argument throws in
     * addAll after the list has already been cleared.
     */
    public void setSpeakingLanguages(ArrayList<String> speakingLanguages) {
        if (this.speakingLanguages == speakingLanguages) {
            return;
        }
        this.speakingLanguages.clear();
        this.speakingLanguages.addAll(speakingLanguages);
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public void setUserRate(double userRate) {
        this.userRate = userRate;
    }

    public void setWaitingRespondTimeLeft(int waitingRespondTimeLeft) {
        this.waitingRespondTimeLeft = waitingRespondTimeLeft;
    }

    public void setWalletCurrencyCode(String walletCurrencyCode) {
        this.walletCurrencyCode = walletCurrencyCode;
    }

    public void setWalletIgtf(double walletIgtf) {
        this.walletIgtf = walletIgtf;
    }

    public void setZelleIgtf(double zelleIgtf) {
        this.zelleIgtf = zelleIgtf;
    }
}
