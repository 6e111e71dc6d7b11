/*
 * Shows the day's prayer schedule for the device's position, with a live countdown to the next
 * prayer. onCreate binds the views and calls getLocation, which either requests permission or
 * registers this activity for network and GPS updates; each fix goes through onLocationChanged to
 * updateUi as a "lat,lng" string. updateUi fills in the place name, through the Geocoder or the
 * HTTP fallback, and the Gregorian and Hijri dates. getPrayerTime then computes the times with the
 * adhan library and starts a CountDownTimer. Each tick refreshes the hours and minutes left and
 * recolours the rows for the current and next prayer.
 */
package jh.app.connect.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Prayer;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.firebase.database.FirebaseDatabase;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jh.app.connect.R;
import jh.app.connect.models.address.AddressLoc;
import jh.app.connect.utils.Config;
import jh.app.connect.utils.RestInterface;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Receives fixes itself as the LocationListener, so getLocation registers this instance and
 * onDestroy unregisters it; the status and provider callbacks below do nothing.
 */
public class PrayerTimeActivity extends AppCompatActivity implements LocationListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.txtCity)
    TextView txtCity;

    /**
     * Hours and minutes left until the next prayer, rewritten on every countdown tick.
     */
    @BindView(R.id.txtInfoJam)
    TextView txtInfoJam;
    @BindView(R.id.txtInfoMenit)
    TextView txtInfoMenit;

    /**
     * Caption naming the next prayer, built in onTick from timeto and one of the label fields.
     */
    @BindView(R.id.txtInfoSholat)
    TextView txtInfoSholat;

    @BindView(R.id.txtImsakTime)
    TextView txtImsakTime;

    /**
     * Only the imsak time text is set; this layout is not recoloured by getCurrentPray or
     * getNextPray.
     */
    @BindView(R.id.layoutImsak)
    RelativeLayout layoutImsak;

    @BindView(R.id.txtSubuhTime)
    TextView txtSubuhTime;

    @BindView(R.id.layoutSubuh)
    RelativeLayout layoutSubuh;

    @BindView(R.id.txtDzuhurTime)
    TextView txtDzuhurTime;

    @BindView(R.id.layoutDzuhur)
    RelativeLayout layoutDzuhur;

    @BindView(R.id.txtAsharTime)
    TextView txtAsharTime;

    @BindView(R.id.layoutAshar)
    RelativeLayout layoutAshar;


    @BindView(R.id.txtMaghribTime)
    TextView txtMaghribTime;

    @BindView(R.id.layoutMaghrib)
    RelativeLayout layoutMaghrib;


    @BindView(R.id.txtIsyaTime)
    TextView txtIsyaTime;

    @BindView(R.id.layoutIsya)
    RelativeLayout layoutIsya;

    /**
     * Day name line and the Gregorian / Hijri date line below, both set in updateUi.
     */
    @BindView(R.id.txtToday)
    TextView txtToday;

    @BindView(R.id.txtTanggal)
    TextView txtTanggal;

    /**
     * Prayer name labels; getNextPray turns the upcoming one white along with its time.
     */
    @BindView(R.id.txtSubuh)
    TextView txtSubuh;
    @BindView(R.id.txtDzuhur)
    TextView txtDzuhur;
    @BindView(R.id.txtAshar)
    TextView txtAshar;
    @BindView(R.id.txtMaghrib)
    TextView txtMaghrib;
    @BindView(R.id.txtIsha)
    TextView txtIsha;

    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult.
     */
    private static final int RP_ACCESS_LOCATION = 1;
    private static final String TAG = PrayerTimeActivity.class.getSimpleName();
    FirebaseDatabase mFDatabase = FirebaseDatabase.getInstance();
    private LocationManager mLocationManager;
    /**
     * Provider states read in getLocation; they decide which providers get registered.
     */
    private boolean isGPSEnabled = false;
    private boolean isNetworkEnabled = false;
    /**
     * Last cached fix read in getLocation; when the network provider yields one, GPS is not
     * registered.
     */
    private Location mLocation;
    /**
     * Zero means updates are not held back by distance moved, only by MIN_TIME_BW_UPDATES.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;
    /**
     * Minimum interval of 10 s between location updates, for the network and GPS requests alike.
     */
    private static final long MIN_TIME_BW_UPDATES = 10000;
    /**
     * Position as "lat,lng", rewritten on each fix in onLocationChanged; updateUi splits it back
     * into two doubles.
     */
    private String mCurrentLocation = "0.0,0.0";

    /**
     * Labels read by onTick to name the next prayer; timeto is the caption prefix.
     */
    String  imsak,fajr,dhuhr,asr,maghrib,isha,timeto;
    /**
     * Epoch milliseconds: the moment getPrayerTime ran and the time of the next prayer; their
     * difference is the countdown length.
     */
    long startTime;
    long endTime;
    /** The countdown to the next prayer; each fix replaces it, and closing the screen stops it. */
    private CountDownTimer countdown;

    /**
     * Wraps the base context with Calligraphy so its font handling applies to views inflated by
     * this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prayer_time_activity);
        // Views must be bound before getLocation, because a cached fix makes it call
        // onLocationChanged, and so write to these views, before onCreate returns.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Jadwal Sholat");
        getLocation();
    }

    /**
     * Turns one "lat,lng" fix into the whole screen: place name, today's dates, prayer times and
     * the countdown. It runs for every fix, so all of it is rebuilt each time.
     */
    void updateUi(String currentPosition) {
        // The string is built from two doubles joined by a comma, and Double.toString never writes
        // a comma, so the split yields exactly two parts; "-6.2,106.8" gives latitude -6.2 and
        // longitude 106.8.
        String data[] = currentPosition.split(",");
        double latitude = Double.parseDouble(data[0].trim());
        double longitude = Double.parseDouble(data[1].trim());
        // The Geocoder lookup runs before the dates and times are filled in, and this call waits
        // while it runs.
        getCity(latitude, longitude);


        // A new UmmalquraCalendar holds the current moment in the Hijri calendar; the string is
        // day, English month name and year, separated by spaces.
        UmmalquraCalendar umc = new UmmalquraCalendar();

        String ummalquraDate = umc.get(Calendar.DATE) + " " + umc.getDisplayName(UmmalquraCalendar.MONTH, UmmalquraCalendar.LONG, Locale.ENGLISH) + " " + umc.get(Calendar.YEAR);
        Date date = new Date();
        // Gregorian date as day, full month name and four-digit year in the device locale, shown
        // before the Hijri one.
        String masehiDateNow = Config.tampilkanTanggalDanWaktu(date, "dd MMMM yyyy", Locale.getDefault());

        txtToday.setText("Hari ini / " + Config.tampilkanHari(date));
        txtTanggal.setText(masehiDateNow + " / " + ummalquraDate);

      // These labels are the Indonesian names used in the countdown caption. They must be set
      // before getPrayerTime starts the timer that reads them.
      fajr="Subuh";
       dhuhr="Dzuhur";
       asr="Ashar";
       maghrib="Magrib";
       isha="Isya'";
       timeto="Waktu ";

        getPrayerTime(latitude,longitude);

    }

    /**
     * Computes today's times for the position with the Egyptian calculation method, fills the six
     * time labels as HH:mm in the device's time zone, then starts the countdown to whichever
     * prayer comes next.
     */
    void getPrayerTime(double latitude,double longitude) {
        Coordinates coordinates = new Coordinates(latitude,longitude);
        DateComponents dateComponents = DateComponents.from(new Date());
        CalculationParameters params = CalculationMethod.EGYPTIAN.getParameters();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        df.setTimeZone(TimeZone.getDefault());

        PrayerTimes prayerTimes = new PrayerTimes(coordinates, dateComponents, params);
        Calendar calendar = Calendar.getInstance();

        // imsak is shown 10 minutes before fajr
        calendar.setTime(prayerTimes.fajr);
        // For example, fajr at 04:35 gives imsak at 04:25; Calendar.add carries across midnight
        // when needed.
        calendar.add(Calendar.MINUTE, -10);
        Date imsakDate = calendar.getTime();

        txtImsakTime.setText(df.format(imsakDate));
        txtSubuhTime.setText(df.format(prayerTimes.fajr));
        txtDzuhurTime.setText(df.format(prayerTimes.dhuhr));
        txtAsharTime.setText(df.format(prayerTimes.asr));
        txtMaghribTime.setText(df.format(prayerTimes.maghrib));
        txtIsyaTime.setText(df.format(prayerTimes.isha));


       //get waktu selanjutnya
        Date currentDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        // Tomorrow's times are computed so that after isha, when no prayer is left today, the
        // countdown can target tomorrow's fajr.
        cal.add(Calendar.DATE, 1);
        dateComponents = DateComponents.from(cal.getTime());
        PrayerTimes tomorrowPrayerTimes = new PrayerTimes(coordinates, dateComponents, params);

        // current time
        startTime = System.currentTimeMillis();

        // Chooses the countdown target from the next prayer: NONE means isha has passed, so
        // tomorrow's fajr; SUNRISE counts toward dhuhr; the final else covers ISHA.
        if (prayerTimes.nextPrayer()== Prayer.NONE) {
            endTime = tomorrowPrayerTimes.fajr.getTime();
        } else if (prayerTimes.nextPrayer()== Prayer.FAJR) {
            endTime = prayerTimes.fajr.getTime();
        } else if (prayerTimes.nextPrayer()== Prayer.DHUHR || prayerTimes.nextPrayer()== Prayer.SUNRISE) {
            endTime = prayerTimes.dhuhr.getTime();
        } else if (prayerTimes.nextPrayer()== Prayer.ASR) {
            endTime = prayerTimes.asr.getTime();
        } else if (prayerTimes.nextPrayer()== Prayer.MAGHRIB) {
            endTime = prayerTimes.maghrib.getTime();
        } else {
            endTime = prayerTimes.isha.getTime();
        }


        // The timer runs for the time left until the next prayer and stops there.
        if (countdown != null) countdown.cancel();
        // Ticks every second; at 13:00 with asr at 15:30 the timer length is 9,000,000 ms, or 2 h
        // 30 min.
        countdown = new CountDownTimer(endTime - startTime, 1000) {

            public void onTick(long millisUntilFinished) {

                // The time left until the next prayer. For example, 5,400,000 ms gives 5400 s.
                long seconds = millisUntilFinished / 1000;

                // seconds % 86400 keeps the value under a day, then whole hours and the minutes
                // left over are taken: 5400 s gives hours 1 and minutes 30. Seconds are not shown,
                // so the minutes change only once per full minute.
                String hours = String.format("%d", (seconds % 86400) / 3600);
                String minutes = String.format("%d", ((seconds % 86400) % 3600) / 60);

                txtInfoJam.setText(hours);
                txtInfoMenit.setText(minutes);

                // Picks the caption label with the same mapping used for endTime, so caption and
                // countdown name the same prayer.
                String nextPray;
                if (prayerTimes.nextPrayer()== Prayer.NONE) {
                    nextPray = fajr;
                } else if (prayerTimes.nextPrayer()== Prayer.FAJR) {
                    nextPray = fajr;
                } else if (prayerTimes.nextPrayer()== Prayer.DHUHR || prayerTimes.nextPrayer()== Prayer.SUNRISE) {
                    nextPray = dhuhr;
                } else if (prayerTimes.nextPrayer()== Prayer.ASR) {
                    nextPray = asr;
                } else if (prayerTimes.nextPrayer()== Prayer.MAGHRIB) {
                    nextPray = maghrib;
                } else {
                    nextPray = isha;
                }
                txtInfoSholat.setText(timeto + " " + nextPray);

                // Current is painted before next, so when both land on the Subuh row, as before
                // fajr with current NONE and next FAJR, the next-prayer colour wins.
                getCurrentPray(prayerTimes.currentPrayer());
                getNextPray(prayerTimes.nextPrayer());
            }

            // Nothing happens at zero; a new timer comes only from the next call to getPrayerTime,
            // which follows a location fix.
            public void onFinish() {
            }
        };
        countdown.start();
    }
    /**
     * Paints the row of the prayer whose time has begun with colorAccentLight. NONE and SUNRISE
     * fall to the final else, which paints the Subuh row with currentPrayTime instead.
     */
    void getCurrentPray(Prayer currentPrayer) {
        if (currentPrayer.equals(Prayer.FAJR)) {
            layoutSubuh.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.colorAccentLight));
        } else if (currentPrayer.equals(Prayer.DHUHR)) {
           layoutDzuhur.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.colorAccentLight));
        } else if (currentPrayer.equals(Prayer.ASR)) {
            layoutAshar.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.colorAccentLight));
        } else if (currentPrayer.equals(Prayer.MAGHRIB)) {
            layoutMaghrib.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.colorAccentLight));
        } else if (currentPrayer.equals(Prayer.ISHA)) {
            layoutIsya.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.colorAccentLight));
        } else {
            layoutSubuh.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.currentPrayTime));
        }
    }
    /**
     * Marks the upcoming prayer's row with nextPrayTime and turns its name and time white. SUNRISE
     * maps to Dzuhur and NONE, after isha, to Subuh, matching the targets chosen for endTime.
     */
    void getNextPray(Prayer nextPrayer) {
        if (nextPrayer.equals(Prayer.FAJR)) {
            layoutSubuh.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.nextPrayTime));
            txtSubuhTime.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
            txtSubuh.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
        } else if (nextPrayer.equals(Prayer.DHUHR) || nextPrayer.equals(Prayer.SUNRISE)) {
            layoutDzuhur.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.nextPrayTime));
            txtDzuhurTime.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
            txtDzuhur.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
        } else if (nextPrayer.equals(Prayer.ASR)) {
            layoutAshar.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.nextPrayTime));
            txtAsharTime.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
            txtAshar.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
        } else if (nextPrayer.equals(Prayer.MAGHRIB)) {
            layoutMaghrib.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.nextPrayTime));
            txtMaghribTime.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
            txtMaghrib.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
        } else if (nextPrayer.equals(Prayer.ISHA)) {
            layoutIsya.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.nextPrayTime));
            txtIsyaTime.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
            txtIsha.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
        } else {
            layoutSubuh.setBackgroundColor(ContextCompat.getColor(PrayerTimeActivity.this, R.color.nextPrayTime));
            txtSubuhTime.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
            txtSubuh.setTextColor(ContextCompat.getColor(PrayerTimeActivity.this, android.R.color.white));
        }
    }
    /**
     * Asks the platform Geocoder for at most one address and shows locality and admin area as
     * "City, Province"; a null part prints as the text null. An empty result list throws
     * IndexOutOfBoundsException at get(0), which lands in the catch like an IOException.
     */
    public void getCity(double latitude, double longitude) {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(PrayerTimeActivity.this, Locale.getDefault());

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            String address = addresses.get(0).getLocality() + ", " + addresses.get(0).getAdminArea();
            // The other fields of the same address go only to the log.
            Log.e("address", "" + addresses.get(0).getAddressLine(0));
            Log.e("city", "" + addresses.get(0).getLocality());
            Log.e("state", "" + addresses.get(0).getAdminArea());
            Log.e("country", "" + addresses.get(0).getCountryName());
            Log.e("postalCode", "" + addresses.get(0).getPostalCode());
            Log.e("knownName", "" + addresses.get(0).getFeatureName());

            txtCity.setText(address);
            Log.e("getCity", address);
        } catch (IOException | IndexOutOfBoundsException e) {
            // An IOException from the Geocoder, or no address at all, falls back to the HTTP
            // geocoding service.
            getAddressByApi(latitude + "," + longitude);
            // getAddressByApi returns at once while its request runs in the background, so this
            // logs before any reply arrives.
            Log.e("getCity", e.getMessage());
        }

    }

    /**
     * Resolves the same "lat,lng" string through the geocoding endpoint (the system property
     * "geocode.url", by default RestInterface.ADDRESS_URL) and shows the first formatted address.
     */
    void getAddressByApi(String currentPosition) {
        // A new RestAdapter is built on every call, and the endpoint property is read each time,
        // so a changed property takes effect on the next lookup.
        RestAdapter restAdapter = new RestAdapter.Builder() // menggunakan module retrofit
                .setEndpoint(System.getProperty("geocode.url", RestInterface.ADDRESS_URL)) // laman utama yang ingin diakses.
                .build(); // mengeksekusi builder

        RestInterface api = restAdapter.create(RestInterface.class); // membuat interface
        // Retrofit 1 runs this request in the background and delivers success or failure on the
        // Android main thread, so the callbacks can write txtCity directly.
        api.getAddress(currentPosition, "true", "administrative_area_level_2","id", "YOUR_GOOGLE_MAPS_API_KEY",new Callback<AddressLoc>() {
            @Override
            public void success(AddressLoc addressLoc, Response response) {
                // On a status of "ok", in any letter case, the first result is shown; any other
                // status shows the fixed message.
                if (addressLoc.getStatus().equalsIgnoreCase("ok")) {
                    txtCity.setText(addressLoc.getResults().get(0).getFormattedAddress());
                    Log.e("getAddressByApi", addressLoc.getResults().get(0).toString());
                } else {
                    txtCity.setText("Can't get city");
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // tampilkan error
                Log.e("getAddressByApi", error.getMessage());


            }
        });
    }

    /**
     * The toolbar's up arrow, android.R.id.home, is handled as a back press; every item still goes
     * on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * supportFinishAfterTransition runs after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }


    /**
     * Starts location delivery. With both providers off it only shows the settings alert. Without
     * either location permission it asks for both and stops, leaving onRequestPermissionsResult to
     * restart the activity. Otherwise it registers the enabled providers and replays any cached
     * fix.
     */
    public void getLocation() {
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!isGPSEnabled && !isNetworkEnabled) {
            Config.showSettingsAlert(PrayerTimeActivity.this);
        } else {
            if (ContextCompat.checkSelfPermission(PrayerTimeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(PrayerTimeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Both branches send the same request for fine and coarse location; the answer
                // arrives in onRequestPermissionsResult under RP_ACCESS_LOCATION.
                if (ActivityCompat.shouldShowRequestPermissionRationale(PrayerTimeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        && ActivityCompat.shouldShowRequestPermissionRationale(PrayerTimeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(PrayerTimeActivity.this, new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            RP_ACCESS_LOCATION);

                    return;
                } else {
                    ActivityCompat.requestPermissions(PrayerTimeActivity.this, new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            RP_ACCESS_LOCATION);
                }
            } else {
                // Network is tried first; its last known fix, when there is one, is shown at once
                // instead of waiting for the first update.
                if (isNetworkEnabled) {
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d(TAG, TAG + "networkStatus" + ":" + "Network enabled");
                    if (mLocationManager != null) {
                        mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (mLocation != null) {

                            onLocationChanged(mLocation);
                        }
                    }
                }

                // GPS is registered only when the network step produced no cached fix, and only
                // with fine location: with approximate location alone the request would throw.
                if (isGPSEnabled && mLocation == null && ContextCompat.checkSelfPermission(PrayerTimeActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d(TAG, TAG + "gpsStatus" + ":" + "GPS Enabled");
                    if (mLocationManager != null) {
                        mLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (mLocation != null) {

                            onLocationChanged(mLocation);
                        }
                    }
                }

            }
        }

    }

    /**
     * Runs for the cached fix and for each update. Each call runs updateUi, which replaces the
     * countdown timer.
     */
    @Override
    public void onLocationChanged(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // Double's string form uses a dot for decimals whatever the device locale, which is what
        // updateUi's parseDouble expects.
        mCurrentLocation = lat + "," + lng;
        updateUi(mCurrentLocation);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // recreate() runs onCreate again, which calls getLocation with the permission now granted.
        // Either result will do: fine location, or approximate location alone.
        if (requestCode == RP_ACCESS_LOCATION) {
            // grantResults follows the order of the request: index 0 is fine, index 1 is coarse.
            // Fine denied and coarse granted, [DENIED, GRANTED], still recreates; an empty array,
            // as from a cancelled dialog, does nothing.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                recreate();
            }
        }
    }

    /**
     * Nothing is restarted here: updates registered in getLocation are only removed in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen takes no more location updates and no more ticks.
        mLocationManager.removeUpdates(this);
        if (countdown != null) countdown.cancel();
    }

}
