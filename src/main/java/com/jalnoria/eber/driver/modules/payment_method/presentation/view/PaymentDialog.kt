/*
 * Shows a payment-method picker inside its host activity, lets the driver choose how the rider
 * pays, and asks the activity-scoped view model to create the trip with that mode. On view
 * creation it shows a one-row skeleton and requests the methods; the uiState observer then swaps
 * in the real list and handles each server answer. A row tap goes through onSelected, optionally
 * through the IGTF surcharge dialog, then goPaymentMethodNav, which either enables accept at once
 * or waits for a server user check. Accept opens the cash amount dialog or calls createTrip. Cash
 * and POS trips finish the activity at once, while wallet and corporate trips show a waiting sheet
 * until a local broadcast reports acceptance or rejection. selectedPaymentMode, igtf and position
 * are written on selection and read by the later callbacks, and every exit returns its action
 * string through finish.
 */
package com.jalnoria.eber.driver.modules.payment_method.presentation.view

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.media.AppLog
import app.media.PreferenceHelper
import app.media.ToastUtils
import app.network.AppDataManager
import app.ui.binding.PaymentDialogFragmentBinding
import com.jalnoria.eber.driver.components.CashConfirmationDialog
import com.jalnoria.eber.driver.components.CustomIGTFDetailDialog
import com.jalnoria.eber.driver.fragments.AcceptDialog
import com.jalnoria.eber.driver.fragments.BindingBottomSheet
import com.jalnoria.eber.driver.models.singleton.CurrentTrip
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CancelTripForm
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.CheckUserWalletForm
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.OptionsStates
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.PaymentMethod
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.PaymentMethodForm
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.ProviderCreateTripForm
import com.jalnoria.eber.driver.modules.payment_method.presentation.PaymentMethodViewModel
import com.jalnoria.eber.driver.modules.payment_method.presentation.adapter.PaymentMethodsAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.ridery.conductores.R
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.github.rahatarmanahmed.cpv.CircularProgressViewAdapter

/**
 * Acts as both the adapter's row-selection listener and the click listener of accept and back, so
 * both kinds of input end in the same members.
 */
