/*
 * Shows an about screen as a recycler list whose first row describes the app and whose remaining
 * rows list libraries. newInstance packs the app info, a color resource and the library list into
 * the arguments bundle, and readArguments unpacks them into fields. createConfig builds a two-kind
 * row adapter and enables the options menu, and loadData returns a provider that lists the app
 * info followed by every library. Tapping a library row opens its URL in a Custom Tab tinted with
 * the stored color, and choosing a menu item shares a text naming the app and its store page.
 */
package com.telvelix.dm_about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.RowTypeBuilder;
import com.telvelix.dm_recyclerview.model.DataSource;
import com.telvelix.dm_recyclerview.model.Either;
import com.telvelix.dm_recyclerview.model.PageRequest;
import com.telvelix.dm_recyclerview.rv.BaseRecyclerFragment;
import com.telvelix.dm_recyclerview.rv.RecyclerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AboutFragment extends BaseRecyclerFragment {

    /**
     * A color resource id rather than a color value; it is resolved through ContextCompat only
     * when a URL is opened.
     */
    private int primaryColorRes;

    /**
     * Set by readArguments; ItemsProvider reads both fields directly, so they must be filled
     * before data is loaded.
     */
    AboutInfo aboutInfo;
    List<Library> libraries;

    /**
     * Joins the name, an optional subtitle and the store link with " - ". For example, name A,
     * subtitle B and package p give "A - B - " followed by the store link for p; a null or empty
     * subtitle is dropped, giving "A - " plus the link.
     */
    private String buildShareText() {
        StringBuilder sb = new StringBuilder();
        sb.append(aboutInfo.getAppName()).append(" - ");
        if (!TextUtils.isEmpty(aboutInfo.getSubtitle())) {
            sb.append(aboutInfo.getSubtitle()).append(" - ");
        }
        sb.append("https://play.google.com/store/apps/details?id=").append(aboutInfo.getPackageName());
        return sb.toString();
    }

    private Adapter createAdapter() {
        // Registration order sets the view type numbers, so Library rows become type 0 and the
        // AboutInfo row type 1. Library is the item type the adapter counts.
        RowTypeBuilder rowTypeBuilder = new RowTypeBuilder(new ArrayList(), Library.class)
                .addRowWithListener(Library.class, LibraryViewHolder.class, AboutLayouts.LIBRARY_ROW, this::onLibraryClicked);

        // The key must equal the @Required field name in AboutViewHolder, because the adapter
        // injects by field name.
        Map<String, Object> injections = new HashMap<>();
        injections.put("fragmentManager", getActivity().getSupportFragmentManager());
        rowTypeBuilder.addRowWithInjections(AboutInfo.class, AboutViewHolder.class, AboutLayouts.ABOUT_ROW, injections);
        return rowTypeBuilder.build();
    }

    /**
     * pos indexes the whole item list, where position 0 holds the AboutInfo. The cast works
     * because this listener is registered only for Library rows.
     */
    private void onLibraryClicked(View view, int pos) {
        Library library = (Library) getItems().get(pos);
        openUrl(library.getUrl());
    }

    /**
     * These keys must match the ones read in readArguments.
     */
    public static AboutFragment newInstance(AboutInfo aboutInfo, int primaryColorRes, ArrayList<Library> libraries) {
        AboutFragment aboutFragment = new AboutFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_NAME", aboutInfo);
        bundle.putInt("ARG_PRIM", primaryColorRes);
        bundle.putParcelableArrayList("ARG_LIBRARIES", libraries);
        aboutFragment.setArguments(bundle);
        return aboutFragment;
    }

    private void openUrl(final String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(getActivity(), primaryColorRes));
        builder.setShowTitle(true);
        builder.build().launchUrl(getActivity(), Uri.parse(url));
    }

    @Override
    protected RecyclerConfig createConfig() {
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder(createAdapter());
        builder.enableOptionsMenu();
        return builder.build();
    }

    @Override
    public DataSource loadData(PageRequest pageRequest) {
        // A new provider is returned for each request; the page request is not used, because the
        // full list is built in one fetch.
        return new AboutFragment.ItemsProvider(this);
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        this.aboutInfo = arguments.getParcelable("ARG_NAME");
        this.primaryColorRes = arguments.getInt("ARG_PRIM");
        this.libraries = arguments.getParcelableArrayList("ARG_LIBRARIES");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(AboutMenu.ABOUT_MENU, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected menu item leads here and is consumed by returning true; the chooser title
        // comes from SHARE_TITLE.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
        startActivity(Intent.createChooser(intent, getResources().getString(AboutStrings.SHARE_TITLE)));
        return true;
    }

    /**
     * All state in this class comes from the arguments bundle read in readArguments.
     */
    @Override
    protected void initState() {
    }

    /**
     * Builds the complete row list in one call: the AboutInfo first, so that it sits at position
     * 0, then each library in its original order.
     */
    class ItemsProvider extends CountingSource {
        final AboutFragment fragment;

        ItemsProvider(final AboutFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Either<String, List> fetch() {
            List items = new LinkedList();
            items.add(fragment.aboutInfo);
            // Throws if libraries is null, which happens when the bundle held no list.
            items.addAll(fragment.libraries);
            // The right side carries the successful list; this provider never produces the left
            // String side.
            return Either.ofRight(items);
        }
    }
}
