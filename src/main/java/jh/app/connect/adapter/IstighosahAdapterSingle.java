/*
 * Shows the lines of one istighosah text in a RecyclerView. Each row shows its text either in the
 * Arabic text view or in the plain one, depending on the row's flag. When the row's sub-number is
 * not zero, it also shows that number with a separator line.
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
import jh.app.connect.models.IstighosahModelSingle;

public class IstighosahAdapterSingle extends RecyclerView.Adapter<IstighosahAdapterSingle.MyViewHolder> {

    List<IstighosahModelSingle> modelList;
    Context mContext;
    String from;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public TextView line, txtUrutan, textTitleArab;
        public LinearLayout relativeLayout;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.textTitle);
            textTitleArab = view.findViewById(R.id.textTitleArab);
            line = view.findViewById(R.id.line);
            txtUrutan = view.findViewById(R.id.txtUrutan);
            relativeLayout = view.findViewById(R.id.relativeLayout);
        }
    }


    public IstighosahAdapterSingle(Context mContext, List<IstighosahModelSingle> modelList, String from) {
        this.mContext = mContext;
        this.modelList = modelList;
        this.from = from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_istighosah_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final IstighosahModelSingle model = modelList.get(position);

        Log.w("isArab", ":" + model.isArab());

        // Both text views are set on every bind, because a recycled holder may have shown the
        // other kind of line.
        if (model.isArab()){
            holder.textTitleArab.setText(model.getText());
            holder.textTitleArab.setVisibility(View.VISIBLE);

            holder.txtTitle.setVisibility(View.GONE);
        } else {
            holder.txtTitle.setText(model.getText());
            holder.textTitleArab.setVisibility(View.GONE);

            holder.txtTitle.setVisibility(View.VISIBLE);
        }

        // A sub-number of 0 means the row has no number, so both the number and its line are
        // hidden. A value of 3 shows "3".
        if (model.getSubUrutan() == 0){
            holder.txtUrutan.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            // Cleared as well, so the hidden view holds no number left from a recycled row.
            holder.txtUrutan.setText("");
        } else {
            holder.txtUrutan.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.txtUrutan.setText(String.valueOf(model.getSubUrutan()));
        }
    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

}
