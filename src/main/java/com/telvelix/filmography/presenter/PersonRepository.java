package com.telvelix.filmography.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.telvelix.filmography.api.interceptor.LanguageInterceptor;
import com.telvelix.filmography.api.service.PersonService;
import com.telvelix.filmography.data.PersonRecentDao;
import com.telvelix.filmography.model.entities.PersonRecent;
import com.telvelix.filmography.model.json.PersonDetails;
import com.telvelix.filmography.model.json.TitleGrouped;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import timber.log.Timber;

/**
 * Handles the person data layer and the recently viewed persons database.
 *
 */
public class PersonRepository {
  private final PersonService personService;
  private final PersonService localizedPersonService;
  private final PersonRecentDao personStore;
  private final org.greenrobot.eventbus.EventBus eventBus;
  private final Context context;

  public PersonRepository(PersonService personService, PersonService localizedPersonService,
                          PersonRecentDao personStore, Context context, org.greenrobot.eventbus.EventBus eventBus) {
    this.personService = personService;
    this.localizedPersonService = localizedPersonService;
    this.personStore = personStore;
    this.context = context;
    this.eventBus = eventBus;
  }

  private PersonRecent updateRecentFromPerson(PersonDetails details, PersonRecent personRecent) {
    return applyPerson(personRecent, details);
  }

  private PersonRecent createRecentFromPerson(PersonDetails details) {
    return createRecent(details);
  }

  /**
   * Retrieves the person details from the second service unless the locale is en-US.
   */
  private Optional<PersonDetails> getLocalizedPersonDetails(long personId) {
    // For en-US no second request is made and the result is empty. A failing request is only
    // logged, and a refused one has no body, so details still load without localized data.
    if (!LanguageInterceptor.isEnglishUs(context)) {
      try {
        return Optional.ofNullable(localizedPersonService.getPersonDetails(personId).execute().body());
      } catch (IOException e) {
        Timber.w(e, "cannot retrieve non localized titles");
      }
    }
    return Optional.empty();
  }

  private PersonRecent createRecent(PersonDetails details) {
    PersonRecent personRecent = new PersonRecent();
    // Fields are filled before insert so the stored row already holds the details; afterInsert
    // runs only after insert.
    personRecent.updateFields(details);
    personStore.insert(personRecent);
    personStore.afterInsert();
    return personRecent;
  }

  /**
   * @return the updated recent entity
   */
  private PersonRecent applyPerson(PersonRecent entity, PersonDetails details) {
    entity.updateFields(details);
    // Same order as createRecent: fields first, then update, then afterUpdate.
    personStore.update(entity);
    personStore.afterUpdate();
    return entity;
  }

  public void clearRecent() {
    // The store is emptied before the blank PersonRecent is handed to eventBus.post.
    personStore.deleteAll();
    eventBus.post(new PersonRecent());
  }

  /**
   * The returned entry includes both the data from the person details and the titles the person labored in,
   * grouped by title.
   *
   * @return an entry person details/ list of credits
   */
  public Map.Entry<PersonDetails, List<TitleGrouped>> getPersonDetails(final long personId)
          throws UnsuccessfulResponseException, IOException {
    // Only 200 counts as success; any other value of response.code() is thrown as
    // UnsuccessfulResponseException. An IOException from this call propagates.
    retrofit2.Response<PersonDetails> response = personService.getPersonDetails(personId).execute();
    if (response.code() == HttpURLConnection.HTTP_OK) {
      PersonDetails details = response.body();
      // The second request is made only after the first one returned 200.
      Optional<PersonDetails> localizedPersonDetails = getLocalizedPersonDetails(personId);

      //if localized biography is returned and the non-localized is empty, copy it.
      if (TextUtils.isEmpty(details.getBiography()) && localizedPersonDetails.isPresent()) {
        details.setBiography(localizedPersonDetails.get().getBiography());
      }

      // The localized details are passed along so earlier localized dates can move titles in the
      // sort.
      List<TitleGrouped> titles = new CreditsGrouper().groupCredits(details.getMovieCredits(), localizedPersonDetails);
      return new AbstractMap.SimpleEntry<>(details, titles);

    } else {
      throw new UnsuccessfulResponseException(response.code());
    }
  }

  public List<PersonRecent> getRecentPersons() {
    return personStore.findAll();
  }

  /**
   * Recent person either updated or inserted (if not present), then posted to the event bus.
   */
  public void savePerson(PersonDetails details) {
    // orElseGet makes the insert happen only when no row exists for the details' id.
    PersonRecent entity = (PersonRecent) personStore.findById(details.getId())
            .map(new PersonRecentUpdater(this, details))
            .orElseGet(() -> this.createRecentFromPerson(details));

    // Sent for both the updated and the newly inserted entity.
    eventBus.post(entity);
  }

  /**
   * Updates and stores the {@link PersonRecent} with the given details.
   * No event is triggered.
   */
  public PersonRecent updateRecent(PersonDetails person, PersonRecent entity) {
    return updateRecentFromPerson(person, entity);
  }
}
