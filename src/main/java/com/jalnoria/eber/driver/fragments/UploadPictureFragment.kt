/*
 * Lets the driver pick a gallery photo, preview it, upload it and then attach the returned picture
 * URL to the current trip. The gallery button runs pickImage, which asks for the read permission
 * if needed. handleGalleryResult then stores the chosen URI in imageUri and in preferences and
 * refreshes the preview. Submitting resolves the URI to a file path and starts the upload. The
 * observers set up in onCreate pass a successful upload on to sendPicture, and when that succeeds
 * they mark the shipment picture as uploaded, tell the listener and dismiss. Error messages from
 * the view model are counted, and the third one closes the sheet.
 */
package com.jalnoria.eber.driver.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.media.FileUtils
import app.media.GlideHelper
import app.media.PreferenceHelper
import app.media.ToastUtils
import app.media.scaledToLongSide
import app.ui.binding.UploadPictureDialogBinding
import app.uploadpicture.UploadPictureViewModel
import com.jalnoria.eber.driver.models.input.PictureTripInput
import com.jalnoria.eber.driver.models.input.UploadPictureInput
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.driver.models.responsemodels.UploadPictureResponse
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.conductores.R
import app.listeners.PictureListener

/**
 * The listener comes through the constructor rather than the arguments, so it is null when the
 * system re-creates the sheet; every call on it is null-safe.
 */
class UploadPictureFragment(private val uploadListener: PictureListener? = null) : BottomSheetDialogFragment() {

    private lateinit var binding: UploadPictureDialogBinding
    private var imageUri: String? = null
    private lateinit var viewModel: UploadPictureViewModel
    private lateinit var preferenceHelper: PreferenceHelper
    /**
     * Counts messages from the view model for the life of this instance and is never reset, so
     * failures from separate submits add up.
     */
    private var uploadAttempts = 0

    /**
     * The launchers are field initializers because registerForActivityResult must run before the
     * fragment reaches the created state; each one sends its result to the method reference it
     * names.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleCameraResult
    )

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onCameraPermissionResult
    )

    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleGalleryResult
    )

    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onGalleryPermissionResult
    )

    companion object {
        @JvmStatic
        fun create(uri: String,uploadListener: PictureListener) =
            UploadPictureFragment(uploadListener).apply {
                arguments = Bundle().apply {
                    putString("uri", uri)
                }
            }
    }

    override fun getTheme(): Int {
        return R.style.GrayBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system re-creates has lost its listener, so it closes; the screen
        // that showed it shows a new one when it needs it.
        if (savedInstanceState != null) dismiss()
        arguments?.let {
            // Seeds the preview and the submit check with the URI passed to create; without
            // arguments, imageUri stays null until a photo is picked.
            imageUri = it.getString("uri")
        }
        viewModel = ViewModelProvider(this)[UploadPictureViewModel::class.java]
        preferenceHelper =PreferenceHelper.getInstance(requireContext())
        // The observers use the fragment, not its view, as lifecycle owner, so they are registered
        // once per instance and exist before any upload can start.
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UploadPictureDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the URI from the arguments, or the last picked one when the view is rebuilt, since
        // imageUri outlives the view.
        loadImagePreview()
        binding.uploadButton.setOnClickListener { onSubmitClick(it) }
        binding.galleryButton.setOnClickListener { onChoosePhotoClick(it) }
    }


    private fun onUploadedPicture(pictureUrl: String) {
            submitTripPicture(pictureUrl)

    }



    private fun handleCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The camera intent returns the picture as a Bitmap under the "data" extra; it is
            // saved to the media store so that imageUri holds a content URI, as a gallery pick
            // does.
            result.data?.extras?.let { bundle ->
                val capturedImage = bundle["data"] as Bitmap
                imageUri = saveBitmapToMedia(requireContext(), capturedImage).toString()
                preferenceHelper.putImageUri(imageUri)
                loadImagePreview()
            }
        }
    }



    private fun pickImage() {
        val permission = getStoragePermission()

        // When the permission is already held, the gallery opens at once; otherwise
        // onGalleryPermissionResult opens it only after the user grants it, and a refusal does
        // nothing.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openGallery()
        } else {
            requestStoragePermission(permission)
        }
    }

    private fun handleGalleryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            imageUri = result.data?.data.toString()
            val math = FileUtils(requireContext()).getFileSizeMb(imageUri)
            // Anything above 5 is refused with a toast, so a value of 5 is accepted and 6 is not;
            // a refused pick updates neither the preview nor the stored preference.
            if (math > 5) {
                ToastUtils.showToast(
                    getString(R.string.text_max_size),
                    requireContext()
                )
            } else {
                preferenceHelper.putImageUri(imageUri)
                loadImagePreview()
            }
        }
    }

    // Android 13 and later use the media-specific permission instead of external storage.
    private fun getStoragePermission(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    /**
     * Joins the stored provider id, session token and trip id with the URL that the upload
     * response returned.
     */
    private fun buildPictureTripInput(pictureUrl: String):PictureTripInput{
        val providerId = preferenceHelper.providerId
        val token = preferenceHelper.sessionToken
        val tripId = preferenceHelper.tripId
        return PictureTripInput(providerId,token,tripId,pictureUrl)
    }



