/*
 * Shows one vehicle and its document list. onCreate reads the vehicle id and flags from the
 * intent, sets up the list and the view-model observer, and then requests the documents. A
 * successful response fills the header and the shared document list. Tapping the RCV insurance
 * document asks the activity-scoped view model for RCV settings, and the observer set in onCreate
 * opens the web view when they arrive. Tapping any other document starts the upload screen with
 * the document's data passed as extras.
 */
package com.jalnoria.eber.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.models.datamodels.Document;
import com.jalnoria.eber.driver.models.datamodels.OptionList;
import com.jalnoria.eber.driver.models.datamodels.VehicleDetail;
import com.jalnoria.eber.driver.models.responsemodels.VehicleDocumentsResponse;
import com.jalnoria.eber.driver.modules.auth_document.data.models.SettingsRcvResponse;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.SettingsRcvForm;
import com.jalnoria.eber.driver.modules.auth_document.presentation.AuthDocumentViewModel;
import com.jalnoria.eber.driver.modules.auth_document.presentation.adapter.OptionListAutDocument;
import com.jalnoria.eber.driver.modules.auth_document.presentation.adapter.vehicle.VehicleDocumentAdapter;
import com.jalnoria.eber.driver.modules.auth_document.presentation.view.AuthDocumentActivity;
import com.jalnoria.eber.driver.modules.auth_document.presentation.view.DocumentWebViewActivity;
import com.ridery.conductores.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.media.AppLog;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;
import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One of the driver's vehicles and its documents. A document opens the upload screen of the
 * vehicle flow; the RCV insurance document opens the insurer's web view.
 */
