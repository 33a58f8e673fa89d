/*
 * Shows one driver or vehicle document for upload. The navigation arguments decide which fields
 * appear (option list, unique code, expiry date, extra parameter, picture), what they are
 * prefilled with, and whether approval locks them. After CAMERA and media-read permissions are
 * granted, the user picks an image from the camera or gallery; the content is copied to a temp
 * file whose path, together with picUri, is the shared image state. Accept validates the fields in
 * a fixed order, builds text parts plus an optional file part, and hands them to the
 * activity-scoped AuthDocumentViewModel. Its uiState results clear the image state, hide the
 * progress dialog, and then either post a fragment result and navigate up or, for vehicle
 * documents, reopen AddVehicleDetailActivity.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation.view

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalnoria.eber.driver.AddVehicleDetailActivity
import com.jalnoria.eber.driver.components.CustomDialogEnable
import com.jalnoria.eber.driver.components.PhotoPickerDialog
import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.github.rahatarmanahmed.cpv.CircularProgressViewAdapter
import com.jalnoria.eber.driver.modules.auth_document.presentation.AuthDocumentViewModel
import com.ridery.conductores.R
import app.ui.binding.AuthSaveDocumentBinding
import app.network.ApiClient
import app.network.AppDataManager
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.media.ApiConfig
import app.media.AppLog
import app.media.FileUtils
import app.media.GlideHelper
import app.media.PreferenceHelper
import app.media.ToastUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Hosts the upload screen and is the click listener for every view wired in initArgs, with onClick
 * dispatching on the view id.
 */
