/*
 * Mutable holder for one entry under an istighosahId, with int istighosahItem and subUrutan, a
 * boolean arab flag and a text String; the accessors store and return values without checks.
 */
package jh.app.connect.models;

public class IstighosahModelSingle {
    String istighosahId;
    int istighosahItem;
    boolean arab;
    String text;
    /**
     * Defaults to 0 when never set, and any int, negative included, is accepted.
     */
    int subUrutan;

    public int getSubUrutan() {
        return subUrutan;
    }

    public void setSubUrutan(int subUrutan) {
        this.subUrutan = subUrutan;
    }

    public String getIstighosahId() {
        return istighosahId;
    }

    public void setIstighosahId(String istighosahId) {
        this.istighosahId = istighosahId;
    }

    public int getIstighosahItem() {
        return istighosahItem;
    }

    public void setIstighosahItem(int istighosahItem) {
        this.istighosahItem = istighosahItem;
    }

    public boolean isArab() {
        return arab;
    }

    public void setArab(boolean arab) {
        this.arab = arab;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
