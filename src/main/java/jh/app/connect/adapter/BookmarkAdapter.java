/*
 * Shows saved bookmarks as cards, each pointing at a node under the amalan, doa, infaq or program
 * root of the Firebase Realtime Database and filling itself from that node. getItemViewType sorts
 * each bookmark by its field into one of three layouts, and onCreateViewHolder builds the matching
 * holder. onBindViewHolder labels the card, wires its delete button and attaches a value listener;
 * the listener's callbacks write the node's fields into the holder and set the click that opens
 * the detail screen. The listening map ties each holder to its current reference and listener, so
 * onViewRecycled, also called at the start of each bind, can detach it. Deleting and opening both
 * cast the Context to Activity, so the Context passed in must be an Activity.
 */
package jh.app.connect.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jh.app.connect.R;
import jh.app.connect.activity.AmalanDeskripsiActivity;
import jh.app.connect.activity.DoaDeskripsiActivity;
import jh.app.connect.activity.InfaqDeskripsiActivity;
import jh.app.connect.activity.ProgramDeskripsiActivity;
import jh.app.connect.models.BookmarkModel;
import jh.app.connect.models.DoaModel;
import jh.app.connect.models.InfaqNewModel;
import jh.app.connect.models.ProgramModel;
import jh.app.connect.utils.Config;
import jh.app.connect.utils.DatabaseHelper;

