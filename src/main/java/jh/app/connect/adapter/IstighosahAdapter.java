/*
 * Shows a list of istighosah titles in a RecyclerView that can be searched by title. ValueFilter
 * matches titles against mFullList on a worker thread. publishResults then replaces modelList,
 * which binding and counting read. Tapping a row opens DescriptionIstighosah with the id, the
 * title and the from value given to the constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jh.app.connect.R;
import jh.app.connect.activity.DescriptionIstighosah;
import jh.app.connect.models.IstighosahModel;

public class IstighosahAdapter extends RecyclerView.Adapter<IstighosahAdapter.MyViewHolder> implements Filterable {

    /**
     * modelList is the shown list and is replaced by the filter. mFullList keeps the full
     * list that every query searches.
     */
    List<IstighosahModel> modelList, mFullList;
    Context mContext;
    /**
     * Passed on unchanged to the detail screen on every click.
     */
    String from;
    ValueFilter valueFilter;

    @Override
    public Filter getFilter() {
        // Made once and reused for later queries.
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
            // A null or empty query brings back mFullList itself.
            if (constraint != null && constraint.length() > 0) {
                List<IstighosahModel> filterList = new ArrayList<IstighosahModel>();
                for (int i = 0; i < mFullList.size(); i++) {
                    if ((mFullList.get(i).getJudul().toLowerCase())
                            .contains(constraint.toString().toLowerCase())) {
                        // Matches are copied into new models that carry only the id, title and
                        // timestamp. The click handler reads only the id and title, so filtered
                        // rows still open correctly.
                        IstighosahModel istighosah = new IstighosahModel();
                        istighosah.setIstighosahId(mFullList.get(i).getIstighosahId());
                        istighosah.setJudul(mFullList.get(i).getJudul());
                        istighosah.setTimestamp(mFullList.get(i).getTimestamp());
                        filterList.add(istighosah);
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
            // Only the shown list is replaced, and mFullList stays whole for later queries.
            modelList = (List<IstighosahModel>) results.values;
            notifyDataSetChanged();
        }

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public RelativeLayout relativeLayout;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.textTitle);
            relativeLayout = view.findViewById(R.id.relativeLayout);
        }
    }


    /**
     * modelList and mFullList start as the same instance, so no copy is made here.
     */
    public IstighosahAdapter(Context mContext, List<IstighosahModel> modelList, String from) {
        this.mContext = mContext;
        this.modelList = modelList;
        this.mFullList = modelList;
        this.from = from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_doa_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final IstighosahModel model = modelList.get(position);

        holder.txtTitle.setText(model.getJudul());

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DescriptionIstighosah.class);
                intent.putExtra("id", model.getIstighosahId());
                intent.putExtra("judul", model.getJudul());
                intent.putExtra("from", from);
                // The transition options need an Activity, so mContext must be one.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        (Activity) mContext);
                mContext.startActivity(intent, optionsCompat.toBundle());
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts the filtered list.
        return modelList.size();
    }

}
