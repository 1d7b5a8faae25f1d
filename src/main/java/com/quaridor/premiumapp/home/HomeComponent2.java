/*
 * Dagger component that depends on AppComponent and also extends it. It adds injection entry
 * points for three activities: MainActivity, PremiumGroupLoadActivity and FeedActivity.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.AppComponent;

import dagger.Component;

@Component(dependencies = {AppComponent.class})
public interface HomeComponent2 extends AppComponent {
    void injectMainActivity(MainActivity activity);

    void injectPremiumGroupLoadActivity(PremiumGroupLoadActivity activity);

    void injectFeedActivity(FeedActivity activity);
}
