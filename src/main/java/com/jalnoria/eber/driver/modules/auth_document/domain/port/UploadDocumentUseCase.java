package com.jalnoria.eber.driver.modules.auth_document.domain.port;

import com.jalnoria.eber.driver.modules.auth_document.data.models.UploadDocumentResponse;

import in.c0_2;
import in.y_2;

import java.util.Map;

import app.media.Result;

import sm.f_2;

public interface UploadDocumentUseCase {
    /**
     * The file and the named fields travel separately; the wildcard accepts a map of any c0_2
     * subtype.
     */
    f_2<Result<UploadDocumentResponse>> invoke(y_2.c_2 document_file, Map<String, ? extends c0_2> jsonFields);
}
