/*
 * Shows the lines of one doa as a list, placing each line's text in either the Arabic view or the
 * plain view according to its isArab flag.
 */
package jh.app.connect.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jh.app.connect.R;
import jh.app.connect.models.DoaItemModel;

public class DoaAdapterSingle extends RecyclerView.Adapter<DoaAdapterSingle.MyViewHolder> {
    Context mContext;
    List<DoaItemModel> modelList;
    String from;

    public DoaAdapterSingle(Context mContext, List<DoaItemModel> modelList, String from) {
        this.mContext = mContext;
        this.modelList = modelList;
        this.from = from;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle, txtTitleArab;
        public LinearLayout relativeLayout;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.textTitle);
            txtTitleArab = view.findViewById(R.id.textTitleArab);
            relativeLayout = view.findViewById(R.id.relativeLayout);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_description, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The Arabic and plain lines share one text field; only the flag decides which view shows
        // it.
        final DoaItemModel model = modelList.get(position);

        Log.w("isArab", ":" + model.isArab());

        // Both views' visibility is set in each branch because holders are reused. A holder that
        // showed an Arabic line must hide that view when it is bound to a plain line, and the
        // other way round.
        if (model.isArab()) {
            holder.txtTitleArab.setText(model.getText());
            holder.txtTitleArab.setVisibility(View.VISIBLE);
            holder.txtTitle.setVisibility(View.GONE);
        } else {
            holder.txtTitle.setText(model.getText());
            holder.txtTitleArab.setVisibility(View.GONE);
            holder.txtTitle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

}
