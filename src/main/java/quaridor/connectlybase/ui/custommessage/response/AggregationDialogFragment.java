/*
 * Shows a dialog where the user enters a number in reply to an aggregation message, which arrives
 * as JSON in the fragment arguments. onCreateDialog parses the message and the aggregation payload
 * nested in it, then binds both. It also binds the sender: the current user, a cached user, or one
 * fetched asynchronously and bound later by bindUser. Once the dialog is shown, its positive
 * button is rewired so validateAndSubmit can reject empty or non-numeric input and keep the dialog
 * open. A valid value goes to the listener set through setListener, and then the dialog is
 * dismissed. onCreateDialog relies on currentUser and userProvider having been injected by setUp.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.AggregationDialogBinding;
import quaridor.connectlybase.ui.BaseFragment;
import quaridor.connectlybase.ui.custommessage.DaggerActivityComponent;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.JsonUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import javax.inject.Inject;

public class AggregationDialogFragment extends BaseFragment {

    private Message message;
    private AggregationMessage aggregation;
    private OnValueEnteredListener listener;
    AggregationDialogBinding binding;
    @Inject
    User currentUser;
    @Inject
    UserRepository userProvider;

    /**
     * Stores the JSON under the "message" key, which is the key onCreateDialog reads back.
     */
    public static AggregationDialogFragment newInstance(String messageJson) {
        AggregationDialogFragment fragment = new AggregationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", messageJson);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The listener is optional; with none set, a valid value is dropped but the dialog still
     * dismisses.
     */
    public void setListener(OnValueEnteredListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setUp() {
        DaggerActivityComponent.builder().dataComponent(getDataService()).build().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_aggregation, null, false);
        // If the argument is null or empty, message stays null and the dialog is built with
        // nothing bound.
        String messageJson = getArguments().getString("message");
        if (!TextUtils.isEmpty(messageJson)) {
            message = JsonUtils.fromJson(messageJson, Message.class);
        }
        if (message != null) {
            binding.setMessage(message);
            // The message body is itself JSON. If it doesn't parse to an aggregation, the error
            // texts fall back to the word "value".
            aggregation = JsonUtils.fromJson(message.getMessage(), AggregationMessage.class);
            if (aggregation != null) {
                binding.setAggregation(aggregation);
                if (aggregation.getCurrentResponse() != null) {
                    // Prefills the previous answer; Double.toString turns 3 into "3.0", and the
                    // next line puts the cursor after its third character.
                    binding.inputView.setText(Double.toString(aggregation.getCurrentResponse().getValue()));
                    binding.inputView.setSelection(binding.inputView.getText().toString().length());
                }
            }
            boolean fromSelf = message.isSentBy(currentUser.getId());
            binding.setFromSelf(fromSelf);
            if (fromSelf) {
                binding.setUser(currentUser);
            } else {
                // Tries the cache first. On a miss, null is bound for now and the user is
                // requested asynchronously.
                BasicUser otherUser = userProvider.getCachedUser(message.getSender());
                if (otherUser == null) {
                    // Results are observed on the main thread because bindUser touches views;
                    // errors are only printed.
                    subscriptions.add(userProvider.getUser(message.getSender())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(this::bindUser, Throwable::printStackTrace));
                }
                binding.setUser(otherUser);
            }
            binding.executePendingBindings();
        }
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The buttons of an AlertDialog only exist once it is shown, so the rewiring has to wait
        // for the show callback.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                onDialogShow(dialog, dialogInterface);
            }
        });
        return dialog;
    }

    void bindUser(BasicUser user) {
        // A null result is ignored, leaving whatever user was bound before.
        if (user == null) {
            return;
        }
        binding.setUser(user);
        binding.executePendingBindings();
    }

    final void onDialogShow(android.support.v7.app.AlertDialog dialog, DialogInterface dialogInterface) {
        // Own click handler so the dialog stays open on invalid input
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked(v);
            }
        });
    }

    void onSaveClicked(View v) {
        AppUtils.hideKeyboard(getContext(), binding.inputView);
        validateAndSubmit();
    }

    private void validateAndSubmit() {
        // Clears any error from an earlier attempt before validating again.
        binding.titleLayout.setErrorEnabled(false);
        String inputText = binding.inputView.getText().toString();
        if (inputText.isEmpty()) {
            binding.titleLayout.setError("Please enter " + (aggregation != null ? aggregation.getLabel() : "value"));
            return;
        }
        double value;
        try {
            // parseDouble trims surrounding whitespace, so " 2.5 " gives 2.5, and it accepts forms
            // such as "1e3", which gives 1000.0.
            value = Double.parseDouble(inputText);
        } catch (NumberFormatException e) {
            binding.titleLayout.setError("Please enter valid " + (aggregation != null ? aggregation.getLabel() : "value"));
            return;
        }

        if (listener != null) {
            listener.onValueEntered(value);
        }
        // Dismisses only after a value has parsed; both error paths above return and keep the
        // dialog open.
        dismiss();
    }

    @Override
    protected boolean isScreenTracked() {
        // Tracks the screen with the other party's id only when a message was parsed, and reports
        // false otherwise.
        if (message != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), message.getOtherParty(currentUser.getId()));
            return true;
        }
        return false;
    }

    @Override
    public void onDetach() {
        // Hides the keyboard as the fragment leaves its activity, since the input field may still
        // hold focus.
        AppUtils.hideKeyboard(getActivity());
        super.onDetach();
    }

    /**
     * Receives the parsed number from validateAndSubmit.
     */
    public interface OnValueEnteredListener {
        void onValueEntered(double value);
    }
}
