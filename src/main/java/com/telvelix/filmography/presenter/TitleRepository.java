package com.telvelix.filmography.presenter;

import com.telvelix.filmography.data.TitleRecentDao;
import com.telvelix.filmography.model.entities.TitleRecent;
import com.telvelix.filmography.model.json.Title;

import java.util.Date;
import java.util.List;

/**
 * Handles the title data layer and the recently viewed titles database.
 *
 */
public class TitleRepository {
  private final TitleRecentDao titleStore;
  private final org.greenrobot.eventbus.EventBus eventBus;

  public TitleRepository(TitleRecentDao titleStore, org.greenrobot.eventbus.EventBus eventBus) {
    this.titleStore = titleStore;
    this.eventBus = eventBus;
  }

  private TitleRecent updateRecentFromTitle(Title title, TitleRecent titleRecent) {
    return applyTitle(titleRecent, title);
  }

  private TitleRecent createRecentFromTitle(Title title) {
    return createRecent(title);
  }

  private TitleRecent createRecent(Title title) {
    TitleRecent titleRecent = new TitleRecent();
    // Fields are set before insert, and afterInsert follows insert.
    titleRecent.updateFields(title);
    titleStore.insert(titleRecent);
    titleStore.afterInsert();
    return titleRecent;
  }

  /**
   * @return the updated recent entity
   */
  private TitleRecent applyTitle(TitleRecent entity, Title title) {
    entity.updateFields(title);
    titleStore.update(entity);
    titleStore.afterUpdate();
    return entity;
  }

  public void clearRecent() {
    // The store is emptied before the blank TitleRecent is handed to eventBus.post.
    titleStore.deleteAll();
    eventBus.post(new TitleRecent());
  }

  public List<TitleRecent> getRecentTitles() {
    return titleStore.findAll();
  }

  /**
   * Recent title either updated or inserted (if not present), then posted to the event bus.
   */
  public void saveTitle(Title title) {
    // orElseGet inserts only when no row matches the title's id; the entity is handed to
    // eventBus.post either way.
    TitleRecent entity = (TitleRecent) titleStore.findById(title.getId())
            .map(new TitleRecentUpdater(this, title))
            .orElseGet(() -> this.createRecentFromTitle(title));

    eventBus.post(entity);
  }

  /**
   * Sets the current date as last view of the stored title and posts it to the event bus.
   */
  public void markLastViewed(Long id) {
    TitleRecent entity = titleStore.findById(id).get();
    entity.setLast(new Date());
    titleStore.update(entity);
    eventBus.post(entity);
  }

  /**
   * Updates and stores the {@link TitleRecent} with the given title.
   * No event is triggered.
   */
  public TitleRecent updateRecent(Title title, TitleRecent entity) {
    return updateRecentFromTitle(title, entity);
  }
}
