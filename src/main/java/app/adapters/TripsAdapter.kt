/*
 * Shows a list of trips in a RecyclerView, where each row gets its own TripViewModel. The holder
 * pushes the bound Trip into tripLive, and the generated binding reads the labels that are derived
 * from it. The adapter creates one pair of UTC formatters and hands it to every view model. Most
 * taps call back to the owner through the nullable callbacks; the chat icon opens ChatActivity
 * itself, and the phone icon dials directly for associate trips. Replacing items copies the list
 * and redraws everything, and row identity comes from each trip's uniqueId.
 */
package app.adapters

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalnoria.eber.driver.ChatActivity
import com.jalnoria.eber.driver.models.datamodels.Provider
import com.jalnoria.eber.driver.models.datamodels.Trip
import com.jalnoria.eber.driver.models.datamodels.parseDestinationAddresses
import com.ridery.conductores.R
import app.media.CountdownLiveData
import app.media.CurrencyFormatHelper
import app.media.PreferenceHelper
import app.media.ToastUtils
import app.media.animateTranslationY
import app.media.appLocale
import app.network.AppDataManager
import app.ui.binding.NewBookingTripBinding
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TripsAdapter(
  unsafeContext: Context
) : RecyclerView.Adapter<TripsAdapter.TripViewHolder>() {
  /**
   * Only the application context is kept, and onCreateViewHolder later casts it to Application.
   */
  private val appContext = unsafeContext.applicationContext
  private val formatLocale = appContext.appLocale
  /**
   * UTC is used because localScheduleLive has already added the trip's zone offset to the instant.
   * For example, 14:00 UTC with a -4h offset is stored as 10:00 and printed as "10:00 AM".
   */
  private val timeFormat = SimpleDateFormat("h:mm a", formatLocale)
    .apply { timeZone = TimeZone.getTimeZone("UTC") }
  private val dateFormat = SimpleDateFormat("dd/MM/yyyy", formatLocale)
    .apply { timeZone = TimeZone.getTimeZone("UTC") }
  private val providerLiveDataCache = mutableMapOf<String, LiveData<Provider>>()

  var items: List<Trip> = emptyList()
    set(value) {
      // The copy means later changes to the caller's list do nothing here until items is assigned
      // again.
      field = ArrayList(value)
      notifyDataSetChanged()
    }

  var onHistoryClick: ((Trip) -> Unit)? = null
  var onNavigateClick: ((Trip) -> Unit)? = null
  var onDetailsClick: ((Trip) -> Unit)? = null
  var onPhoneClick: ((Trip) -> Unit)? = null
  var onChatClick: ((Trip) -> Unit)? = null

  init {
    // getItemId returns uniqueId, so each trip in items needs a distinct uniqueId for rows to be
    // tracked correctly.
    setHasStableIds(true)
  }

  /**
   * One instance is made per view holder. dateFormat and timeFormat are lateinit and must be
   * assigned before dateLabel or timeLabel is observed, which onCreateViewHolder does.
   */
  class TripViewModel(app: Application) : AndroidViewModel(app) {
    val tripLive = MutableLiveData<Trip>()
    val expandedLive = MutableLiveData(false)

    val dateLabel: LiveData<String>
      get() = dateLabelLive

    val timeLabel: LiveData<String>
      get() = timeLabelLive

    val feesLabel: LiveData<String>
      get() = feesLabelLive

    val ratingLabel: LiveData<String>
      get() = ratingLabelLive

    val contactPhone: LiveData<String>
      get() = contactPhoneLive

    lateinit var dateFormat: SimpleDateFormat
    lateinit var timeFormat: SimpleDateFormat

    /**
     * For associate trips this follows a CountdownLiveData aimed at one hour before the scheduled
     * start, so a 15:00 start gives 14:00. All other trips give false.
     */
    val associateTripsLive: LiveData<Boolean> by lazy {
      tripLive.switchMap {
        if (it.isAssociateTrips) {
          scheduleStartLive.switchMap { start ->
            CountdownLiveData(
              (start.time - TimeUnit.HOURS.toMillis(1)),
              false,
              true
            )
          }
        } else {
          MutableLiveData(false)
        }
      }
    }

    val pictureUrlLive: LiveData<String> by lazy {
      tripLive.map { it.userPictureUrl }
    }

    val thirdPartyVisibleLive: LiveData<Boolean> by lazy {
      tripLive.map {
        // This is hidden only when a trip is both a third-party trip and a third-party call.
        !it.isThirdPartyTrip || !it.isThirdPartyCall
      }
    }

    val associatedFlagLive: LiveData<Boolean> by lazy {
      tripLive.map { it.isAssociateTrips }
    }

    val preAcceptedLive: LiveData<Boolean> by lazy {
      tripLive.map {
        val providerId = PreferenceHelper.getInstance(getApplication<Application>()).getProviderId()
        // Associate trips return false before the id list is checked. A null
        // preAcceptedProviderIds also gives false.
        if (it.isAssociateTrips) return@map false
        val preAcceptedIds = it.preAcceptedProviderIds
        preAcceptedIds?.firstOrNull { id -> id == providerId } != null
      }
    }

    private val scheduleStartLive by lazy {
      tripLive.map {
        // The !! makes a null parse result throw instead of passing a null date on.
        AppDataManager.getInstance().utcIsoFormat.parse(it.serverStartTimeForSchedule)!!
      }
    }

    // Start time shifted by the trip's timezone offset
    private val localScheduleLive by lazy {
      tripLive.map {
        AppDataManager.getInstance().utcIsoFormat.parse(it.serverStartTimeForSchedule)!!.apply {
          // getOffset uses the instant itself, so daylight saving at that moment is included.
          time += TimeZone.getTimeZone(it.timezone).getOffset(time)
        }
      }
    }

    private val dateLabelLive by lazy {
      localScheduleLive.map { dateFormat.format(it) }
    }

    private val timeLabelLive by lazy {
      localScheduleLive.map { timeFormat.format(it) }
    }

    private val feesLabelLive by lazy {
      tripLive.map {
        CurrencyFormatHelper.getInstance(getApplication<Application>())
          .getCurrencyFormat(it.currencycode)
          .format(it.providerServiceFees)
      }
    }

    private val ratingLabelLive by lazy {
      // One decimal place, so a rating of 4.67 becomes "4.7".
      tripLive.map { "%.1f".format(it.lastUserRating) }
    }

    private val contactPhoneLive by lazy {
      tripLive.map {
        when {
          // The third-party phone is used only when both flags are set; otherwise the user's
          // phone, or "" if it is null. A null thirdPartyPhone makes the !! throw.
          it.isThirdPartyTrip && it.isThirdPartyCall -> it.thirdPartyPhone
          else -> it.userPhone ?: ""
        }!!
      }
    }
  }

  inner class TripViewHolder(
    val binding: NewBookingTripBinding,
    val viewModel: TripViewModel
  ) : RecyclerView.ViewHolder(binding.root) {
    /**
     * binding.lifecycleOwner must already be set, which onCreateViewHolder does; if it is null,
     * each !! below throws.
     */
    init {
      binding.setViewModel(viewModel)
      binding.btnReject.setOnClickListener { onChatClicked() }
      binding.btnAccept.setOnClickListener { onNavigateClicked() }
      binding.tvDetails.setOnClickListener { onDetailsClicked() }
      binding.tvPrice.setOnClickListener { onHistoryClicked() }
      binding.ivIcon.setOnClickListener { onExpandToggled() }
      binding.includedProfile.ivIcon.setOnClickListener { onPhoneClicked() }
      binding.includedProfile.ivStatus.setOnClickListener { onChatButtonClicked() }
      binding.includedInfo.stopsList.adapter = StopsAdapter(emptyList())

      // The icon moves to 180 when expanded and back to 0 when collapsed, each over 600.
      viewModel.expandedLive.observe(binding.lifecycleOwner!!) {
        if (it) {
          binding.ivIcon.animateTranslationY(180f, 600)
        } else {
          binding.ivIcon.animateTranslationY(0f, 600)
        }
      }

      // The stops list is rebuilt from the destination addresses each time a new trip is posted.
      viewModel.tripLive.observe(binding.lifecycleOwner!!) {
        (binding.includedInfo.stopsList.adapter as StopsAdapter)
          .replaceItems(it.parseDestinationAddresses())
      }
    }

    private val context get() = binding.root.context

    fun bind(item: Trip) {
      // When the trip is equal to the current one, nothing is re-posted, so the derived labels are
      // not recomputed and Glide does not reload the picture.
      if (item != viewModel.tripLive.value) {
        viewModel.tripLive.value = item
        Glide.with(context).load(item.userPictureUrl).into(binding.includedProfile.ivProfile)
      }
    }

    private fun onChatClicked() {
      // Every handler uses !! on tripLive, so a tap before the first bind throws.
      onChatClick?.invoke(viewModel.tripLive.value!!)
    }

    private fun onNavigateClicked() {
      onNavigateClick?.invoke(viewModel.tripLive.value!!)
    }

    private fun onDetailsClicked() {
      onDetailsClick?.invoke(viewModel.tripLive.value!!)
    }

    private fun onHistoryClicked() {
      onHistoryClick?.invoke(viewModel.tripLive.value!!)
    }

    private fun onExpandToggled() {
      // expandedLive starts false and is only ever set to a non-null value here.
      viewModel.expandedLive.let { it.value = !it.value!! }
    }

    private fun onPhoneClicked() {
      // This reads the current value without observing it. While nothing observes
      // associateTripsLive the value stays null, and the tap goes to onPhoneClick.
      if (viewModel.associateTripsLive.value == true) {
        dialContactPhone()
      } else {
        onPhoneClick?.invoke(viewModel.tripLive.value!!)
      }
    }

    private fun onChatButtonClicked() {
      openChat()
    }

    private fun dialContactPhone() {
      // One-shot observer: removes itself after the first value
      viewModel.contactPhone.observe(
        binding.lifecycleOwner!!,
        object : Observer<String> {
          override fun onChanged(value: String) {
            viewModel.contactPhone.removeObserver(this)
            // A blank number shows a toast instead of opening the dialer.
            if (value.isNullOrBlank()) {
              ToastUtils.showToast(context.getString(R.string.text_phone_not_available), context)
              return
            }

            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value")).run {
              binding.root.context.startActivity(this)
            }
          }
        }
      )
    }

    private fun openChat() {
      val tripId = viewModel.tripLive.value!!.id
      // "User" is used when the trip has no full name.
      val userName: String? = viewModel.tripLive.value?.userFullName ?: "User"
      // The trip's uniqueId is saved in preferences before ChatActivity is started.
      PreferenceHelper.getInstance(context).setTripUniqueId(
        viewModel.tripLive.value!!.uniqueId.toString()
      )
      context.startActivity(ChatActivity.createChatIntent(context, tripId, userName))
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemId(position: Int): Long {
    // uniqueId is widened to Long and serves as the stable row id.
    return items[position].uniqueId.toLong()
  }

  override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
    val item = items[position]
    holder.bind(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
    // create is called directly on the factory, so the view model is not kept in any
    // ViewModelStore.
    val viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
      appContext as Application
    ).create(TripViewModel::class.java)
      .apply {
        timeFormat = this@TripsAdapter.timeFormat
        dateFormat = this@TripsAdapter.dateFormat
      }

    val binding = NewBookingTripBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    ).apply {
      // The lifecycle owner comes from the parent's view tree; if there is none, the holder's init
      // fails on its !!.
      lifecycleOwner = parent.findViewTreeLifecycleOwner()
    }

    return TripViewHolder(binding, viewModel)
  }

}
