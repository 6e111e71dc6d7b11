/*
 * Shows program items as cards with a title, a converted date and a thumbnail, and filters them by
 * title text. ValueFilter searches mFullList on a worker thread. Its result replaces modelList on
 * the UI thread, and notifyDataSetChanged then redraws from the new list. Tapping a card opens
 * ProgramDeskripsiActivity with the item's fields as extras and a shared-element transition on the
 * thumbnail. The adapter's context must be an Activity, because the click handler casts it to one.
 */
package jh.app.connect.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import jh.app.connect.R;
import jh.app.connect.activity.ProgramDeskripsiActivity;
import jh.app.connect.models.ProgramModel;
import jh.app.connect.utils.Config;

public class PorgamAdapter  extends RecyclerView.Adapter<PorgamAdapter.MyViewHolder> implements Filterable {

    /**
     * Used for the progress drawable, Glide, the Intent and the transition options. The cast in
     * the click handler requires it to be an Activity.
     */
    Context mContext;
    List<ProgramModel> modelList;
    List<ProgramModel> mFullList;
    ValueFilter valueFilter;

    public PorgamAdapter(Context mContext, List<ProgramModel> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
        // Both fields start as the same list. modelList is what gets displayed and is replaced by
        // filter results; mFullList stays the list each filter searches.
        this.mFullList = modelList;
    }

    @Override
    public Filter getFilter() {
        // Created lazily once, so every getFilter call returns the same filter instance.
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
            // A null or empty query skips matching and publishes mFullList itself, which restores
            // the unfiltered list.
            if (constraint != null && constraint.length() > 0) {
                List<ProgramModel> filterList = new ArrayList<>();
                for (int i = 0; i < mFullList.size(); i++) {
                    // Case-insensitive substring match on the title only. For example, the query
                    // "JA" matches the title "Kajian" because "kajian" contains "ja".
                    if ((mFullList.get(i).getJudul().toLowerCase()).contains(constraint.toString().toLowerCase())) {

                        // Matches are copied field by field into new ProgramModel objects, so the
                        // filtered list holds copies rather than the entries of mFullList.
                        ProgramModel program = new ProgramModel();
                        program.setProgramId(mFullList.get(i).getProgramId());
                        program.setDeskripsi(mFullList.get(i).getDeskripsi());
                        program.setTanggal(mFullList.get(i).getTanggal());
                        program.setJudul(mFullList.get(i).getJudul());
                        program.setThumbnail(mFullList.get(i).getThumbnail());
                        program.setTimestamp(mFullList.get(i).getTimestamp());


                        filterList.add(program);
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
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing modelList changes what getItemCount and onBindViewHolder read; mFullList
            // stays untouched for the next search.
            modelList = (List<ProgramModel>) results.values;
            notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView txtTitle,txtTanggal;
        ImageView imgThumbnail;

        public MyViewHolder(View v){
            super(v);

            cardView=v.findViewById(R.id.cardView);
            txtTanggal=v.findViewById(R.id.txtTanggal);
            txtTitle=v.findViewById(R.id.txtTitle);
            imgThumbnail = v.findViewById(R.id.imgThumbnail);



        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned item view itself.
        LayoutInflater layoutInflater= LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.list_program_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // position indexes the current, possibly filtered, modelList.
        final ProgramModel model = modelList.get(position);
        holder.txtTitle.setText(model.getJudul());
        holder.txtTanggal.setText(Config.convertTglIndo(model.getTanggal()));

        // A new spinner for each bind is shown as the placeholder while Glide loads. It has a
        // 5-pixel stroke and a 30-pixel center radius.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        // thumbnail(0.1f) first shows a copy at one tenth of the size, DiskCacheStrategy.ALL
        // caches both the source and the resized image, and no_image is shown if loading fails.
        Glide.with(mContext.getApplicationContext())
                .load(model.getThumbnail())
                .placeholder(circularProgressDrawable)
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL) .error(R.drawable.no_image)
                .into(holder.imgThumbnail);

        // The listener captures the model bound here; rebinding this holder to another position
        // replaces it.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProgramDeskripsiActivity.class);

                // These extra keys are the names ProgramDeskripsiActivity has to use to read the
                // values back.
                intent.putExtra("judul", model.getJudul());
                intent.putExtra("id", model.getProgramId());
                intent.putExtra("deskripsi", model.getDeskripsi());
                intent.putExtra("tanggal", model.getTanggal());
                intent.putExtra("thumbnail", model.getThumbnail());
                intent.putExtra("timestamp", model.getTimestamp());

                // The shared-element transition matches this view to the view with the transition
                // name "imageThumbnail" in the started activity.
                Pair<View, String> pair = Pair.create(holder.imgThumbnail, "imageThumbnail");
                // Throws ClassCastException if mContext is not an Activity.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, pair);
                mContext.startActivity(intent, options.toBundle());
            }
        });


    }



    @Override
    public int getItemCount() {
        // Follows modelList, so after a search the count is the number of matches.
        return modelList.size();
    }
}
