/*
 * Shows the saved bookmarks. onCreate opens the local database through DatabaseHelper, initializes
 * it, reads every bookmark and hands that list to BookmarkAdapter together with the helper itself,
 * so the rows work on the same database. The screen registers no listener of its own, and
 * onDestroy only detaches the adapter.
 */
package jh.app.connect.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jh.app.connect.R;
import jh.app.connect.adapter.BookmarkAdapter;
import jh.app.connect.utils.DatabaseHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lists the saved bookmarks, newest first; a row's delete recreates this screen.
 */
public class BookmarkActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    DatabaseHelper dbHelper;

    /**
     * Wraps the base context with Calligraphy so that inflated views use the app's configured
     * fonts. This runs before onCreate, so the wrapper is in place before the layout is inflated.
     */
    @Override  protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // ButterKnife.bind fills the @BindView fields, so it must come after setContentView and
        // before any use of toolbar or recyclerView.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Bookmark");

        dbHelper = new DatabaseHelper(this);
        // The database is initialized before getAllBookmark reads the list for the adapter.
        dbHelper.initializeDataBase();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BookmarkAdapter(this, dbHelper.getAllBookmark(), dbHelper));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back, and the call still falls through to the default handling.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        // Recycles every row, which removes the rows' database listeners.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }
}
