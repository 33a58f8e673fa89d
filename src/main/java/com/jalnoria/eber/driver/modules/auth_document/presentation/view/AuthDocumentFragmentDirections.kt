/*
 * Builds the navigation action that leads from the auth-document screen to the save-document
 * screen and carries the document, option and vehicle values there in a Bundle. Callers go through
 * the companion factory, which hands every argument, in order, to a private data class that
 * implements NavDirections. The navigation controller reads actionId to pick the destination and
 * arguments to get the values. Each call makes a new immutable object, so no state is shared
 * between calls.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalnoria.eber.driver.modules.auth_document.presentation.adapter.OptionListAutDocument
import com.ridery.conductores.R

/**
 * The private constructor stops callers from making an instance of the outer class, so the
 * companion function is the only entry point.
 */
class AuthDocumentFragmentDirections private constructor() {
  public companion object {
    /**
     * All thirteen non-string parameters must be passed. Each of the twelve string parameters
     * falls back to the literal "string" when omitted, so every string key in the resulting bundle
     * holds a non-null value.
     */
    public fun actionAuthDocumentFragmentToAuthSaveDocumentFragment(
      optionList: Array<OptionListAutDocument>?,
      isExpiredDate: Boolean,
      isUniqueCode: Boolean,
      option: Int,
      isOptionList: Boolean,
      position: Int,
      isDocumentExpired: Boolean,
      maxLength: Int,
      isUploaded: Int,
      isApproved: Int,
      isOtherParam: Boolean,
      isDocumentVehicle: Boolean,
      isAddVehicle: Boolean,
      textTitle: String = "string",
      expiredDate: String = "string",
      uniqueCode: String = "string",
      documentPicture: String = "string",
      documentId: String = "string",
      optionLabel: String = "string",
      optionSelected: String = "string",
      otherParamLabel: String = "string",
      otherParamValue: String = "string",
      vehicleId: String = "string",
      location: String = "string",
      id: String = "string",
    ): NavDirections = ActionAuthDocumentFragmentToAuthSaveDocumentFragment(
      optionList,
      isExpiredDate,
      isUniqueCode,
      option,
      isOptionList,
      position,
      isDocumentExpired,
      maxLength,
      isUploaded,
      isApproved,
      isOtherParam,
      isDocumentVehicle,
      isAddVehicle,
      textTitle,
      expiredDate,
      uniqueCode,
      documentPicture,
      documentId,
      optionLabel,
      optionSelected,
      otherParamLabel,
      otherParamValue,
      vehicleId,
      location,
      id,
    )
  }

  /**
   * Holds the twenty-five values as immutable properties. It stays private, so callers see it only
   * as NavDirections.
   */
  private data class ActionAuthDocumentFragmentToAuthSaveDocumentFragment(
    public val optionList: Array<OptionListAutDocument>?,
    public val isExpiredDate: Boolean,
    public val isUniqueCode: Boolean,
    public val option: Int,
    public val isOptionList: Boolean,
    public val position: Int,
    public val isDocumentExpired: Boolean,
    public val maxLength: Int,
    public val isUploaded: Int,
    public val isApproved: Int,
    public val isOtherParam: Boolean,
    public val isDocumentVehicle: Boolean,
    public val isAddVehicle: Boolean,
    public val textTitle: String = "string",
    public val expiredDate: String = "string",
    public val uniqueCode: String = "string",
    public val documentPicture: String = "string",
    public val documentId: String = "string",
    public val optionLabel: String = "string",
    public val optionSelected: String = "string",
    public val otherParamLabel: String = "string",
    public val otherParamValue: String = "string",
    public val vehicleId: String = "string",
    public val location: String = "string",
    public val id: String = "string",
  ) : NavDirections {
    /**
     * Resource id of the action that the navigation graph maps to the save-document destination.
     */
    public override val actionId: Int =
        R.id.action_authDocumentFragment_to_authSaveDocumentFragment

    public override val arguments: Bundle
      /**
       * The property has no backing field, so every read builds a fresh Bundle from the current
       * properties, and changing a returned bundle never changes a later one.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Each key must match the argument name the destination reads back. Because a Bundle is
        // keyed, the order of these puts has no effect.
        result.putString("textTitle", this.textTitle)
        // The array is cast to the element type that putParcelableArray accepts, and a null
        // optionList is stored as null under its key.
        result.putParcelableArray("optionList", this.optionList as Array<Parcelable>?)
        result.putBoolean("isExpiredDate", this.isExpiredDate)
        result.putString("expiredDate", this.expiredDate)
        result.putBoolean("isUniqueCode", this.isUniqueCode)
        result.putString("uniqueCode", this.uniqueCode)
        result.putInt("option", this.option)
        result.putBoolean("isOptionList", this.isOptionList)
        result.putString("documentPicture", this.documentPicture)
        result.putString("documentId", this.documentId)
        result.putInt("position", this.position)
        result.putString("optionLabel", this.optionLabel)
        result.putString("optionSelected", this.optionSelected)
        result.putBoolean("isDocumentExpired", this.isDocumentExpired)
        result.putInt("maxLength", this.maxLength)
        result.putInt("isUploaded", this.isUploaded)
        result.putInt("isApproved", this.isApproved)
        result.putBoolean("isOtherParam", this.isOtherParam)
        result.putString("otherParamLabel", this.otherParamLabel)
        result.putString("otherParamValue", this.otherParamValue)
        result.putBoolean("isDocumentVehicle", this.isDocumentVehicle)
        result.putBoolean("isAddVehicle", this.isAddVehicle)
        result.putString("vehicleId", this.vehicleId)
        result.putString("location", this.location)
        result.putString("id", this.id)
        return result
      }
  }
}
