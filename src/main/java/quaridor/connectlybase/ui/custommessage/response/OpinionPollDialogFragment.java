/*
 * Shows a poll message as an AlertDialog with a list of options, in single-choice or multi-choice
 * mode, and reports the pick through a listener. newInstance stores the message JSON and the mode
 * flag in the arguments. onCreateDialog parses them, binds the sender and poll data, restores any
 * earlier answer and fills the RecyclerView. Row taps go through OptionViewHolder to toggleOption,
 * which updates the selection state and redraws the list. On show, the positive button is rewired
 * so that submit validates the choice, calls the matching listener and then dismisses.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;
import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.DialogSingleMultiOpinionPollBinding;
import quaridor.connectlybase.databinding.ListItemPollOptionBinding;
import quaridor.connectlybase.ui.BaseFragment;
import quaridor.connectlybase.ui.custommessage.DaggerActivityComponent;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.JsonUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class OpinionPollDialogFragment extends BaseFragment {

    private Message message;
    private boolean allowMultiple;
    private DialogSingleMultiOpinionPollBinding binding;

    private OptionAdapter adapter;
    private OnOptionSelectedListener optionListener;
    private OnSubmitListener submitListener;
    /**
     * The value -1 means nothing is chosen yet in single-choice mode. submit refuses any negative
     * value.
     */
    private int selectedPosition = -1;

    /**
     * Holds the chosen indexes in multi-choice mode. It is created only in the multi-choice branch
     * of onCreateDialog, so it stays null in single-choice mode and when no message was parsed.
     */
    private List<Integer> selectedPositions;

    @Inject
    User currentUser;

    @Inject
    UserRepository userDataProvider;

    /**
     * The message travels as a JSON string in the fragment arguments, and onCreateDialog parses it
     * back.
     */
    public static OpinionPollDialogFragment newInstance(String message, boolean allowMultiple) {
        OpinionPollDialogFragment fragment = new OpinionPollDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putBoolean("allow_multiple", allowMultiple);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void setUp() {
        // onCreateDialog reads currentUser and userDataProvider, so this injection has to run
        // before it.
        DaggerActivityComponent.builder().dataComponent(getDataService())
                .build().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.dialog_single_multi_opinion_poll, null, false);

        List<String> items = null;
        SingleChoiceMessage singleChoiceMessage = null;
        MultiChoiceMessage multiChoiceMessage = null;
        String messageJson = getArguments().getString("message");
        // An empty or missing string leaves message null. In that case the whole binding block
        // below is skipped and the dialog shows only the bare layout and its buttons.
        if (!TextUtils.isEmpty(messageJson)) {
            message = JsonUtils.fromJson(messageJson, Message.class);
        }

        allowMultiple = getArguments().getBoolean("allow_multiple", false);

        if (message != null) {
            binding.setMessage(message);
            // The poll body is a second JSON document inside the message text, parsed into the
            // single- or multi-choice model depending on the mode flag. If parsing returns null,
            // items stays null and the adapter starts with zero rows.
            if (!allowMultiple) {
                singleChoiceMessage = JsonUtils.fromJson(message.getMessage(), SingleChoiceMessage.class);
                if (singleChoiceMessage != null) {
                    binding.setSingleChoiceMessage(singleChoiceMessage);
                    items = singleChoiceMessage.list;
                }
            } else {
                multiChoiceMessage = JsonUtils.fromJson(message.getMessage(), MultiChoiceMessage.class);
                if (multiChoiceMessage != null) {
                    binding.setMultiChoiceMessage(multiChoiceMessage);
                    items = multiChoiceMessage.getList();
                }
                // The list is created whatever the parse result, so later multi-mode code finds a
                // list rather than null.
                selectedPositions = new ArrayList<>();
            }

            binding.setIsMultiChoice(allowMultiple);

            // When the current user sent the message, the current user is bound. Otherwise the
            // cached sender is bound at once, and on a cache miss a fetch starts whose result
            // bindUser applies later on the main thread.
            boolean isMine = message.isSentBy(currentUser.getId());
            binding.setIsMine(isMine);
            if (isMine) {
                binding.setUser(currentUser);
            } else {
                BasicUser cachedUser = userDataProvider.getCachedUser(message.getSender());
                if (cachedUser == null) {
                    subscriptions.add(userDataProvider.getUser(message.getSender())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(user -> bindUser(user), error -> error.printStackTrace()));
                }
                // On a cache miss this binds null for now. The fetch, held in subscriptions, fills
                // in the user when it arrives, and its errors only print a stack trace.
                binding.setUser(cachedUser);
            }

            binding.executePendingBindings();

            adapter = new OptionAdapter(items);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Restores an earlier answer. For example, a stored selectedPosition of 2 highlights
            // the third row. In multi mode the stored array is copied in, so [0, 3] highlights the
            // first and fourth rows.
            if (!allowMultiple && singleChoiceMessage != null && singleChoiceMessage.currentResponse != null) {
                selectedPosition = singleChoiceMessage.currentResponse.selectedPosition;
                adapter.notifyDataSetChanged();
            } else if (allowMultiple && multiChoiceMessage != null && multiChoiceMessage.getCurrentResponse() != null) {
                Collections.addAll(selectedPositions, multiChoiceMessage.getCurrentResponse().selectedPositions);
                adapter.notifyDataSetChanged();
            }
        }

        // Null listeners still create both buttons, and cancel simply closes the dialog. getButton
        // only returns a button once the dialog is shown, which is why the positive button is
        // wired in the show listener.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();

        dialog.setOnShowListener(dialog1 -> setupSubmitButton(dialog, dialog1));

        return dialog;
    }

    private void bindUser(BasicUser user) {
        // A null result from the fetch is ignored, leaving the user that is already bound.
        if (user != null) {
            binding.setUser(user);
            binding.executePendingBindings();
        }
    }

    // Replaces the positive button's default handler so the dialog only closes after a valid selection.
    private void setupSubmitButton(AlertDialog dialog, DialogInterface dialog1) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(view -> onSubmitClicked(view));
    }

    private void onSubmitClicked(View view) {
        submit();
    }

    /**
     * Single mode needs a selectedPosition of 0 or more, and multi mode needs a non-empty list.
     * Otherwise a toast appears and the dialog stays open. A valid choice dismisses the dialog
     * even when no listener is set, in which case the choice is not delivered anywhere.
     */
    private void submit() {
        if (!allowMultiple) {
            if (selectedPosition < 0) {
                showToast(R.string.msg_select_option);
                return;
            } else if (optionListener != null) {
                optionListener.onOptionSelected(selectedPosition);
            }
        } else {
            if (selectedPositions == null || selectedPositions.size() <= 0) {
                showToast(R.string.msg_select_option);
                return;
            } else if (submitListener != null) {
                // toArray fills the presized array in list order, which is tap order and not
                // sorted. For example, tapping row 3 and then row 0 yields [3, 0].
                Integer[] selectedItems = new Integer[selectedPositions.size()];
                Integer[] selectedField = selectedPositions.toArray(selectedItems);
                submitListener.onSubmit(selectedField);
            }
        }

        dismiss();
    }

    @Override
    protected boolean isScreenTracked() {
        boolean tracked = false;
        // With no parsed message, nothing is tracked and false is returned. Otherwise the screen
        // is tracked with the id that getOtherParty returns for the current user.
        if (message != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(),
                    message.getOtherParty(currentUser.getId()));
            tracked = true;
        }
        return tracked;
    }

    private void toggleOption(int position) {
        // Single mode replaces the choice, so tapping the chosen row again keeps it selected.
        // Multi mode toggles membership in the list.
        if (!allowMultiple) {
            selectedPosition = position;
        } else {
            if (selectedPositions.contains(position)) {
                // Integer.valueOf forces remove(Object). remove(int) would remove by index
                // instead: with [5, 2], removing 2 as an index throws rather than removing the
                // value 2.
                selectedPositions.remove(Integer.valueOf(position));
            } else {
                selectedPositions.add(position);
            }
        }

        // Every row is rebound because, in single mode, the previously chosen row must also lose
        // its highlight.
        adapter.notifyDataSetChanged();
    }

    class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {

        /**
         * Rows come from a private copy of the caller's list, and a null list gives zero rows.
         */
        List<String> items = new ArrayList<>();

        public OptionAdapter(List<String> items) {
            if (items != null) {
                this.items.addAll(items);
            }
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OptionViewHolder(ListItemPollOptionBinding.inflate(getActivity().getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            holder.binding.optionText.setText(items.get(position));

            if (!allowMultiple) {
                // Selection is shown through the activated state of the option text.
                holder.binding.optionText.setActivated(position == selectedPosition);
            } else {
                holder.binding.optionText.setActivated(selectedPositions.contains(position));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {

        ListItemPollOptionBinding binding;

        public OptionViewHolder(ListItemPollOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each holder gets one listener when it is created. The position is read at click
            // time, so a recycled holder reports the row it currently shows.
            this.binding.getRoot().setOnClickListener(view -> {
                onItemClicked(view);
            });
        }

        final void onItemClicked(View view) {
            int position = getAdapterPosition();
            // A click while the adapter has no position for this holder, such as during an update,
            // is ignored.
            if (position != RecyclerView.NO_POSITION) {
                toggleOption(position);
            }
        }
    }

    public void setOptionListener(OnOptionSelectedListener optionListener) {
        this.optionListener = optionListener;
    }

    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Single-choice callback that receives the zero-based index of the chosen row.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int index);
    }

    /**
     * Multi-choice callback that receives the chosen row indexes in the order they were tapped.
     */
    public interface OnSubmitListener {
        void onSubmit(Integer[] indexes);
    }
}
