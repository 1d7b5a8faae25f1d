/*
 * Action1 that casts each emitted item to BasicUser and hands it, with the AnnouncementViewHolder
 * captured at creation, to ChatAdapter.bindAnnouncementUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class MentionCallback implements Action1 {
  private final ChatAdapter.AnnouncementViewHolder handler;

  private MentionCallback(ChatAdapter.AnnouncementViewHolder handler) {
    this.handler = handler;
  }

  public static Action1 create(ChatAdapter.AnnouncementViewHolder handler) {
    return new MentionCallback(handler);
  }

  /**
   * A non-BasicUser item throws ClassCastException here.
   */
  @Override public void call(Object user) {
    ChatAdapter.bindAnnouncementUser(handler, (BasicUser) user);
  }
}
