/*
 * Shows the driver's scheduled trips in a pull-to-refresh list and lets the driver cancel one,
 * open its destinations in Google Maps or see a notice that future calls are disabled.
 * loadAssignedTrips posts the provider id and token to the future-trips endpoint and fills two
 * LiveData holders. The view observes the trip list to feed the adapter and switch between the
 * list and the empty text. The cancel flow later reads the cancellation reasons. The list reloads
 * on swipe, whenever the view starts, and on local broadcasts for trip-changing actions. The
 * cancel chain runs confirm dialog, then reason dialog, then cancel request, then local removal of
 * the trip.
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
import a7.NewBookingAdapter
import app.ui.binding.FragmentBookingListBinding
import c7.BaseAlertDialog
import c7.CancelReasonDialog
import c7.ConfirmDialog
import c7.CustomAlertDialog
import c7.TripCancelPopup
import h7.ApiClient
import h7.ApiService
import h7.ResponseHelper
import j7.AppLog
import j7.PreferenceHelper
import j7.Utils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookingAssignedTripsFragment : Fragment() {

    private lateinit var binding: FragmentBookingListBinding
    /**
     * Stays null until the first successful response arrives, and loadAssignedTrips uses that null
     * to tell a first load from a refresh.
     */
    private val assignedTrips = MutableLiveData<List<Trip>>()
    /**
     * Filled in the same callback as assignedTrips, so it is non-null once any valid response has
     * been handled, even an unsuccessful one.
     */
    private val cancellationReasons = MutableLiveData<List<CancellationReasons>>()

    private fun loadAssignedTrips() {
        // The spinner is forced on only for the first load; a swipe turns the indicator on by
        // itself.
        if (assignedTrips.value == null) {
            binding.swipeRefresh.isRefreshing = true
        }
        val preferenceHelper = PreferenceHelper.getInstance(requireContext())
        val jsonObject = JSONObject()
        jsonObject.put("provider_id", preferenceHelper.providerId)
        jsonObject.put("token", preferenceHelper.token)

        ApiClient.getInstance().create(ApiService::class.java)
            .getFutureTrips(ApiClient.toRequestBody(jsonObject))
            .enqueue(object : Callback<DriverFutureTripResponse> {
                override fun onResponse(call: Call<DriverFutureTripResponse>, response: Response<DriverFutureTripResponse>) {
                    // An invalid response leaves both holders unchanged, so the current list stays
                    // on screen while the spinner is cleared below.
                    if (ResponseHelper.getInstance().isValid(response)) {
                        if (response.body()?.success == true) {
                            assignedTrips.value = response.body()!!.scheduledTrips
                            cancellationReasons.value = response.body()!!.cancellationReasons
                        } else {
                            // An unsuccessful body clears both lists rather than leaving them
                            // null, so the empty text shows and the reason dialog gets an empty
                            // list.
                            assignedTrips.value = listOf()
                            cancellationReasons.value = listOf()
                        }
                    }
                    binding.swipeRefresh.isRefreshing = false
                }

                override fun onFailure(call: Call<DriverFutureTripResponse>, t: Throwable) {
                    AppLog.logError(BookingAvailableTripsFragment::class.java.simpleName, t)
                    // Retries every 6000 ms on the root view for as long as calls keep failing,
                    // and the spinner stays on meanwhile because only onResponse clears it.
                    binding.root.postDelayed({ loadAssignedTrips() }, 6000)
                }
            })
    }

    private fun registerTripReceiver() {
        // Registrar acciones que DEBEN refrescar la lista de viajes asignados
        val filter = IntentFilter().apply {
            // A broadcast with any of these six actions triggers a full reload.
            addAction("eber.provider.USER_CANCEL_TRIP")
            addAction("eber.provider.ACTION_ADMIN_CANCEL_TRIP")
            addAction("eber.provider.TRIP_ACCEPTED_BY_ANOTHER_PROVIDER")
            addAction("eber.provider.ADMIN_ASSIGN_TRIP")
            addAction("eber.provider.ADMIN_UNASSIGN_TRIP")
            addAction("eber.provider.ACTION_ASSIGNED_TRIP")
        }
        val tripBroadcastReceiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                // Intent extras are ignored; every matching broadcast simply refetches the whole
                // list.
                loadAssignedTrips()
                AppLog.log(
                    javaClass.name,
                    "Intent receiver: ${intent.action}"
                )
            }
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        // Bound to the view lifecycle, so the receiver listens only between onStart and onStop.
        // The reload in onStart picks up changes broadcast while the view was stopped.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                loadAssignedTrips() // ensure fresh data when tab gains visibility
                localBroadcastManager.registerReceiver(tripBroadcastReceiver, filter)
            }

            override fun onStop(owner: LifecycleOwner) {
                // Pairs with the registration in onStart, so a restarted view holds exactly one
                // registration of the receiver.
                localBroadcastManager.unregisterReceiver(tripBroadcastReceiver)
            }
        })
    }

    private fun showFutureCallDisabled(trip: Trip) {
        val dialog = CustomAlertDialog(this)
        dialog.setAlertType(BaseAlertDialog.AlertType.Warning)
        dialog.setTitle(R.string.text_future_call_disabled)
        dialog.show()
    }

    private fun showCancelTripDialog(trip: Trip) {
        val dialog = ConfirmDialog(this)
        dialog.setTitle(R.string.text_cancel_trip)
        dialog.setMessage(R.string.text_cancel_trip_warning)
        dialog.setConfirmText(R.string.text_i_am_sure)
        // The confirm dialog is dismissed before the reason picker opens, so only one dialog is on
        // screen at a time.
        dialog.setOnConfirmListener {
            it.dismiss()
            showCancelReasonDialog(trip)
        }
        dialog.show()
    }

    /** Lista de razones cargada por [loadAssignedTrips] al cargar la lista */
    private fun showCancelReasonDialog(trip: Trip) {
        // Requires loadAssignedTrips to have handled a valid response first, since the reasons are
        // read with a non-null assertion and copied into an ArrayList for the dialog.
        val reasons = ArrayList(cancellationReasons.value!!)
        val dialog = CancelReasonDialog(this, reasons)
        // Only the selected reason text is sent; the listener's second argument is ignored.
        dialog.setOnReasonSelectedListener { reason, _ ->
            cancelTripRequest(trip, reason)
        }
        dialog.show()
    }

    private fun cancelTripRequest(trip: Trip, reason: String) {
        // The progress overlay is hidden in onFailure, and in onResponse only when the response is
        // valid.
        Utils.showProgress(requireActivity() as AppCompatActivity, "", false, null)
        val preferenceHelper = PreferenceHelper.getInstance(requireContext())
        val jsonObject = JSONObject()
        jsonObject.put("trip_id", trip.id)
        jsonObject.put("cancel_reason", reason)
        jsonObject.put("provider_id", preferenceHelper.providerId)
        jsonObject.put("token", preferenceHelper.token)
        ApiClient.getInstance().create(ApiService::class.java).cancelTrip(
            ApiClient.toRequestBody(jsonObject)
        ).enqueue(object : Callback<IsSuccessResponse> {
            override fun onResponse(
                call: Call<IsSuccessResponse>,
                response: Response<IsSuccessResponse>
            ) {
                if (ResponseHelper.getInstance().isValid(response)) {
                    Utils.hideProgress()
                    // Returns early once the fragment is detached, because the dialogs below need
                    // an attached fragment and context.
                    if (!isAdded) return
                    val responseBody = response.body()!!
                    if (responseBody.isSuccess) {
                        // Removes the cancelled trip locally instead of refetching; for trips with
                        // ids a, b and c, cancelling b leaves a and c, and the observer redraws
                        // the list.
                        assignedTrips.value = assignedTrips.value?.filter { it.id != trip.id }
                        val customAlertDialog = CustomAlertDialog(this@BookingAssignedTripsFragment)
                        customAlertDialog.setAlertType(BaseAlertDialog.AlertType.Success)
                        customAlertDialog.setTitle(com.obtafen.lukasdk.R.string.done)
                        customAlertDialog.setContentText(R.string.text_continue_or_next)
                        customAlertDialog.show()
                    } else {
                        // The server's error code is passed on so that Utils can pick the message
                        // to show.
                        Utils.showServerError(
                            responseBody.errorCode,
                            this@BookingAssignedTripsFragment.requireContext()
                        )
                    }
                }
            }

            override fun onFailure(call: Call<IsSuccessResponse>, t: Throwable) {
                AppLog.logError(TripCancelPopup::class.java.simpleName, t)
                Utils.hideProgress()
            }
        })
    }

    private fun openInMaps(trip: Trip) {
        val destinationAddresses = trip.destinationAddresses
        // The package is pinned to Google Maps, so resolveActivity returns null when that app is
        // absent and a toast is shown instead.
        val mapIntent = destinationAddresses.toGoogleMapsIntent(false)
        mapIntent.setPackage("com.google.android.apps.maps")
        val resolveInfo = mapIntent.resolveActivity(UAirship.w())
        if (resolveInfo != null) {
            startActivity(mapIntent)
        } else {
            Utils.showToast(
                resources.getString(R.string.msg_google_app_not_installed),
                requireContext()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingListBinding.inflate(inflater, container, false)
        binding.emptyText.text = getString(R.string.text_booking_empty)
        // Adapter row clicks are routed to the cancel, maps and future-call handlers, each
        // receiving the tapped trip.
        binding.recyclerView.adapter = NewBookingAdapter(requireContext()).apply {
            setOnCancelClickListener { trip ->
                showCancelTripDialog(trip)
            }
            setOnMapsClickListener { trip ->
                openInMaps(trip)
            }
            setOnFutureCallClickListener { trip ->
                showFutureCallDisabled(trip)
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            loadAssignedTrips()
        }

        // Tied to viewLifecycleOwner, so updates reach only a live view and the observer is
        // dropped with it.
        assignedTrips.observe(viewLifecycleOwner) { trips ->
            (binding.recyclerView.adapter as NewBookingAdapter).setTrips(trips)
            // When the host activity was launched with a trip id extra, the list scrolls to that
            // trip on every update; indexOfFirst returns -1 when the trip is missing, and the
            // scroll is then skipped.
            activity?.intent?.getStringExtra(NewBookingActivity.EXTRA_TRIP_ID)?.let { id ->
                trips.indexOfFirst { it.id == id }.let { position ->
                    if (position >= 0) {
                        binding.recyclerView.smoothScrollToPosition(position)
                    }
                }
            }
            if (trips.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
            } else {
                binding.emptyText.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
        // Must run after binding is assigned and the observer is attached, since the onStart
        // callback calls loadAssignedTrips, which touches binding.
        registerTripReceiver()
        return binding.root
    }

    override fun onDestroyView() {
        // No extra cleanup is needed here, since the lifecycle observer already unregisters the
        // receiver in onStop.
        super.onDestroyView()
    }
}
