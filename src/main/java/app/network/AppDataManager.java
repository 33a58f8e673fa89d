/*
 * Singleton that turns server replies into stored settings, trip state and display rows for the
 * driver app. After init stores a Context and the preference helper, the save methods copy admin
 * settings, provider profile, suspension and trip-timer fields from response models into
 * PreferenceHelper and the CurrentTrip singleton. The parse methods turn distance-matrix and
 * geocode JSON into string maps. fillEarningData and buildInvoiceItems build lists of titled,
 * formatted rows from earning and trip models. Date and number formatters are created once in the
 * constructor and exposed as public fields. init must run before any method that reads the stored
 * context or prefs.
 */
package app.network;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.media.ApiConfig;
import app.media.AppLog;
import app.media.CurrencyFormatHelper;
import app.media.PaymentMethods;
import app.media.PreferenceHelper;
import app.media.ToastUtils;

import com.jalnoria.eber.driver.models.datamodels.AdminSettings;
import com.jalnoria.eber.driver.models.datamodels.Analytic;
import com.jalnoria.eber.driver.models.datamodels.CityType;
import com.jalnoria.eber.driver.models.datamodels.Country;
import com.jalnoria.eber.driver.models.datamodels.EarningData;
import com.jalnoria.eber.driver.models.datamodels.Invoice;
import com.jalnoria.eber.driver.models.datamodels.ProviderDailyAnalytic;
import com.jalnoria.eber.driver.models.datamodels.ProviderData;
import com.jalnoria.eber.driver.models.datamodels.ProviderEarning;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.datamodels.TripsEarning;
import com.jalnoria.eber.driver.models.datamodels.User;
import com.jalnoria.eber.driver.models.responsemodels.EarningResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDataResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDataV2Response;
import com.jalnoria.eber.driver.models.responsemodels.SettingsDetailsResponse;
import com.jalnoria.eber.driver.models.responsemodels.TripsResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ridery.conductores.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The only instance comes from getInstance. The formatters exist from class load, but context and
 * prefs stay null until init is called.
 */
