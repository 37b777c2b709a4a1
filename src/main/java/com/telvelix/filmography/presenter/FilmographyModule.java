/*
 * Holds the creation methods for the presenter-layer objects. The generated factories call them,
 * passing dependencies that were already resolved. Each method builds a new instance, and because
 * the methods are protected and non-final, a subclass can substitute its own instances.
 */
package com.telvelix.filmography.presenter;

import android.content.Context;

import com.telvelix.filmography.api.service.PersonService;
import com.telvelix.filmography.api.service.SearchService;
import com.telvelix.filmography.data.PersonRecentDao;
import com.telvelix.filmography.data.TitleRecentDao;

public class FilmographyModule {

  protected PersonRepository providePersonRepository(PersonService personService,
                                                     PersonService localizedPersonService,
                                                     PersonRecentDao personStore,
                                                     org.greenrobot.eventbus.EventBus eventBus,
                                                     Context context) {
    // The arguments are reordered: PersonRepository's constructor takes context before eventBus,
    // unlike this method's parameter list.
    return new PersonRepository(personService, localizedPersonService, personStore, context, eventBus);
  }

  protected SearchController provideSearchController(SearchService searchService) {
    return new SearchController(searchService);
  }

  protected TitleRepository provideTitleRepository(TitleRecentDao titleStore,
                                                   org.greenrobot.eventbus.EventBus eventBus) {
    return new TitleRepository(titleStore, eventBus);
  }

  /**
   * DisplaySettings reads preferences on each call, so holding a Context here is enough to build
   * it.
   */
  protected DisplaySettings provideDisplaySettings(Context context) {
    return new DisplaySettings(context);
  }
}