class PaymentDialog : Hilt_PaymentDialog(), PaymentMethodsAdapter.OnPaymentMethodSelectedListener,
    View.OnClickListener {

    companion object {
        const val PAYMENT_DIALOG = "PaymentDialog"

        /**
         * Mode codes are compared with PaymentMethod.mode and trip.paymentMode; onClick and
         * goPaymentMethodNav ignore any other value.
         */
        const val PAYMENT_METHOD_CASH = 1
        const val PAYMENT_METHOD_WALLET = 5
        const val PAYMENT_METHOD_CORPORATE = 10
        const val PAYMENT_METHOD_POS = 15

        /**
         * Intent extra key under which finish stores the action string.
         */
        const val RESULT_KEY = "result_key"

        /**
         * Compared as strings with the errorCode of the check-user answer; only these two codes
         * get a row message.
         */
        const val ERROR_707 = "707"
        const val ERROR_708 = "708"
        const val UNIQUE_ID = "unique_id"
        /**
         * Logged only after a cash or POS trip is created.
         */
        const val EVENT_TRIP_CREATED_BY_DRIVER =
            "Android_Trip_created_by_driver"
        /**
         * Passed to AcceptDialog.setIconSize as width then height.
         */
        const val NEW_HEIGHT_ICON = 450
        const val NEW_WIDTH_ICON = 450
    }

    private val preferenceHelper by lazy {
        PreferenceHelper.getInstance(requireContext())
    }
    private var _binding: PaymentDialogFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the trip fields read here (coordinates, fare, userId,
     * tripId) are shared with it and outlive this fragment's view.
     */
    private val viewModel: PaymentMethodViewModel by activityViewModels()

    /**
     * Set first by initSkeleton and replaced when the list loads; row lambdas read this property
     * at click time, so they always reach the adapter that is current then.
     */
    private lateinit var adapter: PaymentMethodsAdapter

    var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Surcharge percent of the selected method; 0.0 skips the IGTF dialog, while 3.0 on a fare of
     * 100 gives a total of 103.
     */
    private var igtf: Double = 0.0
    /**
     * Stays 0 until a row is chosen; 0 matches no mode, so accept does nothing before that.
     */
    private var selectedPaymentMode: Int = 0

    /**
     * Progress dialog, set back to null by hideDialogProgress so the next show builds a new one.
     */
    private var dialog: Dialog? = null
    private var progressBar: CircularProgressView? = null

    /**
     * Assigned only when a wallet or corporate trip is created, then dismissed by the cancel
     * answer or a trip broadcast.
     */
    private lateinit var alertBottomSheet: AcceptDialog
    private var customIGTFDetail: CustomIGTFDetailDialog? = null
    private var cashInfoDialog: CashConfirmationDialog? = null

    private var skeleton: RecyclerViewSkeletonScreen? = null

    /**
     * Built in onViewCreated, registered in onStart and unregistered in onStop, so broadcasts sent
     * while stopped are not received.
     */
    private var tripStatusReceiver: TripStatusReceiver? = null
    private var intentFilter: IntentFilter? = null
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Balance shown in the placeholder row of initSkeleton.
     */
    var wallet = 0.0

    /**
     * Row of the last method sent to goPaymentMethodNav; the asynchronous check-user answer marks
     * its error on this row.
     */
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = PaymentDialogFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receiver parts must exist before onStart registers them, and initSkeleton sets adapter
        // before the observer can replace it or a row can be tapped.
        initTripStatusReceiver()
        initSkeleton()
        initObserved()

        // Accept stays disabled until a chosen method passes its check.
        binding.accept.isEnabled = false

        binding.accept.setOnClickListener(this)
        binding.back.setOnClickListener(this)
    }

    private fun initTripStatusReceiver() {
        intentFilter = IntentFilter().also {
            // Only these two actions reach TripStatusReceiver.
            it.addAction("eber.provider.ACTION_USER_TRIP_ACCEPTED")
            it.addAction("eber.provider.ACTION_USER_TRIP_REJECTED")
        }
        tripStatusReceiver = TripStatusReceiver()
        localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // The non-null assertions hold because onViewCreated always runs before onStart.
        localBroadcastManager!!.registerReceiver(tripStatusReceiver!!, intentFilter!!)
    }

    override fun onStop() {
        super.onStop()
        localBroadcastManager!!.unregisterReceiver(tripStatusReceiver!!)
    }

    /**
     * Mode and surcharge are stored before branching, because the IGTF dialog, onClick and the
     * observer read them later; a method with igtf 2.0 opens the dialog, one with 0.0 goes
     * straight on.
     */
    override fun onSelected(paymentMethod: PaymentMethod, position: Int) {
        igtf = paymentMethod.igtf
        selectedPaymentMode = paymentMethod.mode

        val paymentMethodMode = paymentMethod.mode

        if (igtf != 0.0) {
            showDialogIgtf(paymentMethodMode, position)
        } else {
            goPaymentMethodNav(paymentMethodMode, position)
        }
    }

    private fun initObserved() {
        // The method list is requested each time the view is created; results arrive through
        // uiState below.
        val token = preferenceHelper.sessionToken
        val providerId = preferenceHelper.providerId
        val paymentMethodForm = PaymentMethodForm(
            providerId = providerId
        )
        val language = preferenceHelper.language
        viewModel.getPaymentMethod(
            token = token,
            form = paymentMethodForm,
            lang = language,
        )
        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                is PaymentMethodViewModel.PaymentMethodUiState.SuccessPaymentMethod -> {
                    // An unsuccessful list answer is ignored and the current list stays in place.
                    if (!it.data.success) return@observe
                    if (it.data.data.paymentMethodList.isNotEmpty()) {
                        val list = arrayListOf<PaymentMethod>()
                        // One row per server item: index is its position in the server list, the
                        // local drawable is a fallback and iconURL carries the server icon.
                        repeat((0 until it.data.data.paymentMethodList.size).count()) { i ->
                            val paymentMethod = it.data.data.paymentMethodList[i]

                            list.add(
                                PaymentMethod(
                                    index = i,
                                    name = paymentMethod.name,
                                    icon = R.drawable.ic_new_wallet,
                                    iconURL = paymentMethod.icon,
                                    igtf = paymentMethod.igtf,
                                    mode = paymentMethod.mode,
                                ) { index, _ ->
                                    adapter.selectPosition(index)
                                },
                            )
                        }
                        // Replacing the adapter swaps the skeleton placeholder for the real rows.
                        adapter = PaymentMethodsAdapter(list, this)
                        binding.optionList.adapter = adapter
                    } else {
                        // No methods at all closes the activity as if the driver pressed back.
                        this.finish("ACTION_USER_BACK")
                    }
                }

                is PaymentMethodViewModel.PaymentMethodUiState.SuccessCheckUser -> {
                    // Progress is hidden for either outcome before the button is updated.
                    hideDialogProgress()
                    if (it.data.success) {
                        // A passed check enables accept with the text for the chosen mode.
                        updateOnClickButtonText()
                    } else {
                        // Only 707 and 708 mark the selected row with a message. Every error code
                        // disables accept, after the progress dialog is already hidden.
                        val messageResId = when (it.data.errorCode) {
                            ERROR_707 -> {
                                binding.accept.isEnabled = false
                                binding.accept.text =
                                    requireActivity().getString(R.string.text_continue_or_next)
                                // The when value is the message resource shown on the selected row
                                // below.
                                R.string.payment_method_error_km_balance_707
                            }

                            ERROR_708 -> {
                                binding.accept.isEnabled = false
                                binding.accept.text =
                                    requireActivity().getString(R.string.text_continue_or_next)
                                R.string.payment_method_error_km_balance_708
                            }

                            else -> {
                                binding.accept.isEnabled = false
                                binding.accept.text =
                                    requireActivity().getString(R.string.text_continue_or_next)
                                return@observe
                            }
                        }

                        // Reached only for 707 and 708, because other codes return early.
                        adapter.selectPosition(
                            position = position,
                            error = getString(messageResId),
                            state = OptionsStates.ERROR
                        )
                    }
                }

                is PaymentMethodViewModel.PaymentMethodUiState.SuccessCreateTrip -> {
                    hideDialogProgress()
                    if (it.data.success!!) {
                        // Kept so cancelTrip can name this trip.
                        viewModel.tripId = it.data.tripId!!
                        // Wallet and corporate trips need the rider's approval and wait on a
                        // sheet; cash and POS trips are done at once.
                        if (selectedPaymentMode != PAYMENT_METHOD_CASH && selectedPaymentMode != PAYMENT_METHOD_POS) {
                            if (selectedPaymentMode == PAYMENT_METHOD_WALLET || selectedPaymentMode == PAYMENT_METHOD_CORPORATE) {
                                // The sheet cannot be dismissed by the driver; it closes through
                                // its cancel button, the cancel answer or a trip broadcast.
                                alertBottomSheet =
                                    AcceptDialog(this).apply {
                                        setIconSize(NEW_WIDTH_ICON, NEW_HEIGHT_ICON)
                                        setIcon(BindingBottomSheet.DialogIconType.PaymentMethodCreateTrip)
                                        setTitle(
                                            context.getString(R.string.payment_method_dialog_waiting_approve)
                                        )
                                        setButtonText(context.getString(R.string.text_cancel_trip))
                                        setCancelable(false)
                                        setAcceptListener {
                                            // Sends the cancel request; the SuccessCancelTrip
                                            // answer dismisses the sheet as well.
                                            cancelTrip()
                                            dismiss()
                                        }
                                    }
                                alertBottomSheet.show()
                            }
                        } else {
                            val trip = it.data.trip!!
                            // Localized label logged with the event; any other mode logs an empty
                            // string.
                            val paymentMethod = when (trip.paymentMode) {
                                PAYMENT_METHOD_CASH -> {
                                    requireActivity().resources.getString(R.string.text_cash)
                                }

                                PAYMENT_METHOD_POS -> {
                                    requireActivity().resources.getString(R.string.text_pos)
                                }

                                else -> {
                                    ""
                                }
                            }

                            val bundle = Bundle().apply {
                                putString("trip_id", viewModel.tripId)
                                putString("user_id", trip.userId)
                                putString("payment_method", paymentMethod)
                            }
                            mFirebaseAnalytics?.logEvent(
                                EVENT_TRIP_CREATED_BY_DRIVER,
                                bundle
                            )

                            // Cash and POS finish as accepted without waiting for a broadcast.
                            this.finish("ACTION_USER_TRIP_ACCEPTED")
                        }
                    } else {
                        // Accept is disabled and then re-enabled by updateOnClickButtonText with
                        // the mode text, so for a wallet trip the button ends enabled and reads
                        // the trip-start text, ready for a retry.
                        binding.accept.isEnabled = false
                        binding.accept.text =
                            requireActivity().getString(R.string.text_continue_or_next)
                        updateOnClickButtonText()
                        ToastUtils.showErrorToast(it.data.errorCode, requireContext())
                    }
                }

                is PaymentMethodViewModel.PaymentMethodUiState.SuccessCancelTrip -> {
                    // Closes the waiting sheet and leaves the activity open.
                    alertBottomSheet.dismiss()
                }

                is PaymentMethodViewModel.PaymentMethodUiState.Error -> {
                    // The progress goes down; an error answer shows its HTTP code.
                    hideDialogProgress()
                    // An Error without a code only hides the progress.
                    it.code?.let { code -> ToastUtils.showHttpError(code.toInt(), requireContext()) }
                }
            }
        }
    }

    /**
     * Shows one placeholder row named by km_in_favor with the wallet balance, covered by one
     * skeleton item until the observer replaces the adapter.
     */
    private fun initSkeleton() {
        val name = resources.getString(R.string.km_in_favor)
        val list = listOf(
            PaymentMethod(
                index = 0,
                name = name,
                icon = R.drawable.ic_new_wallet,
                balance = wallet,
                infoColor = R.color.ridery_red,
            ) { index, _ ->
                adapter.selectPosition(index)
            }
        )

        adapter = PaymentMethodsAdapter(list, this)

        binding.optionList.adapter = adapter
        skeleton = Skeleton.bind(binding.optionList)
            .adapter(adapter)
            .load(R.layout.skeleton_item_fleet_card_x4)
            .count(1)
            .show()

    }

    /**
     * Cash first opens the amount dialog, while wallet, corporate and POS create the trip
     * directly; back closes with ACTION_USER_BACK.
     */
    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {
                R.id.accept -> {
                    if (selectedPaymentMode == PAYMENT_METHOD_CASH) {
                        checkUserCash()
                    } else if (selectedPaymentMode == PAYMENT_METHOD_WALLET
                        || selectedPaymentMode == PAYMENT_METHOD_CORPORATE
                        || selectedPaymentMode == PAYMENT_METHOD_POS
                    ) {
                        createTrip(selectedPaymentMode)
                    }
                }

                R.id.back -> {
                    this.finish("ACTION_USER_BACK")
                }
            }
        }
    }

    /**
     * Stores the row first so a later check answer marks the right row; cash and POS need no
     * server check, while wallet and corporate enable accept only after SuccessCheckUser.
     */
    internal fun goPaymentMethodNav(paymentMethodMode: Int, position: Int) {
        this.position = position
        when (paymentMethodMode) {
            PAYMENT_METHOD_CASH -> {
                updateOnClickButtonText()
            }

            PAYMENT_METHOD_WALLET -> {
                checkUserWallet()
            }

            PAYMENT_METHOD_CORPORATE -> {
                checkUserCorporate()
            }

            PAYMENT_METHOD_POS -> {
                updateOnClickButtonText()
            }
        }
    }

    /**
     * Title shows the percent and content the total with surcharge, fare plus fare times igtf over
     * 100; a fare of 200 with igtf 3 shows 206.
     */
    private fun showDialogIgtf(paymentMethodMode: Int, position: Int) {
        val title = resources.getString(
            R.string.payment_method_igtf,
            ToastUtils.formatValue(igtf),
            "%"
        )

        val content = requireActivity().resources.getString(
            R.string.text_igtf_msg2,
            CurrentTrip.getInstance().currency,
            AppDataManager.getInstance().priceFormat.format(
                viewModel.estimatedFareTotal * igtf / 100 + viewModel.estimatedFareTotal
            )
        )
        customIGTFDetail =
            object : CustomIGTFDetailDialog(
                context,
                title,
                content,
                getAmount(),
                requireActivity().resources.getString(R.string.text_continue_or_next)
            ) {
                // Cash goes straight to the cash amount dialog, without updating position or the
                // accept button; other modes continue through goPaymentMethodNav.
                override fun goWithAccept() {
                    customIGTFDetail!!.dismiss()
                    if (paymentMethodMode == PAYMENT_METHOD_CASH) {
                        checkUserCash()
                    } else {
                        goPaymentMethodNav(paymentMethodMode, position)
                    }
                }
            }

        // Cancelling the dialog disables accept, so the driver must pick a method again.
        customIGTFDetail!!.setOnCancelListener {
            binding.accept.text = requireActivity().getString(R.string.text_continue_or_next)
            binding.accept.isEnabled = false
        }
        customIGTFDetail!!.show()
    }

    /**
     * Same total as the dialog content, summed in the other order; a fare of 50 with igtf 10
     * formats 55.
     */
    private fun getAmount(): String {
        return AppDataManager.getInstance().priceFormat.format(
            viewModel.estimatedFareTotal + ((viewModel.estimatedFareTotal * igtf) / 100)
        )
    }

    private fun checkUserWallet() {
        // An unregistered user gets the 707 row message and a disabled accept without any server
        // call.
        if (viewModel.isUserRegister) {
            showDialogProgress()
            getCheckUser(false)
        } else {
            adapter.selectPosition(
                position = position,
                error = getString(R.string.payment_method_error_km_balance_707),
                state = OptionsStates.ERROR
            )
            binding.accept.isEnabled = false
        }
    }

    private fun checkUserCash() {
        openCashEnterDialog()
    }

    private fun checkUserCorporate() {
        // The guard in showDialogProgress keeps this and the call in getCheckUser to one dialog.
        showDialogProgress()
        getCheckUser(true)
    }

    /**
     * The flag selects a corporate or a wallet check for viewModel.userId and tripAmount; the
     * answer arrives as SuccessCheckUser.
     */
    private fun getCheckUser(isForCorporate: Boolean) {
        showDialogProgress()
        val providerId = preferenceHelper.providerId
        val token = preferenceHelper.sessionToken
        viewModel.getCheckUser(
            CheckUserWalletForm(
                providerId = providerId,
                providerToken = token,
                userId = viewModel.userId,
                isCorporate = isForCorporate,
                tripAmount = viewModel.tripAmount
            )
        )
    }

    /**
     * Enabling comes before the mode check, so an unknown mode leaves accept enabled with its old
     * text.
     */
    private fun updateOnClickButtonText() {
        binding.accept.isEnabled = true
        val acceptTextResId = when (selectedPaymentMode) {
            PAYMENT_METHOD_CASH -> R.string.text_continue_or_next
            PAYMENT_METHOD_WALLET, PAYMENT_METHOD_CORPORATE, PAYMENT_METHOD_POS -> R.string.text_trip_start
            else -> return
        }
        binding.accept.text = requireActivity().getString(acceptTextResId)
    }

    private fun openCashEnterDialog() {
        // A second tap while the cash dialog is open does nothing.
        if (cashInfoDialog?.isShowing == true) {
            return
        }

        val amount = viewModel.estimatedFareTotal
        val currency = CurrentTrip.getInstance().currency

        // doWithAccept passes the integer amount the dialog reports as cashAmount; close only
        // dismisses, while cancel also disables accept.
        cashInfoDialog = object : CashConfirmationDialog(
            requireContext(), amount, currency, igtf
        ) {
            override fun doWithAccept(amount: Int) {
                createTrip(PAYMENT_METHOD_CASH, amount)
            }

            override fun doWithClose() {
                cashInfoDialog?.dismiss()
            }
        }.apply {
            setOnCancelListener {
                binding.accept.text = requireActivity().getString(R.string.text_continue_or_next)
                binding.accept.isEnabled = false
            }
            show()
        }
    }

    /**
     * Uses the tripId stored from the create-trip answer.
     */
    internal fun cancelTrip() {
        val providerId = preferenceHelper.providerId
        val token = preferenceHelper.sessionToken

        viewModel.getCancelTrip(
            CancelTripForm(
                providerId = providerId,
                token = token,
                tripId = viewModel.tripId
            )
        )
    }

    /**
     * cashAmount stays 0 for non-cash modes; the request goes out only when viewModel.cityType is
     * true, otherwise a toast is shown.
     */
    private fun createTrip(paymentMode: Int, cashAmount: Int = 0) {
        if (viewModel.cityType) {
            showDialogProgress()
            // Accept stays disabled while the request runs; only the failure branch of
            // SuccessCreateTrip enables it again.
            binding.accept.isEnabled = false

            // Surcharge amount alone, not the total: a fare of 150 with igtf 2 gives 3.0.
            val igtfTotal = viewModel.estimatedFareTotal * igtf / 100
            val destinationLatitude = viewModel.dLatitude
            val destinationLongitude = viewModel.dLongitude
            val destinationAddress = viewModel.destinationAddress
            val sourceLatitude = viewModel.latitude
            val sourceLongitude = viewModel.longitude
            val sourceAddress = viewModel.sourceAddress
            val providerId = preferenceHelper.providerId
            val token = preferenceHelper.sessionToken

            // Arguments are positional, so their order must match the ProviderCreateTripForm
            // constructor.
            viewModel.getCreateTrip(
                ProviderCreateTripForm(
                    destinationLatitude,
                    destinationLongitude,
                    destinationAddress,
                    sourceLatitude,
                    sourceLongitude,
                    sourceAddress,
                    providerId,
                    token,
                    cashAmount,
                    viewModel.firstName,
                    viewModel.lastName,
                    viewModel.email,
                    viewModel.countryPhoneCode,
                    viewModel.phone,
                    viewModel.timezone,
                    paymentMode,
                    viewModel.serviceTypeId,
                    true,
                    viewModel.estimatedFareTotal,
                    viewModel.distance,
                    viewModel.time,
                    viewModel.isSurgeHours,
                    viewModel.surgeMultiplier,
                    igtfTotal,
                    viewModel.towingType,
                    viewModel.isZoneRechargeable,
                    viewModel.zonePickupId,
                )
            )
        } else {
            ToastUtils.showToast(
                requireActivity().resources.getString(
                    R.string.text_no_type
                ),
                requireContext()
            )
        }
    }

    /**
     * Builds a new dialog only when none is showing; it is full height and transparent with no
     * dim, and the back key cannot dismiss it, so it stays until hideDialogProgress.
     */
    private fun showDialogProgress() {
        if (dialog == null || !dialog!!.isShowing) {
            dialog = Dialog(requireContext())
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setContentView(R.layout.circuler_progerss_bar_two)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressBar = dialog!!.findViewById<View>(R.id.ivProgressBarTwo) as CircularProgressView
            // Every callback is empty; the listener reacts to nothing.
            progressBar!!.addListener(object : CircularProgressViewAdapter() {
                override fun onAnimationReset() {}

                override fun onModeChanged(isIndeterminate: Boolean) {}

                override fun onProgressUpdate(currentProgress: Float) {}

                override fun onProgressUpdateEnd(currentProgress: Float) {}
            })
            progressBar!!.startAnimation()
            dialog!!.setCancelable(false)

            val layoutParams = dialog!!.window!!.attributes
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = layoutParams
            dialog!!.window!!.setDimAmount(0.0f)
            dialog!!.show()
        }
    }

    /**
     * Callable when nothing is showing; dismiss errors are logged, and the finally block always
     * clears both references.
     */
    private fun hideDialogProgress() {
        try {
            if (dialog != null && progressBar != null) {
                // A dialog dismissed before its first frame never detaches its spinner, so the
                // spinner is stopped here.
                progressBar!!.stopAnimation()
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
            AppLog.logError(PAYMENT_DIALOG, e)
        } finally {
            dialog = null
            progressBar = null
        }
    }

    /**
     * Returns RESULT_OK with the action under RESULT_KEY and finishes the host activity, so every
     * exit path ends the screen.
     */
    fun finish(action: String) {
        val intent = Intent().apply {
            putExtra(RESULT_KEY, action)
        }
        requireActivity().apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Inner so it can reach alertBottomSheet and finish; it acts only while the activity is not
     * finishing and the fragment is added.
     */
    inner class TripStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!requireActivity().isFinishing && isAdded) {
                val action = intent.action

                action?.let {
                    when (it) {
                        "eber.provider.ACTION_USER_TRIP_ACCEPTED" -> {
                            // Both actions close the waiting sheet and finish with the matching
                            // action string.
                            alertBottomSheet.dismiss()
                            this@PaymentDialog.finish("ACTION_USER_TRIP_ACCEPTED")
                        }

                        "eber.provider.ACTION_USER_TRIP_REJECTED" -> {
                            alertBottomSheet.dismiss()
                            this@PaymentDialog.finish("ACTION_USER_TRIP_REJECTED")
                        }
                    }
                }
            }
        }
    }
}
