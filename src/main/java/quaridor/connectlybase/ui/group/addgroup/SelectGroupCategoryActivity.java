/*
 * Shows group categories in a grid and either edits an existing group's category or starts
 * creating a group. onCreate reads the group id and create flag, builds the grid and fills it from
 * GroupCategory.getCategories, preselecting the passed category when editing. In edit mode a tap
 * only moves the highlight, and the Save menu item returns the chosen id to the caller. In create
 * mode Save is hidden, a tap also opens AddGroupNameActivity, and this screen closes when that
 * flow replies with result code 11.
 */
package quaridor.connectlybase.ui.group.addgroup;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.GroupCategory;
import quaridor.connectlybase.databinding.GridItemGroupCategoryBinding;
import quaridor.connectlybase.databinding.SelectGroupCategoryBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectGroupCategoryActivity extends BaseActivity {

    SelectGroupCategoryBinding binding;

    /**
     * The request code and the expected result code share the value 11; onActivityResult checks
     * both.
     */
    private static final int REQUEST_CODE_ADD_GROUP = 11;
    private static final int RESULT_CODE_ADD_GROUP = 11;
    private static final String EXTRA_ADD_GROUP = "extra_add_group";
    private static final String EXTRA_UPDATE_GROUP_ID = "extra_group_id";
    private static final String EXTRA_UPDATE_CATEGORY = "extra_update_category";

    /**
     * Read from EXTRA_ADD_GROUP. newIntent never sets that extra, so intents built there open in
     * edit mode.
     */
    private boolean createMode;

    private GroupCategoryAdapter adapter;

    private List<GroupCategory> categories = new ArrayList<>();
    /**
     * Null unless the caller passed a group id; it is only used to tag the tracked screen view.
     */
    private String groupId;


    public static Intent newIntent(Context context, int category, String groupId) {
        Intent intent = new Intent(context, SelectGroupCategoryActivity.class);
        intent.putExtra(EXTRA_UPDATE_CATEGORY, category);
        intent.putExtra(EXTRA_UPDATE_GROUP_ID, groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_group_category);

        groupId = getIntent().getStringExtra(EXTRA_UPDATE_GROUP_ID);
        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        applyStatusBarPadding(binding.toolbar);

        createMode = getIntent().getBooleanExtra(EXTRA_ADD_GROUP, false);

        binding.titleText.setText(R.string.title_select_group_category);

        adapter = new GroupCategoryAdapter(getLayoutInflater());

        // 120 is the tile width handed to AppUtils.getColumnCount, and the result becomes the
        // grid's span count.
        int categoryWidth = 120;
        int groupCount = AppUtils.getColumnCount(this, categoryWidth);
        RecyclerView.LayoutManager m = new GridLayoutManager(this, groupCount);

        binding.categoriesList.setLayoutManager(m);
        binding.categoriesList.setHasFixedSize(true);
        binding.categoriesList.setAdapter(adapter);

        // Must run after the adapter is created, because it writes adapter.selectedPosition.
        loadCategories();
    }


    @Override
    protected View[] getPaddedViews() {
        return new View[]{ binding.toolbar };
    }



    /**
     * Always records the screen and returns true. An edit adds id and edit=true, create mode adds
     * create=true, and with neither the parameter map is empty.
     */
    @Override
    protected boolean isTrackingDisabled() {
        EventTracker.trackScreenWithParams(getClass().getSimpleName(), new HashMap<String, String>() {{
            if (groupId != null) {
                put("id", groupId);
                put("edit", "true");
            }
            if (createMode) {
                put("create", "true");
            }
        }});
        return true;
    }

    private void loadCategories() {
        categories.clear();
        categories.addAll(GroupCategory.getCategories(this));

        // 0, also the value when the extra is missing, means nothing is preselected. A category id
        // that matches no entry leaves the selection at -1, and create mode never preselects.
        int selectedCategory = getIntent().getIntExtra(EXTRA_UPDATE_CATEGORY, 0);
        if (selectedCategory != 0 && !createMode) {
            for (int i = 0; i < categories.size(); ++i) {
                if (selectedCategory == categories.get(i).getId()) {
                    adapter.selectedPosition = i;
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Save is hidden in create mode because a tile tap already moves on to the next step.
        final MenuItem saveItem = menu.findItem(R.id.action_save);
        if (saveItem != null) {
            if (createMode) {
                saveItem.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up behaves exactly like Back on this screen.
            onBackPressed();
            return true;
        } else if (itemId == R.id.action_save) {
            saveSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With no selection (index -1), only a snackbar appears. Create mode hands the category id to
     * AddGroupNameActivity and waits for its result; edit mode returns the id as
     * result_selected_category with RESULT_OK and closes.
     */
    private void saveSelection() {
        if (adapter.getSelectedCategory() != null) {
            if (createMode) {
                startActivityForResult(AddGroupNameActivity.createIntentForCategory(this,
                        adapter.getSelectedCategory().getId()), REQUEST_CODE_ADD_GROUP);
            } else {
                Intent data = new Intent();
                data.putExtra("result_selected_category", adapter.getSelectedCategory().getId());
                setResult(RESULT_OK, data);
                finish();
            }
        } else {
            showSnackbarRes(R.string.msg_select_group_category);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when the add-group flow replies with result code 11; any other result,
        // such as a cancel, leaves the user on this grid.
        if (requestCode == REQUEST_CODE_ADD_GROUP
                && resultCode == RESULT_CODE_ADD_GROUP) {
            finish();
        }
    }

    private class GroupCategoryAdapter extends RecyclerView.Adapter<GroupCategoryViewHolder> {

        /**
         * -1 means nothing is selected, which getSelectedCategory reports as null.
         */
        private int selectedPosition = -1;
        private LayoutInflater inflater;

        public GroupCategoryAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        public GroupCategory getSelectedCategory() {
            if (selectedPosition >= 0 && selectedPosition < categories.size()) {
                return categories.get(selectedPosition);
            }
            return null;
        }

        @Override
        public GroupCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupCategoryViewHolder(GridItemGroupCategoryBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(GroupCategoryViewHolder holder, int position) {
            holder.binding.imageView.setImageResource(categories.get(position).getDrawable());
            holder.binding.titleText.setText(categories.get(position).getName());
            holder.binding.selectedView.setVisibility(position == selectedPosition
                    ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    class GroupCategoryViewHolder extends RecyclerView.ViewHolder {

        GridItemGroupCategoryBinding binding;

        public GroupCategoryViewHolder(GridItemGroupCategoryBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            binding.getRoot().setOnClickListener(SelectGroupCategoryClickListener.create(this));
        }

        /**
         * Moves the highlight: the previous tile, if it is in range, and the tapped tile are both
         * rebound. In create mode the tap also saves, so choosing a category moves on at once.
         */
        final void onItemClick(View view) {
            int pos = adapter.selectedPosition;
            adapter.selectedPosition = getAdapterPosition();

            if (pos >= 0 && pos < adapter.getItemCount()) {
                adapter.notifyItemChanged(pos);
            }

            adapter.notifyItemChanged(getAdapterPosition());

            if (createMode) {
                saveSelection();
            }
        }
    }
}
