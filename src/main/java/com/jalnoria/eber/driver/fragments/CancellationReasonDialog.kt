/*
 * Bottom sheet that lists cancellation reasons and returns the chosen one to a callback. Taps on a
 * row go to the nested adapter subclass. It marks exactly that row as selected, stores it on the
 * dialog, and shows the free-text input only for the last row. On confirm, the text is taken
 * either from that input or from the stored reason. Blank text is rejected with a toast.
 */
package com.jalnoria.eber.driver.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.ToastUtils
import app.media.hideKeyboard
import app.media.showKeyboard
import app.ui.binding.CancelTripReasonDialogBinding
import com.jalnoria.eber.driver.models.datamodels.CancellationReasons
import com.ridery.conductores.R

class CancellationReasonDialog(
  inflater: LayoutInflater, lifecycleOwner: LifecycleOwner,
  cancellationReasons: List<CancellationReasons>
) : BindingBottomSheet<CancelTripReasonDialogBinding>(inflater, lifecycleOwner) {
  /**
   * A new list object, so the selection flags are read through this list. The adapter resets them
   * on each tap.
   */
  private val mReasonList = ArrayList(cancellationReasons)
  /**
   * Holds the last reason chosen in the adapter, not an index.
   */
  private var mSelectedPosition: CancellationReasons? = null
  /**
   * Receives the reason text and its id. The id is empty for a free-text reason.
   */
  private var mCallback: ((String, String) -> Unit)? = null

  fun setOnReasonSelectedListener(callback: ((String, String) -> Unit)?) {
    mCallback = callback
  }

  override fun createBinding(): CancelTripReasonDialogBinding {
    return CancelTripReasonDialogBinding.inflate(layoutInflater).apply binding@{
      reasonList.apply {
        layoutManager = LinearLayoutManager(this@CancellationReasonDialog.context)
            .apply { orientation = LinearLayoutManager.VERTICAL }
        // The adapter gets the binding and the dialog so row taps can toggle the input and update
        // `mSelectedPosition`.
        adapter = CancellationReasonAdapter(this@binding, this@CancellationReasonDialog, mReasonList)
      }
    }
  }

  override fun bindListeners(binding: CancelTripReasonDialogBinding) {
    binding.run {
      confirmButton
          .setOnClickListener(View.OnClickListener { view: View -> onSubmitClick(binding, view) })
      cancelButton
          .setOnClickListener(View.OnClickListener { view: View -> onCloseClick(view) })
      reasonGroup.setOnCheckedChangeListener { group, i -> onReasonChecked(binding,group, i) }
    }
  }

  /**
   * Needs a non-empty list, since it reads the last entry. Suppose the last of four rows is
   * selected: the reason is the input text and the id is "". With another row selected, its name
   * and id are used. With no row chosen, the reason is "" and the toast shows.
   */
  private fun onSubmitClick(binding: CancelTripReasonDialogBinding, v: View?) {
    // The last entry of the list stands for a free-text reason
    val isOtherReason: Boolean = mReasonList[mReasonList.size - 1].isSelected
    val reason = when {
      isOtherReason -> binding.otherReasonInput.text.toString()
      else -> mSelectedPosition?.name.orEmpty()
    }
    val id: String = when {
      isOtherReason -> ""
      else -> mSelectedPosition?.id.orEmpty()
    }
    when {
      // Dismisses before calling back, so the callback runs with the sheet already closing. Text
      // of only spaces counts as blank.
      !reason.isBlank() -> {
        dismiss()
        mCallback?.invoke(reason, id)
      }
      else -> ToastUtils.showToast(context.getString(R.string.msg_plz_give_valid_reason), context)
    }
  }

  private fun onCloseClick(v: View) {
    v.hideKeyboard()
    dismiss()
  }

  /**
   * Radio-group path for the free-text input, which works separately from the adapter's row taps.
   */
  private fun onReasonChecked(binding: CancelTripReasonDialogBinding, group: RadioGroup?, checkedId: Int) {
    when {
      checkedId == R.id.rbReasonOther -> {
        binding.otherReasonInput.visibility = View.VISIBLE
      }
      else -> binding.otherReasonInput.visibility = View.GONE
    }
  }

  class CancellationReasonAdapter(
    private val binding: CancelTripReasonDialogBinding, private val dialog: CancellationReasonDialog,
    mList: ArrayList<CancellationReasons>
  ) : app.adapters.CancellationReasonAdapter(mList) {
    /**
     * Clears every flag and then sets one, so at most one reason is marked. Selecting the last row
     * (for example position 3 of 4) shows the input and the keyboard. Any other row hides both.
     * `notifyDataSetChanged` redraws all rows so their checked state matches.
     */
    override fun onReasonSelected(reason: CancellationReasons, position: Int) {
      binding.otherReasonInput
        .apply {
          visibility = if (position == dialog.mReasonList.size - 1) {
            showKeyboard()
            View.VISIBLE
          } else {
            hideKeyboard()
            View.GONE
          }
        }
      for (i in dialog.mReasonList.indices) {
        dialog.mReasonList[i].isSelected = false
      }
      dialog.mReasonList[position].isSelected = true
      dialog.mSelectedPosition = reason
      notifyDataSetChanged()
    }
  }

  constructor(fragment: Fragment, cancellationReasons: List<CancellationReasons>) :
          this(fragment.layoutInflater, fragment.viewLifecycleOwner, cancellationReasons)
}
