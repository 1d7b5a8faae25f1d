/*
 * Builds or edits a group's join form and hands it back to the calling screen. onCreate unwraps
 * the passed form, or starts a new one owned by the current user, and copies its fields into the
 * fields list. The adapter, the drag helper, the field dialog and the save step all read and
 * change that one list. A field is added through the type chooser, then the field dialog, then
 * saveField. Each row can reopen the same dialog, delete itself or start a drag from its handle.
 * Saving numbers the fields in their final order before returning the form.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.databinding.AddGroupJoinFormBinding;
import quaridor.connectlybase.databinding.JoinFormFieldItemBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomForm;
import org.parceler.Parcels;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets an admin build a group's join form: fields are added, edited, removed and reordered by
 * dragging. Saving returns the form under "extra_join_form" with RESULT_OK, or RESULT_FIRST_USER
 * when no field is left, which the caller takes as no join form.
 */
public class AddGroupJoinFormActivity extends BaseActivity {

  /**
   * The field types offered, in the order the type dialog lists them.
   */
  private static final int[] FIELD_TYPES = {
      CustomField.Type.STRING, CustomField.Type.NUMBER, CustomField.Type.DATE,
      CustomField.Type.TIME, CustomField.Type.DATE_TIME, CustomField.Type.MONTH_YEAR,
      CustomField.Type.MONTH, CustomField.Type.YEAR, CustomField.Type.BOOL,
      CustomField.Type.SINGLE_CHOICE, CustomField.Type.MULTIPLE_CHOICE, CustomField.Type.URL,
      CustomField.Type.NOTE, CustomField.Type.IMAGES};

  /**
   * Set in onCreate and read by getPaddedViews and the click handlers, so it is null until
   * onCreate runs.
   */
  private AddGroupJoinFormBinding binding;
  /**
   * The form being edited. Its id, owner and creation time come from the caller's form, or are set
   * once for a new one; saveJoinForm writes the fields and last-updated time into it.
   */
  private CustomForm joinForm;
  private String groupId;
  /**
   * The working copy of the fields in display order. Adding, removing and reordering change only
   * this list until save; editing a field changes the field object that this list shares with the
   * form.
   */
  private final List<CustomField> fields = new ArrayList<>();
  private GroupJoinFormAdapter adapter;
  /**
   * Kept as a field so that a press on a row's handle, through onItemTouch, can start dragging
   * that row.
   */
  private ItemTouchHelper touchHelper;

  /**
   * The form is wrapped with Parceler, and onCreate treats a form that does not unwrap as a new
   * one.
   */
  public static Intent createIntent(Context context, CustomForm joinForm, String groupId) {
    Intent intent = new Intent(context, AddGroupJoinFormActivity.class);
    intent.putExtra("extra_join_form", Parcels.wrap(joinForm));
    intent.putExtra("extra_group_id", groupId);
    return intent;
  }

  /**
   * A static entry point through which the add-field click listener reaches the private
   * onAddFieldClick.
   */
  static void access$3200(AddGroupJoinFormActivity activity, View view) {
    activity.onAddFieldClick(view);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_add_group_join_form);
    setSupportActionBar(binding.toolbar);
    setTitle("");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The group id is used on this screen only for screen tracking.
    groupId = getIntent().getStringExtra("extra_group_id");
    joinForm = Parcels.unwrap(getIntent().getParcelableExtra("extra_join_form"));
    // A new form gets a random id, the current user as owner and the current time as creation
    // time. An existing form whose field list is null starts with no fields.
    if (joinForm == null) {
      joinForm = new CustomForm();
      joinForm.setId(AppUtils.randomId());
      joinForm.setOwnerId(getDataComponent().getUser().getId());
      joinForm.setCreatedOn(System.currentTimeMillis());
    } else if (joinForm.getFields() != null) {
      fields.addAll(joinForm.getFields());
    }

