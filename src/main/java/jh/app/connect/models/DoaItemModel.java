/*
 * Mutable holder for one item keyed by a String doaId and an int doaItemId, with a boolean arab
 * flag and a text String; the setters store values unchecked.
 */
package jh.app.connect.models;

public class DoaItemModel {
    String doaId;
    /**
     * Defaults to false until setArab is called.
     */
    boolean arab;
    int doaItemId;
    String text;

    public String getDoaId() {
        return doaId;
    }

    public void setDoaId(String doaId) {
        this.doaId = doaId;
    }

    public boolean isArab() {
        return arab;
    }

    public void setArab(boolean arab) {
        this.arab = arab;
    }

    public int getDoaItemId() {
        return doaItemId;
    }

    public void setDoaItemId(int doaItemId) {
        this.doaItemId = doaItemId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
