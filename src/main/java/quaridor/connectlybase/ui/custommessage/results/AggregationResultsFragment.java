/*
 * Shows the results of an aggregation message in three ways: a bar chart of each response's value,
 * a list of responses with name, time and value, and a four-row summary of sum, average, minimum
 * and maximum. The summary's first row is the aggregation type chosen in the arguments.
 * newInstance stores chat id, message id, unit type and aggregation type as arguments.
 * onCreateView builds and configures the chart. onActivityCreated either restores results saved in
 * the instance state or fetches them through the injected MessageResultsSource. A fetch reaches
 * handleResponse or handleError through small delegate actions, and the loading view is cleared
 * when the fetch terminates.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.message.AggregationResults;
import quaridor.connectlybase.data.provider.MessageResultsSource;
import quaridor.connectlybase.databinding.FragmentResultAggregationBinding;
import quaridor.connectlybase.databinding.ListItemResultAggregationBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.parceler.Parcels;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class AggregationResultsFragment extends BaseToolbarFragment {
  private String messageId;
  private String chatId;
  /**
   * Stays null until a fetch succeeds or saved state is restored. It is written to the saved state
   * only when non-null.
   */
  private AggregationResults aggregationResults;
  private FragmentResultAggregationBinding binding;

  /**
   * Injected in setUp, and only when the host is a MessageResultActivity. loadResults relies on it
   * being set.
   */
  @Inject
  MessageResultsSource provider;

  /**
   * The aggregation type selects the populateSummary case, from 0 to 3; any other value leaves the
   * summary views as inflated. The unit type is appended to the main summary label.
   */
  public static AggregationResultsFragment newInstance(String chatId, String messageId,
      int aggregationType, String unitType) {
    AggregationResultsFragment fragment = new AggregationResultsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("extra_chat_id", chatId);
    bundle.putString("extra_message_id", messageId);
    bundle.putString("extra_unit_type", unitType);
    bundle.putInt("extra_aggregation_type", aggregationType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void setUp() {
    super.setUp();
    // The host's component is built before the host creates its views, so it is ready by the time
    // the fragment sets up.
    if (getActivity() instanceof MessageResultActivity) {
      ((MessageResultActivity)getActivity()).getComponent().inject(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments is non-null only when the fragment was built with newInstance.
    messageId = getArguments().getString("extra_message_id");
    chatId = getArguments().getString("extra_chat_id");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentResultAggregationBinding.inflate(inflater, container, false);
    setupChart();
    return binding.getRoot();
  }

  private void setupChart() {
    binding.graphHeader.setOnClickListener(FirstClickDelegate.create(this));
    binding.responseHeader.setOnClickListener(SecondClickDelegate.create(this));
    binding.barChart.setDrawBarShadow(true);
    binding.barChart.setDescription("");
    binding.barChart.setDoubleTapToZoomEnabled(false);
    binding.barChart.setDragEnabled(false);
    binding.barChart.setLogEnabled(true);
    binding.barChart.setScaleEnabled(false);

    // With a limit of zero, the chart draws no value labels on the bars.
    binding.barChart.setMaxVisibleValueCount(0);
    binding.barChart.setPinchZoom(false);
    // This later call replaces the earlier setDrawBarShadow(true), so bars are drawn without a
    // shadow.
    binding.barChart.setDrawBarShadow(false);
    binding.barChart.setDrawGridBackground(false);

    XAxis xAxis = binding.barChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(false);
    xAxis.setEnabled(true);
    xAxis.setDrawAxisLine(true);
    xAxis.setDrawLabels(true);

    // Only the right axis shows values, and its labels go through AxisLabelFormatter.
    YAxis leftAxis = binding.barChart.getAxisLeft();
    leftAxis.setEnabled(false);

    YAxis rightAxis = binding.barChart.getAxisRight();
    rightAxis.setEnabled(true);
    final AxisLabelFormatter formatter = AxisLabelFormatter.getInstance();
    rightAxis.setValueFormatter(formatter);
  }

  /**
   * The two underline views mark the active header. The inactive one is INVISIBLE rather than
   * GONE, so it keeps its space and the headers do not shift when switching.
   */
  void showChart(View v) {
    binding.barChart.setVisibility(View.VISIBLE);
    binding.dataContainer.setVisibility(View.GONE);
    binding.graphLine.setVisibility(View.VISIBLE);
    binding.responseLine.setVisibility(View.INVISIBLE);
  }

  void showList(View v) {
    binding.barChart.setVisibility(View.GONE);
    binding.dataContainer.setVisibility(View.VISIBLE);
    binding.graphLine.setVisibility(View.INVISIBLE);
    binding.responseLine.setVisibility(View.VISIBLE);
  }

  /**
   * Static, so it can be called without a fragment instance. The axis argument is ignored, and the
   * value is formatted compactly with 0 decimals.
   */
  static String formatAxisLabel(float value, YAxis axis) {
    return AppUtils.formatCompact(value, 0);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Restores results only when the key exists, which skips the network call. The progress view
    // is hidden explicitly here because no fetch will terminate to hide it.
    if (savedInstanceState != null && savedInstanceState.containsKey("results")) {
      aggregationResults = Parcels.unwrap(savedInstanceState.getParcelable("results"));
      showResults();
      setLoading(false);
    } else {
      loadResults();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves only non-null results. A recreation before any load finds no key and falls back to a
    // fresh fetch.
    if (aggregationResults != null) {
      outState.putParcelable("results", Parcels.wrap(aggregationResults));
    }
  }

  /**
   * In this chain, doOnTerminate runs on both completion and error. On success the results are
   * shown by onNext first, then loading is hidden. On failure loading is hidden before handleError
   * shows the snackbar.
   */
  private void loadResults() {
    setLoading(true);
    subscriptions.add(provider
        .fetchAggregationResults(messageId)
        .compose(new RetrofitTransformer())
        .doOnTerminate(ResultsActionForwarder.create(this))
        .subscribe(ResultResponseHandler.create(this), ResultErrorHandler.create(this)));
  }

  /**
   * Package-visible so the terminate action built in loadResults can clear the loading state.
   */
  final void hideLoading() {
    setLoading(false);
  }

  void handleResponse(RestResponse response) {
    // The response data must be an AggregationResults, otherwise the cast throws.
    aggregationResults = (AggregationResults) response.getData();
    showResults();
  }

  void handleError(Throwable throwable) {
    throwable.printStackTrace();
    showSnackbar(throwable.getLocalizedMessage());
  }

  /**
   * showBarChart sorts the list it receives in place before the response list is rendered.
   */
  private void showResults() {
    showBarChart(aggregationResults.getResponseData());
    renderResponses(aggregationResults.getResponseData());
    populateSummary();
  }

  /**
   * The string array must hold at least four entries. Indices are paired as 0 sum, 1 average, 2
   * minimum, 3 maximum. For example, type 2 puts minimum in the main row labelled
   * aggregationTypes[2] plus the unit, followed by average, sum and maximum. Label and unit are
   * joined with no separator; the empty strings add nothing.
   */
  private void populateSummary() {
    final String[] aggregationTypes =
        getResources().getStringArray(R.array.aggregation_type);
    String unitType = getArguments().getString("extra_unit_type");
    switch (getArguments().getInt("extra_aggregation_type")) {
      case 0:
        setSummaryRows(aggregationTypes[0] + "" + unitType + "", aggregationResults.getSum(),
            aggregationTypes[1], aggregationResults.getAverage(),
            aggregationTypes[2], aggregationResults.getMinimum(),
            aggregationTypes[3], aggregationResults.getMaximum());
        break;
      case 1:
        setSummaryRows(aggregationTypes[1] + "" + unitType + "", aggregationResults.getAverage(),
            aggregationTypes[0], aggregationResults.getSum(),
            aggregationTypes[2], aggregationResults.getMinimum(),
            aggregationTypes[3], aggregationResults.getMaximum());
        break;
      case 2:
        setSummaryRows(aggregationTypes[2] + "" + unitType + "", aggregationResults.getMinimum(),
            aggregationTypes[1], aggregationResults.getAverage(),
            aggregationTypes[0], aggregationResults.getSum(),
            aggregationTypes[3], aggregationResults.getMaximum());
        break;
      case 3:
        setSummaryRows(aggregationTypes[3] + "" + unitType + "", aggregationResults.getMaximum(),
            aggregationTypes[1], aggregationResults.getAverage(),
            aggregationTypes[2], aggregationResults.getMinimum(),
            aggregationTypes[0], aggregationResults.getSum());
        break;
    }
  }

  /**
   * The first pair fills the main row and the remaining three pairs fill rows 1 to 3. Parameter
   * numbers are one ahead of the view names, so label2 goes into binding.label1.
   */
  private void setSummaryRows(String label1, BigDecimal value1,
                              String label2, BigDecimal value2,
                              String label3, BigDecimal value3,
                              String label4, BigDecimal value4) {
    binding.mainLabel.setText(label1);
    binding.mainValue.setText(AppUtils.formatDecimal(value1));
    binding.label1.setText(label2);
    binding.value1.setText(AppUtils.formatDecimal(value2));
    binding.label2.setText(label3);
    binding.value2.setText(AppUtils.formatDecimal(value3));
    binding.label3.setText(label4);
    binding.value3.setText(AppUtils.formatDecimal(value4));
  }

  private void renderResponses(List<AggregationResults.ResponseData> responses) {
    // Clears earlier rows first, so rendering again does not duplicate entries.
    binding.dataContainer.removeAllViews();
    if (!responses.isEmpty()) {
      for (AggregationResults.ResponseData responseData : responses) {
        addResponseRow(binding.dataContainer, responseData.name,
            responseData.time, responseData.value);
      }
    } else {
      // An empty response list gets a single centred placeholder row instead of an empty area.
      binding.dataContainer.addView(createEmptyView());
    }
  }

  private void addResponseRow(ViewGroup container, String name, long time, BigDecimal value) {
    // Inflated without attaching, so the layout params come from the container, then added
    // explicitly.
    ListItemResultAggregationBinding itemBinding = ListItemResultAggregationBinding
        .inflate(getActivity().getLayoutInflater(), container, false);
    itemBinding.nameText.setText(name);
    itemBinding.timeText.setText(DateTimeUtils.formatDateTime(time));
    itemBinding.valueText.setText(AppUtils.formatDecimal(value));
    container.addView(itemBinding.getRoot());
  }


  private View createEmptyView() {
    TextView textView = new TextView(getActivity());
    textView.setText(R.string.msg_no_responses);
    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    textView.setGravity(Gravity.CENTER);
    // The minimum height matches a normal list item, so the placeholder sits at the same height as
    // a row would.
    textView.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_normal_height));
    return textView;
  }

  private void showBarChart(List<AggregationResults.ResponseData> responseEntries) {
    ArrayList<String> xVals = new ArrayList<String>();
    ArrayList<BarEntry> yVals = new ArrayList<>();
    ArrayList<IBarDataSet> dataSets;

    // Sorts by ResponseData's own ordering. The loop index becomes each bar's x position, so
    // xVals[i] labels the bar at i. For three entries, the bars sit at 0, 1 and 2.
    Collections.sort(responseEntries);
    int i = 0;
    for (AggregationResults.ResponseData entry : responseEntries) {
      xVals.add(entry.name);
      // BigDecimal values are narrowed to float for the chart, so very large or very precise
      // values are rounded. The list shows the full value.
      yVals.add(new BarEntry(entry.value.floatValue(), i));
      i++;
    }

    // The "Choice" label is never visible because the legend is disabled below.
    BarDataSet dataSet = new BarDataSet(yVals, "Choice");
    dataSet.setBarSpacePercent(35f);
    dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.choice_chart_color));
    dataSets = new ArrayList<>();
    dataSets.add(dataSet);

    BarData data = new BarData(xVals, dataSets);
    binding.barChart.setData(data);
    binding.barChart.getLegend().setEnabled(false);
  }

  private void setLoading(boolean loading) {
    // The progress view and the chart container are shown exclusively: exactly one is visible
    // after each call.
    if (loading) {
      binding.progressView.setVisibility(View.VISIBLE);
      binding.chartContainer.setVisibility(View.GONE);
    } else {
      binding.progressView.setVisibility(View.GONE);
      binding.chartContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Tracks the screen tagged with the chat id as a side effect. Returns true only when a chat id
   * was passed in the arguments.
   */
  @Override
  protected boolean isScreenTracked() {
    if (chatId != null) {
      EventTracker.trackScreenWithId(getClass().getSimpleName(), chatId);
      return true;
    }
    return false;
  }
}
