/*
 * Shows the driver the documents they must upload and moves them on from that list. When the view
 * is created, a one-row placeholder is bound under a skeleton screen. The activity-scoped view
 * model is then asked for documents if the isFlowDocument argument is set, and its uiState
 * replaces the placeholder with one row per returned document. Tapping a row opens the save screen
 * with that document's fields as navigation arguments, and a fragment result under REQUEST_KEY
 * re-enables the accept button. Accept opens MainDrawerActivity once the stored upload flag is 1.
 * Back either finishes the host activity with a result or asks to log out.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.findNavController
import com.jalnoria.eber.driver.MainDrawerActivity
import com.jalnoria.eber.driver.components.ConfirmDialog
import com.jalnoria.eber.driver.modules.auth_document.domain.AuthDocument
import com.jalnoria.eber.driver.modules.auth_document.domain.entity.GetDocumentsForm
import com.jalnoria.eber.driver.modules.auth_document.presentation.AuthDocumentViewModel
import com.jalnoria.eber.driver.modules.auth_document.presentation.adapter.AuthDocumentAdapter
import com.jalnoria.eber.driver.modules.auth_document.presentation.adapter.OptionListAutDocument
import com.jalnoria.eber.driver.modules.payment_method.presentation.adapter.AutDocOptionsStates
import app.media.PreferenceHelper
import app.media.ToastUtils
import app.ui.binding.FragmentAuthDocumentBinding
import com.ridery.conductores.R
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import dagger.hilt.android.AndroidEntryPoint

/**
 * Acts as the adapter's row-selection listener and as the click listener for both buttons, so
 * onSelected and onClick receive all user input.
 */
