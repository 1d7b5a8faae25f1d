/*
 * Lists the responses to a message's introduction and opens a responder's profile when a row is
 * tapped. onCreate reads the message id from the arguments, and onCreateView builds the
 * RecyclerView and its adapter. onActivityCreated then either restores a parcelled result from
 * saved state or calls loadIntroductions. The fetch's small callback objects route control back to
 * onLoadFinished, onResultsLoaded and onLoadError. A row tap looks the user up through
 * UserRepository and passes the result to the view holder, which starts the profile activity or
 * shows the error.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.UserIntroductionResult;
import quaridor.connectlybase.data.provider.MessageResultsSource;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.FragmentUserIntroductionBinding;
import quaridor.connectlybase.databinding.ListItemUserIntroductionResultBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.ui.user.UserProfileActivity;
import quaridor.connectlybase.utils.DateTimeUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class IntroductionListFragment extends BaseToolbarFragment {
    /**
     * These three fields are set only by setUp's inject call, and only when the host is a
     * MessageResultActivity; with any other host they stay null.
     */
    @Inject MessageResultsSource dataProvider;
    @Inject UserRepository userProvider;
    @Inject User currentUser;

    private FragmentUserIntroductionBinding binding;

    private String messageId;

    private IntroductionAdapter adapter;
    /**
     * This list is handed to the adapter at creation, so before the first load the fragment and
     * the adapter share one list object. onResultsLoaded then points this field at the fetched
     * list, while the adapter copies the entries into its own list. Row clicks read this field,
     * not the adapter's list.
     */
    private List<UserIntroductionResult.Response> responses = new ArrayList<>();
    private UserIntroductionResult introductionResult;

    /**
     * The message id is stored under the extra_message_id key, which onCreate reads back.
     */
    public static IntroductionListFragment newInstance(String messageId) {
        IntroductionListFragment fragment = new IntroductionListFragment();
        Bundle extras = new Bundle();
        extras.putString("extra_message_id", messageId);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void setUp() {
        super.setUp();
        if (getActivity() instanceof MessageResultActivity) {
            ((MessageResultActivity) getActivity()).getComponent().inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, messageId stays null and is passed unchanged to the fetch.
        if (getArguments() != null) {
            messageId = getArguments().getString("extra_message_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUserIntroductionBinding.inflate(inflater, container, false);
        initRecyclerView();
        return binding.getRoot();
    }

    public void initRecyclerView() {
        adapter = new IntroductionAdapter(getActivity(), responses);
        binding.introductionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.introductionList.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A bundle holding a results entry restores the parcelled result and hides the spinner
        // without issuing a request. Every other case, including a first start, runs
        // loadIntroductions.
        if (savedInstanceState != null && savedInstanceState.containsKey("results")) {
            UserIntroductionResult results = Parcels.unwrap(savedInstanceState.getParcelable("results"));
            this.introductionResult = results;
            showLoading(false);
        } else {
            loadIntroductions();
        }
    }

    private void loadIntroductions() {
        showLoading(true);
        // The fetch is composed with RetrofitTransformer. doOnTerminate hides the spinner on both
        // completion and error, and the subscription is added to the fragment's subscriptions
        // collection.
        subscriptions.add(dataProvider.fetchUserIntroductionResult(messageId)
                .compose(new RetrofitTransformer<RestResponse<UserIntroductionResult>>())
                .doOnTerminate(IntroductionLoadAction.create(this))
                .subscribe(IntroductionSuccessAction.create(this), IntroductionErrorAction.create(this)));
    }

    final void onLoadFinished() {
        showLoading(false);
    }

    /**
     * Stores the whole result and its response list, then copies that list into the adapter. A
     * null response list leaves the adapter empty.
     */
    void onResultsLoaded(RestResponse<UserIntroductionResult> response) {
        introductionResult = response.getData();
        responses = introductionResult.getResponseData();
        adapter.setResponses(responses);
        adapter.notifyDataSetChanged();
    }

    void onLoadError(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    /**
     * INVISIBLE, unlike GONE, keeps the loading view's space in the layout.
     */
    private void showLoading(boolean show) {
        if (show) {
            binding.loadingView.setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    class IntroductionAdapter extends RecyclerView.Adapter<IntroductionViewHolder> {
        private List<UserIntroductionResult.Response> responses = new ArrayList<>();
        private LayoutInflater inflater;

        public IntroductionAdapter(Context context, List<UserIntroductionResult.Response> responses) {
            inflater = LayoutInflater.from(context);
            this.responses = responses;
        }

        /**
         * Clears and refills the adapter's own list in place rather than adopting the caller's
         * list, then refreshes every row.
         */
        public void setResponses(List<UserIntroductionResult.Response> responses) {
            this.responses.clear();
            if (responses != null) {
                this.responses.addAll(responses);
            }
            notifyDataSetChanged();
        }

        @Override
        public IntroductionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IntroductionViewHolder(ListItemUserIntroductionResultBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(IntroductionViewHolder holder, int position) {
            // A null entry is bound without setting any text. getItemViewType gives it type 0 and
            // non-null entries type 1, but onCreateViewHolder builds the same holder for both
            // types.
            final UserIntroductionResult.Response response = responses.get(position);
            if (response != null) {
                holder.binding.nameText.setText(response.getName());
                holder.binding.timeText.setText(DateTimeUtils.formatDateTime(response.getTime()));
            }

            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return responses.size();
        }

        @Override
        public int getItemViewType(int position) {
            return responses.get(position) != null ? 1 : 0;
        }
    }

    class IntroductionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ListItemUserIntroductionResultBinding binding;

        public IntroductionViewHolder(ListItemUserIntroductionResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is no longer tied to an adapter item, for example while
            // it is being removed, so the tap is ignored.
            final int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                UserIntroductionResult.Response response = responses.get(position);
                if (response != null) {
                    // The user lookup runs on the io scheduler and its result is delivered on the
                    // main thread, where startActivity and the snackbar run. The subscription goes
                    // into the fragment's collection.
                    subscriptions.add(userProvider.getUser(response.getUserId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(UserClickSuccessAction.create(this), UserClickErrorAction.create(this)));
                }
            }
        }

        void openUserProfile(BasicUser user) {
            if (user != null) {
                // The user is wrapped with Parceler and passed to the profile screen under the
                // extra_basic_user key.
                final Intent intent = new Intent(getActivity(), UserProfileActivity.class)
                        .putExtra("extra_basic_user", Parcels.wrap(user));

                startActivity(intent);
            }
        }

        void onLoadError(Throwable error) {
            showSnackbar(error.getLocalizedMessage());
        }
    }
}
