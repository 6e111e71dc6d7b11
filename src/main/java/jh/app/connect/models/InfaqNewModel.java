/*
 * Mutable holder for one infaq campaign that gathers the rek fields, text fields, a long
 * targetDana and two child maps, one of InfaqLaporanModel and one of InfaqDonaturModel, each keyed
 * by a String. Both maps are created empty when the object is built, so their getters return
 * non-null until a setter replaces them. Getters hand out the live map and setters store the
 * passed reference, so a change made through either side shows up in the model.
 */
package jh.app.connect.models;

import java.util.HashMap;

public class InfaqNewModel {
    String gambar;
    String rekAtasNama;
    String rekBank;
    String rekInfo;
    String rekNomor;
    String infaqId;
    String deskripsi;
    String judul;
    String timestamp;
    String nomorWaKonfirmasi;
    /**
     * Stored as an unparsed String like timestamp, so no date check or comparison happens here.
     */
    String deadline;
    long targetDana;
    /**
     * Starts empty rather than null, so callers can iterate or put without a null check; passing
     * null to setLaporan undoes that.
     */
    HashMap<String, InfaqLaporanModel> laporan = new HashMap<>();
    /**
     * Same rule as laporan: empty by default, and setList_donatur(null) leaves getList_donatur
     * returning null.
     */
    HashMap<String, InfaqDonaturModel> list_donatur = new HashMap<>();

    public String getNomorWaKonfirmasi() {
        return nomorWaKonfirmasi;
    }

    public void setNomorWaKonfirmasi(String nomorWaKonfirmasi) {
        this.nomorWaKonfirmasi = nomorWaKonfirmasi;
    }

    public HashMap<String, InfaqLaporanModel> getLaporan() {
        return laporan;
    }

    public void setLaporan(HashMap<String, InfaqLaporanModel> laporan) {
        this.laporan = laporan;
    }

    public HashMap<String, InfaqDonaturModel> getList_donatur() {
        return list_donatur;
    }

    public void setList_donatur(HashMap<String, InfaqDonaturModel> list_donatur) {
        this.list_donatur = list_donatur;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getGambar() {
        return gambar;
    }

    public void setGambar(String gambar) {
        this.gambar = gambar;
    }

    public String getRekAtasNama() {
        return rekAtasNama;
    }

    public void setRekAtasNama(String rekAtasNama) {
        this.rekAtasNama = rekAtasNama;
    }

    public String getRekBank() {
        return rekBank;
    }

    public void setRekBank(String rekBank) {
        this.rekBank = rekBank;
    }

    public String getRekInfo() {
        return rekInfo;
    }

    public void setRekInfo(String rekInfo) {
        this.rekInfo = rekInfo;
    }

    public String getRekNomor() {
        return rekNomor;
    }

    public void setRekNomor(String rekNomor) {
        this.rekNomor = rekNomor;
    }

    public String getInfaqId() {
        return infaqId;
    }

    public void setInfaqId(String infaqId) {
        this.infaqId = infaqId;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public void setDeskripsi(String deskripsi) {
        this.deskripsi = deskripsi;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public long getTargetDana() {
        return targetDana;
    }

    public void setTargetDana(long targetDana) {
        this.targetDana = targetDana;
    }
}
