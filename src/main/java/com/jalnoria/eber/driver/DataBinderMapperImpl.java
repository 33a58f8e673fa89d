/*
 * Resolves Android data binding requests for twenty app layouts. getDataBinder first turns a
 * layout resource id into a small index through layoutIdMap. It then checks the root view's tag
 * against the one string expected for that layout, and builds the matching binding class; it
 * throws when the tag is missing or different. getLayoutId runs the other way, from tag string to
 * resource id, and convertBrIdToString turns binding variable ids into their names. All three
 * lookup tables are only written during static initialization, so every call just reads them.
 */
package com.jalnoria.eber.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ridery.conductores.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ItemStopMiddleBindingImpl;
import app.ui.binding.DotsItemBinding;
import app.ui.binding.DestinationScheduleBinding;
import app.ui.binding.VehicleListItemBinding;
import app.ui.binding.MultistopTripBindingImpl;
import app.ui.binding.ProfileFragmentBinding;
import app.ui.binding.RouteStopsBinding;
import app.ui.binding.TripItemBinding;
import app.ui.binding.TripDetailsBindingImpl;
import app.ui.binding.ThirdPartyDetailsBindingImpl;
import app.ui.binding.ItemPartnerProductBindingImpl;
import app.ui.binding.PodPinDigitBindingImpl;
import app.ui.binding.DateStatusBindingImpl;
import app.ui.binding.ItemStopFromBindingImpl;
import app.ui.binding.ScheduleTripSheetBinding;
import app.ui.binding.PartnerShipmentDetailsDialogBindingImpl;
import app.ui.binding.ShipmentPodDialogBinding;
import app.ui.binding.DialogProfilePictureBindingImpl;
import app.ui.binding.DialogSheetAlertBindingImpl;
import app.ui.binding.DialogSheetConfirmBindingImpl;

