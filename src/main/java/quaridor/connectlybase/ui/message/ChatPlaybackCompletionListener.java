/*
 * MediaPlayer completion listener that forwards the finished player to
 * ChatFragment.onPlaybackComplete; Android calls it when playback reaches the end of the media.
 */
package quaridor.connectlybase.ui.message;

import android.media.MediaPlayer;

final class ChatPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
  private final ChatFragment chat;

  private ChatPlaybackCompletionListener(ChatFragment chat) {
    this.chat = chat;
  }

  public static MediaPlayer.OnCompletionListener create(ChatFragment chat) {
    return new ChatPlaybackCompletionListener(chat);
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    chat.onPlaybackComplete(mp);
  }
}
