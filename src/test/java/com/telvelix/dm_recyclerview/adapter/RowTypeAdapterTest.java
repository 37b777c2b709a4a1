/*
 * Checks two failure rules of adapters built through RowTypeBuilder. An item whose class has no
 * registered row makes getItemViewType throw. A row declared with injections cannot create its
 * view holder until the named value it needs is supplied.
 */
package com.telvelix.dm_recyclerview.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.FrameLayout;

import com.telvelix.dm_about.AboutInfo;
import com.telvelix.dm_about.AboutLayouts;
import com.telvelix.dm_about.AboutViewHolder;
import com.telvelix.dm_recyclerview.model.Label;
import com.telvelix.dm_recyclerview.vh.EmptyViewHolder;
import com.telvelix.filmography.FilmographyTest;
import com.telvelix.filmography.view.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RowTypeAdapterTest extends FilmographyTest {

    @Test
    public void itemOfAnUnmappedTypeThrows() {
        // The list mixes a Label and a plain String, and only Label gets a row.
        RowTypeAdapter adapter = new RowTypeBuilder(new ArrayList<>(List.of(new Label("a"), "b")), Label.class)
                .addRow(Label.class, EmptyViewHolder.class, AboutLayouts.LIBRARY_ROW).build();

        // The first registered row gets view type 0.
        assertEquals(0, adapter.getItemViewType(0));
        try {
            // The String at position 1 has no row, so IllegalArgumentException is expected.
            adapter.getItemViewType(1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void missingRequiredInjectionThrows() {
        // A real activity supplies a themed parent context and a fragment manager to inject.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        RowTypeAdapter withoutInjection = new RowTypeBuilder(new ArrayList<>(), AboutInfo.class)
                .addRowWithInjections(AboutInfo.class, AboutViewHolder.class, AboutLayouts.ABOUT_ROW, Map.of()).build();
        try {
            withoutInjection.onCreateViewHolder(parent, 0);
            fail();
        } catch (RuntimeException expected) {
        }

        RowTypeAdapter injected = new RowTypeBuilder(new ArrayList<>(), AboutInfo.class)
                .addRowWithInjections(AboutInfo.class, AboutViewHolder.class, AboutLayouts.ABOUT_ROW,
                        Map.of("fragmentManager", activity.getSupportFragmentManager())).build();
        assertTrue(injected.onCreateViewHolder(parent, 0) instanceof AboutViewHolder);
    }
}
