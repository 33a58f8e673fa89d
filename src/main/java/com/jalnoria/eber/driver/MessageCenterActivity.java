/*
 * Posts the provider id and session token to the notifications endpoint and lists each message's
 * title and body in a two-line list. While it builds the rows, it tracks the latest created_at
 * date and stores it as the last notification date, which clears the drawer's unread mark. An
 * empty result shows the no-messages text in place of the list.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ridery.conductores.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.AppLog;
import app.media.ToastUtils;
import app.network.ApiClient;
import app.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The messages the server sent the driver (push 382), newest first. Opening the list reads them:
 * the drawer's unread mark goes off.
 */
public class MessageCenterActivity extends BaseActivity {

    /**
     * Both views are looked up in onCreate before loadMessages runs, so the callback can fill
     * them.
     */
    private ListView messageList;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initToolBar();
        setTitleOnToolbar(getString(R.string.text_menu_notifications));
        messageList = findViewById(R.id.lvMessages);
        emptyText = findViewById(R.id.tvNoMessages);
        loadMessages();
    }

    private void loadMessages() {
        ToastUtils.showProgressDialog(this, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
        } catch (JSONException e) {
            AppLog.handleException(MessageCenterActivity.class.getSimpleName(), e);
        }
        ApiClient.getRetrofit().create(ApiService.class).getNotifications(ApiClient.jsonBody(jsonObject))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (parseContent.checkResponse(response)) {
                            ToastUtils.hideProgressDialog();
                            // The "data" array of the body holds one object per message, each with
                            // title, body and created_at.
                            showMessages(response.body().getAsJsonArray("data"));
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        ToastUtils.hideProgressDialog();
                        AppLog.logError(MessageCenterActivity.class.getSimpleName(), t);
                    }
                });
    }

    private void showMessages(JsonArray messages) {
        // Rows keep the server's order; nothing here sorts them.
        ArrayList<Map<String, String>> rows = new ArrayList<>();
        // Stays null until a date parses, so an empty array or a list with no readable dates saves
        // nothing.
        Date newest = null;
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            Map<String, String> row = new HashMap<>();
            row.put("title", message.get("title").getAsString());
            row.put("body", message.get("body").getAsString());
            rows.add(row);
            try {
                // Dates are parsed with the shared utcIsoFormat. A date that fails to parse is
                // logged and skipped, but its row stays in the list.
                Date date = parseContent.utcIsoFormat.parse(message.get("created_at").getAsString());
                // Keeps the latest date seen. For example, 10:00, 12:00 and 11:00 leave newest at
                // 12:00, and an equal later date does not replace it.
                if (newest == null || date.after(newest)) {
                    newest = date;
                }
            } catch (ParseException e) {
                AppLog.handleException(MessageCenterActivity.class.getSimpleName(), e);
            }
        }
        // The two arrays pair up by position: the "title" key fills text1 and "body" fills text2
        // of simple_list_item_2.
        messageList.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "body"}, new int[]{android.R.id.text1, android.R.id.text2}));
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        if (newest != null) {
            // Called with false as the second argument, and only when at least one created_at
            // parsed.
            preferenceHelper.putLastNotificationDate(newest, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    protected boolean isValidate() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            closedEnableDialogInternet();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onGpsConnectionChanged(boolean isGpsEnabled) {
        if (isGpsEnabled) {
            closedEnableDialogGps();
        } else {
            openGpsDialog();
        }
    }
}
