/*
 * Click listener that holds one chat theme view holder; every click passes the clicked view
 * straight to that holder's onItemClick, so the holder decides what the click means.
 */
package quaridor.connectlybase.ui.group.addgroup;

import android.view.View;

final class SelectChatThemeItemClickListener implements View.OnClickListener {
  private final SelectChatThemeActivity.ChatThemeViewHolder handler;

  private SelectChatThemeItemClickListener(SelectChatThemeActivity.ChatThemeViewHolder handler) {    this.handler = handler;
  }

  public static View.OnClickListener create(SelectChatThemeActivity.ChatThemeViewHolder handler) {    
    return new SelectChatThemeItemClickListener(handler);
  }

  @Override
  public void onClick(View view) {    handler.onItemClick(view);
  }
}
