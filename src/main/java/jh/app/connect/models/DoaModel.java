package jh.app.connect.models;

/**
 * One doa or amalan title from the "doa" or "amalan" node. The id is the node key, copied in by
 * the screen that reads it.
 */
public class DoaModel {
    String doaId, judul, sumber, timestamp;

    public String getDoaId() {
        return doaId;
    }

    public void setDoaId(String doaId) {
        this.doaId = doaId;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getSumber() {
        return sumber;
    }

    public void setSumber(String sumber) {
        this.sumber = sumber;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
