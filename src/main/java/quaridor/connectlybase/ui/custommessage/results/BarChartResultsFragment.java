/*
 * Displays the results of a choice message as a bar chart and two switchable lists. One list
 * groups respondents under each option and the other lists each person with what they picked. The
 * fragment reads the chat and message ids from its arguments and sets up the chart in
 * onCreateView. In onActivityCreated it either restores the parcelled results from saved state or
 * fetches them from the injected results source. Once results arrive, bindResults fills the total,
 * both lists and, when chart data exists, the bars. The results field is shared by the save,
 * restore and bind steps, and all of them need binding to exist already.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.message.ChoiceResults;
import quaridor.connectlybase.data.provider.MessageResultsSource;
import quaridor.connectlybase.databinding.BarChartResultsBinding;
import quaridor.connectlybase.databinding.ListItemChoiceResultBinding;
import quaridor.connectlybase.databinding.ListItemResultMultiChoicePeopleBinding;
import quaridor.connectlybase.databinding.ListItemResultSingleChoicePeopleBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class BarChartResultsFragment extends BaseToolbarFragment {

    /**
     * Injected in setUp only when the host activity is a MessageResultActivity; loadResults
     * dereferences it, so fetching depends on that host.
     */
    @Inject
    MessageResultsSource dataProvider;
    private String messageId;
    private String chatId;
    private BarChartResultsBinding binding;
    /**
     * Last loaded or restored results; stays null until a fetch succeeds or a saved copy is
     * unwrapped.
     */
    private ChoiceResults results;

    /**
     * Parameters come in chat-then-message order; both are stored under fixed keys and read back
     * by key in onCreate.
     */
    public static BarChartResultsFragment newInstance(String chatId, String messageId) {
        BarChartResultsFragment fragment = new BarChartResultsFragment();
        Bundle args = new Bundle();
        args.putString("extra_message_id", messageId);
        args.putString("extra_chat_id", chatId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUp() {
        super.setUp();
        // Any other host skips injection and leaves dataProvider null.
        if (getActivity() instanceof MessageResultActivity) {
            ((MessageResultActivity) getActivity()).getComponent().inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null unless arguments were set, as newInstance does, so the bare
        // constructor alone fails here.
        messageId = getArguments().getString("extra_message_id");
        chatId = getArguments().getString("extra_chat_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = BarChartResultsBinding.inflate(inflater, container, false);
        setupBarChart();
        return binding.getRoot();
    }

    private void setupBarChart() {
        // Each listener keeps a reference to this fragment and forwards clicks to
        // showResponsesView or showChartView.
        binding.showResponsesButton.setOnClickListener(BarChartShowResponsesClickListener.create(this));
        binding.showChartButton.setOnClickListener(BarChartShowChartClickListener.create(this));
        // The per-person list starts hidden; the by-response list keeps whatever visibility the
        // layout gives it.
        binding.byPersonList.setVisibility(View.INVISIBLE);

        binding.barChart.setDrawBarShadow(true);
        binding.barChart.setDrawValueAboveBar(true);

        binding.barChart.setDescription("");
        // Zoom and drag are all turned off, so the chart keeps the scale it is laid out with.
        binding.barChart.setDoubleTapToZoomEnabled(false);
        binding.barChart.setPinchZoom(false);
        binding.barChart.setDragEnabled(false);

        binding.barChart.setDrawGridBackground(false);
        // This later call overrides the true set above, so bars are drawn without shadows.
        binding.barChart.setDrawBarShadow(false);

        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // do not show left axis with labels hence set enabled to false
        binding.barChart.getAxisLeft().setEnabled(false);
        // With both Y axes disabled, the only numbers on screen are the values drawn above each
        // bar.
        binding.barChart.getAxisRight().setEnabled(false);
    }

    /**
     * INVISIBLE rather than GONE keeps each hidden view's space in the layout, so switching does
     * not reflow the screen.
     */
    void showResponsesView(View v) {
        binding.byResponseList.setVisibility(View.VISIBLE);
        binding.byPersonList.setVisibility(View.INVISIBLE);
        binding.responsesHeader.setVisibility(View.VISIBLE);
        binding.chartHeader.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the per-person list and the chart header; the bar chart's own visibility is never
     * changed here.
     */
    void showChartView(View v) {
        binding.byResponseList.setVisibility(View.INVISIBLE);
        binding.byPersonList.setVisibility(View.VISIBLE);
        binding.responsesHeader.setVisibility(View.INVISIBLE);
        binding.chartHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by this point, so binding exists. Saved results are rebound
        // with no network call, and the loading view is cleared because no fetch will end it.
        if (savedInstanceState != null && savedInstanceState.containsKey("results")) {
            results = (ChoiceResults) Parcels.unwrap(savedInstanceState.getParcelable("results"));
            bindResults();
            setLoading(false);
        } else {
            // Runs on a fresh start, or when the previous instance never finished loading and so
            // saved no results.
            loadResults();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before a load succeeds, so a later restore falls back to fetching.
        if (results != null) {
            outState.putParcelable("results", Parcels.wrap(results));
        }
    }

    private void loadResults() {
        // doOnTerminate attaches ResultsRefreshAction, which runs on both completion and error.
        setLoading(true);
        // The subscription is kept in the inherited subscriptions collection. Success goes to
        // ResultsResponseAction and failure to ResultsErrorAction.
        subscriptions.add(dataProvider.fetchChoiceResults(messageId)
                .compose(new RetrofitTransformer<RestResponse<ChoiceResults>>())
                .doOnTerminate(ResultsRefreshAction.create(this))
                .subscribe(ResultsResponseAction.create(this), ResultsErrorAction.create(this)));
    }

    /**
     * Package-visible, like onResultsLoaded and onLoadError, so other classes in this package can
     * call it without it being public.
     */
    void hideLoading() {
        setLoading(false);
    }

    /**
     * The response data becomes the shared results that onSaveInstanceState parcels; bindResults
     * dereferences it, so a response without data fails there.
     */
    void onResultsLoaded(RestResponse<ChoiceResults> response) {
        results = response.getData();
        bindResults();
    }

    /**
     * Reports the failure in a snackbar; the loading view is not touched here.
     */
    void onLoadError(Throwable error) {
        error.printStackTrace();
        showSnackbar(error.getLocalizedMessage());
    }

    /**
     * getRespondData() must be non-null. The chart step is skipped when chart data is null, which
     * leaves any earlier bars in place.
     */
    private void bindResults() {
        ChoiceResults.ResponseData responseData = results.getRespondData();
        binding.totalText.setText(String.valueOf(responseData.total));

        populateByResponse(responseData.byResponse);
        populateByPerson(responseData.byPerson, responseData.selectionType);

        ChoiceResults.ChartData chartData = results.getChartData();
        if (chartData != null) {
            setupBarData(chartData);

        }
    }

    private void populateByResponse(List<ChoiceResults.ResponseData.ByResponse> byResponses) {
        binding.byPersonList.removeAllViews();
        // Options with a total of zero are skipped. A list containing only zero-total options
        // therefore adds no rows and no placeholder; the placeholder appears only for a null or
        // empty list.
        if (byResponses != null && byResponses.size() > 0) {
            for (ChoiceResults.ResponseData.ByResponse byResponse : byResponses) {
                if (byResponse.getTotal() > 0) {
                    addResponseGroup(binding.byResponseList, byResponse);
                }
            }
        } else {
            binding.byResponseList.addView(createNoResponsesView());
        }
    }

    private void addResponseGroup(ViewGroup parent, ChoiceResults.ResponseData.ByResponse byResponse) {
        // This local binding shadows the fragment's field, so inside this method binding means the
        // inflated row.
        ListItemChoiceResultBinding binding = ListItemChoiceResultBinding.inflate(getActivity().getLayoutInflater(),
                parent, false);
        binding.nameText.setText(byResponse.getName());
        binding.countText.setText(String.valueOf(byResponse.getTotal()));
        List<ChoiceResults.ResponseData.ByResponse.Person> persons = byResponse.getPersons();
        // An option with a positive total but no person list still shows the empty-state
        // placeholder.
        if (persons != null && persons.size() > 0) {
            for (ChoiceResults.ResponseData.ByResponse.Person person : byResponse.getPersons()) {
                addResponseRow(binding.itemList, person.getName(), person.getTime());
            }
        } else {
            binding.itemList.addView(createNoResponsesView());
        }
        parent.addView(binding.getRoot());
    }

    private void addResponseRow(ViewGroup parent, String name, long time) {
        // Inflates against the parent so layout params resolve, but with attachToRoot false; the
        // row is added explicitly at the end.
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View singleView =
                inflater.inflate(R.layout.list_item_view_response, parent, false);
        TextView nameText = (TextView) singleView.findViewById(R.id.name);
        TextView timeText = (TextView) singleView.findViewById(R.id.time);
        nameText.setText(name);
        timeText.setText(DateTimeUtils.formatDateTime(time));
        parent.addView(singleView);
    }

    /**
     * Built in code to fill the width and be centred, with the normal list-item height as its
     * minimum so it lines up with real rows.
     */
    private View createNoResponsesView() {
        TextView view = new TextView(getActivity());
        view.setText(R.string.msg_no_responses);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        view.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_normal_height));
        return view;
    }

    private void populateByPerson(List<ChoiceResults.ResponseData.ByPerson> byPersons, int selectionType) {
        binding.byPersonList.removeAllViews();
        if (byPersons != null && byPersons.size() > 0) {
            // selection type 2 lists every chosen option per person
            if (selectionType == 2) {
                for (ChoiceResults.ResponseData.ByPerson byPerson : byPersons) {
                    addPersonChoiceRow(binding.byPersonList, byPerson);
                }
            } else {
                for (ChoiceResults.ResponseData.ByPerson byPerson : byPersons) {
                    addPersonRow(binding.byPersonList, byPerson);
                }
            }
        } else {
            binding.byPersonList.addView(createNoResponsesView());
        }
    }

    private void addPersonChoiceRow(ViewGroup parent, ChoiceResults.ResponseData.ByPerson byPerson) {
        ListItemResultMultiChoicePeopleBinding binding =
                ListItemResultMultiChoicePeopleBinding.inflate(getActivity().getLayoutInflater(),
                        parent, false);
        binding.nameText.setText(byPerson.getName());
        binding.timeText.setText(DateTimeUtils.formatDateTime(byPerson.getTime()));
        // Unlike addPersonRow, this loop has no null check, so getSelectedOption must return a
        // list here. An empty list yields a row with no options.
        for (String option : byPerson.getSelectedOption()) {
            TextView choiceText = new TextView(getActivity());
            choiceText.setGravity(Gravity.CENTER_VERTICAL);
            choiceText.setMinHeight(getResources().getDimensionPixelSize(
                    R.dimen.list_item_normal_height));
            choiceText.setText(option);
            int padding = getResources()
                    .getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            // Horizontal margin on both sides and no vertical padding; the minimum height sets
            // each option's row height.
            choiceText.setPadding(padding, 0, padding, 0);
            binding.itemList.addView(choiceText);
        }
        parent.addView(binding.getRoot());
    }

    private void addPersonRow(ViewGroup parent, ChoiceResults.ResponseData.ByPerson byPerson) {
        ListItemResultSingleChoicePeopleBinding binding =
                ListItemResultSingleChoicePeopleBinding.inflate(getActivity().getLayoutInflater(),
                        parent, false);
        binding.nameText.setText(byPerson.getName());
        binding.timeText.setText(DateTimeUtils.formatDateTime(byPerson.getTime()));
        List<String> inputs = byPerson.getSelectedOption();
        // A null or empty selection leaves choiceText with whatever text the layout gives it.
        if (inputs != null && inputs.size() > 0) {
            binding.choiceText.setText(inputs.get(0));
        }
        parent.addView(binding.getRoot());
    }

    /**
     * Pairs each label with its count, sorts the pairs by count in ascending order, then uses the
     * sorted position as the bar's x index. For example, labels A, B, C with counts 5, 2, 9 become
     * bars B=2 at 0, A=5 at 1 and C=9 at 2. The label list must be at least as long as the count
     * list; extra labels are ignored.
     */
    private void setupBarData(ChoiceResults.ChartData chartData) {
        ArrayList<String> xData = new ArrayList<>(chartData.getXValues().data);
        ArrayList<Integer> yData = new ArrayList<>(chartData.getYValues().data);

        ArrayList<ValueLabelPair> valueLabelPairs = new ArrayList<>();
        for (int i = 0; i < yData.size(); i++) {
            valueLabelPairs.add(new ValueLabelPair(xData.get(i), yData.get(i)));
        }
        // Collections.sort is stable, so options with equal counts keep their server order.
        Collections.sort(valueLabelPairs);
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < valueLabelPairs.size(); i++) {
            // The label list is filled in the same loop, keeping it index-aligned with the entries
            // that BarData pairs them with.
            entries.add(new BarEntry(valueLabelPairs.get(i).count, i));
            labels.add(valueLabelPairs.get(i).label);
        }
        BarDataSet set = new BarDataSet(entries, "Choice");
        // Leaves 35 percent of each bar slot as space between bars.
        set.setBarSpacePercent(35f);
        set.setColor(ContextCompat.getColor(getActivity(), R.color.choice_chart_color));
        set.setValueFormatter(AggregationValueFormatter.getInstance());
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(labels, dataSets);
        binding.barChart.setData(data);
        binding.barChart.getLegend().setEnabled(false);
    }

    /**
     * Truncates toward zero rather than rounding, so 3.7 gives "3" and -0.5 gives "0". The entry,
     * data set index and viewport parameters are not used.
     */
    static String formatAxisLabel(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return String.valueOf((int) value);
    }

    /**
     * Uses GONE, so only one of the loading and content views takes up layout space at a time.
     */
    private void setLoading(boolean b) {
        if (b) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.contentView.setVisibility(View.GONE);
        } else {
            binding.loadingView.setVisibility(View.GONE);
            binding.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isScreenTracked() {
        // Tracking happens as a side effect of this check. The screen is reported with the class's
        // simple name and the chat id only when a chat id exists, and the return value says
        // whether it was reported.
        if (chatId != null) {
            EventTracker.trackScreenWithId(this.getClass().getSimpleName(), chatId);
            return true;
        }
        return false;
    }

    /**
     * Implements raw Comparable, so compareTo takes Object and casts it; comparing against
     * anything that is not a ValueLabelPair throws ClassCastException.
     */
    public static class ValueLabelPair implements Comparable {

        public final String label;
        public final Integer count;

        @Override
        public int compareTo(Object another) {
            return compareCount((ValueLabelPair) another);
        }

        public int compareCount(ValueLabelPair thatPair) {
            // Both counts are unboxed, so a null count throws NullPointerException. For counts 5
            // and 2 this returns 3, placing 5 after 2.
            return count - thatPair.count;
        }

        public ValueLabelPair(String label, Integer count) {
            this.label = label;
            this.count = count;
        }

    }
}
