/*
 * Shows a driver's account status screen with three layouts: strike warnings, blocked account, or
 * suspended account. The layout is chosen from arguments that newInstance packs into a Bundle.
 * onCreate copies those arguments into fields, and onViewCreated calls checkProviderStatus to pick
 * a layout. onViewCreated also wires the single action button to manageOnclick, which decides what
 * a press does from the same fields plus whether the strikes panel is visible. With three or more
 * strikes, the first press replaces the strikes panel with the blocked or suspended layout, and a
 * later press opens support options.
 */
package com.jalnoria.eber.driver.modules.suspension

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.jalnoria.eber.driver.PayDebtActivity
import com.jalnoria.eber.driver.models.responsemodels.ProviderSuspensionDetails
import com.ridery.conductores.R

import app.ui.binding.SuspensionBinding

import kotlin.math.abs

import app.media.PreferenceHelper
import app.media.SupportDialogs

class SuspensionFragment : Fragment() {

    private lateinit var binding: SuspensionBinding
    private var details: ProviderSuspensionDetails? = null
    /**
     * Status code read from the arguments: 2 selects the blocked layout and 3 the suspended
     * layout, while any other value selects neither and the layout keeps its inflated defaults.
     */
    private var isApproved = 0
    private var isDebtBlocked = false
    private var isStrike = false
    private var strikeDate: String? = ""
    private var strikeNumber = 0
    /**
     * Balance shown only in the debt message, as its absolute value, so -120.5 displays as 120.5.
     */
    private var wallet = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no arguments were set, every field keeps its initial default above.
        arguments?.let {
            isApproved = it.getInt("is_approved")
            // API 33 and later use the typed getParcelable overload, and earlier versions fall
            // back to the deprecated untyped one.
            details = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("suspension_details", ProviderSuspensionDetails::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("suspension_details")
            }
            // These key strings must match the ones written in newInstance exactly, including
            // "is_deb_blocked", or the reads return defaults.
            isDebtBlocked = it.getBoolean("is_deb_blocked")
            isStrike = it.getBoolean("is_strike")
            wallet = it.getDouble("wallet_admin")
            strikeNumber = it.getInt("strike_number")
            strikeDate = it.getString("strike_date")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SuspensionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listener is attached, so the button's text and icon are already set for
        // the chosen state.
        checkProviderStatus()
        binding.btnAction.setOnClickListener { manageOnclick() }
    }

    private fun checkProviderStatus() {
        if (isStrike) {
            // The strike date is saved to preferences only on the strike path, and the status code
            // is ignored there until the button is pressed.
            PreferenceHelper.getInstance(requireContext()).setStrikeDate(strikeDate)
            showStrikeView()
        } else {
            checkTextButton()
            when (isApproved) {
                2 -> showBlockedView()
                3 -> showSuspendedView()
            }
        }
    }

    private fun checkTextButton() {
        // The pay label keeps the button's original icon, while the help-line label also gets the
        // support icon.
        if (isDebtBlocked) {
            binding.btnAction.text = getString(R.string.text_pay)
        } else {
            setButtonStyle()
            binding.btnAction.text = getString(R.string.text_help_line)
        }
    }

    private fun drawStrikes() {
        binding.tvMessage1.text = getString(R.string.text_user_report)
        binding.tvMessage2.text = getString(R.string.text_strike_message)
        // strikeNumber from 1 to 3 lights that many strike icons and picks the matching message.
        // Any other value changes no icons and leaves the third message untouched, but the panel
        // is still shown.
        when (strikeNumber) {
            1 -> {
                binding.ivStrikeOne.setImageResource(R.drawable.ic_strike_enabled)
                binding.tvMessage3.text = getString(R.string.text_first_warning)
            }
            2 -> {
                binding.ivStrikeOne.setImageResource(R.drawable.ic_strike_enabled)
                binding.ivStrikeTwo.setImageResource(R.drawable.ic_strike_enabled)
                binding.tvMessage3.text = getString(R.string.text_second_warning)
            }
            3 -> {
                binding.ivStrikeOne.setImageResource(R.drawable.ic_strike_enabled)
                binding.ivStrikeTwo.setImageResource(R.drawable.ic_strike_enabled)
                binding.ivStrikeThree.setImageResource(R.drawable.ic_strike_enabled)
                binding.tvMessage3.text = getString(R.string.text_penalized_account)
            }
        }
        binding.clStrikes.visibility = View.VISIBLE
    }

