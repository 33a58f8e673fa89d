package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.PaymentGateway;
import com.ridery.conductores.R;

import java.util.ArrayList;

/**
 * Shows payment gateway names in a list or spinner, one inflated row per entry, and reuses
 * recycled rows through a holder stored in the row's tag. getItem returns the gateway's name as a
 * String, not the gateway object.
 */
public class PaymentGatewayAdapter extends BaseAdapter {

    private ArrayList<PaymentGateway> gateways;
    private LayoutInflater inflater;
    /**
     * Holder for the row bound most recently; getView reassigns it on every call, so it only
     * describes the row of the current call.
     */
    private PaymentGatewayViewHolder holder;

    public PaymentGatewayAdapter(Context context, ArrayList<PaymentGateway> gateways) {
        this.gateways = gateways;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private class PaymentGatewayViewHolder {
        MyFontTextView nameView;
    }

    @Override
    public String getItem(int position) {
        return gateways.get(position).getName();
    }

    @Override
    public int getCount() {
        return gateways.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means there is no row to recycle, so one is inflated and its holder attached
        // as the tag. Otherwise the holder is read back from the tag, which avoids another
        // findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.item_payment_list, parent, false);
            holder = new PaymentGatewayViewHolder();
            holder.nameView = view.findViewById(R.id.tvPaymentName);
            view.setTag(holder);
        } else holder = (PaymentGatewayViewHolder) view.getTag();
        holder.nameView.setText(gateways.get(position).getName());
        return view;
    }
}
