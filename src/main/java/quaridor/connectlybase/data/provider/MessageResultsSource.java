/*
 * Fetches result data for a message from the REST API, one method per result kind, each returning
 * the API's Observable unchanged with no caching or stored state.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.message.AggregationResults;
import quaridor.connectlybase.data.api.model.message.AnnouncementResults;
import quaridor.connectlybase.data.api.model.message.BinaryResults;
import quaridor.connectlybase.data.api.model.message.ChoiceResults;
import quaridor.connectlybase.data.api.model.message.EventResults;
import quaridor.connectlybase.data.api.model.message.UserIntroductionResult;

import javax.inject.Inject;

import rx.Observable;

public class MessageResultsSource {
  private ConnectlyApi api;

  @Inject
  public MessageResultsSource(ConnectlyApi api) {
    this.api = api;
  }

  /**
   * Nothing here picks a scheduler or handles errors, so callers get the API's own threading and
   * failure behaviour.
   */
  public Observable<RestResponse<BinaryResults>> fetchBinaryResults(String messageId) {
    return api.getBinaryChartData(messageId);
  }

  public Observable<RestResponse<AnnouncementResults>> fetchAnnouncementResults(String messageId) {
    return api.getAnnouncementChartData(messageId);
  }

  public Observable<RestResponse<ChoiceResults>> fetchChoiceResults(String messageId) {
    return api.getChoiceChartData(messageId);
  }
  /**
   * The aggregation, event and user-introduction fetches below follow the same pattern, differing
   * only in the API call and result type.
   */
  public Observable<RestResponse<AggregationResults>> fetchAggregationResults(String messageId) {
    return api.getAggregationChartData(messageId);
  }

  public Observable<RestResponse<EventResults>> fetchEventResults(String messageId) {
    return api.getEventChartData(messageId);
  }

  public Observable<RestResponse<UserIntroductionResult>> fetchUserIntroductionResult(String messageId) {
    return api.getUserIntroductionChartData(messageId);
  }
}
