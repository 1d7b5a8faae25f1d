/*
 * Shows a message's event results: three counts, three lists of responder names and times, and a
 * donut chart colored by response code, all built from the EventResults that fetchEventResults
 * returns for the message id. onActivityCreated either restores a parcelled result from saved
 * state or starts the fetch. The fetch's callback objects route back to onRequestFinished,
 * onResultsLoaded and onLoadError. The results field is the shared state: showResults reads it and
 * onSaveInstanceState writes it out. Three tab listeners switch which list and chart marker are
 * visible, and screen tracking happens only when a chat id was given.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.message.EventResults;
import quaridor.connectlybase.data.provider.MessageResultsSource;
import quaridor.connectlybase.databinding.FragmentResultEventBinding;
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

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MessageResultsFragment extends BaseToolbarFragment {
    /**
     * This field is set by setUp's inject call, and only when the host is a MessageResultActivity.
     */
    @Inject MessageResultsSource dataProvider;

    private FragmentResultEventBinding binding;

    private String messageId;
    private String chatId;
    private EventResults results;

    /**
     * The chat id is used only for screen tracking; the message id selects which results to fetch.
     */
    public static MessageResultsFragment newInstance(String chatId, String messageId) {
        MessageResultsFragment fragment = new MessageResultsFragment();
        Bundle extras = new Bundle();
        extras.putString("extra_message_id", messageId);
        extras.putString("extra_chat_id", chatId);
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
        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        messageId = getArguments().getString("extra_message_id");
        chatId = getArguments().getString("extra_chat_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentResultEventBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        binding.firstTab.setOnClickListener(FirstTabClickListener.create(this));
        binding.secondTab.setOnClickListener(SecondTabClickListener.create(this));
        binding.thirdTab.setOnClickListener(ThirdTabClickListener.create(this));

        // Chart setup: a donut with a transparent hole of radius 60 and center text for the
        // response total, no description, and touch rotation starting at an angle of 270. Both
        // axes animate over 1500 ms.
        binding.chart.setHoleColorTransparent(true);

        binding.chart.setHoleRadius(60f);

        binding.chart.setDescription(null);

        binding.chart.setDrawCenterText(true);

        binding.chart.setDrawHoleEnabled(true);
        binding.chart.setRotationAngle(270);

        // enable rotation of the chart by touch
        binding.chart.setRotationEnabled(true);
        binding.chart.setUsePercentValues(false);

        binding.chart.animateXY(1500, 1500);
    }

    /**
     * Each panel method shows one response list and its chart marker and hides the other two.
     * Lists are hidden with GONE, while markers use INVISIBLE so they keep their space.
     */
    final void showGroupPanel(View view) {
        binding.countResponses.setVisibility(View.GONE);
        binding.listResponses.setVisibility(View.GONE);
        binding.groupResponses.setVisibility(View.VISIBLE);

        binding.countChart.setVisibility(View.INVISIBLE);
        binding.listChart.setVisibility(View.INVISIBLE);
        binding.groupChart.setVisibility(View.VISIBLE);
    }

    void showCountPanel(View view) {
        binding.countResponses.setVisibility(View.VISIBLE);
        binding.listResponses.setVisibility(View.GONE);
        binding.groupResponses.setVisibility(View.GONE);

        binding.countChart.setVisibility(View.VISIBLE);
        binding.listChart.setVisibility(View.INVISIBLE);
        binding.groupChart.setVisibility(View.INVISIBLE);
    }

    void showListPanel(View view) {
        binding.countResponses.setVisibility(View.GONE);
        binding.listResponses.setVisibility(View.VISIBLE);
        binding.groupResponses.setVisibility(View.GONE);

        binding.countChart.setVisibility(View.INVISIBLE);
        binding.listChart.setVisibility(View.VISIBLE);
        binding.groupChart.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore path: the parcelled EventResults are drawn directly and the content is shown,
        // with no fetch.
        if (savedInstanceState != null && savedInstanceState.containsKey("results")) {
            EventResults results = Parcels.unwrap(savedInstanceState.getParcelable("results"));
            this.results = results;
            showResults();
            showLoading(false);
        } else {
            loadResults();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved until a load succeeds, so a recreation before then fetches again.
        if (results != null) {
            outState.putParcelable("results", Parcels.wrap(results));
        }
    }

    private void loadResults() {
        showLoading(true);
        // doOnTerminate runs on both completion and error, so the spinner is hidden whenever the
        // stream ends.
        subscriptions.add(dataProvider.fetchEventResults(messageId)
                .compose(new RetrofitTransformer<RestResponse<EventResults>>())
                .doOnTerminate(LoadStartAction.create(this))
                .subscribe(LoadSuccessAction.create(this), LoadErrorAction.create(this)));
    }

    final void onRequestFinished() {
        showLoading(false);
    }

    /**
     * The data is kept in the field so that onSaveInstanceState can parcel it, then the views are
     * redrawn.
     */
    void onResultsLoaded(RestResponse<EventResults> response) {
        results = response.getData();
        showResults();
    }

    void onLoadError(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
    }

    private void showResults() {
        // The center text counts the raw responses; for example, 7 responses show 7 on one line
        // and Responses below it. The text is left unchanged when the list is null.
        List<EventResults.Response> responses = results.getResponseData();
        if (responses != null) {
            binding.chart.setCenterText(responses.size() + "\nResponses");
        }

        // chart entries are keyed by response type code (10, 20, 30)
        Map<Integer, EventResults.Chart> chartData = results.getChartMap();
        // Counts, lists and chart are filled only when the chart map has entries. Code 20 feeds
        // the count value, 10 the group value and 30 the list value.
        if (chartData != null && chartData.size() > 0) {
            EventResults.Chart entry = chartData.get(20);
            binding.countValue.setText(String.valueOf(entry.value));

            entry = chartData.get(10);
            binding.groupValue.setText(String.valueOf(entry.value));

            entry = chartData.get(30);
            binding.listValue.setText(String.valueOf(entry.value));

            populateResponses(responses);
            setupPieChart(chartData);
        }
    }

    /**
     * Routes each response by its value: 10 goes to the group container, 20 to count, and anything
     * else to list. Any container left without children then gets a centered placeholder.
     */
    private void populateResponses(List<EventResults.Response> responses) {
        binding.countResponses.removeAllViews();
        binding.groupResponses.removeAllViews();
        for (EventResults.Response response : responses) {
            if (response.value == 10) {
                addResponseView(binding.groupResponses, response.name, response.time);
            } else if (response.value == 20) {
                addResponseView(binding.countResponses, response.name, response.time);
            } else {
                addResponseView(binding.listResponses, response.name, response.time);
            }
        }

        if (binding.countResponses.getChildCount() == 0) {
            binding.countResponses.addView(createEmptyView());
        }

        if (binding.groupResponses.getChildCount() == 0) {
            binding.groupResponses.addView(createEmptyView());
        }

        if (binding.listResponses.getChildCount() == 0) {
            binding.listResponses.addView(createEmptyView());
        }
    }

    private void addResponseView(ViewGroup parent, String name, long time) {
        // Each row is inflated from list_item_view_response with attachToRoot false and then added
        // explicitly, so its layout params come from the parent.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_view_response, parent, false);
        final TextView nameView = (TextView) view.findViewById(R.id.name);
        final TextView timeView = (TextView) view.findViewById(R.id.time);
        nameView.setText(name);
        timeView.setText(DateTimeUtils.formatDateTime(time));

        parent.addView(view);
    }

    private View createEmptyView() {
        TextView emptyView = new TextView(getActivity());
        emptyView.setText(R.string.msg_no_responses);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView.setGravity(Gravity.CENTER);
        // The placeholder matches the parent's width and uses the normal list item height as its
        // minimum.
        emptyView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_normal_height));
        return emptyView;
    }

    private void setupPieChart(Map<Integer, EventResults.Chart> chartData) {
        // Builds parallel lists in which entry i, its label (the count as text) and its color all
        // come from the same chart, in the map's iteration order. For example, counts 4, 2 and 1
        // give entries at x indexes 0, 1 and 2.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Integer> colors = new ArrayList<>();

        int i = 0;
        for (EventResults.Chart chart : chartData.values()) {
            yVals1.add(new Entry(chart.value, i++));
            xVals.add(String.valueOf(chart.value));

            // Colors follow the chart type: 20 is blue, 10 is red and anything else is green,
            // matching the routing in populateResponses.
            if (chart.type == 20) {
                colors.add(ContextCompat.getColor(getActivity(), R.color.md_blue_400));
            } else if(chart.type == 10) {
                colors.add(ContextCompat.getColor(getActivity(), R.color.md_red_400));
            } else {
                colors.add(ContextCompat.getColor(getActivity(), R.color.md_green_400));
            }
        }

        PieDataSet dataSet = new PieDataSet(yVals1, null);
        // Slices are separated by a space of 3, and the dataset has no label.
        dataSet.setSliceSpace(3f);
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());


        // A text size of zero keeps slice values from showing.
        data.setValueTextSize(0f);
        binding.chart.setData(data);

        // undo all highlights
        binding.chart.highlightValues(null);
        // The legend is hidden, and invalidate redraws the chart with the new data.
        binding.chart.getLegend().setEnabled(false);

        binding.chart.invalidate();
    }

    /**
     * Loading and content are exclusive: one is VISIBLE while the other is GONE.
     */
    private void showLoading(boolean show) {
        if (show) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.contentView.setVisibility(View.GONE);
        } else {
            binding.loadingView.setVisibility(View.GONE);
            binding.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isScreenTracked() {
        // Reports the screen as tracked only when a chat id exists, logging it under the class's
        // simple name with that id. Without a chat id it returns false and logs nothing.
        boolean isTracked = false;
        if (chatId != null) {
            isTracked = true;
            EventTracker.trackScreenWithId(getClass().getSimpleName(), chatId);
        }
        return isTracked;
    }
}
