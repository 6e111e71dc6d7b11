/*
 * Mutable holder for one donatur record tied to an infaqId, whose getters and setters return and
 * store values unchanged, with no validation.
 */
package jh.app.connect.models;

public class InfaqDonaturModel {
    /**
     * Six String fields share one declaration and all start as null; timestamp and noTelp stay
     * plain text and are never parsed here.
     */
    String donaturId, infaqId, namaDonatur, pesan, timestamp, noTelp;
    /**
     * A long, so amounts above the int limit of 2,147,483,647 still fit.
     */
    long jumlahDonasi;
    /**
     * Both default to 0 until set, and no range is enforced, so any int is accepted.
     */
    int nomorUnik, status;

    public String getNoTelp() {
        return noTelp;
    }

    public void setNoTelp(String noTelp) {
        this.noTelp = noTelp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDonaturId() {
        return donaturId;
    }

    public void setDonaturId(String donaturId) {
        this.donaturId = donaturId;
    }

    public String getInfaqId() {
        return infaqId;
    }

    public void setInfaqId(String infaqId) {
        this.infaqId = infaqId;
    }

    public long getJumlahDonasi() {
        return jumlahDonasi;
    }

    public void setJumlahDonasi(long jumlahDonasi) {
        this.jumlahDonasi = jumlahDonasi;
    }

    public String getNamaDonatur() {
        return namaDonatur;
    }

    public void setNamaDonatur(String namaDonatur) {
        this.namaDonatur = namaDonatur;
    }

    public int getNomorUnik() {
        return nomorUnik;
    }

    public void setNomorUnik(int nomorUnik) {
        this.nomorUnik = nomorUnik;
    }

    public String getPesan() {
        return pesan;
    }

    public void setPesan(String pesan) {
        this.pesan = pesan;
    }
}
