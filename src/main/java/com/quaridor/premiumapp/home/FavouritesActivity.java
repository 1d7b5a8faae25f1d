/*
 * Hosts the personal resources fragment in a plain frame layout and installs the toolbar that
 * fragment hands over as the action bar with a back arrow. The up item finishes the screen, and
 * the fragment may take over the back key.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.personalResources.PersonalResourcesFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import in.bizbrain.connectly.taxorigin.R;

public class FavouritesActivity extends BaseActivity implements BaseToolbarFragment.ToolbarHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_frame);

        // Only a fresh start adds the fragment; after recreation the restored one is reused, so
        // the container never holds two.
        if (savedInstanceState == null) {
            PersonalResourcesFragment fragment = new PersonalResourcesFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }

        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        setSupportActionBar(toolbar);
    }

    @Override
    public void onShareDone() {

    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (!(fragment instanceof Condition) || !((Condition) fragment).isSatisfied()) {
            super.onBackPressed();
        }
    }
}
