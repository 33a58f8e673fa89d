/*
 * Holds typed references to the views of one ride-request layout. bind takes an inflated root,
 * which must be a ConstraintLayout, and looks up 45 required child views by resource id in a fixed
 * order. It passes them with the root to the private constructor, which only stores them in final
 * fields. The root is stored twice: as the private rootLayout that getRoot returns, and as the
 * public rootContainer. If any lookup returns null, the nesting falls through and bind throws a
 * NullPointerException that names the failing id, so no partly filled instance is ever built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ridery.conductores.R;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideRequestBinding implements ViewBinding {
    /**
     * Comes from R.id.area_increased, the first id bind checks, so a layout missing it fails
     * before any other lookup is tried.
     */
    public final CardView areaIncreasedCard;
    /**
     * Comes from R.id.btnAcceptRequest. If that id belongs to a view that is not a Button, bind
     * throws ClassCastException instead of the missing-view exception.
     */
    public final Button acceptButton;
    /**
     * Comes from R.id.btnRejectRequest, the third lookup. The same cast rule as the accept button
     * applies.
     */
    public final Button rejectButton;
    /**
     * Comes from R.id.card1.
     */
    public final CardView cardOne;
    /**
     * Comes from R.id.clButtons.
     */
    public final ConstraintLayout buttonsLayout;
    /**
     * Comes from R.id.clPaymentMode.
     */
    public final ConstraintLayout paymentModeLayout;
    /**
     * Comes from R.id.clTimer, the last lookup made before the root itself is cast.
     */
    public final ConstraintLayout timerLayout;
    /**
     * The view passed to bind, cast to ConstraintLayout. It is private and reached only through
     * getRoot.
     */
    private final ConstraintLayout rootLayout;
    /**
     * The same object as rootLayout, because bind passes the root for both constructor parameters,
     * so changes through either reference affect one view.
     */
    public final ConstraintLayout rootContainer;
    /**
     * Comes from R.id.icon_verified_user, the first lookup after the root cast. It is typed as the
     * circle image view class, so a plain ImageView at that id fails the cast.
     */
    public final CircleImageView verifiedUserIcon;
    /**
     * Comes from R.id.ivFrom.
     */
    public final ImageView fromIcon;
    /**
     * Comes from R.id.ivPartner.
     */
    public final ImageView partnerIcon;
    /**
     * Comes from R.id.ivRequestUserImage and is also a circle image view, with the same cast rule
     * as verifiedUserIcon.
     */
    public final CircleImageView requestUserImage;
    /**
     * Comes from R.id.ivServiceType.
     */
    public final ImageView serviceTypeIcon;
    /**
     * Comes from R.id.ivStops.
     */
    public final ImageView stopsIcon;
    /**
     * Comes from R.id.ivSurge, the last of the image lookups.
     */
    public final ImageView surgeIcon;
    /**
     * Comes from R.id.line. It is kept as a plain View with no cast, so any view class with that
     * id is accepted and only its presence is checked.
     */
    public final View lineDivider;
    /**
     * Comes from R.id.lineFrom; it is uncast like lineDivider.
     */
    public final View fromLine;
    /**
     * Comes from R.id.lineServiceType; it is uncast like lineDivider.
     */
    public final View serviceTypeLine;
    /**
     * Comes from R.id.lineStops; it is uncast like lineDivider.
     */
    public final View stopsLine;
    /**
     * Comes from R.id.llPartner, the only LinearLayout lookup.
     */
    public final LinearLayout partnerLayout;
    /**
     * Comes from R.id.tvBaggage, the first of 26 TextView lookups.
     */
    public final TextView baggageText;
    /**
     * Comes from R.id.tvCustomerAnd.
     */
    public final TextView customerAndText;
    /**
     * Comes from R.id.tvCustomerDistance.
     */
    public final TextView customerDistanceText;
    /**
     * Comes from R.id.tvCustomerTime.
     */
    public final TextView customerTimeText;
    /**
     * Comes from R.id.tvDestinationAddress.
     */
    public final TextView destinationAddressText;
    /**
     * Comes from R.id.tvFrom.
     */
    public final TextView fromText;
    /**
     * Comes from R.id.tvFromCustomer.
     */
    public final TextView fromCustomerText;
    /**
     * Comes from R.id.tvFromTrip.
     */
    public final TextView fromTripText;
    /**
     * Comes from R.id.tvPartner.
     */
    public final TextView partnerText;
    /**
     * Comes from R.id.tvPassenger.
     */
    public final TextView passengerText;
    /**
     * Comes from R.id.tvPaymentModeValue.
     */
    public final TextView paymentModeValueText;
    /**
     * Comes from R.id.tvRequestAmount.
     */
    public final TextView requestAmountText;
    /**
     * Comes from R.id.tvRequestRatting.
     */
    public final TextView requestRattingText;
    /**
     * Comes from R.id.tvRequestTimer.
     */
    public final TextView requestTimerText;
    /**
     * Comes from R.id.tvServiceTypeName.
     */
    public final TextView serviceTypeNameText;
    /**
     * Comes from R.id.tvSourceAddress.
     */
    public final TextView sourceAddressText;
    /**
     * Comes from R.id.tvStopNumber.
     */
    public final TextView stopNumberText;
    /**
     * Comes from R.id.tvSurge.
     */
    public final TextView surgeText;
    /**
     * Comes from R.id.tvTo.
     */
    public final TextView toText;
    /**
     * Comes from R.id.tvTripAnd.
     */
    public final TextView tripAndText;
    /**
     * Comes from R.id.tvTripDistance.
     */
    public final TextView tripDistanceText;
    /**
     * Comes from R.id.tvTripPaymentMode.
     */
    public final TextView tripPaymentModeText;
    /**
     * Comes from R.id.tvTripTime.
     */
    public final TextView tripTimeText;
    /**
     * Comes from R.id.tvTripType.
     */
    public final TextView tripTypeText;
    /**
     * Comes from R.id.tvTripsQty.
     */
    public final TextView tripsQtyText;
    /**
     * Comes from R.id.tvYouAre, the final lookup. An instance is constructed only once this one is
     * found as well.
     */
    public final TextView youAreText;

    /**
     * Private, so in this class bind is the only way to build an instance. Parameters arrive in
     * field order, except that the root comes first and its duplicate ninth. Nothing is checked
     * here, because bind has already rejected nulls. Each argument is stored by reference.
     */
    private RideRequestBinding(ConstraintLayout rootLayout$, CardView areaIncreasedCard$, Button acceptButton$, Button rejectButton$, CardView cardOne$, ConstraintLayout buttonsLayout$, ConstraintLayout paymentModeLayout$, ConstraintLayout timerLayout$, ConstraintLayout rootLayout$2, CircleImageView verifiedUserIcon$, ImageView fromIcon$, ImageView partnerIcon$, CircleImageView requestUserImage$, ImageView serviceTypeIcon$, ImageView stopsIcon$, ImageView surgeIcon$, View lineDivider$, View fromLine$, View serviceTypeLine$, View stopsLine$, LinearLayout partnerLayout$, TextView baggageText$, TextView customerAndText$, TextView customerDistanceText$, TextView customerTimeText$, TextView destinationAddressText$, TextView fromText$, TextView fromCustomerText$, TextView fromTripText$, TextView partnerText$, TextView passengerText$, TextView paymentModeValueText$, TextView requestAmountText$, TextView requestRattingText$, TextView requestTimerText$, TextView serviceTypeNameText$, TextView sourceAddressText$, TextView stopNumberText$, TextView surgeText$, TextView toText$, TextView tripAndText$, TextView tripDistanceText$, TextView tripPaymentModeText$, TextView tripTimeText$, TextView tripTypeText$, TextView tripsQtyText$, TextView youAreText$) {
        // The first parameter becomes the private root that getRoot returns.
        this.rootLayout = rootLayout$;
        this.areaIncreasedCard = areaIncreasedCard$;
        this.acceptButton = acceptButton$;
        this.rejectButton = rejectButton$;
        this.cardOne = cardOne$;
        this.buttonsLayout = buttonsLayout$;
        this.paymentModeLayout = paymentModeLayout$;
        this.timerLayout = timerLayout$;
        // The ninth parameter becomes rootContainer, and bind passes the same root object here
        // that it passes first.
        this.rootContainer = rootLayout$2;
        this.verifiedUserIcon = verifiedUserIcon$;
        this.fromIcon = fromIcon$;
        this.partnerIcon = partnerIcon$;
        this.requestUserImage = requestUserImage$;
        this.serviceTypeIcon = serviceTypeIcon$;
        this.stopsIcon = stopsIcon$;
        this.surgeIcon = surgeIcon$;
        this.lineDivider = lineDivider$;
        this.fromLine = fromLine$;
        this.serviceTypeLine = serviceTypeLine$;
        this.stopsLine = stopsLine$;
        this.partnerLayout = partnerLayout$;
        this.baggageText = baggageText$;
        this.customerAndText = customerAndText$;
        this.customerDistanceText = customerDistanceText$;
        this.customerTimeText = customerTimeText$;
        this.destinationAddressText = destinationAddressText$;
        this.fromText = fromText$;
        this.fromCustomerText = fromCustomerText$;
        this.fromTripText = fromTripText$;
        this.partnerText = partnerText$;
        this.passengerText = passengerText$;
        this.paymentModeValueText = paymentModeValueText$;
        this.requestAmountText = requestAmountText$;
        this.requestRattingText = requestRattingText$;
        this.requestTimerText = requestTimerText$;
        this.serviceTypeNameText = serviceTypeNameText$;
        this.sourceAddressText = sourceAddressText$;
        this.stopNumberText = stopNumberText$;
        this.surgeText = surgeText$;
        this.toText = toText$;
        this.tripAndText = tripAndText$;
        this.tripDistanceText = tripDistanceText$;
        this.tripPaymentModeText = tripPaymentModeText$;
        this.tripTimeText = tripTimeText$;
        this.tripTypeText = tripTypeText$;
        this.tripsQtyText = tripsQtyText$;
        this.youAreText = youAreText$;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to bind, not any of its children, as the ViewBinding
        // contract requires of getRoot.
        return rootLayout;
    }

    // Every child view is required; the first one missing is reported by its resource name.
    public static RideRequestBinding bind(View view) {
        // i is set to each id just before its lookup and is left unchanged when that lookup fails,
        // so once the nesting falls through it holds the id of the first view that came back null.
        // For example, if area_increased and both buttons exist but card1 is absent, i ends as
        // R.id.card1 and the exception names card1.
        int i = R.id.area_increased;
        // A null result skips the whole nested chain. A view of another class at this id throws
        // ClassCastException at the cast instead.
        CardView area_increased = (CardView) ViewBindings.findChildViewById(view, i);
        if (area_increased != null) {
            i = R.id.btnAcceptRequest;
            // Each later lookup runs only when every earlier one succeeded, so the order here
            // decides which missing view is reported when several are absent.
            Button btnAcceptRequest = (Button) ViewBindings.findChildViewById(view, i);
            if (btnAcceptRequest != null) {
                i = R.id.btnRejectRequest;
                Button btnRejectRequest = (Button) ViewBindings.findChildViewById(view, i);
                if (btnRejectRequest != null) {
                    i = R.id.card1;
                    CardView card1 = (CardView) ViewBindings.findChildViewById(view, i);
                    if (card1 != null) {
                        i = R.id.clButtons;
                        ConstraintLayout clButtons = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (clButtons != null) {
                            i = R.id.clPaymentMode;
                            ConstraintLayout clPaymentMode = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (clPaymentMode != null) {
                                i = R.id.clTimer;
                                ConstraintLayout clTimer = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (clTimer != null) {
                                    // The root is cast only after the seven lookups above succeed,
                                    // so a root that is not a ConstraintLayout throws
                                    // ClassCastException at this point rather than the
                                    // missing-view exception. The root is never looked up by id.
                                    ConstraintLayout rootLayout$ = (ConstraintLayout) view;
                                    i = R.id.icon_verified_user;
                                    // The lookups continue from here with i pointing at the new
                                    // id. The root cast above does not change i, so it can never
                                    // be reported as missing.
                                    CircleImageView iconVerifiedUser = (CircleImageView) ViewBindings.findChildViewById(view, i);
                                    if (iconVerifiedUser != null) {
                                        i = R.id.ivFrom;
                                        ImageView ivFrom = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (ivFrom != null) {
                                            i = R.id.ivPartner;
                                            ImageView ivPartner = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (ivPartner != null) {
                                                i = R.id.ivRequestUserImage;
                                                CircleImageView ivRequestUserImage = (CircleImageView) ViewBindings.findChildViewById(view, i);
                                                if (ivRequestUserImage != null) {
                                                    i = R.id.ivServiceType;
                                                    ImageView ivServiceType = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (ivServiceType != null) {
                                                        i = R.id.ivStops;
                                                        ImageView ivStops = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (ivStops != null) {
                                                            i = R.id.ivSurge;
                                                            ImageView ivSurge = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (ivSurge != null) {
                                                                i = R.id.line;
                                                                // This and the next three line lookups have no cast,
                                                                // so a view of any class at these ids passes.
                                                                View line = ViewBindings.findChildViewById(view, i);
                                                                if (line != null) {
                                                                    i = R.id.lineFrom;
                                                                    View lineFrom = ViewBindings.findChildViewById(view, i);
                                                                    if (lineFrom != null) {
                                                                        i = R.id.lineServiceType;
                                                                        View lineServiceType = ViewBindings.findChildViewById(view, i);
                                                                        if (lineServiceType != null) {
                                                                            i = R.id.lineStops;
                                                                            View lineStops = ViewBindings.findChildViewById(view, i);
                                                                            if (lineStops != null) {
                                                                                i = R.id.llPartner;
                                                                                // This is the last non-text lookup; every lookup
                                                                                // after it is cast to TextView.
                                                                                LinearLayout llPartner = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (llPartner != null) {
                                                                                    i = R.id.tvBaggage;
                                                                                    // Each of the remaining TextView lookups follows the
                                                                                    // same pattern: it sets i, looks up the id, and
                                                                                    // continues only on a non-null result.
                                                                                    TextView tvBaggage = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (tvBaggage != null) {
                                                                                        i = R.id.tvCustomerAnd;
                                                                                        TextView tvCustomerAnd = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (tvCustomerAnd != null) {
                                                                                            i = R.id.tvCustomerDistance;
                                                                                            TextView tvCustomerDistance = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (tvCustomerDistance != null) {
                                                                                                i = R.id.tvCustomerTime;
                                                                                                TextView tvCustomerTime = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (tvCustomerTime != null) {
                                                                                                    i = R.id.tvDestinationAddress;
                                                                                                    TextView tvDestinationAddress = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (tvDestinationAddress != null) {
                                                                                                        i = R.id.tvFrom;
                                                                                                        TextView tvFrom = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (tvFrom != null) {
                                                                                                            i = R.id.tvFromCustomer;
                                                                                                            TextView tvFromCustomer = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (tvFromCustomer != null) {
                                                                                                                i = R.id.tvFromTrip;
                                                                                                                TextView tvFromTrip = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (tvFromTrip != null) {
                                                                                                                    i = R.id.tvPartner;
                                                                                                                    TextView tvPartner = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (tvPartner != null) {
                                                                                                                        i = R.id.tvPassenger;
                                                                                                                        TextView tvPassenger = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (tvPassenger != null) {
                                                                                                                            i = R.id.tvPaymentModeValue;
                                                                                                                            TextView tvPaymentModeValue = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (tvPaymentModeValue != null) {
                                                                                                                                i = R.id.tvRequestAmount;
                                                                                                                                TextView tvRequestAmount = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (tvRequestAmount != null) {
                                                                                                                                    i = R.id.tvRequestRatting;
                                                                                                                                    TextView tvRequestRatting = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (tvRequestRatting != null) {
                                                                                                                                        i = R.id.tvRequestTimer;
                                                                                                                                        TextView tvRequestTimer = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (tvRequestTimer != null) {
                                                                                                                                            i = R.id.tvServiceTypeName;
                                                                                                                                            TextView tvServiceTypeName = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (tvServiceTypeName != null) {
                                                                                                                                                i = R.id.tvSourceAddress;
                                                                                                                                                TextView tvSourceAddress = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (tvSourceAddress != null) {
                                                                                                                                                    i = R.id.tvStopNumber;
                                                                                                                                                    TextView tvStopNumber = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (tvStopNumber != null) {
                                                                                                                                                        i = R.id.tvSurge;
                                                                                                                                                        TextView tvSurge = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                        if (tvSurge != null) {
                                                                                                                                                            i = R.id.tvTo;
                                                                                                                                                            TextView tvTo = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                            if (tvTo != null) {
                                                                                                                                                                i = R.id.tvTripAnd;
                                                                                                                                                                TextView tvTripAnd = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                if (tvTripAnd != null) {
                                                                                                                                                                    i = R.id.tvTripDistance;
                                                                                                                                                                    TextView tvTripDistance = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                    if (tvTripDistance != null) {
                                                                                                                                                                        i = R.id.tvTripPaymentMode;
                                                                                                                                                                        TextView tvTripPaymentMode = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                        if (tvTripPaymentMode != null) {
                                                                                                                                                                            i = R.id.tvTripTime;
                                                                                                                                                                            TextView tvTripTime = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                            if (tvTripTime != null) {
                                                                                                                                                                                i = R.id.tvTripType;
                                                                                                                                                                                TextView tvTripType = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                if (tvTripType != null) {
                                                                                                                                                                                    i = R.id.tvTripsQty;
                                                                                                                                                                                    TextView tvTripsQty = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                    if (tvTripsQty != null) {
                                                                                                                                                                                        i = R.id.tvYouAre;
                                                                                                                                                                                        TextView tvYouAre = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                        if (tvYouAre != null) {
                                                                                                                                                                                            // Reached only when all 45 lookups returned
                                                                                                                                                                                            // non-null. rootLayout$ is passed twice, first and
                                                                                                                                                                                            // ninth, which fills both rootLayout and
                                                                                                                                                                                            // rootContainer with the same view.
                                                                                                                                                                                            return new RideRequestBinding(rootLayout$, area_increased, btnAcceptRequest, btnRejectRequest, card1, clButtons, clPaymentMode, clTimer, rootLayout$, iconVerifiedUser, ivFrom, ivPartner, ivRequestUserImage, ivServiceType, ivStops, ivSurge, line, lineFrom, lineServiceType, lineStops, llPartner, tvBaggage, tvCustomerAnd, tvCustomerDistance, tvCustomerTime, tvDestinationAddress, tvFrom, tvFromCustomer, tvFromTrip, tvPartner, tvPassenger, tvPaymentModeValue, tvRequestAmount, tvRequestRatting, tvRequestTimer, tvServiceTypeName, tvSourceAddress, tvStopNumber, tvSurge, tvTo, tvTripAnd, tvTripDistance, tvTripPaymentMode, tvTripTime, tvTripType, tvTripsQty, tvYouAre);
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nesting. getResourceName turns the int id left in i
        // into its package:type/entry name, giving a message such as "Missing required view with
        // ID: <package>:id/card1".
        String missingId = view.getResources().getResourceName(i);
        // The NullPointerException tells the caller that the layout lacks a required id, and no
        // binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
