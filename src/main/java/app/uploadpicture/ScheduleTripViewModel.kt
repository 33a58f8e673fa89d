/*
 * Turns a scheduled trip into display-ready LiveData: the creation day and time labels, the number
 * of intermediate stops, and a countdown split into minutes and seconds. Every derived stream
 * hangs off tripData, so none emits until setTrip is called. Each stream is built lazily on first
 * access.
 */
package app.uploadpicture

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.media.CountdownLiveData
import app.media.appLocale
import app.network.AppDataManager
import com.jalnoria.eber.driver.models.datamodels.ScheduleTripDetail
import java.text.SimpleDateFormat
import java.util.Date

class ScheduleTripViewModel(application: Application) : AndroidViewModel(application) {

    private val _tripData = MutableLiveData<ScheduleTripDetail>()
    val tripData: LiveData<ScheduleTripDetail> get() = _tripData

    private val dayFormat by lazy { SimpleDateFormat("EEEE, dd/MM/yyyy", application.appLocale) }
    private val timeFormat by lazy { SimpleDateFormat("h:mm a", application.appLocale) }
    private val createdDates: LiveData<Date> by lazy {
        tripData.map {
            AppDataManager.getInstance().utcIsoFormat.parse(it.createdAt)
        }
    }

    val dayLabels: LiveData<String> by lazy { createdDates.map(dayFormat::format) }
    val timeLabels: LiveData<String> by lazy { createdDates.map(timeFormat::format) }
    val intermediateStops: LiveData<Int> by lazy {
        // Start and end are not counted as stops, so 4 route destinations give 2.
        tripData.map { it.routeDestinations.size - 2 }
    }

    val timerSeconds: LiveData<Int> by lazy {
        tripData.switchMap {
            // timer holds minutes, so timer 5 becomes 300000 ms; switchMap builds a new
            // CountdownLiveData for each trip and drops the previous one.
            CountdownLiveData(durationMillis = it.timer * 60_000)
        }
    }
    val hasTimer: LiveData<Boolean> by lazy {
        tripData.map { it.timer != 0 }
    }
    val timerMinutes: LiveData<Int> by lazy {
        // For 125 seconds, this gives 2 minutes and the remainder below gives 5;
        // distinctUntilChanged keeps the minutes from re-emitting on every tick.
        timerSeconds
            .map { it / 60 }
            .distinctUntilChanged()
    }
    val timerSecondsRemainder: LiveData<Int> by lazy {
        timerSeconds
            .map { it % 60 }
            .distinctUntilChanged()
    }
    val timerExpired: LiveData<Boolean> by lazy {
        hasTimer.switchMap {
            // Trips without a timer report false instead of following a countdown.
            if (it) timerSeconds.map { it <= 0 }
            else MutableLiveData(false)
        }
    }

    fun setTrip(trip: ScheduleTripDetail) {
        // Reference comparison means setting the same instance again does not re-emit, so the
        // countdown is not rebuilt.
        if (_tripData.value !== trip) {
            _tripData.value = trip
        }
    }
}
