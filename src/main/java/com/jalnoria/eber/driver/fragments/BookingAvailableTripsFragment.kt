/*
 * Shows the driver's scheduled future trips in a swipe-to-refresh list and keeps the list current.
 * loadFutureTrips posts the session's provider id and token, stores the reply in tripsLiveData,
 * and an observer on the view lifecycle pushes it to NewBookingAdapter and toggles the empty text.
 * Local trip broadcasts, each view onStart and each swipe all call the same reload, so every
 * change replaces the whole list. Accepting a trip posts acceptTripRequest, then reloads and shows
 * the pre-accepted dialog. onCreateView must inflate binding before registerTripReceiver runs,
 * because every later path reads binding.
 */
package com.jalnoria.eber.driver.fragments

import adapters.NewBookingAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalnoria.eber.driver.NewBookingActivity
import com.jalnoria.eber.driver.models.datamodels.CancellationReasons
import com.jalnoria.eber.driver.models.datamodels.Trip
import com.jalnoria.eber.driver.models.datamodels.toGoogleMapsIntent
import com.jalnoria.eber.driver.models.responsemodels.DriverFutureTripResponse
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse
import com.ridery.conductores.R
import com.urbanairship.UAirship
import components.ApiLog
import components.AppDialog
import components.BaseDialog
import app.ui.binding.FragmentBookingListBinding
import network.ApiClient
import network.ProviderService
import network.ResponseValidator
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.AppLogger
import utils.AppUtils
import utils.SessionPrefs

class BookingAvailableTripsFragment : Fragment() {

    /**
     * Assigned in onCreateView and read by the network callbacks and the delayed retry, so nothing
     * may touch it before the view is inflated.
     */
    private lateinit var binding: FragmentBookingListBinding

    /**
     * Stays null until the first reply that passes the validator, and loadFutureTrips treats that
     * null as the first load.
     */
    private val tripsLiveData = MutableLiveData<List<Trip>>()
    /**
     * Set beside the trips on every validated reply. It becomes an empty list whenever the success
     * flag is not true.
     */
    private val cancellationReasonsLiveData = MutableLiveData<List<CancellationReasons>>()

