/*
 * Supplies the application context, a greenDAO session and the default event bus to the
 * component's factories.
 */
package com.telvelix.filmography;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telvelix.filmography.model.entities.DaoMaster;
import com.telvelix.filmography.model.entities.DaoSession;

import org.greenrobot.eventbus.EventBus;

public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected DaoSession provideDaoSession() {
        // Each call builds a new helper for the database named filmography and opens it for
        // writing; the component wraps this in DoubleCheck, so it runs only once.
        AppDaoMaster.FilmographyOpenHelper helper = new AppDaoMaster.FilmographyOpenHelper(context, "filmography", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new AppDaoMaster(db);
        return daoMaster.newSession();
    }

    protected EventBus provideEventBus() {
        return EventBus.getDefault();
    }
}
