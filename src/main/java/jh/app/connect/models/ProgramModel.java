/*
 * Holds one program read from the "program" node through the database's bean mapping, which
 * matches the getters and setters to the stored value's fields.
 */
package jh.app.connect.models;

/**
 * One program from the "program" node. tanggal is "dd/MM/yyyy"; the id is the node key.
 */
public class ProgramModel {
    /**
     * programId is not part of the stored value; ProgramActivity fills it through setProgramId
     * from the child key. tanggal is the display date passed to the detail screen.
     */
    String programId, judul, deskripsi, tanggal, thumbnail, timestamp;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public void setDeskripsi(String deskripsi) {
        this.deskripsi = deskripsi;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
