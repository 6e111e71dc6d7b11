/*
 * Mutable holder for one item: a String amalanId, an int amalanItemId, a boolean arab flag and a
 * text String, each read and written through a plain getter and setter pair with no checks.
 */
package jh.app.connect.models;

public class AmalanItemModel {
    String amalanId;
    int amalanItemId;
    boolean arab;
    String text;


    public String getAmalanId() {
        return amalanId;
    }

    public void setAmalanId(String amalanId) {
        this.amalanId = amalanId;
    }

    public int getAmalanItemId() {
        return amalanItemId;
    }

    public void setAmalanItemId(int amalanItemId) {
        this.amalanItemId = amalanItemId;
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
