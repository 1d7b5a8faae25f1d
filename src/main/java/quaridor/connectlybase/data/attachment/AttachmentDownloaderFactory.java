/*
 * Dagger factory that builds a new AttachmentDownloader from three providers on each get call.
 * Nothing is cached, so each call also registers another preference listener through the
 * downloader's constructor.
 */
package quaridor.connectlybase.data.attachment;

import quaridor.connectlybase.utils.AppPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentDownloaderFactory implements Factory<AttachmentDownloader> {

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  @Override public AttachmentDownloader get() {
    return newInstance();
  }

  public AttachmentDownloaderFactory(Provider<Context> contextProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // These asserts only run when Java assertions are enabled. Without them, a null provider is
    // stored and only fails when newInstance calls get on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public AttachmentDownloader newInstance() {
    return new AttachmentDownloader(contextProvider.get(), settingsProvider.get(),
        preferencesProvider.get());
  }

  /**
   * Static entry point that returns the factory as a Factory. Arguments come in the order context,
   * settings, preferences, matching the constructor.
   */
  public static Factory<AttachmentDownloader> create(Provider<Context> contextProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new AttachmentDownloaderFactory(
      contextProvider, settingsProvider, preferencesProvider);
  }
}
