/*
 * Click listener bound to one chat theme selection activity; every click forwards the clicked
 * view, together with that activity, to the static onConfirmClicked handler.
 */
package quaridor.connectlybase.ui.group.addgroup;

import android.view.View;

final class SelectChatThemeClickListener implements View.OnClickListener {
  private final SelectChatThemeActivity activity;

  private SelectChatThemeClickListener(SelectChatThemeActivity activity) {    this.activity = activity;
  }

  public static View.OnClickListener create(SelectChatThemeActivity activity) {    
    return new SelectChatThemeClickListener(activity);
  }

  @Override
  public void onClick(View view) {    SelectChatThemeActivity.onConfirmClicked(activity, view);
  }
}
