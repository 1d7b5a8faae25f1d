/*
 * Builds a custom form in memory from a title and an ordered list of CustomField objects, and
 * returns it to the caller as the activity result. The fields list is the single store of fields.
 * The adapter renders it, the drag helper reorders it, the add, edit and delete paths change it,
 * and onSaveInstanceState parcels it so it survives recreation. New and edited fields go through
 * showFieldDialog, which validates the input before saveField writes it. On save, the title and
 * field count are checked, each field gets a 1-based sequence from its list position, and the form
 * is wrapped in a message and returned.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.CustomFormMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.databinding.ActivityAttachCustomFormBinding;
import quaridor.connectlybase.databinding.JoinFormFieldItemBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.customformfield.model.CustomField;
import quaridor.customformfield.model.CustomForm;
import org.parceler.Parcels;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen for composing a custom form: a title and a list of typed fields that can be added,
 * edited, removed and reordered by dragging. Saving returns the form as JSON with type 110 and
 * parceled options under result code 19.
 */
public class AttachCustomFormActivity extends BaseActivity {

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
     * Injected in beforeCreate; its id becomes the owner of each new field and of the form.
     */
    @Inject
    User currentUser;

    private ActivityAttachCustomFormBinding binding;
    /**
     * The order of this list is the display order and, after submitForm, the sequence order; it is
     * final so the adapter and drag helper always work on the same list.
     */
    private final List<CustomField> fields = new ArrayList<>();
    /**
     * Assigned in onCreate before any view holder exists, because holders read it in their
     * constructor.
     */
    private CustomFormAdapter adapter;
    /**
     * Kept as a field so a press on the handle can start a drag through it.
     */
    private ItemTouchHelper touchHelper;

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        DaggerActivityComponent.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attach_custom_form);
        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only the fields are restored here; they are added before the adapter is attached, so the
        // first layout already shows them.
        if (savedInstanceState != null) {
            List<CustomField> saved = Parcels.unwrap(savedInstanceState.getParcelable("state_fields"));
            if (saved != null) {
                fields.addAll(saved);
            }
        }

        binding.responseSpinner.setEntryValues(R.array.view_message_response_values);
        binding.responseSpinner.setSelection(String.valueOf(0));

        adapter = new CustomFormAdapter();
        binding.customFields.setLayoutManager(new LinearLayoutManager(this));
        binding.customFields.setAdapter(adapter);
        // Allows dragging up and down only; the swipe directions are 0, so onSwiped is never
        // reached.
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // The list entries are swapped before notifying, so fields stays in the same order
                // as the rows. For example, dragging A below B in [A, B, C] swaps positions 0 and
                // 1, giving [B, A, C]; returning true accepts the move.
                Collections.swap(fields, from.getAdapterPosition(), to.getAdapterPosition());
                adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Dragging starts only from the handle, through onHolderTouch.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        touchHelper.attachToRecyclerView(binding.customFields);
        binding.addFieldLayout.setOnClickListener(AttachCustomFormClickListener.create(this));
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Parcels.wrap lets the CustomField list go into the Bundle; onCreate reads it back under
        // the same key.
        outState.putParcelable("state_fields", Parcels.wrap(fields));
    }

    /**
     * Labels are built in FIELD_TYPES order, so the tapped index maps straight back to a type; for
     * example, which 9 is SINGLE_CHOICE. The null field tells showFieldDialog to create a new
     * field.
     */
    void onAddClicked(View view) {
        AppUtils.hideKeyboard(this);
        String[] labels = new String[FIELD_TYPES.length];
        for (int i = 0; i < FIELD_TYPES.length; i++) {
            labels[i] = getString(CustomField.Type.getTypeLabel(FIELD_TYPES[i]));
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_choose_field_type)
                .setItems(labels, (dialog, which) -> showFieldDialog(null, FIELD_TYPES[which]))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Asks for the field's name and, for choice fields, its options one per line. A null field
     * adds a new one of the given type; otherwise that field is edited in place.
     */
    private void showFieldDialog(final CustomField field, final int type) {
        // Only single-choice and multiple-choice fields take options.
        final boolean hasOptions = type == CustomField.Type.SINGLE_CHOICE || type == CustomField.Type.MULTIPLE_CHOICE;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        layout.setPadding(padding, padding, padding, 0);

        final EditText nameInput = new EditText(this);
        nameInput.setHint(R.string.hint_field_name);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        layout.addView(nameInput);

        // The options box is always created so the OK handler can read it, but it joins the layout
        // only for choice types; for other types it stays empty.
        final EditText optionsInput = new EditText(this);
        optionsInput.setHint(R.string.hint_field_options);
        optionsInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        if (hasOptions) {
            layout.addView(optionsInput);
        }

        // When editing, the current name and option values are filled in, with the options joined
        // one per line.
        if (field != null) {
            nameInput.setText(field.getCustomFieldName());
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
            String name = nameInput.getText().toString().trim();
            List<CustomField.ListItem> items = new ArrayList<>();
            // Blank lines are dropped and the rest are trimmed; for example, "Red\n\n Blue " gives
            // two items, Red and Blue. Each item gets a new random id, so editing replaces all
            // option ids.
            for (String line : optionsInput.getText().toString().split("\n")) {
                if (!line.trim().isEmpty()) {
                    CustomField.ListItem item = new CustomField.ListItem();
                    item.setListValueId(AppUtils.randomId());
                    item.setListValue(line.trim());
                    items.add(item);
                }
            }
            // The name is checked first, then, for choice types, that at least two options remain;
            // other types pass null as their list.
            if (name.isEmpty()) {
                nameInput.setError(getString(R.string.msg_add_list_values_empty));
            } else if (hasOptions && items.size() < 2) {
                optionsInput.setError(getString(R.string.msg_two_fields_required));
            } else {
                saveField(field, type, name, hasOptions ? items : null);
                dialog.dismiss();
            }
        }));
        dialog.show();
    }

    private void saveField(CustomField field, int type, String name, List<CustomField.ListItem> items) {
        // A null field means a new one. It gets a random id, the chosen type, the current user as
        // owner and all three flags set to true, and it is appended, so the insert notice uses the
        // last index.
        if (field == null) {
            field = new CustomField();
            field.setCustomFieldId(AppUtils.randomId());
            field.setCustomFieldType(type);
            field.setOwnerId(currentUser.getId());
            field.setIsVisible(true);
            field.setIsEditable(true);
            field.setIsUpdatable(true);
            field.setCustomFieldName(name);
            field.setCustomFieldList(items);
            fields.add(field);
            adapter.notifyItemInserted(fields.size() - 1);
        } else {
            // Editing keeps the field's id and type and replaces only its name and option list;
            // the row to refresh is found again with indexOf.
            field.setCustomFieldName(name);
            field.setCustomFieldList(items);
            adapter.notifyItemChanged(fields.indexOf(field));
        }
    }

    private void submitForm() {
        AppUtils.hideKeyboard(this);
        // Clears any earlier title error before checking again.
        binding.formTitleLayout.setErrorEnabled(false);
        String title = binding.titleEditText.getText().toString().trim();
        if (title.isEmpty()) {
            binding.formTitleLayout.setError(getString(R.string.msg_empty_title));
            binding.titleEditText.requestFocus();
        } else if (fields.isEmpty()) {
            Toast.makeText(this, R.string.msg_add_custom_field, Toast.LENGTH_SHORT).show();
        } else {
            // Sequence numbers follow the current list order and start at 1; for example, three
            // fields reordered by dragging get 1, 2 and 3 from top to bottom.
            for (int i = 0; i < fields.size(); i++) {
                fields.get(i).setSequence(i + 1);
            }
            // One timestamp serves as both the creation time and the last-update time.
            long now = System.currentTimeMillis();
            CustomForm form = new CustomForm();
            form.setId(AppUtils.randomId());
            form.setFormTitle(title);
            form.setOwnerId(currentUser.getId());
            form.setCreatedOn(now);
            form.setLastUpdatedOn(now);
            // The form gets its own list, but the CustomField objects inside it are the same ones
            // this screen holds.
            form.setFields(new ArrayList<>(fields));

            CustomFormMessage message = new CustomFormMessage();
            message.setText(title);
            message.setCustomForm(form);
            Message.Options options = new Message.Options(1);
            options.setResponseView(Integer.parseInt(binding.responseSpinner.getSelectedValue()));
            Intent data = new Intent()
                    .putExtra("custom_message", JsonUtils.toJson(message))
                    .putExtra("custom_message_type", 110)
                    .putExtra("custom_message_options", Parcels.wrap(options));
            setResult(19, data);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the save action that onOptionsItemSelected routes to submitForm.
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
                submitForm();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.hideKeyboard(this);
    }

    /**
     * Reads fields directly, so every change to that list must be followed by the matching notify
     * call, as the add, edit, move and delete paths do.
     */
    class CustomFormAdapter extends RecyclerView.Adapter<CustomFormViewHolder> {

        @Override
        public CustomFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomFormViewHolder(JoinFormFieldItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(CustomFormViewHolder holder, int position) {
            CustomField field = fields.get(position);
            holder.binding.setValue(field.getCustomFieldName());
            holder.binding.setLabel(getString(CustomField.Type.getTypeLabel(field.getCustomFieldType())));
            // Applies the bindings now rather than on the next frame, so the row shows its new
            // values at once, including while rows are being moved.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return fields.size();
        }

        /**
         * A press on the handle starts dragging that row. The event is not consumed.
         */
        boolean onHolderTouch(CustomFormViewHolder holder, View view, MotionEvent event) {
            // Only ACTION_DOWN starts the drag; after that, the touch helper follows the movement.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(holder);
            }
            return false;
        }
    }

    class CustomFormViewHolder extends RecyclerView.ViewHolder {
        final JoinFormFieldItemBinding binding;

        CustomFormViewHolder(JoinFormFieldItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The root and delete listeners receive this holder, and the handle's touch listener
            // also receives the adapter, which must already be set when holders are created.
            binding.getRoot().setOnClickListener(AttachCustomFormThirdClickListener.create(this));
            binding.deleteButton.setOnClickListener(AttachCustomFormSecondClickListener.create(this));
            binding.leadingIcon.setOnTouchListener(AttachCustomFormTouchListener.create(adapter, this));
        }

        /**
         * Opens the row's field for editing.
         */
        void onPrimaryClick(View view) {
            // NO_POSITION means the row is no longer tied to an item, for example while it is
            // being removed; in that case the tap is ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                CustomField field = fields.get(position);
                showFieldDialog(field, field.getCustomFieldType());
            }
        }

        /**
         * Removes the row's field.
         */
        void onSecondaryClick(View view) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // The field is removed at once, with no confirmation; notifyItemRemoved animates
                // the row out and shifts the positions after it.
                fields.remove(position);
                adapter.notifyItemRemoved(position);
            }
        }
    }
}
