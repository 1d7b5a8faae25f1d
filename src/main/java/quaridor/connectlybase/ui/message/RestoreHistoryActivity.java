/*
 * Guards the way into the main screen: when history is already enabled it goes straight to the
 * home action, otherwise it fetches the list of mobile chats and then loads each chat's history
 * one at a time, advancing a counter and a percentage bar. The status, the chat list and the
 * counter are saved with the instance, so a recreated activity resumes at the same chat. A grant
 * of permission group 8 starts the pending work, and a denial of it finishes the activity. When
 * every chat is loaded the history is marked loaded and the home screen replaces this task.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.ChatHistoryObject;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.handler.RestoreHistoryHelper;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.databinding.ActivityRestoreHistoryBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.PermissionRequester;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Restores the chat history from the server.
 */
public class RestoreHistoryActivity extends BaseActivity implements PermissionRequester.PermissionListener {

  @Inject
  RestoreHistoryHelper chatHandler;

  @Inject
  ConnectlyApi restService;

  @Inject
  MessageProvider messageProvider;

  @Inject
  User currentUser;

  @Inject
  AttachmentDownloader attachmentHandler;

  private ActivityRestoreHistoryBinding binding;
  private PermissionRequester statusHelper;
  private List<ChatHistoryObject> chatList;
  /**
   * Holds one of the STATUS_ constants; only onCreate and showStatus write it.
   */
  private int restoreStatus;
  /**
   * True while a permission grant should still start work; onGranted clears it, so later grants
   * from onRestart start nothing new.
   */
  private boolean needsStatusUpdate;
  /**
   * Index of the next chat to load and the number already done; e.g. with 8 chats and 3 done the
   * bar shows 3 * 100 / 8 = 37 %.
   */
  private int fetchedChats = 0;

  @Override
  protected void beforeCreate() {
    MessageComponent.builder().appComponent(getDataComponent()).build().injectRestoreHistory(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_restore_history);

    // Restore already done, so the permission helper and button are never set up.
    if (chatHandler.isHistoryEnabled()) {
      openMainScreen();
    } else {
      statusHelper = new PermissionRequester(this);
      statusHelper.setListener(this);
      // A fresh start offers the restore; a recreated activity takes back its saved status, list
      // and counter.
      if (savedInstanceState == null) {
        restoreStatus = STATUS_OFFER_RESTORE;
      } else {
        restoreStatus = savedInstanceState.getInt(STATE_STATUS);
        chatList = Parcels.unwrap(savedInstanceState.getParcelable(STATE_CHAT_LIST));
        fetchedChats = savedInstanceState.getInt(STATE_FETCHED_CHATS);
        // An interrupted restore resumes at once: the bar is redrawn (the guard avoids dividing by
        // zero on a null or empty list) and the chat at the saved index is fetched.
        if (restoreStatus == STATUS_IN_PROGRESS) {
          if (chatList != null && !chatList.isEmpty()) {
            updateProgress(fetchedChats * 100 / chatList.size());
          }
          fetchNextChat();
        }
      }
      showStatus(restoreStatus);
      // An in-progress restore was already resumed above, so the next grant must not start a
      // second fetch.
      needsStatusUpdate = restoreStatus != STATUS_IN_PROGRESS;
      statusHelper.requestPermissionGroup(8);
      binding.restoreButton.setOnClickListener(new RestoreHistoryClickListener(this));
    }
  }

  /**
   * Acts as the retry in the failed state. Without restore ability it requests restore data;
   * without a chat list it refetches the list; otherwise it resumes at fetchedChats, which
   * onLoadError leaves unchanged, so the chat that failed is tried again.
   */
  private void onRestoreClicked(View view) {
    if (!chatHandler.canRestore()) {
      showStatus(STATUS_OFFER_RESTORE);
      applyWindowInsets();
    } else if (chatList == null) {
      showStatus(STATUS_OFFER_RESTORE);
      fetchHistory();
    } else {
      showStatus(STATUS_IN_PROGRESS);
      fetchNextChat();
    }
  }

