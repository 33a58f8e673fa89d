/*
 * Declares how a POS transaction is registered remotely. The outcome comes back as a Flow of
 * Result values instead of a single return value.
 */
package com.jalnoria.eber.driver.modules.pos_latinpagos.data.datasources;

import com.jalnoria.eber.driver.modules.pos_latinpagos.data.models.RegisterPosTransactionResponse;
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity.PosTransactionForm;

import kotlinx.coroutines.flow.Flow;

import app.media.Result;

/**
 * This data source deals with the remote functionality of LatinPagos.
 */
public interface LatinPagosRemoteDataSource {
    /**
     * Each call takes the provider id and token along with the form. The interface keeps no state,
     * so it holds neither value between calls.
     */
    Flow<Result<RegisterPosTransactionResponse>> registerPosTransaction(
            String providerId,
            String token,
            PosTransactionForm form
    );
}
