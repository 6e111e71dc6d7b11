package jh.app.connect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared by the screen tests: a fresh database, the main looper, and maps of test data. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The stand-in keeps one database per process: each test starts from an empty one. */
    public static FirebaseDatabase freshDatabase() {
        try {
            Field instance = FirebaseDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return FirebaseDatabase.getInstance();
    }

    /** Runs what is due on the main looper (database callbacks, posted work). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work that crosses a worker thread. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** map("k1", v1, "k2", v2, ...) */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** The text of the view with this id in each row the list shows (laid out on a tall screen). */
    public static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        idle(); // rows bound just now may fill themselves from the database
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The row view at this position of a list laid out by texts(). */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the database holds at this path now, read as the app reads it. */
    public static DataSnapshot read(String path) {
        final DataSnapshot[] read = new DataSnapshot[1];
        ValueEventListener listener = FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                if (read[0] == null) read[0] = snapshot;
            }
            @Override public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        FirebaseDatabase.getInstance().getReference(path).removeEventListener(listener);
        return read[0];
    }

    /** How many value listeners the database holds now: a closed screen leaves none behind. */
    public static int listening() {
        try {
            Field listeners = FirebaseDatabase.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            return ((List<?>) listeners.get(FirebaseDatabase.getInstance())).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the view with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
