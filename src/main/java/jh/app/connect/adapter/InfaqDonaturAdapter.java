/*
 * Shows the donations to one campaign as a vertical timeline in a RecyclerView. getItemViewType
 * picks the top, middle or bottom segment of the timeline line from the row's position.
 * onBindViewHolder applies that segment and hides the date when it repeats the previous row's
 * timestamp. It then fills in the amount in rupiah, the donor's name and the optional message.
 */
package jh.app.connect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jh.app.connect.R;
import jh.app.connect.models.InfaqDonaturModel;
import jh.app.connect.utils.Config;

public class InfaqDonaturAdapter extends RecyclerView.Adapter<InfaqDonaturAdapter.MyViewHolder> {

    List<InfaqDonaturModel> modelList;
    Context mContext;
    /**
     * The three view types only choose the line drawable, and every row inflates the same layout.
     */
    private static final int VIEW_TYPE_TOP = 0;
    private static final int VIEW_TYPE_MIDDLE = 1;
    private static final int VIEW_TYPE_BOTTOM = 2;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtSubtitle, txtTanggal, txtPesan;
        LinearLayout layPesan;
        FrameLayout mItemLine;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.item_title);
            txtSubtitle = view.findViewById(R.id.item_subtitle);
            txtTanggal = view.findViewById(R.id.txtTanggal);
            txtPesan = view.findViewById(R.id.txtPesan);
            layPesan = view.findViewById(R.id.layPesan);
            mItemLine = itemView.findViewById(R.id.item_line);
        }
    }

    public InfaqDonaturAdapter(Context mContext, List<InfaqDonaturModel> modelList) {
        this.mContext = mContext;
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_infaq_donatur, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final InfaqDonaturModel model = modelList.get(position);

        // The holder's type comes from getItemViewType, so the line segment follows the row's
        // position in the list.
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

        // Reset first, because a recycled holder may still have its date hidden from an earlier
        // row.
        holder.txtTanggal.setVisibility(View.VISIBLE);
        // Rows whose timestamp string equals the previous row's, ignoring case, keep the date's
        // space but hide it. For example, rows 3 and 4 with the same timestamp show the date only
        // on row 3.
        if (position != 0) {
            String tgl = model.getTimestamp();
            String tgl2 = modelList.get(position - 1).getTimestamp();
            if (tgl.equalsIgnoreCase(tgl2)) {
                holder.txtTanggal.setVisibility(View.INVISIBLE);
            }
        }

        holder.txtTitle.setText(Config.formatRupiah(model.getJumlahDonasi()));
        holder.txtSubtitle.setText(model.getNamaDonatur());
        holder.txtTanggal.setText(Config.convertTglIndo(model.getTimestamp()));

        // TextUtils.isEmpty treats both null and "" as empty, so rows without a message drop the
        // whole message block.
        if (TextUtils.isEmpty(model.getPesan())) {
            holder.layPesan.setVisibility(View.GONE);
        } else {
            holder.layPesan.setVisibility(View.VISIBLE);
            holder.txtPesan.setText(model.getPesan());
        }
    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a one-item list shows the top segment and never the
        // bottom one.
        if (position == 0){
            return VIEW_TYPE_TOP;
        } else if (position == modelList.size() - 1) {
            return VIEW_TYPE_BOTTOM;
        } else {
            return VIEW_TYPE_MIDDLE;
        }
    }
}
