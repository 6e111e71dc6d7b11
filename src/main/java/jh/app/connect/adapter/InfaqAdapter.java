/*
 * Shows a searchable list of infaq campaigns in a RecyclerView. For each row it adds up the
 * confirmed donations, formats that total, works out the time left or an infinity sign, loads the
 * image with Glide and turns the total into a percent of the target for the progress bar. Tapping
 * a card opens InfaqDescriptionActivityNew with the campaign id. ValueFilter searches mFullList on
 * a worker thread and hands the result to publishResults on the UI thread. publishResults only
 * replaces modelList, which onBindViewHolder and getItemCount read.
 */
package jh.app.connect.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jh.app.connect.R;
import jh.app.connect.activity.InfaqDescriptionActivityNew;
import jh.app.connect.models.InfaqDonaturModel;
import jh.app.connect.models.InfaqNewModel;
import jh.app.connect.utils.Config;

public class InfaqAdapter extends RecyclerView.Adapter<InfaqAdapter.MyViewHolder> implements Filterable {

    /**
     * modelList is what is currently shown and is swapped by the filter. mFullList keeps
     * the full list, which every filter pass searches.
     */
    List<InfaqNewModel> modelList, mFullList;
    /**
     * Used for Glide, the progress drawable and starting activities, and cast to Activity on
     * click, so it must be an Activity.
     */
    Context mContext;
    ValueFilter valueFilter;

    @Override
    public Filter getFilter() {
        // Created on first use and kept, so each query goes through the same filter object.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query publishes mFullList itself, not a copy, which restores the
            // unfiltered list.
            if (constraint != null && constraint.length() > 0) {
                List<InfaqNewModel> filterList = new ArrayList<>();
                for (int i = 0; i < mFullList.size(); i++) {
                    // Case-insensitive substring match on the title only; for example "masjid"
                    // matches "Infaq Masjid Raya".
                    if ((mFullList.get(i).getJudul().toLowerCase())
                            .contains(constraint.toString().toLowerCase())) {
                        filterList.add(mFullList.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = mFullList.size();
                results.values = mFullList;
            }
            return results;
        }


        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Only the shown reference changes, so mFullList stays complete for the next query.
            modelList = (List<InfaqNewModel>) results.values;
            notifyDataSetChanged();
        }

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtTotal, txtSisa;
        ImageView imgThumbnail;
        ProgressBar progressBar;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cardView);
            txtTotal = view.findViewById(R.id.txtTotal);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtSisa = view.findViewById(R.id.txtSisaHari);
            imgThumbnail = view.findViewById(R.id.imgThumbnail);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }


    /**
     * Both fields start as the same list instance, so the adapter reads whatever the caller later
     * puts in that list.
     */
    public InfaqAdapter(Context mContext, List<InfaqNewModel> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
        this.mFullList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_infaq_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final InfaqNewModel model = modelList.get(position);

        holder.txtTitle.setText(model.getJudul());

        // Only donations with status 1 count toward the total. For example, 50000 with status 1
        // plus 20000 with status 0 gives 50000.
        long totalDonatur = 0;
        for (Map.Entry<String, InfaqDonaturModel> entry : model.getList_donatur().entrySet()) {
            InfaqDonaturModel value = entry.getValue();

            if (value.getStatus() == 1){
                totalDonatur += value.getJumlahDonasi();
            }
        }

        holder.txtTotal.setText(Config.formatRupiah(totalDonatur));

        // A new spinner is made on each bind and shown as the placeholder until the image arrives.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        // The exact string "0d-mm-yyyy" stands for no deadline, and the row then shows an infinity
        // sign instead of a remaining time.
        if (model.getDeadline().equals("0d-mm-yyyy")){
            holder.txtSisa.setText(HtmlCompat.fromHtml("&#8734;", HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            // Deadlines are read as dd-MM-yyyy. If parsing fails, the error is logged and the null
            // date is still passed to Config.selisihDateTime.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date date = null;
            try {
                date = dateFormat.parse(model.getDeadline());
            } catch (ParseException e) {
                Log.e("Date", ":" + e.getMessage());
            }

            Date currentDate = new Date();

            holder.txtSisa.setText(Config.selisihDateTime(currentDate, date));
        }

        // Loading through the application context ties the request to the app rather than the
        // activity. A tenth-size thumbnail loads first, and no_image is shown if loading fails.
        Glide.with(mContext.getApplicationContext())
                .load(model.getGambar())
                .placeholder(circularProgressDrawable)
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.no_image)
                .into(holder.imgThumbnail);

        // Multiplying in long before dividing keeps small ratios from truncating to 0. For
        // example, 250000 * 100 / 1000000 = 25. A campaign without a target shows 0.
        long persen = model.getTargetDana() == 0 ? 0 : totalDonatur * 100L / model.getTargetDana();

        // ProgressBar clamps values above its maximum, so a campaign past its target shows a full
        // bar.
        holder.progressBar.setProgress((int) persen);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, InfaqDescriptionActivityNew.class);
                intent.putExtra("infaqId", model.getInfaqId());

                // The scene-transition options need an Activity, so a non-Activity context fails
                // here with a ClassCastException.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        (Activity) mContext);
                mContext.startActivity(intent, optionsCompat.toBundle());
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, not mFullList.
        return modelList.size();
    }

}
