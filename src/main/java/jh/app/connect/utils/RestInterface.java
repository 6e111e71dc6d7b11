/*
 * Declares a Retrofit geocoding call sending latlng, sensor, result_type, language and key as
 * query parameters, with the parsed AddressLoc delivered asynchronously to the Callback; the
 * constants hold endpoint roots and defaults.
 */
package jh.app.connect.utils;

import jh.app.connect.models.address.AddressLoc;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RestInterface {

    String INSTA = "https://api.instagram.com";
    String ELEV = "https://maps.googleapis.com/maps/api/elevation";

    String ADDRESS_URL = "https://maps.googleapis.com/maps/api/geocode";
    String API_KEY = "YOUR_GOOGLE_API_KEY";
    String sensor = "true";

    @GET("/json")
    void getAddress(@Query("latlng") String latlng, @Query("sensor") String sensor, @Query("result_type") String types, @Query("language") String lang_code, @Query("key") String api_key, Callback<AddressLoc> cb);
}
