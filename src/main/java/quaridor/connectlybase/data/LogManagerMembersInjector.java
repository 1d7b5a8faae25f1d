/*
 * Fills the six injected fields of an existing LogManager from six Providers: context,
 * preferences, the file and toast log trees, the log database helper and the API client. It keeps
 * no state beyond the Providers, so each injection calls every Provider's get anew, and the fields
 * receive whatever scope those bindings have.
 */
package quaridor.connectlybase.data;

import android.content.Context;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.provider.LogDatabaseHelper;
import quaridor.connectlybase.ui.log.FileLogTree;
import quaridor.connectlybase.ui.log.ToastLogTree;
import quaridor.connectlybase.utils.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogManagerMembersInjector implements MembersInjector<LogManager> {
	/**
	 * Delegates to injectFields, the one place where the assignments happen.
	 */
	@Override
	public void injectMembers(LogManager instance) {
		injectFields(instance);
	}

	private final Provider<Context> contextProvider;
	private final Provider<AppPreferences> utilsProvider;
	private final Provider<FileLogTree> logProvider;
	private final Provider<ToastLogTree> logEntryProvider;
	private final Provider<LogDatabaseHelper> dataProvider;
	private final Provider<ConnectlyApi> apiProvider;

	/**
	 * The asserts reject null Providers only when assertions are enabled.
	 */
	public LogManagerMembersInjector(Provider<Context> contextProvider,
			Provider<AppPreferences> utilsProvider,
			Provider<FileLogTree> logProvider,
			Provider<ToastLogTree> logEntryProvider,
			Provider<LogDatabaseHelper> dataProvider,
			Provider<ConnectlyApi> apiProvider) {
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
		assert logProvider != null;
		this.logProvider = logProvider;
		assert logEntryProvider != null;
		this.logEntryProvider = logEntryProvider;
		assert dataProvider != null;
		this.dataProvider = dataProvider;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
	}

	public static MembersInjector<LogManager> create(
			Provider<Context> contextProvider,
			Provider<AppPreferences> utilsProvider,
			Provider<FileLogTree> logProvider,
			Provider<ToastLogTree> logEntryProvider,
			Provider<LogDatabaseHelper> dataProvider,
			Provider<ConnectlyApi> apiProvider) {
		return new LogManagerMembersInjector(contextProvider, utilsProvider,
				logProvider, logEntryProvider, dataProvider, apiProvider);
	}

	/**
	 * Writes LogManager's fields directly, so those fields must stay visible to this package;
	 * making any of them private breaks this class.
	 */
	public void injectFields(LogManager instance) {
		// Checked before any Provider is called, so a null target leaves every Provider untouched.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// A Provider that throws stops injection partway: the fields assigned before it are set
		// and the rest stay as they were.
		instance.context = contextProvider.get();
		instance.utils = utilsProvider.get();
		instance.logService = logProvider.get();
		instance.logActivity = logEntryProvider.get();
		instance.fileProvider = dataProvider.get();
		instance.apiService = apiProvider.get();
	}
}
