package com.jalnoria.eber.driver.modules.pos_bancamiga.data.api;

import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.ChangePaymentMethodResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.CheckPaymentResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.data.models.NotifyPaymentResponse;
import com.jalnoria.eber.driver.modules.pos_bancamiga.domain.entity.NotifyPaymentForm;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import zi.a_2;

/**
 * Suspend endpoints: each takes a Continuation, posts a NotifyPaymentForm as UTF-8 JSON, and
 * returns its response inside a_2.
 */
public interface PosApi {

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("check_payment_pos")
    Object checkPaymentStatus(@Body NotifyPaymentForm notifyPaymentForm, Continuation<? super a_2<CheckPaymentResponse>> cont);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("payment_pos_notify")
    Object notifyPayment(@Body NotifyPaymentForm notifyPaymentForm, Continuation<? super a_2<NotifyPaymentResponse>> cont);

    /**
     * Changing the payment method reuses the notify form, so it sends the same fields as the two
     * calls above.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("pos_payment_change_method")
    Object changePayment(@Body NotifyPaymentForm notifyPaymentForm, Continuation<? super a_2<ChangePaymentMethodResponse>> cont);

}
