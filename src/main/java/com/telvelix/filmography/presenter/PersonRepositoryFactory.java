package com.telvelix.filmography.presenter;

import android.content.Context;

import com.telvelix.filmography.api.service.PersonService;
import com.telvelix.filmography.dao.PersonRecentDao;

import f.a.b;

import g.a.a;

public final class PersonRepositoryFactory implements a {
  private final FilmographyModule module;
  private final a<PersonService> personService;
  private final a<PersonService> localizedPersonService;
  private final a<PersonRecentDao> personStore;
  private final a<org.greenrobot.eventbus.c> eventBus;
  private final a<Context> context;

  /**
   * personService and localizedPersonService share a type, so only their position tells them
   * apart; swapping them swaps which service serves the localized lookup.
   */
  public PersonRepositoryFactory(FilmographyModule module, a<PersonService> personService,
                                 a<PersonService> localizedPersonService, a<PersonRecentDao> personStore,
                                 a<org.greenrobot.eventbus.c> eventBus, a<Context> context) {
    this.module = module;
    this.personService = personService;
    this.localizedPersonService = localizedPersonService;
    this.personStore = personStore;
    this.eventBus = eventBus;
    this.context = context;
  }

  public static PersonRepositoryFactory create(FilmographyModule module, a<PersonService> personService,
                                               a<PersonService> localizedPersonService,
                                               a<PersonRecentDao> personStore,
                                               a<org.greenrobot.eventbus.c> eventBus, a<Context> context) {
    // create only stores the module and providers; nothing is resolved until get().
    return new PersonRepositoryFactory(module, personService, localizedPersonService, personStore, eventBus,
            context);
  }

  public static PersonRepository providePersonRepository(FilmographyModule module,
                                                         PersonService personService,
                                                         PersonService localizedPersonService,
                                                         PersonRecentDao personRecentDao,
                                                         org.greenrobot.eventbus.c eventBus, Context context) {
    PersonRepository personRepository = module.providePersonRepository(personService,
            localizedPersonService, personRecentDao, eventBus, context);
    b.c(personRepository,
            "Cannot return null from a non-@Nullable @Provides method");
    return personRepository;
  }

  @Override
  public PersonRepository get() {
    // Every get() resolves each provider again and builds a new PersonRepository through the
    // module.
    return providePersonRepository(module, personService.get(), localizedPersonService.get(), personStore.get(),
            eventBus.get(), context.get());
  }
}
