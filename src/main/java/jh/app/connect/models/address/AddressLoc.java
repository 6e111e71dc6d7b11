package jh.app.connect.models.address;

import java.util.List;

/**
 * The geocoding web API's JSON answer, read by Gson: a status ("OK" when there are results) and
 * the results found.
 */
public class AddressLoc {
    String status;
    List<Result> results;

    public String getStatus() {
        return status;
    }

    public List<Result> getResults() {
        return results;
    }
}
