package com.telvelix.filmography;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.squareup.picasso.Picasso;

public class FilmographyApplication extends MultiDexApplication {
    private static boolean initialized;
    private ApplicationComponent component;

    public static boolean isInitialized() {
        return initialized;
    }

    public ApplicationComponent getComponent() {
        return component;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is only assigned here, so getComponent returns null to any caller that
        // runs before onCreate.
        component = DaggerApplicationComponent.builder()
                .appModule(new AppModule(this))
                .build();

        // register the Picasso singleton
        // Picasso's setSingletonInstance throws if a singleton already exists, so this has to run
        // once, before any Picasso.get call.
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());

        setupExtras();
    }

    private void setupExtras() {
        //empty
    }
}
