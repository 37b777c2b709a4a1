/*
 * Function passed to Optional.map when saving a title: it refreshes a stored TitleRecent from the
 * held Title through the repository, which also writes the update.
 */
package com.telvelix.filmography.presenter;

import com.telvelix.filmography.model.entities.TitleRecent;
import com.telvelix.filmography.model.json.Title;

import java.util.function.Function;

/**
 * Updates a {@link TitleRecent} with the given title.
 */
public final class TitleRecentUpdater implements Function {
  public final TitleRepository repository;
  public final Title title;

  public TitleRecentUpdater(TitleRepository repository, Title title) {
    this.repository = repository;
    this.title = title;
  }

  @Override
  public final Object apply(Object recent) {
    // The raw Function requires a cast, so a non-TitleRecent input throws ClassCastException.
    return this.repository.updateRecent(this.title, (TitleRecent)recent);
  }
}
