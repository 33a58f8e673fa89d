/*
 * Plain holder for a surge-pricing result with no Gson annotations. Any mapping therefore uses the
 * field names as written. isSurge and isMinFareForSurge are stored as int rather than boolean, and
 * surgeMultiplier is a primitive double that defaults to 0.0.
 */
package com.jalnoria.eber.driver.models.datamodels;

public class SurgeResult {
    private int isSurge;
    private double surgeMultiplier;
    private int isMinFareForSurge;
    public int getIsMinFareForSurge() {
        return isMinFareForSurge;
    }
    public int getIsSurge() {
        return isSurge;
    }

    public double getSurgeMultiplier() {
        return surgeMultiplier;
    }

    public void setIsMinFareForSurge(int isMinFareForSurge) {
        this.isMinFareForSurge = isMinFareForSurge;
    }

    public void setIsSurge(int isSurge) {
        this.isSurge = isSurge;
    }

    public void setSurgeMultiplier(double surgeMultiplier) {
        this.surgeMultiplier = surgeMultiplier;
    }
}
