/*
 * Provider that assembles a PersonRepository from six inputs: the module plus five dependency
 * providers. Each get() resolves every provider at that moment, passes the values to
 * providePersonRepository, and that method delegates to FilmographyModule and rejects a null
 * result. The static methods let generated wiring build the factory or the repository without an
 * instance.
 */
package com.telvelix.filmography.presenter;

import android.content.Context;

import com.telvelix.filmography.api.service.PersonService;
import com.telvelix.filmography.data.PersonRecentDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonRepositoryFactory implements Provider<PersonRepository> {
  private final FilmographyModule module;
  private final Provider<PersonService> personService;
  /**
   * This is a second PersonService, kept apart from personService so the repository can make its
   * separate localized request. Swapping the two providers would swap which service handles which
   * request.
   */
  private final Provider<PersonService> localizedPersonService;
  private final Provider<PersonRecentDao> personStore;
  private final Provider<org.greenrobot.eventbus.EventBus> eventBus;
  private final Provider<Context> context;

  public PersonRepositoryFactory(FilmographyModule module, Provider<PersonService> personService,
                                 Provider<PersonService> localizedPersonService, Provider<PersonRecentDao> personStore,
                                 Provider<org.greenrobot.eventbus.EventBus> eventBus, Provider<Context> context) {
    this.module = module;
    this.personService = personService;
    this.localizedPersonService = localizedPersonService;
    this.personStore = personStore;
    this.eventBus = eventBus;
    this.context = context;
  }

  /**
   * Static entry point that only forwards to the constructor, keeping the argument order
   * unchanged.
   */
  public static PersonRepositoryFactory create(FilmographyModule module, Provider<PersonService> personService,
                                               Provider<PersonService> localizedPersonService,
                                               Provider<PersonRecentDao> personStore,
                                               Provider<org.greenrobot.eventbus.EventBus> eventBus, Provider<Context> context) {
    return new PersonRepositoryFactory(module, personService, localizedPersonService, personStore, eventBus,
            context);
  }

  /**
   * The parameter order here differs from FilmographyModule.providePersonRepository, which takes
   * eventBus before context; the call below keeps the module's order.
   */
  public static PersonRepository providePersonRepository(FilmographyModule module,
                                                         PersonService personService,
                                                         PersonService localizedPersonService,
                                                         PersonRecentDao personRecentDao,
                                                         org.greenrobot.eventbus.EventBus eventBus, Context context) {
    PersonRepository personRepository = module.providePersonRepository(personService,
            localizedPersonService, personRecentDao, eventBus, context);
    // If a module override returns null, this throws at once rather than letting a null repository
    // reach callers.
    Preconditions.checkNotNull(personRepository,
            "Cannot return null from a non-@Nullable @Provides method");
    return personRepository;
  }

  @Override
  public PersonRepository get() {
    // The providers are resolved in the order the static method expects: both services, then the
    // store, the event bus and the context. Any of them may build a new object per call, depending
    // on how it is bound.
    return providePersonRepository(module, personService.get(), localizedPersonService.get(), personStore.get(),
            eventBus.get(), context.get());
  }
}
