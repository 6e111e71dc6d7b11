/*
 * Supplies the share and bookmark menu actions for detail screens. A subclass passes the bookmark
 * field to the constructor, sets strId before the menu is built, and implements shareText.
 * onCreate opens the local database helper. onCreateOptionsMenu keeps the menu, so the bookmark
 * item's icon and title can be toggled each time the bookmark state changes. The share action adds
 * a download line to shareText and opens a chooser.
 */
package jh.app.connect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import jh.app.connect.R;
import jh.app.connect.utils.DatabaseHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The share and bookmark actions of menu_share, as DoaDeskripsiActivity has them, for the detail
 * screens opened from a bookmark: strId is stored in the bookmarks with the field given.
 */
public abstract class ShareBookmarkActivity extends AppCompatActivity {
    DatabaseHelper dbHelper;
    Menu menu;
    /**
     * The id of the shown item, which the subclass sets in its onCreate; every bookmark check, add
     * and delete uses it.
     */
    String strId;
    /**
     * Stored alongside strId in each bookmark row, for example "program".
     */
    private final String field;

    ShareBookmarkActivity(String field) {
        this.field = field;
    }

    /** The text of the share action, before the download line. */
    abstract String shareText();

    @Override  protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new DatabaseHelper(this);
        // Called right after construction, before any bookmark query in the menu code.
        dbHelper.initializeDataBase();
    }

    /**
     * Reads the menu saved by onCreateOptionsMenu, so it must not run before the menu exists. A
     * bookmarked id gets the filled icon, otherwise the outline one.
     */
    private void updateMenuTitles() {
        MenuItem bookmarkMenu = menu.findItem(R.id.action_bookmark);
        if (dbHelper.checkIsBookmarked(strId)) {
            bookmarkMenu.setIcon(R.drawable.ic_bookmark_black_24dp);
            bookmarkMenu.setTitle("Hapus bookmark");
        } else {
            bookmarkMenu.setIcon(R.drawable.ic_bookmark_border_black_24dp);
            bookmarkMenu.setTitle("Tambah bookmark");
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // The menu is saved so later bookmark toggles can update its item without the menu being
        // rebuilt.
        this.menu = menu;
        updateMenuTitles();
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        else if (item.getItemId() == R.id.action_share) {
            // The share text is shareText() followed by a blank line, then "Download " with the
            // app name, then the store address built from the package name.
            String text = shareText() + "\n\nDownload " + getString(R.string.app_name) + " on \n"
                    + "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } else if (item.getItemId() == R.id.action_bookmark) {
            // Acts as a toggle: if strId is already bookmarked it is deleted, otherwise it is
            // added with this screen's field.
            if (dbHelper.checkIsBookmarked(strId)) {
                dbHelper.deleteBookmark(strId);
                Toast.makeText(this, "Dihapus dari bookmark", Toast.LENGTH_SHORT).show();
            } else {
                dbHelper.addBookmark(strId, field);
                Toast.makeText(this, "Ditambahkan ke bookmark", Toast.LENGTH_SHORT).show();
            }
            // After either branch the item is refreshed, so its title flips between the add and
            // remove labels.
            updateMenuTitles();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }
}
