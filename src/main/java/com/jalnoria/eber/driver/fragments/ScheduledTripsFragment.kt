/*
 * Shows the driver's pending scheduled trips in a swipe-to-refresh list and lets the driver
 * pre-accept one. loadFutureTrips puts the server's trips and cancellation reasons into LiveData.
 * The observer set up in onCreateView hands the trips to the adapter, scrolls to a trip id carried
 * by the host activity's intent, and switches between the list and the empty text. A successful
 * pre-accept reloads the list and shows a confirmation sheet. While the view is resumed, a local
 * broadcast receiver for trip cancel, assign and accept actions triggers a reload, and each resume
 * also reloads.
 */
package com.jalnoria.eber.driver.fragments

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
import app.adapters.TripsAdapter
import app.media.AppLog
import app.media.PreferenceHelper
import app.media.ToastUtils
import app.network.ApiClient
import app.network.ApiService
import app.network.AppDataManager
import app.ui.binding.FragmentBookingListBinding
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScheduledTripsFragment : Fragment() {

    /**
     * Set in onCreateView. loadFutureTrips and its callbacks touch it, so they may only run once
     * the view has been inflated.
     */
    private lateinit var binding: FragmentBookingListBinding

    /**
     * Stays null until the first response arrives. loadFutureTrips reads that null to force the
     * spinner on, so only the first load shows it that way, while pull-to-refresh turns on its own
     * spinner.
     */
    private val scheduledTripsData = MutableLiveData<List<Trip>>()
    /**
     * Set from the same response as the trips, and emptied together with them when the response is
     * not successful.
     */
    private val cancellationReasonsData = MutableLiveData<List<CancellationReasons>>()

    /**
     * Sends the trip id with the provider id and session token from preferences to the pre-accept
     * endpoint behind a non-cancelable progress dialog. If isSuccess is true, it reloads the list
     * and shows the pre-accepted sheet; otherwise it shows the error toast for the returned code.
     */
    private fun acceptTrip(trip:Trip) {
        ToastUtils.showProgressDialog(requireActivity() as AppCompatActivity, "", false, null)

        val pref = PreferenceHelper.getInstance(requireContext())
        val jsonObject = JSONObject().apply {
            put("trip_id", trip.id)
            put("provider_id", pref.providerId)
            put("provider_token", pref.sessionToken)
        }

        ApiClient.getRetrofit()
            .create(ApiService::class.java)
            .preAcceptScheduledTrip(ApiClient.jsonBody(jsonObject))
            .enqueue(object : Callback<IsSuccessResponse> {
                override fun onFailure(call: Call<IsSuccessResponse>, t: Throwable) {
                    // Both callbacks hide the dialog first so it never stays up. A failure here is
                    // only logged and is not retried.
                    ToastUtils.hideProgressDialog()
                    AppLog.handleException(TripFragment::class.java.simpleName, t)
                }

                override fun onResponse(
                    call: Call<IsSuccessResponse>,
                    response: Response<IsSuccessResponse>
                ) {
                    ToastUtils.hideProgressDialog()
                    // The reply can arrive after the fragment has detached, and requireContext
                    // would throw then, so the callback stops here.
                    if (!isAdded) return
                    if (AppDataManager.getInstance().checkResponse(response)) {
                        // The !! assumes a body is present whenever checkResponse accepts the
                        // response.
                        val isSuccessResponse = response.body()!!
                        if (isSuccessResponse.isSuccess == true) {
                            loadFutureTrips()
                            showPreAcceptedDialog(trip)
                        } else {
                            ToastUtils.showErrorToast(isSuccessResponse.errorCode, requireContext())
                        }
                    }
                }
            })
    }

    /**
     * Builds a warning-icon sheet with an OK button and a light grey tint, hosted by this
     * fragment; the trip is not used in the message.
     */
    private fun showPreAcceptedDialog(trip: Trip) {
        AcceptDialog(this).apply {
            setMessageRes(R.string.text_scheduled_pre_accepted)
            setIcon(BindingBottomSheet.DialogIconType.Warning)
            setButtonTextRes(R.string.text_ok)
            setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.color_gray_light_shade_1))
            show()
        }
    }

    /**
     * Pins the destination intent to the Google Maps package. If no activity resolves, a toast is
     * shown, because startActivity would throw ActivityNotFoundException.
     */
    private fun openInMaps(trip: Trip) {
        trip.destinationAddresses.toGoogleMapsIntent(false).apply {
            setPackage("com.google.android.apps.maps")
            if (resolveActivity(requireActivity().packageManager) != null) {
                startActivity(this)
            } else {
                ToastUtils.showToast(
                    resources.getString(R.string.msg_google_app_not_installed),
                    requireContext()
                )
            }
        }
    }

    private fun loadFutureTrips() {
        if (scheduledTripsData.value == null) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
        val pref = PreferenceHelper.getInstance(requireContext())
        val jsonObject = JSONObject().apply {
            put("provider_id", pref.providerId)
            put("provider_token", pref.sessionToken)
        }

        ApiClient.getRetrofit()
            .create(ApiService::class.java)
            .getPendingScheduledTrips(ApiClient.jsonBody(jsonObject))
            .enqueue(object : Callback<DriverFutureTripResponse> {
                override fun onFailure(call: Call<DriverFutureTripResponse>, t: Throwable) {
                    AppLog.handleException(ScheduledTripsFragment::class.java.simpleName, t)
                    // On a network failure, the call is retried after 6000 ms through the root
                    // view's handler, and it keeps retrying until a response arrives. isRefreshing
                    // is not cleared on this path, so the spinner stays on meanwhile.
                    binding.root.postDelayed({ loadFutureTrips() }, 6000)
                }

                override fun onResponse(
                    call: Call<DriverFutureTripResponse>,
                    response: Response<DriverFutureTripResponse>
                ) {
                    // When checkResponse rejects the response, neither LiveData changes, so the
                    // list keeps its previous contents, but the spinner is still cleared below.
                    if (AppDataManager.getInstance().checkResponse(response)) {
                        val tripResponse = response.body()
                        // A missing body or success other than true is treated as no trips, so the
                        // observer shows the empty text.
                        if (tripResponse != null && tripResponse.success == true) {
                            scheduledTripsData.value = tripResponse.scheduledTrips
                            cancellationReasonsData.value = tripResponse.cancellationReasons
                        } else {
                            scheduledTripsData.value = emptyList()
                            cancellationReasonsData.value = emptyList()
                        }
                    }
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            })
    }

    /**
     * The receiver is registered in onResume and unregistered in onPause of the view lifecycle, so
     * broadcasts reload the list only while the view is visible. The reload on each resume covers
     * events missed while paused.
     */
    private fun registerTripReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("eber.provider.USER_CANCEL_TRIP")
            addAction("eber.provider.ACTION_ADMIN_CANCEL_TRIP")
            addAction("eber.provider.TRIP_ACCEPTED_BY_ANOTHER_PROVIDER")
            addAction("eber.provider.ADMIN_ASSIGN_TRIP")
            addAction("eber.provider.ADMIN_UNASSIGN_TRIP")
            addAction("eber.provider.ACTION_ASSIGNED_TRIP")
        }
        val intentTrip = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                loadFutureTrips()
                AppLog.log(this.javaClass.name, "Intent receiver: ${intent.action}")
            }
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())

        // Bound to viewLifecycleOwner, so the observer goes with the view. A recreated view adds a
        // fresh one through onCreateView.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                localBroadcastManager.unregisterReceiver(intentTrip)
            }

            override fun onResume(owner: LifecycleOwner) {
                loadFutureTrips()
                localBroadcastManager.registerReceiver(intentTrip, intentFilter)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingListBinding.inflate(inflater, container, false)
        // The adapter's navigate callback pre-accepts the trip, details opens the destination in
        // Maps, and history re-shows the pre-accepted sheet.
        binding.recyclerView.adapter = TripsAdapter(requireContext()).apply {
            onNavigateClick = {
                acceptTrip(it)
            }
            onDetailsClick = {
                openInMaps(it)
            }
            onHistoryClick = {
                showPreAcceptedDialog(it)
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener { loadFutureTrips() }
        // Uses the view lifecycle so updates stop once the view is destroyed, even though the
        // fragment itself can outlive it.
        scheduledTripsData.observe(this.viewLifecycleOwner) { trips ->
            val adapter = binding.recyclerView.adapter as TripsAdapter

            adapter.items = trips

            // Runs on every list update. If the trip id is not in the list, indexOfFirst returns
            // -1 and no scroll happens.
            activity?.intent?.getStringExtra(NewBookingActivity.EXTRA_TRIP_ID)?.let { tripId ->
                val index = trips.indexOfFirst { it.id == tripId }
                if (index >= 0) {
                    binding.recyclerView.smoothScrollToPosition(index)
                }
            }

            (if (trips.isEmpty()) {
                // For an empty list, the if-expression hides the RecyclerView and yields the
                // empty-text view, and otherwise the reverse. The chosen view is then made
                // visible, so exactly one of the two shows.
                binding.recyclerView.visibility = View.GONE
                binding.emptyListText
            } else {
                binding.emptyListText.visibility = View.GONE
                binding.recyclerView
            }).visibility = View.VISIBLE
        }
        registerTripReceiver()
        return binding.root
    }

}
