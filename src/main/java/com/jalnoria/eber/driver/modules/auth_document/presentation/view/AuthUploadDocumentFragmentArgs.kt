/*
 * Carries the arguments of one navigation destination as an immutable value and converts them to
 * and from the two containers Android navigation passes between screens, a Bundle and a
 * SavedStateHandle. A caller builds the value directly and calls toBundle or toSavedStateHandle.
 * The receiving side rebuilds it with fromBundle or fromSavedStateHandle from the matching
 * container. Both directions use the same 25 string keys, each equal to its property name, so a
 * key renamed in a writer but not in the matching reader breaks the round trip. On reading,
 * thirteen keys are required, and twelve String keys fall back to the literal "string" when
 * absent.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalnoria.eber.driver.modules.auth_document.presentation.adapter.OptionListAutDocument

/**
 * Holds 25 properties. The 13 without defaults come first: the nullable optionList plus the
 * Boolean and Int values. Then come 12 String properties that default to "string". Kotlin callers
 * may omit any defaulted String or pass it by name, but both readers pass every value positionally
 * in this exact order. Reordering or inserting a parameter must therefore be mirrored in both
 * return statements of the companion object.
 */
data class AuthUploadDocumentFragmentArgs(
  val optionList: Array<OptionListAutDocument>?,
  val isExpiredDate: Boolean,
  val isUniqueCode: Boolean,
  val option: Int,
  val isOptionList: Boolean,
  val position: Int,
  val isDocumentExpired: Boolean,
  val maxLength: Int,
  val isUploaded: Int,
  val isApproved: Int,
  val isOtherParam: Boolean,
  val isDocumentVehicle: Boolean,
  val isAddVehicle: Boolean,
  val textTitle: String = "string",
  val expiredDate: String = "string",
  val uniqueCode: String = "string",
  val documentPicture: String = "string",
  val documentId: String = "string",
  val optionLabel: String = "string",
  val optionSelected: String = "string",
  val otherParamLabel: String = "string",
  val otherParamValue: String = "string",
  val vehicleId: String = "string",
  val location: String = "string",
  val id: String = "string"
) : NavArgs {
  /**
   * Writes every property into a Bundle under a key equal to its name, which is exactly what
   * fromBundle reads back. The suppression covers the array cast on optionList, which is needed
   * because putParcelableArray accepts only an array of Parcelable.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // A new Bundle is built on each call, holding only the 25 entries below.
    val result = Bundle()
    // Keys are written in a different order from the constructor parameters. Bundle lookups are by
    // key, so the write order has no effect on what fromBundle returns.
    result.putString("textTitle", this.textTitle)
    // A null optionList is stored as a present key with a null value, which fromBundle accepts and
    // turns back into null. Leaving the key out entirely would instead make fromBundle throw,
    // since optionList has no default.
    result.putParcelableArray("optionList", this.optionList as Array<out Parcelable>?)
    result.putBoolean("isExpiredDate", this.isExpiredDate)
    result.putString("expiredDate", this.expiredDate)
    result.putBoolean("isUniqueCode", this.isUniqueCode)
    result.putString("uniqueCode", this.uniqueCode)
    // option, position, maxLength, isUploaded and isApproved are stored with putInt, so the reader
    // must use getInt. A Bundle getter of another type returns its own default for a key holding
    // an Int, not the stored number.
    result.putInt("option", this.option)
    result.putBoolean("isOptionList", this.isOptionList)
    result.putString("documentPicture", this.documentPicture)
    result.putString("documentId", this.documentId)
    result.putInt("position", this.position)
    result.putString("optionLabel", this.optionLabel)
    result.putString("optionSelected", this.optionSelected)
    result.putBoolean("isDocumentExpired", this.isDocumentExpired)
    result.putInt("maxLength", this.maxLength)
    // isUploaded and isApproved go through putInt, so any Int value, not only 0 or 1, survives the
    // round trip unchanged.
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

  /**
   * Builds a SavedStateHandle with the same 25 keys as toBundle, for code that reads the arguments
   * back through fromSavedStateHandle. Values are stored as their own Kotlin types rather than
   * through Bundle's typed putters.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // A new handle is created on each call, so no entries from another destination are mixed in.
    val result = SavedStateHandle()
    result.set("textTitle", this.textTitle)
    // The array is stored without the Parcelable cast used in toBundle. fromSavedStateHandle reads
    // it back as an array of Parcelable and casts each element, so the elements must be
    // OptionListAutDocument instances for the round trip to succeed. A null array is stored under
    // a present key and comes back as null.
    result.set("optionList", this.optionList)
    result.set("isExpiredDate", this.isExpiredDate)
    result.set("expiredDate", this.expiredDate)
    result.set("isUniqueCode", this.isUniqueCode)
    result.set("uniqueCode", this.uniqueCode)
    // Int and Boolean values are boxed when stored in the handle. That is why fromSavedStateHandle
    // checks each of them for null, while fromBundle, whose primitive getters cannot return null,
    // does not.
    result.set("option", this.option)
    result.set("isOptionList", this.isOptionList)
    result.set("documentPicture", this.documentPicture)
    result.set("documentId", this.documentId)
    result.set("position", this.position)
    result.set("optionLabel", this.optionLabel)
    result.set("optionSelected", this.optionSelected)
    result.set("isDocumentExpired", this.isDocumentExpired)
    result.set("maxLength", this.maxLength)
    result.set("isUploaded", this.isUploaded)
    result.set("isApproved", this.isApproved)
    result.set("isOtherParam", this.isOtherParam)
    result.set("otherParamLabel", this.otherParamLabel)
    result.set("otherParamValue", this.otherParamValue)
    result.set("isDocumentVehicle", this.isDocumentVehicle)
    result.set("isAddVehicle", this.isAddVehicle)
    result.set("vehicleId", this.vehicleId)
    result.set("location", this.location)
    result.set("id", this.id)
    return result
  }

  /**
   * Both readers rebuild the arguments by reading keys in the same order. Each throws
   * IllegalArgumentException at the first required key it finds missing, or at the first key
   * holding a null it cannot accept, so the message names only that first problem. Example: a
   * container lacking both optionList and maxLength reports optionList, because optionList is read
   * second, right after textTitle.
   */
  companion object {
    /**
     * JvmStatic exposes fromBundle as a static method on the class itself, so Java callers need
     * not go through the Companion instance.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): AuthUploadDocumentFragmentArgs {
      // Sets the class loader Android uses when unmarshalling Parcelable values. This lets the
      // OptionListAutDocument elements of optionList be recreated when the Bundle came through a
      // parcel.
      bundle.setClassLoader(AuthUploadDocumentFragmentArgs::class.java.classLoader)
      // Every String argument follows this pattern: a present key holding null throws, and an
      // absent key falls back to "string". A caller who wants the default must omit the key,
      // because putting null does not select the default.
      val __textTitle : String
      if (bundle.containsKey("textTitle")) {
        __textTitle = bundle.getString("textTitle") ?:
            throw IllegalArgumentException("Argument \"textTitle\" is marked as non-null but was passed a null value.")
      } else {
        __textTitle = "string"
      }
      val __optionList : Array<OptionListAutDocument>?
      if (bundle.containsKey("optionList")) {
        // The Bundle returns an array of Parcelable, which cannot be used as an array of
        // OptionListAutDocument. Each element is therefore cast and copied into a new typed array,
        // and an element of another type throws ClassCastException. Example: a stored array of
        // three items yields a new array of three, and a stored null yields null.
        __optionList = bundle.getParcelableArray("optionList")?.map { it as OptionListAutDocument }?.toTypedArray()
      } else {
        // optionList has no default, so unlike the Strings its key must be present, even though
        // its value may be null.
        throw IllegalArgumentException("Required argument \"optionList\" is missing and does not have an android:defaultValue")
      }
      val __isExpiredDate : Boolean
      if (bundle.containsKey("isExpiredDate")) {
        // The containsKey check matters because getBoolean returns false for a missing key.
        // Without the check, a missing flag would silently read as false instead of throwing.
        __isExpiredDate = bundle.getBoolean("isExpiredDate")
      } else {
        throw IllegalArgumentException("Required argument \"isExpiredDate\" is missing and does not have an android:defaultValue")
      }
      val __expiredDate : String
      if (bundle.containsKey("expiredDate")) {
        __expiredDate = bundle.getString("expiredDate") ?:
            throw IllegalArgumentException("Argument \"expiredDate\" is marked as non-null but was passed a null value.")
      } else {
        __expiredDate = "string"
      }
      val __isUniqueCode : Boolean
      if (bundle.containsKey("isUniqueCode")) {
        __isUniqueCode = bundle.getBoolean("isUniqueCode")
      } else {
        throw IllegalArgumentException("Required argument \"isUniqueCode\" is missing and does not have an android:defaultValue")
      }
      val __uniqueCode : String
      if (bundle.containsKey("uniqueCode")) {
        __uniqueCode = bundle.getString("uniqueCode") ?:
            throw IllegalArgumentException("Argument \"uniqueCode\" is marked as non-null but was passed a null value.")
      } else {
        __uniqueCode = "string"
      }
      val __option : Int
      if (bundle.containsKey("option")) {
        // The same holds for Int: getInt returns 0 when the key is absent, so the check is what
        // separates a real 0 from a missing argument.
        __option = bundle.getInt("option")
      } else {
        throw IllegalArgumentException("Required argument \"option\" is missing and does not have an android:defaultValue")
      }
      val __isOptionList : Boolean
      if (bundle.containsKey("isOptionList")) {
        __isOptionList = bundle.getBoolean("isOptionList")
      } else {
        throw IllegalArgumentException("Required argument \"isOptionList\" is missing and does not have an android:defaultValue")
      }
      val __documentPicture : String
      if (bundle.containsKey("documentPicture")) {
        __documentPicture = bundle.getString("documentPicture") ?:
            throw IllegalArgumentException("Argument \"documentPicture\" is marked as non-null but was passed a null value.")
      } else {
        __documentPicture = "string"
      }
      val __documentId : String
      if (bundle.containsKey("documentId")) {
        __documentId = bundle.getString("documentId") ?:
            throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.")
      } else {
        __documentId = "string"
      }
      val __position : Int
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __optionLabel : String
      if (bundle.containsKey("optionLabel")) {
        __optionLabel = bundle.getString("optionLabel") ?:
            throw IllegalArgumentException("Argument \"optionLabel\" is marked as non-null but was passed a null value.")
      } else {
        __optionLabel = "string"
      }
      val __optionSelected : String
      if (bundle.containsKey("optionSelected")) {
        __optionSelected = bundle.getString("optionSelected") ?:
            throw IllegalArgumentException("Argument \"optionSelected\" is marked as non-null but was passed a null value.")
      } else {
        __optionSelected = "string"
      }
      val __isDocumentExpired : Boolean
      if (bundle.containsKey("isDocumentExpired")) {
        __isDocumentExpired = bundle.getBoolean("isDocumentExpired")
      } else {
        throw IllegalArgumentException("Required argument \"isDocumentExpired\" is missing and does not have an android:defaultValue")
      }
      val __maxLength : Int
      if (bundle.containsKey("maxLength")) {
        __maxLength = bundle.getInt("maxLength")
      } else {
        throw IllegalArgumentException("Required argument \"maxLength\" is missing and does not have an android:defaultValue")
      }
      // isUploaded is read with getInt to match the putInt in toBundle, and like every Int here it
      // has no default.
      val __isUploaded : Int
      if (bundle.containsKey("isUploaded")) {
        __isUploaded = bundle.getInt("isUploaded")
      } else {
        throw IllegalArgumentException("Required argument \"isUploaded\" is missing and does not have an android:defaultValue")
      }
      val __isApproved : Int
      if (bundle.containsKey("isApproved")) {
        __isApproved = bundle.getInt("isApproved")
      } else {
        throw IllegalArgumentException("Required argument \"isApproved\" is missing and does not have an android:defaultValue")
      }
      val __isOtherParam : Boolean
      if (bundle.containsKey("isOtherParam")) {
        __isOtherParam = bundle.getBoolean("isOtherParam")
      } else {
        throw IllegalArgumentException("Required argument \"isOtherParam\" is missing and does not have an android:defaultValue")
      }
      val __otherParamLabel : String
      if (bundle.containsKey("otherParamLabel")) {
        __otherParamLabel = bundle.getString("otherParamLabel") ?:
            throw IllegalArgumentException("Argument \"otherParamLabel\" is marked as non-null but was passed a null value.")
      } else {
        __otherParamLabel = "string"
      }
      val __otherParamValue : String
      if (bundle.containsKey("otherParamValue")) {
        __otherParamValue = bundle.getString("otherParamValue") ?:
            throw IllegalArgumentException("Argument \"otherParamValue\" is marked as non-null but was passed a null value.")
      } else {
        __otherParamValue = "string"
      }
      val __isDocumentVehicle : Boolean
      if (bundle.containsKey("isDocumentVehicle")) {
        __isDocumentVehicle = bundle.getBoolean("isDocumentVehicle")
      } else {
        throw IllegalArgumentException("Required argument \"isDocumentVehicle\" is missing and does not have an android:defaultValue")
      }
      val __isAddVehicle : Boolean
      if (bundle.containsKey("isAddVehicle")) {
        __isAddVehicle = bundle.getBoolean("isAddVehicle")
      } else {
        throw IllegalArgumentException("Required argument \"isAddVehicle\" is missing and does not have an android:defaultValue")
      }
      val __vehicleId : String
      if (bundle.containsKey("vehicleId")) {
        __vehicleId = bundle.getString("vehicleId") ?:
            throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
      } else {
        __vehicleId = "string"
      }
      val __location : String
      if (bundle.containsKey("location")) {
        __location = bundle.getString("location") ?:
            throw IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.")
      } else {
        __location = "string"
      }
      val __id : String
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id") ?:
            throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
      } else {
        __id = "string"
      }
      // Arguments are passed positionally in constructor order, not in the order they were read:
      // required values first, then the twelve Strings. Swapping two same-typed neighbours here,
      // such as __isUploaded and __isApproved, would still compile and silently exchange their
      // values.
      return AuthUploadDocumentFragmentArgs(__optionList, __isExpiredDate, __isUniqueCode,
          __option, __isOptionList, __position, __isDocumentExpired, __maxLength, __isUploaded,
          __isApproved, __isOtherParam, __isDocumentVehicle, __isAddVehicle, __textTitle,
          __expiredDate, __uniqueCode, __documentPicture, __documentId, __optionLabel,
          __optionSelected, __otherParamLabel, __otherParamValue, __vehicleId, __location, __id)
    }

    /**
     * Rebuilds the arguments from a SavedStateHandle with the same keys, defaults and set of
     * required keys as fromBundle. The handle returns boxed values that may be null, so each Int
     * and Boolean gets an explicit null check with its own message before use.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthUploadDocumentFragmentArgs {
      // The local is declared nullable because the indexed get returns a nullable value. After the
      // null check throws, or the else branch assigns the default, Kotlin treats it as a non-null
      // String for the constructor call.
      val __textTitle : String?
      if (savedStateHandle.contains("textTitle")) {
        __textTitle = savedStateHandle["textTitle"]
        if (__textTitle == null) {
          throw IllegalArgumentException("Argument \"textTitle\" is marked as non-null but was passed a null value")
        }
      } else {
        __textTitle = "string"
      }
      val __optionList : Array<OptionListAutDocument>?
      if (savedStateHandle.contains("optionList")) {
        // Reads the array as an array of Parcelable and casts each element to
        // OptionListAutDocument. The result is a new array, or null when the stored value was
        // null.
        __optionList = savedStateHandle.get<Array<Parcelable>>("optionList")?.map { it as OptionListAutDocument }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"optionList\" is missing and does not have an android:defaultValue")
      }
      val __isExpiredDate : Boolean?
      if (savedStateHandle.contains("isExpiredDate")) {
        __isExpiredDate = savedStateHandle["isExpiredDate"]
        if (__isExpiredDate == null) {
          // A Boolean key that is present but holds null is rejected here rather than defaulted,
          // since this argument has no default to fall back to.
          throw IllegalArgumentException("Argument \"isExpiredDate\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isExpiredDate\" is missing and does not have an android:defaultValue")
      }
      val __expiredDate : String?
      if (savedStateHandle.contains("expiredDate")) {
        __expiredDate = savedStateHandle["expiredDate"]
        if (__expiredDate == null) {
          throw IllegalArgumentException("Argument \"expiredDate\" is marked as non-null but was passed a null value")
        }
      } else {
        // As in fromBundle, an absent String key defaults to "string", while a present key holding
        // null throws just above.
        __expiredDate = "string"
      }
      val __isUniqueCode : Boolean?
      if (savedStateHandle.contains("isUniqueCode")) {
        __isUniqueCode = savedStateHandle["isUniqueCode"]
        if (__isUniqueCode == null) {
          throw IllegalArgumentException("Argument \"isUniqueCode\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isUniqueCode\" is missing and does not have an android:defaultValue")
      }
      val __uniqueCode : String?
      if (savedStateHandle.contains("uniqueCode")) {
        __uniqueCode = savedStateHandle["uniqueCode"]
        if (__uniqueCode == null) {
          throw IllegalArgumentException("Argument \"uniqueCode\" is marked as non-null but was passed a null value")
        }
      } else {
        __uniqueCode = "string"
      }
      val __option : Int?
      if (savedStateHandle.contains("option")) {
        __option = savedStateHandle["option"]
        if (__option == null) {
          // Example: a handle holding option = 2 passes both checks and yields 2. A handle holding
          // option = null reaches this throw, and one without the key reaches the throw below.
          throw IllegalArgumentException("Argument \"option\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"option\" is missing and does not have an android:defaultValue")
      }
      val __isOptionList : Boolean?
      if (savedStateHandle.contains("isOptionList")) {
        __isOptionList = savedStateHandle["isOptionList"]
        if (__isOptionList == null) {
          throw IllegalArgumentException("Argument \"isOptionList\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isOptionList\" is missing and does not have an android:defaultValue")
      }
      val __documentPicture : String?
      if (savedStateHandle.contains("documentPicture")) {
        __documentPicture = savedStateHandle["documentPicture"]
        if (__documentPicture == null) {
          throw IllegalArgumentException("Argument \"documentPicture\" is marked as non-null but was passed a null value")
        }
      } else {
        __documentPicture = "string"
      }
      val __documentId : String?
      if (savedStateHandle.contains("documentId")) {
        __documentId = savedStateHandle["documentId"]
        if (__documentId == null) {
          throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value")
        }
      } else {
        __documentId = "string"
      }
      val __position : Int?
      if (savedStateHandle.contains("position")) {
        __position = savedStateHandle["position"]
        if (__position == null) {
          throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __optionLabel : String?
      if (savedStateHandle.contains("optionLabel")) {
        __optionLabel = savedStateHandle["optionLabel"]
        if (__optionLabel == null) {
          throw IllegalArgumentException("Argument \"optionLabel\" is marked as non-null but was passed a null value")
        }
      } else {
        __optionLabel = "string"
      }
      val __optionSelected : String?
      if (savedStateHandle.contains("optionSelected")) {
        __optionSelected = savedStateHandle["optionSelected"]
        if (__optionSelected == null) {
          throw IllegalArgumentException("Argument \"optionSelected\" is marked as non-null but was passed a null value")
        }
      } else {
        __optionSelected = "string"
      }
      val __isDocumentExpired : Boolean?
      if (savedStateHandle.contains("isDocumentExpired")) {
        __isDocumentExpired = savedStateHandle["isDocumentExpired"]
        if (__isDocumentExpired == null) {
          throw IllegalArgumentException("Argument \"isDocumentExpired\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isDocumentExpired\" is missing and does not have an android:defaultValue")
      }
      val __maxLength : Int?
      if (savedStateHandle.contains("maxLength")) {
        __maxLength = savedStateHandle["maxLength"]
        // maxLength is read as a boxed Int, so the null check comes before the value is unboxed
        // for the constructor.
        if (__maxLength == null) {
          throw IllegalArgumentException("Argument \"maxLength\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"maxLength\" is missing and does not have an android:defaultValue")
      }
      val __isUploaded : Int?
      if (savedStateHandle.contains("isUploaded")) {
        __isUploaded = savedStateHandle["isUploaded"]
        if (__isUploaded == null) {
          throw IllegalArgumentException("Argument \"isUploaded\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isUploaded\" is missing and does not have an android:defaultValue")
      }
      val __isApproved : Int?
      if (savedStateHandle.contains("isApproved")) {
        __isApproved = savedStateHandle["isApproved"]
        if (__isApproved == null) {
          throw IllegalArgumentException("Argument \"isApproved\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isApproved\" is missing and does not have an android:defaultValue")
      }
      val __isOtherParam : Boolean?
      if (savedStateHandle.contains("isOtherParam")) {
        __isOtherParam = savedStateHandle["isOtherParam"]
        if (__isOtherParam == null) {
          throw IllegalArgumentException("Argument \"isOtherParam\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isOtherParam\" is missing and does not have an android:defaultValue")
      }
      val __otherParamLabel : String?
      if (savedStateHandle.contains("otherParamLabel")) {
        __otherParamLabel = savedStateHandle["otherParamLabel"]
        if (__otherParamLabel == null) {
          throw IllegalArgumentException("Argument \"otherParamLabel\" is marked as non-null but was passed a null value")
        }
      } else {
        __otherParamLabel = "string"
      }
      val __otherParamValue : String?
      if (savedStateHandle.contains("otherParamValue")) {
        __otherParamValue = savedStateHandle["otherParamValue"]
        if (__otherParamValue == null) {
          throw IllegalArgumentException("Argument \"otherParamValue\" is marked as non-null but was passed a null value")
        }
      } else {
        __otherParamValue = "string"
      }
      val __isDocumentVehicle : Boolean?
      if (savedStateHandle.contains("isDocumentVehicle")) {
        __isDocumentVehicle = savedStateHandle["isDocumentVehicle"]
        if (__isDocumentVehicle == null) {
          throw IllegalArgumentException("Argument \"isDocumentVehicle\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isDocumentVehicle\" is missing and does not have an android:defaultValue")
      }
      val __isAddVehicle : Boolean?
      if (savedStateHandle.contains("isAddVehicle")) {
        __isAddVehicle = savedStateHandle["isAddVehicle"]
        if (__isAddVehicle == null) {
          throw IllegalArgumentException("Argument \"isAddVehicle\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isAddVehicle\" is missing and does not have an android:defaultValue")
      }
      val __vehicleId : String?
      if (savedStateHandle.contains("vehicleId")) {
        __vehicleId = savedStateHandle["vehicleId"]
        if (__vehicleId == null) {
          throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value")
        }
      } else {
        __vehicleId = "string"
      }
      val __location : String?
      if (savedStateHandle.contains("location")) {
        __location = savedStateHandle["location"]
        if (__location == null) {
          throw IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value")
        }
      } else {
        __location = "string"
      }
      // The last String argument follows the same rule: present-and-null throws, absent defaults.
      // A handle holding only the 13 required keys therefore produces all twelve Strings equal to
      // "string".
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        __id = "string"
      }
      // Uses the same positional order as fromBundle's return, so both calls must change together
      // whenever the constructor changes. The nullable locals reach here only after their null
      // checks, so they are passed as non-null values.
      return AuthUploadDocumentFragmentArgs(__optionList, __isExpiredDate, __isUniqueCode,
          __option, __isOptionList, __position, __isDocumentExpired, __maxLength, __isUploaded,
          __isApproved, __isOtherParam, __isDocumentVehicle, __isAddVehicle, __textTitle,
          __expiredDate, __uniqueCode, __documentPicture, __documentId, __optionLabel,
          __optionSelected, __otherParamLabel, __otherParamValue, __vehicleId, __location, __id)
    }
  }
}
