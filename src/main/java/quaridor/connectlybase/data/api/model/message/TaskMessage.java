/*
 * Holds a task checklist message with text, due date, image, tasks grouped by category ids, and a
 * Result. The Result records which task ids are done and which Response came last. update folds
 * one Response into that Result, creating the Result the first time. The parcel wrappers in this
 * package read and write the package-private fields directly, so adding or reordering a field
 * means changing both their write and read.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.R;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskMessage {

    /**
     * Stays null until setResult or the first update call.
     */
    Result result;
    long dueDate;
    String imageUrl;
    String text;
    /**
     * Both lists start empty, but a parcel written with a null list restores null here.
     */
    List<Task> tasks = new ArrayList<>();
    List<Category> categories = new ArrayList<>();

    public static final String FIELD_TEXT = "text";

    public void setText(String text) {
        this.text = text;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getText() {
        return text;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public long getDueDate() {
        return dueDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Passes dueDate through DateTimeUtils.formatRelativeDate, then into the task_due_date string
     * resource as its argument.
     */
    public String getDueDateLabel(Context context) {
        return context.getString(R.string.task_due_date, DateTimeUtils.formatRelativeDate(dueDate));
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Applies the current user's own response: its task is marked done or not done in the result.
     */
    public void update(Response response) {
        // With no result yet, one is created and takes its id from the first response applied.
        if (result == null) {
            result = new Result();
            result.id = response.id;
        }
        result.lastResponse = response;
        // For a response with taskId "t1": isCompleted true adds "t1" to doneTasks, and a later
        // false removes it. lastResponse always becomes the newest one.
        result.setTaskDone(response.getTaskId(), response.isCompleted());
    }

    public static class Result {

        public String id;
        public Response lastResponse;
        public Set<String> doneTasks;

        public Response getLastResponse() {
            return lastResponse;
        }

        public Set<String> getDoneTasks() {
            return doneTasks;
        }

        /**
         * Null-safe: with no set yet, no task counts as done.
         */
        public boolean isTaskDone(String taskId) {
            return doneTasks != null && doneTasks.contains(taskId);
        }

        public void setTaskDone(String id, boolean done) {
            // The set is created on first use; removing an id that is not present changes nothing.
            if (doneTasks == null) doneTasks = new HashSet<>();
            if (done) doneTasks.add(id);
            else doneTasks.remove(id);
        }

        public String getId() {
            return id;
        }
    }

    public static class Response {
        public String id;
        public String userId;
        public String taskName;
        public long time;

        public String taskId;
        public boolean isCompleted;
        public String categoryId;

        /**
         * The parcel reader uses this no-argument constructor and fills the fields afterwards.
         */
        Response() {
        }

        /**
         * Task details stay unset until setTaskDetails is called.
         */
        public Response(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }

        public void setTaskDetails(String taskId, String name, String categoryId, boolean isCompleted) {
            this.taskId = taskId;
            this.taskName = name;
            this.categoryId = categoryId;
            this.isCompleted = isCompleted;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public String toString() {
            // The string form is the JSON produced by JsonUtils.
            return JsonUtils.toJson(this);
        }
    }

    public static class Category {

        String name;
        String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    public static class Task {

        String name;
        String id;
        String categoryId;

        /**
         * The no-argument form is used by the parcel reader, which sets id afterwards; equals and
         * hashCode rely on id.
         */
        Task() {
        }

        public Task(String categoryId, String name) {
            this.categoryId = categoryId;
            this.name = name;
            // A random id makes two tasks with the same name and category distinct.
            id = AppUtils.randomId();
        }

        public String getId() {
            return id;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Task task = (Task) o;

            // Equality uses id alone, so a task renamed or moved to another category still equals
            // its earlier copy. hashCode follows the same id.
            return id.equals(task.id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }
}
