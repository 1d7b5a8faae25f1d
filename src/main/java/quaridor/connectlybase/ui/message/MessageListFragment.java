/*
 * Shows a filtered list of chat messages restricted to the type codes given in the fragment
 * arguments, with the input bar hidden and a centered text while the list is empty. newInstance
 * packs the chat and options into the arguments, and onCreate reads the type codes back.
 * loadMessages then queries the message provider either by type alone (chat type 4) or for the
 * chat's receiver ids, adding child groups for type 3. Loaded lists are acknowledged and then
 * displayed on the main thread, and bus events add matching new messages as they arrive. The add
 * menu item starts a creation flow chosen from the configured types.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.event.MessageStatusChangeEvent;
import quaridor.connectlybase.data.api.model.event.NewMessageEvent;
import quaridor.connectlybase.data.api.model.event.UpdateMessageEvent;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.utils.EventTracker;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

import rx.schedulers.Schedulers;

public class MessageListFragment extends ChatFragment {

  /**
   * Created in onViewCreated; displayMessages and addMessageToList dereference it, so they assume
   * the view has been created.
   */
  private TextView emptyView;
  /**
   * Message type codes this list is limited to, read from the arguments in onCreate and used for
   * queries, live filtering and the add action.
   */
  private int[] messageTypes;

  public static MessageListFragment newInstance(Chat chat, int[] messageTypes, String emptyMessage, ChatTheme chatTheme,
      boolean setBackgroundImage, boolean isChatBlocked) {
    // A null chat falls back to a global chat of type 4, the type that loadMessages queries by
    // message type alone.
    if (chat == null) {
      chat = new Chat("chat.global.id", 4);
    }
    MessageListFragment fragment = new MessageListFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("chat", Parcels.wrap(chat));
    arguments.putIntArray("extra_message_types", messageTypes);
    arguments.putString("empty_message", emptyMessage);
    arguments.putSerializable("chat_theme", chatTheme);
    arguments.putBoolean("set_background_image", setBackgroundImage);
    arguments.putBoolean("is_chat_blocked", isChatBlocked);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    messageTypes = getArguments().getIntArray("extra_message_types");
    // Member names show only in type 4 chats; admin names show in types 3 and 4.
    messageAdapter.setShowMemberNames(chat.getChatType() == 4);
    messageAdapter.setShowAdminNames(chat.getChatType() == 4
        || chat.getChatType() == 3);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The input area is hidden and the bottom margin removed so the list fills the frame, and the
    // list stacks from the top instead of the bottom.
    binding.bottomLayout.setVisibility(View.GONE);
    FrameLayout.LayoutParams messagesLayoutParams =
        (FrameLayout.LayoutParams) binding.contentFrame.getLayoutParams();
    messagesLayoutParams.bottomMargin = 0;
    ((LinearLayoutManager) binding.messages.getLayoutManager()).setStackFromEnd(false);
    // The empty-state text is added centered over the messages inside the content frame, showing
    // the message passed to newInstance.
    emptyView = new TextView(getActivity());
    emptyView.setText(getArguments().getString("empty_message"));
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
    binding.contentFrame.addView(emptyView, layoutParams);
  }

  @Override protected void loadLatestMessages() {
    // The first page asks for up to 100 messages and passes 0 as the timestamp.
    loadMessages(100L, 0L);
  }

  /**
   * The query always starts at 0 and asks for count items; timeStamp is not used in the query and
   * only reaches displayMessages.
   */
  @Override protected void loadMessages(long count, long timeStamp) {
    rx.Observable<List<Message>> messagesObservable;
    long totalMessagesCount;
    // Type 4 chats match messages by type across all receivers; other chats are limited to the
    // chat's own id.
    if (chat.getChatType() == 4) {
      totalMessagesCount = messageProvider.getTotalCountByTypes(messageTypes);
      messagesObservable =
          messageProvider.observeMessagesByTypes(0L, count, messageTypes);
    } else {
      List<String> recieverIds = new ArrayList<>();
      recieverIds.add(chat.getChatOnId());
      // For type 3 chats, messages addressed to child groups count as well, so a group with two
      // child groups queries three receiver ids.
      if (chat.getChatType() == 3) {
        recieverIds.addAll(groupProvider.getChildGroupIds(chat.getChatOnId()));
      }
      // The total uses the same receivers and types as the query, so displayMessages can compare
      // the loaded size against it.
      totalMessagesCount = messageProvider.getTotalCountForReceivers(recieverIds,
          chat.getChatType(), messageTypes);
      messagesObservable = messageProvider.observeMessagesForReceivers(recieverIds,
          chat.getChatType(), 0L, count, messageTypes);
    }
    // The lambda captures totalMessagesCount and timeStamp once per call, so every later emission
    // of this observable is compared with that same total.
    subscriptions.add(messagesObservable.doOnNext(messageList ->
        shareMessages(messageList))
        .subscribeOn(Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe((messages) -> showMessages(totalMessagesCount, timeStamp, messages)));
  }

  // Acknowledges messages from other users that are not yet in status 3.
  private void shareMessages(List<Message> messageList) {
    List<String> unshareMessageIds = new ArrayList<>();
    for (int i = 0; i < messageList.size(); i++) {
      // Own messages are skipped, and every other message whose status is not 3 is collected;
      // sendAcks is called even when nothing was collected, with an empty array.
      if (!messageList.get(i).isSentBy(currentUser.getId())
          && messageList.get(i).getStatus() != 3) {
        unshareMessageIds.add((messageList.get(i).getId()));
      }
    }
    sendAcks(unshareMessageIds.toArray(new String[unshareMessageIds.size()]));
  }

  /**
   * Connects the subscriber lambda to displayMessages, with no message to scroll to.
   */
  private void showMessages(long totalMessagesCount, long timeStamp, List<Message> messages) {
    displayMessages(messages, totalMessagesCount, timeStamp, null);
  }

  @Override
  protected void displayMessages(List<Message> messages, long totalMessagesCount, long timeStamp, Message scrollToMessage) {
    super.displayMessages(messages, totalMessagesCount, timeStamp, scrollToMessage);
    // An empty result shows the placeholder and hides the load-more row.
    if (messages.isEmpty()) {
      emptyView.setVisibility(View.VISIBLE);
      loadMoreBinding.getRoot().setVisibility(View.GONE);
    } else {
      // For example, 100 loaded of 250 total keeps the load-more row visible, while 250 of 250
      // hides it.
      emptyView.setVisibility(View.GONE);
      // The load-more row is hidden once every message is shown.
      loadMoreBinding.getRoot().setVisibility(messages.size() >= totalMessagesCount ? View.GONE : View.VISIBLE);
    }
  }

  @Subscribe
  @Override public void onNewMessage(NewMessageEvent event) {
    // Each configured type is checked. An event is added only if its type is listed and, outside
    // type 4 chats, its other party is this chat's id. A type listed twice adds and acknowledges
    // the message twice.
    for (int messageType : messageTypes) {
      if (messageType == event.message.getMessageType()
          && (chat.getChatType() == 4
                  || event.message.getOtherParty(currentUser.getId()).equals(chat.getChatOnId()))) {
        addMessageToList(event.message);
        acknowledgeMessage(event.message);
      }
    }
  }

  @Override protected void addMessageToList(Message message) {
    super.addMessageToList(message);
    // The placeholder is hidden on the first added message; the load-more row is left as it is.
    if (emptyView.getVisibility() == View.VISIBLE) {
      emptyView.setVisibility(View.GONE);
    }
  }

  @Subscribe
  @Override public void onUpdateMessage(UpdateMessageEvent event) {
    // The override carries the @Subscribe annotation on this class and leaves the handling to the
    // superclass.
    super.onUpdateMessage(event);
  }

  @Subscribe
  @Override public void onMessageStatusChange(MessageStatusChangeEvent event) {
    super.onMessageStatusChange(event);
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    boolean isChatBlocked = getArguments().getBoolean("is_chat_blocked", false);
    // Add is shown only for chats other than type 4 that the arguments do not mark as blocked; a
    // missing flag counts as not blocked.
    menu.findItem(R.id.action_add).setVisible(
        chat.getChatType() != 4 && !isChatBlocked);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_add, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_add) {
      updateChatHeader();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  private void updateChatHeader() {
    // The poll dialog needs the whole array to equal the poll types. Otherwise only the first code
    // decides among 92, 70 and 20, and any other first code does nothing.
    if (Arrays.equals(messageTypes, Message.Type.POLL_TYPES)) {
      showPollTypeDialog();
    } else if (messageTypes[0] == 92) {
      openPost();
    } else if (messageTypes[0] == 70) {
      openEvent();
    } else if (messageTypes[0] == 20) {
      openAnnouncement();
    }
  }

  @Override protected boolean isScreenTracked() {
    // Tracks the screen under the runtime class's simple name and the chat id, and reports whether
    // it did; with no chat nothing is tracked.
    if (chat != null) {
      EventTracker.trackScreenWithId(getClass().getSimpleName(), chat.getChatOnId());
      return true;
    }
    return false;
  }

  @Override
    public void onItemCheckedChanged(android.support.v7.view.ActionMode mode, int position, boolean checked) {
        // Every one of these message actions is hidden on each selection change, so the selection
        // mode here offers none of them.
        mode.getMenu().findItem(R.id.action_message_info).setVisible(false);
        mode.getMenu().findItem(R.id.action_star).setVisible(false);
        mode.getMenu().findItem(R.id.action_star_off).setVisible(false);
        mode.getMenu().findItem(R.id.action_copy).setVisible(false);
        mode.getMenu().findItem(R.id.action_message_forward).setVisible(false);
        mode.getMenu().findItem(R.id.action_share).setVisible(false);
        mode.getMenu().findItem(R.id.action_delete).setVisible(false);
    }
}
