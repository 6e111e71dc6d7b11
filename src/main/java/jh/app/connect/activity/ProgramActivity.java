package jh.app.connect.activity;

import jh.app.connect.adapter.PorgamAdapter;
import jh.app.connect.models.ProgramModel;

/**
 * Lists the programs of the "program" node, with search by title; a card opens the program.
 */
public class ProgramActivity extends SearchListActivity<ProgramModel, PorgamAdapter> {
    public ProgramActivity() {
        super("Program", "program", ProgramModel.class);
    }

    @Override PorgamAdapter createAdapter() {
        return new PorgamAdapter(this, modelList);
    }

    @Override void setKey(ProgramModel model, String key) {
        model.setProgramId(key);
    }
}
