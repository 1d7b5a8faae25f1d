/*
 * Shows a multi-choice alert dialog over a list of labels and reports the checked positions to a
 * listener when OK is pressed. The checked array is shared by the dialog, which displays and
 * updates it, and by onConfirm, which turns it into indices. Because the fragment is retained, the
 * array survives configuration changes and the rebuilt dialog shows the same checks.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MultiChoiceDialogFragment extends DialogFragment {

  private boolean[] checked;
  private String[] items;

  private OnChoicesSelectedListener listener;
  public interface OnChoicesSelectedListener {
    boolean onChoicesSelected(List<Integer> selectedIndices);
  }

  private int themeResId;

  public static MultiChoiceDialogFragment newInstance(
      Collection<String> items, Collection<Integer> checkedIndices) {
    MultiChoiceDialogFragment f = new MultiChoiceDialogFragment();
    f.init(items, checkedIndices);
    return f;
  }

  /**
   * Positions follow the collection's iteration order. Indices outside 0 to size minus one are
   * ignored, and a null collection leaves every item unchecked.
   */
  private void init(Collection<String> items, Collection<Integer> checkedIndices) {
    this.items = items.toArray(new String[items.size()]);
    this.checked = new boolean[this.items.length];
    if(checkedIndices != null) {
      for(int i=0; i<this.items.length; i++) {
        if(checkedIndices.contains(i)) this.checked[i] = true;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.alertDialogStyleDark);
    builder.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
        checked[position] = isChecked;
      }
    });
    if (themeResId != 0) {
      builder.setTitle(themeResId);
    }
    builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {

      }
    });
    builder.setPositiveButton(R.string.action_ok, null);
    final AlertDialog dialog = builder.create();
    // The positive button is wired here so the dialog stays open when the listener declines
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(final DialogInterface dialogInterface) {
        Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onConfirm();
          }
        });
      }
    });
    return dialog;
  }

  /**
   * Example: a checked array of [false, true, true] reports [1, 2], so indices always come out
   * ascending. A listener that returns false keeps the dialog open.
   */
  private void onConfirm() {
    List<Integer> selectedIndices  = new ArrayList<>();
    for(int i=0; i<checked.length; i++) {
      if(checked[i]) {
        selectedIndices.add(i);
      }
    }
    boolean dismiss = listener == null || listener.onChoicesSelected(selectedIndices);
    if(dismiss)
      dismiss();
  }

  @Override
  public void onDestroyView() {
    // Clearing the dismiss message keeps the retained fragment from being dismissed when its old
    // dialog is torn down on a configuration change.
    if (getDialog() != null && getRetainInstance()) {
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }

  public void setListener(OnChoicesSelectedListener listener) {
    this.listener = listener;
  }
}
