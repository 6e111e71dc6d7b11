package jh.app.connect.models;

/**
 * One row of the local "mark" table: the bookmarked node's key (child_id) and the node it lives
 * in (field: doa, amalan, infaq or program).
 */
public class BookmarkModel {
    int id;
    String child_id, field;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
}
