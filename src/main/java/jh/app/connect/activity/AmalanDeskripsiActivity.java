package jh.app.connect.activity;

/**
 * The doa detail screen for one amalan: its lines come from the "amalan_item" node, and its
 * bookmark is stored with the field "amalan" (the "from" extra).
 */
public class AmalanDeskripsiActivity extends DoaDeskripsiActivity {
    {
        itemNode = "amalan_item";
    }
}
