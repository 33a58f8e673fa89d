package com.jalnoria.eber.driver.modules.auth_document.domain.port;

import com.jalnoria.eber.driver.modules.auth_document.data.models.GetDocumentsResponse;
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.GetDocumentsForm;

import app.media.Result;

import sm.f_2;

/**
 * Its outcome comes back the same way, as a Result inside f_2, carrying a GetDocumentsResponse.
 */
public interface GetDocumentsUseCase {
    f_2<Result<GetDocumentsResponse>> invoke(GetDocumentsForm request);
}
