/*
 * Backs an autocomplete text field with place predictions from the Google Places SDK. Typing
 * drives getFilter, whose performFiltering starts an asynchronous prediction request and at once
 * returns the list already held. When that request succeeds, the shared predictions list is
 * refilled and the adapter notified, so rows update one round trip after the filter runs. Requests
 * carry the caller-set country and location bias plus the session token from CurrentTrip, and
 * fetchPlace reuses that token to load a chosen place's id, name and coordinates.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.media.AppLog;
import app.media.PreferenceHelper;
import com.jalnoria.eber.driver.components.MyAppTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ridery.conductores.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlacesAutocompleteAdapter extends BaseAdapter
        implements Filterable {
    /**
     * Created from the adapter's context only after Places has been initialised.
     */
    PlacesClient placesClient;
    /**
     * One list instance for the adapter's lifetime; the success callback clears and refills it in
     * place instead of reassigning it.
     */
    private ArrayList<AutocompletePrediction> predictions;
    private CharacterStyle boldStyle;
    private RectangularBounds locationBounds;
    /**
     * Holder of the row most recently bound; getView reassigns it on each call from the row's tag.
     */
    private PlaceViewHolder holder;
    private Context context;
    private LayoutInflater inflater;
    private List<Place.Field> placeFields;
    private String country;

    public PlacesAutocompleteAdapter(Context context) {
        boldStyle = new StyleSpan(Typeface.BOLD);
        this.context = context;

        // Places must be initialised with the API key from preferences before createClient; an SDK
        // that is already initialised is left as is.
        if (!Places.isInitialized()) {
            Places.initialize(context, PreferenceHelper.getInstance(context).getPlacesApiKey());
        }
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        placesClient = Places.createClient(this.context);
        predictions = new ArrayList<>();
        // The fields fetchPlace asks for: place id, name and coordinates.
        placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0. Predictions are identified by position (see getPlaceId).
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets a holder stored as its view tag; a recycled row reuses it, so
        // findViewById runs once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_autocomplete_list,
                    parent, false);
            holder = new PlaceViewHolder();
            holder.nameView = (MyAppTitleFontTextView) convertView
                    .findViewById(R.id.tvPlaceName);
            holder.addressView = (MyFontTextView) convertView
                    .findViewById(R.id.tvPlaceAddress);

            convertView.setTag(holder);
        } else {

            holder = (PlaceViewHolder) convertView.getTag();
        }
        final AutocompletePrediction result = getItem(position);
        // Primary and secondary texts are passed the bold span, which the SDK applies to the parts
        // matching the query.
        holder.nameView.setText(result.getPrimaryText(boldStyle));
        holder.addressView.setText(result.getSecondaryText(boldStyle));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Choosing a row puts the prediction's full text in the field instead of the
                // object's toString.
                if (resultValue instanceof AutocompletePrediction) {
                    return ((AutocompletePrediction) resultValue)
                            .getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint yields empty results, which publishResults treats as
                // invalidated data.
                if (constraint == null) {
                    return filterResults;
                }

                // Predictions arrive asynchronously; the current list is returned meanwhile.
                fetchPredictions(constraint);
                if (predictions != null) {
                    filterResults.values = predictions;
                    filterResults.count = predictions.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Any non-empty result refreshes the rows; an empty one marks the adapter's data
                // invalid.
                if ((results != null) && (results.count > 0)) {
                    PlacesAutocompleteAdapter.this.notifyDataSetChanged();
                } else {
                    PlacesAutocompleteAdapter.this.notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    private void fetchPredictions(CharSequence constraint) {

        // Bias and country are whatever the setters last stored, null until set; the session token
        // groups these queries with the later fetchPlace.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()

                .setLocationBias(locationBounds)
                .setCountry(country)
                .setSessionToken(CurrentTrip.getInstance().getAutocompleteSessionToken())
                .setQuery(constraint.toString())
                .build();
        placesClient.findAutocompletePredictions(request).addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
            @Override
            public void onSuccess(FindAutocompletePredictionsResponse response) {
                // Task listeners added without an executor run on the main thread; clear then
                // addAll replaces the contents the filter hands out next.
                predictions.clear();
                predictions.addAll(response.getAutocompletePredictions());
                notifyDataSetChanged();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // Failures are only logged, and the previous predictions stay in place.
                AppLog.handleException("AutoComplete", exception);
            }
        });
    }

    /**
     * Loads the fields in placeFields for placeId; the result reaches only the success listener,
     * and a failure is not passed to the caller.
     */
    public void fetchPlace(String placeId, OnSuccessListener<FetchPlaceResponse> successListener) {


        final FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                .setSessionToken(CurrentTrip.getInstance().getAutocompleteSessionToken())
                .build();

        placesClient.fetchPlace(request).addOnSuccessListener(successListener);

    }


    public AutocompletePrediction getItem(int position) {
        // A position past the end of the list throws IndexOutOfBoundsException.
        return predictions.get(position);
    }

    public String getPlaceId(int position) {
        // An empty list returns an empty string instead of throwing; with a non-empty list, an
        // out-of-range position still throws.
        if (predictions == null || predictions.isEmpty()) {
            return "";
        }
        return predictions.get(position).getPlaceId();
    }

    /**
     * Takes effect from the next prediction request; requests already sent keep the bias they had.
     */
    public void setLocationBias(RectangularBounds bounds) {
        locationBounds = bounds;
    }

    private class PlaceViewHolder {
        MyAppTitleFontTextView nameView;
        MyFontTextView addressView;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
