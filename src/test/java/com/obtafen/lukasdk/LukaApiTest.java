/*
 * Initializes the SDK with credentials and builds an AppCompatActivity to act as owner of every
 * job. Each job goes through await, which registers success and error callbacks, executes the job,
 * and idles the main looper until one callback fires. The tests list saved cards, charge one while
 * recording progress steps, look a payment up by trace id, get a decline, and delete a card. The
 * effects are read back both through the API and from the server's stored payments. Two more tests
 * check the response wrapper directly, and check that the SDK's HTTP client runs calls side by
 * side.
 */
package com.obtafen.lukasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.obtafen.lukasdk.bridge.LukaPaymentStep;
import com.obtafen.lukasdk.exceptions.PaymentFailedException;
import com.obtafen.lukasdk.exceptions.PaymentNotFoundException;
import com.obtafen.lukasdk.http.ApiErrorResponse;
import com.obtafen.lukasdk.http.LukaApiResponseWrapper;
import com.obtafen.lukasdk.services.auth.LukaAuthCredentials;
import com.obtafen.lukasdk.services.luka.payment.CreditCard;
import com.obtafen.lukasdk.transaction.LukaCardPaymentParams;
import com.obtafen.lukasdk.transaction.LukaPaymentResult;
import com.obtafen.lukasdk.transaction.TransactionBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.jalnoria.eber.driver.AppRun;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import luka.LukaServer;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The SDK's jobs against the Luka API stand-in, which the app's server setting points at. */
@RunWith(AppRun.Runner.class)
public class LukaApiTest {
    /**
     * The server is shared by all tests, and each payment test uses its own trace id, so a payment
     * stored by one test does not match a lookup in another.
     */
    private static final LukaServer luka = AppRun.luka;

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        Luka.initialize(RuntimeEnvironment.getApplication(),
                new LukaAuthCredentials("LUKA_USERNAME", "LUKA_PASSWORD"), null);
        // The activity has to exist before setup can be given it. It is then started and resumed,
        // and later passed as owner in await.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        activity = controller.get();
        Luka.setup(activity);
        controller.start().resume();
    }

    @Test
    public void listsSavedCardsOfCustomer() {
        List<CreditCard> cards = cards("cus_1001");

        assertEquals(2, cards.size());
        assertEquals(1L, cards.get(0).getId());
        assertEquals("1111", cards.get(0).getLast4());
        assertEquals("03/2029", cards.get(0).getExpiresAt());
        assertEquals(LukaCurrency.USD, cards.get(1).getCurrency());
    }

    @Test
    public void savedCardPaymentIsChargedAndStored() {
        List<LukaPaymentStep> steps = new ArrayList<>();
        List<String> traceIds = new ArrayList<>();

        // pay returns either a result or an error object, so the cast below throws
        // ClassCastException if the charge failed.
        Object outcome = pay(cards("cus_1001").get(0), "trip-101", steps, traceIds);

        LukaPaymentResult result = (LukaPaymentResult) outcome;
        assertTrue(result.getCharged());
        assertEquals("trip-101", result.getTraceId());
        assertEquals("cus_1001", result.getLukaCustomerId());
        // Progress is reported in this order, one entry per step.
        assertEquals(List.of(LukaPaymentStep.SETUP, LukaPaymentStep.BEGIN, LukaPaymentStep.CHARGE), steps);
        // Only the second recorded trace id, the one reported with BEGIN, is checked.
        assertEquals("trip-101", traceIds.get(1));
        Map<String, Object> stored = luka.payment("trip-101");
        assertNotNull(stored);
        // The stored "Monto" is the 12.5 that pay always charges; a delta of 0 demands an exact
        // match.
        assertEquals(12.5, ((Number) stored.get("Monto")).doubleValue(), 0);
    }

    @Test
    public void checkTransactionFindsPaymentByTraceId() {
        // Paying first puts a payment under this trace id on the server for the lookup to find.
        pay(cards("cus_1001").get(0), "trip-102", new ArrayList<>(), new ArrayList<>());

        LukaPaymentResult found = (LukaPaymentResult) await(Luka.api().checkTransaction("trip-102"));
        assertEquals("trip-102", found.getTraceId());
        assertEquals(12.5, found.getAmount(), 0);

        // An unknown trace id arrives through onError, and await hands the exception back as the
        // outcome.
        assertTrue(await(Luka.api().checkTransaction("trip-unknown")) instanceof PaymentNotFoundException);
    }

    @Test
    public void declinedCardFailsWithServerMessage() {
        // The second saved card of this customer is the one the server declines, and no payment is
        // stored under the trace id.
        Object outcome = pay(cards("cus_1001").get(1), "trip-103", new ArrayList<>(), new ArrayList<>());

        assertTrue(outcome instanceof PaymentFailedException);
        assertEquals("Tarjeta rechazada: fondos insuficientes", ((PaymentFailedException) outcome).getMessage());
        assertEquals(null, luka.payment("trip-103"));
    }

    @Test
    public void deletedCardIsGoneFromList() {
        // Deleting from cus_1002 leaves cus_1001's two cards, which other tests pick by position,
        // untouched.
        long id = cards("cus_1002").get(0).getId();

        // await returns Object, so the answer is compared with Boolean.TRUE rather than unboxed.
        assertEquals(Boolean.TRUE, await(Luka.api().deleteCustomerCardsRequest("cus_1002", id)));

        assertFalse(cards("cus_1002").stream().anyMatch(card -> card.getId() == id));
    }

    /** An error reply without a body still gives its code, and a wrapper that has no reply yet still prints. */
    @Test
    public void errorReplyWithoutBodyGivesItsCode() throws Exception {
        LukaApiResponseWrapper<Object> wrapper = new LukaApiResponseWrapper<>();
        // A wrapper with no response yet prints code -1 and null data.
        assertEquals("code: -1, data: null", wrapper.toString());

        // The error response has status 500 and an empty body. The last lambda returns
        // Unit.INSTANCE because a Kotlin function type returning Unit needs that value from Java.
        wrapper.setResponse(Response.error(500, ResponseBody.create(null, "")), data -> data, data -> Unit.INSTANCE);
        // error(...) takes a Kotlin class, which getKotlinClass derives from the Java class.
        assertEquals(500, wrapper.error(JvmClassMappingKt.getKotlinClass(ApiErrorResponse.class)).getResponseCode());
    }

    /** Two calls run at once, so a slow call does not hold the next one back. */
    @Test
    public void slowCallDoesNotHoldTheNextOneBack() throws Exception {
        // Builds the same OkHttp client the SDK uses and takes the executor behind its dispatcher.
        ExecutorService calls = new LukaApiBuilder(activity).onBuildOkHttpClient(activity).dispatcher().executorService();
        CountDownLatch next = new CountDownLatch(1);
        // The slow task waits on the latch for up to 5 seconds. If the executor ran one task at a
        // time, countDown would queue behind it, await would time out and return false, and the
        // assertion would fail.
        Future<Boolean> slow = calls.submit(() -> next.await(5, TimeUnit.SECONDS));
        calls.execute(next::countDown);
        assertTrue(slow.get());
    }

    @SuppressWarnings("unchecked")
    private List<CreditCard> cards(String customerId) {
        // The unchecked cast holds only when the request succeeds; an error outcome makes it throw
        // ClassCastException when the list is used.
        return (List<CreditCard>) await(Luka.api().indexCustomerCardsRequest(customerId));
    }

    /** Charges 12.50 USD on a saved card; returns the result or the error. */
    private Object pay(CreditCard card, String traceId, List<LukaPaymentStep> steps, List<String> traceIds) {
        // Every charge is 12.5 USD, the amount the storage and lookup tests expect.
        LukaCardPaymentParams params = new LukaCardPaymentParams("cus_1001", card, 12.5, LukaCurrency.USD,
                "driver@example.com", traceId);
        // Each progress report appends its action and trace id, so steps and traceIds share
        // indices.
        return await(Luka.api().createPaymentRequest(params).onProgress(progress -> {
            steps.add(progress.getAction());
            traceIds.add(progress.getTraceId());
            return Unit.INSTANCE;
        }));
    }

    /** Executes a job with the activity as owner and runs the main looper until it succeeds or fails. */
    private <O> Object await(TransactionBuilder<?, ?, O> job) {
        // null means no outcome yet, so a job that succeeds with a null value keeps the loop going
        // until the timeout assertion fails.
        AtomicReference<Object> outcome = new AtomicReference<>();
        job.onSuccess(value -> {
            outcome.set(value);
            return Unit.INSTANCE;
        }).onError(error -> {
            outcome.set(error);
            return Unit.INSTANCE;
        }).execute(activity);
        // Gives the job up to 10000 ms.
        long end = System.currentTimeMillis() + 10000;
        while (outcome.get() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the work queued on the paused main looper, so results delivered on the main
            // thread reach the callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause lets the background HTTP threads make progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling continues.
                Thread.currentThread().interrupt();
            }
        }
        return outcome.get();
    }
}
