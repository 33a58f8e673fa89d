/*
 * Runs a trip chat screen whose messages live under a Firebase Realtime Database node named by the
 * trip id. onCreate reads ids from the launching intent or falls back to stored preferences, then
 * attaches chatReference, a value listener and a Firebase-backed list adapter in that order, since
 * each step needs the one before. Sending writes a Message under a fresh push key, clears the
 * input and asks the backend for a push notification; before that, a provider-changed entry is
 * written if the driver differs from the last pid seen in the node. Up to three quick-message
 * buttons come from preferences, and texts already sent for the current quick-message type are
 * remembered and left out.
 */
package com.jalnoria.eber.driver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChatMessageAdapter;
import app.media.AppLog;
import app.media.PreferenceHelper;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;

import com.jalnoria.eber.driver.models.datamodels.Message;
import com.jalnoria.eber.driver.models.datamodels.ProviderChangedMessage;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.firebase.ui.database.SnapshotParser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.ridery.conductores.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends BaseActivity
        implements GoogleApiClient.OnConnectionFailedListener, ValueEventListener {

    /**
     * Rebuilt by each setupRecyclerView call; it listens only between onResume and onPause.
     */
    private ChatMessageAdapter adapter;
    private RecyclerView chatRecyclerView;
    private Button sendButton, messageDefault1Button, messageDefault2Button, messageDefault3Button;
    /**
     * Null until setupFirebaseChat runs; sendMessage and sendQuickMessage write nothing while it
     * is null, and markMessageRead expects it set.
     */
    private DatabaseReference chatReference;
    private EditText messageInput;
    /**
     * Created in setupFirebaseChat; gives UTC timestamps with milliseconds and a literal Z suffix
     * for every entry written here.
     */
    private SimpleDateFormat dateFormat;
    private String userName, tripId, providerId, providerName;
    /**
     * hasNewMessages turns true once the adapter inserts at position 0 and then lets typing hide
     * the quick-message row; allDefaultsFilled comes from setupQuickMessages and keeps the row
     * hidden when the input is cleared.
     */
    private boolean hasNewMessages = false, allDefaultsFilled;
    /**
     * Once true, clearing the input no longer brings the quick-message row back.
     */
    private boolean defaultsDismissed = false;
    /**
     * An empty string means that slot has no button; onClick sends whatever the field holds.
     */
    private String defaultMessage1 = "", defaultMessage2 = "", defaultMessage3 = "";
    private LinearLayout messageDefaultLayout;
    /**
     * Zero turns off provider-changed entries; bundle.getLong yields 0 when the extra is absent.
     */
    private Long providerUniqueId;
    /**
     * pid of the newest message seen by onDataChange, or the provider this screen last announced;
     * null until either happens.
     */
    private String lastProviderId;

    // Posts a provider-changed entry when the provider differs from the last one seen in the chat.
    private void sendProviderChangedIfNeeded() {
        // With lastProviderId still null, any non-null providerId counts as a change, so the first
        // send into a node with no pid yet posts an entry. The check unboxes providerUniqueId,
        // which readIntentExtras leaves non-null.
        if (providerUniqueId != 0L && !Objects.equals(lastProviderId, providerId)) {
            // The generated key serves both as the child name and as the entry's own id.
            String userId = chatReference.push().getKey();
            if (TextUtils.isEmpty(userId))
                return;
            ProviderChangedMessage providerChangedMessage = new ProviderChangedMessage(
                    userId,
                    dateFormat.format(new Date()),
                    providerId,
                    providerUniqueId,
                    providerName);
            chatReference.child(userId).setValue(providerChangedMessage);
            // Updated locally so further sends from this screen skip the entry until a later
            // snapshot reports a different pid.
            lastProviderId = providerId;

        }
    }

    // Returns true when all three stored messages are set; otherwise loads the defaults
    // that have not been used yet.
    private boolean filterDefaultMessages(String defaultMessage1, String defaultMessage2, String defaultMessage3) {

        // The parameters shadow the fields: they hold the sent slots, while the fields receive the
        // defaults. Example: slots "A", "", "" with defaults "A", "B", "C" leave the fields as "",
        // "B", "C" and return false. When all three slots are filled, the fields keep the sent
        // texts untouched.
        if (defaultMessage1.isEmpty() || defaultMessage2.isEmpty() || defaultMessage3.isEmpty()) {
            this.defaultMessage1 = preferenceHelper.getDefaultQuickMessage1();
            this.defaultMessage2 = preferenceHelper.getDefaultQuickMessage2();
            this.defaultMessage3 = preferenceHelper.getDefaultQuickMessage3();

            // The first slot must be non-null, since equals is called on it directly.
            if (defaultMessage1.equals(preferenceHelper.getDefaultQuickMessage1()) || Objects.equals(defaultMessage2, preferenceHelper.getDefaultQuickMessage1()) ||
                    Objects.equals(defaultMessage3, preferenceHelper.getDefaultQuickMessage1())) {
                this.defaultMessage1 = "";
            }
            if (defaultMessage1.equals(preferenceHelper.getDefaultQuickMessage2()) || Objects.equals(defaultMessage2, preferenceHelper.getDefaultQuickMessage2()) ||
                    Objects.equals(defaultMessage3, preferenceHelper.getDefaultQuickMessage2())) {
                this.defaultMessage2 = "";
            }
            if (defaultMessage1.equals(preferenceHelper.getDefaultQuickMessage3()) || Objects.equals(defaultMessage2, preferenceHelper.getDefaultQuickMessage3()) ||
                    Objects.equals(defaultMessage3, preferenceHelper.getDefaultQuickMessage3())) {
                this.defaultMessage3 = "";
            }

            // When every default has already been sent, the row is marked dismissed even though
            // this call still returns false.
            if (this.defaultMessage1.isEmpty() && this.defaultMessage2.isEmpty() && this.defaultMessage3.isEmpty())
                defaultsDismissed = true;

            return false;
        }

        return true;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Anchors items to the bottom of the view, so a short chat sits just above the input.
        layoutManager.setStackFromEnd(true);

        // Uses the same parsing as onDataChange, so the list and the provider tracking read
        // children alike.
        SnapshotParser<Message> parser = snapshot -> parseMessage(snapshot);

        // The query is the whole trip node, so every child, provider-changed entries included, is
        // passed to the parser.
        FirebaseRecyclerOptions<Message> options = new FirebaseRecyclerOptions.Builder<Message>()
                .setQuery(chatReference, parser).build();

        adapter = new ChatMessageAdapter(this, options);

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);

                int friendlyMessageCount = adapter.getItemCount();
                int lastVisiblePosition =
                        layoutManager.findLastCompletelyVisibleItemPosition();

                // An insert at position 0 happens when the list was empty before, such as the
                // first batch loaded from an existing chat or the first message sent.
                if (positionStart == 0) {
                    hasNewMessages = true;
                }

                // Example: with 10 items and item 9 fully visible, appending one gives count 11
                // and positionStart 10, so the first branch scrolls to 10; if only item 7 were
                // fully visible, the else branch also scrolls to 10. The paths differ for middle
                // inserts while no item is fully visible (-1).
                if (lastVisiblePosition == -1
                        || (positionStart >= (friendlyMessageCount - 1)
                        && lastVisiblePosition == (positionStart - 1))) {

                    chatRecyclerView.scrollToPosition(positionStart);
                } else {
                    chatRecyclerView.scrollToPosition(friendlyMessageCount - 1);
                }
            }
        });

        chatRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, changes to an existing message rebind in place without a fade.
        chatRecyclerView.setItemAnimator(null);
        // Listening starts in onResume, not here.
        chatRecyclerView.setAdapter(adapter);
    }

    private void setupFirebaseChat() {
        dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.US
        );
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // The non-null branch is the onNewIntent path, where tripId may name a different node.
        if (chatReference != null) {
            // The lifecycle observer is already registered and follows the current chatReference.
            chatReference.removeEventListener(this);
            chatReference = FirebaseDatabase.getInstance().getReference().child(tripId);
            // When the activity is already started, the observer's onStart will not run again, so
            // the listener is added here; otherwise the observer adds it on the next start.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                chatReference.addValueEventListener(this);
            return;
        }

        chatReference = FirebaseDatabase.getInstance().getReference().child(tripId);

        final ChatActivity activity = this;
        // Registered once, on first launch; onStop detaches the listener so snapshots stop
        // arriving while the screen is hidden, and onStart attaches it again.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                chatReference.addValueEventListener(activity);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                chatReference.removeEventListener(activity);
            }
        });
    }

    private static Message parseMessage(DataSnapshot snapshot) {
        return Message.parse(snapshot);
    }

    /**
     * Builds the extras read by the non-extraParam branch of readIntentExtras, taking provider
     * fields from preferences at call time. Long.parseLong throws NumberFormatException if the
     * stored unique id is not a decimal number, and providerName is "first last".
     */
    public static Intent createChatIntent(Context context, String tripId, String userName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("tripId", tripId);
        intent.putExtra("userName", userName);
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        intent.putExtra("providerId", preferenceHelper.getProviderId());
        intent.putExtra("providerUniqueId", Long.parseLong(preferenceHelper.getUniqueId()));
        intent.putExtra("providerName", String.format("%s %s",
                preferenceHelper.getFirstName(), preferenceHelper.getLastName()));
        return intent;
    }

    // Stores a sent quick message in the first free slot of the current type.
    private void saveQuickMessage(String defaultMessage) {
        // Types other than 1, 2 and 4 store nothing, and when all three slots of a type are filled
        // the text is not stored, so setupQuickMessages later treats that type as used up.
        switch (preferenceHelper.getQuickMessageType()) {
            case 1:
                if (preferenceHelper.getSentQuickMessage1Type1().isEmpty())
                    preferenceHelper.setSentQuickMessage1Type1(defaultMessage);
                else if (preferenceHelper.getSentQuickMessage2Type1().isEmpty())
                    preferenceHelper.setSentQuickMessage2Type1(defaultMessage);
                else if (preferenceHelper.getSentQuickMessage3Type1().isEmpty())
                    preferenceHelper.setSentQuickMessage3Type1(defaultMessage);
                break;
            case 2:
                if (preferenceHelper.getSentQuickMessage1Type2().isEmpty())
                    preferenceHelper.setSentQuickMessage1Type2(defaultMessage);
                else if (preferenceHelper.getSentQuickMessage2Type2().isEmpty())
                    preferenceHelper.setSentQuickMessage2Type2(defaultMessage);
                else if (preferenceHelper.getSentQuickMessage3Type2().isEmpty())
                    preferenceHelper.setSentQuickMessage3Type2(defaultMessage);
                break;
            case 4:
                if (preferenceHelper.getSentQuickMessage1Type4().isEmpty())
                    preferenceHelper.setSentQuickMessage1Type4(defaultMessage);
                else if (preferenceHelper.getSentQuickMessage2Type4().isEmpty())
                    preferenceHelper.setSentQuickMessage2Type4(defaultMessage);
                else if (preferenceHelper.getSentQuickMessage3Type4().isEmpty())
                    preferenceHelper.setSentQuickMessage3Type4(defaultMessage);
                break;
        }
    }

    /**
     * Expects the intent to carry extras. The extraParam form is a JSON string with trip_id and
     * user_name only; the provider fields then keep earlier values or fall back to preferences
     * below.
     */
    private void readIntentExtras(final Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey("extraParam")) {
            JsonObject jtripId = ApiClient.getGson().fromJson(
                    bundle.getString("extraParam"),
                    JsonObject.class);
            tripId = jtripId.get("trip_id").getAsString();
            userName = jtripId.get("user_name").getAsString();
        } else {
            // Keys match those written by createChatIntent.
            tripId = bundle.getString("tripId");
            providerId = bundle.getString("providerId");
            providerName = bundle.getString("providerName");
            // getLong returns 0 rather than null when the key is missing, so the null fallback
            // below applies only after the extraParam branch.
            providerUniqueId = bundle.getLong("providerUniqueId");
            userName = bundle.getString("userName");
        }

        // Reached with null only the first time the extraParam branch runs; later calls keep the
        // previous value.
        if (providerUniqueId == null)
            providerUniqueId = Long.parseLong(preferenceHelper.getUniqueId());


        // Fallbacks fill only what is still null, so a value from an earlier intent survives a
        // later intent that lacks it.
        if (userName == null) {
            CurrentTrip currentTrip = CurrentTrip.getInstance();
            userName = currentTrip.getUserFirstName() + " " + currentTrip.getUserLastName();
        }
        if (tripId == null) {
            tripId = preferenceHelper.getTripId();
        }

        if (providerId == null) {
            providerId = preferenceHelper.getProviderId();
        }

        if (providerName == null) {
            providerName = String.format("%s %s",
                    preferenceHelper.getFirstName(), preferenceHelper.getLastName());
        }
    }

    private void notifyTripChat() {
        // Only the type and trip id are sent; the body is built with org.json and wrapped by
        // ApiClient.jsonBody.
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("type", 11);
            jsonParams.put("trip_id", tripId);
            ApiClient.getRetrofit()
                    .create(ApiService.class)
                    .sendChatPushNotification(ApiClient.jsonBody(jsonParams))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onResponse(Call<IsSuccessResponse> call,
                                               Response<IsSuccessResponse> response) {
                        }

                        @Override
                        public void onFailure(Call<IsSuccessResponse> call,
                                              Throwable t) {
                        }
                    });
        } catch (JSONException e) {
            AppLog.handleException("FcmMessagingService", e);
        }
    }

    /**
     * A cancelled listen is ignored, so lastProviderId keeps its last value.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void goWithBackArrow() {
        // Routes the toolbar back arrow through onBackPressed so it gets the same slide animation.
        this.onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void onAdminApproved() {

    }

    @Override
    public void onAdminDeclined() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super finishes the activity, so the slide replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        // Each quick-message click records the text in a sent slot, hides its button, then sends;
        // the hide must come first because sendQuickMessage dismisses the row only when all three
        // buttons are already gone.
        switch (v.getId()) {
            case R.id.btnSend:
                sendMessage();
                break;
            case R.id.messageDefault1:
                saveQuickMessage(defaultMessage1);
                messageDefault1Button.setVisibility(View.GONE);
                sendQuickMessage(defaultMessage1);
                break;
            case R.id.messageDefault2:
                saveQuickMessage(defaultMessage2);
                messageDefault2Button.setVisibility(View.GONE);
                sendQuickMessage(defaultMessage2);
                break;
            case R.id.messageDefault3:
                saveQuickMessage(defaultMessage3);
                messageDefault3Button.setVisibility(View.GONE);
                sendQuickMessage(defaultMessage3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras sets the tripId that setupFirebaseChat needs, and setupFirebaseChat
        // sets the chatReference that setupRecyclerView queries.
        readIntentExtras(getIntent());
        AppLog.log("ChatActivity", "tripId: " + tripId);
        setContentView(R.layout.activity_chat);
        initToolBar();
        setTitleToolbarChat(userName, preferenceHelper.getChatToolbarInfo());
        setupFirebaseChat();

        chatRecyclerView = findViewById(R.id.rcvChat);
        sendButton = findViewById(R.id.btnSend);
        sendButton.setOnClickListener(this);
        // Send stays disabled and dimmed until the watcher sees non-blank text.
        sendButton.setEnabled(false);
        sendButton.setAlpha(0.5f);
        messageDefault1Button = findViewById(R.id.messageDefault1);
        messageDefault2Button = findViewById(R.id.messageDefault2);
        messageDefault3Button = findViewById(R.id.messageDefault3);
        messageInput = findViewById(R.id.messageEditText);
        messageDefaultLayout = findViewById(R.id.layoutMessageDefault);
        messageDefault1Button.setOnClickListener(this);
        messageDefault2Button.setOnClickListener(this);
        messageDefault3Button.setOnClickListener(this);
        // Must follow the findViewById calls because it sets text and visibility on the buttons
        // and the row.
        setupQuickMessages();

        // Long-press is turned off on the input.
        messageInput.setLongClickable(false);
        messageInput.setLongClickable(false);

        messageInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Whitespace-only input counts as empty, so a message of spaces cannot be sent
                // from the button.
                if (s.toString().trim().length() > 0) {
                    sendButton.setEnabled(true);
                    sendButton.setAlpha(1f);
                    // Typing hides the row only after the chat list has received its first item.
                    if (hasNewMessages) messageDefaultLayout.setVisibility(View.GONE);
                } else {
                    sendButton.setEnabled(false);
                    sendButton.setAlpha(0.5f);
                    // Clearing the input shows the row again unless it was dismissed or every slot
                    // was already used.
                    if (!defaultsDismissed && !allDefaultsFilled)
                        messageDefaultLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        setupRecyclerView();
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsEnabled) {
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent runs while the activity is paused, so the old adapter has already stopped in
        // onPause and the one created below starts in the next onResume. Quick messages are not
        // reloaded on this path.
        readIntentExtras(intent);
        setupFirebaseChat();
        setupRecyclerView();
    }

    @Override
    public void onPause() {
        if (adapter != null)
            adapter.stopListening();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Pairs with onPause, so the list receives updates only while the screen is in the
            // foreground.
            adapter.startListening();
        }
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Receives the whole trip node on each change. Children arrive in key order and push keys
        // grow with time, so the loop leaves latestId at the pid of the newest child that has one;
        // pids P1, empty, P2 give P2.
        String latestId = null;
        for (DataSnapshot d : snapshot.getChildren()) {
            Message message = Message.parse(d);
            if (message != null && !TextUtils.isEmpty(message.pid)) {
                latestId = message.pid;
            }
        }
        // When no child carries a pid, the previous value stays, so a provider announced locally
        // is not forgotten.
        if (latestId != null) {
            lastProviderId = latestId;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Shows a fixed English text.
        ToastUtils.showToast("Google Connection Failed", this);
    }

    private void sendMessage() {
        if (chatReference == null) {
            return;
        }

        // Runs before this message's push, so a provider-changed entry gets the earlier key and is
        // listed ahead of the message.
        sendProviderChangedIfNeeded();
        final String userId = chatReference.push().getKey();
        if (TextUtils.isEmpty(userId))
            return;
        // The text is trimmed; the button only reaches here with non-blank input.
        final Message message = new Message(userId, 11,
                dateFormat.format(new Date()), messageInput.getText().toString().trim(),
                providerId, false);
        AppLog.log(ChatActivity.class.getSimpleName(), "" + message);
        chatReference.child(userId).setValue(message);
        // Clearing the input fires the TextWatcher, which disables send and may show the
        // quick-message row again.
        messageInput.setText("");
        // Starts after the Firebase write is issued, without waiting for it to complete.
        notifyTripChat();
    }

    private void sendQuickMessage(String messageText) {
        // Runs before the null check, so the row closes even if nothing can be written; setting
        // defaultsDismissed before the input is cleared below stops the watcher from showing it
        // again.
        if (messageDefault1Button.getVisibility() == View.GONE && messageDefault2Button.getVisibility() == View.GONE &&
                messageDefault3Button.getVisibility() == View.GONE) {
            messageDefaultLayout.setVisibility(View.GONE);
            defaultsDismissed = true;
        }

        if (chatReference == null) {
            return;
        }

        sendProviderChangedIfNeeded();
        final String userId = chatReference.push().getKey();
        if (TextUtils.isEmpty(userId))
            return;

        final Message message = new Message(userId, 11,
                dateFormat.format(new Date()), messageText, providerId, false);
        AppLog.log(ChatActivity.class.getSimpleName(), "" + message);
        chatReference.child(userId).setValue(message);
        // Also discards any text the user had typed, although only the quick text is sent.
        messageInput.setText("");
        notifyTripChat();
    }

    private void setupQuickMessages() {
        allDefaultsFilled = false;
        // Types 1, 2 and 4 each have their own three sent slots; any other type hides the row and
        // counts as filled.
        switch (preferenceHelper.getQuickMessageType()) {
            case 1:
                defaultMessage1 = preferenceHelper.getSentQuickMessage1Type1();
                defaultMessage2 = preferenceHelper.getSentQuickMessage2Type1();
                defaultMessage3 = preferenceHelper.getSentQuickMessage3Type1();
                // The fields were just set to the sent slots; filterDefaultMessages replaces them
                // with unused defaults unless all three slots are filled.
                allDefaultsFilled = filterDefaultMessages(defaultMessage1, defaultMessage2, defaultMessage3);
                updateQuickMessageViews();
                break;
            case 2:
                defaultMessage1 = preferenceHelper.getSentQuickMessage1Type2();
                defaultMessage2 = preferenceHelper.getSentQuickMessage2Type2();
                defaultMessage3 = preferenceHelper.getSentQuickMessage3Type2();
                allDefaultsFilled = filterDefaultMessages(defaultMessage1, defaultMessage2, defaultMessage3);
                updateQuickMessageViews();
                break;
            case 4:
                defaultMessage1 = preferenceHelper.getSentQuickMessage1Type4();
                defaultMessage2 = preferenceHelper.getSentQuickMessage2Type4();
                defaultMessage3 = preferenceHelper.getSentQuickMessage3Type4();
                allDefaultsFilled = filterDefaultMessages(defaultMessage1, defaultMessage2, defaultMessage3);
                updateQuickMessageViews();
                break;
            default:
                messageDefaultLayout.setVisibility(View.GONE);
                allDefaultsFilled = true;
                break;
        }
        // With all slots used, the row stays hidden and the input watcher will not bring it back.
        if (allDefaultsFilled) {
            messageDefaultLayout.setVisibility(View.GONE);
            defaultsDismissed = true;
        }
    }

    private void updateQuickMessageViews() {
        // Button n shows message n and is hidden when its slot is empty, so the remaining buttons
        // keep their positions. Branches that fall through set button 3's text at the end; those
        // that return all have an empty third slot. Example: "", "B", "C" hides button 1 and shows
        // "B" and "C". Buttons are only hidden here, never made visible.
        if (!defaultMessage1.isEmpty() && !defaultMessage2.isEmpty() && !defaultMessage3.isEmpty()) {
            messageDefault1Button.setText(defaultMessage1);
            messageDefault2Button.setText(defaultMessage2);
        } else if (!defaultMessage1.isEmpty() && !defaultMessage2.isEmpty()) {
            messageDefault1Button.setText(defaultMessage1);
            messageDefault2Button.setText(defaultMessage2);
            messageDefault3Button.setVisibility(View.GONE);
            return;
        } else if (!defaultMessage2.isEmpty() && !defaultMessage3.isEmpty()) {
            messageDefault1Button.setVisibility(View.GONE);
            messageDefault2Button.setText(defaultMessage2);
        } else if (!defaultMessage1.isEmpty() && !defaultMessage3.isEmpty()) {
            messageDefault1Button.setText(defaultMessage1);
            messageDefault2Button.setVisibility(View.GONE);
        } else if (!defaultMessage1.isEmpty()) {
            messageDefault1Button.setText(defaultMessage1);
            messageDefault2Button.setVisibility(View.GONE);
            messageDefault3Button.setVisibility(View.GONE);
            return;
        } else if (!defaultMessage2.isEmpty()) {
            messageDefault1Button.setVisibility(View.GONE);
            messageDefault2Button.setText(defaultMessage2);
            messageDefault3Button.setVisibility(View.GONE);
            return;
        } else if (!defaultMessage3.isEmpty()) {
            messageDefault1Button.setVisibility(View.GONE);
            messageDefault2Button.setVisibility(View.GONE);
        } else {
            // All three slots are empty, so the whole row is hidden.
            messageDefaultLayout.setVisibility(View.GONE);
            return;
        }
        messageDefault3Button.setText(defaultMessage3);
    }


    public void markMessageRead(String key) {
        // Sets one message's is_read child to true; chatReference must already point at the trip
        // node.
        DatabaseReference diRef = chatReference.child(key).child("is_read");
        diRef.setValue(true);
    }
}
