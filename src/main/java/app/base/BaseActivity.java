package app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base activity that other activities inherit from
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Must be a LinearLayout in the layout, otherwise the lookup in onCreate throws
     * ClassCastException.
     */
    protected LinearLayout contentLayout;

    /**
     * Assigned in setupToolbar, so it is still null when onContentViewReady runs.
     */
    protected Toolbar toolbar;

    private void onNavigationClick(final View view) {
        onBackPressed();
    }

    /*
     * Setup the toolbar if the activity has one
     */
    private void setupToolbar(final Bundle savedInstanceState) {
        toolbar = findViewById(ViewIds.toolbarId);
        setSupportActionBar(toolbar);

        String title;
        if (savedInstanceState == null) {
            title = getTitleText(savedInstanceState);
        } else {
            // Key must match the one written in onSaveInstanceState.
            title = savedInstanceState.getString("STATE_TOOLBAR_TITLE");
            if (title == null) getTitleText(savedInstanceState);
        }

        getSupportActionBar().setTitle(title);
        if (!isNavigationHidden()) {
            // -1 means no resource id is applied.
            if (getTitleResId() != -1) getSupportActionBar().setTitle(getTitleResId());

            // Set navigation with onClickListener
            toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        } else {
            // With navigation hidden, back navigation from the toolbar is removed entirely.
            toolbar.setNavigationIcon(null);
        }
    }

    /**
     * Returns the toolbar title
     */
    protected abstract String getTitleText(final Bundle savedInstanceState);

    /**
     * Resource id applied to the action bar, or -1 if none
     */
    protected int getTitleResId() {
        return -1;
    }

    /*
     * returns layout resource of this activity, subclasses can implement their own layout
     */
    protected int getLayoutResId() {
        // An overriding layout must still contain the views with ViewIds.containerId and
        // ViewIds.toolbarId, since onCreate and setupToolbar look them up.
        return BaseLayoutIds.layoutId;
    }

    /**
     * Returns a new fragment that will be added to the content container
     */
    protected abstract Fragment createFragment();

    /**
     * Called when activity has finished instantiating content view
     */
    protected void onContentViewReady(final Bundle savedInstanceState, final LinearLayout contentLayout) {
        // Nothing to do by default
    }

    protected boolean isNavigationHidden() {
        return false;
    }

    /*
     * On create, set up the content view and toolbar, then load the fragment
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findViewById call, or the lookups return null.
        setContentView(getLayoutResId());

        contentLayout = this.findViewById(ViewIds.containerId);

        // Inheriting classes might need a reference to the content view
        onContentViewReady(savedInstanceState, contentLayout);

        // Runs after onContentViewReady, so subclasses there cannot rely on the toolbar field.
        setupToolbar(savedInstanceState);

        // Only on first creation; after recreation the restored fragment is kept instead of a
        // duplicate being added.
        if (savedInstanceState == null) {

            final Fragment fragment = createFragment();

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The tag is the fragment's canonical class name, which is null for anonymous or local
            // classes.
            transaction.add(ViewIds.containerId, fragment, fragment.getClass().getCanonicalName());
            transaction.commit();
        }
    }

    /*
     * Save states before being destroyed
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by setupToolbar when the activity is recreated.
        outState.putString("STATE_TOOLBAR_TITLE", getSupportActionBar().getTitle().toString());
    }
}
