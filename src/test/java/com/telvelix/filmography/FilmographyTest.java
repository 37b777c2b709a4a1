/*
 * Connects every app-level Robolectric test to one shared HTTP test server. Before each test the
 * server is started if it is not yet running, and its URL is written into the default shared
 * preferences under ApiClient.BASE_URL_KEY, which is where the app's API client takes its base
 * URL. After each test the static Picasso and EventBus instances are nulled by reflection.
 * waitUntil lets tests wait for asynchronous results by draining the main looper between checks.
 */
package com.telvelix.filmography;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.squareup.picasso.Picasso;
import com.telvelix.filmography.api.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.moviedb.MovieDbServer;

/**
 * Runs the app from its manifest under Robolectric against the stand-in API server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FilmographyTest {
    /**
     * Static, so one server serves every test in the JVM; it is started lazily and nothing here
     * stops it.
     */
    private static MovieDbServer server;

    protected FilmographyApplication app;

    @Before
    public void pointApiAtStandIn() throws IOException {
        if (server == null) {
            server = MovieDbServer.start(0);
        }
        app = (FilmographyApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the URL is stored before any screen started afterwards
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ApiClient.BASE_URL_KEY, server.url()).commit();
    }

    /**
     * Picasso's singleton and EventBus' default bus are static and would outlive this test's
     * Application.
     */
    @After
    public void clearStaticSingletons() throws Exception {
        clearStatic(Picasso.class, "singleton");
        clearStatic(EventBus.class, "defaultInstance");
    }

    /**
     * Works only on static fields, because the target object is null; it throws
     * NoSuchFieldException if the class has no field of that name.
     */
    protected static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, while background threads (OkHttp, AsyncTask)
     * do their work.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time. Each pass drains the main looper, checks
        // the condition, and then sleeps 20 ms so that background threads can make progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and goes on polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 10 s");
    }
}