@AndroidEntryPoint
class AuthDocumentFragment : Hilt_AuthDocumentFragment(),
    AuthDocumentAdapter.OnAutDocumentSelectListener, View.OnClickListener {
    /**
     * Kept in a field so the dialog's own overridden buttons can dismiss it.
     */
    private var customDialogBigLabel: ConfirmDialog? = null
    /**
     * Scoped to the host activity, so the instance and its uiState outlive this fragment's view
     * and are shared with other fragments of that activity.
     */
    private val viewModel: AuthDocumentViewModel by activityViewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val preferenceHelper by lazy {
        PreferenceHelper.getInstance(requireContext())
    }
    private var _binding: FragmentAuthDocumentBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so use it only while a view exists.
     */
    private val binding get() = _binding!!
    private var skeleton: RecyclerViewSkeletonScreen? = null
    /**
     * Set in onAttach and used only to log out from the confirm dialog.
     */
    private var activityInstance: AuthDocumentActivity? = null
    /**
     * Comes from the "is_click_inside_drawer" argument and decides what the back button does.
     */
    private var isClickedOnDrawer = false
    /**
     * Comes from the "isFlowDocument" argument and gates the fetch in initObserved; a result from
     * the save screen also sets it to true.
     */
    private var isFlowDocument = false
    var wallet: Double = 0.0

    /**
     * First assigned in initSkeleton. Row callbacks read this property rather than a captured
     * instance, so after the adapter is replaced they call selectPosition on the newest one.
     */
    lateinit var adapter: AuthDocumentAdapter

    companion object {
        /**
         * RESULT_KEY names both the extra put in the activity result by finish and the entry read
         * from the fragment result bundle.
         */
        const val REQUEST_KEY = "requestKey"
        const val RESULT_KEY = "result_key"
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the task, so pressing back from the main screen
     * cannot return to this screen.
     */
    private fun goToMainDrawerActivity() {
        val intent = Intent(requireContext(), MainDrawerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        requireActivity().overridePendingTransition(
            R.anim.fade_in_fast,
            R.anim.fade_out_fast,
        )
    }

    /**
     * The observer is tied to the view lifecycle, so no update reaches binding after onDestroyView
     * has set it to null.
     */
    private fun initObserved() {
        if (isFlowDocument) {
            viewModel.getDocuments(
                GetDocumentsForm(
                    preferenceHelper.sessionToken,
                    preferenceHelper.providerId
                )
            )
        }
        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                is AuthDocumentViewModel.AuthDocumentUiState.SuccessGetDocuments -> {
                    // If success is false or documents is null, nothing changes and the
                    // placeholder row stays on screen.
                    if (it.data.success) {
                        // A list is needed; an empty one means no document is required.
                        if (it.data.documents != null) {
                            if (it.data.documents.isNotEmpty()) {
                                val listNew = ArrayList<AuthDocument>()
                                for (index in it.data.documents.indices) {
                                    it.data.documents[index].apply {
                                        // A null name throws here. maxLength is null when
                                        // uniqueCodeModel is absent, and every row gets the same
                                        // stored isApproved value.
                                        listNew.add(
                                            AuthDocument(
                                                index = index,
                                                name = this.name!!,
                                                isExpiredDate = this.isExpiredDate,
                                                expiredDate = this.expiredDate,
                                                isUniqueCode = this.isUniqueCode,
                                                uniqueCode = this.uniqueCode,
                                                option = this.option,
                                                isOptionList = this.isOptionList,
                                                optionList = this.optionList,
                                                documentPicture = this.documentPicture,
                                                documentId = this.documentId,
                                                optionLabel = this.optionLabel,
                                                optionSelected = this.optionSelected,
                                                isDocumentExpired = this.isDocumentExpired,
                                                maxLength = this.uniqueCodeModel?.maxLength,
                                                isUploaded = this.isUploaded,
                                                isApproved = preferenceHelper.getIsApproved(),
                                                isOtherParam = this.isOtherParam,
                                                otherParamLabel = this.otherParamLabel,
                                                otherParamValue = this.otherParamValue,
                                                callback = { position, _ ->
                                                    adapter.selectPosition(position)
                                                },
                                            )
                                        )
                                    }
                                }
                                // The real rows replace the placeholder adapter that initSkeleton
                                // bound.
                                adapter = AuthDocumentAdapter(listNew, this)
                                binding.recyclerView.adapter = adapter
                                // Accept is enabled only if no row has isUploaded 0 and no row
                                // with isUploaded 1 is expired. For example, [1,1] with none
                                // expired enables it, [1,0] disables it, and [1,1] with the second
                                // expired disables it. A row with a null isUploaded blocks
                                // nothing.
                                binding.btnAccept.isEnabled =
                                    !listNew.any{list -> list.isUploaded == 0}
                                    && !listNew.any{list -> list.isUploaded == 1 && list.isDocumentExpired}

                            } else {
                                // An empty list counts as everything uploaded: the flag is stored,
                                // and the driver goes straight to the main screen.
                                preferenceHelper.putIsDocumentUploaded(1)
                                goToMainDrawerActivity()
                            }
                        }
                    }
                }

                // On error the placeholder stays and accept remains in whatever state it was in.
                AuthDocumentViewModel.AuthDocumentUiState.ErrorGetDocument -> {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.error_code_482),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

                else -> {}
            }
        }
    }

    /**
     * One placeholder row in the REQUIRED state gives the skeleton an adapter to hide; count(1)
     * draws a single skeleton item over it.
     */
    private fun initSkeleton() {
        adapter = AuthDocumentAdapter(
            arrayListOf(
                AuthDocument(
                    index = 0,
                    name = resources.getString(R.string.status_id_document),
                    state = AutDocOptionsStates.REQUIRED,
                    optionList = null,
                    callback = { position, _ ->
                        adapter.selectPosition(position)
                    },
                )
            ), this
        )
        binding.recyclerView.adapter = adapter
        skeleton = Skeleton.bind(binding.recyclerView)
            .adapter(adapter)
            .load(R.layout.skeleton_item_fleet_card_x4)
            .count(1)
            .show()
    }

    /**
     * Yes dismisses the dialog and logs out through the host activity. No only dismisses it.
     */
    private fun openLogoutDialog() {
        customDialogBigLabel = object : ConfirmDialog(
            requireContext(),
            getString(R.string.text_logout),
            getString(R.string.msg_are_you_sure),
            getString(R.string.text_yes),
            getString(R.string.text_no)
        ) {
            override fun positiveButton() {
                customDialogBigLabel!!.dismiss()
                if (activityInstance != null)
                    activityInstance!!.logOut()
            }

            override fun negativeButton() {
                customDialogBigLabel!!.dismiss()
            }
        }
        customDialogBigLabel!!.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejecting any other host means activityInstance is non-null once attached.
        if (context is AuthDocumentActivity) {
            activityInstance = context
        } else {
            throw IllegalStateException("Fragment must be attached to AuthDocumentActivity")
        }
    }

    /**
     * Returns RESULT_OK with the action string under RESULT_KEY to whoever started the host
     * activity, then closes that activity.
     */
    fun finish(action: String) {
        val intent = Intent()
        intent.putExtra(RESULT_KEY, action)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.accept -> {
                // The stored is_document_uploaded 1 is the signal that the driver may continue. The button is
                // disabled first, so a second tap cannot start the main screen twice.
                if (preferenceHelper.getIsDocumentUploaded() == 1) {
                    binding.btnAccept.isEnabled = false
                    goToMainDrawerActivity()
                } else {
                    ToastUtils.showToast(
                        resources.getString(R.string.msg_upload_all_document),
                        requireContext()
                    )
                }
            }

            // When the screen was opened from the drawer, back just returns. Otherwise leaving
            // means logging out, which needs confirmation first.
            R.id.back -> {
                if (isClickedOnDrawer)
                    finish("ACTION_USER_BACK")
                else openLogoutDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both flags stay false, so no fetch runs and back asks to log out.
        arguments?.let {
            isClickedOnDrawer = it.getBoolean("is_click_inside_drawer")
            isFlowDocument = it.getBoolean("isFlowDocument")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthDocumentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy. The fragment instance itself
        // may live on in the back stack.
        _binding = null
    }

    override fun onSelected(authDocument: AuthDocument, position: Int) {
        // Copies each option's id and name into OptionListAutDocument items. This throws if
        // isOptionList is true but optionList is null, and passes null when the document has no
        // option list.
        val optionList: Array<OptionListAutDocument>? =
            if (authDocument.isOptionList) {
                val optionList = arrayListOf<OptionListAutDocument>()
                for (index in authDocument.optionList!!.indices) {
                    optionList.add(
                        OptionListAutDocument(
                            authDocument.optionList[index].id,
                            authDocument.optionList[index].name
                        )
                    )
                }
                optionList.toTypedArray()
            } else null
        // Arguments are positional and must follow the navigation action's declared order. Null
        // fields get defaults: maxLength 10, isUploaded and isApproved 0, and strings "". The two
        // false values and three empty strings fill arguments not taken from the document. Nothing
        // happens if the fragment has no view.
        view?.findNavController()?.navigate(
            AuthDocumentFragmentDirections.actionAuthDocumentFragmentToAuthSaveDocumentFragment(
                optionList,
                authDocument.isExpiredDate,
                authDocument.isUniqueCode,
                authDocument.option,
                authDocument.isOptionList,
                position,
                authDocument.isDocumentExpired,
                authDocument.maxLength ?: 10,
                authDocument.isUploaded ?: 0,
                authDocument.isApproved ?: 0,
                authDocument.isOtherParam,
                false,
                false,
                authDocument.name,
                authDocument.expiredDate ?: "",
                authDocument.uniqueCode,
                authDocument.documentPicture ?: "",
                authDocument.documentId ?: "",
                authDocument.optionLabel ?: "",
                authDocument.optionSelected ?: "",
                authDocument.otherParamLabel ?: "",
                authDocument.otherParamValue ?: "",
                "",
                "",
                "",
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initSkeleton runs first so the adapter property is set before the observer can deliver a
        // list or a row callback can fire.
        initSkeleton()
        initObserved()
        // Accept stays disabled until a loaded list or a fragment result enables it.
        binding.btnAccept.isEnabled = false
        binding.btnAccept.setOnClickListener(this@AuthDocumentFragment)
        binding.btnBack.setOnClickListener(this@AuthDocumentFragment)
        // A result from the save screen enables accept and sets isFlowDocument, so the next call
        // to initObserved fetches the list again.
        setFragmentResultListener(REQUEST_KEY) { _, bundle ->
            bundle.getString(RESULT_KEY)
            binding.btnAccept.isEnabled = true
            isFlowDocument = true
        }
    }
}
