package jh.app.connect.models.address;

/**
 * One result of the geocoding web API's answer.
 */
public class Result {
    String formatted_address;

    public String getFormattedAddress() {
        return formatted_address;
    }
}
