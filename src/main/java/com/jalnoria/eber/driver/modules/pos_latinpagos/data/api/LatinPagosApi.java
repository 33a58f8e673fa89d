package com.jalnoria.eber.driver.modules.pos_latinpagos.data.api;

import com.jalnoria.eber.driver.modules.pos_latinpagos.data.models.RegisterPosTransactionResponse;
import com.jalnoria.eber.driver.modules.pos_latinpagos.domain.entity.PosTransactionForm;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import zi.a_2;

/**
 * API interface for the LatinPagos service.
 */
public interface LatinPagosApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL. The token comes before provider-id here.
     */
    @POST("/V2/pos-transaction/register-post-transaction")
    @Headers({
            "Content-Type:application/json;charset=UTF-8"
    })
    Object registerPosTransaction(
            @Header("token") String token,
            @Header("provider-id") String providerId,
            @Body PosTransactionForm form,
            Continuation<? super a_2<RegisterPosTransactionResponse>> $completion
    );
}
