/*
 * Observable source for the home feeds. Each subscription calls HomeFragment.loadFeedsInto with
 * that subscriber, so the fragment decides what the subscriber receives.
 */
package quaridor.connectlybase.ui.home;


import rx.Observable;
import rx.Subscriber;

final class SubscriptionHandler implements Observable.OnSubscribe {
    private final HomeFragment presenter;

    private SubscriptionHandler(HomeFragment presenter) {
        this.presenter = presenter;
    }

    public static Observable.OnSubscribe create(HomeFragment presenter) {
        return new SubscriptionHandler(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.loadFeedsInto((Subscriber) o);
    }
}
