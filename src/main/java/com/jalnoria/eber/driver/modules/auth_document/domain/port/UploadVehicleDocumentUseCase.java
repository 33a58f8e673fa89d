package com.jalnoria.eber.driver.modules.auth_document.domain.port;

import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadVehicleDocumentResponse;

import in.c0_2;
import in.y_2;

import java.util.Map;

import app.media.Result;

import sm.f_2;

public interface UploadVehicleDocumentUseCase {
    /**
     * Same shape as UploadDocumentUseCase, but its outcome is an UploadVehicleDocumentResponse.
     */
    f_2<Result<UploadVehicleDocumentResponse>> invoke(y_2.c_2 document_file, Map<String, ? extends c0_2> jsonFields);
}
