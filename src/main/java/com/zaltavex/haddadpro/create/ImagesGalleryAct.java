/*
 * Screen with a text field for a new group name. It sets up the helper, settings and local
 * database in onCreate, and addGroup checks the typed name.
 */
package com.zaltavex.haddadpro.create;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.database.MultiDikrDbHelper;

public class ImagesGalleryAct extends androidx.appcompat.app.AppCompatActivity {

    private SettingsStore prefs;
    private Context context;
    private EditText groupNameInput;
    private AppHelper helper;
    private MultiDikrDbHelper database;

    public void addGroup(View view) {
        String name = groupNameInput.getText().toString();
        // An empty name only puts an error on the field.
        if (name.isEmpty()) {
            groupNameInput.setError("Type Name...");
        }
    }

    private void initViews() {
        groupNameInput = findViewById(R.id.etNewGroup);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_multi_home);
        context = this;
        helper = new AppHelper(context);
        prefs = new SettingsStore(context);
        database = new MultiDikrDbHelper(this);
        // Runs after setContentView, since the field is looked up in that layout.
        initViews();
    }
}
