/*
 * Runs three timers on Robolectric's main looper. CountdownLiveData counts whole seconds down from
 * a millisecond span, a zero-length DelayedTimer calls its finish callback on every start, and the
 * Kotlin CountdownLiveData factory switches from one value to another at a given time.
 * observeForever makes each LiveData active without a lifecycle owner.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountdownLiveDataTest {

    @Test
    public void countsDownRemainingSeconds() {
        // 10_000 ms is expected to show 10 once the looper has run.
        CountdownLiveData countdown = new CountdownLiveData(10_000);
        List<Integer> values = new ArrayList<>();
        countdown.observeForever(values::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(10), countdown.getValue());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000));
        // The delta of 1 accepts 6 through 8, because a tick may fall on either side of the 3 s
        // step.
        assertEquals(7, (int) countdown.getValue(), 1);

        // 11 s in total is past the 10 s span, so the value must have stopped at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8_000));
        assertEquals(Integer.valueOf(0), countdown.getValue());
    }

    /** A countdown of no time finishes at once and can be started again. */
    @Test
    public void zeroSecondCountdownFinishesEachTimeItIsStarted() {
        List<String> finished = new ArrayList<>();
        // The count here is driven by the lambda in the fourth position, which is called when the
        // timer finishes.
        DelayedTimer<Long> timer = new DelayedTimer<>(0, 1000, null, () -> {
            finished.add("finished");
            return null;
        }, null, null);
        timer.start();
        // No looper idle runs between the two starts, so a zero span must finish inside start()
        // itself, and a finished timer must start again.
        timer.start();
        assertEquals(2, finished.size());
    }

    @Test
    public void flipsAtTheInstant() {
        // The switch time is 5 s ahead, so the value is false at first and true after the 6 s step
        // below.
        LiveData<Boolean> flag = CountdownLiveDataKt.CountdownLiveData(System.currentTimeMillis() + 5_000, false, true);
        flag.observeForever(value -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, flag.getValue());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6_000));
        assertEquals(Boolean.TRUE, flag.getValue());
    }
}
