/*
 * Declares the Dagger component that fills the injected fields of the custom-message screens: the
 * attach activities that build a message, the response screens and the results screens. Each
 * inject overload takes one concrete screen type, and Java picks the overload by the argument's
 * static type, so a subclass passed through a superclass-typed reference gets the superclass
 * overload. DaggerActivityComponent implements it.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.ui.custommessage.response.AggregationDialogFragment;
import quaridor.connectlybase.ui.custommessage.response.AnnouncementDialogActivity;
import quaridor.connectlybase.ui.custommessage.response.MultiChecklistTaskResponseActivity;
import quaridor.connectlybase.ui.custommessage.response.OpinionPollDialogFragment;
import quaridor.connectlybase.ui.custommessage.response.SingleChecklistTaskResponseActivity;
import quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment;
import quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment;
import quaridor.connectlybase.ui.custommessage.results.BarChartResultsFragment;
import quaridor.connectlybase.ui.custommessage.results.IntroductionListFragment;
import quaridor.connectlybase.ui.custommessage.results.MessageResultActivity;
import quaridor.connectlybase.ui.custommessage.results.MessageResultsFragment;
import quaridor.connectlybase.ui.custommessage.results.PieChartResultsFragment;

import dagger.Component;

/**
 * The only dependency is AppComponent, and no modules are listed, so every binding these screens
 * need must be exposed as a method on AppComponent.
 */
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {
    /**
     * Call after the screen is created and before it reads its injected fields, which stay null
     * until then; the same holds for every overload below.
     */
    void inject(AnnouncementDialogActivity baseActivity);

    void inject(AggregationDialogFragment aggregationDialogFragment);

    void inject(OpinionPollDialogFragment aggregationDialogFragment);

    void inject(MultiChecklistTaskResponseActivity responseActivity);

    void inject(SingleChecklistTaskResponseActivity responseActivity);

    void inject(AttachTaskActivity onActivity);

    void inject(AttachEventActivity onActivity);

    void inject(AttachPostActivity onActivity);

    void inject(AttachAggregationActivity onActivity);

    void inject(AttachCustomFormActivity onActivity);

    void inject(AttachSingleMultiChoiceActivity onActivity);

    void inject(AttachAnnouncementActivity onActivity);

    void inject(AttachLikeDislikeActivity onActivity);

    void inject(PieChartResultsFragment piechart);

    void inject(AnnouncementResultsFragment piechart);

    void inject(BarChartResultsFragment piechart);

    void inject(IntroductionListFragment piechart);

    void inject(AggregationResultsFragment backActivity);

    void inject(MessageResultActivity backActivity);

    void inject(MessageResultsFragment backActivity);
}
