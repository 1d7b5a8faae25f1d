package com.quaridor.premiumapp;

import com.quaridor.premiumapp.data.PremiumGroupApi;

import retrofit2.Retrofit;

/**
 * App-level objects of the premium app, built on the Retrofit of the connectly base, so the
 * premium calls go to the same host with the same session token.
 */
public class PremiumComponent {

    private final PremiumGroupApi premiumGroupApi;

    PremiumComponent(Retrofit retrofit) {
        premiumGroupApi = retrofit.create(PremiumGroupApi.class);
    }

    public PremiumGroupApi getPremiumGroupApi() {
        return premiumGroupApi;
    }
}