class AuthUploadDocumentFragment :
    Hilt_AuthUploadDocumentFragment(), View.OnClickListener {
    /**
     * Scoped to the host activity, so the upload state outlives this fragment's view and is shared
     * with other fragments of that activity.
     */
    private val viewModel: AuthDocumentViewModel by activityViewModels()
    private var _binding: AuthSaveDocumentBinding? = null
    /**
     * Non-null access to _binding; it throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private val preferenceHelper: PreferenceHelper by lazy {
        PreferenceHelper.getInstance(requireContext())
    }
    /**
     * Set in onViewCreated before initArgs runs, because initArgs reads parseContent.slashDateFormat.
     */
    private lateinit var parseContent: AppDataManager
    /**
     * Local path of the temp copy of the picked image. Empty means no new image was picked since
     * the last reset, which is what the image check in checkUploadDocument and the upload methods
     * test.
     */
    private var uploadImageFilePath = ""
    private var customDialogEnable: CustomDialogEnable? = null
    private var customPhotoDialog: PhotoPickerDialog? = null
    private var imageHelper: FileUtils? = null
    /**
     * Content or file URI of the current image: the camera's output target before capture, or the
     * gallery result after selection.
     */
    private var picUri: Uri? = null
    private var dialog: Dialog? = null
    private var progressBar: CircularProgressView? = null
    /**
     * Index of the option tapped in the type dropdown. It stays 0 if nothing is tapped, so
     * checkUploadDocument then submits the first option's id.
     */
    private var positionId: Int = 0
    private val args: AuthUploadDocumentFragmentArgs by navArgs()
    /**
     * Expiry sent as expired_date. It is filled either from the document's existing expiry in
     * initArgs or from the date picker, and left empty when neither ran, in which case the field
     * is not sent.
     */
    private var expireDate = ""

    /**
     * Media-read permission requested together with CAMERA. Android 13 (TIRAMISU) replaced
     * READ_EXTERNAL_STORAGE for images with READ_MEDIA_IMAGES, so the name depends on the running
     * SDK.
     */
    private val permissionByVersionAndroid: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = AuthSaveDocumentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions,
            grantResults,
        )
        // An empty result array means the request was interrupted, so nothing is decided. Request
        // code 3 is the one every permission request in this class uses.
        if (grantResults.isNotEmpty()) {
            if (requestCode == 3) {
                goWithCameraAndStoragePermission(grantResults)
            }
        }
    }

    /**
     * Indices follow the request order: CAMERA at 0, the media permission at 1. If media is
     * granted, openPhotoDialog runs; it re-checks both permissions and requests again if CAMERA is
     * still missing. A denial for which the system still allows a rationale shows the explanation
     * dialog. Otherwise the permission can only be granted from system settings, so the settings
     * prompt opens.
     */
    private fun goWithCameraAndStoragePermission(grantResults: IntArray) {
        if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            openPhotoDialog()
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.CAMERA
                )
            ) {
                openCameraPermissionDialog()
            } else {
                closedPermissionDialog()
                openPermissionNotifyDialog(3)
            }
        } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), permissionByVersionAndroid
                )
            ) {
                openCameraPermissionDialog()
            } else {
                closedPermissionDialog()
                openPermissionNotifyDialog(3)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppDataManager.getInstance().also {
            it.init(requireContext())
            parseContent = it
        }
        initObserved()
        initArgs()

        // System back follows the same route as the on-screen back button: vehicle documents
        // return to AddVehicleDetailActivity, others pop this destination.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (args.isDocumentVehicle) {
                    finishAddVehicleActivity()
                } else {
                    findNavController().navigateUp()
                }
            }
        })

    }
    /**
     * Builds the form from the navigation arguments. For each optional field, a stored value shows
     * the row prefilled and locks it once approved, while only the matching is-flag shows an empty
     * row. The expired-document block runs last, so its unlocking and clearing wins over the
     * locking done above.
     */
    private fun initArgs() {
        imageHelper = FileUtils(requireContext())
        binding.apply {
            acceptText.isEnabled = true
            acceptText.setOnClickListener(this@AuthUploadDocumentFragment)
            addImageButton.setOnClickListener(this@AuthUploadDocumentFragment)
            back.setOnClickListener(this@AuthUploadDocumentFragment)
            dateRow.setOnClickListener(this@AuthUploadDocumentFragment)
            layoutDate.setOnClickListener(this@AuthUploadDocumentFragment)
            editDate.setOnClickListener(this@AuthUploadDocumentFragment)
            documentExpired.setOnClickListener(this@AuthUploadDocumentFragment)
            title.text = args.textTitle
            // The accept button and info block appear only while something can still be submitted;
            // see checkButtonLoad.
            val showInfoButton = checkButtonLoad(
                isOptionList = args.isOptionList,
                optionSelected = args.optionSelected,
                isExpiredDate = args.isExpiredDate,
                expiredDate = args.expiredDate,
                isUniqueCode = args.isUniqueCode,
                uniqueCode = args.uniqueCode,
                isOtherParam = args.isOtherParam,
                otherParamValue = args.otherParamValue,
                documentPicture = args.documentPicture,
                isApproved = args.isApproved
            )
            acceptText.isVisible = showInfoButton
            infoLayout.isVisible = showInfoButton


            args.optionList?.let { optionList ->
                typeRow.visibility = View.VISIBLE
                editType.hint = args.optionLabel
                // A stored selection on a non-expired document is shown as the current choice.
                // Approved documents get a locked field with no adapter; others can still pick
                // from the dropdown.
                if (args.optionSelected.isNotEmpty() && !args.isDocumentExpired) {
                    args.optionList?.forEach {
                        if (it.id == args.optionSelected) {
                            if (args.isApproved == 1) {
                                tLType.setEnabled(false)
                                editType.setEnabled(false)
                            } else {
                                val list = optionList.map { it.name!! }
                                val adapter = ArrayAdapter(
                                    requireContext(),
                                    android.R.layout.simple_dropdown_item_1line, list
                                )
                                editType.apply {
                                    setAdapter(adapter)
                                    // A threshold of 1 together with showDropDown on focus makes
                                    // the list appear as soon as the field gains focus.
                                    threshold = 1
                                    onFocusChangeListener =
                                        View.OnFocusChangeListener { _, hasFocus ->
                                            if (hasFocus) {
                                                editType.showDropDown()
                                            }
                                        }
                                    if (list.isNotEmpty()) {
                                        setText(list[0], false)
                                    }
                                }
                            }
                            // Overwrites the first-item prefill set just above, so the stored
                            // selection is what the field shows.
                            editType.setText(it.name, false)
                        }
                    }
                } else {
                    val list = optionList.map { it.name!! }
                    val adapter = ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_dropdown_item_1line, list
                    )
                    editType.apply {
                        setAdapter(adapter)
                        threshold = 1
                        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                editType.showDropDown()
                            }
                        }
                        if (list.isNotEmpty()) {
                            setText(list[0], false)
                        }
                    }
                }
                // The position indexes the adapter list, which was mapped from optionList in the
                // same order, so checkUploadDocument reuses it as an index into args.optionList.
                editType.onItemClickListener =
                    AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                        positionId = position
                    }
            }

            if (args.uniqueCode.isNotEmpty()) {
                numberRow.visibility = View.VISIBLE
                tLNumber.hint = getString(R.string.auth_document_label_numberID, args.textTitle)

                editNumber.text = Editable.Factory.getInstance().newEditable(args.uniqueCode)
                editNumber.hint =
                    getString(R.string.auth_document_label_numberID_placeholder, args.textTitle)
                // Caps typed input at args.maxLength characters; assigning this array replaces any
                // filters set in the layout.
                val filterArray = arrayOfNulls<InputFilter>(1)
                filterArray[0] = LengthFilter(args.maxLength)
                editNumber.filters = filterArray
                // Any isApproved value other than 0 locks the number field.
                if (args.isApproved != 0) {
                    numberRow.isEnabled = false
                    tLNumber.isEnabled = false
                    editNumber.isEnabled = false
                }
            } else if (args.isUniqueCode) {
                numberRow.visibility = View.VISIBLE
                editNumber.hint =
                    getString(R.string.auth_document_label_numberID_placeholder, args.textTitle)
                tLNumber.hint = getString(R.string.auth_document_label_numberID, args.textTitle)
            }
            if (args.expiredDate.isNotEmpty()) {
                dateRow.visibility = View.VISIBLE
                // ZonedDateTime.parse needs an ISO-8601 string with an offset. toLocalDateTime
                // keeps the date as written in that offset, without converting to the device zone.
                val date = ZonedDateTime.parse(args.expiredDate).toLocalDateTime()
                val formattedDate = date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                editDate.text = Editable.Factory.getInstance().newEditable(formattedDate)
                // Reparsed into expireDate so that resubmitting without touching the date picker
                // still sends the existing expiry. In the output pattern the quoted Z is printed
                // as a literal letter, not computed from a zone.
                try {
                    parseContent.slashDateFormat.parse(formattedDate).let {
                        // Move the expiry to the last second of the chosen day
                        it.time = it.time + 86399000
                        val dateFormat: DateFormat =
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US
                            )
                        expireDate = dateFormat.format(it)
                    }
                } catch (e: ParseException) {
                    AppLog.handleException(ApiClient.TAG, e)
                }
                val icExpired: Drawable?
                if (args.isApproved == 0) {
                    icExpired = requireContext().getDrawable(R.drawable.ic_calendar)
                } else {
                    dateRow.isEnabled = false
                    layoutDate.isEnabled = false
                    editDate.isEnabled = false
                    icExpired = requireContext().getDrawable(R.drawable.ic_calendar_disable)

                }
                layoutDate.endIconDrawable = icExpired

            } else if (args.isExpiredDate) {
                dateRow.visibility = View.VISIBLE
            }
            if (args.otherParamValue.isNotEmpty()) {
                otherRow.visibility = View.VISIBLE
                tLOther.hint = args.otherParamLabel
                editOther.text =
                    Editable.Factory.getInstance().newEditable(args.otherParamValue)
                editOther.hint = args.otherParamLabel
                if (args.isApproved != 0) {
                    otherRow.isEnabled = false
                    tLOther.isEnabled = false
                    editOther.isEnabled = false
                }
            } else if (args.isOtherParam) {
                otherRow.visibility = View.VISIBLE
                editOther.hint = args.otherParamLabel
                tLOther.hint = args.otherParamLabel
            }
            // With an existing picture, the edit icon replaces the add prompt. The stored image is
            // loaded only for non-expired documents, since an expired one needs a new picture.
            if (args.documentPicture.isNotEmpty()) {
                addImageText.isVisible = false
                addImageButton.isVisible = false
                addImageButton.isVisible = true
                addImageButton.setImageDrawable(
                    requireContext().getDrawable(R.drawable.ic_edit)
                )
                if (!args.isDocumentExpired) {
                    // The view has no size until layout, so loading waits for the first global
                    // layout to pass the measured width and height to Glide. The listener removes
                    // itself, so it runs once.
                    imageBackground.getViewTreeObserver()
                        .addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                imageBackground.viewTreeObserver.removeOnGlobalLayoutListener(
                                    this
                                )
                                val width = imageBackground.width
                                val height = imageBackground.height
                                GlideHelper.with(requireContext())
                                    .load(ApiConfig.IMAGE_BASE_URL + args.documentPicture)
                                    .fitCenter().placeholder(R.drawable.ic_upload_photo_black)
                                    .override(width, height)
                                    .error(R.drawable.ic_upload_photo_black).into(
                                        imageBackground
                                    )
                            }
                        }
                        )
                }
                // Only an unapproved document keeps the button for replacing the picture.
                if (args.isApproved == 0) {
                    addImageButton.isVisible = true
                    addImageButton.setImageDrawable(
                        requireContext().getDrawable(R.drawable.ic_edit)
                    )
                } else {
                    addImageButton.isVisible = false

                }
            }
            // An expired document must be resubmitted in full: every row is unlocked and emptied,
            // the expired banner and accept button are shown, and the add-image prompt returns.
            if (args.isDocumentExpired) {
                acceptText.isVisible = true
                documentExpired.isVisible = true
                infoLayout.isVisible = true
                tLType.isEnabled = true
                editType.isEnabled = true
                numberRow.isEnabled = true
                tLNumber.isEnabled = true
                editNumber.isEnabled = true
                editNumber.text?.clear()
                editNumber.clearFocus()
                dateRow.isEnabled = true
                layoutDate.isEnabled = true
                editDate.isEnabled = true
                editDate.text?.clear()
                editDate.clearFocus()
                otherRow.isEnabled = true
                tLOther.isEnabled = true
                editOther.isEnabled = true
                editOther.text?.clear()
                editOther.clearFocus()
                layoutDate.endIconDrawable =
                    requireContext().getDrawable(R.drawable.ic_calendar)
                addImageText.isVisible = true
                addImageButton.isVisible = true
            }
        }
    }

    /**
     * Returns true when the form still needs input. Any isApproved other than 1 returns true at
     * once. For an approved document it returns true only if a flagged field has no value or there
     * is no picture. Example: isApproved 1, isExpiredDate true and an empty expiredDate give true;
     * with all values present and a non-empty documentPicture the result is false.
     */
    private fun checkButtonLoad(
        isOptionList: Boolean,
        optionSelected: String,
        isExpiredDate: Boolean,
        expiredDate: String?,
        isUniqueCode: Boolean,
        uniqueCode: String?,
        isOtherParam: Boolean,
        otherParamValue: String?,
        documentPicture: String,
        isApproved: Int,
    ): Boolean {
        if (isApproved != 1) return true
        if (isOptionList && optionSelected.isEmpty()) {
            return true
        }
        if (isExpiredDate && (expiredDate == null || expiredDate.isEmpty())) {
            return true
        }
        if (isUniqueCode && (uniqueCode == null || uniqueCode.isEmpty())) {
            return true
        }
        if (isOtherParam && (otherParamValue == null || otherParamValue.isEmpty())) {
            return true
        }
        return documentPicture.isEmpty()
    }

    /**
     * Keeps the camera output URI across process death, so onCaptureImageResult can still find the
     * photo when the camera app returns.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("picUri", picUri)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            picUri = savedInstanceState.getParcelable("picUri")
        }
    }

    /**
     * Request code 3 comes back from the app settings screen and retries openPhotoDialog, which
     * re-checks permissions. Code 4 is the gallery pick; missing data is handled in
     * onSelectFromGalleryResult. Code 5 is the camera, which wrote to picUri; its result is used
     * only when it is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            3 -> openPhotoDialog()
            4 -> onSelectFromGalleryResult(intent)
            5 -> if (resultCode == Activity.RESULT_OK) {
                onCaptureImageResult()
            }
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {
                R.id.accept -> {
                    // Stays disabled until validation fails or the upload reports an error, both
                    // of which enable it again, so repeated taps cannot send the request twice.
                    binding.acceptText.isEnabled = false
                    checkUploadDocument()
                }

                R.id.back -> {
                    if (args.isDocumentVehicle) {
                        finishAddVehicleActivity()
                    } else {
                        findNavController().navigateUp()
                    }
                }

                R.id.date -> {

                    openDatePickerDialog()

                }

                R.id.layout_date,
                R.id.editDate,
                -> {
                    openDatePickerDialog()
                }

                R.id.add_image -> {
                    openPhotoDialog()
                }
                // Tapping the expired banner only hides it.
                R.id.documentExpired -> {
                    binding.documentExpired.isVisible = false
                }

            }
        }
    }

    /**
     * Opens this app's details page in system settings, where a permission that can no longer be
     * requested in-app can still be granted.
     */
    protected fun getIntentForPermission(): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", requireActivity().packageName, null)
        return intent
    }

    /**
     * Returns to AddVehicleDetailActivity with the vehicle arguments. CLEAR_TOP closes any
     * activities above an existing instance in the task; this activity then finishes with a slide
     * transition.
     */
    private fun finishAddVehicleActivity() {
        val intent = Intent(requireContext(), AddVehicleDetailActivity::class.java)
        intent.putExtra("is_add_vehicle", args.isAddVehicle)
        intent.putExtra(
            "vehicle_id",
            args.vehicleId
        )
        intent.putExtra("location", args.location)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        requireActivity().finish()
        requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog that is already hidden
     * keeps its reference.
     */
    private fun closedPermissionDialog() {
        customDialogEnable?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
                customDialogEnable = null
            }
        }
    }

    /**
     * Shown when a permission can no longer be requested in-app. Settings opens the settings
     * screen with the given request code, so onActivityResult retries. Exit closes every activity
     * in the task through finishAffinity. Returns early if a dialog is already showing, so dialogs
     * do not stack.
     */
    private fun openPermissionNotifyDialog(code: Int) {
        customDialogEnable?.let {
            if (it.isShowing) {
                return
            }
        }
        customDialogEnable = object : CustomDialogEnable(
            requireActivity(),
            resources.getString(R.string.msg_permission_notification),
            resources.getString(R.string.text_exit_caps),
            resources.getString(R.string.text_settings),
        ) {
            override fun doWithEnable() {
                closedPermissionDialog()
                startActivityForResult(getIntentForPermission(), code)
            }

            override fun doWithDisable() {
                closedPermissionDialog()
                requireActivity().finishAffinity()
            }
        }
        customDialogEnable?.show()
    }

    /**
     * Explains why the camera is needed after a plain denial. The positive action requests both
     * permissions again with code 3, which onRequestPermissionsResult handles.
     */
    private fun openCameraPermissionDialog() {
        customDialogEnable?.let {
            if (it.isShowing) {
                return
            }
        }
        customDialogEnable = object : CustomDialogEnable(
            requireActivity(),
            resources.getString(R.string.msg_reason_for_camera_permission),
            getString(R.string.text_i_am_sure),
            getString(R.string.text_re_try),
        ) {
            override fun doWithEnable() {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        permissionByVersionAndroid
                    ), 3
                )
                closedPermissionDialog()
            }

            override fun doWithDisable() {
                closedPermissionDialog()
            }
        }
        customDialogEnable?.show()
    }

    /**
     * ACTION_GET_CONTENT with an image MIME type lets any picker app return a content URI, which
     * is read back under request code 4.
     */
    private fun choosePhotoFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            intent,
            4
        )
    }

    /**
     * The camera app writes the full photo to picUri through EXTRA_OUTPUT. When
     * ToastUtils.shouldUseFileProvider is true, the file is exposed through a FileProvider whose
     * authority is the package name, with read and write grants. Otherwise a plain file URI is
     * passed.
     */
    private fun takePhotoFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (ToastUtils.shouldUseFileProvider()) {
            picUri = FileProvider.getUriForFile(
                requireContext(), requireContext().packageName,
                imageHelper!!.createImageFile()
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            picUri = Uri.fromFile(imageHelper!!.createImageFile())
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri)
        startActivityForResult(
            intent,
            5
        )
    }

    /**
     * Validates in a fixed order and reports only the first failure: unique code, expiry, extra
     * parameter, image. When all checks pass, the document goes to uploadDocument, or to
     * uploadVehicleDocument keyed by args.id instead of args.documentId.
     */
    private fun checkUploadDocument() {
        // Empty or unparseable date text yields null, which isExpiredDate treats as not expired,
        // so only the required-field check can reject it.
        val date = if (TextUtils.isEmpty(binding.editDate.text)) {
            null
        } else {
            try {
                parseContent.slashDateFormat.parse(binding.editDate.text.toString())
            } catch (e: ParseException) {
                AppLog.handleException(ApiClient.TAG, e)
                null
            }
        }
        if (binding.editNumber.text.toString().isEmpty() && args.isUniqueCode) {
            showValidationError(R.string.msg_plz_enter_document_unique_code)
        } else if (binding.editDate.text.toString().isEmpty() && args.isExpiredDate || isExpiredDate(
                date
            )
        ) {
            showValidationError(R.string.msg_plz_enter_document_expire_date)
        } else if (binding.editOther.text.toString().isEmpty() && args.isOtherParam) {
            showValidationError(R.string.msg_plz_enter_document_other, args.otherParamLabel)
        } else if (TextUtils.isEmpty(uploadImageFilePath)
            && (args.documentPicture.isEmpty() || args.documentPicture.isNotEmpty() && args.isApproved == 0)
        ) {
            showValidationError(R.string.msg_plz_select_document_image)
        } else {
            if (!args.isDocumentVehicle) {
                uploadDocument(
                    expireDate = expireDate,
                    uniqueCode = binding.editNumber.text.toString(),
                    documentId = args.documentId,
                    optionSelected = args.optionList?.get(positionId)?.id ?: "",
                    otherParamValue = binding.editOther.text.toString(),
                )
            } else {
                uploadVehicleDocument(
                    expireDate = expireDate,
                    uniqueCode = binding.editNumber.text.toString(),
                    documentId = args.id,
                    optionSelected = args.optionList?.get(positionId)?.id ?: "",
                    otherParamValue = binding.editOther.text.toString(),
                )
            }
        }
    }

    /**
     * Shows the camera-or-gallery chooser only when both permissions are granted. Otherwise it
     * requests them, and the chooser opens from onRequestPermissionsResult. Opening the chooser
     * resets picUri and uploadImageFilePath, so a cancelled pick leaves no earlier image selected.
     */
    private fun openPhotoDialog() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CAMERA,
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                requireContext(), permissionByVersionAndroid,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    permissionByVersionAndroid
                ), 3
            )
        } else {
            picUri = null
            uploadImageFilePath = ""
            customPhotoDialog = object : PhotoPickerDialog(
                requireContext(),
            ) {
                override fun onCamera() {
                    customPhotoDialog!!.dismiss()
                    takePhotoFromCamera()
                }

                override fun onGallery() {
                    customPhotoDialog!!.dismiss()
                    choosePhotoFromGallery()
                }
            }
            (customPhotoDialog as PhotoPickerDialog).show()
        }
    }

    /**
     * Copies the captured photo from picUri to a temp file for upload, then previews it.
     */
    private fun onCaptureImageResult() {
        uploadImageFilePath = FileUtils.copyUriToTempFile(
            requireContext(), requireContext().contentResolver, picUri
        )!!.path

        setDocumentImage(picUri!!)
    }

    /**
     * A cancelled pick returns without data and keeps nothing. Copying the content URI to a local
     * file gives a path the upload can read; an empty path means the copy failed, and the user
     * sees a toast instead of a preview.
     */
    private fun onSelectFromGalleryResult(data: Intent?) {
        if (data == null || data.data == null) {
            return
        }
        picUri = data.data

        uploadImageFilePath =
            FileUtils.copyUriToTempFile(
                requireContext(), requireContext().contentResolver, picUri
            )?.path ?: ""
        if (uploadImageFilePath.isNotEmpty()) {
            setDocumentImage(picUri!!)
        } else {
            ToastUtils.showToast(getString(R.string.error_get_image), requireContext())
        }
    }

    /**
     * The preview uses the same deferred-layout Glide load as the stored picture, so the image is
     * sized to the view.
     */
    private fun setDocumentImage(imageUri: Uri) {
        binding.addImageText.isVisible = false
        binding.addImageButton.isVisible = true


        binding.imageBackground.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.imageBackground.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this)
                    val width = binding.imageBackground.width
                    val height = binding.imageBackground.height
                    GlideHelper.with(requireContext()).load(imageUri).override(width, height)
                        .error(R.drawable.ic_upload_photo_black).into(binding.imageBackground)
                }
            })
    }

    /**
     * Every upload outcome hides the progress dialog and clears the picked image. Errors also
     * re-enable accept, so the user can retry after picking an image again.
     */
    private fun initObserved() {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is AuthDocumentViewModel.AuthDocumentUiState.SuccessUploadDocument -> {

                    uploadImageFilePath = ""
                    picUri = null
                    hideDialogProgress()
                    preferenceHelper.putIsDocumentUploaded(uiState.data.isDocumentUploaded)
                    // Posts RESULT_KEY under REQUEST_KEY for any listener registered with that
                    // key, then navigates back.
                    setFragmentResult(
                        REQUEST_KEY,
                        bundleOf(RESULT_KEY to VALUE)
                    )
                    findNavController().navigateUp()
                }

                is AuthDocumentViewModel.AuthDocumentUiState.ErrorUploadDocument -> {
                    uploadImageFilePath = ""
                    picUri = null
                    hideDialogProgress()
                    binding.acceptText.isEnabled = true
                    ToastUtils.showErrorToast(uiState.data.errorCode, requireContext())
                }

                is AuthDocumentViewModel.AuthDocumentUiState.SuccessUploadVehicleDocument -> {
                    uploadImageFilePath = ""
                    picUri = null
                    hideDialogProgress()
                    preferenceHelper.putIsDocumentUploaded(uiState.data.isDocumentUploaded)
                    finishAddVehicleActivity()


                }

                is AuthDocumentViewModel.AuthDocumentUiState.ErrorUploadVehicleDocument -> {
                    uploadImageFilePath = ""
                    picUri = null
                    hideDialogProgress()
                    binding.acceptText.isEnabled = true
                    ToastUtils.showErrorToast(uiState.data.errorCode, requireContext())

                }

                is AuthDocumentViewModel.AuthDocumentUiState.Error -> {
                    hideDialogProgress()
                    uploadImageFilePath = ""
                    picUri = null
                    binding.acceptText.isEnabled = true
                    // The code is compared as a string: "400" shows the document_mb_image message,
                    // and any other code shows a retry message.
                    if (uiState.code == "400") {
                        Toast.makeText(
                            requireContext(),
                            R.string.document_mb_image,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            R.string.text_re_try,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                else -> return@observe
            }
        }

    }

    /**
     * Builds the text parts: document_id, token and provider_id always, the rest only when
     * non-empty. A file part is added when a path or picUri exists. uploadImageFilePath is
     * preferred, and a URI without a path is first copied to a temp file. The progress dialog is
     * shown only in that case, before the copy.
     */
    private fun uploadDocument(
        expireDate: String,
        uniqueCode: String,
        documentId: String,
        optionSelected: String,
        otherParamValue: String,
    ) {
        val map: HashMap<String, RequestBody> = HashMap()
        map["document_id"] = ApiClient.stringBody(documentId)
        map["token"] = ApiClient.stringBody(preferenceHelper.sessionToken)
        map["provider_id"] = ApiClient.stringBody(preferenceHelper.providerId)
        if (!TextUtils.isEmpty(uniqueCode)) {
            map["unique_code"] = ApiClient.stringBody(uniqueCode)
        }
        if (!TextUtils.isEmpty(expireDate)) {
            map["expired_date"] = ApiClient.stringBody(expireDate)
        }
        if (optionSelected.isNotEmpty()) {
            map["option_selected"] = ApiClient.stringBody(optionSelected)
        }
        if (!TextUtils.isEmpty(otherParamValue)) {
            map["other_param_value"] = ApiClient.stringBody(otherParamValue)
        }
        var filePart: MultipartBody.Part? = null
        if (!TextUtils.isEmpty(uploadImageFilePath) || picUri != null) {
            val pictureData: String
            showDialogProgress()
            pictureData = if (TextUtils.isEmpty(uploadImageFilePath)) {
                FileUtils.copyUriToTempFile(
                    requireContext(),
                    requireContext().contentResolver, picUri
                )!!.path
            } else {
                uploadImageFilePath
            }
            filePart = ApiClient.createPlaceholderPart(requireContext(), pictureData, "pictureData")
        }

        viewModel.uploadDocument(
            file = filePart,
            partMap = map
        )
    }

    /**
     * Same as uploadDocument, plus vehicle_id from the arguments, and sent through the view
     * model's vehicle upload.
     */
    private fun uploadVehicleDocument(
        expireDate: String,
        uniqueCode: String,
        documentId: String,
        optionSelected: String,
        otherParamValue: String,
    ) {
        val map: HashMap<String, RequestBody> = HashMap()
        map["document_id"] = ApiClient.stringBody(documentId)
        map["token"] = ApiClient.stringBody(preferenceHelper.sessionToken)
        map["provider_id"] = ApiClient.stringBody(preferenceHelper.providerId)
        map["vehicle_id"] = ApiClient.stringBody(args.vehicleId)
        if (!TextUtils.isEmpty(uniqueCode)) {
            map["unique_code"] = ApiClient.stringBody(uniqueCode)
        }
        if (!TextUtils.isEmpty(expireDate)) {
            map["expired_date"] = ApiClient.stringBody(expireDate)
        }
        if (optionSelected.isNotEmpty()) {
            map["option_selected"] = ApiClient.stringBody(optionSelected)
        }
        if (!TextUtils.isEmpty(otherParamValue)) {
            map["other_param_value"] = ApiClient.stringBody(otherParamValue)
        }
        var filePart: MultipartBody.Part? = null
        if (!TextUtils.isEmpty(uploadImageFilePath) || picUri != null) {
            val pictureData: String
            showDialogProgress()
            pictureData = if (TextUtils.isEmpty(uploadImageFilePath)) {
                FileUtils.copyUriToTempFile(
                    requireContext(),
                    requireContext().contentResolver, picUri
                )!!.path
            } else {
                uploadImageFilePath
            }
            filePart = ApiClient.createPlaceholderPart(requireContext(), pictureData, "pictureData")
        }

        viewModel.uploadVehicleDocument(
            file = filePart,
            partMap = map
        )
    }


    /**
     * Null counts as not expired; otherwise any date earlier than the current moment is expired.
     */
    private fun isExpiredDate(date: Date?): Boolean {
        date?.let {
            return it.before(Date())
        } ?: kotlin.run {
            return false
        }
    }


    /**
     * Re-enables accept, which onClick disabled; args fill the format placeholders of the message.
     */
    private fun showValidationError(messageId: Int, vararg args: Any) {
        binding.acceptText.isEnabled = true
        ToastUtils.showToast(resources.getString(messageId, *args), requireContext())
    }

    /**
     * The calendar starts at 23:59:00 today, and a selection changes only its year, month and day,
     * so the chosen day keeps that time. Example: picking a day yields an expireDate of that day
     * at 23:59:00, with milliseconds taken from the current time; initArgs instead stores
     * 23:59:59.000.
     */
    private fun openDatePickerDialog() {
        val calendar = Calendar.getInstance()
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 0)
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val onDateSetListener =
            DatePickerDialog.OnDateSetListener { _, currentYear, currentMonth, dayOfMonth ->
                calendar.set(Calendar.YEAR, currentYear)
                calendar.set(Calendar.MONTH, currentMonth)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                var myFormat =
                    SimpleDateFormat("dd/MM/yyyy", Locale.US)
                val dateExpiredDate = myFormat.format(calendar.time)
                binding.editDate.setText(Editable.Factory.getInstance().newEditable(dateExpiredDate))
                val dateFormat: DateFormat =
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US
                    )
                expireDate = dateFormat.format(calendar.time)
            }

        val dateDialog =
            DatePickerDialog(requireContext(), onDateSetListener, year, month, day).also {

                // Replacing the positive button means its click must invoke the listener itself.
                // Focus is cleared from the picker before its year, month and day are read.
                it.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    resources.getString(R.string.text_select)
                ) { dialog, _ ->
                    it.datePicker.clearFocus()
                    onDateSetListener.onDateSet(
                        it.datePicker,
                        it.datePicker.year,
                        it.datePicker.month,
                        it.datePicker.dayOfMonth
                    )
                }
            }
        val currentDate = System.currentTimeMillis()
        // The earliest selectable day is one day after the current moment, so a past expiry cannot
        // be picked here.
        dateDialog.datePicker.minDate = currentDate + TimeUnit.DAYS.toMillis(1)

        dateDialog.show()
    }
    /**
     * Returns if a dialog is already showing, so repeated calls do not stack. The dialog is full
     * height, transparent, undimmed and not cancelable, so it blocks input until
     * hideDialogProgress runs.
     */
    private fun showDialogProgress() {
        dialog?.let {
            if (it.isShowing) {
                return
            }
        }
        dialog = Dialog(requireContext())
        dialog?.run {
            requestWindowFeature(
                Window.FEATURE_NO_TITLE
            )
            setContentView(R.layout.circuler_progerss_bar_two)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressBar = dialog!!.findViewById<View>(R.id.ivProgressBarTwo) as CircularProgressView

            // Progress callbacks are not needed here
            progressBar!!.addListener(object : CircularProgressViewAdapter() {
                override fun onAnimationReset() {
                }

                override fun onModeChanged(isIndeterminate: Boolean) {
                }

                override fun onProgressUpdate(currentProgress: Float) {
                }

                override fun onProgressUpdateEnd(currentProgress: Float) {
                }
            })
            progressBar!!.startAnimation()
            setCancelable(false)
            val wlp = window!!.attributes
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT
            window!!.attributes = wlp
            window!!.setDimAmount(0.0f)
            show()
        }
    }

    /**
     * The finally block clears both references even if dismiss throws, so the next
     * showDialogProgress builds a fresh dialog.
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
            AppLog.handleException("PaymentDialog", e)
        } finally {
            dialog = null
            progressBar = null
        }
    }

    /**
     * Keys of the fragment result posted after a successful document upload.
     */
    companion object {
        const val REQUEST_KEY = "requestKey"
        const val RESULT_KEY = "result_key"
        const val VALUE = "value"
    }
}
