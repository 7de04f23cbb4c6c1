/*
 * Writes Votes entities into an ObjectBox store. The Factory builds a VotesCursor for a
 * transaction, and put turns the two Long lists into database strings with LongListConverter and
 * passes them to the native collect call, using the entity's version as its ID. The ID the store
 * assigns is then written back into version.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.LongListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * ObjectBox entity Cursor (helper) class. A separate one is needed for each Entity.
 */
public final class VotesCursor extends Cursor<Votes> {
  /**
   * Each list property has its own converter, and put uses each one only for its own list.
   */
  private final LongListConverter songsConverter = new LongListConverter();
  private final LongListConverter suggestionsConverter = new LongListConverter();

  static final class Factory implements CursorFactory<Votes> {
    public Cursor<Votes> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new VotesCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  private static final Votes_.VotesIdGetter ID_GETTER = Votes_.__ID_GETTER;

  private static final int __ID_songs = Votes_.songs.id;
  private static final int __ID_suggestions = Votes_.suggestions.id;

  public VotesCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Votes_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(Votes entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * @return The ID of the stored item.
   */
  @SuppressWarnings("unchecked, rawtypes")
  @Override
  public final long put(Votes entity) {
    List<Long> songsList = entity.getSongs();
    // A null list sends property id 0 with a null value, so nothing is written for that property;
    // any non-null list goes through the converter instead.
    int __id_songs = songsList != null ? __ID_songs : 0;
    List<Long> suggestionsList = entity.getSuggestions();
    int __id_suggestions = suggestionsList != null ? __ID_suggestions : 0;

    // Version serves as the ID here: in ObjectBox an ID of 0 asks the store to assign a new one,
    // and any other value writes to the row with that ID.
    long id = entity.getVersion();

    // The two converted strings fill the first two string slots; every later pair has property id
    // 0, so collect ignores it.
    long __assignedId = collect313311(cursor, id, 3,
            __id_songs, ((songsList != null) ? songsConverter.convertToDatabaseValue(songsList) : null),
            __id_suggestions, ((suggestionsList != null) ? suggestionsConverter.convertToDatabaseValue(suggestionsList) : null),
            0, null,
            0, null,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0.0f, 0, 0.0);

    // Storing the assigned ID back means a later put of the same object updates its row rather
    // than inserting a new one.
    entity.setVersion(__assignedId);
    return __assignedId;
  }

}
