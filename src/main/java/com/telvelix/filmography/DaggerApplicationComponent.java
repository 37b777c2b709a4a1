/*
 * Builds and holds the app's object graph. Builder.build requires an AppModule, creates defaults
 * for the other four modules and passes all five to the constructor, which runs initialize to wire
 * one provider per dependency in dependency order. Most providers are wrapped in DoubleCheck, so
 * each dependency is created on its first get() and the same instance is returned for the
 * component's lifetime. Each public inject method passes a screen to a private injector, which
 * pulls those instances and hands them to the screen's Injector helper.
 */
package com.telvelix.filmography;

import android.content.Context;

import com.telvelix.filmography.api.ApiClient;
import com.telvelix.filmography.api.ApiClientFactory;
import com.telvelix.filmography.api.ApiModule;
import com.telvelix.filmography.api.DefaultLanguagePersonServiceFactory;
import com.telvelix.filmography.api.PersonServiceFactory;
import com.telvelix.filmography.api.SearchServiceFactory;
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
    // This cached repository is shared by the people-recent, person-filmography and preferences
    // fragments, so all three see one instance.
    private Provider<PersonRepository> personRepositoryProvider;

    // There are two PersonService providers. defaultLanguagePersonServiceProvider comes from
    // DefaultLanguagePersonServiceFactory and personServiceProvider from PersonServiceFactory.
    // PersonRepositoryFactory takes the language-tagged one first, so swapping them swaps their
    // roles.
    private Provider<PersonService> defaultLanguagePersonServiceProvider;

    // Built from the API client and the context; the other PersonService is built from the API
    // client alone.
    private Provider<PersonService> personServiceProvider;

    private Provider<Context> contextProvider;

    // One API client is shared by both person services and the search service.
    private Provider<ApiClient> apiClientProvider;

    private Provider<PersonRecentDao> personRecentDaoProvider;

    // One session, and so one database and one greenDAO identity scope, backs both recent DAOs.
    private Provider<DaoSession> daoSessionProvider;

    private Provider<EventBus> eventBusProvider;

    private Provider<ErrorMapper> errorMapperProvider;

    private Provider<MovieDbLinkOpener> movieDbLinkOpenerProvider;

    private Provider<DisplaySettings> displaySettingsProvider;

    // The same FilterModel instance goes to FiltersFragment and to PersonFilmographyFragment.
    private Provider<FilterModel> filterModelProvider;

    private Provider<SearchService> searchServiceProvider;

    private Provider<SearchController> searchControllerProvider;

    private Provider<TitleRepository> titleRepositoryProvider;

    private Provider<TitleRecentDao> titleRecentDaoProvider;

    // Kept after initialize because the injectors fetch the event bus from the module directly
    // instead of through eventBusProvider.
    private final AppModule appModule;

    // Starts an empty builder; build() fails unless appModule was set.
    public static DaggerApplicationComponent.Builder builder() {
        return new DaggerApplicationComponent.Builder() ;
    }

    // Assignments follow the dependencies. Each factory receives other provider fields, so those
    // fields must already be set when the factory is created, or the factory would hold null.
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final FilmographyModule filmographyModuleParam, final ApiModule apiModuleParam, final ProviderModule providerModuleParam, final DataModule dataModuleParam) {
        // The context comes first because eight of the later factories take contextProvider.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));
        this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(apiModuleParam, contextProvider));
        this.personServiceProvider = DoubleCheck.provider(PersonServiceFactory.create(apiModuleParam, apiClientProvider, contextProvider));
        this.defaultLanguagePersonServiceProvider = DoubleCheck.provider(DefaultLanguagePersonServiceFactory.create(apiModuleParam, apiClientProvider));
        // DoubleCheck defers AppModule.provideDaoSession, and with it the opening of the database,
        // until the first get().
        this.daoSessionProvider = DoubleCheck.provider(DaoSessionFactory.create(appModuleParam));
        this.personRecentDaoProvider = DoubleCheck.provider(PersonRecentDaoFactory.create(dataModuleParam, daoSessionProvider));
        // This is the only provider not passed through DoubleCheck.provider. Each get() calls provideEventBus,
        // which still yields the shared default bus.
        this.eventBusProvider = EventBusFactory.create(appModuleParam);
        // The repository receives both PersonService providers, the recent-person DAO, the event
        // bus and the context, so all of them must be set above.
        this.personRepositoryProvider = DoubleCheck.provider(PersonRepositoryFactory.create(filmographyModuleParam, personServiceProvider, defaultLanguagePersonServiceProvider, personRecentDaoProvider, eventBusProvider, contextProvider));
        this.errorMapperProvider = DoubleCheck.provider(ErrorMapperFactory.create(providerModuleParam, contextProvider));
        this.movieDbLinkOpenerProvider = DoubleCheck.provider(MovieDbLinksFactory.create(providerModuleParam, contextProvider));
        this.displaySettingsProvider = DoubleCheck.provider(DisplaySettingsFactory.create(filmographyModuleParam, contextProvider));
        // The filter model takes the display settings, so displaySettingsProvider must be assigned
        // before this line.
        this.filterModelProvider = DoubleCheck.provider(PersonFiltersFactory.create(providerModuleParam, contextProvider, displaySettingsProvider));
        // Search uses the same cached API client as the person services.
        this.searchServiceProvider = DoubleCheck.provider(SearchServiceFactory.create(apiModuleParam, apiClientProvider, contextProvider));
        this.searchControllerProvider = DoubleCheck.provider(SearchControllerFactory.create(filmographyModuleParam, searchServiceProvider));
        this.titleRecentDaoProvider = DoubleCheck.provider(TitleRecentDaoFactory.create(dataModuleParam, daoSessionProvider));
        // Needs titleRecentDaoProvider (TitleRecentDao) and eventBusProvider, both assigned above.
        this.titleRepositoryProvider = DoubleCheck.provider(TitleRepositoryFactory.create(filmographyModuleParam, titleRecentDaoProvider, eventBusProvider));
    }

    // The bus comes straight from the module rather than from eventBusProvider; both resolve to
    // EventBus.getDefault(), so this fragment shares the bus the other screens use.
    private FiltersFragment injectFiltersFragment(FiltersFragment instance) {
        FiltersFragmentInjector.setFilterModel(instance, filterModelProvider.get());
        FiltersFragmentInjector.setEventBus(instance, EventBusFactory.provideEventBus(appModule));
        return instance;
    }

    // Gives the people-recent list the shared PersonRepository, the default event bus and the
    // cached ErrorMapper.
    private PeopleRecentRvFragment injectPeopleRecentRvFragment(PeopleRecentRvFragment instance) {
        PeopleRecentRvFragmentInjector.injectPersonRecentRepository(instance, personRepositoryProvider.get());
        PeopleRecentRvFragmentInjector.injectEventBus(instance, EventBusFactory.provideEventBus(appModule));
        PeopleRecentRvFragmentInjector.injectExceptionMapper(instance, errorMapperProvider.get());
        return instance;
    }

    // Same PersonRepository and FilterModel as the preferences and filters screens; the
    // MovieDbLinkOpener is set through setNavigator.
    private PersonFilmographyFragment injectPersonFilmographyFragment(PersonFilmographyFragment instance) {
        PersonFilmographyFragmentInjector.setPersonRepository(instance, personRepositoryProvider.get());
        PersonFilmographyFragmentInjector.setErrorMapper(instance, errorMapperProvider.get());
        PersonFilmographyFragmentInjector.setNavigator(instance, movieDbLinkOpenerProvider.get());
        PersonFilmographyFragmentInjector.setFilters(instance, filterModelProvider.get());
        return instance;
    }

    // Preferences is the only screen here that receives the person and title repositories
    // together.
    private PreferencesFragment injectPreferencesFragmentMembers(PreferencesFragment instance) {
        PreferencesFragmentInjector.injectPersonRepository(instance, personRepositoryProvider.get());
        PreferencesFragmentInjector.injectTitleRepository(instance, titleRepositoryProvider.get());
        return instance;
    }

    // Fills the search controller and error mapper, which are shared with the title search screen.
    private SearchCommonFragment injectSearchCommonFragmentMembers(SearchCommonFragment instance) {
        SearchCommonFragmentInjector.injectSearchController(instance, searchControllerProvider.get());
        SearchCommonFragmentInjector.injectErrorMapper(instance, errorMapperProvider.get());
        return instance;
    }

    // Sets the same two fields as injectSearchCommonFragmentMembers through
    // SearchCommonFragmentInjector, then the title link opener and title repository; dropping the
    // first two calls would leave those fields unset.
    private TitleSearchFragment injectTitleSearchFragment(TitleSearchFragment instance) {
        SearchCommonFragmentInjector.injectSearchController(instance, searchControllerProvider.get());
        SearchCommonFragmentInjector.injectErrorMapper(instance, errorMapperProvider.get());
        TitleSearchFragmentInjector.injectTitleNavigator(instance, movieDbLinkOpenerProvider.get());
        TitleSearchFragmentInjector.injectTitleRecentRepository(instance, titleRepositoryProvider.get());
        return instance;
    }

    // The title-recent list gets the cached title repository, link opener and error mapper, plus
    // the default bus from the module.
    private TitleRecentRvFragment injectTitleRecentRvFragment(TitleRecentRvFragment instance) {
        TitleRecentRvFragmentInjector.injectTitleRecentRepository(instance, titleRepositoryProvider.get());
        TitleRecentRvFragmentInjector.injectTitleNavigator(instance, movieDbLinkOpenerProvider.get());
        TitleRecentRvFragmentInjector.injectEventBus(instance, EventBusFactory.provideEventBus(appModule));
        TitleRecentRvFragmentInjector.injectExceptionMapper(instance, errorMapperProvider.get());
        return instance;
    }

    @Override
    public void injectSearchActivity(SearchActivity target) {

    }

    // Each public method forwards to its private injector; injecting the same target twice only
    // reassigns the same cached instances.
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

    // appModule is stored for the injectors' event bus lookups; initialize reads only its
    // parameters.
    private DaggerApplicationComponent(AppModule appModuleParam, FilmographyModule filmographyModuleParam, ApiModule apiModuleParam, ProviderModule providerModuleParam, DataModule dataModuleParam) {

        this.appModule = appModuleParam;
        initialize(appModuleParam, filmographyModuleParam, apiModuleParam, providerModuleParam, dataModuleParam);

    }

    // Only AppModule has a setter, so build() always creates the other four modules with their
    // no-argument constructors.
    public static final class Builder {
        private AppModule appModule;

        private FilmographyModule filmographyModule;

        private ApiModule apiModule;

        private ProviderModule providerModule;

        private DataModule dataModule;

        private Builder() {
        }

        public DaggerApplicationComponent.Builder appModule(AppModule appModule) {
            // A null module throws NullPointerException here, before build().
            Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        public ApplicationComponent build() {
            // Throws IllegalStateException when appModule() was never called.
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
            // Each build() returns a new component with its own providers, so cached instances are
            // not shared between components.
            return new DaggerApplicationComponent(appModule, filmographyModule, apiModule, providerModule, dataModule);
        }
    }
}
