package com.jalnoria.eber.driver.modules.auth_document.domain.port;

import com.jalnoria.eber.driver.modules.auth_document.data.models.GetDocumentsResponse;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.GetDocumentsForm;

import app.media.Result;

import kotlinx.coroutines.flow.Flow;

/**
 * Its outcome comes back the same way, as a Result inside Flow, carrying a GetDocumentsResponse.
 */
public interface GetDocumentsUseCase {
    Flow<Result<GetDocumentsResponse>> invoke(GetDocumentsForm request);
}
