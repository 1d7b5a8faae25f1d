/*
 * Shows how one announcement message was received. Responders are sorted by each response's status
 * into three lists, each list gets a count, and a pie chart shows the three counts. The message
 * and chat ids come from the arguments set in newInstance. onActivityCreated either restores the
 * last results from saved state or fetches them through the injected MessageResultsSource. The Rx
 * subscription sends success, error and termination to the ResponseHandler, ErrorHandler and
 * HideLoadingAction classes, and the three tab listener classes call showFirstTab, showSecondTab
 * and showThirdTab. renderResults rebuilds every list, count and the chart from the single results
 * field, so it needs binding to be inflated first.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.message.AnnouncementResults;
import quaridor.connectlybase.data.provider.MessageResultsSource;
import quaridor.connectlybase.databinding.FragmentResultAnnouncementBinding;
import quaridor.connectlybase.ui.BaseToolbarFragment;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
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

import javax.inject.Inject;

public class AnnouncementResultsFragment extends BaseToolbarFragment {

  /**
   * Package-private so FragmentMembersInjector, in the same package, can assign it. It is set only
   * by the injection in setUp.
   */
  @Inject MessageResultsSource messageProvider;
  private FragmentResultAnnouncementBinding binding;
  private String messageId;
  private String chatId;
  /**
   * Null until a fetch succeeds or saved state is restored. onSaveInstanceState stores it and
   * renderResults reads it.
   */
  private AnnouncementResults results;

  /**
   * Both ids go into the arguments bundle under the same keys onCreate reads back, so the strings
   * on both sides must match. The arguments come back with the fragment when it is recreated.
   */
  public static AnnouncementResultsFragment newInstance(String chatId, String messageId) {
    AnnouncementResultsFragment fragment = new AnnouncementResultsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("extra_message_id", messageId);
    bundle.putString("extra_chat_id", chatId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void setUp() {
    super.setUp();
    // Injection happens only when the host is MessageResultActivity. Under any other host,
    // messageProvider is left unset.
    if (getActivity() instanceof MessageResultActivity) {
      ((MessageResultActivity) getActivity()).getComponent().inject(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    messageId = getArguments().getString("extra_message_id");
    chatId = getArguments().getString("extra_chat_id");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentResultAnnouncementBinding.inflate(inflater, container, false);
    // This also styles the chart. It runs on every view creation because each call inflates a new
    // binding.
    bindClickListeners();
    return binding.getRoot();
  }

  private void bindClickListeners() {
    binding.firstTab.setOnClickListener(AnnouncementFirstTabClickListener.create(this));
    binding.secondTab.setOnClickListener(AnnouncementSecondTabClickListener.create(this));
    binding.thirdTab.setOnClickListener(AnnouncementThirdTabClickListener.create(this));

    // Chart styling
    binding.chart.setHoleColorTransparent(true);
    binding.chart.setHoleRadius(60f);
    binding.chart.setDescription("");
    binding.chart.setDrawCenterText(true);
    binding.chart.setDrawHoleEnabled(true);
    // 270 degrees puts the start of the first slice at the top of the chart.
    binding.chart.setRotationAngle(270);
    binding.chart.setRotationEnabled(true);
    binding.chart.setUsePercentValues(false);
    // Durations are in milliseconds, for both the X and Y animation.
    binding.chart.animateXY(1500, 1500);
  }

  /* default */ final void showFirstTab(View v) {
    // Exactly one list is VISIBLE and the others are GONE, so they take no space. Indicators use
    // INVISIBLE, so the tab row keeps its layout. The clicked view v is passed through by the
    // listener but does not change the result.
    binding.firstList.setVisibility(View.VISIBLE);
    binding.secondList.setVisibility(View.GONE);
    binding.thirdList.setVisibility(View.GONE);
    binding.firstIndicator.setVisibility(View.VISIBLE);
    binding.secondIndicator.setVisibility(View.INVISIBLE);
    binding.thirdIndicator.setVisibility(View.INVISIBLE);
  }

  /* default */ void showSecondTab(View v) {
    binding.firstList.setVisibility(View.GONE);
    binding.secondList.setVisibility(View.VISIBLE);
    binding.thirdList.setVisibility(View.GONE);
    binding.firstIndicator.setVisibility(View.INVISIBLE);
    binding.secondIndicator.setVisibility(View.VISIBLE);
    binding.thirdIndicator.setVisibility(View.INVISIBLE);
  }

  /* default */ void showThirdTab(View v) {
    binding.firstList.setVisibility(View.GONE);
    binding.secondList.setVisibility(View.GONE);
    binding.thirdList.setVisibility(View.VISIBLE);
    binding.firstIndicator.setVisibility(View.INVISIBLE);
    binding.secondIndicator.setVisibility(View.INVISIBLE);
    binding.thirdIndicator.setVisibility(View.VISIBLE);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The restore path draws from the saved results and skips the network. Rendering happens
    // before setLoading(false), so the content is filled when it becomes visible.
    if (savedInstanceState != null && savedInstanceState.containsKey("results")) {
      results = Parcels.unwrap(savedInstanceState.getParcelable("results"));
      renderResults();
      setLoading(false);
    } else {
      // Saved state has no results when onSaveInstanceState ran before a fetch had succeeded,
      // because a null results is not saved. In that case the data is fetched again.
      loadResults();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (results != null) {
      Parcelable parcelable = Parcels.wrap(results);
      outState.putParcelable("results", parcelable);
    }
  }

  private void loadResults() {
    setLoading(true);

    // doOnTerminate runs HideLoadingAction after either onCompleted or onError, so loading clears
    // on both outcomes. On success, ResponseHandler has already rendered the rows by then.
    subscriptions.add(
        messageProvider
            .fetchAnnouncementResults(messageId)
            .compose(new RetrofitTransformer())
            .doOnTerminate(HideLoadingAction.create(this))
            .subscribe(
                ResponseHandler.create(this),
                ErrorHandler.create(this)
            ));
  }

  final void hideLoading() {
    setLoading(false);
  }

  void showResults(RestResponse response) {
    // Each emitted response replaces results and redraws everything. The cast assumes the data is
    // AnnouncementResults.
    results = (AnnouncementResults) response.getData();
    renderResults();
  }

  void showError(Throwable error) {
    showSnackbar(error.getLocalizedMessage());
  }

  private void renderResults() {
    // Clearing first stops a second render from duplicating rows or stacking empty placeholders.
    binding.firstList.removeAllViews();
    binding.secondList.removeAllViews();
    binding.thirdList.removeAllViews();
    // Sort each response into the list for its status
    for (AnnouncementResults.Response response : results.getResponseData()) {
      // Status 3 goes to the first list, 2 to the second, and 1 or lower (including 0 and
      // negatives) to the third. A status above 3 matches no branch, so it is neither listed nor
      // counted.
      if (response.status == 3) {
        addResponseRow(binding.firstList, response.name, response.time);
      } else if (response.status == 2) {
        addResponseRow(binding.secondList, response.name, response.time);
      } else if (response.status <= 1) {
        addResponseRow(binding.thirdList, response.name, response.time);
      }
    }
    // Counts are read before any placeholder is added; otherwise an empty list would report 1.
    // Example: statuses 3, 3, 2 give counts 2, 1, 0, and only the third list gets the placeholder.
    int notSeenCount = binding.firstList.getChildCount();
    binding.firstCount.setText(String.valueOf(notSeenCount));
    if (notSeenCount == 0) {
      binding.firstList.addView(createEmptyView());
    }

    int seenCount = binding.secondList.getChildCount();
    binding.secondCount.setText(String.valueOf(seenCount));
    if (seenCount == 0) {
      binding.secondList.addView(createEmptyView());
    }

    int notReadCount = binding.thirdList.getChildCount();
    binding.thirdCount.setText(String.valueOf(notReadCount));
    if (notReadCount == 0) {
      binding.thirdList.addView(createEmptyView());
    }

    updateChart(notSeenCount, seenCount, notReadCount);
  }

  private void addResponseRow(ViewGroup container, String name, long time) {
    // The row is inflated against container with attachToRoot false, so its XML layout params fit
    // the container. It is then added explicitly.
    LayoutInflater inflater = (LayoutInflater) getActivity()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View itemView = inflater.inflate(R.layout.list_item_view_response, container, false);

    TextView nameText = (TextView) itemView.findViewById(R.id.name);
    TextView timeText = (TextView) itemView.findViewById(R.id.time);
    nameText.setText(name);
    timeText.setText(DateTimeUtils.formatDateTime(time));
    container.addView(itemView);
  }

  private View createEmptyView() {
    // A new view is made on each call because a view can have only one parent, and up to three
    // lists may need one.
    TextView emptyText = new TextView(getActivity());
    emptyText.setText(R.string.empty);
    emptyText.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    emptyText.setGravity(Gravity.CENTER);
    // The placeholder takes at least the height of a normal list item.
    emptyText.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_item_normal_height));
    return emptyText;
  }

  private void updateChart(int notSeenCount, int seenCount, int notReadCount) {

    // The three ints are added before the string is joined, because + works left to right. Counts
    // 2, 1, 0 give "3\nTotal", not "210\nTotal".
    binding.chart.setCenterText(notSeenCount + seenCount + notReadCount + "\nTotal");

    ArrayList<Entry> yVals = new ArrayList<Entry>();
    // X indices 0, 1 and 2 line up with xVals and colors in the same order: first-list count is
    // blue, second green, third red.
    yVals.add(new Entry(notSeenCount, 0));
    yVals.add(new Entry(seenCount, 1));
    yVals.add(new Entry(notReadCount, 2));

    ArrayList<String> xVals = new ArrayList<String>();
    // Each slice label is the count itself, as a string.
    xVals.add(notSeenCount + "");
    xVals.add(seenCount + "");
    xVals.add(notReadCount + "");

    PieDataSet dataSet = new PieDataSet(yVals, "");
    dataSet.setSliceSpace(3f);

    ArrayList<Integer> colors = new ArrayList<Integer>();
    colors.add(ContextCompat.getColor(getActivity(), R.color.md_blue_400));
    colors.add(ContextCompat.getColor(getActivity(), R.color.md_green_400));
    colors.add(ContextCompat.getColor(getActivity(), R.color.md_red_400));

    dataSet.setColors(colors);

    PieData data = new PieData(xVals, dataSet);
    data.setValueFormatter(new PercentFormatter());
    data.setValueTextSize(0f);
    binding.chart.setData(data);
    // Clears any slice left highlighted from the previous data.
    binding.chart.highlightValues(null);
    binding.chart.getLegend().setEnabled(false);
  }

  private void setLoading(boolean isLoading) {
    // INVISIBLE rather than GONE keeps both views' layout space.
    if (isLoading) {
      binding.progress.setVisibility(View.VISIBLE);
      binding.content.setVisibility(View.INVISIBLE);
    } else {
      binding.progress.setVisibility(View.INVISIBLE);
      binding.content.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected boolean isScreenTracked() {
    // Tracks the screen by class simple name and chatId, and returns true only when a chatId was
    // given.
    if (chatId != null) {
      EventTracker.trackScreenWithId(getClass().getSimpleName(), chatId);
      return true;
    } else {
      return false;
    }
  }
}
