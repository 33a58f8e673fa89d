/*
 * Shows a bottom sheet where the user takes a photo or picks one from the gallery, asking for
 * runtime permissions first when needed. Each button checks its permission and opens the camera or
 * picker at once if it is granted; otherwise a permission launcher asks, and its callback opens
 * the same intent only on a grant. Both result launchers end in onImageSelected, which rejects
 * images over 5 MB, stores the URI through PreferenceHelper, hands it to the listener and closes
 * the sheet. A camera result arrives as a bitmap, which is first scaled and inserted into
 * MediaStore to get a URI. All launchers are registered as property initializers, so they exist
 * before the fragment starts, as the Activity Result API requires.
 */
package com.jalnoria.eber.driver.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.conductores.R
import app.ui.binding.TakePhotoDialogBinding
import app.listeners.PictureListener
import app.media.FileUtils
import app.media.PreferenceHelper
import app.media.ToastUtils
import app.media.scaledToLongSide

/**
 * pictureListener may be null; the chosen URI is then only saved through PreferenceHelper.
 */
class PictureSourceDialog(private val pictureListener: PictureListener? = null) : BottomSheetDialogFragment() {
    private lateinit var binding: TakePhotoDialogBinding
    private lateinit var preferenceHelper: PreferenceHelper
    /**
     * From API 33 (TIRAMISU), reading images needs READ_MEDIA_IMAGES; older versions use
     * READ_EXTERNAL_STORAGE. Only the gallery path uses this value.
     */
    private val getImagePermission: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system re-creates has lost its listener, so it closes; the screen
        // that showed it shows a new one when it needs it.
        if (savedInstanceState != null) dismiss()
        // preferenceHelper is lateinit and is set here, before any button can reach
        // onImageSelected.
        preferenceHelper = PreferenceHelper.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TakePhotoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnTakePhoto.setOnClickListener {
            checkCameraPermissions()
        }

        binding.btnGallery.setOnClickListener {
            checkGalleryPermission()
        }
    }

    /**
     * This is the gallery's single-permission request. On a denial nothing happens and the sheet
     * stays open.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                launchGallery()
            }
        }
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
            // The camera is only opened once every requested permission was granted
            if (perms.all { it.value }) {
                launchCamera()
            }
        }
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val extras = result.data?.extras
                if (extras != null) {
                    // ACTION_IMAGE_CAPTURE with no output URI returns only a small bitmap under
                    // the "data" extra.
                    val imageBitmap = extras.get("data") as Bitmap
                    // The bitmap is saved to MediaStore first, so the size check and preferences
                    // get a content URI string rather than the bitmap.
                    onImageSelected("${saveBitmapToUri(requireContext(), imageBitmap)}")
                }
            }
        }

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // For ACTION_PICK, the chosen image's content URI comes back as the result
                // intent's data.
                onImageSelected("${result.data?.data}")
            }
        }

    private fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraLauncher.launch(takePictureIntent)
    }

    private fun launchGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        galleryLauncher.launch(intent)
    }

    private fun saveBitmapToUri(context: Context, bitmap: Bitmap): Uri? {
        // The current time in milliseconds is the title of the inserted image, so each capture
        // gets a different title.
        val fileName = "IMG_" + System.currentTimeMillis()
        // The aspect ratio is kept. For example, a 160x120 bitmap is scaled to 1000x750.
        val resizedBitmap = bitmap.scaledToLongSide(1000)
        // insertImage writes the bitmap to the shared image store and returns its URI as a string,
        // which Uri.parse turns back into a Uri.
        val path = MediaStore.Images.Media.insertImage(
            context.contentResolver, resizedBitmap, fileName, null
        )
        return Uri.parse(path)
    }

    private fun requestCameraPermissions() {
        // Each request pairs CAMERA with the read permission for the running API level, and
        // permissionsLauncher opens the camera only if both are granted.
        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        permissionsLauncher.launch(perms)
    }

    private fun requestStoragePermission(readStoragePermission: String) {
        permissionLauncher.launch(readStoragePermission)
    }

    private fun onImageSelected(uri: String) {
        val sizeInMb = FileUtils(requireContext()).getFileSizeMb(uri)
        // The limit is strict: exactly 5 MB passes and 5.1 MB fails. After the toast the sheet
        // stays open so the user can choose again.
        if (sizeInMb > 5) {
            ToastUtils.showToast(getString(R.string.text_max_size), requireContext())
            return
        }
        preferenceHelper.putImageUri(uri)
        pictureListener?.onPictureSelected(uri)
        dismiss()
    }

    private fun checkCameraPermissions() {
        // The camera opens at once only if CAMERA and READ_EXTERNAL_STORAGE are both already
        // granted; otherwise requestCameraPermissions asks for them.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            launchCamera()
        } else {
            requestCameraPermissions()
        }
    }

    private fun checkGalleryPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), getImagePermission) == PackageManager.PERMISSION_GRANTED) {
            launchGallery()
        } else {
            requestStoragePermission(getImagePermission)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(pictureListener: PictureListener) =
            PictureSourceDialog(pictureListener)
    }
}
