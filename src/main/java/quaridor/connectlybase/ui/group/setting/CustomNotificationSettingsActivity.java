/*
 * Per-chat custom notification settings screen, keyed by a chat id from the launching intent.
 * onCreate loads the stored NotificationRingtone for that id, or makes a fresh one, and mirrors
 * its enabled flag, vibrate flag and ringtone title into the views. Each later change (enable
 * checkbox, vibrate row, ringtone picker result) updates that same ringtone field and saves it
 * back through the injected provider.
 */
package quaridor.connectlybase.ui.group.setting;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.NotificationRingtone;
import quaridor.connectlybase.data.provider.NotificationRingtoneProvider;
import quaridor.connectlybase.databinding.ActivityCustomNotificationSettingsBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.group.GroupComponent2;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import javax.inject.Inject;

public class CustomNotificationSettingsActivity extends BaseActivity {

    /**
     * The chat id travels under the same extra key that applyWindowInsets reads back, so the two
     * keys must stay identical.
     */
    public static Intent createIntent(Context context, String chatId) {
        Intent intent = new Intent(context, CustomNotificationSettingsActivity.class);
        intent.putExtra("extra_chat_on_id", chatId);
        return intent;
    }

    ActivityCustomNotificationSettingsBinding binding;
    private String chatOnId;
    @Inject
    NotificationRingtoneProvider notificationStore;
    private NotificationRingtone ringtone;

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        GroupComponent2.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Without a non-empty chat id there is nothing to load or save, so the screen closes
        // before any layout is inflated.
        if (!applyWindowInsets()) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_notification_settings);
        setSupportActionBar(binding.toolbar);
        setTitle("");
        binding.headerText.setText(R.string.custom_notifications);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyStatusBarPadding(binding.toolbar);

        // With no stored record, a new ringtone object for this chat id is created in memory;
        // setControlsEnabled below is what first saves it.
        ringtone = notificationStore.findRingtone(chatOnId);
        if (ringtone == null) {
            ringtone = new NotificationRingtone(chatOnId);
        }

        if (!TextUtils.isEmpty(ringtone.getRingtone())) {
            Ringtone existing = RingtoneManager.getRingtone(this, Uri.parse(ringtone.getRingtone()));
            // getRingtone returns null when the stored URI cannot be loaded; the title then keeps
            // its layout text.
            if (existing != null) {
                binding.customTitle.setText(existing.getTitle(this));
            }
        }

        binding.vibrateSwitch.setChecked(ringtone.isVibrate());

        // The checkbox is set before its listener is attached a few lines below, so restoring it
        // fires no change handler; setControlsEnabled is called directly instead, and that call
        // also saves the record.
        binding.checkboxCustomNotifications.setChecked(ringtone.isEnableSettings());
        setControlsEnabled(ringtone.isEnableSettings());

        binding.checkboxCustomNotifications.setOnCheckedChangeListener(CustomNotificationCheckedListener.create(this));
        binding.layoutEnableCustomNotifications.setOnClickListener(CustomNotificationClickListener.create(this));
        binding.vibrateItem.setOnClickListener(CustomNotificationThirdClickListener.create(this));
        binding.notificationRingtone.setOnClickListener(CustomNotificationSecondClickListener.create(this));
    }

    void onSwitchCheckedChanged(CompoundButton compoundButton, boolean b) {
        setControlsEnabled(b);
    }

    void onSwitchRowClicked(View view) {
        // performClick toggles the checkbox as a real tap would, so its checked-change listener
        // runs and applies the new state.
        binding.checkboxCustomNotifications.performClick();
    }

    void onCheckboxRowClicked(View view) {
        binding.vibrateSwitch.setChecked(!binding.vibrateSwitch.isChecked());
        ringtone.setVibrate(binding.vibrateSwitch.isChecked());
        notificationStore.saveRingtone(ringtone);
    }

    void onRingtoneRowClicked(View view) {
        openRingtonePicker();
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    protected boolean isTrackingDisabled() {
        // When a chat id is present, the screen is tracked together with that id and true is
        // returned; with no id nothing is tracked here and false is returned.
        if (chatOnId != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatOnId);
            return true;
        }
        return false;
    }

    private void setControlsEnabled(boolean enabled) {
        binding.customDescription.setEnabled(enabled);
        binding.customTitle.setEnabled(enabled);
        binding.vibrateItem.setEnabled(enabled);
        binding.vibrateSwitch.setEnabled(enabled);
        binding.ringtoneTitle.setEnabled(enabled);

        // Beyond toggling the views, the flag is persisted on every call, including the first call
        // from onCreate.
        ringtone.setEnableSettings(enabled);
        notificationStore.saveRingtone(ringtone);
    }

    private boolean applyWindowInsets() {
        Intent intent = getIntent();
        chatOnId = intent.getStringExtra("extra_chat_on_id");
        return !TextUtils.isEmpty(chatOnId);
    }

    private void openRingtonePicker() {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.notification_tone));

        // The current tone is reread from the store rather than taken from the field; when no
        // record or no URI is stored, the picker gets null and preselects nothing.
        NotificationRingtone storedRingtone = notificationStore.findRingtone(chatOnId);
        Uri existingValue = null;

        if (storedRingtone != null && storedRingtone.getRingtone() != null) {
            existingValue = Uri.parse(storedRingtone.getRingtone());
        }

        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingValue);
        // 10 is the request code of the ringtone picker
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result for request code 10 counts; a cancelled picker leaves the stored
        // ringtone as it was.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

            // A null picked URI is stored as no ringtone and shown with the "none" summary text.
            if (uri != null) {
                Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
                binding.customTitle.setText(ringtone.getTitle(this));

                this.ringtone.setRingtone(uri.toString());
            } else {
                binding.customTitle.setText(R.string.ringtone_summary_none);
                this.ringtone.setRingtone(null);
            }
            // The local Ringtone from the branch above is out of scope here, so this saves the
            // NotificationRingtone field after either branch.
            notificationStore.saveRingtone(ringtone);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