    private fun goToContactUsActivity() {
        SupportDialogs.showSupportOptions()
    }

    private fun goToPayDebtActivity() {
        startActivity(Intent(requireActivity(), PayDebtActivity::class.java))
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * With a strike and fewer than three strikes, the press closes the host activity. With three
     * or more strikes and the panel visible, the layout switches, and because both target layouts
     * hide clStrikes, the next press falls through to support. Without a strike, a debt block
     * opens the payment screen, and everything else opens support.
     */
    private fun manageOnclick() {
        if (isStrike) {
            if (strikeNumber < 3) {
                requireActivity().finish()
                return
            } else if (binding.clStrikes.visibility == View.VISIBLE) {
                setButtonStyle()
                binding.btnAction.text = getString(R.string.text_help_line)
                // Only code 3 gives the suspended layout; any other code, not just 2, gives the
                // blocked layout.
                if (isApproved == 3) showSuspendedView() else showBlockedView()
                return
            }
        } else if (isDebtBlocked) {
            goToPayDebtActivity()
            return
        }
        goToContactUsActivity()
    }

    private fun setButtonStyle() {
        binding.btnAction.icon = AppCompatResources.getDrawable(requireContext(), R.drawable.icon_drawer_support)
        binding.btnAction.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.color_white)
        binding.btnAction.iconGravity = 2
    }

    private fun showBlockedView() {
        binding.ivIcon.setImageResource(R.drawable.ic_red_card)
        binding.clSuspendedTime.visibility = View.GONE
        binding.tvMessage1.text = getString(R.string.text_blocked_account)
        binding.tvMessage2.text = getString(R.string.text_reason_for_blocking)
        binding.tvMessage4.text = getString(R.string.text_blocked_account_info)
        // A debt block shows the formatted debt amount parsed as HTML. Otherwise the suspension
        // reason is shown, which is null when details were not supplied.
        binding.tvMessage3.text = if (isDebtBlocked) {
            Html.fromHtml(getString(R.string.text_debt_amount, abs(wallet)))
        } else {
            details?.suspensionReason
        }
        binding.tvMessage4.visibility = View.VISIBLE
        binding.clStrikes.visibility = View.GONE
    }

    private fun showStrikeView() {
        binding.clSuspendedTime.visibility = View.GONE
        binding.ivIcon.setImageResource(R.drawable.ic_yellow_card)
        binding.btnAction.text = getString(R.string.text_accept)
        drawStrikes()
    }

    private fun showSuspendedView() {
        binding.ivIcon.setImageResource(R.drawable.ic_red_card)
        binding.tvMessage1.text = getString(R.string.text_suspended_account)
        binding.tvMessage2.text = getString(R.string.text_reason_for_suepension)
        binding.tvMessage3.text = details?.suspensionReason
        binding.tvMessage4.text = getString(R.string.text_reactivate_account)
        binding.tvMessage4.visibility = View.VISIBLE
        // Days, hours and minutes come from the supplied suspensionTime and are shown in
        // clSuspendedTime, which this layout makes visible and the other two layouts hide.
        binding.tvTimeDays.text = details?.suspensionTime?.day.toString()
        binding.tvTimeHours.text = details?.suspensionTime?.hour.toString()
        binding.tvTimeMinutes.text = details?.suspensionTime?.minute.toString()
        binding.clSuspendedTime.visibility = View.VISIBLE
        binding.clStrikes.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(
            isApproved: Int,
            details: ProviderSuspensionDetails?,
            isDebtBlocked: Boolean,
            isStrike: Boolean,
            wallet: Double,
            strikeNumber: Int,
            strikeDate: String?
        ): SuspensionFragment {
            val fragment = SuspensionFragment()
            val args = Bundle()
            args.putInt("is_approved", isApproved)
            args.putParcelable("suspension_details", details)
            args.putBoolean("is_deb_blocked", isDebtBlocked)
            args.putBoolean("is_strike", isStrike)
            args.putDouble("wallet_admin", wallet)
            args.putInt("strike_number", strikeNumber)
            args.putString("strike_date", strikeDate)
            fragment.arguments = args
            return fragment
        }
    }
}
