/*
 * Builds the app's object graph by hand and hands it to activities and fragments. The constructor
 * only wires providers: the playlist database, its DAO, repository and preferences; then the
 * Xtream database, DAO, Retrofit manager and repository; then the player's cache and data source
 * factories; then the ad providers; and finally a map from view model key to provider. Providers
 * wrapped in DoubleCheck create their object on the first get and return that same object
 * afterwards, while plain lambdas build a new object on every get. Entry points reach this
 * component through get, call their inject method, and create view models through
 * viewModelFactory, which reads the map.
 */
package com.lanvatec.iptv.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.gms.ads.AdRequest;
import com.lanvatec.iptv.IptvApplication;
import com.lanvatec.iptv.ads.AdsModule;
import com.lanvatec.iptv.ads.AdsModule_ProvideAdRequestFactory;
import com.lanvatec.iptv.ads.AdsModule_ProvideBannerAdFactory;
import com.lanvatec.iptv.ads.AdsModule_ProvideInterstitialAdFactory;
import com.lanvatec.iptv.ads.IBannerAd;
import com.lanvatec.iptv.ads.IInterstitialAd;
import com.lanvatec.iptv.data.Repository;
import com.lanvatec.iptv.db.AppDatabase;
import com.lanvatec.iptv.db.DbDao;
import com.lanvatec.iptv.ui.main.MainActivity;
import com.lanvatec.iptv.ui.main.MainActivity_GeneratedInjector;
import com.lanvatec.iptv.ui.main.MainActivity_MembersInjector;
import com.lanvatec.iptv.ui.main.MainViewModel;
import com.lanvatec.iptv.ui.main.MainViewModel_HiltModules;
import com.lanvatec.iptv.ui.main.favfragment.FavoriteFragment;
import com.lanvatec.iptv.ui.main.favfragment.FavoriteFragment_GeneratedInjector;
import com.lanvatec.iptv.ui.main.favfragment.FavoriteViewModel;
import com.lanvatec.iptv.ui.main.favfragment.FavoriteViewModel_HiltModules;
import com.lanvatec.iptv.ui.main.homefragment.HomeFragment;
import com.lanvatec.iptv.ui.main.homefragment.HomeFragment_GeneratedInjector;
import com.lanvatec.iptv.ui.main.homefragment.HomeViewModel;
import com.lanvatec.iptv.ui.main.homefragment.HomeViewModel_HiltModules;
import com.lanvatec.iptv.ui.peekfile.PeekFileActivity;
import com.lanvatec.iptv.ui.peekfile.PeekFileActivity_GeneratedInjector;
import com.lanvatec.iptv.ui.peekfile.PeekFileActivity_MembersInjector;
import com.lanvatec.iptv.ui.peekfile.PeekFileViewModel_Factory;
import com.lanvatec.iptv.ui.peekfile.PeekFileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lanvatec.iptv.ui.player.PlayerActivity;
import com.lanvatec.iptv.ui.player.PlayerActivity_GeneratedInjector;
import com.lanvatec.iptv.ui.player.PlayerActivity_MembersInjector;
import com.lanvatec.iptv.ui.player.PlayerRepository;
import com.lanvatec.iptv.ui.player.PlayerRepository_Factory;
import com.lanvatec.iptv.ui.player.PlayerViewModel;
import com.lanvatec.iptv.ui.player.PlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lanvatec.iptv.xtream.data.XtreamRepository;
import com.lanvatec.iptv.xtream.data.db.XtreamDao;
import com.lanvatec.iptv.xtream.data.db.XtreamDb;
import com.lanvatec.iptv.xtream.data.remot.RetrofitManager;
import com.lanvatec.iptv.xtream.di.XtreamModule_ProvideDbFactory;
import com.lanvatec.iptv.xtream.di.XtreamModule_ProvideRetrofiteManagerFactory;
import com.lanvatec.iptv.xtream.di.XtreamModule_ProvideXtreamDaoFactory;
import com.lanvatec.iptv.xtream.ui.account.AccountsActivity;
import com.lanvatec.iptv.xtream.ui.account.AccountsActivity_GeneratedInjector;
import com.lanvatec.iptv.xtream.ui.account.AccountsActivity_MembersInjector;
import com.lanvatec.iptv.xtream.ui.account.AccountsViewModel_Factory;
import com.lanvatec.iptv.xtream.ui.account.AccountsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lanvatec.iptv.xtream.ui.accountdetials.AccountDetails;
import com.lanvatec.iptv.xtream.ui.accountdetials.AccountDetails_GeneratedInjector;
import com.lanvatec.iptv.xtream.ui.accountdetials.AccountDetails_MembersInjector;
import com.lanvatec.iptv.xtream.ui.accountdetials.AccountsDetailsViewModel_Factory;
import com.lanvatec.iptv.xtream.ui.accountdetials.AccountsDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lanvatec.iptv.xtream.ui.accountdetials.lives.LivesFragment;
import com.lanvatec.iptv.xtream.ui.accountdetials.lives.LivesFragment_GeneratedInjector;
import com.lanvatec.iptv.xtream.ui.accountdetials.movies.MoviesFragment;
import com.lanvatec.iptv.xtream.ui.accountdetials.movies.MoviesFragment_GeneratedInjector;
import com.lanvatec.iptv.xtream.ui.accountdetials.series.SeriesFragment;
import com.lanvatec.iptv.xtream.ui.accountdetials.series.SeriesFragment_GeneratedInjector;
import com.lanvatec.iptv.xtream.ui.addaccount.AddAccountActivity;
import com.lanvatec.iptv.xtream.ui.addaccount.AddAccountActivity_GeneratedInjector;
import com.lanvatec.iptv.xtream.ui.addaccount.AddAccountViewModel;
import com.lanvatec.iptv.xtream.ui.addaccount.AddAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lanvatec.iptv.xtream.ui.base.XtreamFragmentViewModel_Factory;
import com.lanvatec.iptv.xtream.ui.base.XtreamFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lanvatec.iptv.xtream.ui.episodes.EpisodesFragment;
import com.lanvatec.iptv.xtream.ui.episodes.EpisodesFragment_GeneratedInjector;
import com.lanvatec.iptv.xtream.ui.episodes.EpisodesViewModel_Factory;
import com.lanvatec.iptv.xtream.ui.episodes.EpisodesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lanvatec.iptv.xtream.ui.seriedetails.SerieDetailsActivity;
import com.lanvatec.iptv.xtream.ui.seriedetails.SerieDetailsActivity_GeneratedInjector;
import com.lanvatec.iptv.xtream.ui.seriedetails.SerieDetailsActivity_MembersInjector;
import com.lanvatec.iptv.xtream.ui.seriedetails.SerieViewModel_Factory;
import com.lanvatec.iptv.xtream.ui.seriedetails.SerieViewModel_HiltModules_KeyModule_ProvideFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The app's singleton component, written by hand in the style of the generated code: it holds the
 * bindings of DbModule, XtreamModule, PlayerDataSourceModule, UIModule and AdsModule (the
 * {@code @Singleton} ones created once), fills the entry points' injected fields and builds their
 * view models, keyed by their HiltModules' keys.
 */
