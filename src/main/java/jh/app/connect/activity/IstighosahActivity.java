package jh.app.connect.activity;

import jh.app.connect.adapter.IstighosahAdapter;
import jh.app.connect.models.IstighosahModel;

/**
 * Lists the istighosah titles of the "istighosah" node, with search by title; a row opens its
 * lines.
 */
public class IstighosahActivity extends SearchListActivity<IstighosahModel, IstighosahAdapter> {
    public IstighosahActivity() {
        super("Istighosah", "istighosah", IstighosahModel.class);
    }

    @Override IstighosahAdapter createAdapter() {
        return new IstighosahAdapter(this, modelList, "Istighosah");
    }

    @Override void setKey(IstighosahModel model, String key) {
        model.setIstighosahId(key);
    }
}