    /**
     * Maps a content URI to a file path through the DATA column. It returns null for a null URI
     * or when the query throws, and an empty string when the resolver or cursor is null.
     */
    private fun getRealPathFromUri(contentUri: Uri?): String? {
        if (contentUri == null) {
            return null
        }

        // Stays empty when the cursor is null, and callers do not treat an empty result as a
        // failure.
        var result = ""

        if (requireActivity().getContentResolver() != null) {
            var cursor: Cursor? = null
            try {
                cursor =
                    requireActivity().getContentResolver().query(contentUri, null, null, null, null)

                cursor?.let {
                    // Only the first row is read, and the DATA column of that row becomes the
                    // result.
                    it.moveToFirst()
                    val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    result = it.getString(idx)
                }
            } catch (e: Exception) {
                ToastUtils.showToast(
                    "Por favor, cambie de foto.",
                    requireContext()
                )
                // The finally block still closes the cursor before this null reaches the caller,
                // and the toast has already been shown.
                return null
            } finally {
                cursor?.close()
            }
        }

        return result
    }


    private fun buildUploadPictureInput(): UploadPictureInput {
        val providerId = preferenceHelper.providerId
        val token = preferenceHelper.sessionToken

        // onSubmitClick has just checked that the path is not null, which the !! relies on; the
        // resolver is queried a second time here.
        return UploadPictureInput(
            providerId,
            token,
            15,
            getRealPathFromUri(Uri.parse(imageUri))!!
        )
    }
    private fun observeViewModel() {
        viewModel.getUploadResponse().observe(this) { response: UploadPictureResponse ->
            if (response.success) {
                // A successful upload leads straight into the trip request, so the progress
                // overlay stays up until the send response or a message arrives.
                onUploadedPicture(response.picture)
            }
        }

        viewModel.getSendResponse().observe(this) { response: IsSuccessResponse ->
            hideProgress()
            if (response.isSuccess) {
                preferenceHelper.isShipmentPictureUploaded = true
                uploadListener?.onPictureUploaded()
                dismiss()
            }
        }

        // Each message counts as one failed attempt. Only the third ends the flow, which still
        // sets isShipmentPictureUploaded to true and reports failure.
        viewModel.getMessage().observe(this) { message: String ->
            uploadAttempts += 1
            hideProgress()
            ToastUtils.showToast(message, requireContext())

            if (uploadAttempts == 3) {
                preferenceHelper.isShipmentPictureUploaded = true
                uploadListener?.onPictureUploadFailed()
                dismiss()
            }
        }
    }

    private fun onSubmitClick(view: View) {
        if (!imageUri.isNullOrEmpty()) {
            // A null path means the lookup failed and its toast was already shown, so the click
            // ends quietly; an empty path still goes on to upload.
            if (getRealPathFromUri(Uri.parse(imageUri)) == null) return
            viewModel.uploadPicture(buildUploadPictureInput())
            // The overlay appears once the request is issued and is hidden by the send or message
            // observer.
            showProgress()
        } else {
            ToastUtils.showToast(
                "Por favor, elija una foto.",
                requireContext()
            )
        }
    }

    private fun onChoosePhotoClick(view: View) {
        pickImage()

    }




    private fun launchCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraLauncher.launch(cameraIntent)
    }

    private fun openGallery() {
        val intent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_PICK
        }
        galleryLauncher.launch(intent)
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            launchCamera()
        }
    }

    private fun requestStoragePermission(permission: String) {
        storagePermissionLauncher.launch(permission)
    }

    private fun onGalleryPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            openGallery()
        }
    }

    private fun saveBitmapToMedia(context: Context, bitmap: Bitmap): Uri {
        // The title is IMG_ followed by the current time in milliseconds.
        val imageName = "IMG_${System.currentTimeMillis()}"
        // The longer side is scaled to 1000 pixels and the aspect ratio is kept, so a 160x120
        // capture becomes 1000x750.
        val scaledBitmap = bitmap.scaledToLongSide(1000)
        // insertImage stores the scaled bitmap in the shared images collection and returns its URI
        // as a string, which is parsed into a Uri for the caller.
        val imageUriPath = MediaStore.Images.Media.insertImage(
            context.contentResolver,
            scaledBitmap,
            imageName,
            null
        )
        return Uri.parse(imageUriPath)
    }



    private fun submitTripPicture(pictureUrl: String) {
        viewModel.sendPicture(buildPictureTripInput(pictureUrl))
    }



    private fun loadImagePreview() {
        // The preview is fixed at 200 by 200 pixels, loads without animation and falls back to the
        // default user drawable when the load fails.
        GlideHelper.with(requireActivity())
            .load(imageUri)
            .error(R.drawable.ic_user_default)
            .override(200, 200)
            .dontAnimate()
            .into(binding.packageImage)
    }



    private fun showProgress() {
        // Shows the loading frame and starts its spinner; hideProgress undoes both steps in the
        // same order.
        binding.loadingFrame.visibility =View.VISIBLE
        binding.progressView.startAnimation()
    }

    private fun hideProgress() {
        binding.loadingFrame.visibility = View.GONE
        binding.progressView.stopAnimation()
    }
}
