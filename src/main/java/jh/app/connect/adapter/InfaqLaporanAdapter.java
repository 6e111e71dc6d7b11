/*
 * Shows a campaign's reports as a timeline in a RecyclerView, with top, middle and bottom line
 * segments chosen by position. A date repeated from the previous row is hidden. Rows whose type is
 * "pencairan" show the amount in bold in an accent colour, a fixed subtitle and an optional image,
 * and hide the detail button. Every other row shows its description as the title, an optional
 * image and a detail button that opens InfaqLaporanActivity with the infaq and report ids. Because
 * holders are recycled, each branch sets the colour, visibility and text of every view it uses.
 */
package jh.app.connect.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import jh.app.connect.R;
import jh.app.connect.activity.InfaqLaporanActivity;
import jh.app.connect.models.InfaqLaporanModel;
import jh.app.connect.utils.Config;

public class InfaqLaporanAdapter extends RecyclerView.Adapter<InfaqLaporanAdapter.MyViewHolder> {

    List<InfaqLaporanModel> modelList;
    Context mContext;
    private static final int VIEW_TYPE_TOP = 0;
    private static final int VIEW_TYPE_MIDDLE = 1;
    private static final int VIEW_TYPE_BOTTOM = 2;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtSubtitle, txtTanggal;
        ImageView gambar;
        RelativeLayout btnSelengkapnya;
        FrameLayout mItemLine;
        /** The title's colours from the layout, for rows that are not disbursements. */
        final ColorStateList titleColors;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.item_title);
            txtSubtitle = view.findViewById(R.id.item_subtitle);
            txtTanggal = view.findViewById(R.id.txtTanggal);
            gambar = view.findViewById(R.id.imgThumbnail);
            btnSelengkapnya = view.findViewById(R.id.btnSelengkapnya);
            mItemLine = itemView.findViewById(R.id.item_line);
            // Read in the constructor, before any bind has changed the colour, so a recycled row
            // can drop the accent colour later.
            titleColors = txtTitle.getTextColors();
        }
    }

    public InfaqLaporanAdapter(Context mContext, List<InfaqLaporanModel> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_infaq_laporan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final InfaqLaporanModel model = modelList.get(position);

        // The segment comes from getItemViewType: top for the first row, bottom for the last,
        // middle otherwise.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_TOP:
                holder.mItemLine.setBackgroundResource(R.drawable.line_bg_top);
                break;
            case VIEW_TYPE_MIDDLE:
                holder.mItemLine.setBackgroundResource(R.drawable.line_bg_middle);
                break;
            case VIEW_TYPE_BOTTOM:
                holder.mItemLine.setBackgroundResource(R.drawable.line_bg_bottom);
                break;
        }

        // Shown again first, since a recycled holder may have been hidden for a repeated date.
        holder.txtTanggal.setVisibility(View.VISIBLE);
        // A timestamp equal to the previous row's, ignoring case, makes the date invisible but
        // keeps its space.
        if (position != 0) {
            String tgl = model.getTimestamp();
            String tgl2 = modelList.get(position - 1).getTimestamp();
            if (tgl.equalsIgnoreCase(tgl2)) {
                holder.txtTanggal.setVisibility(View.INVISIBLE);
            }
        }

        holder.txtTanggal.setText(Config.convertTglIndo(model.getTimestamp()));

        // Case-insensitive match, so "Pencairan" and "PENCAIRAN" also count as disbursements.
        if (model.getJenisLaporan().equalsIgnoreCase("pencairan")) {
            holder.txtTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent3));
            // The amount is formatted to rupiah first and then wrapped in bold markup for
            // HtmlCompat.
            holder.txtTitle.setText(HtmlCompat.fromHtml("<b>" + Config.formatRupiah(model.getJumlahDana()) + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY));
            holder.txtSubtitle.setText("Pencairan Dana");
            holder.txtSubtitle.setVisibility(View.VISIBLE);

            // With no image URL the view is hidden, so the row takes no space for it.
            if (TextUtils.isEmpty(model.getGambar())) {
                holder.gambar.setVisibility(View.GONE);
            } else {
                holder.gambar.setVisibility(View.VISIBLE);
                Glide.with(mContext.getApplicationContext())
                        .load(model.getGambar())
                        .thumbnail(0.1f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.no_image)
                        .into(holder.gambar);
            }

            // Hidden so that disbursement rows offer no detail screen.
            holder.btnSelengkapnya.setVisibility(View.GONE);
        } else {
            // Non-disbursement rows use the description as the title, in the layout's colour,
            // have no subtitle and show the detail button.
            holder.txtTitle.setTextColor(holder.titleColors);
            holder.txtTitle.setText(model.getDeskripsiLaporan());
            holder.txtSubtitle.setVisibility(View.GONE);
            holder.btnSelengkapnya.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(model.getGambar())) {
                holder.gambar.setVisibility(View.GONE);
            } else {
                holder.gambar.setVisibility(View.VISIBLE);
                Glide.with(mContext.getApplicationContext())
                        .load(model.getGambar())
                        .thumbnail(0.1f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.no_image)
                        .into(holder.gambar);
            }
        }

        // Set on every row, but only rows that are not disbursements can use it, since the button
        // is gone otherwise.
        holder.btnSelengkapnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, InfaqLaporanActivity.class);
                intent.putExtra("idInfaq", model.getIdInfaq());
                intent.putExtra("laporanId", model.getLaporanId());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 wins, so a single report gets the top segment.
        if (position == 0){
            return VIEW_TYPE_TOP;
        } else if (position == modelList.size() - 1) {
            return VIEW_TYPE_BOTTOM;
        } else {
            return VIEW_TYPE_MIDDLE;
        }
    }
}
