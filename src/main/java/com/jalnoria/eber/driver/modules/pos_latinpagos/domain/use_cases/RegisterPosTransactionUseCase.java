/*
 * Declares the single entry point for registering a POS transaction. Callers supply only the form;
 * the provider id and token required by the remote data source are not passed here.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.domain.use_cases;

import com.jalnoria.eber.driver.modules.pos_latinpagos.data.models.RegisterPosTransactionResponse;
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity.PosTransactionForm;

import kotlinx.coroutines.flow.Flow;

import app.media.Result;

public interface RegisterPosTransactionUseCase {
    Flow<Result<RegisterPosTransactionResponse>> invoke(
            PosTransactionForm form
    );
}
