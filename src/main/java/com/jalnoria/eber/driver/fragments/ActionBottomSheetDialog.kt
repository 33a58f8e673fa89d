/*
 * Fragment-based bottom sheet showing a two-button layout whose click listeners the caller
 * supplies. The binding exists only between `onCreateView` and `onDestroyView`, so both listener
 * setters must be called in that window.
 */
package com.jalnoria.eber.driver.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CityChangeDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ActionBottomSheetDialog : BottomSheetDialogFragment() {


    companion object{
        fun create():ActionBottomSheetDialog {
            return ActionBottomSheetDialog()
        }
    }
    /**
     * Cleared in `onDestroyView` so the sheet holds no views after they are gone. `mBinding`
     * throws if read outside that window.
     */
    private var binding: CityChangeDialogBinding? = null
    val mBinding: CityChangeDialogBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CityChangeDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    /**
     * Calling this before the view is created fails at `mBinding`, because its `!!` throws on the
     * null binding.
     */
    fun setPositiveClickListener(onClickListener: View.OnClickListener){
        mBinding.btnYes.setOnClickListener(onClickListener)
    }
    fun setNegativeClickListener(onClickListener: View.OnClickListener){
        mBinding.btnNo.setOnClickListener(onClickListener)
    }

}
