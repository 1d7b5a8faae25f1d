/*
 * Dialog button listener that hands the SparseBooleanArray of checked positions, captured at
 * creation, to ChatMediaFragment2.deleteAfterConfirm together with the dialog and the pressed
 * button.
 */
package quaridor.connectlybase.ui.message;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;

final class CheckedItemsDialogListener implements DialogInterface.OnClickListener {
  private final ChatMediaFragment2 fragment;
  /**
   * Only the reference is stored, so any change made to this array after creation is what the
   * fragment sees on click.
   */
  private final SparseBooleanArray checkedItems;

  private CheckedItemsDialogListener(ChatMediaFragment2 fragment, SparseBooleanArray checkedItems) {
    this.fragment = fragment;
    this.checkedItems = checkedItems;
  }

  public static DialogInterface.OnClickListener create(ChatMediaFragment2 fragment,
      SparseBooleanArray checkedItems) {
    return new CheckedItemsDialogListener(fragment, checkedItems);
  }

  /**
   * `which` is passed through unchanged, so the fragment decides what each button index means.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    fragment.deleteAfterConfirm(checkedItems, dialog, which);
  }
}
