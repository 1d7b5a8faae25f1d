/*
 * Shows the chat list fragment under a titled toolbar and passes the fragment a list of chat ids
 * to leave out. The toolbar gets an up arrow, status-bar padding and an image background, and the
 * up item finishes the activity.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.databinding.ActivityFrameWithTitleBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.home.ChatListFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;

import in.bizbrain.connectly.taxorigin.R;

import java.util.ArrayList;

public class ChatListActivity extends BaseActivity {

    private ActivityFrameWithTitleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_frame_with_title);

        // Only a fresh start builds and adds the fragment; on recreation the fragment manager
        // restores the old one along with the arguments it was given.
        if (savedInstanceState == null) {
            ChatListFragment fragment = new ChatListFragment();

            // The exclusion list holds one fixed id and goes into the fragment's arguments under
            // the "exclude_chat_ids" key.
            ArrayList<String> excludeChats = new ArrayList<>();
            excludeChats.add("d33cd179b71fd29fe4afbd3705786f19");
            Bundle args = new Bundle();
            args.putStringArrayList("exclude_chat_ids", excludeChats);
            fragment.setArguments(args);

            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }

        setSupportActionBar(binding.toolbar);
        // The action bar title is cleared so the visible heading is the one set on subtitleText
        // below.
        setTitle(null);

        binding.subtitleText.setText(R.string.title_chats);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyStatusBarPadding(binding.toolbar);
        binding.toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_image));
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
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
}