    /**
     * Any of the six actions triggers a full reload of the list. The trip in the intent is never
     * edited in place.
     */
    private fun registerTripReceiver() {
        val filter = IntentFilter()
        filter.addAction("eber.provider.USER_CANCEL_TRIP")
        filter.addAction("eber.provider.ACTION_ADMIN_CANCEL_TRIP")
        filter.addAction("eber.provider.TRIP_ACCEPTED_BY_ANOTHER_PROVIDER")
        filter.addAction("eber.provider.ADMIN_ASSIGN_TRIP")
        filter.addAction("eber.provider.ADMIN_UNASSIGN_TRIP")
        filter.addAction("eber.provider.ACTION_ASSIGNED_TRIP")

        // The intent's extras are ignored. The action is only logged, after the reload has
        // started.
        val tripReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshTrips()
                AppLogger.debug(javaClass.name, "Intent receiver: ${intent.action}")
            }
        }

        // Needs an attached context, so this method only works while the fragment is attached, as
        // it is in onCreateView.
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())

        // This observer is on the view lifecycle, so each new view adds its own. The receiver is
        // active only between onStart and onStop, so broadcasts sent while stopped are missed. The
        // reload on each onStart covers that gap.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                refreshTrips()
                localBroadcastManager.registerReceiver(tripReceiver, filter)
            }

            override fun onStop(owner: LifecycleOwner) {
                localBroadcastManager.unregisterReceiver(tripReceiver)
            }
        })
    }

    // Call refresh from SwipeRefreshLayout.OnRefreshListener
    private fun onRefreshRequested() {
        loadFutureTrips()
    }

    // Forwards an observed value to the given handler
    private fun dispatchToObserver(function: (Any?) -> Unit, o: Any?) = function.invoke(o)

    /**
     * Shows a non-cancellable progress dialog, then sends the trip id with the session's provider
     * id and token.
     */
    private fun sendAcceptTrip(trip: Trip) {
        AppUtils.showProgressDialog(requireActivity() as AppCompatActivity, "", false, null)
        val preferenceHelper = SessionPrefs.getInstance(requireContext())
        val requestAccept = JSONObject()
        requestAccept.put("trip_id", trip.id)
        requestAccept.put("provider_id", preferenceHelper.getProviderId())
        requestAccept.put("provider_token", preferenceHelper.getProviderToken())

        ApiClient.getClient().create(ProviderService::class.java)
            .acceptTripRequest(ApiClient.makeRequestBody(requestAccept))
            .enqueue(object : Callback<IsSuccessResponse> {
                override fun onResponse(
                    call: Call<IsSuccessResponse>,
                    response: Response<IsSuccessResponse>
                ) {
                    // Dismissed before the isAdded check, so the dialog closes even if the
                    // fragment was detached meanwhile.
                    AppUtils.hideProgressDialog()
                    // Everything below uses requireContext, which would throw on a detached
                    // fragment.
                    if (!isAdded) return
                    if (ResponseValidator.getInstance().isSuccessful(response)) {
                        if (response.body()!!.isSuccess) {
                            // Reloads so the accepted trip shows its new state before the dialog
                            // appears.
                            refreshTrips()
                            showPreAcceptedDialog(trip)
                        } else {
                            // A reply whose success flag is false is shown as a toast built from
                            // its error code.
                            AppUtils.showErrorToast(
                                response.body()!!.errorCode,
                                requireContext()
                            )
                        }
                    }
                }

                // A transport failure only closes the dialog and logs the error. The driver sees
                // no message.
                override fun onFailure(call: Call<IsSuccessResponse>, t: Throwable) {
                    AppUtils.hideProgressDialog()
                    AppLogger.error(ApiLog::class.java.simpleName, t)
                }
            })
    }

    /**
     * A warning dialog with a single OK button. It serves both the post-accept confirmation and
     * taps on an already pre-accepted trip.
     */
    private fun showPreAcceptedDialog(trip: Trip) {
        val dialog = AppDialog(this)
        dialog.setMessageText(R.string.text_scheduled_pre_accepted)
        dialog.setType(BaseDialog.Type.Warning)
        dialog.setButtonText(R.string.text_ok)
        dialog.setButtonColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_gray_light_shade_1
            )
        )
        dialog.show()
    }

    /**
     * Builds a maps intent from the destination addresses and pins it to the Google Maps package.
     * If nothing resolves through UAirship.w(), it shows a toast instead of starting the intent.
     */
    private fun launchDirections(trip: Trip) {
        val mapIntent = trip.destinationAddresses.toGoogleMapsIntent(false)
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(UAirship.w()) != null) {
            startActivity(mapIntent)
        } else {
            AppUtils.showToast(
                resources.getString(R.string.msg_google_app_not_installed),
                requireContext()
            )
        }
    }

    /**
     * Same as loadFutureTrips. It is the entry point for broadcasts, onStart, the accept flow and
     * the retry.
     */
    private fun refreshTrips() = loadFutureTrips()

    private fun loadFutureTrips() {
        // Forces the spinner only on the first load. Later reloads keep the current list on
        // screen, and a swipe shows its own spinner.
        if (tripsLiveData.value == null) {
            binding.refreshLayout.isRefreshing = true
        }

        val preferenceHelper = SessionPrefs.getInstance(requireContext())
        val requestFutureTrip = JSONObject().apply {
            put("provider_id", preferenceHelper.getProviderId())
            put("provider_token", preferenceHelper.getProviderToken())
        }

        ApiClient.getClient().create(ProviderService::class.java)
            .futureTripsRequest(ApiClient.makeRequestBody(requestFutureTrip))
            .enqueue(object : Callback<DriverFutureTripResponse> {
                override fun onResponse(
                    call: Call<DriverFutureTripResponse>,
                    response: Response<DriverFutureTripResponse>
                ) {
                    // A reply the validator rejects leaves both LiveData values unchanged, so the
                    // old list stays while the spinner is cleared.
                    if (ResponseValidator.getInstance().isSuccessful(response)) {
                        // A null body or a false flag yields empty lists, which the observer turns
                        // into the empty-text state.
                        if (response.body()?.success == true) {
                            val data = response.body()!!
                            tripsLiveData.value = data.scheduledTrips
                            cancellationReasonsLiveData.value = data.cancellationReasons
                        } else {
                            tripsLiveData.value = emptyList()
                            cancellationReasonsLiveData.value = emptyList()
                        }
                    }
                    // Hide the refreshing indicator when the response arrives
                    binding.refreshLayout.isRefreshing = false
                }

                // The spinner is not cleared here. Each failure posts another reload on the view
                // after 6000 ms, so an unreachable server is retried every six seconds until one
                // call succeeds.
                override fun onFailure(call: Call<DriverFutureTripResponse>, t: Throwable) {
                    // Log the error
                    AppLogger.error(BookingAvailableTripsFragment::class.java.simpleName, t)

                    // Retry fetching the trips from the server after a delay
                    binding.root.postDelayed({ refreshTrips() }, 6000)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated first because the adapter setup, the observer and registerTripReceiver all read
        // binding.
        binding = FragmentBookingListBinding.inflate(inflater, container, false)

        binding.tripsList
            .apply {
                // The adapter's accept, directions and pre-accepted taps are routed to this
                // fragment's methods by function references.
                adapter = NewBookingAdapter(requireContext()).apply {
                    setOnAcceptClickListener(::sendAcceptTrip)
                    setOnDirectionsClickListener(::launchDirections)
                    setOnPreAcceptedClickListener(::showPreAcceptedDialog)
                }
            }

        binding.refreshLayout.setOnRefreshListener(::onRefreshRequested)
        // Tied to the view lifecycle, so each recreated view gets a fresh observer and receives
        // the latest list again.
        tripsLiveData.observe(viewLifecycleOwner) {
            dispatchToObserver(
                function = { value ->
                    value as List<Trip>
                    (binding.tripsList.adapter as NewBookingAdapter).setTrips(value)
                    activity?.intent?.getStringExtra(NewBookingActivity.EXTRA_TRIP_ID)?.let { id ->
                        val index = value.indexOfFirst { it.id == id }
                        // With trip ids [a, b, c] and extra "c", index is 2 and the list scrolls
                        // there. An id that is absent gives -1 and no scroll. The extra stays on
                        // the activity intent, so this repeats on every update.
                        if (index >= 0) {
                            binding.tripsList.smoothScrollToPosition(index)
                        }
                    }

                    if (value.isEmpty()) {
                        // An empty list hides the RecyclerView and shows the empty message. Any
                        // non-empty list reverses that.
                        binding.tripsList.visibility = View.GONE
                        binding.emptyText.visibility = View.VISIBLE
                    } else {
                        binding.emptyText.visibility = View.GONE
                        binding.tripsList.visibility = View.VISIBLE
                    }
                },
                it
            )
        }
        // Registered last, so the first onStart reload finds binding and the observer already in
        // place.
        registerTripReceiver()
        return binding.root
    }

    /**
     * Only defers to the superclass. The receiver is already unregistered by the onStop observer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
