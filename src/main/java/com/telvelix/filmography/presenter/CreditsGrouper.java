package com.telvelix.filmography.presenter;

import android.text.TextUtils;

import com.telvelix.filmography.FilmographyApplication;
import com.telvelix.filmography.model.json.Cast;
import com.telvelix.filmography.model.json.Crew;
import com.telvelix.filmography.model.json.MovieCredits;
import com.telvelix.filmography.model.json.PersonDetails;
import com.telvelix.filmography.model.json.Title;
import com.telvelix.filmography.model.json.TitleGrouped;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Groups and sorts person credits(titles):
 * -Merges cast/crew results with the same identifier.
 * -Sorts titles with {@link TitleGrouped.SortAscNoDateFirst}.
 * -Discards titles without a job or character.
 */
class CreditsGrouper {
  /**
   * Runs after addCrewEntries: a cast credit whose id already has a crew entry only sets the
   * character on that entry.
   */
  private void addCastEntries(Map<Long, TitleGrouped> jobMap, List<Cast> castList) {
    // When the application is initialized, the caller's cast list is changed in place to its
    // Cast-only copy.
    if (FilmographyApplication.isInitialized()) {
      // keeps only the Cast entries
      List<Cast> castListCopy = castList.stream().filter(t -> t instanceof Cast).collect(Collectors.toList());
      castList.clear();
      castList.addAll(castListCopy);
    }
    for (Cast cast : castList) {
      if (jobMap.get(cast.getId()) == null) {
        jobMap.put(cast.getId(), new TitleGrouped(cast));
      } else {
        jobMap.get(cast.getId()).setCharacter(cast.getCharacter());
      }
    }
  }

  private void addCrewEntries(Map<Long, TitleGrouped> jobMap, List<Crew> crewList) {
    // The first credit for an id creates the entry; later credits with that id add their job to
    // it.
    for (Crew crew : crewList) {
      if (jobMap.get(crew.getId()) == null) {
        jobMap.put(crew.getId(), new TitleGrouped(crew));
      } else {
        jobMap.get(crew.getId()).addJob(crew.getJob());
      }
    }
  }

  /**
   * True only for the same id with a non-null date earlier than the grouped entry's date, or when
   * the grouped entry has no date.
   */
  private boolean isEarlierSameTitle(Title t, TitleGrouped grouped) {
    return t.getId().equals(grouped.getId()) && t.getEffectiveDate() != null
            && (grouped.getEffectiveDate() == null || t.getEffectiveDate().before(grouped.getEffectiveDate()));
  }

  private boolean isRelevant(TitleGrouped t) {
    // Entries with no job and an empty or null character are dropped.
    return !t.getJobs().isEmpty() || !TextUtils.isEmpty(t.getCharacter());
  }

  private TitleGrouped applyEffectiveDate(Optional optional, TitleGrouped titleGrouped) {
    return this.updateEffectiveDate(titleGrouped, optional);
  }

  private boolean matchesTitle(TitleGrouped titleGrouped, Title title) {
    return isEarlierSameTitle(title, titleGrouped);
  }

  /**
   * Updates effective date using both the localized and non localized date (if any).
   * If those two dates are different, returns the earlier.
   */
  private TitleGrouped updateEffectiveDate(TitleGrouped titleGrouped, Optional<PersonDetails> optionalLocal) {
    // Without localized details or their credits, the entry keeps its own date. Only the first
    // earlier localized match is applied.
    if (optionalLocal.isPresent() && optionalLocal.get().getMovieCredits() != null) {
      optionalLocal.get().getMovieCredits().getMovies().stream()
              .filter(t -> matchesTitle(titleGrouped, t))
              .findFirst()
              .ifPresent(title -> titleGrouped.updateEffectiveDate(title.getEffectiveDate()));
    }
    return titleGrouped;
  }

  /**
   * @param local localized titles in case localized dates should be considered a sorting parameter.
   */
  List<TitleGrouped> groupCredits(MovieCredits movieCredits, Optional<PersonDetails> local) {
    Map<Long, TitleGrouped> credits = new HashMap<>();
    // Crew goes in first so cast entries merge into it; movieCredits must not be null.
    addCrewEntries(credits, movieCredits.getCrewList());
    addCastEntries(credits, movieCredits.getCastList());

    TitleGrouped.SortAscNoDateFirst comparator = new TitleGrouped.SortAscNoDateFirst();
    // Dates are updated before sorting so the order uses the earlier localized dates; the result
    // is a mutable ArrayList.
    return (List) credits.values().stream().filter(this::isRelevant)
            .map(new TitleGroupedUpdater(this, local))
            .sorted(comparator).collect(Collectors.toCollection(ArrayList::new));
  }

  /**
   * @return the argument so its enough to use optional as method reference :)
   */
  public TitleGrouped updateGrouped(Optional optional, TitleGrouped titleGrouped) {
    return this.applyEffectiveDate(optional, titleGrouped);
  }
}