public class AppDataManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no lazy creation or locking.
     */
    private static AppDataManager instance = new AppDataManager();
    /**
     * Static and set by init together with context. Calling init again replaces both for the
     * single instance.
     */
    private static PreferenceHelper prefs;
    private Context context;

    public SimpleDateFormat utcIsoFormat;           // UTC con milisegundos: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
    public SimpleDateFormat dateTimeFormat;         // Local sin milisegundos: yyyy-MM-dd HH:mm:ss
    public SimpleDateFormat utcDateTimeFormat;      // UTC sin milisegundos: yyyy-MM-dd HH:mm:ss
    public SimpleDateFormat dateTimeDashFormat;     // dd-MM-yyyy HH:mm:ss
    public SimpleDateFormat slashDateFormat;        // dd/MM/yyyy
    public SimpleDateFormat timeFormat;             // HH:mm:ss
    public SimpleDateFormat shortTimeFormat;        // h:mm a
    public SimpleDateFormat dateFormat;             // yyyy-MM-dd
    public SimpleDateFormat monthYearFormat;        // MMMM yyyy
    public SimpleDateFormat dayFormat;              // d (1-31)
    public SimpleDateFormat readableDateFormat;     // dd MMM yyyy
    public SimpleDateFormat isoDefaultZoneFormat;   // ISO con zona default del dispositivo

    public DecimalFormat priceFormat;               // 2 decimales
    public DecimalFormat decimalFormat;             // 0.## (hasta 2 decimales)
    public DecimalFormat oneDecimalFormat;          // 1 decimal
    public DecimalFormat wholeNumberFormat;         // sin decimales
    public DecimalFormat integerFormat;             // sin decimales explícito

    private AppDataManager() {
        // Inicializar SimpleDateFormats (NO thread-safe)
        this.utcIsoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The 'Z' in the pattern is a quoted literal, so the zone used for formatting and parsing
        // comes only from this setTimeZone call.
        this.utcIsoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // No zone is set here, so this and the other unzoned formats use the device default zone
        // captured at construction.
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        this.utcDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        this.utcDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        this.dateTimeDashFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);

        this.slashDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        this.timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

        // With Locale.US the a field prints English AM/PM markers, for example 3:05 PM.
        this.shortTimeFormat = new SimpleDateFormat("h:mm a", Locale.US);

        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // MMMM with Locale.US prints the full English month name followed by the four-digit year.
        this.monthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.US);

        this.dayFormat = new SimpleDateFormat("d", Locale.US);

        this.readableDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        // Same pattern as utcIsoFormat but bound to the device zone. The literal Z is still
        // written, so the two formats differ only in the zone applied to the digits.
        this.isoDefaultZoneFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        this.isoDefaultZoneFormat.setTimeZone(TimeZone.getDefault());

        // Inicializar DecimalFormats
        this.priceFormat = new DecimalFormat("0.00");
        // Drops trailing zeros, e.g. 3.5 becomes "3.5", 3.0 becomes "3" and 3.456 becomes "3.46".
        this.decimalFormat = new DecimalFormat("0.##");
        // Exactly one decimal with DecimalFormat's default half-even rounding, e.g. 3.46 becomes
        // "3.5".
        this.oneDecimalFormat = new DecimalFormat("0.0");
        // No decimals with half-even rounding, so 2.5 becomes "2" and 3.5 becomes "4".
        this.wholeNumberFormat = new DecimalFormat("#");
        // Same rounding as wholeNumberFormat, with at least one integer digit always printed.
        this.integerFormat = new DecimalFormat("0");
    }

    /**
     * Builds the per-unit text appended to a price. A rate of 1 or less yields just "/" plus the
     * unit, e.g. (1.0, "km") gives "/km". A larger rate uses Double's own toString, so 2.5 gives
     * "/2.5km" without any of the formatters. The Double is unboxed for the comparison, so it must
     * be non-null.
     */
    private String rateSuffix(Double rate, String unit) {
        return rate <= 1d ? "/" + unit : "/" + rate + unit;
    }

    public static AppDataManager getInstance() {
        return instance;
    }

    // Método helper para obtener strings
    private String getString(int resId) {
        // Uses the Context stored by init, so it only works after init. In buildInvoiceItems it
        // supplies the per-time unit labels, while the other labels come from the Context passed
        // in.
        return context.getResources().getString(resId);
    }

    // Método helper para crear Analytic
    private Analytic createAnalytic(String title, String value) {
        // Title and value are stored as given. Callers pass already formatted strings.
        Analytic analytic = new Analytic();
        analytic.setTitle(title);
        analytic.setValue(value);
        return analytic;
    }

    // Método helper para crear EarningData
    private EarningData createEarningData(String titleMain, String title, String valueSuffix, double amount) {
        EarningData earningData = new EarningData();
        earningData.setTitle(title);
        earningData.setTitleMain(titleMain);
        // The text is placed before the two-decimal amount, e.g. ("", 12.5) gives "12.50". Every
        // caller in this class passes an empty first part, so the price holds only the formatted
        // number.
        earningData.setPrice(valueSuffix + getInstance().priceFormat.format(amount));
        return earningData;
    }

    // Método helper para crear Invoice (caso simple)
    private Invoice createInvoice(String title, String price) {
        // Builds a row with a title and an already formatted price and no subtitle.
        Invoice invoice = new Invoice();
        invoice.setPrice(price);
        invoice.setTitle(title);
        return invoice;
    }

    // Método helper para crear Invoice (con subtítulo)
    private Invoice createInvoiceWithSubTitle(String title, String price, String subTitle) {
        // Same as createInvoice but also stores a subtitle, used for the rate or percentage behind
        // an amount.
        Invoice invoice = new Invoice();
        invoice.setPrice(price);
        invoice.setSubTitle(subTitle);
        invoice.setTitle(title);
        return invoice;
    }


    /**
     * The context is held for the singleton's lifetime. It is used by getString, getCountries,
     * toasts and the currency helper.
     */
    public void init(Context context) {
        // prefs is static, so the helper obtained here is shared by every method of the single
        // instance.
        prefs = PreferenceHelper.getInstance(context);
        this.context = context;
    }

    public ArrayList<Country> getCountries() {
        ArrayList<Country> countryList;
        // Reads the raw country_list resource into memory and then deserializes it with Gson as a
        // JSON array of Country objects.
        InputStream inputStream = context.getResources().openRawResource(R.raw.country_list);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;
        try {
            // Copies one byte per read call until read returns -1 at the end of the stream.
            ctr = inputStream.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
            }
            // If an IOException is thrown, the stack trace is printed and parsing continues with
            // the bytes read so far.
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<Country> type at runtime, which
        // a plain List.class would lose, so Gson builds Country objects and not maps.
        Type listType = new TypeToken<List<Country>>() {
        }.getType();
        // toString decodes the collected bytes with the platform default charset before Gson
        // parses them.
        countryList = gson.fromJson(byteArrayOutputStream.toString(), listType);
        return countryList;
    }

    /**
     * A response counts as usable only when its HTTP status is 2xx and its body is non-null.
     */
    public boolean checkResponse(Response<?> response) {
        if (!response.isSuccessful() || response.body() == null) {
            // On failure it shows the toast for the status code and hides the progress dialog
            // before returning false, so callers can simply stop on false.
            ToastUtils.showHttpError(response.code(), context);
            ToastUtils.hideProgressDialog();
            return false;
        }
        return true;
    }

    /**
     * Reads only the first destination and the first element of the first row. On status OK it
     * returns a map with destination_addresses, distance and duration taken from the value fields,
     * plus time_in_traffic when isGetTrafficTime is true. Any other status shows the reply's
     * error_message as a toast and returns null. A missing key throws JSONException, which is
     * logged and also yields null.
     */
    public HashMap<String, String> parseDistanceMatrix(String result, boolean isGetTrafficTime) {
        HashMap<String, String> distance = new HashMap<String, String>();
        String startAddresses = null;
        String durationTime = "";
        String timeInTraffic = "0";
        String distanceValue = "";
        try {
            AppLog.log("DISTANCE_MATRIX", result);
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            if (status.equals("OK")) {

                // getString(0) throws when the array is empty, which sends control to the catch
                // and returns null.
                startAddresses = jsonObject.getJSONArray("destination_addresses")
                        .getString(0);
                JSONObject object = jsonObject.getJSONArray("rows").getJSONObject(0)
                        .getJSONArray("elements").getJSONObject(0);
                // On Android, getString turns a numeric JSON value into its text, e.g. 1534
                // becomes "1534", so the map holds raw numbers as strings.
                distanceValue = object.getJSONObject("distance").getString("value");
                durationTime = object.getJSONObject("duration").getString("value");
                if (isGetTrafficTime) {
                    // Read only when requested, because a reply without duration_in_traffic would
                    // throw here and make the whole call return null.
                    timeInTraffic = object.getJSONObject("duration_in_traffic").getString(
                            "value");
                }
                if (isGetTrafficTime) {
                    distance.put("time_in_traffic", timeInTraffic);
                }
                distance.put("destination_addresses", startAddresses);
                distance.put("distance", distanceValue);
                distance.put("duration", durationTime);
                return distance;
            } else {
                // optString avoids a second JSONException when error_message is absent.
                String errorMessage = jsonObject.optString("error_message");
                ToastUtils.showToast("" + errorMessage, context);
            }
        } catch (JSONException e) {
            AppLog.handleException("ParseContent", e);
        }
        return null;
    }

    /**
     * Reads the first result of a geocode JSON reply into a map. It stores formatted_address, with
     * a fixed fallback text when that field is absent, and lat and lng from geometry.location. It
     * also stores the long names for locality, both administrative levels and country, plus the
     * country's short_name as country_code. A non-OK status returns null without a toast, unlike
     * parseDistanceMatrix. Parse errors are logged and also give null.
     */
    public HashMap<String, String> parseGeocodeResponse(final String response) {
        AppLog.log("ParseContent", response);
        HashMap<String, String> tripCurrentAddress = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(response);

            String status = jsonObject.getString("status");

            if (status.equals("OK")) {

                JSONObject resultObject = jsonObject.getJSONArray("results")
                        .getJSONObject(0);

                JSONArray addressComponentsArray = resultObject
                        .getJSONArray("address_components");

                String address = resultObject.optString("formatted_address", "No address found");

                tripCurrentAddress.put("formatted_address", address);
                JSONObject location = resultObject.getJSONObject("geometry");
                // Coordinates are stored as text, not as doubles, because the map holds only
                // strings.
                tripCurrentAddress.put("lat", location.getJSONObject("location").getString("lat"));
                tripCurrentAddress.put("lng", location.getJSONObject("location").getString("lng"));

                int size = addressComponentsArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject addressComponent = addressComponentsArray.getJSONObject(i);
                    JSONArray typeArray = addressComponent
                            .getJSONArray("types");
                    // Components with an empty types array are skipped. Only index 0 is compared,
                    // so a component that lists locality second is not matched. A later component
                    // of the same type overwrites an earlier one in the map.
                    if (typeArray.length() > 0) {
                        if ("locality".equals(typeArray.get(0).toString())) {
                            tripCurrentAddress.put(
                                    "locality",
                                    addressComponent.getString("long_name"));
                        } else if ("administrative_area_level_2"
                                .equals(typeArray.get(0).toString())) {
                            tripCurrentAddress
                                    .put("administrative_area_level_2",
                                            addressComponent
                                                    .getString("long_name"));
                        } else if ("administrative_area_level_1"
                                .equals(typeArray.get(0).toString())) {
                            tripCurrentAddress
                                    .put("administrative_area_level_1",
                                            addressComponent
                                                    .getString("long_name"));
                        } else if ("country"
                                .equals(typeArray.get(0).toString())) {
                            tripCurrentAddress.put(
                                    "country",
                                    addressComponent.getString("long_name"));
                            // A country component fills two keys: the long name and the short
                            // code.
                            tripCurrentAddress.put(
                                    "country_code",
                                    addressComponent.getString("short_name"));
                        }
                    }
                }
                return tripCurrentAddress;
            }

        } catch (JSONException e) {
            AppLog.handleException("ParseContent", e);
        }
        return null;
    }

    /**
     * Copies the rider's display fields into the CurrentTrip singleton. A null user leaves the
     * singleton untouched.
     */
    public void updateUserInCurrentTrip(User user) {
        if (user == null) {
            return;
        }
        CurrentTrip currentTrip = CurrentTrip.getInstance();
        currentTrip.setUserFirstName(user.getFirstName());
        currentTrip.setUserLastName(user.getLastName());
        // The picture path is prefixed with ApiConfig.imageBaseUrl as it stands at call time.
        // saveSettings updates that URL before it reaches this method through saveTripsResponse.
        currentTrip.setUserProfileImage(
                ApiConfig.imageBaseUrl + user.getPicture());
        currentTrip.setUserPhone(user.getPhone());
        currentTrip.setPhoneCountryCode(user.getCountryPhoneCode());
        currentTrip.setUserRate(user.getRate());
        currentTrip.setAuthenticated(user.isAuthenticated());
    }

    /**
     * Appends rows for the day or the week, chosen by isWeek: three groups of earning rows to
     * listsOfEarningData and ten analytic rows to analytics. Both lists belong to the caller and
     * are not cleared first, so a second call adds duplicate entries. Labels come from the Context
     * passed in, not from the one stored by init.
     */
    public void fillEarningData(EarningResponse earningResponse,
                                ArrayList<ArrayList<EarningData>> listsOfEarningData,
                                ArrayList<Analytic> analytics, boolean isWeek, Context context) {
        ProviderEarning earning = isWeek ? earningResponse.getProviderWeekEarning()
                : earningResponse.getProviderDayEarning();
        // A missing earning block is replaced by a default ProviderEarning, so the three groups
        // keep their layout and show that object's default amounts.
        if (earning == null) {
            earning = new ProviderEarning();
        }

        // Pre-obtener los títulos principales
        Resources res = context.getResources();
        String titleMainEarnings = res.getString(R.string.text_travel_profits);
        String titleMainBalance = res.getString(R.string.text_driver_balance);
        String titleMainEndingBalacne = res.getString(R.string.text_title_driver_ending_balance);

        // Lista 1: Datos totales de viajes (3 elementos)
        ArrayList<EarningData> listEarningData1 = new ArrayList<>();
        listEarningData1.add(createEarningData(titleMainEarnings,
                res.getString(R.string.text_title_total_trip_earnings), "", earning.getServiceTotal()));

        listEarningData1.add(createEarningData(titleMainEarnings,
                res.getString(R.string.text_title_peak_hour_recharges), "", earning.getTotalProviderServiceFeesOnlySurge()));

        // The IVA row adds up the provider tax of the trips in the response.
        double providerTax = 0;
        // Sums over every trip in the response for either period. For example, trips with 1.20 and
        // 0.80 give a row of "2.00".
        for (TripsEarning trip : earningResponse.getTrips()) {
            providerTax += trip.getProviderTaxFee();
        }
        listEarningData1.add(createEarningData(titleMainEarnings,
                res.getString(R.string.text_iva), "", providerTax));
        listsOfEarningData.add(listEarningData1);

        // Lista 2: Balance (2 elementos)
        ArrayList<EarningData> listEarningData2 = new ArrayList<>();
        listEarningData2.add(createEarningData(titleMainBalance,
                res.getString(R.string.text_title_total_profits), "", earning.getTotalProviderServiceFeesProfit()));

        listEarningData2.add(createEarningData(titleMainBalance,
                res.getString(R.string.text_title_cash_received), "", earning.getTotalProviderHaveCash()));
        listsOfEarningData.add(listEarningData2);

        // Lista 3: Balance final (1 elemento)
        ArrayList<EarningData> listEarningData3 = new ArrayList<>();
        listEarningData3.add(createEarningData(titleMainEndingBalacne,
                res.getString(R.string.text_title_driver_payment), "", earning.getTotalProviderServiceFees()));
        listsOfEarningData.add(listEarningData3);

        // Obtener analytics una sola vez
        ProviderDailyAnalytic dailyAnalytic = isWeek ?
                earningResponse.getProviderWeekAnalytic() :
                earningResponse.getProviderDailyAnalytic();

        // Construir lista de analytics de forma compacta
        analytics.add(createAnalytic(
                res.getString(R.string.text_time_online),
                ToastUtils.formatTime(dailyAnalytic.getTotalOnlineTime())
        ));

        analytics.add(createAnalytic(
                res.getString(R.string.text_received_request),
                String.valueOf(dailyAnalytic.getReceived())
        ));

        analytics.add(createAnalytic(
                res.getString(R.string.text_accepted_order),
                String.valueOf(dailyAnalytic.getAccepted())
        ));

        // Ratios use priceFormat followed by a percent sign, e.g. 87.5 becomes "87.50%".
        analytics.add(createAnalytic(
                res.getString(R.string.text_accepted_ratio),
                getInstance().priceFormat.format(dailyAnalytic.getAcceptionRatio()) + "%"
        ));

        analytics.add(createAnalytic(
                res.getString(R.string.text_completed_order),
                String.valueOf(dailyAnalytic.getCompleted())
        ));

        analytics.add(createAnalytic(
                res.getString(R.string.text_complete_ratio),
                getInstance().priceFormat.format(dailyAnalytic.getCompletedRatio()) + "%"
        ));

        analytics.add(createAnalytic(
                res.getString(R.string.text_rejected_order),
                String.valueOf(dailyAnalytic.getRejected())
        ));

        analytics.add(createAnalytic(
                res.getString(R.string.text_rejected_ratio),
                getInstance().priceFormat.format(dailyAnalytic.getRejectionRatio()) + "%"
        ));

        analytics.add(createAnalytic(
                res.getString(R.string.text_canceled_order),
                String.valueOf(dailyAnalytic.getCancelled())
        ));

        analytics.add(createAnalytic(
                res.getString(R.string.text_canceled_ratio),
                getInstance().priceFormat.format(dailyAnalytic.getCancellationRatio()) + "%"
        ));
    }

    /**
     * Builds the invoice rows for a trip in a fixed order: fare, base price, distance, time,
     * waiting, taxes, surge, toll, fees, provider tax, bonuses, payment method, waiting bonus and
     * tip. Most rows appear only when their amount is positive. Amounts go through the caller's
     * currencyFormat, while rates in subtitles use priceFormat. A null trip or car type yields an
     * empty list, not null.
     */
    public ArrayList<Invoice> buildInvoiceItems(Context context, Trip trip, CityType carType, NumberFormat currencyFormat) {
        ArrayList<Invoice> items = new ArrayList<>();
        if (trip == null || carType == null) {
            return items;
        }

        final String distanceUnit = ToastUtils.getDistanceUnit(context, trip.getUnit());
        Resources res = context.getResources(); // Pre-obtener resources

        // 1. Precio Fijo
        if ((trip.getTripType() == 0 || trip.getTripType() == 6)) {
            if (trip.isFixedFare() && trip.getFixedPrice() > 0) {
                items.add(createInvoice(
                        res.getString(R.string.text_fixed_rate),
                        currencyFormat.format(trip.getFixedPrice())
                ));
            }
        } else if (trip.getTripTypeAmount() > 0) {
            items.add(createInvoice(
                    res.getString(R.string.text_fixed_rate),
                    currencyFormat.format(trip.getTripTypeAmount())
            ));
        }

        // 2. Tarifa Base (con CarRental)
        if (!TextUtils.isEmpty(trip.getCarRentalId())) {
            // A non-empty rental id always adds the base price row, even for a fixed fare or a
            // zero price. Its subtitle joins base time and base distance, e.g. 30 and 5 give
            // "30.00", the minutes unit, " & 5.00" and the distance unit.
            String baseSubTitle = getInstance().priceFormat.format(carType.getBasePriceTime()) +
                    context.getResources().getString(R.string.text_unit_mins) +
                    " & " +
                    getInstance().priceFormat.format(carType.getBasePriceDistance()) +
                    ToastUtils.getDistanceUnit(context, trip.getUnit());

            items.add(createInvoiceWithSubTitle(
                    res.getString(R.string.text_base_price),
                    currencyFormat.format(carType.getBasePrice()),
                    baseSubTitle
            ));
        }
        // 2. Tarifa Base (sin CarRental)
        else if (carType.getBasePrice() > 0 && !trip.isFixedFare()) {
            // Without a rental id, the row needs a positive base price and a non-fixed fare. The
            // subtitle repeats the price and adds rateSuffix, e.g. a base distance of 3 adds
            // "/3.0" and the unit, while 1 or less adds only "/" and the unit.
            String baseSubTitle =
                    currencyFormat.format(carType.getBasePrice()) +
                            rateSuffix(carType.getBasePriceDistance(), distanceUnit);

            items.add(createInvoiceWithSubTitle(
                    res.getString(R.string.text_base_price),
                    currencyFormat.format(carType.getBasePrice()),
                    baseSubTitle
            ));
        }

        // 3. Costo por Distancia
        if (trip.getDistanceCost() > 0) {
            // rateSuffix is given 0 here, so the subtitle is always the per-unit price followed by
            // "/" and the distance unit.
            String distSubTitle = currencyFormat.format(carType.getPricePerUnitDistance()) +
                    rateSuffix(0d, distanceUnit);

            items.add(createInvoiceWithSubTitle(
                    res.getString(R.string.text_distance_cost),
                    currencyFormat.format(trip.getDistanceCost()),
                    distSubTitle
            ));
        }

        // 4. Costo por Tiempo
        if (trip.getTimeCost() > 0) {
            // getString uses the context stored by init, so this row needs init to have run. The
            // row amount is the trip's time cost, and the subtitle shows the car type's rate.
            String timeSubTitle = currencyFormat.format(carType.getPriceForTotalTime()) +
                    getString(R.string.text_unit_per_time);

            items.add(createInvoiceWithSubTitle(
                    res.getString(R.string.text_time_cost),
                    currencyFormat.format(trip.getTimeCost()),
                    timeSubTitle
            ));
        }

        // 5. Costo por Espera
        if (trip.getWaitingTimeCost() > 0) {
            // Same pattern as the time row: the trip's waiting cost as the amount and the car
            // type's waiting rate as the subtitle.
            String waitSubTitle = currencyFormat.format(carType.getPriceForWaitingTime()) +
                    getString(R.string.text_unit_per_time);

            items.add(createInvoiceWithSubTitle(
                    res.getString(R.string.text_wait_time_cost),
                    currencyFormat.format(trip.getWaitingTimeCost()),
                    waitSubTitle
            ));
        }

        // 6. Impuesto
        if (trip.getTaxFee() > 0) {
            // The subtitle shows the car type's tax rate with two decimals, e.g. 16 becomes
            // "16.00%", beside the tax the trip charged.
            String taxSubTitle = getInstance().priceFormat.format(carType.getTax()) + "%";
            items.add(createInvoiceWithSubTitle(
                    res.getString(R.string.text_tax),
                    currencyFormat.format(trip.getTaxFee()),
                    taxSubTitle
            ));
        }

        // 7. Surge Price
        if (trip.getSurgeFee() > 0) {
            // The subtitle shows the multiplier with an x prefix, e.g. 1.5 gives "x1.50".
            items.add(createInvoiceWithSubTitle(
                    res.getString(R.string.text_surge_price),
                    currencyFormat.format(trip.getSurgeFee()),
                    "x" + getInstance().priceFormat.format(trip.getSurgeMultiplier())
            ));
        }

        // 8. Peaje
        if (trip.getTollAmount() > 0) {
            items.add(createInvoice(
                    res.getString(R.string.text_toll),
                    currencyFormat.format(trip.getTollAmount())
            ));
        }

        // 9. Gastos Varios Usuario
        if (trip.getUserMiscellaneousFee() > 0) {
            items.add(createInvoice(
                    res.getString(R.string.text_user_miscellaneous_fee),
                    currencyFormat.format(trip.getUserMiscellaneousFee())
            ));
        }

        // 10. Impuesto Usuario (ciudad)
        if (trip.getUserTaxFee() > 0) {
            // Same pattern as the tax row, using the car type's user tax rate and the trip's user
            // tax amount.
            String cityTaxSubTitle = getInstance().priceFormat.format(carType.getUserTax()) + "%";
            items.add(createInvoiceWithSubTitle(
                    res.getString(R.string.text_user_city_tax),
                    currencyFormat.format(trip.getUserTaxFee()),
                    cityTaxSubTitle
            ));
        }

        // 11. Gastos Varios al proveedor
        if (trip.getProviderMiscellaneousFee() > 0) {
            items.add(createInvoice(
                    res.getString(R.string.text_provider_miscellaneous_fee),
                    currencyFormat.format(trip.getProviderMiscellaneousFee())
            ));
        }

        // 12. IVA
        if (carType.getProviderTax() > 0) {
            // This row depends on the car type's provider tax rate, not on the trip amount, so it
            // appears whenever the rate is positive. The rate is joined into the title as is,
            // without priceFormat.
            items.add(createInvoice(
                    res.getString(R.string.text_provider_text) + " (IVA " + carType.getProviderTax() + "%)",
                    currencyFormat.format(trip.getProviderTaxFee())
            ));
        }

        // 13. Bonos (sin subtotal)
        if (trip.getReferralPayment() > 0) {
            items.add(createInvoice(
                    res.getString(R.string.text_referral_bonus),
                    currencyFormat.format(trip.getReferralPayment())
            ));
        }

        if (trip.getPromoPayment() > 0) {
            items.add(createInvoice(
                    res.getString(R.string.text_promo_bonus),
                    currencyFormat.format(trip.getPromoPayment())
            ));
        }

        if (trip.getCorporatePayment() > 0) {
            items.add(createInvoice(
                    res.getString(R.string.text_corporate),
                    currencyFormat.format(trip.getCorporatePayment())
            ));
        }

        // Needs both a payment mode that PaymentMethods reports as wallet and a positive wallet
        // amount.
        if (PaymentMethods.create(trip.getPaymentMode()).isWallet() && trip.getWalletPayment() > 0) {
            items.add(createInvoice(
                    res.getString(R.string.text_wallet),
                    currencyFormat.format(trip.getWalletPayment())
            ));
        }

        // 14. Método de pago

        if (trip.getPaymentMode() == 0 || trip.getPaymentMode() == 2 || trip.getPaymentMode() == 7 || trip.getPaymentMode() == 12 || trip.getPaymentMode() == 11) {
            items.add(createInvoice(
                    trip.getRemainingPayment() > 0 ? res.getString(R.string.text_remain) : res.getString(R.string.text_card),
                    trip.getRemainingPayment() > 0 ? currencyFormat.format(trip.getRemainingPayment()) : currencyFormat.format(trip.getCardPayment())
            ));
        } else if (trip.getPaymentMode() == 20 || trip.getPaymentMode() == 19) {
            items.add(createInvoice(
                    trip.getRemainingPayment() > 0 ? res.getString(R.string.text_remain) : res.getString(R.string.text_card),
                    trip.getRemainingPayment() > 0 ? currencyFormat.format(trip.getRemainingPayment()) : currencyFormat.format(trip.getYunoPayment())
            ));
        } else if (trip.getPaymentMode() == 18 || trip.getPaymentMode() == 17) {
            items.add(createInvoice(
                    trip.getRemainingPayment() > 0 ? res.getString(R.string.text_remain) : res.getString(R.string.text_debitcard),
                    trip.getRemainingPayment() > 0 ? currencyFormat.format(trip.getRemainingPayment()) : currencyFormat.format(trip.getCredicardPayment())
            ));
        } else if (trip.getPaymentMode() == 22 || trip.getPaymentMode() == 21) {
            items.add(createInvoice(
                    trip.getRemainingPayment() > 0 ? res.getString(R.string.text_remain) : res.getString(R.string.text_instant_debit),
                    trip.getRemainingPayment() > 0 ? currencyFormat.format(trip.getRemainingPayment()) : currencyFormat.format(trip.getDebitoInmediatoPayment())
            ));
        } else if (trip.getPaymentMode() == 3 || trip.getPaymentMode() == 8) {
            items.add(createInvoice(res.getString(R.string.text_zelle), currencyFormat.format(trip.getZellePayment())));
        } else if (trip.getPaymentMode() == 13 || trip.getPaymentMode() == 14) {
            items.add(createInvoice(res.getString(R.string.text_zelle), currencyFormat.format(trip.getZelleUbiiPayment())));
        } else if (trip.getPaymentMode() == 15 || trip.getPaymentMode() == 16) {
            items.add(createInvoice(res.getString(R.string.text_pos), currencyFormat.format(trip.getPosPayment())));
        } else if (trip.getPaymentMode() == 4 || trip.getPaymentMode() == 9) {
            // An auto-pay flag of 1 switches to the auto label and the auto amount. Any other
            // value uses the manual label and amount.
            if (trip.getIsAutoPago() == 1) {
                items.add(createInvoice(res.getString(R.string.text_pago_movil_auto), currencyFormat.format(trip.getPagoMovilAutoPayment())));
            } else {
                items.add(createInvoice(res.getString(R.string.text_pago_movil), currencyFormat.format(trip.getPagoMovilPayment())));
            }
        } else if (trip.getPaymentMode() == 1 || trip.getPaymentMode() == 6) {
            items.add(createInvoice(res.getString(R.string.text_cash), currencyFormat.format(trip.getCashPayment())));
        } else if (trip.getPaymentMode() == 5) {
            // Mode 5 keeps the wallet label in both cases and takes the amount from the auto-pay
            // field when the flag is 1.
            if (trip.getIsAutoPago() == 1) {
                items.add(createInvoice(res.getString(R.string.text_wallet), currencyFormat.format(trip.getPagoMovilAutoPayment())));
            } else {
                items.add(createInvoice(res.getString(R.string.text_wallet), currencyFormat.format(trip.getWalletPayment())));
            }
        }

        // 15. Waiting time bonus
        if (trip.getCorporateWaitingTimeCost() > 0) {
            // Shown only when the corporate waiting-time cost is positive.
            items.add(createInvoice(
                    res.getString(R.string.text_waiting_time_bonus),
                    currencyFormat.format(trip.getCorporateWaitingTimeCost())
            ));
        }

        // 16. Propina
        if (trip.getTipAmount() > 0) {
            // The tip is the last row, so it always comes after the payment rows.
            items.add(createInvoice(
                    res.getString(R.string.text_tip),
                    currencyFormat.format(trip.getTipAmount())
            ));
        }

        return items;
    }

    /**
     * Copies admin settings and, when present, provider data from the settings response into
     * preferences, then passes any embedded trips response to saveTripsResponse. It needs init
     * first because it reads prefs and context. It reads the admin settings in every path, so they
     * must be present. Strings guarded by isEmpty keep their previously stored value when the
     * server sends none; the other fields are written as received.
     */
    public void saveSettings(SettingsDetailsResponse settingsDetailsResponse) {
        AdminSettings adminSettings = settingsDetailsResponse.getAdminSettings();
        ProviderData providerData = settingsDetailsResponse.getProviderData();
        if (!TextUtils.isEmpty(settingsDetailsResponse.getAdminSettings().getImageBaseUrl())) {
            // The image base URL is replaced only by a non-empty value. This runs before the trip
            // data below adds it to user picture paths.
            ApiConfig.imageBaseUrl = settingsDetailsResponse.getAdminSettings().getImageBaseUrl();
        }
        if (!TextUtils.isEmpty(settingsDetailsResponse.getAdminSettings().getSupportContact())) {
            prefs.putSupportContact(settingsDetailsResponse.getAdminSettings().getSupportContact());
        }
        prefs.putSupportContactLink(settingsDetailsResponse.getAdminSettings().getSupportContactLink());
        prefs.putShowEstimation(adminSettings.isShowEstimationInProviderApp());
        prefs.putGoogleKey(adminSettings.getAndroidProviderAppGoogleKey());
        // The autocomplete key falls back in order: the dedicated autocomplete key, then the
        // provider app key, then the key bundled in resources.
        if (!TextUtils.isEmpty(adminSettings.getAndroidPlacesAutoCompleteKey())) {
            prefs.putPlacesAutocompleteKey(adminSettings.getAndroidPlacesAutoCompleteKey());
        } else if (!TextUtils.isEmpty(adminSettings.getAndroidProviderAppGoogleKey())) {
            prefs.putPlacesAutocompleteKey(adminSettings.getAndroidProviderAppGoogleKey());
        } else {
            prefs.putPlacesAutocompleteKey(context.getResources().getString(R.string.GOOGLE_ANDROID_API_KEY));
        }
        prefs.putTwilioNumber(adminSettings.getTwilioNumber());
        prefs.putStripePublishableKey(adminSettings.getStripePublishableKey());
        prefs.putLukaPayLiveEnv(adminSettings.isLukaPayLiveEnv());
        prefs.putShowPaymentMethod(adminSettings.isShowPaymentMethiodInDriverApp());
        prefs.putShowEarning(adminSettings.isShowEarningInDriverApp());
        prefs.putProviderEmailVerification(adminSettings.isProviderEmailVerification());
        prefs.putProviderSms(adminSettings.isProviderSms());
        prefs.putContactUsEmail(adminSettings.getContactUsEmail());

        prefs.putAdminPhone(adminSettings.getAdminPhone());
        prefs.putProviderPath(adminSettings.isProviderPath());
        prefs.putProviderInitiateTrip(adminSettings.isIsProviderInitiateTrip());
        prefs.putTermsAndConditionUrl(adminSettings.getTermsAndConditionUrl());
        prefs.putPrivacyPolicyUrl(adminSettings.getPrivacyPolicyUrl());
        prefs.putSettingText("");
        prefs.putTwilioCallMasking(adminSettings.isTwilioCallMasking());
        prefs.putProvidersUrl(adminSettings.getProvidersUrl());

        prefs.putNewOfflineTimeout(adminSettings.getNewOfflineTimeout());
        prefs.putNewOffline(adminSettings.isNewOffline());
        prefs.putNotificationEnabled(adminSettings.isNotificationEnabled());

        if (providerData != null) {
            prefs.putIsReferral(providerData.getIsReferral());
            prefs.putIsDocumentUploaded(providerData.getIsDocumentUploaded());
            prefs.putCity(providerData.getCity());
            prefs.putCityId(providerData.getCityId());
            List<String> fleetTypes = providerData.getFleetTypeIds();
            // Only the first fleet type id is stored. A null or empty list stores an empty string.
            prefs.putFleetTypeId(fleetTypes != null && !fleetTypes.isEmpty() ? fleetTypes.get(0) : "");
            prefs.putCreatedAt(providerData.getCreatedAt());
            // Unique id and rating are stored as text through String.valueOf.
            prefs.putUniqueId(String.valueOf(providerData.getUniqueId()));
            prefs.putRating(String.valueOf(providerData.getRate()));
            // Currency code is applied only when non-empty. It updates the stored preference,
            // CurrencyFormatHelper and CurrentTrip, so later amounts use the new currency.
            if (!TextUtils.isEmpty(providerData.getWalletCurrencyCode())) {
                prefs.putWalletCurrencyCode(providerData.getWalletCurrencyCode());
                CurrencyFormatHelper.getInstance(context).updateCurrencyCode(providerData.getWalletCurrencyCode());
                CurrentTrip.getInstance().setCurrency(providerData.getWalletCurrencyCode());
            }
            Country countryDetail = providerData.getCountryDetail();
            // Country flags are written only when the country detail is present; otherwise the
            // earlier stored values remain.
            if (countryDetail != null) {
                prefs.putCountryIsReferral(countryDetail.isReferral());
                prefs.putDigitalChange(countryDetail.isDigitalChange());
                prefs.putMultipleDigitalChange(countryDetail.isMultipleDigitalChange());
            }
            if (providerData.getBankCode() != null) {
                prefs.putBankCode(settingsDetailsResponse.getProviderData().getBankCode());
            }
            if (providerData.getCategory() != null) {
                prefs.putCategory(providerData.getCategory());
            }
            // Suspension fields are saved on every settings load as well as on a full provider
            // save.
            saveSuspension(providerData);
        } else {
            // Without provider data, a null session token is written and the other provider
            // preferences keep their earlier values.
            prefs.putSessionToken(null);
        }
        prefs.putAllowBlockingFakeGps(adminSettings.isAllowedBlockingFakeGps());
        prefs.putUseGoogleMapsService(adminSettings.isUsedGoogleMapsService());
        prefs.putShowBankAccounts(adminSettings.isShowBankAccounts());
        prefs.putUseNewCashValidation(adminSettings.isUseNewCashValidation());
        prefs.putCashValidationBillAmount(adminSettings.getCashValidationBillAmount());
        prefs.putUseTraffic(adminSettings.useTraffic());
        prefs.putHomeSupportButtonActive(adminSettings.isHomeSupportButtonActive());
        prefs.putBottomSheetSupportButtonActive(adminSettings.isBottomSheetSupportButtonActive());
        prefs.putShowGoOfflineTutorial(adminSettings.isShowGoOfflineTutorial());
        TripsResponse tripsResponse = settingsDetailsResponse.getTripsResponse();
        if (tripsResponse != null) {
            // Success is forced to true because saveTripsResponse ignores a response whose flag is
            // false.
            tripsResponse.setSuccess(true);
            saveTripsResponse(tripsResponse);
        }
    }

    /** What the suspension screen shows, kept for the routing of a logged-in driver. */
    private void saveSuspension(ProviderData providerData) {
        // Needs a non-null providerData. Both callers reach this only after reading other fields
        // of the same object.
        prefs.putSuspensionDetails(providerData.getSuspensionDetails());
        prefs.putIsDebBlocked(providerData.isDebBlocked());
        prefs.putWalletAdmin(providerData.getWalletAdmin());
        prefs.putIsStrike(providerData.isStrike());
        prefs.putStrikeNumber(providerData.getStrikeNumber());
        prefs.setStrikeDate(providerData.getStrikeDate());
    }

    /**
     * Applies a successful trips response to CurrentTrip: the rider details through
     * updateUserInCurrentTrip, then the two countdowns for responding and for accepting or
     * rejecting. A false flag leaves CurrentTrip unchanged and returns false without a toast.
     */
    public boolean saveTripsResponse(TripsResponse tripsResponse) {
        if (tripsResponse.isSuccess()) {
            updateUserInCurrentTrip(tripsResponse.getUser());
            CurrentTrip currentTrip = CurrentTrip.getInstance();
            currentTrip.setTimeLeft(tripsResponse.getTimeLeftToRespondsTrip());
            currentTrip.setWaitingRespondTimeLeft(tripsResponse.getTimeLeftToAcceptRejectTrip());
            return true;
        } else {
            return false;
        }
    }

    /**
     * On success it stores the basic profile fields. With saveAll it also stores the session,
     * login, approval, suspension and referral fields, and partner fields for provider type 1. A
     * failed response shows the error-code toast through the stored context and returns false.
     * Unlike saveSettings, the wallet currency code is written without an emptiness check, and the
     * currency helper and CurrentTrip are not updated.
     */
    public boolean saveProviderData(ProviderDataResponse response, boolean saveAll) {
        if (response.isSuccess()) {
            ProviderData providerData = response.getProviderData();
            prefs.putProviderId(providerData.getProviderId());
            prefs.putPhoneNumber(providerData.getPhone());
            prefs.putBio(providerData.getBio());
            prefs.putAddress(providerData.getAddress());
            prefs.putFirstName(providerData.getFirstName());
            prefs.putLastName(providerData.getLastName());
            prefs.putProfilePic(providerData.getPicture());
            prefs.putCountryPhoneCode(providerData.getCountryPhoneCode());
            prefs.putGender(providerData.getGender());
            prefs.putEmail(providerData.getEmail());
            prefs.putCity(providerData.getCity());
            prefs.putCityId(providerData.getCityId());
            prefs.putCreatedAt(providerData.getCreatedAt());
            prefs.putUniqueId(String.valueOf(providerData.getUniqueId()));
            prefs.putRating(String.valueOf(providerData.getRate()));

            if (saveAll) {
                prefs.putWalletCurrencyCode(providerData.getWalletCurrencyCode());
                prefs.putIsActive(providerData.getIsActive());
                // The session token is written only in the saveAll path, so a profile-only refresh
                // keeps the current session.
                prefs.putSessionToken(providerData.getToken());
                prefs.putSocialId(providerData.getSocialUniqueId());
                prefs.putIsDocumentUploaded(providerData.getIsDocumentUploaded());
                prefs.putIsApproved(providerData.getIsApproved());
                saveSuspension(providerData);
                prefs.putLoginBy(providerData.getLoginBy());
                prefs.putProviderType(providerData.getProviderType());
                prefs.putReferralCode(providerData.getReferralCode());
                prefs.putIsReferral(providerData.getIsReferral());

                // Partner fields are written only for provider type 1. Other types leave earlier
                // partner values in place.
                if (providerData.getProviderType() == 1) {
                    prefs.putIsPartnerApprovedByAdmin(providerData.getIsPartnerApprovedByAdmin());
                    prefs.putPartnerEmail(providerData.getPartnerEmail());
                }

                // The country referral flag is written only when the country detail is present.
                if (providerData.getCountryDetail() != null) {
                    prefs.putCountryIsReferral(providerData.getCountryDetail().isReferral());
                }
            }
            return true;
        } else {
            ToastUtils.showErrorToast(
                    response.getErrorCode(), context);
            return false;
        }
    }

    /**
     * Same steps as saveProviderData, applied to the V2 response type. The two bodies match field
     * for field, so keeping both in step means changing them together.
     */
    public boolean saveProviderDataV2(ProviderDataV2Response response, boolean saveAll) {
        if (response.isSuccess()) {
            ProviderData providerData = response.getProviderData();
            prefs.putProviderId(providerData.getProviderId());
            prefs.putPhoneNumber(providerData.getPhone());
            prefs.putBio(providerData.getBio());
            prefs.putAddress(providerData.getAddress());
            prefs.putFirstName(providerData.getFirstName());
            prefs.putLastName(providerData.getLastName());
            prefs.putProfilePic(providerData.getPicture());
            prefs.putCountryPhoneCode(providerData.getCountryPhoneCode());
            prefs.putGender(providerData.getGender());
            prefs.putEmail(providerData.getEmail());
            prefs.putCity(providerData.getCity());
            prefs.putCityId(providerData.getCityId());
            prefs.putCreatedAt(providerData.getCreatedAt());
            prefs.putUniqueId(String.valueOf(providerData.getUniqueId()));
            prefs.putRating(String.valueOf(providerData.getRate()));

            if (saveAll) {
                prefs.putWalletCurrencyCode(providerData.getWalletCurrencyCode());
                prefs.putIsActive(providerData.getIsActive());
                prefs.putSessionToken(providerData.getToken());
                prefs.putSocialId(providerData.getSocialUniqueId());
                prefs.putIsDocumentUploaded(providerData.getIsDocumentUploaded());
                prefs.putIsApproved(providerData.getIsApproved());
                saveSuspension(providerData);
                prefs.putLoginBy(providerData.getLoginBy());
                prefs.putProviderType(providerData.getProviderType());
                prefs.putReferralCode(providerData.getReferralCode());
                prefs.putIsReferral(providerData.getIsReferral());

                if (providerData.getProviderType() == 1) {
                    prefs.putIsPartnerApprovedByAdmin(providerData.getIsPartnerApprovedByAdmin());
                    prefs.putPartnerEmail(providerData.getPartnerEmail());
                }

                if (providerData.getCountryDetail() != null) {
                    prefs.putCountryIsReferral(providerData.getCountryDetail().isReferral());
                }
            }
            return true;
        } else {
            // Failure handling matches saveProviderData: an error-code toast through the stored
            // context and a false result.
            ToastUtils.showErrorToast(response.getErrorCode(), context);
            return false;
        }
    }
}