/**
 * Holds no instance state; every answer comes from the static tables, so any instance gives the
 * same results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal binding indices used below
  private static final SparseIntArray layoutIdMap = new SparseIntArray(20);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
    // layout is not handled here. Each index must equal the case number in getDataCinder's switch
    // for that layout, and the capacity of 20 matches the entry count.
    layoutIdMap.put(R.layout.activity_profile_v2, 1);
    layoutIdMap.put(R.layout.dialog_new_schedule_request, 2);
    layoutIdMap.put(R.layout.dialog_partner_shipment_details, 3);
    layoutIdMap.put(R.layout.dialog_partner_shipment_details_extended, 4);
    layoutIdMap.put(R.layout.dialog_profile_picture, 5);
    layoutIdMap.put(R.layout.dialog_sheet_alert, 6);
    layoutIdMap.put(R.layout.dialog_sheet_confirm, 7);
    layoutIdMap.put(R.layout.item_new_booking_trip, 8);
    layoutIdMap.put(R.layout.item_partner_product, 9);
    layoutIdMap.put(R.layout.item_pod_pin_digit, 10);
    layoutIdMap.put(R.layout.item_profile_history, 11);
    layoutIdMap.put(R.layout.item_stop_from, 12);
    layoutIdMap.put(R.layout.item_stop_middle, 13);
    layoutIdMap.put(R.layout.item_stop_to, 14);
    layoutIdMap.put(R.layout.item_vehicle_list_new, 15);
    layoutIdMap.put(R.layout.layout_destination_2, 16);
    layoutIdMap.put(R.layout.layout_destination_preview, 17);
    layoutIdMap.put(R.layout.layout_multistop_trip_resume, 18);
    layoutIdMap.put(R.layout.partial_booking_trip_customer, 19);
    layoutIdMap.put(R.layout.partial_booking_trip_third_party, 20);
  }

  /**
   * Returns the data binding library's base-adapters mapper as this mapper's only dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: a layoutId of R.layout.item_stop_middle maps to index 13, whose case needs the tag
   * "layout/item_stop_middle_0" and then returns an ItemStopMiddleBindingImpl. A view tagged with
   * any other value makes that case throw instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which the check below treats as not handled.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For unknown layouts the view is never touched, so even a view with no tag simply gets null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tag is required for every handled layout, and its absence is reported separately from a
      // wrong tag.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal, so a tag that is not a String compares false
      // and leads to the IllegalArgumentException rather than a ClassCastException.
      switch (localizedLayoutId) {
        case  1: {
          if ("layout/activity_profile_v2_0".equals(tag)) {
            return new ProfileFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_v2 is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_new_schedule_request_0".equals(tag)) {
            return new ScheduleTripSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_schedule_request is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_partner_shipment_details_0".equals(tag)) {
            return new PartnerShipmentDetailsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_partner_shipment_details is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_partner_shipment_details_extended_0".equals(tag)) {
            return new ShipmentPodDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_partner_shipment_details_extended is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_profile_picture_0".equals(tag)) {
            return new DialogProfilePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_picture is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_sheet_alert_0".equals(tag)) {
            return new DialogSheetAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_alert is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_sheet_confirm_0".equals(tag)) {
            return new DialogSheetConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sheet_confirm is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_new_booking_trip_0".equals(tag)) {
            return new TripDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_booking_trip is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_partner_product_0".equals(tag)) {
            return new ItemPartnerProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_partner_product is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_pod_pin_digit_0".equals(tag)) {
            return new PodPinDigitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pod_pin_digit is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_profile_history_0".equals(tag)) {
            return new DateStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_history is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_stop_from_0".equals(tag)) {
            return new ItemStopFromBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_from is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_stop_middle_0".equals(tag)) {
            return new ItemStopMiddleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_middle is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_stop_to_0".equals(tag)) {
            return new DotsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_to is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_vehicle_list_new_0".equals(tag)) {
            return new VehicleListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_list_new is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/layout_destination_2_0".equals(tag)) {
            return new DestinationScheduleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_destination_2 is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/layout_destination_preview_0".equals(tag)) {
            return new MultistopTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_destination_preview is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/layout_multistop_trip_resume_0".equals(tag)) {
            return new RouteStopsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_multistop_trip_resume is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/partial_booking_trip_customer_0".equals(tag)) {
            return new TripItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_booking_trip_customer is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/partial_booking_trip_third_party_0".equals(tag)) {
            return new ThirdPartyDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for partial_booking_trip_third_party is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from layoutIdMap, since each index 1 to 20 has a case
    // that either returns or throws.
    return null;
  }

  /**
   * Overload for a layout given as several root views. A null or empty array returns null at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 0-means-unknown lookup as the single-view overload.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null comes back for unknown layouts and also for known layouts whose first view has a tag,
    // so callers get no binding from this overload in any case that does not throw.
    return null;
  }

  /**
   * Reverse lookup from a view tag to a layout resource id, using 0 for both a null tag and an
   * unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The match is exact, including the "layout/" prefix and "_0" suffix. For example,
    // "layout/item_stop_to_0" gives R.layout.item_stop_to, while "item_stop_to" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids a NullPointerException from unboxing a missing entry into the int
    // return value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0 to 16 map to variable names; SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * As a nested static holder, this class and its table are initialized only on the first access
   * to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 17 matches the ids 0 to 16 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 is kept for the "_all" entry; the named binding variables use ids 1 to 16.
      sKeys.put(0, "_all");
      sKeys.put(1, "primaryText");
      sKeys.put(2, "buttonText");
      sKeys.put(3, "secondaryText");
      sKeys.put(4, "message");
      sKeys.put(5, "statusText");
      sKeys.put(6, "partnerShipment");
      sKeys.put(7, "showStops");
      sKeys.put(8, "thirdParty");
      sKeys.put(9, "product");
      sKeys.put(10, "text");
      sKeys.put(11, "titleText");
      sKeys.put(12, "shipment");
      sKeys.put(13, "stopCount");
      sKeys.put(14, "digit");
      sKeys.put(15, "title");
      sKeys.put(16, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId, also initialized only on first access.
   * Its keys must stay identical to the tag strings compared in getDataBinder, and its values
   * identical to the keys of layoutIdMap. A change on one side alone would make getLayoutId return
   * an id that getDataBinder rejects, or return 0 for a tag getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 20 matches the number of layouts handled, one key per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_profile_v2_0", R.layout.activity_profile_v2);
      sKeys.put("layout/dialog_new_schedule_request_0", R.layout.dialog_new_schedule_request);
      sKeys.put("layout/dialog_partner_shipment_details_0", R.layout.dialog_partner_shipment_details);
      sKeys.put("layout/dialog_partner_shipment_details_extended_0", R.layout.dialog_partner_shipment_details_extended);
      sKeys.put("layout/dialog_profile_picture_0", R.layout.dialog_profile_picture);
      sKeys.put("layout/dialog_sheet_alert_0", R.layout.dialog_sheet_alert);
      sKeys.put("layout/dialog_sheet_confirm_0", R.layout.dialog_sheet_confirm);
      sKeys.put("layout/item_new_booking_trip_0", R.layout.item_new_booking_trip);
      sKeys.put("layout/item_partner_product_0", R.layout.item_partner_product);
      sKeys.put("layout/item_pod_pin_digit_0", R.layout.item_pod_pin_digit);
      sKeys.put("layout/item_profile_history_0", R.layout.item_profile_history);
      sKeys.put("layout/item_stop_from_0", R.layout.item_stop_from);
      sKeys.put("layout/item_stop_middle_0", R.layout.item_stop_middle);
      sKeys.put("layout/item_stop_to_0", R.layout.item_stop_to);
      sKeys.put("layout/item_vehicle_list_new_0", R.layout.item_vehicle_list_new);
      sKeys.put("layout/layout_destination_2_0", R.layout.layout_destination_2);
      sKeys.put("layout/layout_destination_preview_0", R.layout.layout_destination_preview);
      sKeys.put("layout/layout_multistop_trip_resume_0", R.layout.layout_multistop_trip_resume);
      sKeys.put("layout/partial_booking_trip_customer_0", R.layout.partial_booking_trip_customer);
      sKeys.put("layout/partial_booking_trip_third_party_0", R.layout.partial_booking_trip_third_party);
    }
  }
}
