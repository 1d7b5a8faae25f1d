/*
 * Displays message results as a donut pie chart and two response lists: one for responses whose
 * value is 10 and one for all other values. The lifecycle matches the bar chart screen. The ids
 * come from the arguments, the chart is set up in onCreateView, and the results are restored or
 * fetched in onActivityCreated. bindResults sets the centre text to the number of responses. It
 * fills the value and label texts for chart keys 20 and 10, fills the lists and builds the slices,
 * but only when the chart map is non-empty. ResultsLoadedAction and two click listeners call back
 * into package-visible methods.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.message.BinaryResults;
import quaridor.connectlybase.data.provider.MessageResultsSource;
import quaridor.connectlybase.databinding.FragmentResultBinaryBinding;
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

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

public class PieChartResultsFragment extends BaseToolbarFragment {

    /**
     * Injected in setUp only when the host is a MessageResultActivity; loadResults needs it.
     */
    @Inject
    MessageResultsSource dataProvider;
    private String messageId;
    private String chatId;
    private FragmentResultBinaryBinding binding;
    private BinaryResults results;

    public static PieChartResultsFragment newInstance(String chatId, String messageId) {
        PieChartResultsFragment fragment = new PieChartResultsFragment();
        Bundle args = new Bundle();
        args.putString("extra_message_id", messageId);
        args.putString("extra_chat_id", chatId);
        fragment.setArguments(args);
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
        // getArguments() is null unless arguments were set, as newInstance does.
        messageId = getArguments().getString("extra_message_id");
        chatId = getArguments().getString("extra_chat_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentResultBinaryBinding.inflate(inflater, container, false);
        setupPieChart();
        return binding.getRoot();
    }

    private void setupPieChart() {
        binding.showResponsesButton.setOnClickListener(ShowResponsesClickListener.create(this));
        binding.showChartButton.setOnClickListener(ShowChartClickListener.create(this));
        // A transparent hole covering 60 percent of the radius turns the pie into a ring, and the
        // centre text is drawn inside it.
        binding.pieChart.setHoleColorTransparent(true);
        binding.pieChart.setHoleRadius(60f);
        binding.pieChart.setDescription(null);
        binding.pieChart.setDrawCenterText(true);
        binding.pieChart.setDrawHoleEnabled(true);
        // Rotation starts at 270 degrees, and the user can spin the chart by touch.
        binding.pieChart.setRotationAngle(270);
        binding.pieChart.setRotationEnabled(true);
        // Slices are sized from the raw chart values, not from values scaled to percentages.
        binding.pieChart.setUsePercentValues(false);
        binding.pieChart.animateXY(1500, 1500);
    }

    /**
     * Shows the list of value-10 responses and hides the other list with GONE, so only one list
     * takes up space. The headers use INVISIBLE and keep theirs.
     */
    void showResponsesView(View v) {
        binding.otherResponsesList.setVisibility(View.GONE);
        binding.redResponsesList.setVisibility(View.VISIBLE);
        binding.chartHeader.setVisibility(View.INVISIBLE);
        binding.responsesHeader.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list of every value other than 10; the pie chart's own visibility is never
     * changed.
     */
    void showChartView(View v) {
        binding.redResponsesList.setVisibility(View.GONE);
        binding.otherResponsesList.setVisibility(View.VISIBLE);
        binding.responsesHeader.setVisibility(View.INVISIBLE);
        binding.chartHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("results")) {
            // onCreateView has already run, so binding exists. Saved results are rebound without a
            // fetch, and loading is cleared by hand because no terminate action will run.
            results = (BinaryResults) Parcels.unwrap(savedInstanceState.getParcelable("results"));
            bindResults();
            setLoading(false);
        } else {
            loadResults();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before a load succeeds, so a restore then fetches again.
        if (results != null) {
            outState.putParcelable("results", Parcels.wrap(results));
        }
    }

    private void loadResults() {
        setLoading(true);
        // ResultsLoadedAction forwards each success to onResultsLoaded. PieChartHideLoadingAction
        // runs through doOnTerminate on both completion and error.
        subscriptions.add(dataProvider.fetchBinaryResults(messageId)
                .compose(new RetrofitTransformer<RestResponse<BinaryResults>>())
                .doOnTerminate(PieChartHideLoadingAction.create(this))
                .subscribe(ResultsLoadedAction.create(this), PieChartLoadErrorAction.create(this)));
    }

    void hideLoading() {
        setLoading(false);
    }

    /**
     * The response data becomes the shared results that a later save parcels; bindResults
     * dereferences it.
     */
    void onResultsLoaded(RestResponse<BinaryResults> response) {
        results = response.getData();
        bindResults();
    }

    /**
     * Only shows the localized message; the loading state is left to the terminate action.
     */
    void onLoadError(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    private void bindResults() {
        List<BinaryResults.Response> responses = results.getResponses();
        if (responses != null) {
            // For example, 4 responses give "4" and "Responses" on two lines. A null list leaves
            // the previous centre text.
            binding.pieChart.setCenterText(String.valueOf(responses.size()) + "\nResponses");
        }
        Map<Integer, BinaryResults.Chart> charts = results.getChartsByType();

        // With a null or empty chart map nothing below runs, so the labels, both lists and the pie
        // stay as they were even when responses exist.
        if (charts != null && charts.size() > 0) {
            BinaryResults.Chart blueChart = charts.get(20);
            if (blueChart != null) {
                // String.valueOf on a null label prints the text "null".
                binding.blueValueText.setText(String.valueOf(blueChart.value));
                binding.blueLabelText.setText(String.valueOf(blueChart.label));
            }
            BinaryResults.Chart redChart = charts.get(10);
            if (redChart != null) {
                binding.redValueText.setText(String.valueOf(redChart.value));
                binding.redLabelText.setText(String.valueOf(redChart.label));
            }
            if (responses != null) {
                populateResponseViews(responses);
            }
            setupPieData(charts);
        }
    }

    private void populateResponseViews(List<BinaryResults.Response> responses) {
        // Both lists are cleared first so that binding again does not duplicate rows.
        binding.otherResponsesList.removeAllViews();
        binding.redResponsesList.removeAllViews();

        for (BinaryResults.Response response : responses) {
            // Only value 10 goes to the red list; every other value, including 20, goes to the
            // other list.
            if (response.value == 10) {
                addResponseRow(binding.redResponsesList, response.name, response.time);
            } else {
                addResponseRow(binding.otherResponsesList, response.name, response.time);
            }
        }

        // Checked after the loop, so a list gets the placeholder only when no row was added to it.
        if (binding.otherResponsesList.getChildCount() == 0) {
            binding.otherResponsesList.addView(createNoResponsesView());
        }
        if (binding.redResponsesList.getChildCount() == 0) {
            binding.redResponsesList.addView(createNoResponsesView());
        }
    }

    private void addResponseRow(ViewGroup parent, String name, long time) {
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

    private View createNoResponsesView() {
        TextView view = new TextView(getActivity());
        view.setText(R.string.msg_no_responses);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        view.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_normal_height));
        return view;
    }

    /**
     * Builds one slice per map value in the map's iteration order, with the x index counting from
     * 0. For example, charts iterated as value 3 then value 5 give entries (3, 0) and (5, 1) with
     * labels "3" and "5". The colour depends on chart.type, not the map key: 20 is blue, 10 is red
     * and anything else is green. The colour list stays index-aligned with the entries.
     */
    private void setupPieData(Map<Integer, BinaryResults.Chart> charts) {
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        int index = 0;
        Collection<BinaryResults.Chart> entrySet = charts.values();
        for (BinaryResults.Chart chart : entrySet) {
            entries.add(new Entry(chart.value, index++));
            // Each slice's x label is its own value as text, not the chart's label.
            xVals.add(String.valueOf(chart.value));
            if (chart.type == 20) {
                colors.add(ContextCompat.getColor(getActivity(), R.color.md_blue_400));
            } else if (chart.type == 10) {
                colors.add(ContextCompat.getColor(getActivity(), R.color.md_red_400));
            } else {
                colors.add(ContextCompat.getColor(getActivity(), R.color.md_green_400));
            }
        }

        PieDataSet ds = new PieDataSet(entries, null);
        ds.setSliceSpace(3f);
        ds.setColors(colors);

        PieData d = new PieData(xVals, ds);
        d.setValueFormatter(new PercentFormatter());
        d.setValueTextSize(0);
        binding.pieChart.setData(d);
        // Clears any highlight left over from earlier data; invalidate then redraws the chart with
        // the new data set.
        binding.pieChart.highlightValues(null);
        binding.pieChart.getLegend().setEnabled(false);
        binding.pieChart.invalidate();
    }

    /**
     * Switches between the loading view and the content view with GONE, so only one of them takes
     * up layout space.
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
        // Tracking is a side effect of this check. The screen is reported with the class's simple
        // name and the chat id only when a chat id exists.
        if (chatId != null) {
            EventTracker.trackScreenWithId(this.getClass().getSimpleName(), chatId);
            return true;
        }
        return false;
    }
}