/**
 * Extends the adapter over the base ViewHolder type because the three holder classes share no
 * parent of their own. Each bind casts the holder to the class that onCreateViewHolder made for
 * that view type.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned at the start of every bind from FirebaseDatabase.getInstance() rather than in the
     * constructor, and read only while building references.
     */
    FirebaseDatabase firebaseDatabase;
    Context mContext;
    /**
     * The rows in display order. The adapter never changes this list itself; a deletion recreates
     * the Activity instead of removing an entry here.
     */
    List<BookmarkModel> bookmarks;
    /**
     * Local bookmark store, used here only to delete a bookmark by its child id.
     */
    DatabaseHelper dbHelper;
    /** The node each holder listens to and its listener, while the holder shows that bookmark. */
    final Map<RecyclerView.ViewHolder, Pair<DatabaseReference, ValueEventListener>> listening = new HashMap<>();

    /**
     * Keeps the given list reference without copying, so the caller's list and this adapter's rows
     * are the same object.
     */
    public BookmarkAdapter(Context mContext, List<BookmarkModel> bookmarks, DatabaseHelper db) {
        this.mContext = mContext;
        this.bookmarks = bookmarks;
        this.dbHelper = db;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 1, 2 or 3, and getItemViewType never returns
        // such a type.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        switch (viewType) {
            // Doa and amalan bookmarks share this layout and holder.
            case 1:
                itemView = inflater.inflate(R.layout.bookmark_doa_item, parent, false);
                viewHolder = new DoaAmalanHolder(itemView);
                break;
            case 2:
                itemView = inflater.inflate(R.layout.bookmark_infaq_item, parent, false);
                viewHolder = new InfaqHolder(itemView);
                break;
            case 3:
                itemView = inflater.inflate(R.layout.bookmark_program_item, parent, false);
                viewHolder = new ProgramHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        firebaseDatabase = FirebaseDatabase.getInstance();
        // The holder's listener for the bookmark it showed before must not write into it again.
        onViewRecycled(holder);
        // Splits amalan (4) from doa (1), although both have view type 1, so the click can choose
        // a different detail screen. Infaq is 2, and every other field, program included, is 3.
        // For example, field amalan gives view type 1, so a DoaAmalanHolder is created, and
        // holderId 4, which lands in the same case.
        int holderId;

        if (getItem(position).getField().equals("amalan")) {
            holderId = 4;
        } else if (getItem(position).getField().equals("doa")) {
            holderId = 1;
        } else if (getItem(position).getField().equals("infaq")) {
            holderId = 2;
        } else {
            holderId = 3;
        }

        switch (holderId) {
            case 1:
            // Case 4 falls through to case 1, so amalan and doa share this code. The cast holds
            // because getItemViewType returns 1 for both fields.
            case 4:
                final DoaAmalanHolder doaamalanholder = (DoaAmalanHolder) holder;
                final String doaChildId = getItem(position).getChild_id();
                // The field serves as the card's label, as the root node name, and as the from
                // extra passed to the detail screen.
                final String from = getItem(position).getField();

                doaamalanholder.txtField.setText(Config.toTheUpperCaseSingle(from));

                // Removes the bookmark from the local store by its child id, then recreates the
                // Activity instead of removing the row from this adapter's list.
                doaamalanholder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dbHelper.deleteBookmark(doaChildId);
                        ((Activity) mContext).recreate();
                    }
                });

                // Reads under whichever root the bookmark's field names. For example, field doa
                // with child id k1 listens at doa/k1.
                final DatabaseReference doaReference = firebaseDatabase.getReference(getItem(position).getField()).child(doaChildId);
                // A value listener fires once with the current data and again on every later
                // change, rewriting this holder's views each time, until the holder is rebound or
                // recycled.
                listening.put(holder, Pair.create(doaReference, doaReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // If the bookmarked node no longer exists, the row shows no title and
                        // opens nothing; its label and delete button stay.
                        if (dataSnapshot.exists()) {
                            final DoaModel model = dataSnapshot.getValue(DoaModel.class);
                            // Copies the snapshot's key into the model as its id, so the click can
                            // pass it as the id extra.
                            model.setDoaId(dataSnapshot.getKey());

                            doaamalanholder.txtTitle.setText(model.getJudul());

                            // Each data change replaces the click listener, so a click opens the
                            // detail screen with the values from the latest snapshot.
                            doaamalanholder.cardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // amalan opens its own detail screen, doa the doa screen
                                    Intent intent = new Intent(mContext, holderId == 4 ? AmalanDeskripsiActivity.class : DoaDeskripsiActivity.class);
                                    intent.putExtra("id", model.getDoaId());
                                    intent.putExtra("judul", model.getJudul());
                                    intent.putExtra("sumber", model.getSumber());
                                    intent.putExtra("from", from);
                                    // Scene transition options need API 16 (Jelly Bean); below
                                    // that level, the screen opens without an animation.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext);
                                        mContext.startActivity(intent, options.toBundle());
                                    } else {
                                        mContext.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            doaamalanholder.txtTitle.setText(null);
                            doaamalanholder.cardView.setOnClickListener(null);
                        }
                    }

                    // A cancelled read leaves the card as it was last filled.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                })));
                break;
            case 2:
                final InfaqHolder infaqHolder = (InfaqHolder) holder;
                final String infaqChildId = getItem(position).getChild_id();
                final String infaqField = getItem(position).getField();

                infaqHolder.txtField.setText(Config.toTheUpperCaseSingle(infaqField));

                infaqHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dbHelper.deleteBookmark(infaqChildId);
                        ((Activity) mContext).recreate();
                    }
                });

                // keepSynced keeps the local copy of this node up to date even while no listener
                // is attached, so a later bind can show cached values straight away.
                DatabaseReference infaqReference = firebaseDatabase.getReference("infaq").child(infaqChildId);
                infaqReference.keepSynced(true);
                listening.put(holder, Pair.create(infaqReference, infaqReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            final InfaqNewModel model = dataSnapshot.getValue(InfaqNewModel.class);
                            model.setInfaqId(dataSnapshot.getKey());

                            infaqHolder.txtTitle.setText(model.getJudul());
                            // The total line shows the target amount, formatted by
                            // Config.formatRupiah.
                            infaqHolder.txtTotal.setText(Config.formatRupiah(model.getTargetDana()));

                            infaqHolder.cardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Sends the model's fields as extras under the keys below,
                                    // including the account details and image.
                                    Intent i = new Intent(mContext, InfaqDeskripsiActivity.class);
                                    i.putExtra("infaqId", model.getInfaqId());
                                    i.putExtra("judul", model.getJudul());
                                    i.putExtra("deskripsi", model.getDeskripsi());
                                    i.putExtra("targetDana", model.getTargetDana());
                                    i.putExtra("timestamp", model.getTimestamp());
                                    i.putExtra("bank", model.getRekBank());
                                    i.putExtra("rek", model.getRekNomor());
                                    i.putExtra("an", model.getRekAtasNama());
                                    i.putExtra("info", model.getRekInfo());
                                    i.putExtra("gambar", model.getGambar());
                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext);
                                    mContext.startActivity(i, options.toBundle());

                                }
                            });
                        } else {
                            infaqHolder.txtTitle.setText(null);
                            infaqHolder.txtTotal.setText(null);
                            infaqHolder.cardView.setOnClickListener(null);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                })));
                break;
            case 3:
                final ProgramHolder programHolder = (ProgramHolder) holder;
                final String programChildId = getItem(position).getChild_id();

                // Every row here is labelled Program, whatever the bookmark's field holds, because
                // this branch also takes any field other than amalan, doa or infaq.
                programHolder.txtField.setText(Config.toTheUpperCaseSingle("Program"));

                programHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dbHelper.deleteBookmark(programChildId);
                        ((Activity) mContext).recreate();
                    }
                });

                // Always reads under the program root, not the root named by the bookmark's field,
                // so a bookmark with any other field is looked up under program.
                DatabaseReference programReference = firebaseDatabase.getReference("program").child(programChildId);
                programReference.keepSynced(true);
                listening.put(holder, Pair.create(programReference, programReference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            final ProgramModel model = dataSnapshot.getValue(ProgramModel.class);
                            model.setProgramId(dataSnapshot.getKey());

                            programHolder.txtTitle.setText(model.getJudul());
                            programHolder.txtTanggal.setText(Config.convertTglIndo(model.getTanggal()));

                            // While Glide fetches the image, the placeholder is a spinning circle
                            // with a 5-pixel stroke and a 30-pixel radius.
                            final CircularProgressDrawable drawable = new CircularProgressDrawable(mContext);
                            drawable.setStrokeWidth(5f);
                            drawable.setCenterRadius(30f);
                            drawable.start();

                            // Glide is bound to the application context, so the load is not tied
                            // to the Activity's lifecycle. thumbnail(0.1f) shows a tenth-size
                            // version first. ALL caches both the source data and the resized image
                            // on disk. no_image is shown if the load fails.
                            Glide.with(mContext.getApplicationContext())
                                    .load(model.getThumbnail())
                                    .placeholder(drawable)
                                    .thumbnail(0.1f)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.no_image)
                                    .into(programHolder.imgThumbnail);

                            programHolder.cardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, ProgramDeskripsiActivity.class);
                                    intent.putExtra("judul", model.getJudul());
                                    intent.putExtra("id", model.getProgramId());
                                    intent.putExtra("deskripsi", model.getDeskripsi());
                                    intent.putExtra("tanggal", model.getTanggal());
                                    intent.putExtra("thumbnail", model.getThumbnail());
                                    intent.putExtra("timestamp", model.getTimestamp());
                                    // Pairs the thumbnail view with the transition name
                                    // imageThumbnail so that the shared-element animation can
                                    // carry this image into the next screen.
                                    Pair<View, String> pair = Pair.create(programHolder.imgThumbnail, "imageThumbnail");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, pair);
                                        mContext.startActivity(intent, options.toBundle());
                                    } else {
                                        mContext.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            programHolder.txtTitle.setText(null);
                            programHolder.txtTanggal.setText(null);
                            // Clearing cancels any load still pending into this view and removes a
                            // picture left over from an earlier bind.
                            Glide.with(mContext.getApplicationContext()).clear(programHolder.imgThumbnail);
                            programHolder.cardView.setOnClickListener(null);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                })));
                break;
        }
    }

    /**
     * Stops the listener that filled this holder, when it is recycled or bound to another bookmark.
     * BookmarkActivity recycles every row when it closes.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Removing the entry before detaching means a second call for the same holder finds
        // nothing and does nothing.
        Pair<DatabaseReference, ValueEventListener> bound = listening.remove(holder);
        if (bound != null) bound.first.removeEventListener(bound.second);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Only three layouts exist: amalan and doa share 1, infaq is 2, and every other field is
        // 3. onBindViewHolder repeats this test but gives amalan its own number.
        if (getItem(position).getField().equals("amalan") || getItem(position).getField().equals("doa")) {
            viewType = 1;
        } else if (getItem(position).getField().equals("infaq")) {
            viewType = 2;
        } else {
            viewType = 3;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    /**
     * Throws for a position outside the list, as List.get does.
     */
    public BookmarkModel getItem(int position) {
        return bookmarks.get(position);
    }

    /**
     * Each holder looks up its views once here, so every bind only sets their contents. Program
     * rows add a date line and a thumbnail image.
     */
    public static class ProgramHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView txtTanggal;
        TextView txtTitle;
        ImageView imgThumbnail;
        public TextView txtField;
        public ImageView btnDelete;

        public ProgramHolder(@NonNull View v) {
            super(v);
            cardView = v.findViewById(R.id.cardView);
            txtTanggal = v.findViewById(R.id.txtTanggal);
            txtTitle = v.findViewById(R.id.txtTitle);
            imgThumbnail = v.findViewById(R.id.imgThumbnail);
            txtField = v.findViewById(R.id.txtField);
            btnDelete = v.findViewById(R.id.btnDelete);
        }
    }

    public static class InfaqHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView txtTotal;
        TextView txtTitle;
        public TextView txtField;
        public ImageView btnDelete;

        public InfaqHolder(@NonNull View v) {
            super(v);
            cardView = v.findViewById(R.id.cardView);
            txtTotal = v.findViewById(R.id.txtTotal);
            txtTitle = v.findViewById(R.id.txtTitle);
            txtField = v.findViewById(R.id.txtField);
            btnDelete = v.findViewById(R.id.btnDelete);
        }
    }

    /**
     * Used for both doa and amalan rows. Its title view id is textTitle, unlike the txtTitle id in
     * the other two layouts.
     */
    public static class DoaAmalanHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        CardView cardView;
        public TextView txtField;
        public ImageView btnDelete;

        public DoaAmalanHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.textTitle);
            cardView = itemView.findViewById(R.id.cardView);
            txtField = itemView.findViewById(R.id.txtField);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
