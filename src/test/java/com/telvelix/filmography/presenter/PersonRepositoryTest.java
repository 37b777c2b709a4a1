/*
 * Runs PersonRepository against the HTTP API set up for the tests and a real PersonRecentDao. The
 * tests check the error on an unknown id, filling an empty localized biography, and how saving a
 * person twice updates the recent list. repository() builds two PersonService instances from one
 * ApiClient: the first carries LanguageInterceptor, the second takes whatever interceptors a test
 * passes. That lets a test make only the second request fail.
 */
package com.telvelix.filmography.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telvelix.filmography.AppModule;
import com.telvelix.filmography.DaoSessionFactory;
import com.telvelix.filmography.FilmographyTest;
import com.telvelix.filmography.api.ApiClient;
import com.telvelix.filmography.api.interceptor.LanguageInterceptor;
import com.telvelix.filmography.api.service.PersonService;
import com.telvelix.filmography.data.PersonRecentDao;
import com.telvelix.filmography.model.entities.PersonRecent;
import com.telvelix.filmography.model.json.PersonDetails;

import java.util.List;

import okhttp3.Interceptor;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PersonRepositoryTest extends FilmographyTest {

    /** Wired as DaggerApplicationComponent wires it: the language-tagged service first. */
    private PersonRepository repository(Interceptor... localized) {
        ApiClient client = new ApiClient(app);
        return new PersonRepository(client.createService(PersonService.class, new LanguageInterceptor(app)),
                client.createService(PersonService.class, localized),
                new PersonRecentDao(DaoSessionFactory.provideDaoSession(new AppModule(app))), app, EventBus.getDefault());
    }

    @Test
    public void unknownPersonThrows() throws Exception {
        try {
            // An unknown id must end in UnsuccessfulResponseException; fail() is reached only if
            // nothing is thrown.
            repository().getPersonDetails(999);
            fail();
        } catch (UnsuccessfulResponseException expected) {
        }
    }

    @Test
    public void emptyLocalizedBiographyIsFilledFromTheDefaultOne() throws Exception {
        // The locale is switched to Spanish (Spain) before the repository is built. Person 503 is
        // expected back with the English biography filled in, while 501 keeps its Spanish one.
        RuntimeEnvironment.setQualifiers("es-rES");
        PersonRepository repository = repository();

        assertTrue(repository.getPersonDetails(503).getKey().getBiography().startsWith("Ines Harrowgate is an English actress"));
        assertTrue(repository.getPersonDetails(501).getKey().getBiography().startsWith("Marta Vellacourt es una actriz"));
    }

    @Test
    public void aRefusedSecondRequestStillLoadsTheDetails() throws Exception {
        RuntimeEnvironment.setQualifiers("es-rES");
        // Strips api_key from every request of the second service so that request is refused. The
        // details must still load with the Spanish biography from the first request.
        PersonRepository repository = repository(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().removeAllQueryParameters("api_key").build()).build()));

        assertTrue(repository.getPersonDetails(501).getKey().getBiography().startsWith("Marta Vellacourt es una actriz"));
    }

    @Test
    public void savingAgainUpdatesTheOneRecentRow() throws Exception {
        PersonRepository repository = repository();
        PersonDetails details = repository.getPersonDetails(502).getKey();
        repository.savePerson(details);
        PersonRecent first = repository.getRecentPersons().get(0);

        // The second save renames the same person. The list must keep one row, with the first
        // row's id, the new name and a last-viewed time no earlier than before.
        details.setName("Tomasz Ordell Jr.");
        repository.savePerson(details);

        List<PersonRecent> recent = repository.getRecentPersons();
        assertEquals(1, recent.size());
        assertEquals(first.getId(), recent.get(0).getId());
        assertEquals("Tomasz Ordell Jr.", recent.get(0).getName());
        // Not-before allows an equal time, since both saves can fall in the same millisecond.
        assertTrue(!recent.get(0).getLast().before(first.getLast()));
    }
}
