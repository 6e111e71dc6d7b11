package jh.app.connect.activity;

import jh.app.connect.adapter.DoaAdapter;
import jh.app.connect.models.DoaModel;

/**
 * Lists the doa titles of the "doa" node, with search by title; a row opens the doa's lines.
 */
public class DoaActivity extends SearchListActivity<DoaModel, DoaAdapter> {
    public DoaActivity() {
        super("Doa", "doa", DoaModel.class);
    }

    @Override DoaAdapter createAdapter() {
        return new DoaAdapter(this, modelList, "Doa");
    }

    @Override void setKey(DoaModel model, String key) {
        model.setDoaId(key);
    }
}
