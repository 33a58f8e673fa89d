/*
 * Gson reply with status, one vehicle detail and its document list, read through getters.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.driver.models.datamodels.Document;
import com.jalnoria.eber.driver.models.datamodels.VehicleDetail;

import java.util.ArrayList;

/**
 * One of the driver's vehicles with the documents it needs.
 */
public class VehicleDocumentsResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("error_code")
    private int errorCode;
    /**
     * This VehicleDetail is the datamodels class named in the import, not the responsemodels class
     * of the same name in this package, because a single-type import shadows a same-package type.
     */
    @SerializedName("vehicle_detail")
    private VehicleDetail vehicleDetail;
    /**
     * Null, not empty, when document_list is missing.
     */
    @SerializedName("document_list")
    private ArrayList<Document> documentList;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public VehicleDetail getVehicleDetail() {
        return vehicleDetail;
    }

    public ArrayList<Document> getDocumentList() {
        return documentList;
    }
}
