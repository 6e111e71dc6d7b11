/*
 * Static helpers for screens: date and weekday formatting, month-name conversion, a dialog leading
 * to location settings, HTML wrapping with a bundled font, wiping the app data directory,
 * capitalizing, rupiah formatting and whole-day differences. The methods share no state and each
 * can be called on its own.
 */
package jh.app.connect.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jh.app.connect.R;

public class Config {
    /**
     * Returns a new formatter for the day/month/year pattern, not the date itself; a fresh
     * instance per call avoids sharing SimpleDateFormat, which is not thread-safe.
     */
    public static SimpleDateFormat getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy");
    }

    /**
     * Formats only the full weekday name (pattern EEEE) in the device's default locale.
     */
    public static String tampilkanHari(Date tanggal) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        return simpleDateFormat.format(tanggal);
    }

    public static String tampilkanTanggalDanWaktu(Date tanggal, String formattedTime, Locale languagePref) {
        SimpleDateFormat simpleDateFormat;
        // A null locale falls back to the one-argument constructor, which uses the default locale.
        if (languagePref == null) {
            simpleDateFormat = new SimpleDateFormat(formattedTime);
        } else {
            simpleDateFormat = new SimpleDateFormat(formattedTime, languagePref);
        }
        return simpleDateFormat.format(tanggal);
    }

    /**
     * Shows the dialog at once, so mContext must be able to host a dialog; the positive button
     * opens the system location-source settings screen.
     */
    public static void showSettingsAlert(final Context mContext) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(R.string.gps_settings);
        alertDialog.setMessage(R.string.gps_failed);

        // on pressing the 'Settings' button of the dialog
        alertDialog.setPositiveButton(R.string.setting_test,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        mContext.startActivity(intent);
                    }
                });
        // on pressing the 'Cancel' button of the dialog
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    public static String getStyledFont(String msg, String bgColor, int size) {
        boolean openBodyTag = true;
        boolean closeBodyTag = true;
        // Tags are matched on a lowercased copy, so "<BODY>" counts too; only missing tags are
        // added. The closing check here looks for "</body" without ">". Example: msg "<p>Hi</p>",
        // bgColor "#fff", size 14 gives the style block with font-size:14px, then
        // "<body><p>Hi</p></body>".
        if (msg.toLowerCase().contains("<body>")) {
            openBodyTag = false;
        }
        if (msg.toLowerCase().contains("</body")) {
            closeBodyTag = false;
        }

        String myHtmlString = "<style type=\"text/css\">@font-face {font-family: CustomFont;src: url(\"file:///android_asset/fonts/SegoeUI-Regular.ttf\")}"
                + "body {font-family: CustomFont;font-size:"+size+"px;background-color:"+bgColor+";}"
                + "</style>" + (openBodyTag ? "<body>" : "")
                + msg + (closeBodyTag ? "</body>" : "");
        return myHtmlString;
    }

    public static String getStyledFontWithTextColor(String msg, String bgColor, int size, String txColor) {
        boolean openBodyTag = true;
        boolean closeBodyTag = true;
        // Same wrapping as getStyledFont plus a CSS text color; both colors are inserted into the
        // CSS as given.
        if (msg.toLowerCase().contains("<body>")) {
            openBodyTag = false;
        }
        if (msg.toLowerCase().contains("</body>")) {
            closeBodyTag = false;
        }

        String myHtmlString = "<style type=\"text/css\">@font-face {font-family: CustomFont;src: url(\"file:///android_asset/fonts/SegoeUI-Regular.ttf\")}"
                + "body {font-family: CustomFont;font-size: "+size+"px;"
                + "color: "+txColor+";"
                + "background-color: "+bgColor+";}"
                + "</style>"
                + (openBodyTag ? "<body>" : "")
                + msg
                + (closeBodyTag ? "</body>" : "");
        return myHtmlString;
    }

    public static void clearApplicationData(Context context) {
        // The parent of the cache directory is the app's private data directory; every entry there
        // except "lib" goes to deleteFile.
        File cache = context.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteFile(new File(appDir, s));
                }
            }
        }
    }

    /**
     * Recurses into directories and deletes files; the result is true only if every file delete
     * succeeded, and true for null input.
     */
    public static boolean deleteFile(File file) {
        boolean deletedAll = true;
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    // The recursive call comes before && so an earlier failure does not
                    // short-circuit deletion of later children.
                    deletedAll = deleteFile(new File(file, children[i])) && deletedAll;
                }
            } else {
                deletedAll = file.delete();
            }
        }
        return deletedAll;
    }

    public static String convertTglIndo(String tgl) {
        // Expects a day/month/year string such as getCurrentDate produces; fewer than three parts
        // throws ArrayIndexOutOfBoundsException. Day and year are kept as written.
        String[] newTgl = tgl.split("/");
        String tgls = newTgl[0];
        String blns = newTgl[1];
        String thns = newTgl[2];

        // The month must be two digits: "03" becomes "Maret", while "3" or "13" gives an empty
        // name and leaves two spaces between day and year.
        if (blns.equals("01")) {
            blns = "Januari";
        } else if (blns.equals("02")) {
            blns = "Februari";
        } else if (blns.equals("03")) {
            blns = "Maret";
        } else if (blns.equals("04")) {
            blns = "April";
        } else if (blns.equals("05")) {
            blns = "Mei";
        } else if (blns.equals("06")) {
            blns = "Juni";
        } else if (blns.equals("07")) {
            blns = "Juli";
        } else if (blns.equals("08")) {
            blns = "Agustus";
        } else if (blns.equals("09")) {
            blns = "September";
        } else if (blns.equals("10")) {
            blns = "Oktober";
        } else if (blns.equals("11")) {
            blns = "November";
        } else if (blns.equals("12")) {
            blns = "Desember";
        } else {
            blns = "";
        }

        tgl = tgls + " " + blns + " " + thns;
        return tgl;
    }

    public static String toTheUpperCaseSingle(String kalimat) {
        // Uppercases only the first character, so "halo DUNIA" becomes "Halo DUNIA"; an empty
        // string throws StringIndexOutOfBoundsException here.
        String awal = kalimat.substring(0, 1);
        awal = awal.toUpperCase();
        String sisa_kalimat = kalimat.substring(1, kalimat.length());
        awal += sisa_kalimat;
        System.out.println(awal);
        return awal;
    }

    public static String formatRupiah(long val) {
        Locale localID = new Locale("in", "ID");
        // Uses the Indonesian locale's currency format; the long is widened to double for format.
        NumberFormat formatter = NumberFormat.getCurrencyInstance(localID);
        return formatter.format((double) val);
    }

    public static String selisihDateTime(Date dt1, Date dt2) {
        // Math.abs makes the argument order irrelevant; dividing by 86,400,000 ms truncates, so 36
        // hours apart gives "1" and 23 hours gives "0".
        long diff = Math.abs(dt2.getTime() - dt1.getTime());
        long diffDays = (diff / (24 * 60 * 60 * 1000));

        return String.valueOf(diffDays);
    }

}
