/*
 * Lists doa entries as titled rows that open the doa detail screen, and supports search through
 * Filterable. The filter reads mFullList on a worker thread and builds a result list.
 * publishResults then swaps that result into modelList before notifying the adapter, so binding
 * and the item count follow the latest search.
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
import jh.app.connect.activity.DoaDeskripsiActivity;
import jh.app.connect.models.DoaModel;

public class DoaAdapter extends RecyclerView.Adapter<DoaAdapter.MyViewHolder> implements Filterable {
    Context mContext;

    List<DoaModel> modelList;
    List<DoaModel> mFullList;

    /**
     * Passed unchanged to the detail screen as its from extra.
     */
    String from;
    ValueFilter valueFilter;

    public DoaAdapter(Context mContext, List<DoaModel> modelList, String from) {
        this.mContext = mContext;
        this.modelList = modelList;
        // Both fields start as the same list. mFullList stays the full source for every
        // search, while modelList is replaced with each filter result.
        mFullList = modelList;
        this.from = from;
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused, so every getFilter call returns the same filter
        // instance.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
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

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_doa_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reads from modelList, so after a search the position refers to the filtered list, not
        // the full one.
        final DoaModel model = modelList.get(position);

        holder.txtTitle.setText(model.getJudul());

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DoaDeskripsiActivity.class);
                intent.putExtra("id", model.getDoaId());
                intent.putExtra("judul", model.getJudul());
                intent.putExtra("sumber", model.getSumber());
                intent.putExtra("from", from);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext);
                mContext.startActivity(intent, options.toBundle());
            }

        });
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the full list object itself, not a copy.
            if (constraint != null && constraint.length() > 0) {
                List<DoaModel> filterList = new ArrayList<>();
                for (int i = 0; i < mFullList.size(); i++) {
                    // Matches on a case-insensitive substring of the title. For example, the query
                    // pagi matches the title Doa Pagi Hari because both sides are lowercased
                    // first.
                    if ((mFullList.get(i).getJudul().toLowerCase())
                            .contains(constraint.toString().toLowerCase())) {
                        // Copies each match into a new DoaModel with its id, title, source and
                        // timestamp, so the result holds objects distinct from those in mFullList.
                        DoaModel doa = new DoaModel();
                        doa.setDoaId(mFullList.get(i).getDoaId());
                        doa.setJudul(mFullList.get(i).getJudul());
                        doa.setSumber(mFullList.get(i).getSumber());
                        doa.setTimestamp(mFullList.get(i).getTimestamp());
                        filterList.add(doa);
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


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after performFiltering. The cast holds because both branches
            // store a List<DoaModel>.
            modelList = (List<DoaModel>) results.values;
            notifyDataSetChanged();
        }

    }
}
