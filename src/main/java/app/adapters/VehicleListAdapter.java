/*
 * Renders vehicles as selectable cards and maps each vehicle's numeric status to which parts are
 * visible: status badge, type, radio button, and an expandable pane with warning text and a
 * pending icon. onBindViewHolder picks the card colors from selection and status, then runs the
 * status switch, where most branches end in bindStatus to style the badge through DocumentStatus.
 * It then loads the type image and wires three click listeners that call the subclass's abstract
 * callbacks. radioEnabled is shared by all rows and applied at bind time.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.GlideHelper;
import app.media.ApiConfig;
import app.media.ToastUtils;

import com.jalnoria.eber.driver.components.DocumentStatus;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.models.datamodels.VehicleDetail;
import com.ridery.conductores.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

public abstract class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.VehicleViewHolder> {

    private Context context;
    private ArrayList<VehicleDetail> vehicles;
    /**
     * Defaults to true, so radio buttons are clickable until setRadioEnabled(false) is called.
     */
    private boolean radioEnabled = true;

    /**
     * Called with the vehicle id when the image is tapped, or when the card is tapped and
     * ToastUtils.isActiveStatus reports the status as not active.
     */
    public abstract void onVehicleDetailClick(String vehicleId);

    /**
     * Every call made in this class passes isEnabled as true; position is the bind-time position
     * captured by the listener.
     */
    public abstract void onVehicleActionClick(int position, String vehicleId, boolean isEnabled);

    public VehicleListAdapter(Context context, ArrayList<VehicleDetail> vehicles) {
        this.context = context;
        this.vehicles = vehicles;
    }

    @NonNull
    @Override
    public VehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_list_new, parent, false);
        return new VehicleViewHolder(view);
    }

    /**
     * The view's background must be a GradientDrawable, or the cast throws ClassCastException. The
     * drawable is made the view's own, recoloured and then returned.
     */
    private GradientDrawable getBackground(TextView view, int colorRes) {
        GradientDrawable background = (GradientDrawable) view.getBackground().mutate();
        background.setColor(ContextCompat.getColor(context, colorRes));
        return background;
    }

    /**
     * Applies the active or inactive visibility rules, anchors the plate's bottom above the status
     * badge, then sets the badge text and background color from the DocumentStatus. Because it
     * calls setActiveVisibility, it overwrites any visibility the caller set earlier on the badge,
     * type, radio or pane views.
     */
    private void bindStatus(VehicleViewHolder holder, DocumentStatus status) {
        setActiveVisibility(holder, status == DocumentStatus.Active);
        // The plate's params must be ConstraintLayout.LayoutParams, meaning its parent is a
        // ConstraintLayout, or the cast fails.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.plateView.getLayoutParams();
        layoutParams.bottomToTop = holder.statusView.getId();
        holder.plateView.setLayoutParams(layoutParams);
        holder.statusView.setText(status.getStringRes());
        holder.statusView.setBackground(getBackground(holder.statusView, status.getColorRes()));
    }

    /**
     * One color goes to name, plate and type, so the three texts always match the card background
     * chosen in onBindViewHolder.
     */
    private void setTextColors(VehicleViewHolder holder, @ColorRes int color) {
        holder.nameView.setTextColor(context.getResources().getColor(color));
        holder.plateView.setTextColor(context.getResources().getColor(color));
        holder.typeView.setTextColor(context.getResources().getColor(color));
    }

    /**
     * Same as the active case of setActiveVisibility except that the pane is shown, so the warning
     * text inside it stays visible; the badge is not restyled.
     */
    private void showRcvWarning(VehicleViewHolder holder) {
        holder.statusView.setVisibility(View.INVISIBLE);
        holder.typeView.setVisibility(View.VISIBLE);
        holder.radioButton.setVisibility(View.VISIBLE);
        holder.expandPane.setVisibility(View.VISIBLE);
    }

    /**
     * Active shows type and radio and hides the badge (INVISIBLE, so it still takes space) and the
     * pane; any other status shows the badge and pane and removes type and radio with GONE.
     */
    private void setActiveVisibility(VehicleViewHolder holder, boolean isActive) {
        holder.statusView.setVisibility(isActive ? View.INVISIBLE : View.VISIBLE);
        holder.typeView.setVisibility(isActive ? View.VISIBLE : View.GONE);
        holder.radioButton.setVisibility(isActive ? View.VISIBLE : View.GONE);
        holder.expandPane.setVisibility(isActive ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleViewHolder holder, int position) {
        VehicleDetail vehicle = vehicles.get(position);

        // If getName or getModel returns null, string concatenation prints the word null.
        holder.nameView.setText(vehicle.getName() + " " + vehicle.getModel());
        holder.plateView.setText(vehicle.getPlateNo());

        // Drops the first and last character of the type name's string form, e.g. a 7-character
        // string keeps its middle 5; a string shorter than two characters makes substring throw.
        holder.typeView.setText(vehicle.getTypeName().toString().substring(1, vehicle.getTypeName().toString().length() - 1));

        holder.radioButton.setChecked(vehicle.isIsSelected());

        // The dark card with white text is used only when the vehicle is both selected and active;
        // a selected vehicle in any other status gets the gray card.
        if (vehicle.isIsSelected() && ToastUtils.isActiveStatus(vehicle.getStatusVehicle())) {
            holder.editLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.bgk_black_rounded_15dp));
            setTextColors(holder, R.color.color_white);
        } else {
            holder.editLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.bgk_gray_rounded_15dp));
            setTextColors(holder, R.color.ridery_black);
        }

        switch (vehicle.getStatusVehicle()) {
            case 0: // pending
                // Only this branch sets the badge text color; other statuses keep whatever color
                // the recycled badge last had.
                holder.statusView.setTextColor(context.getResources().getColor(
                        R.color.ridery_black));
                holder.rejectedView.setVisibility(View.GONE);
                holder.missingView.setVisibility(View.GONE);
                holder.pendingIcon.setVisibility(View.VISIBLE);
                bindStatus(holder, DocumentStatus.Pending);
                break;
            case 1: // active
            case 2: // active
                // With this warning, bindStatus is skipped and showRcvWarning sets the
                // visibilities, so the badge keeps the text and background of the last row it
                // showed, hidden as INVISIBLE.
                if (vehicle.isRcvPendingWarning()) {
                    holder.expandPane.setVisibility(View.VISIBLE);
                    holder.rejectedView.setVisibility(View.GONE);
                    holder.pendingIcon.setVisibility(View.GONE);
                    holder.missingView.setVisibility(View.VISIBLE);
                    holder.missingView.setText(context.getString(R.string.vehicle_detail_pending_for_rcv));
                    holder.missingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dialog_warning_16dp, 0, 0, 0);
                    showRcvWarning(holder);
                } else {
                    bindStatus(holder, DocumentStatus.Active);
                }
                break;
            case 3: // rejected
            case 4: // rejected
                holder.missingView.setVisibility(View.GONE);
                holder.pendingIcon.setVisibility(View.GONE);
                holder.rejectedView.setVisibility(View.VISIBLE);
                bindStatus(holder, DocumentStatus.Rejected);
                break;
            case 5: // missing documents
            case 7: // missing documents
                holder.rejectedView.setVisibility(View.GONE);
                holder.missingView.setVisibility(View.VISIBLE);
                holder.missingView.setText(context.getString(R.string.text_upload_required_documents));
                holder.missingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dialog_warning_16dp, 0, 0, 0);
                holder.pendingIcon.setVisibility(View.VISIBLE);
                bindStatus(holder, DocumentStatus.MissingDocuments);
                break;
            case 6: // expired documents
            case 8: // expired documents
                holder.rejectedView.setVisibility(View.GONE);
                holder.missingView.setVisibility(View.VISIBLE);
                holder.missingView.setText(context.getString(R.string.text_upload_required_documents));
                holder.missingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dialog_warning_16dp, 0, 0, 0);
                holder.pendingIcon.setVisibility(View.VISIBLE);
                bindStatus(holder, DocumentStatus.ExpiredDocuments);
                break;
            case 9: // disabled
            case 10: // disabled
                holder.pendingIcon.setVisibility(View.VISIBLE);
                holder.missingView.setVisibility(View.VISIBLE);
                // Here the pane shows the vehicle's own disabled reason instead of a fixed string,
                // with the enabled icon at its start.
                holder.missingView.setText(vehicle.getDisabledReason());
                holder.missingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_enabled, 0, 0, 0);
                bindStatus(holder, DocumentStatus.Disable);
                holder.rejectedView.setVisibility(View.GONE);
                break;
            // Statuses with no case, such as 11 or -1, land here; this shows type and radio
            // without calling bindStatus, and leaves the pane's visibility unchanged.
            default:
                holder.statusView.setVisibility(View.INVISIBLE);
                holder.typeView.setVisibility(View.VISIBLE);
                holder.rejectedView.setVisibility(View.GONE);
                holder.missingView.setVisibility(View.GONE);
                holder.pendingIcon.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);
        }

        // The URL is the configured base URL followed by the type image path; the placeholder and
        // the error image are both the car placeholder, scaled to 100 by 100.
        GlideHelper.with(context).load(ApiConfig.imageBaseUrl + vehicle.getTypeImageUrl()).placeholder(R.drawable.car_placeholder)
                .error(R.drawable.car_placeholder).override(100, 100).into(holder.imageView);
        holder.radioButton.setEnabled(radioEnabled);

        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card opens details for a vehicle that is not active and otherwise
                // selects it through onVehicleActionClick.
                if (!ToastUtils.isActiveStatus(vehicle.getStatusVehicle()))
                    onVehicleDetailClick(vehicle.getId());
                else
                    onVehicleActionClick(position, vehicle.getId(), true);
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVehicleDetailClick(vehicle.getId());
            }
        });

        // The radio reports a selection on every click, even when it is already checked;
        // setRadioEnabled(false) disables the button at the next bind, which stops these clicks.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVehicleActionClick(position, vehicle.getId(), true);
            }
        });

    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    public class VehicleViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout editLayout;
        private ImageView imageView, pendingIcon;
        private MyTitleFontTextView nameView;
        private MyFontTextView typeView, plateView;
        private RadioButton radioButton;
        private TextView statusView, rejectedView, missingView;
        private LinearLayout expandPane;

        public VehicleViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.ivCarVehicleList);
            nameView = itemView.findViewById(R.id.tvVehicleListName);
            typeView = itemView.findViewById(R.id.tvCarType);
            plateView = itemView.findViewById(R.id.tvVehicleListPlateNo);
            radioButton = itemView.findViewById(R.id.rbSelectVehicle);
            editLayout = itemView.findViewById(R.id.llEditVehicles);
            statusView = itemView.findViewById(R.id.tvStatus);
            pendingIcon = itemView.findViewById(R.id.ivPending);
            expandPane = itemView.findViewById(R.id.llExpandablePane);
            missingView = itemView.findViewById(R.id.tvMissing);
            rejectedView = itemView.findViewById(R.id.tvRejected);
        }
    }

    /**
     * Takes effect at each row's next bind, so rows already on screen change only after the
     * adapter is notified.
     */
    public void setRadioEnabled(boolean enabled) {
        radioEnabled = enabled;
    }
}