  @Override
  protected View[] getPaddedViews() {
    return new View[]{binding.rootContainer};
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Asks for the group again each time the activity returns, so a denial reported then finishes
    // it through onDenied.
    statusHelper.requestPermissionGroup(8);
  }

  @Override
  public void onGranted(int groupId) {
    // Acts once only; the branch depends on the current status, and the failed state does nothing,
    // leaving the retry to the button.
    if (needsStatusUpdate) {
      if (!chatHandler.canRestore()) {
        applyWindowInsets();
      } else if (restoreStatus == STATUS_OFFER_RESTORE) {
        fetchHistory();
      } else if (restoreStatus == STATUS_IN_PROGRESS) {
        fetchNextChat();
      }
      needsStatusUpdate = false;
    }
  }

  @Override
  public void onDenied(int groupId) {
    // Only a denial of group 8 closes the activity; other groups are ignored.
    if (groupId == 8) {
      finish();
    }
  }

  /**
   * The offer state shows only the spinner and leaves the status text and button as they were; the
   * failed state reveals the bar, status text and retry button. The value is stored even when no
   * branch matches it.
   */
  private void showStatus(int status) {
    if (status == STATUS_OFFER_RESTORE) {
      binding.progressLoading.setVisibility(View.VISIBLE);
      binding.layoutRestoreProgress.setVisibility(View.GONE);
    } else if (status == STATUS_IN_PROGRESS) {
      binding.progressLoading.setVisibility(View.GONE);
      binding.layoutRestoreProgress.setVisibility(View.VISIBLE);
      binding.statusText.setVisibility(View.GONE);
      binding.restoreButton.setVisibility(View.GONE);
    } else if (status == STATUS_FAILED) {
      binding.progressLoading.setVisibility(View.GONE);
      binding.layoutRestoreProgress.setVisibility(View.VISIBLE);
      binding.statusText.setVisibility(View.VISIBLE);
      binding.restoreButton.setVisibility(View.VISIBLE);
    }
    restoreStatus = status;
  }

  private void updateProgress(int progress) {
    // Clamped to the bar's maximum, e.g. 120 with a maximum of 100 shows 100 %.
    int max = binding.progressRestoreMessages.getMax();
    if (progress > max) {
      progress = max;
    }
    binding.progressRestoreMessages.setProgress(progress);
    binding.messageText.setText(progress + " %");
  }

  /**
   * Requests restore data from chatHandler through the Retrofit transformer; both callbacks are
   * bound to this activity, and the subscription is tracked in subscriptions.
   */
  private void applyWindowInsets() {
    subscriptions.add(chatHandler.loadRestoreData()
        .compose(new RetrofitTransformer<>())
        .subscribe(new RestoreStartAction(this),
            new RestoreErrorAction(this)));
  }

  /**
   * Ignores the response body and checks canRestore again; only when restore is now possible is
   * the chat list fetched.
   */
  private void onCheckResponse(RestResponse<Boolean> response) {
    if (chatHandler.canRestore()) {
      fetchHistory();
    }
  }

  /**
   * Shows the error, redraws the bar at the last completed count and switches to failed, which
   * exposes the retry button.
   */
  private void onLoadError(Throwable e) {
    showSnackbar(e.getLocalizedMessage());
    e.printStackTrace();
    if (chatList != null && !chatList.isEmpty()) {
      updateProgress(fetchedChats * 100 / chatList.size());
    }
    showStatus(STATUS_FAILED);
  }

  private void fetchHistory() {
    // Result and error go to the two actions bound to this activity; the subscription is tracked
    // in subscriptions.
    subscriptions.add(restService.getMobileChats()
        .compose(new RetrofitTransformer<>())
        .subscribe(new RestoreDoneAction(this),
            new RestoreFailureAction(this)));
  }

  private void onHistoryLoaded(RestResponse<List<ChatHistoryObject>> response) {
    // A failed, null or empty list leaves nothing to restore, so history is marked loaded and the
    // main screen opens.
    if (!response.isSuccess() || response.getData() == null || response.getData().size() <= 0) {
      messageProvider.markHistoryLoaded();
      openMainScreen();
    } else {
      chatList = response.getData();
      // A new list always starts from its first chat at 0 %.
      fetchedChats = 0;
      showStatus(STATUS_IN_PROGRESS);
      updateProgress(0);
      fetchNextChat();
    }
  }

