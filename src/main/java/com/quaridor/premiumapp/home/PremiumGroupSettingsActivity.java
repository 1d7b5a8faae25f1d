/*
 * Builds a settings screen by hiding the inherited header and appending tappable text rows to the
 * inherited settings container. Most rows start SubSettingsActivity with an integer under
 * "setting_type": 1, 2 and 3 for the privacy, chat and group rows, 4 for media, 5 for
 * notifications and 0 for the debug row. The log row starts LogActivity instead, and both debug
 * rows are added only when AppConfig.debug is set. Screen tracking happens inside
 * isTrackingDisabled, under the premium group id.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.ui.group.setting.GroupSettingsActivity;
import quaridor.connectlybase.ui.log.LogActivity;
import quaridor.connectlybase.ui.settings.SubSettingsActivity;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaridor.premiumapp.databinding.ListItemSettingBinding;

import in.bizbrain.connectly.taxorigin.R;

public class PremiumGroupSettingsActivity extends GroupSettingsActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding.headerView.setVisibility(View.GONE);
        // Rows appear in the order of these calls, since each one is appended to the end of the
        // container.
        addSettingRow(getString(R.string.header_privacy_preferences))
                .setOnClickListener(this::openSettingType1);
        addSettingRow(getString(R.string.header_chat_preferences))
                .setOnClickListener(this::openSettingType2);
        addSettingRow(getString(R.string.header_group_preferences))
                .setOnClickListener(this::openSettingType3);
        addSettingRow(getString(R.string.header_media_preferences))
                .setOnClickListener(this::onAutoDestructClick);
        addSettingRow(getString(R.string.title_notifications))
                .setOnClickListener(this::onChatThemeClick);

        if (AppConfig.debug) {
            addSettingRow(getString(R.string.header_debug_preferences)).setOnClickListener(this::onNotificationClick);
            addSettingRow(getString(R.string.title_log))
                    .setOnClickListener(this::onPrivacyClick);
        }
    }

    final void openSettingType1(View view) {
        openSubSettings(1);
    }

    final void openSettingType2(View view) {
        openSubSettings(2);
    }

    final void openSettingType3(View view) {
        openSubSettings(3);
    }

    final void onAutoDestructClick(View v) {
        openSubSettings(4);
    }

    void onChatThemeClick(View view) {
        openSubSettings(5);
    }

    void onNotificationClick(View view) {
        openSubSettings(0);
    }

    void onPrivacyClick(View view) {
        startActivity(new Intent(this, LogActivity.class));
    }

    /**
     * All sub-settings rows share this path, and the type values used in this class run from 0 to
     * 5, one per row.
     */
    private void openSubSettings(int settingType) {
        Intent intent = new Intent(this, SubSettingsActivity.class);
        intent.putExtra("setting_type", settingType);
        startActivity(intent);
    }

    private View addSettingRow(String text) {
        // The container is passed as parent without attaching, so the row gets the container's
        // layout parameters and the returned root is the row itself; it is then added by hand and
        // returned so the caller can set its click listener.
        ListItemSettingBinding itemBinding = ListItemSettingBinding.inflate(getLayoutInflater(), binding.settingsContainer, false);
        itemBinding.text.setText(text);
        binding.settingsContainer.addView(itemBinding.getRoot());
        return itemBinding.getRoot();
    }

    @Override
    protected boolean isTrackingDisabled() {

        // Records the screen under the premium group id each time this is asked, then returns
        // true.
        EventTracker.trackScreenWithId(this.getClass().getSimpleName(), AppConfig.premiumGroupId);
        return true;
    }
}
