/*
 * Drives the prayer times screen under Robolectric with a controlled location manager, geocoder
 * and default time zone. It recomputes the expected times with the same adhan library and Egyptian
 * parameters and compares them with what the screen shows. startWith sets permissions, providers
 * and a last known network fix before building the screen. clockAt and dhuhrIn pick equator
 * longitudes and matching clocks so the countdown can be placed relative to the real current time.
 * The shared geocoder shadow and the geocode.url property steer how the city is named, and
 * tearDown resets both along with the time zone.
 */
package jh.app.connect;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static jh.app.connect.TestSupport.await;
import static jh.app.connect.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Prayer;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import geocoding.GeocodingServer;
import jh.app.connect.activity.PrayerTimeActivity;

/** The prayer times screen (J1): a location fix, the web API fallback, no provider, no permission. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrayerTimeTest.ShadowSharedGeocoder.class)
public class PrayerTimeTest {
    /**
     * Order matters: the permission request is compared to this array as a list, fine location
     * first.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Kept so tearDown can restore the zone that setUp and clockAt replace.
     */
    private TimeZone deviceZone;

    /**
     * Robolectric's ShadowGeocoder answers per instance and never throws IOException, while the
     * screen makes a Geocoder per fix: this one answers all alike; null means no geocoding service.
     */
    @Implements(Geocoder.class)
    public static class ShadowSharedGeocoder {
        /**
         * Static so every Geocoder the screen makes sees the same answer; a test sets it before
         * the screen starts and tearDown clears it.
         */
        static List<Address> addresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (addresses == null) throw new IOException("Service not Available");
            return addresses;
        }
    }

    @Before
    public void setUp() {
        deviceZone = TimeZone.getDefault();
        // a device at the fix keeps that place's clock: the screen takes today's date from it
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
        System.clearProperty("geocode.url");
        ShadowSharedGeocoder.addresses = null;
    }

    @Test
    public void aFixShowsTimesDatesCityAndCountdown() {
        Address address = new Address(Locale.getDefault());
        address.setLocality("Jakarta Pusat");
        address.setAdminArea("DKI Jakarta");
        // One address with locality and admin area, expected back joined as "Jakarta Pusat, DKI
        // Jakarta".
        ShadowSharedGeocoder.addresses = List.of(address);
        PrayerTimeActivity activity = startWith(true, true, -6.2, 106.8166).get();

        Coordinates jakarta = new Coordinates(-6.2, 106.8166);
        Date now = new Date();
        CalculationParameters egyptian = CalculationMethod.EGYPTIAN.getParameters();
        PrayerTimes today = new PrayerTimes(jakarta, DateComponents.from(now), egyptian);
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        // Imsak is taken as ten minutes before fajr (10 × 60000 ms); the array order matches the
        // view ids on the next line.
        Date[] times = {new Date(today.fajr.getTime() - 10 * 60000), today.fajr, today.dhuhr, today.asr, today.maghrib, today.isha};
        int[] views = {R.id.txtImsakTime, R.id.txtSubuhTime, R.id.txtDzuhurTime, R.id.txtAsharTime, R.id.txtMaghribTime, R.id.txtIsyaTime};
        for (int i = 0; i < views.length; i++) assertEquals(hhmm.format(times[i]), text(activity, views[i]));

        UmmalquraCalendar hijri = new UmmalquraCalendar();
        assertEquals("Hari ini / " + new SimpleDateFormat("EEEE", Locale.getDefault()).format(now), text(activity, R.id.txtToday));
        assertEquals(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(now) + " / " + hijri.get(Calendar.DATE) + " "
                + hijri.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " " + hijri.get(Calendar.YEAR), text(activity, R.id.txtTanggal));
        assertEquals("Jakarta Pusat, DKI Jakarta", text(activity, R.id.txtCity));

        Prayer next = today.nextPrayer(now);
        // sunrise is not a prayer: between fajr and sunrise the prayer due is dhuhr
        Prayer due = next == Prayer.SUNRISE ? Prayer.DHUHR : next;
        // After isha nextPrayer gives NONE, so the target becomes tomorrow's fajr, 86400000 ms
        // ahead, and the name falls to Subuh.
        Date target = due != Prayer.NONE ? today.timeForPrayer(due)
                : new PrayerTimes(jakarta, DateComponents.from(new Date(now.getTime() + 86400000L)), egyptian).fajr;
        String name = switch (due) {
            case DHUHR -> "Dzuhur";
            case ASR -> "Ashar";
            case MAGHRIB -> "Magrib";
            case ISHA -> "Isya'";
            default -> "Subuh";
        };
        assertEquals("Waktu  " + name, text(activity, R.id.txtInfoSholat));
        // Integer division truncates to whole minutes; the screen read its clock before now was
        // taken, so it may show the same count or one more, which the check allows.
        long minutesLeft = (target.getTime() - now.getTime()) / 60000;
        // Hours and minutes are folded back into minutes, e.g. 2 and 15 give 135.
        long shown = Long.parseLong(text(activity, R.id.txtInfoJam)) * 60 + Long.parseLong(text(activity, R.id.txtInfoMenit));
        assertTrue("countdown " + shown + " min, expected " + minutesLeft, shown - minutesLeft >= 0 && shown - minutesLeft <= 1);

        assertEquals(activity.getColor(R.color.nextPrayTime), background(activity, row(due)));
        Prayer current = today.currentPrayer(now);
        if (row(current) != row(due)) { // before fajr (none) and after sunrise, Subuh keeps its own colour
            // row() sends NONE and SUNRISE to the Subuh row, so that row is expected in the
            // current-time colour; any other current prayer's row takes the accent colour.
            int colour = current == Prayer.NONE || current == Prayer.SUNRISE ? R.color.currentPrayTime : R.color.colorAccentLight;
            assertEquals(activity.getColor(colour), background(activity, row(current)));
        }
    }

    /** The device clock of a place on the equator at this longitude: its solar time. */
    private static void clockAt(double lng) {
        // One degree of longitude is four minutes of solar time: 106.8166 × 4 rounds to 427
        // minutes, so the zone becomes GMT+07:07; negative longitudes get a minus sign.
        int offset = (int) Math.round(lng * 4);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** A longitude on the equator where dhuhr comes about this many minutes from now; the clock follows it. */
    private static double dhuhrIn(int minutes) {
        long target = System.currentTimeMillis() + minutes * 60000L;
        double lng = 0;
        // Four corrections: each sets the clock for the present longitude so today's date is taken
        // there, then moves east when dhuhr falls after the target and west when before, by the
        // gap divided by 240000 ms per degree.
        for (int i = 0; i < 4; i++) {
            clockAt(lng);
            Date dhuhr = new PrayerTimes(new Coordinates(0, lng), DateComponents.from(new Date()), CalculationMethod.EGYPTIAN.getParameters()).dhuhr;
            lng += (dhuhr.getTime() - target) / 240000.0; // the sun crosses a degree in 4 minutes
        }
        return lng;
    }

    @Test
    public void betweenFajrAndSunriseTheCountdownIsToDhuhr() {
        // a place on the equator whose clock now reads about 05:25, after fajr and before sunrise
        double utcHours = (System.currentTimeMillis() % 86400000L) / 3600000.0;
        // 5.42 hours is about 05:25 local solar time; adding 540 (360 + 180) keeps the value
        // positive before the modulo, and subtracting 180 maps it into -180 to 180. At 10.00 UTC:
        // (5.42 - 10) × 15 = -68.7, +540 = 471.3, mod 360 = 111.3, -180 = -68.7, whose solar time
        // is 10 - 68.7/15 = 5.42.
        double lng = ((5.42 - utcHours) * 15 + 540) % 360 - 180;
        clockAt(lng);
        ShadowSharedGeocoder.addresses = List.of(new Address(Locale.getDefault()));
        PrayerTimeActivity activity = startWith(true, true, 0, lng).get();

        Date now = new Date();
        PrayerTimes today = new PrayerTimes(new Coordinates(0, lng), DateComponents.from(now), CalculationMethod.EGYPTIAN.getParameters());
        // Guards the setup itself: if the longitude did not land between fajr and sunrise, the
        // later checks would test a different case.
        assertEquals(Prayer.SUNRISE, today.nextPrayer(now));
        assertEquals("Waktu  Dzuhur", text(activity, R.id.txtInfoSholat));
        long minutesLeft = (today.dhuhr.getTime() - now.getTime()) / 60000;
        long shown = Long.parseLong(text(activity, R.id.txtInfoJam)) * 60 + Long.parseLong(text(activity, R.id.txtInfoMenit));
        assertTrue("countdown " + shown + " min, expected " + minutesLeft, shown - minutesLeft >= 0 && shown - minutesLeft <= 1);
        assertEquals(activity.getColor(R.color.nextPrayTime), background(activity, R.id.layoutDzuhur));
        // Subuh is the current prayer here, so it takes the accent colour rather than the
        // current-time colour.
        assertEquals(activity.getColor(R.color.colorAccentLight), background(activity, R.id.layoutSubuh));
    }

    @Test
    public void aNewFixReplacesTheCountdownWhichStopsAtItsPrayer() {
        ShadowSharedGeocoder.addresses = List.of(new Address(Locale.getDefault()));
        // The second call leaves the default zone at the clock of the sooner longitude, so the
        // screen starts under that clock.
        double later = dhuhrIn(50), sooner = dhuhrIn(10);
        ActivityController<PrayerTimeActivity> controller = startWith(true, true, 0, later);
        PrayerTimeActivity activity = controller.get();
        assertEquals("Waktu  Dzuhur", text(activity, R.id.txtInfoSholat));

        // A new fix at a place where dhuhr is ten minutes away must replace the fifty-minute
        // countdown, so the hours read 0.
        locations().simulateLocation(fix(0, sooner));
        idle();
        assertEquals("0", text(activity, R.id.txtInfoJam));
        assertTrue(Integer.parseInt(text(activity, R.id.txtInfoMenit)) <= 10);
        // Advancing the main looper twelve minutes passes dhuhr; the countdown must stop at 0 and
        // 0 rather than roll on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(12));
        assertEquals("0", text(activity, R.id.txtInfoJam));
        assertEquals("0", text(activity, R.id.txtInfoMenit));

        controller.pause().stop().destroy();
        // Destroying the screen must leave no location listener registered.
        assertTrue(locations().getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void theWebApiNamesTheCityWhenTheGeocoderFails() throws IOException {
        try (GeocodingServer server = new GeocodingServer()) {
            // Points the city lookup at the local server; tearDown clears the property.
            System.setProperty("geocode.url", server.url());
            PrayerTimeActivity jakarta = startWith(true, true, -6.2, 106.8166).get();
            // With no addresses set the shadow throws IOException, so the name comes from the web
            // API as coordinates to four decimals with hemisphere letters; await is needed because
            // that call crosses a worker thread.
            await(() -> text(jakarta, R.id.txtCity).equals("6.2000 S, 106.8166 E"));

            ShadowSharedGeocoder.addresses = List.of(); // the Geocoder knows no address there
            PrayerTimeActivity bandung = startWith(true, true, -6.9, 107.6).get();
            await(() -> text(bandung, R.id.txtCity).equals("6.9000 S, 107.6000 E"));

            // Longitude 200 is out of range, and the expected text is the failure message.
            PrayerTimeActivity outOfRange = startWith(true, true, -6.2, 200).get();
            await(() -> text(outOfRange, R.id.txtCity).equals("Can't get city"));
        }
    }

    @Test
    public void noProviderShowsTheSettingsAlert() {
        // With both providers off the screen shows the settings dialog and fills in no times.
        PrayerTimeActivity activity = startWith(true, false, -6.2, 106.8166).get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.gps_settings), shadowOf(alert).getTitle().toString());
        assertEquals("", text(activity, R.id.txtSubuhTime));
    }

    @Test
    public void withoutPermissionItAsksAndRecreatesOnceGranted() {
        ShadowSharedGeocoder.addresses = List.of(new Address(Locale.getDefault()));
        ActivityController<PrayerTimeActivity> controller = startWith(false, true, -6.2, 106.8166);
        PrayerTimeActivity asking = controller.get();

        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // The request uses code 1 and asks for fine and coarse location in that order.
        assertEquals(1, request.requestCode);
        assertEquals(List.of(LOCATION), List.of(request.requestedPermissions));
        assertEquals("", text(asking, R.id.txtSubuhTime));

        // A denial leaves the same instance in place; only a grant recreates the screen, seen as a
        // new instance behind the controller.
        asking.onRequestPermissionsResult(1, LOCATION, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        idle();
        assertSame(asking, controller.get());

        // The grant is made in the shadow first so the recreated screen finds the permission held.
        shadowOf(getApplication()).grantPermissions(LOCATION);
        asking.onRequestPermissionsResult(1, LOCATION, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        idle();
        assertNotSame(asking, controller.get());
        assertTrue(text(controller.get(), R.id.txtSubuhTime).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void approximateLocationAloneIsEnoughAndAsksNoGps() {
        ShadowSharedGeocoder.addresses = List.of(new Address(Locale.getDefault()));
        ShadowLocationManager locations = locations();
        // GPS is on here, unlike in startWith, so the checks below show the screen picks the
        // network provider itself when only coarse access is granted.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ActivityController<PrayerTimeActivity> controller = Robolectric.buildActivity(PrayerTimeActivity.class).setup();

        shadowOf(getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only the second result, coarse, is granted; that alone must lead to the recreate.
        controller.get().onRequestPermissionsResult(1, LOCATION, new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
        idle();
        PrayerTimeActivity recreated = controller.get();
        // Exactly the recreated screen listens on the network provider.
        assertEquals(List.of(recreated), locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER));
        assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        locations.simulateLocation(fix(-6.2, 106.8166));
        idle();
        assertTrue(text(recreated, R.id.txtSubuhTime).matches("\\d\\d:\\d\\d"));
    }

    private static ShadowLocationManager locations() {
        return shadowOf((LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        return fix;
    }

    private static ActivityController<PrayerTimeActivity> startWith(boolean granted, boolean providerOn, double lat, double lng) {
        if (granted) shadowOf(getApplication()).grantPermissions(LOCATION);
        ShadowLocationManager locations = locations();
        // Only the network provider can be on, and its last known fix carries the coordinates the
        // test passes.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, providerOn);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(lat, lng));
        ActivityController<PrayerTimeActivity> controller = Robolectric.buildActivity(PrayerTimeActivity.class).setup();
        // Idles so callbacks posted during setup have run before the caller checks views.
        idle();
        return controller;
    }

    private static int row(Prayer prayer) {
        // FAJR, SUNRISE and NONE all fall to the Subuh row.
        return switch (prayer) {
            case DHUHR -> R.id.layoutDzuhur;
            case ASR -> R.id.layoutAshar;
            case MAGHRIB -> R.id.layoutMaghrib;
            case ISHA -> R.id.layoutIsya;
            default -> R.id.layoutSubuh;
        };
    }

    private static int background(PrayerTimeActivity activity, int id) {
        // Assumes the row's background is a plain colour drawable; the cast fails otherwise.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static String text(PrayerTimeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
