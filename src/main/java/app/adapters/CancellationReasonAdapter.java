/*
 * Lists cancellation reasons as single-choice radio rows and reports the picked reason to a
 * subclass through onReasonSelected. A click anywhere on a row is routed to its radio button. That
 * button's listener stores the adapter position in selectedPosition before calling the callback,
 * and binding uses the stored position to decide which radio is checked.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.CancellationReasons;
import com.ridery.conductores.R;

import java.util.ArrayList;

public abstract class CancellationReasonAdapter extends RecyclerView.Adapter<CancellationReasonAdapter.CancellationReasonViewHolder> {

    private ArrayList<CancellationReasons> reasons;
    /**
     * Adapter position of the chosen reason; -1 means none has been chosen yet.
     */
    public int selectedPosition = -1;

    public class CancellationReasonViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;
        MyFontTextView nameView;

        public CancellationReasonViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.rbtnCancellationReason);
            nameView = view.findViewById(R.id.tvName);
            // Makes the whole row a tap target by replaying the click on the radio button, so both
            // paths run the same listener.
            view.setOnClickListener(view1 -> onRowClick(view1));
            radioButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The position is read when the click happens rather than at bind time, so it
                   // matches the item the row currently shows.
                   setSelectedPosition(getAbsoluteAdapterPosition());
                   onReasonSelected(reasons.get(getAbsoluteAdapterPosition()), getAbsoluteAdapterPosition());
               }
            });
        }

        private void onRowClick(View v) {
            radioButton.performClick();
        }
    }

    public CancellationReasonAdapter(ArrayList<CancellationReasons> reasons) {
        this.reasons = reasons;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(CancellationReasonViewHolder holder, int position) {
            holder.nameView.setText(reasons.get(position).getName());
        // Once a selection exists, only its row is checked and every other bound row is cleared.
        if(getSelectedPosition() != -1)
            holder.radioButton.setChecked(getSelectedPosition() == position ? true : false);
        // with no selection yet, a reason marked as selected keeps its current check state
        else if(reasons.get(position).isSelected()) return;
        else holder.radioButton.setChecked(false);
    }

    @Override
    public CancellationReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cancellation_reason, parent, false);
        return new CancellationReasonViewHolder(view);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public abstract void onReasonSelected(CancellationReasons reason,int position);
}