@AndroidEntryPoint
public class AddVehicleDetailActivity extends Hilt_AddVehicleDetailActivity
        implements VehicleDocumentAdapter.OnDocumentClickListener {

    /**
     * The adapter holds this same list, so the response handler refills it in place rather than
     * replacing it.
     */
    private final ArrayList<Document> documents = new ArrayList<>();
    private VehicleDocumentAdapter documentAdapter;
    /**
     * Set only by a successful response. Documents appear only after that, so a document click
     * always finds it set.
     */
    private VehicleDetail vehicleDetail;
    private TextView tvVehicleName, tvVehiclePlate;
    private String vehicleId;
    private String location;
    private boolean isAddVehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle_detail);
        isAddVehicle = getIntent().getBooleanExtra("is_add_vehicle", false);
        // If vehicle_id is missing, vehicleId is null, and JSONObject.put with a null value leaves
        // the vehicle_id key out of the request.
        vehicleId = getIntent().getStringExtra("vehicle_id");
        location = getIntent().getStringExtra("location");
        tvVehicleName = findViewById(R.id.tvVehicleName);
        tvVehiclePlate = findViewById(R.id.tvVehiclePlate);
        // The back arrow is routed to onClick below.
        findViewById(R.id.ivBack).setOnClickListener(this);
        RecyclerView rcvDocuments = findViewById(R.id.rcvVehicleDocuments);
        rcvDocuments.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with status 0 until updateData passes the vehicle's status from the
        // response.
        documentAdapter = new VehicleDocumentAdapter(this, documents, 0);
        documentAdapter.setOnDocumentClickListener(this);
        rcvDocuments.setAdapter(documentAdapter);

        // ViewModelProvider returns the same instance for this activity, so settings requested in
        // onDocumentClick are delivered to this observer.
        AuthDocumentViewModel viewModel = new ViewModelProvider(this).get(AuthDocumentViewModel.class);
        // The observer is bound to this activity's lifecycle. Ui states other than
        // SuccessSettingsRcv are ignored here.
        viewModel.getUiState().observe(this, state -> {
            if (state instanceof AuthDocumentViewModel.AuthDocumentUiState.SuccessSettingsRcv) {
                openRcvWebView(((AuthDocumentViewModel.AuthDocumentUiState.SuccessSettingsRcv) state).getData());
            }
        });
        getVehicleDocuments();
    }

    private void getVehicleDocuments() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("vehicle_id", vehicleId);
        } catch (JSONException e) {
            AppLog.handleException(AddVehicleDetailActivity.class.getSimpleName(), e);
        }
        // The call is asynchronous. Retrofit on Android delivers the callback on the main thread,
        // which lets it touch views directly.
        ApiClient.getRetrofit().create(ApiService.class).getVehicleDocuments(ApiClient.jsonBody(jsonObject))
                .enqueue(new Callback<VehicleDocumentsResponse>() {
                    @Override
                    public void onResponse(Call<VehicleDocumentsResponse> call, Response<VehicleDocumentsResponse> response) {
                        VehicleDocumentsResponse body = response.body();
                        // A success fills the header and the list. A body with success false shows
                        // the server error code as a toast. A null body does nothing.
                        if (body != null && body.isSuccess()) {
                            vehicleDetail = body.getVehicleDetail();
                            tvVehicleName.setText(vehicleDetail.getName() + " " + vehicleDetail.getModel());
                            tvVehiclePlate.setText(vehicleDetail.getPlateNo());
                            // Clearing before adding keeps the list from holding duplicates when
                            // the documents are loaded again.
                            documents.clear();
                            documents.addAll(body.getDocumentList());
                            documentAdapter.updateData(documents, vehicleDetail.getStatusVehicle());
                        } else if (body != null) {
                            ToastUtils.showErrorToast(body.getErrorCode(), AddVehicleDetailActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleDocumentsResponse> call, Throwable t) {
                        // A network failure is only logged, so the screen keeps its previous or
                        // empty content.
                        AppLog.logError(AddVehicleDetailActivity.class.getSimpleName(), t);
                    }
                });
    }

    @Override
    public void onDocumentClick(int position, Document document, int statusVehicle) {
        // RCV documents are not uploaded here. They go through the insurer's pages instead.
        if (document.isRcv()) {
            // The insurer's pages come from the RCV settings.
            new ViewModelProvider(this).get(AuthDocumentViewModel.class).getSettingsRcv(
                    new SettingsRcvForm(preferenceHelper.getSessionToken(), preferenceHelper.getProviderId()));
        } else {
            goToUploadDocument(position, document);
        }
    }

    private void openRcvWebView(SettingsRcvResponse settings) {
        // The plate comes from the loaded vehicle and the two addresses from the settings data.
        startActivity(new Intent(this, DocumentWebViewActivity.class)
                .putExtra("rcvWebViewUrl", settings.getData().getRcvWebViewUrl())
                .putExtra("rcvSegurosVenezuelaUrl", settings.getData().getRcvSegurosVenezuelaUrl())
                .putExtra("plateNo", vehicleDetail.getPlateNo()));
    }

    private void goToUploadDocument(int position, Document document) {
        // optionList stays null when the document has no options. isOptionList below is derived
        // from that null check.
        OptionListAutDocument[] optionList = null;
        if (document.getOptionList() != null) {
            optionList = new OptionListAutDocument[document.getOptionList().size()];
            // Each option's id and name is copied into the upload screen's type. For example,
            // three options give a three-element array in the same order.
            for (int i = 0; i < optionList.length; i++) {
                OptionList option = document.getOptionList().get(i);
                optionList[i] = new OptionListAutDocument(option.getId(), option.getName());
            }
        }
        // Marks the vehicle document flow, passes the document's id under both documentId and id,
        // and leaves the option and other-param labels empty.
        Intent intent = new Intent(this, AuthDocumentActivity.class)
                .putExtra("is_click_inside_drawer", true)
                .putExtra("isDocumentVehicle", true)
                .putExtra("optionList", optionList)
                .putExtra("isExpiredDate", document.isIsExpiredDate())
                .putExtra("isUniqueCode", document.isIsUniqueCode())
                .putExtra("option", document.getOption())
                .putExtra("isOptionList", optionList != null)
                .putExtra("position", position)
                .putExtra("isDocumentExpired", document.isIsDocumentExpired())
                .putExtra("isUploaded", document.getIsUploaded())
                .putExtra("isApproved", preferenceHelper.getIsApproved())
                .putExtra("isOtherParam", false)
                .putExtra("textTitle", document.getName())
                .putExtra("expiredDate", valueOrEmpty(document.getExpiredDate()))
                .putExtra("uniqueCode", valueOrEmpty(document.getUniqueCode()))
                .putExtra("documentPicture", valueOrEmpty(document.getDocumentPicture()))
                .putExtra("documentId", document.getId())
                .putExtra("id", document.getId())
                .putExtra("optionLabel", "")
                .putExtra("optionSelected", "")
                .putExtra("otherParamLabel", "")
                .putExtra("otherParamValue", "")
                .putExtra("isAddVehicle", isAddVehicle)
                .putExtra("vehicleId", vehicleId)
                .putExtra("location", valueOrEmpty(location));
        startActivity(intent);
    }

    /**
     * Turns a null string into an empty one so the string extras it covers are never null.
     */
    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled. Other ids reach this method without effect.
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    public void goWithBackArrow() {
        // The back arrow callback behaves like the system back action.
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    /**
     * The network, GPS and admin approval callbacks do nothing on this screen.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsEnabled) {
    }

    @Override
    public void onAdminApproved() {
    }

    @Override
    public void onAdminDeclined() {
    }
}
