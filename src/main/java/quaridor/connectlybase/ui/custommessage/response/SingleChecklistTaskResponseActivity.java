/*
 * Shows a checklist task message and lets the user either edit its task list or tick tasks done,
 * depending on which factory intent opened it. In edit mode, tasks are added through the input's
 * editor action and removed with each row's delete button. The save menu item then returns the
 * edited TaskMessage as the activity result. In response mode, each checkbox change is reverted at
 * once and sent over the socket. Only the acknowledgement, posted to the main-thread handler,
 * records the task as done, rechecks the row, moves the progress bar and stores the message
 * through MessageProvider. beforeCreate injects the user, socket and provider these paths use.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.TaskMessage;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.databinding.TaskItemBinding;
import quaridor.connectlybase.databinding.TaskResponseSingleChecklistBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.custommessage.DaggerActivityComponent;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import org.parceler.Parcels;

import io.socket.client.Ack;

import java.util.HashMap;

import javax.inject.Inject;

public class SingleChecklistTaskResponseActivity extends BaseActivity {

    /**
     * Edit mode: rows can be added and deleted, checkboxes are disabled, and no message id is
     * passed.
     */
    public static Intent createUpdateIntent(Context context, TaskMessage taskMessage, String chatId) {
        Intent intent = new Intent(context, SingleChecklistTaskResponseActivity.class);
        intent.putExtra("task_message", Parcels.wrap(taskMessage));
        intent.putExtra("allow_update_task", true);
        intent.putExtra("allow_finish_task", false);
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    /**
     * Response mode: tasks can only be ticked, and the message id ties each response and save to
     * the stored message.
     */
    public static Intent createResponseIntent(Context context, TaskMessage taskMessage, String id, String chatId) {
        Intent intent = new Intent(context, SingleChecklistTaskResponseActivity.class);
        intent.putExtra("task_message", Parcels.wrap(taskMessage));
        intent.putExtra("allow_update_task", false);
        intent.putExtra("allow_finish_task", true);
        intent.putExtra("message_id", id);
        intent.putExtra("chat_id", chatId);
        return intent;
    }

    private TaskResponseSingleChecklistBinding binding;

    private TaskMessage taskMessage;

    private boolean allowUpdateTask;
    private boolean allowFinishTask;
    private String messageId;
    private String chatId;
    private final Handler handler = new Handler();
    @Inject
    User user;
    @Inject
    SocketManager socket;
    @Inject
    MessageProvider messageProvider;

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        DaggerActivityComponent.builder().dataComponent(getDataComponent()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_task_response_single_checklist);
        taskMessage = Parcels.unwrap(getIntent().getParcelableExtra("task_message"));
        // Guarantees a Result object, so the later getResult calls on this path need no null check
        // on it.
        if (taskMessage.getResult() == null) {
            taskMessage.setResult(new TaskMessage.Result());
        }
        allowUpdateTask = getIntent().getBooleanExtra("allow_update_task", false);
        // Without the extra the activity defaults to response mode, matching createResponseIntent.
        allowFinishTask = getIntent().getBooleanExtra("allow_finish_task", true);
        messageId = getIntent().getStringExtra("message_id");
        chatId = getIntent().getStringExtra("chat_id");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(null);
        binding.titleText.setText(taskMessage.getText());
        binding.dueDateText.setText("Due on " + DateTimeUtils.formatDate(taskMessage.getDueDate()));
        if (allowUpdateTask) {
            // Labels the keyboard action "Add"; every editor action on the input goes to
            // onAddTaskClicked.
            binding.taskInput.setImeActionLabel("Add", KeyEvent.KEYCODE_ENTER);
            subscriptions.add(com.jakewharton.rxbinding.widget.RxTextView.editorActionEvents(binding.taskInput)
                    .subscribe(this::onAddTaskClicked));
        } else {
            binding.taskInput.setVisibility(View.GONE);
        }
        applyWindowInsets();
    }

    /**
     * Text that is blank after trimming is ignored. A new task gets a null id, so its row carries
     * no tag and updateCheckbox will never match it.
     */
    void onAddTaskClicked(com.jakewharton.rxbinding.widget.TextViewEditorActionEvent textViewEditorActionEvent) {
        String taskText = binding.taskInput.getText().toString().trim();
        if (!taskText.isEmpty()) {
            TaskMessage.Task newTask = new TaskMessage.Task(null, taskText);
            // The list and the row views are appended together so they stay in the same order.
            taskMessage.getTasks().add(newTask);
            addTaskRow(binding.taskContainer, newTask);
            binding.taskInput.setText("");
        }
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.layoutToolbar};
    }

    @Override
    protected boolean isTrackingDisabled() {
        // Tracks the screen with the chat id plus an "edit" or "response" flag, and returns true
        // only when a chat id was supplied.
        if (chatId != null) {
            EventTracker.trackScreenWithParams(getClass().getSimpleName(), new HashMap<String, String>() {
                {
                    put("id", chatId);
                    if (allowUpdateTask) {
                        put("edit", "true");
                    } else if (allowFinishTask) {
                        put("response", "true");
                    }
                }
            });
            return true;
        }
        return false;
    }

    private void applyWindowInsets() {
        // Rebuilds every row from the task list. The progress bar counts done tasks against all
        // tasks; for example, 5 tasks with 2 done shows 2 of 5.
        binding.taskContainer.removeAllViews();
        if (allowFinishTask) {
            binding.progressBar.setMax(taskMessage.getTasks().size());
            if (taskMessage.getResult().getDoneTasks() != null) {
                binding.progressBar.setProgress(taskMessage.getResult().getDoneTasks().size());
            }
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
        for (final TaskMessage.Task task : taskMessage.getTasks()) {
            addTaskRow(binding.taskContainer, task);
        }
    }

    private void addTaskRow(final ViewGroup container, final TaskMessage.Task task) {
        final TaskItemBinding row = TaskItemBinding.inflate(getLayoutInflater(), container, false);
        row.taskName.setText(task.getName());
        // The initial tick comes from the stored result, not from the view.
        row.checkbox.setChecked(isTaskChecked(task.getId()));
        if (allowUpdateTask) {
            row.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeTaskRow(task, container, row, v);
                }
            });
        } else {
            row.delete.setVisibility(View.GONE);
        }
        // Checkboxes stay visible in edit mode but can't be toggled there.
        row.checkbox.setEnabled(allowFinishTask);
        row.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                onTaskChecked(task, row, buttonView, checked);
            }
        });
        // The task id as tag is how updateCheckbox finds this row when an acknowledgement arrives.
        row.getRoot().setTag(task.getId());
        container.addView(row.getRoot());
    }

    private void removeTaskRow(TaskMessage.Task task, ViewGroup container, TaskItemBinding row, View v) {
        // Removes the task by equality from the list, then drops its view.
        taskMessage.getTasks().remove(task);
        container.removeView(row.getRoot());
    }

    private void onTaskChecked(final TaskMessage.Task task, TaskItemBinding row, CompoundButton buttonView, boolean checked) {
        // Reverting fires this listener again with the old value, which matches the stored state,
        // so nothing is resent. For example, on an unchecked task a tick reverts to false, and
        // that false equals the stored state.
        if (isTaskChecked(task.getId()) != checked) {
            // Keep the old state until the server acknowledges the change
            row.checkbox.setChecked(!checked);
            sendTaskResponse(task, checked);
        }
    }

    private void sendTaskResponse(final TaskMessage.Task task, final boolean checked) {
        if (isTaskChecked(task.getId()) != checked) {
            // The response carries the message id and this user's id together with the task's
            // details and its new state.
            final TaskMessage.Response response = new TaskMessage.Response(messageId, user.getId());
            response.setTaskDetails(task.getId(), task.getName(), task.getCategoryId(), checked);
            // emitWithAck returns false when the event can't be sent. Then the user sees a network
            // error and the checkbox keeps its old state.
            if (socket.emitWithAck("msg_91_response",
                    response, new Ack() {
                        @Override
                        public void call(Object... args) {
                            onTaskResponseAck(task, checked, response, args);
                        }
                    })) {
                return;
            }
            showSnackbarRes(R.string.msg_network_error);
        }
    }

    /**
     * State is updated before the UI update. The setChecked in updateCheckbox then matches the
     * state and does not trigger another send.
     */
    private void onTaskResponseAck(TaskMessage.Task task, boolean checked, TaskMessage.Response response, Object[] args) {
        // State, views and the save are touched only through the handler, which was created with
        // the activity on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The stored state changes first, so the setChecked inside updateCheckbox already
                // matches it and onTaskChecked does nothing.
                taskMessage.getResult().setTaskDone(task.getId(), checked);
                onResponseReceived(response);
                // The message is saved only after an acknowledgement, so the local copy reflects
                // only confirmed changes.
                saveTaskMessage();
            }
        });
    }

    private void onResponseReceived(TaskMessage.Response response) {
        updateCheckbox(response);
    }

    private void saveTaskMessage() {
        // If the stored message can no longer be found, the activity simply closes. Otherwise the
        // whole TaskMessage is written back into it.
        Message messageObj = messageProvider.getMessage(messageId);
        if (messageObj == null) {
            finish();
        } else {
            messageObj.setMessageFromObject(taskMessage);
            messageProvider.updateMessage(messageObj);
        }
    }

    private boolean isTaskChecked(String taskId) {
        // A null result counts as not done for every task.
        return taskMessage.getResult() != null && taskMessage.getResult().isTaskDone(taskId);
    }

    private void updateCheckbox(TaskMessage.Response response) {
        // Scans the rows in order and stops at the first one whose tag equals the acknowledged
        // task id.
        for (int i = 0; i < binding.taskContainer.getChildCount(); i++) {
            View childView = binding.taskContainer.getChildAt(i);
            if (childView.getTag() != null && childView.getTag().equals(response.getTaskId())) {
                CheckBox checkBox = (CheckBox) childView.findViewById(R.id.checkbox);
                checkBox.setChecked(response.isCompleted());
                break;
            }
        }
        // The progress bar is refreshed whether or not a matching row was found.
        binding.progressBar.setProgress(taskMessage.getResult().getDoneTasks().size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem saveMenuItem = menu.findItem(R.id.action_save);
        // The save item only shows in edit mode.
        saveMenuItem.setVisible(allowUpdateTask);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Finishing from the home button sets no result, so the caller gets the default
            // cancelled result.
            finish();
        } else if (id == R.id.action_save) {
            saveAndFinish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void saveAndFinish() {
        // An empty task list can't be saved; the user stays on the screen with an error.
        if (taskMessage.getTasks().isEmpty()) {
            showSnackbarRes(R.string.error_empty_task_not_allowed);
        } else {
            Intent intent = new Intent();
            intent.putExtra("task_message", Parcels.wrap(taskMessage));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
