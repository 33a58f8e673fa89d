/*
 * Opens the document authorization flow in a navigation host and picks its first screen from
 * intent extras. onCreate reads two flags from the intent. For vehicle documents it copies a long
 * set of extras into the save-document destination; otherwise it opens the document list.
 * onBackPressed reads the same flags later to choose between closing the screen, normal back
 * navigation or a logout confirmation built by openLogoutDialog.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation.view

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.jalnoria.eber.driver.components.ConfirmDialog
import com.jalnoria.eber.driver.modules.auth_document.presentation.adapter.OptionListAutDocument
import com.ridery.conductores.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityAuthDocumentBinding

@AndroidEntryPoint
class AuthDocumentActivity : Hilt_AuthDocumentActivity() {

    private lateinit var binding: ActivityAuthDocumentBinding
    /**
     * Set from the "is_click_inside_drawer" extra and defaults to false, so an intent without it
     * makes back on the document list ask for logout.
     */
    private var isClickedOnDrawer = false
    /**
     * Chooses both the start destination in onCreate and the back behaviour; it is false when the
     * extra is absent.
     */
    private var isDocumentVehicle = false
    /**
     * Assigned only in openLogoutDialog, and the anonymous dialog's button handlers read this
     * field, so they act on whichever dialog was built most recently.
     */
    private lateinit var customDialogBigLabel: ConfirmDialog

    /**
     * Builds a new dialog on each call instead of reusing the previous one.
     */
    private fun openLogoutDialog() {
        customDialogBigLabel = object : ConfirmDialog(
            this, getString(R.string.text_logout), getString(R.string.msg_are_you_sure),
            getString(R.string.text_yes), getString(R.string.text_no)
        ) {
            override fun negativeButton() {
                customDialogBigLabel.dismiss()
            }

            override fun positiveButton() {
                // The dialog is dismissed before logOut runs, so it is not left showing while the
                // logout proceeds.
                customDialogBigLabel.dismiss()
                logOut()
            }
        }
        customDialogBigLabel.show()
    }

    /**
     * Always reports false, whatever the screen state.
     */
    override fun isValidate(): Boolean = false

    override fun onAdminApproved() {

    }

    override fun onAdminDeclined() {

    }

    override fun onBackPressed() {
        // The destination is checked before the default back handling runs.
        // Vehicle documents always close the screen. Otherwise, on the document list, opening from
        // outside the drawer asks for logout instead of closing.
        if (!isDocumentVehicle) {
            // The controller is found through the main_container view, the same host onCreate
            // navigates in.
            val navController = Navigation.findNavController(this, R.id.main_container)
            val currentGraph = navController.currentDestination
            // A null destination fails this check and falls through to the default back handling.
            if (currentGraph != null && currentGraph.id == R.id.fragmentAuthDocument) {
                if (!isClickedOnDrawer) {
                    openLogoutDialog()
                    return
                }
                // Opened from the drawer, the list screen closes without going through the default
                // back handling.
                finish()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
            // finish follows the default handling, so the activity closes even if the back stack
            // still had entries.
            finish()
        }
    }

    override fun onClick(view: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityBinding = ActivityAuthDocumentBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)
        binding = activityBinding
        if (intent != null) {
            val bundle = intent.extras
            // The !! throws if the intent carries no extras, so the start screen must always be
            // opened with a bundle.
            isClickedOnDrawer = bundle!!.getBoolean("is_click_inside_drawer")
            isDocumentVehicle = intent.getBooleanExtra("isDocumentVehicle", false)
            val parcelableArray = intent.getParcelableArrayExtra("optionList")
            // filterIsInstance drops elements of any other type, and a missing array stays null
            // rather than becoming empty.
            val optionList: Array<OptionListAutDocument>? =
                parcelableArray?.filterIsInstance<OptionListAutDocument>()?.toTypedArray()
            if (isDocumentVehicle) {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
                val navController = navHostFragment.navController
                val bundle = Bundle().apply {
                    putParcelableArray("optionList", optionList)
                    putBoolean("isExpiredDate", intent.getBooleanExtra("isExpiredDate", false))
                    putBoolean("isUniqueCode", intent.getBooleanExtra("isUniqueCode", false))
                    putInt("option", intent.getIntExtra("option", 0))
                    putBoolean("isOptionList", intent.getBooleanExtra("isOptionList", false))
                    putInt("position", intent.getIntExtra("position", 0))
                    putBoolean(
                        "isDocumentExpired",
                        intent.getBooleanExtra("isDocumentExpired", false)
                    )
                    // When no "maxLength" extra is sent, the destination receives 10.
                    putInt("maxLength", intent.getIntExtra("maxLength", 10))
                    putInt("isUploaded", intent.getIntExtra("isUploaded", 0))
                    putInt("isApproved", intent.getIntExtra("isApproved", 0))
                    putBoolean("isOtherParam", intent.getBooleanExtra("isOtherParam", false))
                    putString("textTitle", intent.getStringExtra("textTitle"))
                    putString("expiredDate", intent.getStringExtra("expiredDate"))
                    putString("uniqueCode", intent.getStringExtra("uniqueCode"))
                    putString("documentPicture", intent.getStringExtra("documentPicture"))
                    putString("documentId", intent.getStringExtra("documentId"))
                    putString("id", intent.getStringExtra("id"))
                    putString("optionLabel", intent.getStringExtra("optionLabel"))
                    putString("optionSelected", intent.getStringExtra("optionSelected"))
                    putString("otherParamLabel", intent.getStringExtra("otherParamLabel"))
                    putString("otherParamValue", intent.getStringExtra("otherParamValue"))
                    putBoolean("isDocumentVehicle", isDocumentVehicle)
                    putBoolean("isAddVehicle", intent.getBooleanExtra("isAddVehicle", false))
                    putString("vehicleId", intent.getStringExtra("vehicleId"))
                    putString("location", intent.getStringExtra("location"))
                    // The save-document path passes false here, while the list path below passes
                    // true.
                    putBoolean("isFlowDocument", false)
                }
                // Navigation runs only on a fresh start, because after recreation the nav host
                // restores its own back stack and navigating again would stack a second copy of
                // the destination.
                if (savedInstanceState == null) {
                    navController.navigate(R.id.fragmentAuthSaveDocument, bundle)
                }
            } else {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
                val navController = navHostFragment.navController
                val bundle = Bundle().apply {
                    putBoolean("is_click_inside_drawer", isClickedOnDrawer)
                    putBoolean("isFlowDocument", true)
                }
                // The same fresh-start guard applies to the list screen.
                if (savedInstanceState == null) {
                    navController.navigate(R.id.fragmentAuthDocument, bundle)
                }
            }
        }
    }

    /**
     * The connection callbacks and goWithBackArrow have empty bodies here, so these events have no
     * effect on this screen.
     */
    override fun onGpsConnectionChanged(isConnected: Boolean) {

    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }

    override fun goWithBackArrow() {

    }
}
