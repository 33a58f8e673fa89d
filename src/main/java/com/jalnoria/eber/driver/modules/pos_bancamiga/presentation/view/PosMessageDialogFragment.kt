package com.jalnoria.eber.driver.modules.pos_bancamiga.presentation.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PosMessageDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A [BottomSheetDialogFragment] subclass.
 * Use the [PosMessageDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PosMessageDialogFragment(
    private val cancelable : Boolean = false,
    private val icon:Int = 0,
    val message: String = "",
    private val acceptMessage: String = "",
    private val cancelMessage: String = "",
    private val acceptCallback: (() -> Unit)? = null,
    private val cancelCallback: (() -> Unit)? = null
) : BottomSheetDialogFragment() {
    /**
     * The dialog's content and callbacks come only from constructor values held in fields, not
     * from arguments.
     */
    private lateinit var binding:PosMessageDialogBinding
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the system re-creates has lost its message and callbacks, so it closes;
        // the screen that showed it shows a new one when it needs it.
        if (savedInstanceState != null) dismiss()
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = PosMessageDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same flag drives dismissal by back or outside touch and the visibility of lineTop,
        // so the two always agree.
        isCancelable = cancelable
        // With the default icon of 0, no image resource is set.
        binding.ivTop.setImageResource(this.icon)
        binding.tvMessage.text = message
        binding.btnAccept.text = acceptMessage
        binding.btnCancel.text = cancelMessage
        if (cancelable) {
                binding.lineTop.visibility = View.VISIBLE

        } else {

                binding.lineTop.visibility = View.GONE
        }

        // Set button visibility based on string content
        if (cancelMessage.isEmpty()) {
            binding.btnCancel.visibility = View.GONE
        } else {
            binding.btnCancel.visibility = View.VISIBLE
        }



        // The callback runs before dismiss, and both buttons dismiss even when no callback was
        // given.
        binding.btnAccept.setOnClickListener{
            acceptCallback?.invoke()
            dismiss()
        }
        binding.btnCancel.setOnClickListener{
            cancelCallback?.invoke()
            dismiss()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PosMessageDialogFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PosMessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
