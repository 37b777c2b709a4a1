package com.telvelix.filmography;

import android.content.Context;

import com.telvelix.filmography.api.ApiClient;
import com.telvelix.filmography.api.ApiClientFactory;
import com.telvelix.filmography.api.ApiModule;
import com.telvelix.filmography.api.DetailServiceFactory;
import com.telvelix.filmography.api.SearchServiceFactory;
import com.telvelix.filmography.api.SessionServiceFactory;
import com.telvelix.filmography.api.service.PersonService;
import com.telvelix.filmography.api.service.SearchService;
import com.telvelix.filmography.data.DataModule;
import com.telvelix.filmography.data.PersonRecentDao;
import com.telvelix.filmography.data.PersonRecentDaoFactory;
import com.telvelix.filmography.data.TitleRecentDao;
import com.telvelix.filmography.data.TitleRecentDaoFactory;
import com.telvelix.filmography.injection.ErrorMapper;
import com.telvelix.filmography.injection.ErrorMapperFactory;
import com.telvelix.filmography.injection.MovieDbLinkOpener;
import com.telvelix.filmography.injection.MovieDbLinksFactory;
import com.telvelix.filmography.injection.PersonFiltersFactory;
import com.telvelix.filmography.injection.ProviderModule;
import com.telvelix.filmography.model.entities.DaoSession;
import com.telvelix.filmography.presenter.DisplaySettings;
import com.telvelix.filmography.presenter.DisplaySettingsFactory;
import com.telvelix.filmography.presenter.FilmographyModule;
import com.telvelix.filmography.presenter.PersonRepository;
import com.telvelix.filmography.presenter.PersonRepositoryFactory;
import com.telvelix.filmography.presenter.SearchController;
import com.telvelix.filmography.presenter.SearchControllerFactory;
import com.telvelix.filmography.presenter.TitleRepository;
import com.telvelix.filmography.presenter.TitleRepositoryFactory;
import com.telvelix.filmography.view.person.PersonFilmographyFragment;
import com.telvelix.filmography.view.person.PersonFilmographyFragmentInjector;
import com.telvelix.filmography.view.person.filters.FilterModel;
import com.telvelix.filmography.view.person.filters.FiltersFragment;
import com.telvelix.filmography.view.person.filters.FiltersFragmentInjector;
import com.telvelix.filmography.view.preferences.PreferencesFragment;
import com.telvelix.filmography.view.preferences.PreferencesFragmentInjector;
import com.telvelix.filmography.view.search.SearchActivity;
import com.telvelix.filmography.view.search.SearchCommonFragment;
import com.telvelix.filmography.view.search.SearchCommonFragmentInjector;
import com.telvelix.filmography.view.search.people.PeopleRecentRvFragment;
import com.telvelix.filmography.view.search.people.PeopleRecentRvFragmentInjector;
import com.telvelix.filmography.view.search.titles.TitleRecentRvFragment;
import com.telvelix.filmography.view.search.titles.TitleRecentRvFragmentInjector;
import com.telvelix.filmography.view.search.titles.TitleSearchFragment;
import com.telvelix.filmography.view.search.titles.TitleSearchFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
    // Field names do not match what they provide, so read the type parameter. For example,
    // presenterProvider yields PersonRepository, filterPresenterProvider yields MovieDbLinkOpener,
    // and preferencesProvider yields TitleRepository.
    private Provider<PersonRepository> presenterProvider;

    // There are two PersonService providers. detailRepositoryProvider comes from
    // DetailServiceFactory and sessionRepositoryProvider from SessionServiceFactory.
    // PersonRepositoryFactory takes session first, then detail, so swapping them swaps their
    // roles.
    private Provider<PersonService> detailRepositoryProvider;

    private Provider<PersonService> sessionRepositoryProvider;

    private Provider<Context> contextProvider;

    private Provider<ApiClient> repositoryProvider;

    private Provider<PersonRecentDao> dataSourceProvider;

    private Provider<DaoSession> daoSessionProvider;

    private Provider<EventBus> eventBusProvider;

    private Provider<ErrorMapper> mapperProvider;

    private Provider<MovieDbLinkOpener> filterPresenterProvider;

    private Provider<DisplaySettings> personPresenterProvider;

    private Provider<FilterModel> personRepositoryProvider;

    private Provider<SearchService> personDetailProvider;

    private Provider<SearchController> searchPresenterProvider;

    private Provider<TitleRepository> preferencesProvider;

    private Provider<TitleRecentDao> preferenceProvider;

    // Kept after construction because several injectors build their EventBus straight from the
    // module.
    private final AppModule appModule;

    public static DaggerApplicationComponent.Builder builder() {
        return new DaggerApplicationComponent.Builder() ;
    }

    // Order matters. Each factory receives the provider fields as they stand at that moment, so a
    // line moved above the one that assigns its dependency would pass null.
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final FilmographyModule filmographyModuleParam, final ApiModule apiModuleParam, final ProviderModule providerModuleParam, final DataModule dataModuleParam) {
        // Assigned first because nearly every factory below takes it.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));
        this.repositoryProvider = DoubleCheck.provider(ApiClientFactory.create(apiModuleParam, contextProvider));
        this.sessionRepositoryProvider = DoubleCheck.provider(SessionServiceFactory.create(apiModuleParam, repositoryProvider, contextProvider));
        this.detailRepositoryProvider = DoubleCheck.provider(DetailServiceFactory.create(apiModuleParam, repositoryProvider));
        // Both DAO factories below take this single provider, so they draw their sessions from the
        // same source.
        this.daoSessionProvider = DoubleCheck.provider(DaoSessionFactory.create(appModuleParam));
        this.dataSourceProvider = DoubleCheck.provider(PersonRecentDaoFactory.create(dataModuleParam, daoSessionProvider));
        // This is the only provider not passed through DoubleCheck.provider. Each get() calls provideEventBus,
        // which still yields the shared default bus.
        this.eventBusProvider = EventBusFactory.create(appModuleParam);
        this.presenterProvider = DoubleCheck.provider(PersonRepositoryFactory.create(filmographyModuleParam, sessionRepositoryProvider, detailRepositoryProvider, dataSourceProvider, eventBusProvider, contextProvider));
        this.mapperProvider = DoubleCheck.provider(ErrorMapperFactory.create(providerModuleParam, contextProvider));
        this.filterPresenterProvider = DoubleCheck.provider(MovieDbLinksFactory.create(providerModuleParam, contextProvider));
        this.personPresenterProvider = DoubleCheck.provider(DisplaySettingsFactory.create(filmographyModuleParam, contextProvider));
        // The filter model takes the display settings, so personPresenterProvider must be assigned
        // before this line.
        this.personRepositoryProvider = DoubleCheck.provider(PersonFiltersFactory.create(providerModuleParam, contextProvider, personPresenterProvider));
        this.personDetailProvider = DoubleCheck.provider(SearchServiceFactory.create(apiModuleParam, repositoryProvider, contextProvider));
        this.searchPresenterProvider = DoubleCheck.provider(SearchControllerFactory.create(filmographyModuleParam, personDetailProvider));
        this.preferenceProvider = DoubleCheck.provider(TitleRecentDaoFactory.create(dataModuleParam, daoSessionProvider));
        // Needs preferenceProvider (TitleRecentDao) and eventBusProvider, both assigned above.
        this.preferencesProvider = DoubleCheck.provider(TitleRepositoryFactory.create(filmographyModuleParam, preferenceProvider, eventBusProvider));
    }

    // The bus comes from the module rather than eventBusProvider. Both paths end at
    // EventBus.getDefault(), so the fragment gets the same instance either way.
    private FiltersFragment injectFiltersFragment(FiltersFragment instance) {
        FiltersFragmentInjector.setFilterModel(instance, personRepositoryProvider.get());
        FiltersFragmentInjector.setEventBus(instance, EventBusFactory.provideEventBus(appModule));
        return instance;
    }

    private PeopleRecentRvFragment injectPeopleRecentRvFragment(PeopleRecentRvFragment instance) {
        PeopleRecentRvFragmentInjector.injectPersonRecentRepository(instance, presenterProvider.get());
        PeopleRecentRvFragmentInjector.injectEventBus(instance, EventBusFactory.provideEventBus(appModule));
        PeopleRecentRvFragmentInjector.injectExceptionMapper(instance, mapperProvider.get());
        return instance;
    }

    private PersonFilmographyFragment injectPersonFilmographyFragment(PersonFilmographyFragment instance) {
        PersonFilmographyFragmentInjector.setPersonRepository(instance, presenterProvider.get());
        PersonFilmographyFragmentInjector.setErrorMapper(instance, mapperProvider.get());
        PersonFilmographyFragmentInjector.setNavigator(instance, filterPresenterProvider.get());
        PersonFilmographyFragmentInjector.setFilters(instance, personRepositoryProvider.get());
        return instance;
    }

    private PreferencesFragment injectPreferencesFragmentMembers(PreferencesFragment instance) {
        // The history repository is the PersonRepository and the cache manager is the
        // TitleRepository, going by the provider types.
        PreferencesFragmentInjector.injectHistoryRepository(instance, presenterProvider.get());
        PreferencesFragmentInjector.injectCacheManager(instance, preferencesProvider.get());
        return instance;
    }

    private SearchCommonFragment injectSearchCommonFragmentMembers(SearchCommonFragment instance) {
        SearchCommonFragmentInjector.injectSearchController(instance, searchPresenterProvider.get());
        SearchCommonFragmentInjector.injectErrorReporter(instance, mapperProvider.get());
        return instance;
    }

    // Sets the same two members as injectSearchCommonFragmentMembers, then the two title-specific
    // ones.
    private TitleSearchFragment injectTitleSearchFragment(TitleSearchFragment instance) {
        SearchCommonFragmentInjector.injectSearchController(instance, searchPresenterProvider.get());
        SearchCommonFragmentInjector.injectErrorReporter(instance, mapperProvider.get());
        TitleSearchFragmentInjector.injectTitleNavigator(instance, filterPresenterProvider.get());
        TitleSearchFragmentInjector.injectTitleRecentRepository(instance, preferencesProvider.get());
        return instance;
    }

    private TitleRecentRvFragment injectTitleRecentRvFragment(TitleRecentRvFragment instance) {
        TitleRecentRvFragmentInjector.injectTitleRecentRepository(instance, preferencesProvider.get());
        TitleRecentRvFragmentInjector.injectTitleNavigator(instance, filterPresenterProvider.get());
        TitleRecentRvFragmentInjector.injectEventBus(instance, EventBusFactory.provideEventBus(appModule));
        TitleRecentRvFragmentInjector.injectExceptionMapper(instance, mapperProvider.get());
        return instance;
    }

    @Override
    public void injectSearchActivity(SearchActivity target) {

    }

    @Override
    public void injectPersonFragment(PersonFilmographyFragment target) {
        injectPersonFilmographyFragment(target);
    }

    @Override
    public void injectTitleRecentFragment(TitleRecentRvFragment target) {
        injectTitleRecentRvFragment(target);
    }

    @Override
    public void injectTitleFragment(TitleSearchFragment target) {
        injectTitleSearchFragment(target);
    }

    @Override
    public void injectPeopleRecentFragment(PeopleRecentRvFragment target) {
        injectPeopleRecentRvFragment(target);
    }

    @Override
    public void injectSearchCommonFragment(SearchCommonFragment target) {
        injectSearchCommonFragmentMembers(target);
    }

    @Override
    public void injectPreferencesFragment(PreferencesFragment target) {
        injectPreferencesFragmentMembers(target);
    }

    @Override
    public void injectPersonFilterFragment(FiltersFragment target) {
        injectFiltersFragment(target);
    }

    // Private, so instances come only from Builder.build().
    private DaggerApplicationComponent(AppModule appModuleParam, FilmographyModule filmographyModuleParam, ApiModule apiModuleParam, ProviderModule providerModuleParam, DataModule dataModuleParam) {

        this.appModule = appModuleParam;
        initialize(appModuleParam, filmographyModuleParam, apiModuleParam, providerModuleParam, dataModuleParam);

    }

    // Only appModule has a setter. The other four modules always get fresh default instances in
    // build().
    public static final class Builder {
        private AppModule appModule;

        private FilmographyModule filmographyModule;

        private ApiModule apiModule;

        private ProviderModule providerModule;

        private DataModule dataModule;

        private Builder() {
        }

        public DaggerApplicationComponent.Builder appModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        public ApplicationComponent build() {
            // appModule gets no default, unlike the modules below, because AppModule's only
            // constructor needs a Context.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            if (this.filmographyModule == null) {
                this.filmographyModule = new FilmographyModule();
            }
            if (this.apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (this.providerModule == null) {
                this.providerModule = new ProviderModule();
            }
            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }
            return new DaggerApplicationComponent(appModule, filmographyModule, apiModule, providerModule, dataModule);
        }
    }
}
