/*
 * Shows a tree of list items as nested check boxes in an alert dialog and reports the checked leaf
 * ids to a listener when OK is pressed. newInstance supplies the tree and the starting selection.
 * onCreateDialog builds one row per item through the recursive addItemView, whose check listeners
 * keep checkedNames in step and cascade state up to parents. onConfirm flattens the tree to its
 * leaves and keeps the checked ones in tree order. The fragment is retained, so checkedNames
 * outlives each dialog and seeds the next one.
 */
package quaridor.customformfield.field;

import quaridor.customformfield.R;
import quaridor.customformfield.model.CustomField;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HierarchyDialogFragment extends DialogFragment {

  private List<CustomField.ListItem> items;
  /**
   * selectedNames holds the starting selection and is refilled on confirm; checkedNames holds
   * every currently checked id, parents as well as leaves.
   */
  private List<String> selectedNames, checkedNames;
  private HashMap<String, CheckBox> checkBoxes;
  private List<String> initialNames;

  private OnHierarchySelectedListener listener;
  /**
   * Returning false keeps the dialog open; returning true, or having no listener at all, dismisses
   * it.
   */
  public interface OnHierarchySelectedListener {
    boolean onHierarchySelected(List<String> names);
  }

  private int themeResId;

  /**
   * Both lists are held by reference; a null selection becomes an empty list, and a caller's
   * non-null selection list is cleared and refilled by onConfirm.
   */
  public static HierarchyDialogFragment newInstance(
      List<CustomField.ListItem> items, List<String> selected) {
    HierarchyDialogFragment f = new HierarchyDialogFragment();
    f.init(items, selected);
    return f;
  }

  private void init(List<CustomField.ListItem> items, List<String> selected) {
    this.items = items;
    selectedNames = selected != null ? selected : new ArrayList<String>();
    checkedNames = new ArrayList<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps items, checkedNames and the listener through a configuration
    // change, which the rebuild in onCreateDialog relies on.
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
    return v;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View contentView = LayoutInflater.from(getContext())
        .inflate(R.layout.layout_select_hierarchy_dialog, null, false);
    LinearLayout hierarchyContainer =
        (LinearLayout) contentView.findViewById(R.id.hierarchyContainer);

    // Rebuilt each time the dialog is created. Keyed by list value id, so if the same id appears
    // twice in the tree, only the last check box stays in the map. On a rebuild the boxes follow
    // the retained checkedNames rather than the initial selection.
    initialNames = checkBoxes == null ? selectedNames : new ArrayList<>(checkedNames);
    checkBoxes = new HashMap<>();
    for(final CustomField.ListItem item: items) {
      addItemView(item, null, hierarchyContainer);
    }
    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.alertDialogStyleDark);
    builder.setView(contentView);
    if (themeResId != 0) {
      builder.setTitle(themeResId);
    }
    // The empty handler still closes the dialog, because AlertDialog dismisses after any button
    // handler set through the builder; nothing is reported.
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
   * Inflates one row for item, links its box to checkedNames and to parentItem's box, recurses
   * into any sub-list inside this row's own container, then applies the initial check.
   */
  private void addItemView(final CustomField.ListItem item,
                           final CustomField.ListItem parentItem,
                           LinearLayout container) {

    final View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_hierarchy, container, false);
    final LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.listItem);
    final CheckBox checkBox = (CheckBox) view.findViewById(R.id.listItemText);
    final ImageView subListIndicator = (ImageView) view.findViewById(R.id.subListIndicator);
    final LinearLayout subListContainer = (LinearLayout) view.findViewById(R.id.subListContainer);

    checkBox.setText(item.getListValue());
    // Every box has the same id, so its saved view state is not restored; the box follows
    // initialNames below instead.
    checkBox.setSaveEnabled(false);
    // Registered before the recursion below, so a child's listener finds this box when the child's
    // initial check fires.
    checkBoxes.put(item.getListValueId(), checkBox);

    // Example: parent P with children A and B. Checking A gives [A]. Checking B gives [A, B];
    // every child is now in, so P is checked and added, giving [A, B, P]. Unchecking A removes A
    // and unchecks P, leaving [B].
    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        String name = item.getListValueId();
        if(checked) {
          // A rebuild replays checks for ids already in the list, so this guard keeps them from
          // being added twice.
          if(!checkedNames.contains(name))
            checkedNames.add(name);

          // Check the parent once all of its children are checked
          if(parentItem != null) {
            boolean autoCheckParent = true;
            for(CustomField.ListItem subItem : parentItem.getSubList()) {
              if(!checkedNames.contains(subItem.getListValueId())) {
                autoCheckParent = false;
                break;
              }
            }
            if(autoCheckParent) {
              CheckBox parentCheckBox = checkBoxes.get(parentItem.getListValueId());
              // This fires the parent's own listener, so the cascade can climb further when the
              // grandparent's children are then all checked.
              parentCheckBox.setChecked(true);
            }
          }
        } else {
          checkedNames.remove(name);
          //Remove parent check if already set
          if(parentItem != null) {
            CheckBox parentCheckBox = checkBoxes.get(parentItem.getListValueId());
            // Only the ancestors are unchecked; the other children of the parent keep their state.
            parentCheckBox.setChecked(false);
          }
        }
      }
    });

    // Rows with children toggle their sub-list when tapped, and their box changes only through the
    // cascade or the initial selection.
    if(item.getSubList() != null && !item.getSubList().isEmpty()) {
      subListIndicator.setVisibility(View.VISIBLE);
      checkBox.setClickable(false);
      itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if(subListContainer.getVisibility() == View.VISIBLE) {
            subListContainer.setVisibility(View.GONE);
            subListIndicator.setImageDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.ic_keyboard_arrow_down_grey_600_24dp));
          } else {
            subListContainer.setVisibility(View.VISIBLE);
            subListIndicator.setImageDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.ic_keyboard_arrow_up_grey_600_24dp));
          }
        }
      });
      for(CustomField.ListItem subItem : item.getSubList()) {
        addItemView(subItem, item, subListContainer);
      }
    } else {
      subListIndicator.setVisibility(View.INVISIBLE);
    }

    // Done after the listener is set and after the children are built, so an initial check records
    // the id and can cascade to the parent registered earlier.
    if(initialNames.contains(item.getListValueId())) {
      checkBox.setChecked(true);
    }

    container.addView(view);
  }

  /**
   * Depth-first; keeps only items whose sub-list is null or empty, in tree order, and a null input
   * gives an empty list. Example: P(A, B), C flattens to A, B, C.
   */
  private List<CustomField.ListItem> flattenItems(List<CustomField.ListItem> listItems) {
    List<CustomField.ListItem> resultList = new ArrayList<>();
    if(listItems != null) {
      for(CustomField.ListItem listItem: listItems) {
        if(listItem.getSubList() == null || listItem.getSubList().isEmpty()) {
          resultList.add(listItem);
        } else {
          List<CustomField.ListItem> flattenedSubList = flattenItems(listItem.getSubList());
          if(flattenedSubList != null)
            resultList.addAll(flattenedSubList);
        }
      }
    }
    return resultList;
  }

  /**
   * Parent ids in checkedNames drop out because only leaves are tested; in the example above the
   * listener receives [B].
   */
  private void onConfirm() {
    List<CustomField.ListItem> itemList = flattenItems(items);
    selectedNames.clear();
    for(CustomField.ListItem listItem: itemList) {
      if(checkedNames.contains(listItem.getListValueId()))
        selectedNames.add(listItem.getListValueId());
    }
    boolean dismiss = listener == null || listener.onHierarchySelected(selectedNames);
    if(dismiss)
      dismiss();
  }

  @Override
  public void onDestroyView() {
    // With the instance retained, the dismiss message is cleared first, so tearing down the old
    // dialog on a configuration change does not dismiss the fragment.
    if (getDialog() != null && getRetainInstance()) {
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }

  public void setListener(OnHierarchySelectedListener listener) {
    this.listener = listener;
  }
}
