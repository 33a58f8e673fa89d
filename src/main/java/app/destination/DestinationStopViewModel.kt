/*
 * Wraps one trip stop address in a StateFlow and derives display state, validity flags and colors
 * from it. setAddress pushes a new address into the flow, state maps it into a DestinationState,
 * and isInactive, isValid and isMissingLocation map state in turn. tint and textColorRes emit
 * nothing until bindColors has wired their mediators to active and the address. Each derived flow
 * runs only while collected, because of WhileSubscribed.
 */
package app.destination

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.driver.models.datamodels.TripDestinationAddress
import com.jalnoria.eber.driver.models.datamodels.cleanAddress
import com.ridery.conductores.R
import app.network.AppDataManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class DestinationStopViewModel(item: TripDestinationAddress, initialPosition: Int) : ViewModel() {

    private val address = MutableStateFlow(item)
    val position = MutableLiveData("$initialPosition")
    val tint = MediatorLiveData<ColorStateList>()
    private val selected = MutableLiveData(false)
    val textColorRes = MediatorLiveData<Int>()
    val label = MutableLiveData("")
    /**
     * True only when active is true and the stop is neither source nor destination. active is read
     * with .value inside the map rather than observed, so a change to active alone does not
     * re-emit until state changes.
     */
    val isInactive by lazy {
        state.map {
            active.value == true &&
                it.status != TripDestinationAddress.Status.SourceAddress &&
                it.status != TripDestinationAddress.Status.DestinationAddress
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            false
        )
    }
    val active = MutableLiveData<Boolean>()
    val showError = MutableLiveData<Boolean>()
    val showLoading = MutableLiveData<Boolean>()

    /**
     * The time text is the arrival date in the shared short time format, falling back to label's
     * current value when arrivalDate is null.
     */
    val state by lazy {
        address.map {
            DestinationState(
                it.address.cleanAddress(),
                it.location.latitude,
                it.location.longitude,
                it.status,
                it.arrivalDate?.let { date -> AppDataManager.getInstance().shortTimeFormat.format(date) }
                    ?: label.value!!
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            DestinationState()
        )
    }

    private val isValid by lazy {
        state.map {
            !it.address.isBlank() && it.hasCoordinates()
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            false
        )
    }

    /**
     * True when there is address text but no coordinates, so it never overlaps isValid, and both
     * are false for a blank address.
     */
    private val isMissingLocation by lazy {
        state.map {
            !it.address.isBlank() && !it.hasCoordinates()
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            false
        )
    }

    fun bindColors(context: Context) {
        val backgroundColorRes = MediatorLiveData<Int>()

        fun updateTint() {
            // Inactive gives a null resource, which tint turns into a null ColorStateList. For an
            // active stop, SourceAddress gives green, DestinationAddress gives red and any other
            // status gives light gray.
            backgroundColorRes.value = if (active.value != true) {
                null
            } else {
                when (address.value.status) {
                    TripDestinationAddress.Status.SourceAddress -> R.color.ridery_green
                    TripDestinationAddress.Status.DestinationAddress -> R.color.ridery_red
                    else -> R.color.ridery_light_gray_10
                }
            }
        }

        // Converting the flow to LiveData lets both mediators react to address changes as well as
        // to active.
        val data = address.asLiveData()

        backgroundColorRes.addSource(active) {
            updateTint()
        }
        backgroundColorRes.addSource(data) {
            updateTint()
        }

        tint.addSource(backgroundColorRes) { colorRes ->
            tint.value = colorRes?.let {
                ColorStateList.valueOf(ContextCompat.getColor(context, it))
            }
        }

        val textColorRes2 = MediatorLiveData<Int>()

        fun updateTextColor() {
            // Inactive stops and active intermediate stops both end up with the shadow color, and
            // only active source or destination stops get white, so textColorRes2 is never set to
            // null.
            val color = if (active.value != true) null else if (address.value.status != TripDestinationAddress.Status.SourceAddress && address.value.status != TripDestinationAddress.Status.DestinationAddress) {
                R.color.color_app_black_shadow
            } else {
                R.color.color_white
            }
            textColorRes2.value = color ?: R.color.color_app_black_shadow
        }

        textColorRes2.addSource(active) {
            updateTextColor()
        }

        textColorRes2.addSource(data) {
            updateTextColor()
        }

        // Resolves the resource id to a color int with the context passed to bindColors.
        textColorRes.addSource(textColorRes2) { colorRes ->
            textColorRes.value = ContextCompat.getColor(context, colorRes)
        }

    }

    fun setAddress(value: TripDestinationAddress) {
        address.update { value }
    }

    fun getAddress(): TripDestinationAddress = address.value

    /**
     * position is kept as a string so it can be shown directly.
     */
    fun setPosition(value: Int) {
        position.value = value.toString()
    }

}
