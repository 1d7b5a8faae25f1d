/*
 * Hosts the group invite tabs fragment in a plain frame layout. It takes the toolbar that the
 * fragment hands over and installs it as the action bar with a back arrow, and the up item closes
 * the screen.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.group.GroupInviteTabsFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import in.bizbrain.connectly.taxorigin.R;

public class AllInvitesActivity extends BaseActivity implements BaseToolbarFragment.ToolbarHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_frame);

        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores the existing one and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            GroupInviteTabsFragment fragment = new GroupInviteTabsFragment();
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
}
