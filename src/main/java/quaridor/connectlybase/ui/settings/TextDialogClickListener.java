/*
 * Dialog button listener that keeps two EditText views from when the dialog was built and, on any
 * button click, passes them with the dialog and button id to the debug fragment's saveCustomHost.
 */
package quaridor.connectlybase.ui.settings;

import android.content.DialogInterface;
import android.widget.EditText;

final class TextDialogClickListener implements DialogInterface.OnClickListener {
  private final SubSettingsActivity.DebugSettingsFragment handler;

  /**
   * Held as views rather than strings, so the handler reads their text at click time, not when the
   * listener is created.
   */
  private final EditText titleInput;
  private final EditText messageInput;

  private TextDialogClickListener(
      SubSettingsActivity.DebugSettingsFragment handler,
      EditText titleInput,
      EditText messageInput) {  
    this.handler = handler;
    this.titleInput = titleInput;
    this.messageInput = messageInput;
  }

  public static DialogInterface.OnClickListener create(
        SubSettingsActivity.DebugSettingsFragment handler,
        EditText titleInput,
        EditText messageInput) {  
    return new TextDialogClickListener(handler, titleInput, messageInput);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is the DialogInterface button constant, for example BUTTON_POSITIVE (-1), letting the
    // handler tell buttons apart.
    handler.saveCustomHost(titleInput, messageInput, dialog, which);
  }
}
