/*
 * Renders chat messages from a Firebase query as RecyclerView rows of four kinds: sent, received,
 * provider-changed and unknown. getItemViewType maps each message to a MessageType number, and
 * onCreateViewHolder turns that number back into a type and inflates the matching layout and
 * holder. onBindViewHolder then hands the model to that holder's bind. Holders share the adapter's
 * date formats, the provider id read from preferences at construction, and the ChatActivity, which
 * received rows call to mark messages read as they are shown.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.PreferenceHelper;
import app.network.AppDataManager;
import com.jalnoria.eber.driver.ChatActivity;
import com.jalnoria.eber.driver.models.datamodels.Message;
import com.jalnoria.eber.driver.models.datamodels.ProviderChangedMessage;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.ridery.conductores.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ChatMessageAdapter extends FirebaseRecyclerAdapter<Message, ChatMessageAdapter.MessageViewHolder<?>> {
    /**
     * inputFormat parses UTC ISO-8601 timestamps with milliseconds and a literal Z. displayFormat
     * prints day-month-year with 12-hour time and AM/PM in the formatter's default time zone.
     */
    private SimpleDateFormat inputFormat, displayFormat;
    /**
     * Provider id of this device's user, read once from preferences; it decides which messages
     * keep their own type.
     */
    private String currentUserId;
    private ChatActivity activity;
    private AppDataManager formats;

    public ChatMessageAdapter(ChatActivity activity, FirebaseRecyclerOptions<Message> options) {
        super(options);

        inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        displayFormat = new SimpleDateFormat("dd-MM-yyyy  hh:mm a", Locale.US);
        formats = AppDataManager.getInstance();
        currentUserId = PreferenceHelper.getInstance(activity).getProviderId();
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        Message message = getItem(position);
        Message.MessageType messageType = Message.MessageType.Unknown;
        // A message with no pid, or whose pid matches the current provider, keeps its own type. A
        // message carrying another provider's pid becomes Unknown, so its row stays blank.
        if (TextUtils.isEmpty(message.pid) || message.pid.equals(currentUserId)) {
            messageType = message.getMessageType();
        }
        // The type's unique number serves as the RecyclerView view type; onCreateViewHolder
        // reverses it with MessageType.resolve.
        return messageType.getUniqueNumber();
    }

    @Override
    protected void onBindViewHolder(@NonNull MessageViewHolder holder, int position, @NonNull Message model) {
        holder.bind(model);
    }

    @Override
    public MessageViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any resolved type not listed falls to default and gets the blank unknown layout, the
        // same as Unknown.
        Message.MessageType messageType = Message.MessageType.resolve(viewType);
        View v;
        switch (messageType) {
            case Unknown:
                v = inflater.inflate(R.layout.item_unknown_message, parent, false);
                return new UnknownViewHolder(v);
            case Sent:
                v = inflater.inflate(R.layout.item_message_sent, parent, false);
                return new SentViewHolder(v);
            case Received:
                v = inflater.inflate(R.layout.item_message_received, parent, false);
                return new ReceivedViewHolder(v);
            case ProviderChanged:
                v = inflater.inflate(R.layout.item_provider_changed_message, parent, false);
                return new ProviderChangedViewHolder(v);
            default:
                v = inflater.inflate(R.layout.item_unknown_message, parent, false);
                return new UnknownViewHolder(v);
        }
    }

    /**
     * Base holder, typed by the message model it binds. onBindViewHolder passes the model through
     * the raw type, so the model's class is tied to the view type chosen in getItemViewType.
     */
    protected abstract class MessageViewHolder<T extends Message> extends RecyclerView.ViewHolder {

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

        protected Context getViewContext() {
            return itemView.getContext();
        }

        public abstract void bind(T message);
    }

    protected class SentViewHolder extends MessageViewHolder<Message> {
        TextView messageView, timeView, readView;
        ImageView logo;

        public SentViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tvMessage);
            readView = itemView.findViewById(R.id.tvRead);
            timeView = itemView.findViewById(R.id.tvTime);
            logo = itemView.findViewById(R.id.logo);
        }

        @Override
        public void bind(Message model) {
            messageView.setText(model.message);
            try {
                // If the time does not parse, the stack trace is printed and the time view keeps
                // whatever text it already had.
                Date date = inputFormat.parse(model.time);
                timeView.setText(displayFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // is_read switches both the status text and the icon between the read and sent forms.
            if (model.is_read) {
                readView.setText(R.string.redesigned_chat_read);
                logo.setImageDrawable(getViewContext().getResources().getDrawable(R.drawable.ic_redesigned_read));
            } else {
                readView.setText(R.string.redesigned_chat_sent);
                logo.setImageDrawable(getViewContext().getResources().getDrawable(R.drawable.ic_send_1));
            }
        }
    }

    protected class ReceivedViewHolder extends MessageViewHolder<Message> {
        TextView messageView, timeView;

        public ReceivedViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tvMessage);
            timeView = itemView.findViewById(R.id.tvTime);
        }

        @Override
        public void bind(Message model) {
            messageView.setText(model.message);
            try {
                // Parsed with the UTC format shared through AppDataManager and printed with the
                // same displayFormat as sent rows.
                Date date = formats.utcIsoFormat.parse(model.time);
                timeView.setText(displayFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Binding an unread received message asks the activity to mark it read by id. This
            // happens when the row is shown, and again on each rebind until the data reports
            // is_read.
            if(!model.is_read){
                activity.markMessageRead(model.id);
            }
        }
    }

    protected class ProviderChangedViewHolder extends MessageViewHolder<ProviderChangedMessage> {
        TextView textView;

        public ProviderChangedViewHolder(View itemView) {
            super(itemView);
            // The inflated row itself is the TextView, so no child lookup is needed.
            textView = (TextView) itemView;
        }

        @Override
        public void bind(ProviderChangedMessage model) {
            // Fills the text_chat_with string with the provider's id and name, in that order.
            String text = getViewContext().getString(R.string.text_chat_with, model.getProvider_id(), model.getProvider_name());
            textView.setText(text);
        }
    }

    protected class UnknownViewHolder extends MessageViewHolder<Message> {
        public UnknownViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Unknown rows bind nothing; the layout is shown as inflated.
         */
        @Override
        public void bind(Message model) {
        }
    }
}
