/*
 * Mutable holder for one laporan entry that carries its infaq link in idInfaq, named differently
 * from the infaqId field of the sibling models; every accessor only stores or returns its field.
 */
package jh.app.connect.models;

public class InfaqLaporanModel {
    String laporanId;
    String idInfaq;
    String jenisLaporan;
    /**
     * Held as a long, matching the long amounts in InfaqDonaturModel and InfaqNewModel.
     */
    long jumlahDana;
    String viewLain;
    /**
     * Kept as a String and never parsed here, so whatever format the source supplies passes
     * through unchanged.
     */
    String timestamp;
    String deskripsiLaporan;
    /**
     * Null until set; setGambar accepts any String.
     */
    String gambar;

    public String getGambar() {
        return gambar;
    }

    public void setGambar(String gambar) {
        this.gambar = gambar;
    }

    public String getDeskripsiLaporan() {
        return deskripsiLaporan;
    }

    public void setDeskripsiLaporan(String deskripsiLaporan) {
        this.deskripsiLaporan = deskripsiLaporan;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getLaporanId() {
        return laporanId;
    }

    public void setLaporanId(String laporanId) {
        this.laporanId = laporanId;
    }

    public String getIdInfaq() {
        return idInfaq;
    }

    public void setIdInfaq(String idInfaq) {
        this.idInfaq = idInfaq;
    }

    public String getJenisLaporan() {
        return jenisLaporan;
    }

    public void setJenisLaporan(String jenisLaporan) {
        this.jenisLaporan = jenisLaporan;
    }

    public long getJumlahDana() {
        return jumlahDana;
    }

    public void setJumlahDana(long jumlahDana) {
        this.jumlahDana = jumlahDana;
    }

    public String getViewLain() {
        return viewLain;
    }

    public void setViewLain(String viewLain) {
        this.viewLain = viewLain;
    }
}
