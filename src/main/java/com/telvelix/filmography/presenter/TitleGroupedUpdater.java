package com.telvelix.filmography.presenter;

import com.telvelix.filmography.model.json.TitleGrouped;

import java.util.Optional;
import java.util.function.Function;

/**
 * Updates a {@link TitleGrouped} with the dates of the given optional person details.
 */
public final class TitleGroupedUpdater implements Function {
  public final CreditsGrouper grouper;

  public TitleGroupedUpdater(CreditsGrouper grouper, Optional optional) {
    this.grouper = grouper;
    this.optional = optional;
  }

  public final Optional optional;

  /**
   * Mapping step in groupCredits; the argument must be a TitleGrouped, and the same Optional is
   * reused for every element.
   */
  @Override
  public final Object apply(Object grouped) {
    return this.grouper.updateGrouped(this.optional, (TitleGrouped)grouped);
  }
}
