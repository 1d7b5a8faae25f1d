/*
 * Sets MyFirebaseMessagingService's eventHandler field from a ChatEventHandler provider, asking
 * the provider anew on each injectMembers call.
 */
package quaridor.connectlybase.data.firebase;

import quaridor.connectlybase.data.handler.ChatEventHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseServiceMembersInjector implements MembersInjector<MyFirebaseMessagingService> {
	private final Provider<ChatEventHandler> handlerProvider;

	public FirebaseServiceMembersInjector(Provider<ChatEventHandler> provider) {
		assert provider != null;
		this.handlerProvider = provider;
	}

	public static MembersInjector<MyFirebaseMessagingService> create(Provider<ChatEventHandler> provider) {
		return new FirebaseServiceMembersInjector(provider);
	}

	@Override
	public void injectMembers(MyFirebaseMessagingService instance) {
		// A null target fails here with a clear message instead of at the field assignment.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// The field is package-private in the service, so this injector must stay in the same
			// package.
			instance.eventHandler = handlerProvider.get();
		}
	}
}
