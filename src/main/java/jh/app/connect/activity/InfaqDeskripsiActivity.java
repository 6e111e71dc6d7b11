/*
 * Renders one infaq entirely from intent extras, with no database read. onCreate fills the texts,
 * loads the image with Glide, picks a bank logo by name and loads the description HTML into a
 * WebView after Config.getStyledFont has processed it. The constructor passes "infaq" to
 * ShareBookmarkActivity. The strId inherited from that class is set from the infaqId extra, and
 * shareText builds the shared text from the title and description.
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
 * Shows one bookmarked infaq from the intent's extras: image, title, target, bank account and
 * description, with share and a bookmark stored with the field "infaq".
 */
public class InfaqDeskripsiActivity extends ShareBookmarkActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.image) ImageView imgThumbnail;
    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.txtTotal) TextView txtTotal;
    @BindView(R.id.txtBank) ImageView txtBank;
    @BindView(R.id.txtRek) TextView txtRek;
    @BindView(R.id.txtAn) TextView txtAn;
    @BindView(R.id.txtInfo) TextView txtInfo;
    @BindView(R.id.webview) WebView webview;
    /**
     * Kept as fields because shareText reads them after onCreate has finished.
     */
    String strJudul, strDeskripsi;

    public InfaqDeskripsiActivity() {
        super("infaq");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deskripsi_infaq);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Infaq");

        // strId is declared in ShareBookmarkActivity and receives the infaqId extra here.
        strId = getIntent().getStringExtra("infaqId");
        strJudul = getIntent().getStringExtra("judul");
        strDeskripsi = getIntent().getStringExtra("deskripsi");
        txtTitle.setText(strJudul);
        // A missing targetDana extra defaults to 0, which is then formatted by
        // Config.formatRupiah.
        txtTotal.setText(Config.formatRupiah(getIntent().getLongExtra("targetDana", 0)));
        // The load uses the application context, so the request is not tied to this activity.
        // DiskCacheStrategy.ALL caches both the source and the resized image, and a failed load
        // shows no_image.
        Glide.with(getApplicationContext())
                .load(getIntent().getStringExtra("gambar"))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.no_image)
                .into(imgThumbnail);

        // The bank logo is chosen by name as FragmentInfaqTentang does.
        String bank = getIntent().getStringExtra("bank");
        // Names are compared ignoring case, so "BRI" and "bri" give the same logo. Any other name
        // falls back to ic_launcher.
        if (bank.equalsIgnoreCase("bri")) {
            txtBank.setImageResource(R.drawable.bri);
        } else if (bank.equalsIgnoreCase("bca")) {
            txtBank.setImageResource(R.drawable.bca);
        } else if (bank.equalsIgnoreCase("mandiri")) {
            txtBank.setImageResource(R.drawable.mandiri);
        } else if (bank.equalsIgnoreCase("bni")) {
            txtBank.setImageResource(R.drawable.bni);
        } else {
            txtBank.setImageResource(R.drawable.ic_launcher);
        }
        // Only the account number is wrapped in <b>, so after Html.fromHtml an extra of "123"
        // reads "Rek. 123" with only 123 in bold.
        txtRek.setText(Html.fromHtml("Rek. <b>" + getIntent().getStringExtra("rek") + "</b>"));
        txtAn.setText(Html.fromHtml("An. <b>" + getIntent().getStringExtra("an") + "</b>"));
        txtInfo.setText(Html.fromHtml("<b>" + getIntent().getStringExtra("info") + "</b>"));

        String html = Config.getStyledFont(strDeskripsi, "", 18);
        webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=UTF-8", null, "about:blank");
    }

    @Override String shareText() {
        // Html.fromHtml drops the description's tags, so the shared text is the title, a newline,
        // then the plain description.
        return strJudul + "\n" + Html.fromHtml(strDeskripsi);
    }
}
