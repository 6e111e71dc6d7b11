/*
 * Manages a database shipped in assets: on first open the asset overwrites the new file, and on a
 * version bump the file is replaced by the asset again while rows of the mark table are carried
 * across. onCreate and onUpgrade only raise flags, so initializeDataBase must be called, and since
 * onCreate creates no tables, the bookmark methods depend on it having run. Each bookmark method
 * opens the database, runs one statement on mark and closes it.
 */
package jh.app.connect.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jh.app.connect.models.BookmarkModel;

public class DatabaseHelper extends SQLiteOpenHelper{

    private static final int DB_VERSION = 4;
    private static String DB_DIR = "/data/data/jh.app.connect/databases/";
    private static String DB_NAME = "jhdb.sqlite";
    /**
     * These paths are static and reassigned by every constructor; the old path is a scratch copy
     * used only during an upgrade.
     */
    private static String DB_PATH = DB_DIR+DB_NAME;
    private static String OLD_DB_PATH = DB_DIR+"old_"+DB_NAME;

    /**
     * Set by onCreate or onUpgrade during the first getWritableDatabase call in initializeDataBase
     * and read right after it to pick the copy path.
     */
    private boolean createDatabase = false;
    private boolean upgradeDatabase = false;
    Context myContext;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;

        // Both paths follow the context's database directory.
        DB_PATH = context.getDatabasePath(DB_NAME).getAbsolutePath();
        OLD_DB_PATH = context.getDatabasePath("old_" + DB_NAME).getAbsolutePath();
    }

    public void initializeDataBase() {
        // Opening the database runs onCreate or onUpgrade, which only set flags. The bundled asset
        // is then copied over the database file; on an upgrade the bookmarks are carried over.
        getWritableDatabase();
        if (createDatabase) {
            try{
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }

        } else {
            if (upgradeDatabase) {
                try {
                    // The current file is saved under the old name before copyDataBase overwrites
                    // it; without this the bookmarks would be lost.
                    FileHelper.copyFile(DB_PATH, OLD_DB_PATH);
                    copyDataBase();
                    SQLiteDatabase oldDb = SQLiteDatabase.openDatabase(OLD_DB_PATH, null,
                            SQLiteDatabase.OPEN_READWRITE);
                    SQLiteDatabase newDb = SQLiteDatabase.openDatabase(DB_PATH, null,
                            SQLiteDatabase.OPEN_READWRITE);
                    // Only childId and field are carried over, in ascending id order; id is not
                    // copied, so each row takes the id the new table gives it.
                    Cursor cursor = oldDb.rawQuery("SELECT childId, field FROM mark ORDER BY id", null);
                    while (cursor.moveToNext()) {
                        newDb.execSQL("INSERT INTO mark (childId, field) VALUES (?,?)", new Object[]{cursor.getString(0), cursor.getString(1)});
                    }
                    cursor.close();
                    oldDb.close();
                    newDb.close();
                } catch (IOException e) {
                    throw new Error("Error copying database.");
                }
            }
        }
    }

    private void copyDataBase() throws IOException {
        //Close the SQLiteOpenHelper so it will commit the created empty database to internal storage.
        close();
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(DB_PATH);

        FileHelper.copyFile(myInput, myOutput);

        // Opening once more after the copy makes SQLiteOpenHelper read the copied file and compare
        // its version with DB_VERSION.
        getWritableDatabase().close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.createDatabase = true;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.upgradeDatabase = true;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Returns bookmarks highest id first; an empty table yields an empty list. The id is read as a
     * string and parsed, so a non-numeric id would throw NumberFormatException.
     */
    public List<BookmarkModel> getAllBookmark() {
        List<BookmarkModel> bookmarkList = new ArrayList<BookmarkModel>();
        String selectQuery   = "SELECT * FROM mark ORDER BY id DESC";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if(cursor.getCount() >= 1) {
            cursor.moveToFirst();
            do {
                BookmarkModel bookmark = new BookmarkModel();

                bookmark.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("id"))));
                bookmark.setChild_id(cursor.getString(cursor.getColumnIndexOrThrow("childId")));
                bookmark.setField(cursor.getString(cursor.getColumnIndexOrThrow("field")));


                bookmarkList.add(bookmark);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return bookmarkList;
    }

    /**
     * True when at least one mark row has the given childId.
     */
    public boolean checkIsBookmarked(String childId) {
        String selectQuery   = "SELECT * FROM mark WHERE childId = ?";
        boolean isBookmarked = false;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(childId)});

        if(cursor.getCount() >= 1){
            isBookmarked = true;
        }
        cursor.close();
        db.close();
        return isBookmarked;
    }

    /**
     * Inserts without checking for an existing row with the same childId; checkIsBookmarked
     * answers that question.
     */
    public void addBookmark(String childId, String field){
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("INSERT INTO mark ('childId','field') VALUES (?,?) ", new Object[]{childId,field});

        db.close();
    }

    /**
     * Removes every row for that childId, duplicates included.
     */
    public void deleteBookmark(String childId) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM mark WHERE childId=?", new Object[]{String.valueOf(childId)});
        db.close();
    }

    public void deleteAllBookmark() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM mark");
        db.close();
    }
}
