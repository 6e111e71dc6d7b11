/*
 * Shows one program passed in through the intent's extras: thumbnail, title, date and an HTML
 * description rendered in a WebView. The bookmark and share menu actions come from
 * ShareBookmarkActivity. This class supplies the bookmark field "program", sets strId in onCreate,
 * and gives shareText the title and the description with its markup removed.
 */
package jh.app.connect.activity;

import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jh.app.connect.R;
import jh.app.connect.utils.Config;

/**
 * Shows one program from the intent's extras: image, title, date and description, with share and
 * a bookmark stored with the field "program".
 */
public class ProgramDeskripsiActivity extends ShareBookmarkActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.imgThumbnail) ImageView imgThumbnail;
    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.txtTanggal) TextView txtTanggal;
    @BindView(R.id.webview) WebView webview;
    String strJudul, strDeskripsi;

    /**
     * "program" is the field under which ShareBookmarkActivity stores strId when the user adds a
     * bookmark.
     */
    public ProgramDeskripsiActivity() {
        super("program");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deskripsi_program);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Program");

        // strId must be set here in onCreate, because the menu is built after onCreate and its
        // bookmark check reads strId.
        strId = getIntent().getStringExtra("id");
        strJudul = getIntent().getStringExtra("judul");
        strDeskripsi = getIntent().getStringExtra("deskripsi");
        txtTitle.setText(strJudul);
        txtTanggal.setText(Config.convertTglIndo(getIntent().getStringExtra("tanggal")));
        Glide.with(getApplicationContext())
                .load(getIntent().getStringExtra("thumbnail"))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.no_image)
                .into(imgThumbnail);
        // The styled HTML is loaded with the asset folder as base URL, so relative references in
        // it resolve against the app's assets; "about:blank" is the history URL.
        String html = Config.getStyledFont(strDeskripsi, "", 16);
        webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=UTF-8", null, "about:blank");
    }

    @Override String shareText() {
        // Html.fromHtml strips the description's markup for the plain-text share; for example,
        // title "Santunan" and "<p>Untuk anak</p>" give "Santunan\nUntuk anak" plus any trailing
        // newlines the paragraph adds.
        return strJudul + "\n" + Html.fromHtml(strDeskripsi);
    }
}
