package base;

import androidx.appcompat.widget.Toolbar;

import ru.telnelio.wine.R;

/**
 * A BaseActivity whose layout holds a Toolbar (R.id.toolbar): it becomes the action bar, shows the
 * screen's title and a back arrow that closes the screen.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