public final class AppComponent implements MainActivity_GeneratedInjector,
    PeekFileActivity_GeneratedInjector, PlayerActivity_GeneratedInjector,
    AccountsActivity_GeneratedInjector, AddAccountActivity_GeneratedInjector,
    AccountDetails_GeneratedInjector, SerieDetailsActivity_GeneratedInjector,
    HomeFragment_GeneratedInjector, FavoriteFragment_GeneratedInjector,
    LivesFragment_GeneratedInjector, MoviesFragment_GeneratedInjector,
    SeriesFragment_GeneratedInjector, EpisodesFragment_GeneratedInjector {
  /**
   * Built once through DbModule on first use; dbDaoProvider and repositoryProvider each read it,
   * so the DAO and repository sit on that one database instance.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<DbDao> dbDaoProvider;

  private final Provider<Repository> repositoryProvider;

  /**
   * Created once from DbModule.getPrefName, so every activity injected below receives the same
   * SharedPreferences object.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<XtreamDb> xtreamDbProvider;

  private final Provider<XtreamDao> xtreamDaoProvider;

  /**
   * Created once; every XtreamRepository built by xtreamRepositoryProvider shares this manager.
   */
  private final Provider<RetrofitManager> retrofitManagerProvider;

  /**
   * Not wrapped in DoubleCheck, so each get builds a new XtreamRepository, though each one uses
   * the shared Retrofit manager and Xtream DAO.
   */
  private final Provider<XtreamRepository> xtreamRepositoryProvider;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  /**
   * Combines the shared HTTP data source factory with the disk cache; created once and given to
   * PlayerActivity together with the manifest factory.
   */
  private final Provider<CacheDataSourceFactory> mediaDataSourceFactoryProvider;

  /**
   * Built once from the context, the bandwidth meter and a second HTTP factory; unlike the media
   * factory, it is not built over the disk cache.
   */
  private final Provider<DefaultDataSourceFactory> manifestDataSourceFactoryProvider;

  /**
   * Both ad providers are built from the same adRequestProvider and AdsModule instance.
   */
  private final Provider<IBannerAd> bannerAdProvider;

  private final Provider<IInterstitialAd> interstitialAdProvider;

  /**
   * Filled only in the constructor. viewModelFactory looks entries up by modelClass.getName(), so
   * an entry is found only when its key equals the view model's fully qualified class name.
   */
  private final Map<String, Provider<ViewModel>> viewModelProviders = new HashMap<>();

  /**
   * Nothing is built here: each provider only captures the providers it depends on, so databases,
   * the Retrofit manager, the cache and the ads are created on their first get. Each field is
   * assigned before any lambda that names it, which the compiler requires for these final fields.
   */
  public AppComponent(Context context) {
    DbModule db = DbModule.INSTANCE;
    // DoubleCheck runs the lambda on the first get and returns the same instance on every later
    // get, even when several threads call at once.
    appDatabaseProvider = DoubleCheck.provider(() -> db.provideDb(context, db.getDbName()));
    dbDaoProvider = DoubleCheck.provider(() -> db.provideDao(appDatabaseProvider.get()));
    repositoryProvider = DoubleCheck.provider(() -> db.provideRepository(dbDaoProvider.get()));
    preferencesProvider = DoubleCheck.provider(() -> db.providePreferences(context, db.getPrefName()));

    // The lambda turns the plain context into the Provider that the factory takes.
    xtreamDbProvider = DoubleCheck.provider(XtreamModule_ProvideDbFactory.create(() -> context));
    xtreamDaoProvider = DoubleCheck.provider(XtreamModule_ProvideXtreamDaoFactory.create(xtreamDbProvider));
    retrofitManagerProvider = DoubleCheck.provider(XtreamModule_ProvideRetrofiteManagerFactory.create());
    // Plain lambda, with no scope: see xtreamRepositoryProvider.
    xtreamRepositoryProvider = () -> new XtreamRepository(retrofitManagerProvider.get(), xtreamDaoProvider.get());
    playerRepositoryProvider = PlayerRepository_Factory.create(dbDaoProvider, xtreamDaoProvider);

    PlayerDataSourceModule player = PlayerDataSourceModule.INSTANCE;
    // Unscoped, but it is read only inside the two DoubleCheck HTTP factories below, so it runs at
    // most once for each of them.
    Provider<String> userAgentProvider = () -> player.provideUserAgent(context);
    Provider<File> cacheDirProvider = DoubleCheck.provider(() -> player.provideCacheDire(context));
    // The cache directory and cache are each created once. The first get of
    // mediaDataSourceFactoryProvider pulls in this chain and the HTTP factory chain.
    Provider<Cache> cacheProvider = DoubleCheck.provider(() -> player.provideDownloadCache(cacheDirProvider.get()));
    // There are two separate HTTP factories from the same user agent: this one feeds the cached
    // media factory, and the next feeds the manifest factory alongside the bandwidth meter.
    Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider = DoubleCheck.provider(() -> player.provideHttpDataSourceFactory(userAgentProvider.get()));
    Provider<DefaultHttpDataSourceFactory> bandwidthHttpDataSourceFactoryProvider = DoubleCheck.provider(() -> player.provideBandwidthHttpDataSourceFactory(userAgentProvider.get()));
    Provider<DefaultBandwidthMeter> bandwidthMeterProvider = DoubleCheck.provider(() -> player.provideDefaultBandwidthMeter(context));
    mediaDataSourceFactoryProvider = DoubleCheck.provider(() -> player.provideMediaDataSourceFactory(httpDataSourceFactoryProvider.get(), cacheProvider.get()));
    manifestDataSourceFactoryProvider = DoubleCheck.provider(() -> player.provideManifestDataSourceFactory(context, bandwidthMeterProvider.get(), bandwidthHttpDataSourceFactoryProvider.get()));

    // One AdsModule instance serves both ad providers. They share the AdRequest.Builder provider.
    AdsModule adsModule = new AdsModule();
    Provider<AdRequest.Builder> adRequestProvider = AdsModule_ProvideAdRequestFactory.create(adsModule);
    bannerAdProvider = AdsModule_ProvideBannerAdFactory.create(adsModule, adRequestProvider);
    interstitialAdProvider = AdsModule_ProvideInterstitialAdFactory.create(adsModule, adRequestProvider);

    // Each get builds a new view model. The lambdas read repositoryProvider, so all of these view
    // models share the one Repository.
    viewModelProviders.put(MainViewModel_HiltModules.KeyModule.provide(), () -> new MainViewModel(repositoryProvider.get()));
    viewModelProviders.put(HomeViewModel_HiltModules.KeyModule.provide(), () -> new HomeViewModel(repositoryProvider.get()));
    viewModelProviders.put(FavoriteViewModel_HiltModules.KeyModule.provide(), () -> new FavoriteViewModel(repositoryProvider.get()));
    // The raw cast is needed because the generated factory is a provider of the concrete view
    // model type. Java generics do not let that type count as a Provider<ViewModel>.
    viewModelProviders.put(PeekFileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), (Provider) PeekFileViewModel_Factory.create(repositoryProvider));
    viewModelProviders.put(PlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), () -> new PlayerViewModel(playerRepositoryProvider.get()));
    viewModelProviders.put(AddAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), () -> new AddAccountViewModel(xtreamRepositoryProvider.get()));
    viewModelProviders.put(AccountsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), (Provider) AccountsViewModel_Factory.create(xtreamRepositoryProvider));
    viewModelProviders.put(AccountsDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), (Provider) AccountsDetailsViewModel_Factory.create(xtreamRepositoryProvider));
    viewModelProviders.put(XtreamFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), (Provider) XtreamFragmentViewModel_Factory.create(xtreamRepositoryProvider));
    viewModelProviders.put(EpisodesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), (Provider) EpisodesViewModel_Factory.create(xtreamRepositoryProvider));
    viewModelProviders.put(SerieViewModel_HiltModules_KeyModule_ProvideFactory.provide(), (Provider) SerieViewModel_Factory.create(xtreamRepositoryProvider));
  }

  /**
   * The component of the application that {@code context} belongs to.
   */
  public static AppComponent get(Context context) {
    // Casts the application object to IptvApplication; under any other Application class this
    // throws ClassCastException.
    return ((IptvApplication) context.getApplicationContext()).getComponent();
  }

  /**
   * Builds the view models this component knows by class name; any other goes to {@code delegate},
   * the entry point's own default factory.
   */
  @SuppressWarnings("unchecked")
  public ViewModelProvider.Factory viewModelFactory(ViewModelProvider.Factory delegate) {
    // Each call returns a new factory object, but all of them read the same map of view model
    // providers.
    return new ViewModelProvider.Factory() {
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> provider = viewModelProviders.get(modelClass.getName());
        // The unchecked cast holds only while each map entry builds an instance of the class its
        // key names. Classes that have no entry fall through to the entry point's own default
        // factory.
        return provider != null ? (T) provider.get() : delegate.create(modelClass);
      }
    };
  }

  /**
   * Always returns the component's single Repository, the same one the view models receive.
   */
  public Repository repository() {
    return repositoryProvider.get();
  }

  /**
   * Returns a new XtreamRepository on each call, because its provider is unscoped.
   */
  public XtreamRepository xtreamRepository() {
    return xtreamRepositoryProvider.get();
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    // The preferences are the component-wide instance, so changes made by one activity are seen by
    // the others.
    MainActivity_MembersInjector.injectPreferences(mainActivity, preferencesProvider.get());
    MainActivity_MembersInjector.injectBannerAd(mainActivity, bannerAdProvider.get());
    MainActivity_MembersInjector.injectInterstitialAd(mainActivity, interstitialAdProvider.get());
  }

  @Override
  public void injectPeekFileActivity(PeekFileActivity peekFileActivity) {
    // The file picker is unscoped and bound to the activity it shows in.
    PeekFileActivity_MembersInjector.injectDialog(peekFileActivity, UIModule.INSTANCE.provideFileBrowser(peekFileActivity));
    // The repository injected here is the same instance that PeekFileViewModel receives through
    // repositoryProvider.
    PeekFileActivity_MembersInjector.injectPreferences(peekFileActivity, preferencesProvider.get());
    PeekFileActivity_MembersInjector.injectInterstitialAd(peekFileActivity, interstitialAdProvider.get());
    PeekFileActivity_MembersInjector.injectRepository(peekFileActivity, repositoryProvider.get());
  }

  @Override
  public void injectPlayerActivity(PlayerActivity playerActivity) {
    // Unlike the other inject methods, this one hands the providers themselves to the members
    // injector, which reads them. The two data source factories are singletons, so every
    // PlayerActivity gets the same pair.
    PlayerActivity_MembersInjector.create(preferencesProvider, mediaDataSourceFactoryProvider,
        manifestDataSourceFactoryProvider, interstitialAdProvider, bannerAdProvider)
        .injectMembers(playerActivity);
  }

  @Override
  public void injectAccountsActivity(AccountsActivity accountsActivity) {
    // Only the shared preferences are injected; this activity's view models come through
    // viewModelFactory.
    AccountsActivity_MembersInjector.injectPreferences(accountsActivity, preferencesProvider.get());
  }

  @Override
  public void injectAccountDetails(AccountDetails accountDetails) {
    AccountDetails_MembersInjector.injectPreferences(accountDetails, preferencesProvider.get());
  }

  @Override
  public void injectSerieDetailsActivity(SerieDetailsActivity serieDetailsActivity) {
    SerieDetailsActivity_MembersInjector.injectPreferences(serieDetailsActivity, preferencesProvider.get());
  }

  // The entry points below have no injected fields: only their view models come from here.
  @Override
  public void injectAddAccountActivity(AddAccountActivity addAccountActivity) {
  }

  @Override
  public void injectHomeFragment(HomeFragment homeFragment) {
  }

  @Override
  public void injectFavoriteFragment(FavoriteFragment favoriteFragment) {
  }

  @Override
  public void injectLivesFragment(LivesFragment livesFragment) {
  }

  @Override
  public void injectMoviesFragment(MoviesFragment moviesFragment) {
  }

  @Override
  public void injectSeriesFragment(SeriesFragment seriesFragment) {
  }

  @Override
  public void injectEpisodesFragment(EpisodesFragment episodesFragment) {
  }
}
