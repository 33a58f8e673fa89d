/*
 * Shows a list of emergency contacts, each row with name, phone and a share switch, and hands row
 * actions back to the concrete subclass through two abstract callbacks. The adapter keeps the
 * caller's list itself, so the caller must notify it after changing that list. Each view holder
 * registers itself as the click listener for its delete icon and its switch. Its onClick routes by
 * view id to onDeleteContact or onShareDetailsChanged, passing the holder's current adapter
 * position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.models.datamodels.EmergencyContact;
import com.ridery.conductores.R;

import java.util.ArrayList;

public abstract class EmergencyContactAdapter extends RecyclerView.Adapter<EmergencyContactAdapter.EmergencyContactViewHolder> {
    private Context context;
    private ArrayList<EmergencyContact> contacts;

    /**
     * Called after the user taps the switch; isAlwaysShare is the switch's checked state after the
     * tap, not the stored value.
     */
    public abstract void onShareDetailsChanged(int position, boolean isAlwaysShare);

    /**
     * The holder passes the row's adapter position here, not a contact identifier, despite the
     * parameter name.
     */
    public abstract void onDeleteContact(int id);

    public EmergencyContactAdapter(Context context, ArrayList<EmergencyContact> contacts) {
        this.contacts = contacts;
        this.context = context;
    }

    @NonNull
    @Override
    public EmergencyContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emergency_contact, parent, false);
        return new EmergencyContactViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull EmergencyContactViewHolder holder, int position) {
        holder.nameView.setText(contacts.get(position).getName());
        holder.phoneView.setText(contacts.get(position).getPhone());
        // The stored flag is an int; only the value 1 turns the switch on, and any other value
        // leaves it off.
        holder.shareSwitch.setChecked(contacts.get(position).getIsAlwaysShareRideDetail() == 1);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    protected class EmergencyContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView, phoneView;
        ImageView deleteView;
        SwitchCompat shareSwitch;

        public EmergencyContactViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvContactName);
            phoneView = itemView.findViewById(R.id.tvContactNumber);
            deleteView = itemView.findViewById(R.id.ivDeleteContact);
            shareSwitch = itemView.findViewById(R.id.switchShareDetails);

            deleteView.setOnClickListener(this);
            shareSwitch.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivDeleteContact:
                    onDeleteContact(getAdapterPosition());
                    break;

                case R.id.switchShareDetails:
                    onShareDetailsChanged(getAdapterPosition(), shareSwitch.isChecked());
                    break;
            }
        }
    }
}