  private static void discardChatList(List<?> list) {
  }

  /**
   * Shows the localized message in a long snackbar on the content view and switches to the failed
   * state.
   */
  private void showErrorSnackbar(Throwable throwable) {
    Snackbar.make(findViewById(android.R.id.content), throwable.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
    showStatus(STATUS_FAILED);
  }

  /**
   * Shows the localized message in a long snackbar on the content view and switches to the failed
   * state.
   */
  private void showErrorMessage(Throwable throwable) {
    Snackbar.make(findViewById(android.R.id.content), throwable.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
    showStatus(STATUS_FAILED);
  }

  /**
   * Counts one more chat as done, updates the bar and starts the next, so chats load one after
   * another in list order; chatList must be set, since its size is the divisor.
   */
  final void onChatFetched() {
    fetchedChats++;
    updateProgress(fetchedChats * 100 / chatList.size());
    fetchNextChat();
  }

  private void fetchNextChat() {
    // With no list yet there is nothing to fetch.
    if (chatList != null) {
      // The counter reaching the list size ends the restore: after chat 8 of 8, fetchedChats is 8
      // and the main screen opens.
      if (chatList.size() <= fetchedChats) {
        messageProvider.markHistoryLoaded();
        openMainScreen();
      } else {
        final ChatHistoryObject chatObject = chatList.get(fetchedChats);
        // Builds a Chat from the entry's receiver id, chat type and join time, with both flags
        // false, and loads its history with the arguments 0 and 100; the three subscribers receive
        // items, errors and completion in that order.
        final Chat chat = new Chat(chatObject.getReceiverId(), chatObject.getChatType(), false, chatObject.getJoinTime(), false);
        subscriptions.add(messageProvider.loadChatHistory(chat, 0L, 100L)
            .compose(new RetrofitTransformer())
            .subscribe(EmptyRestoreAction.getInstance(), new RestoreLoadErrorAction(this), new RefreshAction(this)));
      }
    }
  }

  private void openMainScreen() {
    // New-task and clear-task flags drop this activity's stack, so back cannot return to the
    // restore screen.
    startActivity(new Intent(AppConfig.homeAction).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    finish();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Saved so onCreate can resume at the same status and chat.
    outState.putInt(STATE_STATUS, restoreStatus);
    outState.putParcelable(STATE_CHAT_LIST, Parcels.wrap(chatList));
    outState.putInt(STATE_FETCHED_CHATS, fetchedChats);
    super.onSaveInstanceState(outState);
  }

  /**
   * Static forwarders that let other classes in this package reach the private handlers of a given
   * activity.
   */
  static void access$2800(RestoreHistoryActivity activity, RestResponse response) {
    activity.onCheckResponse(response);
  }

  static void access$2900(RestoreHistoryActivity activity, View view) {
    activity.onRestoreClicked(view);
  }

  static void access$3000(RestoreHistoryActivity activity, Throwable throwable) {
    activity.onLoadError(throwable);
  }

  static void access$3100(List list) {
    discardChatList(list);
  }

  static void access$3200(RestoreHistoryActivity activity, RestResponse response) {
    activity.onHistoryLoaded(response);
  }

  static void access$3300(RestoreHistoryActivity activity, Throwable throwable) {
    activity.showErrorSnackbar(throwable);
  }

  static void access$3400(RestoreHistoryActivity activity, Throwable throwable) {
    activity.showErrorMessage(throwable);
  }

  private static final String STATE_STATUS = "state_status";
  private static final String STATE_CHAT_LIST = "state_chat_list";
  private static final String STATE_FETCHED_CHATS = "state_fetched_chats";
  /**
   * Values kept in restoreStatus and in the saved state.
   */
  private static final int STATUS_OFFER_RESTORE = 1;
  private static final int STATUS_IN_PROGRESS = 2;
  private static final int STATUS_FAILED = 3;
}
