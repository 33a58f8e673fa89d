/*
 * Shows saved payment cards as masked rows and leaves the delete and select actions to a subclass.
 * The adapter binds each Card's last four digits and its default flag. Each holder routes clicks
 * on the delete icon or the card body to onCardDelete or onCardSelected, passing the holder's
 * adapter position. The constructor also initialises the shared AppDataManager with the payment
 * activity.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.AppLog;
import app.network.AppDataManager;
import com.jalnoria.eber.driver.PaymentActivity;
import com.jalnoria.eber.driver.models.datamodels.Card;
import com.ridery.conductores.R;

import java.util.ArrayList;

public abstract class PaymentCardAdapter extends RecyclerView.Adapter<PaymentCardAdapter.CardViewHolder> {
    private PaymentActivity context;
    private ArrayList<Card> cards;
    private AppDataManager settings;

    /**
     * The list is held by reference; the activity serves both as the inflation context and as the
     * argument to AppDataManager.init.
     */
    public PaymentCardAdapter(PaymentActivity context, ArrayList<Card> list) {
        this.cards = list;
        this.context = context;
        settings = AppDataManager.getInstance();
        settings.init(context);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Called from a row's delete icon with that row's adapter position; the subclass decides what
     * removing a card means.
     */
    public abstract void onCardDelete(int position);


    public abstract void onCardSelected(int position);

    @Override
    public void onBindViewHolder(CardViewHolder viewHolder, int position) {
        Card card = cards.get(position);
        String cardNo = card.getLastFour();
        // Logs the last four digits with the card type upper-cased; a null card type makes the
        // bind throw here.
        AppLog.log("cardNo", cardNo + " " + card.getCardType().toUpperCase());
        // Masks everything but the tail: last four 4242 shows as ****4242.
        viewHolder.cardNumberView.setText("****" + cardNo);

        viewHolder.cardLayout.setVisibility(View.VISIBLE);
        // Only a card whose isDefault equals 1 shows the selected mark; any other value hides it
        // with GONE.
        viewHolder.selectedIcon.setVisibility(card.getIsDefault() == 1 ? View.VISIBLE : View.GONE);

    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_payment_card_list, parent, false);
        return new CardViewHolder(view);
    }

    protected class CardViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView cardNumberView;
        ImageView deleteButton;
        ImageView selectedIcon;
        LinearLayout cardLayout;

        public CardViewHolder(View view) {
            super(view);
            cardNumberView = (TextView) view.findViewById(R.id.tvCardNo);
            cardLayout = (LinearLayout) view.findViewById(R.id.llCreditCard);
            cardLayout.setOnClickListener(this);
            deleteButton = (ImageView) view.findViewById(R.id.ivDelete);
            selectedIcon = (ImageView) view.findViewById(R.id.ivSelected);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Dispatches by view id; this holder is the listener for both the delete icon and the
            // card layout, set in the constructor.
            switch (view.getId()) {
                case R.id.ivDelete:
                    onCardDelete(getAdapterPosition());
                    break;
                case R.id.llCreditCard:
                    onCardSelected(getAdapterPosition());
                    break;
                default:
                    break;
            }
        }

    }
}
