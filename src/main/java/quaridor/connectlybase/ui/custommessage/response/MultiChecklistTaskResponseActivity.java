/*
 * Shows a task's checklists, which are categories holding tasks. In update mode the user can add,
 * rename and delete checklists and tasks; in finish mode the user can tick tasks; the two intent
 * factories pick the mode. onCreate unwraps the TaskMessage and builds one category view per
 * category, each with its task rows. categoryViews and categoryExpanded are keyed by category id
 * and tie later updates to those views. Ticking a task does not change the model at once: a
 * response goes out over the socket, and only its ack marks the task done, refreshes the views and
 * saves the message.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.databinding.TaskChecklistItemBinding;
import quaridor.connectlybase.databinding.TaskItemBinding;
import quaridor.connectlybase.databinding.TaskResponseMultiChecklistBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.custommessage.DaggerActivityComponent;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewEditorActionEvent;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class MultiChecklistTaskResponseActivity extends BaseActivity {

    @Inject
    User currentUser;

    @Inject
    SocketManager socketClient;

    @Inject
    MessageProvider messageProvider;

    private TaskResponseMultiChecklistBinding binding;
    private TaskMessage taskMessage;
    /**
     * Read from the intent. Update mode allows structural edits and finish mode allows ticking;
     * each factory sets exactly one of them true.
     */
    private boolean allowUpdateTask, allowFinishTask;
    private String messageId;

    /**
     * Created with the activity, so its posts run on the thread that created the activity; the
     * socket ack callbacks use it.
     */
    private final Handler handler = new Handler();

    /**
     * A category with no entry here counts as expanded, see isExpanded.
     */
    private Map<String, Boolean> categoryExpanded = new ArrayMap<>();
    /**
     * Maps each category id to its view binding, so focusCategoryInput and updateViewsForResponse
     * can find the view again.
     */
    private Map<String, TaskChecklistItemBinding> categoryViews = new ArrayMap<>();
    /**
     * Holds the name and editor action subscriptions of the category views; it is cleared when the
     * views are rebuilt and on destroy.
     */
    private CompositeSubscription subscriptions3 = new CompositeSubscription();
    private String chatId;

    /**
     * Update mode puts no message id in the intent.
     */
    public static Intent createUpdateIntent(Context context, TaskMessage taskMessage, String chatId) {
        Intent intent = new Intent(context, MultiChecklistTaskResponseActivity.class);
        intent.putExtra("task_message", Parcels.wrap(taskMessage));
        intent.putExtra("allow_update_task", true);
        intent.putExtra("allow_finish_task", false);
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    /**
     * Finish mode carries the message id, which task responses and saveMessage use.
     */
    public static Intent createFinishIntent(Context context, TaskMessage taskMessage, String messageId, String chatId) {
        Intent intent = new Intent(context, MultiChecklistTaskResponseActivity.class);
        intent.putExtra("task_message", Parcels.wrap(taskMessage));
        intent.putExtra("allow_update_task", false);
        intent.putExtra("allow_finish_task", true);
        intent.putExtra("message_id", messageId);
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        DaggerActivityComponent.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_task_response_multi_checklist);
        taskMessage = Parcels.unwrap(getIntent().getParcelableExtra("task_message"));
        // Makes sure a result object exists, so applyTaskResponse can call setTaskDone on it
        // directly.
        if (taskMessage.getResult() == null) {
            taskMessage.setResult(new TaskMessage.Result());
        }
        allowUpdateTask = getIntent().getBooleanExtra("allow_update_task", false);
        // When the extras are missing, the defaults leave finish mode on and update mode off.
        allowFinishTask = getIntent().getBooleanExtra("allow_finish_task", true);
        messageId = getIntent().getStringExtra("message_id");
        chatId = getIntent().getStringExtra("chat_id");

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(null);

        binding.titleText.setText(taskMessage.getText());
        binding.dueDateText.setText("Due on " + DateTimeUtils.formatDate(taskMessage.getDueDate()));
        binding.addCheckListButton.setVisibility(allowUpdateTask ? View.VISIBLE : View.GONE);

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Has to run after both mode flags are read, because addCategoryView and setExpanded
        // branch on them.
        applyWindowInsets();

        binding.addCheckListButton.setOnClickListener(v -> addCategory(imm, v));
        // The add button shows only while the focus thief holds focus in update mode, so it hides
        // while any text field is being edited.
        binding.focusThief.setOnFocusChangeListener(this::setAddButtonVisible);
    }

    void addCategory(InputMethodManager imm, View v) {
        TaskMessage.Category category = new TaskMessage.Category();
        // A new checklist gets the default name "CheckList" and a random id, and is added to the
        // model before its view is built.
        category.setName("CheckList");
        category.setId(AppUtils.randomId());
        taskMessage.getCategories().add(category);

        addCategoryView(category);
        // Posted so it runs after the new view has been laid out; fullScroll then reaches the new
        // bottom of the list.
        binding.scrollView.post(() -> focusCategoryInput(imm, category));
    }

    void focusCategoryInput(InputMethodManager imm, TaskMessage.Category category) {
        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        // Depends on addCategoryView having stored this category's binding under its id.
        imm.showSoftInput(categoryViews.get(category.getId()).taskInput, 0);
    }

    void setAddButtonVisible(View v, boolean visible) {
        if(visible && allowUpdateTask) {
            binding.addCheckListButton.show();
        } else {
            binding.addCheckListButton.hide();
        }
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{
                binding.layoutToolbar
        };
    }

    @Override
    protected boolean isTrackingDisabled() {
        boolean isTracked = false;
        if (chatId != null) {
            // The "edit" flag is sent in update mode and "response" in finish mode; update takes
            // precedence if both flags are set.
            EventTracker.trackScreenWithParams(getClass().getSimpleName(), new HashMap<String, String>(){{
                put("id", chatId);
                if (allowUpdateTask) {
                    put("edit", "true");
                } else if (allowFinishTask) {
                    put("response", "true");
                }
            }});
            isTracked = true;
        }
        return isTracked;
    }

    private void applyWindowInsets() {
        // Drops old bindings and subscriptions before rebuilding, so listeners of removed views
        // stop writing to the model.
        categoryViews.clear();
        subscriptions3.clear();
        binding.checkListContainer.removeAllViews();

        for (TaskMessage.Category category : taskMessage.getCategories()) {
            addCategoryView(category);
        }
    }

    private void addCategoryView(TaskMessage.Category category) {
        final TaskChecklistItemBinding categoryView = TaskChecklistItemBinding.inflate(getLayoutInflater(), binding.checkListContainer, false);
        categoryView.checkListName.setText(category.getName());
        categoryView.checkbox.setChecked(isCategoryComplete(category.getId()));

        setExpandIcon(categoryView.actionButton, false);
        // New categories have no stored state, so they start expanded; this also corrects the icon
        // set just above.
        setExpanded(categoryView, category.getId(), isExpanded(category.getId()));
        categoryView.actionButton.setOnClickListener(v -> onCategoryClicked(categoryView, category, v));
        // While the name has focus the action button shows a delete icon, and onCategoryClicked
        // then removes the category instead of toggling it.
        categoryView.checkListName.setOnFocusChangeListener((v, hasFocus) -> updateExpandIcon(categoryView, category, v, hasFocus));

        if (allowUpdateTask) {
            // Each text change writes the name straight back into the model category.
            subscriptions3.add(RxTextView.textChanges(categoryView.checkListName)
                    .subscribe(text -> setCategoryName(category, text)));

            categoryView.taskInput.setImeActionLabel("Add", KeyEvent.KEYCODE_ENTER);
            // Any editor action on the input, including Enter under the "Add" label, tries to add
            // a task.
            subscriptions3.add(RxTextView.editorActionEvents(categoryView.taskInput)
                    .subscribe(event -> addTaskFromInput(categoryView, category, event)));
        } else {
            categoryView.checkListName.setInputType(InputType.TYPE_NULL);
            categoryView.checkListName.setFocusable(false);
            categoryView.checkListName.setBackgroundColor(Color.TRANSPARENT);
            categoryView.taskInput.setVisibility(View.GONE);
        }

        if (allowFinishTask) {
            // Checking the category box sets every task in it, and each task sends its own
            // response.
            categoryView.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> onCategoryCheckedChanged(category, buttonView, isChecked));
        } else {
            categoryView.checkbox.setEnabled(false);
        }

        // The progress maximum is this category's task count; with 4 tasks of which 1 is done, the
        // bar reads 1 of 4.
        int taskCount = 0;
        for (TaskMessage.Task task : taskMessage.getTasks()) {
            if (task.getCategoryId().equals(category.getId())) {
                addTaskView(categoryView.taskContainer, task, categoryView.progressBar);
                taskCount++;
            }
        }
        if (allowFinishTask) {
            categoryView.progressBar.setMax(taskCount);
            categoryView.progressBar.setProgress(countCheckedTasks(category.getId()));
        } else {
            categoryView.progressBar.setVisibility(View.GONE);
        }
        categoryViews.put(category.getId(), categoryView);
        binding.checkListContainer.addView(categoryView.getRoot());
    }

    void onCategoryClicked(TaskChecklistItemBinding categoryView, TaskMessage.Category category, View view) {
        AppUtils.hideKeyboard(this);
        // A focused name means the button shows the delete icon, so the click removes the
        // category; otherwise it toggles the expanded state.
        if(categoryView.checkListName.hasFocus()) {
            removeCategory(category);
        } else {
            boolean visible = isExpanded(category.getId());
            setExpanded(categoryView, category.getId(), !visible);
        }
    }

    void updateExpandIcon(TaskChecklistItemBinding categoryView, TaskMessage.Category category, View v, boolean hasFocus) {
        if(hasFocus) {
            categoryView.actionButton.setImageResource(R.drawable.ic_delete_white_24dp);
        } else {
            setExpandIcon(categoryView.actionButton,
                    isExpanded(category.getId()));
        }
    }

    static void setCategoryName(TaskMessage.Category category, CharSequence textChangeEvent) {
        category.setName(textChangeEvent.toString());
    }

    void addTaskFromInput(TaskChecklistItemBinding categoryView, TaskMessage.Category category, TextViewEditorActionEvent event) {
        // Input that is blank or whitespace only is ignored; otherwise the trimmed text becomes a
        // new task in this category and the input is cleared.
        String taskName = categoryView.taskInput.getText().toString().trim();
        if(!taskName.isEmpty()) {
            TaskMessage.Task task = new TaskMessage.Task(category.getId(), taskName);
            taskMessage.getTasks().add(task);
            addTaskView(categoryView.taskContainer, task, categoryView.progressBar);
            categoryView.taskInput.setText("");
        }
    }

    void onCategoryCheckedChanged(TaskMessage.Category category, CompoundButton buttonView, boolean isChecked) {
        // The guard ignores the programmatic setChecked done by updateViewsForResponse. Example:
        // with 3 tasks, 2 done, checking the box passes the guard, and setTaskChecked skips the
        // two done tasks, so only the third is emitted.
        if (isCategoryComplete(category.getId()) != isChecked) {
            for (TaskMessage.Task task : taskMessage.getTasks()) {
                if (task.getCategoryId().equals(category.getId())) {
                    setTaskChecked(task, isChecked);
                }
            }
        }
    }

    private void removeCategory(TaskMessage.Category category) {
        taskMessage.getCategories().remove(category);
        TaskChecklistItemBinding categoryView = categoryViews.get(category.getId());
        if (categoryView != null) {
            binding.checkListContainer.removeView(categoryView.getRoot());
        }

        // remove tasks
        Iterator<TaskMessage.Task> it = taskMessage.getTasks().iterator();
        while (it.hasNext()) {
            TaskMessage.Task task = it.next();
            if (task.getCategoryId().equals(category.getId())) {
                it.remove();
            }
        }
    }

    private boolean isExpanded(String categoryId) {
        Boolean expanded = categoryExpanded.get(categoryId);
        // A missing entry means expanded.
        return expanded == null || expanded;
    }

    private void setExpanded(TaskChecklistItemBinding categoryView, String categoryId, boolean expanded) {
        if (expanded) {
            categoryView.taskContainer.setVisibility(View.VISIBLE);
            // Even when expanded, the task input appears only in update mode.
            categoryView.taskInput.setVisibility(allowUpdateTask ? View.VISIBLE : View.GONE);
            setExpandIcon(categoryView.actionButton, true);
        } else {
            categoryView.taskContainer.setVisibility(View.GONE);
            categoryView.taskInput.setVisibility(View.GONE);
            setExpandIcon(categoryView.actionButton, false);
        }
        categoryExpanded.put(categoryId, expanded);
    }

    private void addTaskView(ViewGroup taskContainer, TaskMessage.Task task, ProgressBar progressBar) {
        final TaskItemBinding taskItem = TaskItemBinding.inflate(getLayoutInflater(), taskContainer, false);
        taskItem.taskName.setText(task.getName());
        // The checked state comes from the task message result, not from the task itself.
        taskItem.checkbox.setChecked(isTaskChecked(task.getId()));

        if (allowUpdateTask) {
            taskItem.delete.setOnClickListener(v -> removeTask(task, taskContainer, taskItem, v));
        } else {
            taskItem.delete.setVisibility(View.GONE);
        }
        // In update mode the checkbox is disabled but keeps its listener.
        taskItem.checkbox.setEnabled(allowFinishTask);
        taskItem.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> onTaskCheckedChanged(task, taskItem, buttonView, isChecked));
        // The tag lets updateViewsForResponse find this row by task id.
        taskItem.getRoot().setTag(task.getId());
        taskContainer.addView(taskItem.getRoot());
    }

    void removeTask(TaskMessage.Task task, ViewGroup taskContainer, TaskItemBinding taskItem, View view) {
        taskMessage.getTasks().remove(task);
        taskContainer.removeView(taskItem.getRoot());
    }

    void onTaskCheckedChanged(TaskMessage.Task task, TaskItemBinding taskItem, CompoundButton buttonView, boolean isChecked) {
        if (isTaskChecked(task.getId()) != isChecked) {
            // keep the previous state until the server acknowledges the change
            taskItem.checkbox.setChecked(!isChecked);
            setTaskChecked(task, isChecked);
        }
    }

    private void setTaskChecked(TaskMessage.Task task, boolean checked) {
        if (isTaskChecked(task.getId()) != checked) {
            TaskMessage.Response response = new TaskMessage.Response(messageId, currentUser.getId());
            response.setTaskDetails(task.getId(), task.getName(), task.getCategoryId(), checked);
            // When emitWithAck reports false, only a snackbar is shown; the model is unchanged and
            // the checkbox stays at its earlier state.
            boolean emitFailed = !socketClient.emitWithAck("msg_90_response", response, args -> applyTaskResponse(task, checked, response, args));
            if (emitFailed) {
                showSnackbarRes(R.string.msg_network_error);
            }
        }
    }

    /**
     * Ack callback: the model is updated before the view update, so that view code sees the new
     * state. The handler brings the model, view and save work onto the thread the activity was
     * created on. The ack arguments are ignored.
     */
    void applyTaskResponse(TaskMessage.Task task, boolean checked, TaskMessage.Response response, Object[] args) {
        handler.post(() -> {
            taskMessage.getResult().setTaskDone(task.getId(), checked);
            handleResponse(response);
            saveMessage();
        });
    }

    private void handleResponse(TaskMessage.Response response) {
        updateViewsForResponse(response);
    }

    private void saveMessage() {
        // Loads the stored message by id, replaces its content with the current task message and
        // writes it back.
        Message messageEntity = messageProvider.getMessage(messageId);
        messageEntity.setMessageFromObject(taskMessage);
        messageProvider.updateMessage(messageEntity);
    }

    private boolean isTaskChecked(String taskId) {
        return taskMessage.getResult() != null && taskMessage.getResult().isTaskDone(taskId);
    }

    private static void setExpandIcon(ImageView imageView, boolean up) {
        imageView.setImageResource(up ? R.drawable.ic_keyboard_arrow_up_grey_600_24dp : R.drawable.ic_keyboard_arrow_down_white_24dp);
    }

    void updateViewsForResponse(TaskMessage.Response response) {
        // If the category was removed before the ack arrived, no view matches and nothing is
        // updated.
        final TaskChecklistItemBinding categoryView = categoryViews.get(response.getCategoryId());
        if (categoryView != null) {
            for(int i=0; i<categoryView.taskContainer.getChildCount(); i++) {
                View taskView = categoryView.taskContainer.getChildAt(i);
                if (taskView.getTag() != null && taskView.getTag().equals(response.getTaskId())) {
                    final CheckBox checkBox = (CheckBox) taskView.findViewById(R.id.checkbox);
                    // This fires onTaskCheckedChanged, but the model already holds the new state,
                    // so nothing is emitted again.
                    checkBox.setChecked(response.isCompleted());
                    break;
                }
            }

            // The category checkbox listener sees a value matching the model here, so its guard
            // sends nothing.
            categoryView.checkbox.setChecked(isCategoryComplete(response.getCategoryId()));
            categoryView.progressBar.setProgress(countCheckedTasks(response.getCategoryId()));
        }
    }

    private boolean isCategoryComplete(String categoryId) {
        // A category with no tasks counts as complete, so a new empty checklist starts with its
        // box checked.
        for (int i=0; i<taskMessage.getTasks().size(); i++) {
            TaskMessage.Task task = taskMessage.getTasks().get(i);
            if (task.getCategoryId().equals(categoryId) && !isTaskChecked(task.getId())) {
                return false;
            }
        }
        return true;
    }

    private int countCheckedTasks(String categoryId) {
        int taskCount = 0;
        for (int i=0; i<taskMessage.getTasks().size(); i++) {
            TaskMessage.Task task = taskMessage.getTasks().get(i);
            if (task.getCategoryId().equals(categoryId) && isTaskChecked(task.getId())) {
                taskCount++;
            }
        }
        return taskCount;
    }

    @Override
    public void onBackPressed() {
        View focusedView = getWindow().getCurrentFocus();
        // Back first clears focus from any field other than the focus thief; only a back press
        // with no such focus leaves the screen.
        if (focusedView != null && focusedView.getId() != R.id.focus_thief) {
            focusedView.clearFocus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item;
        item = menu.findItem(R.id.action_save);
        // Save is offered only in update mode.
        item.setVisible(allowUpdateTask);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Home finishes without setting a result, so unsaved edits do not reach the caller.
            finish();
            return true;
        } else if (itemId == R.id.action_save) {
            saveAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveAndFinish() {
        // Saving is refused only when the whole task has no tasks; categories that are empty alone
        // are still allowed.
        if (taskMessage.getTasks().isEmpty()) {
            showSnackbarRes(R.string.error_empty_task_not_allowed);
        } else {
            final Intent intent = new Intent();
            intent.putExtra("task_message", Parcels.wrap(taskMessage));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the category view subscriptions after the superclass has torn down.
        subscriptions3.clear();
    }

}