    adapter = new GroupJoinFormAdapter();
    binding.joinFields.setLayoutManager(new LinearLayoutManager(this));
    binding.joinFields.setAdapter(adapter);
    // Rows can be dragged up and down, and the swipe directions are 0, so no row can be swiped
    // away.
    touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
      @Override
      public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // Swaps the two positions in fields first and then moves the row, so the list and the rows
        // stay in the same order; a step from 0 to 1 on [A, B, C] gives [B, A, C].
        Collections.swap(fields, from.getAdapterPosition(), to.getAdapterPosition());
        adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
      }

      @Override
      public boolean isLongPressDragEnabled() {
        // Dragging starts only from the handle, through onItemTouch.
        return false;
      }

      // Not reached, since no swipe direction is enabled.
      @Override
      public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      }
    });
    touchHelper.attachToRecyclerView(binding.joinFields);
    // The add button opens the type chooser through AddFieldClickListener.
    binding.addField.setOnClickListener(AddFieldClickListener.create(this));
  }

  @Override
  protected View[] getPaddedViews() {
    return new View[] { binding.toolbar };
  }

  @Override
  protected boolean isTrackingDisabled() {
    // Records the screen together with the group id here, then returns true.
    EventTracker.trackScreenWithId(getClass().getSimpleName(), groupId);
    return true;
  }

  private void onAddFieldClick(View view) {
    AppUtils.hideKeyboard(this);
    // The labels are built in FIELD_TYPES order, so the chosen index maps straight back to a type;
    // for example, which 3 gives FIELD_TYPES[3], TIME.
    String[] labels = new String[FIELD_TYPES.length];
    for (int i = 0; i < FIELD_TYPES.length; i++) {
      labels[i] = getString(CustomField.Type.getTypeLabel(FIELD_TYPES[i]));
    }
    // Picking a type opens the field dialog with a null field, so saving adds a new field.
    new AlertDialog.Builder(this)
        .setTitle(R.string.title_choose_field_type)
        .setItems(labels, (dialog, which) -> showFieldDialog(null, FIELD_TYPES[which]))
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  /**
   * Asks for the field's title, whether it is required, for choice fields its options one per
   * line and for an images field the fewest and most images it takes. A null field adds a new one
   * of the given type; otherwise that field is edited in place.
   */
  private void showFieldDialog(final CustomField field, final int type) {
    // Only single and multiple choice fields get the options box and the rule of at least two
    // options.
    final boolean hasOptions = type == CustomField.Type.SINGLE_CHOICE || type == CustomField.Type.MULTIPLE_CHOICE;
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
    layout.setPadding(padding, padding, padding, 0);

    final EditText nameInput = new EditText(this);
    nameInput.setHint(R.string.hint_field_name);
    nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    layout.addView(nameInput);

    // Made for every type so the save handler can always read it; when the box is not shown its
    // text stays empty and yields no items.
    final EditText optionsInput = new EditText(this);
    optionsInput.setHint(R.string.hint_field_options);
    optionsInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    if (hasOptions) {
      layout.addView(optionsInput);
    }

    final EditText minInput = new EditText(this);
    minInput.setHint(R.string.hint_min_images);
    final EditText maxInput = new EditText(this);
    maxInput.setHint(R.string.hint_max_images);
    // Image fields show the min and max inputs. They are filled from the edited field, or with 1
    // for a new field.
    if (type == CustomField.Type.IMAGES) {
      minInput.setText(String.valueOf(field != null ? field.getMinCount() : 1));
      maxInput.setText(String.valueOf(field != null ? field.getMaxCount() : 1));
      for (EditText input : new EditText[]{minInput, maxInput}) {
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(input);
      }
    }

    final CheckBox requiredBox = new CheckBox(this);
    requiredBox.setText(R.string.label_field_required);
    layout.addView(requiredBox);

    // Editing fills in the name and the required flag. For choice fields it also fills in the
    // options, joined one per line.
    if (field != null) {
      nameInput.setText(field.getCustomFieldName());
      requiredBox.setChecked(field.isRequired());
      if (hasOptions && field.getCustomFieldList() != null) {
        List<String> values = new ArrayList<>();
        for (CustomField.ListItem item : field.getCustomFieldList()) {
          values.add(item.getListValue());
        }
        optionsInput.setText(TextUtils.join("\n", values));
      }
    }

    final AlertDialog dialog = new AlertDialog.Builder(this)
        .setTitle(CustomField.Type.getTypeLabel(type))
        .setView(layout)
        .setPositiveButton(R.string.ok, null)
        .setNegativeButton(R.string.cancel, null)
        .create();
    // The positive button gets its own handler so the dialog stays open on invalid input.
    dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
      // Each non-blank line, trimmed, becomes an option with a fresh random id, so each save of a
      // choice field gives its options new ids; "Red\n\n Blue " gives two options, Red and Blue.
      String name = nameInput.getText().toString().trim();
      List<CustomField.ListItem> items = new ArrayList<>();
      for (String line : optionsInput.getText().toString().split("\n")) {
        if (!line.trim().isEmpty()) {
          CustomField.ListItem item = new CustomField.ListItem();
          item.setListValueId(AppUtils.randomId());
          item.setListValue(line.trim());
          items.add(item);
        }
      }
      // A blank name is checked before the option count. Either error is shown on its input, and
      // the dialog stays open.
      if (name.isEmpty()) {
        nameInput.setError(getString(R.string.msg_add_list_values_empty));
      } else if (hasOptions && items.size() < 2) {
        optionsInput.setError(getString(R.string.msg_two_fields_required));
      } else {
        // Fields other than choice fields are saved with a null option list.
        CustomField saved = saveField(field, type, name, requiredBox.isChecked(), hasOptions ? items : null);
        if (type == CustomField.Type.IMAGES) {
          // An empty min or max input is saved as 0. The counts are set after saveField has
          // already refreshed the list.
          saved.setMinCount(TextUtils.isEmpty(minInput.getText()) ? 0 : Integer.parseInt(minInput.getText().toString()));
          saved.setMaxCount(TextUtils.isEmpty(maxInput.getText()) ? 0 : Integer.parseInt(maxInput.getText().toString()));
        }
        // The dialog closes only after a successful save.
        dialog.dismiss();
      }
    }));
    dialog.show();
  }

  /**
   * A null field becomes a new field of the given type, owned by the form's owner, visible,
   * editable and updatable, and added at the end. The name, required flag and options are then set
   * on the new or existing field alike, and every row is redrawn.
   */
  private CustomField saveField(CustomField field, int type, String name, boolean required, List<CustomField.ListItem> items) {
    if (field == null) {
      field = new CustomField();
      field.setCustomFieldId(AppUtils.randomId());
      field.setCustomFieldType(type);
      field.setOwnerId(joinForm.getOwnerId());
      field.setIsVisible(true);
      field.setIsEditable(true);
      field.setIsUpdatable(true);
      fields.add(field);
    }
    field.setCustomFieldName(name);
    field.setIsRequired(required);
    field.setCustomFieldList(items);
    adapter.notifyDataSetChanged();
    return field;
  }

  private void saveJoinForm() {
    AppUtils.hideKeyboard(this);
    // With no fields the screen finishes with RESULT_FIRST_USER and no data, and joinForm is not
    // changed.
    if (fields.isEmpty()) {
      setResult(RESULT_FIRST_USER);
      finish();
      return;
    }
    // Sequence numbers start at 1 and follow the current on-screen order, so dragged positions are
    // kept; three fields get 1, 2 and 3.
    for (int i = 0; i < fields.size(); i++) {
      fields.get(i).setSequence(i + 1);
    }
    // The form receives a new list holding the same field objects, so later changes to the fields
    // list do not reach the form's list.
    joinForm.setFields(new ArrayList<>(fields));
    joinForm.setLastUpdatedOn(System.currentTimeMillis());
    setResult(RESULT_OK, new Intent().putExtra("extra_join_form", Parcels.wrap(joinForm)));
    finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The save item runs saveJoinForm. Up goes through onBackPressed, and no result is set on that
    // path.
    getMenuInflater().inflate(R.menu.menu_save, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      case R.id.action_save:
        saveJoinForm();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Shows each field in fields as a row with its name and its type's label.
   */
  class GroupJoinFormAdapter extends RecyclerView.Adapter<FieldViewHolder> {

    @Override
    public FieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new FieldViewHolder(JoinFormFieldItemBinding.inflate(getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(FieldViewHolder holder, int position) {
      CustomField field = fields.get(position);
      holder.binding.setValue(field.getCustomFieldName());
      holder.binding.setLabel(getString(CustomField.Type.getTypeLabel(field.getCustomFieldType())));
      // Applies the bindings now, so a reused row shows the new field at once.
      holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
      return fields.size();
    }

    /**
     * A press on the handle starts dragging that row. The event is not consumed.
     */
    boolean onItemTouch(FieldViewHolder holder, View view, MotionEvent event) {
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        // Returning false passes the event on to the handle's other touch handling.
        touchHelper.startDrag(holder);
      }
      return false;
    }
  }

  class FieldViewHolder extends RecyclerView.ViewHolder {
    final JoinFormFieldItemBinding binding;

    /**
     * The whole row opens the field for editing, the delete button removes it, and a touch on the
     * leading icon goes to the adapter's onItemTouch to start a drag.
     */
    FieldViewHolder(JoinFormFieldItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      binding.getRoot().setOnClickListener(JoinFormEditClickListener.create(this));
      binding.deleteButton.setOnClickListener(JoinFormClickListener.create(this));
      binding.leadingIcon.setOnTouchListener(AddGroupJoinFormTouchListener.create(adapter, this));
    }

    /**
     * Opens the row's field for editing.
     */
    void onEditClick(View view) {
      // The position is NO_POSITION while the row is being removed or is not yet laid out, and
      // such clicks are ignored.
      int position = getAdapterPosition();
      if (position != RecyclerView.NO_POSITION) {
        CustomField field = fields.get(position);
        showFieldDialog(field, field.getCustomFieldType());
      }
    }

    /**
     * Removes the row's field.
     */
    void onRemoveClick(View view) {
      int position = getAdapterPosition();
      if (position != RecyclerView.NO_POSITION) {
        // Only the removed row is notified. Sequence numbers are assigned when the form is saved,
        // so the other rows need no renumbering.
        fields.remove(position);
        adapter.notifyItemRemoved(position);
      }
    }
  }
}
