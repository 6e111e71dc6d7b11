/*
 * Mutable header record with a String istighosahId, judul and timestamp, all null until their
 * setters run; IstighosahModelSingle carries a matching istighosahId field but holds no reference
 * to this class.
 */
package jh.app.connect.models;

public class IstighosahModel {
    String istighosahId, judul, timestamp;

    public String getIstighosahId() {
        return istighosahId;
    }

    public void setIstighosahId(String istighosahId) {
        this.istighosahId = istighosahId;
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
}
