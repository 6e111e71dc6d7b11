/*
 * Mutable holder pairing a String bannerId with a String gambar; both start as null, and the
 * setters store any value, null included.
 */
package jh.app.connect.models;

public class BannerModel {
    String bannerId;
    String gambar;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getGambar() {
        return gambar;
    }

    public void setGambar(String gambar) {
        this.gambar = gambar;
    }
}
