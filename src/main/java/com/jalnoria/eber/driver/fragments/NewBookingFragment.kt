/*
 * Shows the driver's scheduled trips in a swipe-to-refresh list and lets the driver cancel one
 * with a reason, open its destinations in Google Maps, or see that calls are disabled. Trips and
 * cancellation reasons come from one server request, sent with the stored provider id and session
 * token, and are held in two LiveData fields. The view observes the trip list: it fills the
 * adapter, scrolls to a trip id passed in the activity's intent, and switches between the list and
 * an empty-state text. Each onResume reloads and registers a local broadcast receiver, which
 * onPause unregisters, so trip assignment and cancellation events trigger further reloads. A
 * successful cancellation removes the trip from the list locally instead of reloading.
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
import app.adapters.TripsAdapter
import app.media.AppLog
import app.media.PreferenceHelper
import app.media.ToastUtils
import app.network.ApiClient
import app.network.ApiService
import app.network.AppDataManager
import app.ui.binding.FragmentBookingListBinding
import com.jalnoria.eber.driver.NewBookingActivity
import com.jalnoria.eber.driver.models.datamodels.CancellationReasons
import com.jalnoria.eber.driver.models.datamodels.Trip
import com.jalnoria.eber.driver.models.datamodels.toGoogleMapsIntent
import com.jalnoria.eber.driver.models.responsemodels.DriverFutureTripResponse
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewBookingFragment : Fragment() {
    private lateinit var binding: FragmentBookingListBinding
    /**
     * Stays null until the first accepted response; loadFutureTrips uses that null to decide
     * whether to show the refresh spinner itself.
     */
    private val scheduledTrips = MutableLiveData<List<Trip>>()
    /**
     * Filled by the same response as the trips; showCancelReasonDialog reads it with !!, so a
     * response must have set it before a cancellation is started.
     */
    private val cancellationReasons = MutableLiveData<List<CancellationReasons>>()

    /**
     * Shows a blocking progress dialog, then posts the trip id, reason and credentials; onFailure
     * hides the dialog, and onResponse hides it once checkResponse accepts the response.
     */
    private fun cancelTripWithReason(trip: Trip, reason: String) {
        ToastUtils.showProgressDialog(requireActivity() as AppCompatActivity, "", false, null)
        val preferenceHelper = PreferenceHelper.getInstance(requireContext())
        val json = JSONObject()
        json.put("trip_id", trip.id)
        json.put("cancel_reason", reason)
        json.put("provider_id", preferenceHelper.providerId)
        json.put("token", preferenceHelper.sessionToken)
        ApiClient.getRetrofit().create(ApiService::class.java)
            .cancelFutureTrip(ApiClient.jsonBody(json))
            .enqueue(object : Callback<IsSuccessResponse> {
                override fun onResponse(
                    call: Call<IsSuccessResponse>,
                    response: Response<IsSuccessResponse>
                ) {
                    if (AppDataManager.getInstance().checkResponse(response)) {
                        ToastUtils.hideProgressDialog()
                        // The reply can arrive after the fragment is detached, where
                        // requireContext and the dialog would fail; the progress dialog is hidden
                        // before this check so it closes either way.
                        if (!isAdded) return
                        val body = response.body()!!
                        if (body.isSuccess) {
                            // Removes only the cancelled trip by id, e.g. trips A, B, C minus B
                            // gives A, C, which the observer then renders; a null list stays null.
                            scheduledTrips.value =
                                scheduledTrips.value?.filter { it.id != trip.id }
                            AcceptDialog(
                                this@NewBookingFragment
                            ).apply {
                                setIcon(BindingBottomSheet.DialogIconType.Success)
                                setTitle(com.obtafen.lukasdk.R.string.done)
                                setButtonTextRes(com.ridery.conductores.R.string.text_continue_or_next)
                                show()
                            }
                        } else {
                            // The server's error code picks the message shown.
                            ToastUtils.showErrorToast(body.errorCode, requireContext())
                        }
                    }
                }

                override fun onFailure(call: Call<IsSuccessResponse>, t: Throwable) {
                    ToastUtils.hideProgressDialog()
                    AppLog.logError(TripFragment::class.java.simpleName, t)
                }
            })
    }

    /**
     * The spinner is turned on here only for the very first load; later reloads from broadcasts or
     * onResume run silently, while a pull-to-refresh already shows its own spinner.
     */
    private fun loadFutureTrips() {
        if (null == scheduledTrips.value) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
        val preferenceHelper = PreferenceHelper.getInstance(requireContext())
        val json = JSONObject()
        json.put("provider_id", preferenceHelper.providerId)
        json.put("token", preferenceHelper.sessionToken)
        ApiClient.getRetrofit().create(ApiService::class.java).getFutureTrips(
                ApiClient.jsonBody(json)
            )
            .enqueue(object : Callback<DriverFutureTripResponse?> {
                override fun onResponse(
                    call: Call<DriverFutureTripResponse?>,
                    response: Response<DriverFutureTripResponse?>
                ) {
                    if (AppDataManager.getInstance().checkResponse(response)) {
                        // A body without success empties both lists, so the empty-state text
                        // appears; when checkResponse rejects the response, the current values are
                        // kept.
                        response.body().let { body ->
                            if (body?.success == true) {
                                scheduledTrips.value = body.scheduledTrips
                                cancellationReasons.value = body.cancellationReasons
                            } else {
                                scheduledTrips.value = emptyList()
                                cancellationReasons.value = emptyList()
                            }
                        }
                    }
                    // Cleared whether or not the response was accepted.
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                // Each failure schedules another load after 6000 ms on the root view, so retries
                // repeat while failures continue, and a spinner that was on stays on until a
                // response arrives.
                override fun onFailure(call: Call<DriverFutureTripResponse?>, t: Throwable) {
                    AppLog.logError(ScheduledTripsFragment::class.java.simpleName, t)
                    // Retry after 6 seconds
                    binding.root.postDelayed(
                        { loadFutureTrips() }, 6000
                    )
                }
            })
    }

    private fun registerTripReceiver() {
        val filter = IntentFilter().apply {
            addAction("eber.provider.USER_CANCEL_TRIP")
            addAction("eber.provider.ACTION_ADMIN_CANCEL_TRIP")
            addAction("eber.provider.TRIP_ACCEPTED_BY_ANOTHER_PROVIDER")
            addAction("eber.provider.ADMIN_ASSIGN_TRIP")
            addAction("eber.provider.ADMIN_UNASSIGN_TRIP")
            addAction("eber.provider.ACTION_ASSIGNED_TRIP")
        }
        // The action is not checked, so each of the six actions just triggers a full reload.
        val tripCancelReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                loadFutureTrips()
                AppLog.log(this::class.java.name, "Intent receiver: " + intent.action)
            }
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        // Bound to the view lifecycle, so the receiver is registered only between onResume and
        // onPause; events sent while paused are missed, but the reload in onResume covers them.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                localBroadcastManager.unregisterReceiver(tripCancelReceiver)
            }

            override fun onResume(owner: LifecycleOwner) {
                loadFutureTrips()
                localBroadcastManager.registerReceiver(tripCancelReceiver, filter)
            }
        })
    }

    /**
     * The trip is not used; the same warning is shown for every trip.
     */
    private fun showFutureCallDisabled(trip: Trip) {
        AcceptDialog(
            this
        ).apply {
            setIcon(BindingBottomSheet.DialogIconType.Warning)
            setTitle(com.ridery.conductores.R.string.text_future_call_disabled)
            show()
        }
    }

    /**
     * The first step of cancelling: the reason dialog opens only after the driver confirms here
     * and this dialog is dismissed.
     */
    private fun confirmCancelTrip(trip: Trip) {
        AcceptCancelDialog(this).apply {
            setTitle(com.ridery.conductores.R.string.text_cancel_trip)
            setMessageText(com.ridery.conductores.R.string.text_cancel_trip_warning)
            setAcceptText(com.ridery.conductores.R.string.text_i_am_sure)
            setOnAcceptListener { dialog: AcceptCancelDialog ->
                dialog.dismiss()
                showCancelReasonDialog(trip)
            }
            show()
        }
    }

    private fun showCancelReasonDialog(trip: Trip) {
        // Copies the current reasons into a new ArrayList for the dialog.
        CancellationReasonDialog(
            this,
            ArrayList(cancellationReasons.value!!)
        ).apply {
            // Only the chosen reason text is sent; the listener's second argument is ignored.
            setOnReasonSelectedListener { reason, _ ->
                cancelTripWithReason(trip, reason)
            }
            show()
        }
    }

    private fun openInGoogleMaps(trip: Trip) {
        trip.destinationAddresses.toGoogleMapsIntent(false).apply {
            // Restricts the intent to the Google Maps app; if nothing can handle it,
            // resolveActivity returns null, and the early return shows a toast instead of calling
            // startActivity.
            setPackage("com.google.android.apps.maps")
            if (resolveActivity(requireActivity().packageManager) == null) {
                ToastUtils.showToast(
                    resources.getString(com.ridery.conductores.R.string.msg_google_app_not_installed),
                    requireContext()
                )
                return
            }
            startActivity(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingListBinding.inflate(inflater, container, false)

        binding.emptyListText.text = getString(com.ridery.conductores.R.string.text_booking_empty)

        val context = requireContext()
        // Adapter callbacks are remapped: the chat action starts cancellation, the details action
        // opens the map, and the phone action shows the disabled-call notice.
        val adapter = TripsAdapter(context).apply {
            onChatClick = { trip -> confirmCancelTrip(trip) }
            onDetailsClick = { trip -> openInGoogleMaps(trip) }
            onPhoneClick = { trip -> showFutureCallDisabled(trip) }
        }
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadFutureTrips()
        }
        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // does not keep the observer of the old one.
        scheduledTrips.observe(
            viewLifecycleOwner
        ) { trips ->
            (binding.recyclerView.adapter as TripsAdapter).items = trips!!

            // Scroll to the trip whose id was passed in the activity's intent
            val activity = activity
            if (activity != null) {
                activity.intent?.getStringExtra(NewBookingActivity.EXTRA_TRIP_ID)?.let { tripId ->
                    val position = trips.indexOfFirst { it.id == tripId }
                    if (position >= 0) {
                        binding.recyclerView.smoothScrollToPosition(position)
                    }
                }
            }

            // Exactly one of the list and the empty text is visible at a time.
            if (trips.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.emptyListText.visibility = View.VISIBLE
            } else {
                binding.emptyListText.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
        // Registration is tied to this view's lifecycle; the first onResume then performs the
        // initial load.
        registerTripReceiver()
        return binding.root
    }
}
