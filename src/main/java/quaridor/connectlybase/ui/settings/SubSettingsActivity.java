/*
 * Shows one of six preference screens, chosen by the integer extra "setting_type", by adding the
 * matching nested fragment to the settings container and setting the title text to match. Each
 * fragment wires its preferences to small listener objects built with create(this). The privacy
 * and group change handlers send a request and return false, leaving onPrivacyUpdated or
 * onInviteResponseSaved to set the visible value. Media and notification choices are stored
 * locally, and the debug screen restarts the process after a host change. Each fragment that makes
 * requests keeps them in its own CompositeSubscription and clears it in onDestroy.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.AppComponent;
import quaridor.connectlybase.R;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.LogManager;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.Privacy;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDeleteService;
import quaridor.connectlybase.data.provider.UserStatusRepository;
import quaridor.connectlybase.databinding.SubSettingsBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.AppHelper;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.DateTimeUtils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.nononsenseapps.filepicker.FilePickerActivity;

import java.io.File;
import java.util.Calendar;

import javax.inject.Inject;

public class SubSettingsActivity extends BaseActivity {

    /**
     * Set in onCreate. getPaddedViews reads binding.toolbar, so it relies on onCreate having run
     * first.
     */
    private SubSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_settings);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar title is cleared, and the screen name is shown in titleText instead.
        setTitle(null);

        applyStatusBarPadding(binding.toolbar);

        PreferenceFragmentCompat preferenceFragment = null;
        // A missing extra defaults to 0, the debug screen. A value outside 0 to 5 leaves
        // preferenceFragment null, so no fragment is added and titleText keeps whatever the layout
        // gives it.
        int type = getIntent().getIntExtra("setting_type", 0);
        switch (type) {
            case 0:
                preferenceFragment = new DebugSettingsFragment();
                binding.titleText.setText(R.string.header_debug_preferences);
                break;
            case 1:
                preferenceFragment = new PrivacySettingsFragment();
                binding.titleText.setText(R.string.header_privacy_preferences);
                break;
            case 2:
                preferenceFragment = new ChatSettingsFragment();
                binding.titleText.setText(R.string.header_chat_preferences);
                break;
            case 3:
                preferenceFragment = new GroupSettingsFragment();
                binding.titleText.setText(R.string.header_group_preferences);
                break;
            case 4:
                preferenceFragment = new MediaSettingsFragment();
                binding.titleText.setText(R.string.header_media_preferences);
                break;
            case 5:
                preferenceFragment = new NotificationSettingsFragment();
                binding.titleText.setText(R.string.title_notifications);
                break;
        }
        // On recreation the fragment manager restores the fragment added earlier, so adding
        // another would stack a second copy in settingsContainer.
        if (savedInstanceState == null && preferenceFragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.settingsContainer, preferenceFragment).commit();
        }
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation closes this activity. The event is still passed to super, and super's
        // result is returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Debug screen: toggles logging and switches between preset or custom API and socket hosts,
     * then restarts the process.
     */
    public static class DebugSettingsFragment extends PreferenceFragmentCompat {
        @Inject
        AppPreferences appPreferences;
        @Inject
        AppHelper hostConfig;
        @Inject
        LogManager debugPreferences;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Fills the three @Inject fields. It must run before anything below reads them.
            ConnectlyBase.getInstance().getComponent().injectSubSettings(this);

            addPreferencesFromResource(R.xml.preferences_debug);
            final SwitchPreferenceCompat debugPref =
                    (SwitchPreferenceCompat) findPreference(getString(R.string.key_enable_debug_mode_preference));
            debugPref.setOnPreferenceChangeListener(SettingsPreferenceListener.create(this));

            final ListPreference hostPref =
                    (ListPreference) findPreference(getString(R.string.key_host_preference));
            // Builds three lines: the text from getEntry(), then "API : " followed by hostConfig's API
            // host, then "Socket : " followed by its socket host.
            hostPref.setSummary(
                    new StringBuilder().append(hostPref.getEntry()).append('\n')
                            .append("API").append(" : ")
                            .append(hostConfig.getApiHost()).append('\n')
                            .append("Socket").append(" : ")
                            .append(hostConfig.getSocketHost())
            );

            hostPref.setOnPreferenceChangeListener(AccessPreferenceListener.create(this));
        }

        /**
         * newValue is the switch's Boolean. Logging is switched first, and returning true then
         * lets the preference store the value.
         */
        final boolean onDebugModeChanged(Preference p, Object newValue) {
            boolean enabled = ((Boolean) newValue);
            debugPreferences.setLoggingEnabled(enabled);
            return true;
        }

        /**
         * Entry values must parse as integers, or parseInt throws NumberFormatException. For any
         * value other than 1, for example "0", a restart is posted and true is returned, so the
         * new value is stored before the delayed restart runs.
         */
        boolean onHostChanged(Preference p, Object newValue) {
            boolean result = true;
            String val = (String) newValue;
            int intVal = Integer.parseInt(val);
            // Value 1 asks for custom hosts; the change is stored only once they are saved
            if (intVal == 1) {
                showCustomHostDialog();
                result = false;
            } else {
                scheduleRestart();
            }
            return result;
        }

        private void showCustomHostDialog() {
            int currentHost = appPreferences.getHost();
            // Host 0 prefills the dialog with the default endpoints, any other with the configured ones
            boolean useDefaults = currentHost == 0;

            String apiHost = useDefaults
                    ? "http://api.chat-app.example:8686/v1/" : hostConfig.getApiHost();
            String socketHost = useDefaults
                    ? "http://ws01.chat-app.example:8080" : hostConfig.getSocketHost();

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated with a null parent because the AlertDialog supplies its own container for
            // the view.
            View dialogLayout = inflater.inflate(R.layout.dialog_custom_host, null);
            final EditText api = (EditText) dialogLayout.findViewById(R.id.host_api);
            api.setText(apiHost);
            final EditText socket = (EditText) dialogLayout.findViewById(R.id.host_socket);
            socket.setText(socketHost);

            // Only the positive button saves. Cancel just closes the dialog, and because
            // onHostChanged returned false, the host list keeps its previous value.
            new android.support.v7.app.AlertDialog.Builder(getActivity())
                    .setTitle("Custom Host")
                    .setView(dialogLayout)
                    .setPositiveButton(
                            R.string.ok,
                            TextDialogClickListener.create(this, api, socket))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        final void saveCustomHost(EditText api,
                                  EditText socket,
                                  DialogInterface dialog, int which) {

            String apiUrl = api.getText().toString().trim();
            String socketUrl = socket.getText().toString().trim();
            hostConfig.setCustomHosts(apiUrl, socketUrl);
            scheduleRestart();
        }

        private void scheduleRestart() {
            // The Handler posts to the calling thread's looper. The 400 ms delay lets the current
            // listener call return first, so a handler that returned true has its value written
            // before the runnable runs.
            new Handler().postDelayed(RefreshRunnable.create(this), 400);
        }

        final void restartApp() {
            // ProcessPhoenix restarts the process and relaunches this activity's own intent, so
            // the same setting_type screen reopens.
            ProcessPhoenix.triggerRebirth(getActivity(), getActivity().getIntent());
        }
    }


    /**
     * Privacy screen: each list change is sent to the server as a complete Privacy object, and
     * onPrivacyUpdated then sets all three lists from that object.
     */
    public static class PrivacySettingsFragment extends PreferenceFragmentCompat {
        ConnectlyApi privacyApi;
        AppPreferences preferences;
        UserSession userStore;
        ListPreference lastSeenPref;
        ListPreference profilePhotoPref;
        ListPreference profileStatusPref;
        Preference blockedUsersPref;
        /**
         * Assigned only when the user is logged in. The preferences on this screen are enabled
         * under the same condition.
         */
        UserStatusRepository dataRefresher;

        /**
         * Holds every privacy request so that onDestroy can unsubscribe them all at once.
         */
        final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Dependencies are read from the component directly rather than injected. userStore
            // must be set before the isLoggedIn checks below.
            AppComponent component = ConnectlyBase.getInstance().getComponent();
            privacyApi = component.getApiService();
            preferences = component.getResourceHelper();
            userStore = component.getDataStore();
            if (userStore.isLoggedIn()) {
                dataRefresher = ConnectlyBase.getInstance().getSession().getSettingsProvider();
            }

            // The XML has to be inflated before any findPreference call below can find its
            // preferences.
            addPreferencesFromResource(R.xml.preferences_privacy);

            lastSeenPref = (ListPreference) findPreference(getString(R.string.key_last_seen_privacy_preference));
            lastSeenPref.setEnabled(userStore.isLoggedIn());
            lastSeenPref.setOnPreferenceChangeListener(AccountChangeListener.create(this));

            profilePhotoPref = (ListPreference) findPreference(getString(R.string.key_profile_photo_privacy_preference));
            profilePhotoPref.setEnabled(userStore.isLoggedIn());
            profilePhotoPref.setOnPreferenceChangeListener(AccountValueListener.create(this));

            profileStatusPref = (ListPreference) findPreference(getString(R.string.key_profile_status_privacy_preference));
            profileStatusPref.setEnabled(userStore.isLoggedIn());
            profileStatusPref.setOnPreferenceChangeListener(AccountAccessListener.create(this));

            blockedUsersPref = findPreference(getString(R.string.key_blocked_users_privacy_preference));
            blockedUsersPref.setEnabled(userStore.isLoggedIn());
            blockedUsersPref.setOnPreferenceClickListener(AccountClickListener.create(this));
        }

        /**
         * Privacy takes profile, status and last seen in that order, and only the last one is
         * replaced here. For example, a stored (0, 1, 2) and a chosen "1" give (0, 1, 1).
         * Returning false keeps the list unchanged until onPrivacyUpdated sets it.
         */
        final boolean onLastSeenPrivacyChanged(Preference p, Object newValue) {

            Privacy loaded = preferences.getPrivacy();
            Privacy privacy = new Privacy(loaded.getProfile(),
                    loaded.getStatus(),
                    (Integer.parseInt((String) newValue)));
            updatePrivacy(privacy);
            return false;
        }

        /**
         * Replaces only the profile field, the first constructor argument, and keeps status and
         * last seen from the stored Privacy.
         */
        final boolean onProfilePhotoPrivacyChanged(Preference p, Object newValue) {

            Privacy loaded = preferences.getPrivacy();
            Privacy privacy = new Privacy(
                    Integer.parseInt((String) newValue),
                    loaded.getStatus(), loaded.getLastSeen());
            updatePrivacy(privacy);
            return false;
        }

        /**
         * Same pattern for the middle status field. Returning false again defers the visible
         * change.
         */
        boolean onProfileStatusPrivacyChanged(Preference p, Object newValue) {
            Privacy loaded = preferences.getPrivacy();
            Privacy privacy = new Privacy(
                    loaded.getProfile(),
                    Integer.parseInt((String) newValue), loaded.getLastSeen());
            updatePrivacy(privacy);
            return false;
        }

        /**
         * Returning true marks the click as handled.
         */
        boolean onBlockedUsersClick(Preference preference) {
            openBlockedUsers();
            return true;
        }

        private void openBlockedUsers() {
            startActivity(new Intent(getActivity(), BlockedUsersActivity.class));
        }

        /**
         * The request is composed with a new RetrofitTransformer and subscribed with a success
         * action that keeps this privacy plus an error action. It is kept in subscriptions so it
         * is cancelled if the fragment is destroyed first.
         */
        private void updatePrivacy(final Privacy privacy) {

            subscriptions.add(privacyApi.updatePrivacy(privacy)
                    .compose(new RetrofitTransformer<>())
                    .subscribe(
                            PrivacyUpdateAction.create(this, privacy),
                            AccountErrorAction.create(this)
                    ));

        }

        /**
         * Sets all three lists from the privacy that was sent rather than from result, then asks
         * dataRefresher to invalidate statuses. ListPreference.setValue also persists each value.
         */
        void onPrivacyUpdated(
                final Privacy privacy, final RestResponse result) {
            profilePhotoPref.setValue(String.valueOf(privacy.getProfile()));
            profileStatusPref.setValue(String.valueOf(privacy.getStatus()));
            lastSeenPref.setValue(String.valueOf(privacy.getLastSeen()));
            dataRefresher.invalidateStatuses();
        }

        /**
         * Shows the error's localized message as a short toast.
         */
        void showError(Throwable error) {
            Toast.makeText(getActivity(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // clear unsubscribes every pending request and empties the set, so later results are
            // not delivered to this destroyed fragment.
            subscriptions.clear();
        }
    }

    /**
     * Only inflates the chat preferences. Their values are stored by the preference framework, and
     * no handlers are attached here.
     */
    public static class ChatSettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            addPreferencesFromResource(R.xml.preferences_chat);
        }
    }

    /**
     * Group invite screen: one list whose change updates the user's group join type on the server
     * before the list shows it.
     */
    public static class GroupSettingsFragment extends PreferenceFragmentCompat {
        UserSession userStore;
        ConnectlyApi groupApi;

        final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            AppComponent component = ConnectlyBase.getInstance().getComponent();
            userStore = component.getDataStore();
            groupApi = component.getApiService();

            addPreferencesFromResource(R.xml.preferences_group);

            ListPreference joinTypePref = (ListPreference) findPreference(getString(R.string.key_group_invite_response_preference));
            joinTypePref.setEnabled(userStore.isLoggedIn());
            joinTypePref.setOnPreferenceChangeListener(PrivacyPreferenceListener.create(this));
        }

        /**
         * Returns false so the list keeps its old value. onInviteResponseSaved sets the new value
         * after a successful reply.
         */
        boolean onInviteResponseChanged(Preference p, Object newValue) {
            saveInviteResponse((ListPreference) p, (String) newValue);
            return false;
        }

        private void saveInviteResponse(
                final ListPreference pref, final String groupJoinType) {

            // The entry value is parsed as the join type index; for example, "2" gives 2. It is
            // written into the session's user object before the request is sent with the session
            // token.
            final int index = Integer.parseInt(groupJoinType);
            final User user = userStore.getUser();
            user.setGroupJoinType(index);
            subscriptions.add(groupApi.updateUserWithToken(userStore.getToken(), user)
                    .compose(new RetrofitTransformer<>())
                    .subscribe(
                            UserUpdateAction.create(this, user, pref, groupJoinType),
                            PrivacyErrorAction.create(this)
                    ));

        }

        /**
         * The saved user and the list value change only when result.isSuccess(). An unsuccessful
         * result leaves both as they were.
         */
        final void onInviteResponseSaved(final User user,
                                         final ListPreference pref,
                                         final String groupJoinType,
                                         final RestResponse result) {
            if (result.isSuccess()) {
                userStore.saveUser(user);
                pref.setValue(groupJoinType);
            }
        }

        void showError(Throwable error) {
            Toast.makeText(getActivity(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Unsubscribes any pending update so its callbacks are not delivered after
            // destruction.
            subscriptions.clear();
        }
    }


    /**
     * Media screen: picks the attachment download directory, copies list entries into summaries,
     * and reschedules or cancels the daily auto delete alarm when its setting changes.
     */
    public static class MediaSettingsFragment extends PreferenceFragmentCompat
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        AppPreferences preferences;
        Preference downloadDirPref;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            // Inflating first lets findPreference work. preferences is assigned before
            // updateDownloadDirSummary, which reads it.
            addPreferencesFromResource(R.xml.preferences_media);

            preferences = ConnectlyBase.getInstance().getComponent().getResourceHelper();
            downloadDirPref = findPreference(getString(R.string.key_attachment_download_dir_preference));
            downloadDirPref.setOnPreferenceClickListener(PreferenceClickListener.create(this));
            updateDownloadDirSummary();
        }

        boolean onDownloadDirClick(Preference p) {
            openDirectoryPicker();
            return true;
        }

        /**
         * Request code 11 is matched in onActivityResult. Browsing starts at the primary external
         * storage directory.
         */
        private void openDirectoryPicker() {
            Intent i = new Intent(getActivity(), FilePickerActivity.class);
            // Mode 1 picks a directory
            i.putExtra("nononsense.intent.MODE", 1);
            i.putExtra("nononsense.intent.START_PATH", Environment.getExternalStorageDirectory().getPath());
            startActivityForResult(i, 11);
        }

        private void updateDownloadDirSummary() {
            downloadDirPref.setSummary(preferences.getAttachmentDownloadDir());
        }

        @Override
        public void onResume() {
            super.onResume();
            // The listener is registered only while the fragment is resumed, so changes made while
            // it is paused do not update summaries or the alarm.
            getPreferenceManager().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // pref is looked up for every changed key but used only in the branches for this
            // screen's keys. Each of those summaries becomes the label of the selected entry.
            Preference pref = findPreference((CharSequence) key);
            if (key.equals(getString(R.string.key_audio_download_preference))
                    || key.equals(getString(R.string.key_image_download_preference))
                    || key.equals(getString(R.string.key_file_download_preference))
                    || key.equals(getString(R.string.key_video_download_preference))) {
                pref.setSummary(((ListPreference) pref).getEntry());
            }

            // Any change to the auto delete setting either reschedules the alarm or cancels it.
            if (key.equals(getString(R.string.key_media_auto_delete_preference))) {
                scheduleAutoDelete();
            }

            if (key.equals(getString(R.string.key_media_time_auto_delete_preference))) {
                pref.setSummary(((ListPreference) pref).getEntry());
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only a confirmed pick with a non-null URI is handled. uri.getPath() is used as the
            // filesystem path.
            if (requestCode == 11) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        setDownloadDir(uri.getPath());
                    }
                }
            }
        }

        private void setDownloadDir(String downloadDir) {
            // File.canWrite is false for a path that does not exist, and a writable regular file
            // is caught by isFile, so only an existing writable directory passes. For example, an
            // empty path, a missing folder or a file shows the toast and keeps the old directory.
            if (TextUtils.isEmpty(downloadDir)
                    || !new File(downloadDir).canWrite()
                    || new File(downloadDir).isFile()) {
                Toast.makeText(getActivity(),
                        R.string.msg_invalid_attachment_directory,
                        Toast.LENGTH_SHORT).show();
            } else {
                preferences.setAttachmentDownloadDir(downloadDir);
                updateDownloadDirSummary();
            }
        }

        private void scheduleAutoDelete() {
            Intent serviceIntent = new Intent(getActivity(), AttachmentDeleteService.class);
            // Request code 112 and the same service intent make this PendingIntent match any
            // earlier one. FLAG_UPDATE_CURRENT therefore reuses it, and cancel removes the alarm
            // set before.
            PendingIntent pendingIntent = PendingIntent.getService(
                    getActivity(), 112,
                    serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getActivity()
                    .getSystemService(Context.ALARM_SERVICE);
            // -1 turns auto delete off
            if (preferences.getMediaAutoDeleteTime() == -1) {
                alarmManager.cancel(pendingIntent);
                getActivity().stopService(serviceIntent);
            } else {
                // Sets a daily repeating alarm whose first trigger is the Calendar from
                // getTomorrowStart. RTC_WAKEUP wakes the device, and the inexact form lets the
                // system shift delivery. Setting it again with the same PendingIntent replaces the
                // earlier alarm.
                Calendar today = DateTimeUtils.getTomorrowStart();
                alarmManager.setInexactRepeating(
                        AlarmManager.RTC_WAKEUP,
                        today.getTimeInMillis(),
                        DateUtils.DAY_IN_MILLIS,
                        pendingIntent
                );
            }
        }

    }


    /**
     * Notification sounds screen: three ringtone preferences, each opening the system picker with
     * its own request code (11 group, 12 mention, 13 personal) and storing the picked URI string
     * under its key.
     */
    public static class NotificationSettingsFragment extends PreferenceFragmentCompat {
        /**
         * Static and shared by every instance of this fragment; all three keys are filled in
         * onCreate.
         */
        private static String groupRingtoneKey;
        private static String mentionRingtoneKey;
        private static String personalRingtoneKey;

        private Preference groupRingtonePref;
        private Preference mentionRingtonePref;
        private Preference personalRingtonePref;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Keys are read before super.onCreate because super.onCreate calls
            // onCreatePreferences, which uses them.
            groupRingtoneKey = getString(R.string.key_group_ringtone_preference);
            mentionRingtoneKey = getString(R.string.key_mention_ringtone_preference);
            personalRingtoneKey = getString(R.string.key_personal_ringtone_preference);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            addPreferencesFromResource(R.xml.preferences_notifications);

            groupRingtonePref = (Preference) findPreference(groupRingtoneKey);
            // An absent value reads as "", which produces the none summary.
            String ringtoneString = groupRingtonePref.getSharedPreferences().getString(groupRingtoneKey, "");
            updateRingtoneSummary(groupRingtonePref, ringtoneString);

            mentionRingtonePref = (Preference) findPreference(mentionRingtoneKey);
            ringtoneString = mentionRingtonePref.getSharedPreferences().getString(mentionRingtoneKey, "");
            updateRingtoneSummary(mentionRingtonePref, ringtoneString);

            personalRingtonePref = (Preference) findPreference(personalRingtoneKey);
            ringtoneString = personalRingtonePref.getSharedPreferences().getString(personalRingtoneKey, "");
            updateRingtoneSummary(personalRingtonePref, ringtoneString);
        }

        /**
         * Shows none for an empty string or for a URI that RingtoneManager cannot resolve to a
         * Ringtone. Otherwise it shows the ringtone's title.
         */
        private void updateRingtoneSummary(Preference pref, String ringtoneString) {
            if (TextUtils.isEmpty(ringtoneString)) {
                pref.setSummary(R.string.ringtone_summary_none);
            } else {
                Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), Uri.parse(ringtoneString));
                if (ringtone == null) {
                    pref.setSummary(R.string.ringtone_summary_none);
                } else {
                    pref.setSummary(ringtone.getTitle(getActivity()));
                }
            }
        }


        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            boolean result = true;
            // Each ringtone key launches the notification ringtone picker with Default and Silent
            // items. A stored URI is passed as the existing choice; an empty one is passed as
            // null, which checks Silent. Returning true consumes the click, and other keys go to
            // super.
            if (preference.getKey().equals(groupRingtoneKey)) {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                        Settings.System.DEFAULT_NOTIFICATION_URI);
                String ringtoneString = groupRingtonePref.getSharedPreferences().getString(groupRingtoneKey, "");
                if (ringtoneString.length() == 0) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
                } else {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(ringtoneString));
                }
                startActivityForResult(intent, 11);
            } else if (preference.getKey().equals(mentionRingtoneKey)) {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                        Settings.System.DEFAULT_NOTIFICATION_URI);
                String ringtoneString = mentionRingtonePref.getSharedPreferences().getString(mentionRingtoneKey, "");
                if (ringtoneString.length() == 0) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
                } else {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(ringtoneString));
                }
                startActivityForResult(intent, 12);
            } else if (preference.getKey().equals(personalRingtoneKey)) {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                        Settings.System.DEFAULT_NOTIFICATION_URI);
                String ringtoneString = personalRingtonePref.getSharedPreferences().getString(personalRingtoneKey, "");
                if (ringtoneString.length() == 0) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
                } else {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(ringtoneString));
                }
                startActivityForResult(intent, 13);
            } else {
                result = super.onPreferenceTreeClick(preference);
            }
            return result;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            // Any result that carries an intent is applied. The picked URI is stored as its
            // string, and a null pick, as Silent returns, is stored as "", which the summary shows
            // as none.
            if (requestCode == 11 && intent != null) {
                Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                String value = "";
                if (uri != null) {
                    value = uri.toString();
                }
                updateRingtoneSummary(groupRingtonePref, value);
                SharedPreferences prefs = groupRingtonePref.getSharedPreferences();
                // apply writes asynchronously. The summary has already been updated from the same
                // value.
                prefs.edit().putString(groupRingtoneKey, value).apply();

            } else if (requestCode == 12 && intent != null) {
                // Same handling as the group branch, applied to the mention ringtone and its key.
                Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                String value = "";
                if (uri != null) {
                    value = uri.toString();
                }
                updateRingtoneSummary(mentionRingtonePref, value);
                SharedPreferences prefs = mentionRingtonePref.getSharedPreferences();
                prefs.edit().putString(mentionRingtoneKey, value).apply();

            } else if (requestCode == 13 && intent != null) {
                // Same handling again, for the personal ringtone. Unmatched codes and results
                // without an intent go to super.
                Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                String value = "";
                if (uri != null) {
                    value = uri.toString();
                }
                updateRingtoneSummary(personalRingtonePref, value);
                SharedPreferences prefs = personalRingtonePref.getSharedPreferences();
                prefs.edit().putString(personalRingtoneKey, value).apply();
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }

        }
    }


}
