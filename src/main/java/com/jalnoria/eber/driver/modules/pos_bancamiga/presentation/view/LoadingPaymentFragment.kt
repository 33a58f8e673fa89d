/*
 * Shows a bottom sheet with an animated loader and a payment amount while a payment is being
 * processed. newInstance stores the amount in the arguments bundle, onCreate reads it back into a
 * field, and onViewCreated puts it into the amount text once the layout is inflated.
 */
package com.jalnoria.eber.driver.modules.pos_bancamiga.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.GlideHelper
import app.ui.binding.FragmentLoadingPaymentBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.conductores.R

class LoadingPaymentFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentLoadingPaymentBinding
    /**
     * Stays null when the fragment is created without arguments, for example without going through
     * newInstance.
     */
    private var amount:String?  = null


    companion object {
        private const val AMOUNT = "amount"

        @JvmStatic
        fun newInstance(amount: String) = LoadingPaymentFragment().apply {
            arguments = Bundle().apply {
                putString(AMOUNT, amount)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            amount =  it.getString(AMOUNT)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoadingPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and taps outside do not close the sheet, so the code that shows it must
        // dismiss it.
        isCancelable = false
        // Animated loader shown while the payment is processed
        GlideHelper.with(requireContext()).asGif().load(R.raw.loader).into(binding.ivLoading)
        binding.tvAmountValue.text = getString(R.string.text_bs_value, amount)
    }


}
