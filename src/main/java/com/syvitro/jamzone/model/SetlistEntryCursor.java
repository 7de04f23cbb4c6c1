/*
 * Writes SetlistEntry objects, each linking one song to one setlist with an order value. put first
 * stores any related SongItem or Setlist that still needs saving, using a cursor for that target
 * type. This way both target ids exist before the entry's row records them as songId and setlistId
 * alongside order. The saved entry then gets its id and a reference to the store.
 */
package com.syvitro.jamzone.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for accessing data of type [SetlistEntry]
 * 
 * @see SetlistEntry
 */
public final class SetlistEntryCursor extends Cursor<SetlistEntry> {

  private final static SetlistEntry_.SetlistEntryIdGetter ID_GETTER = SetlistEntry_.__ID_GETTER;


  private final static int __ID_order = SetlistEntry_.order.id;
  private final static int __ID_songId = SetlistEntry_.songId.id;
  private final static int __ID_setlistId = SetlistEntry_.setlistId.id;

  public SetlistEntryCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SetlistEntry_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(SetlistEntry entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(SetlistEntry entity) {
    ToOne<SongItem> song = entity.song;
    // A target is written only when internalRequiresPutTarget says it needs a put; the target
    // cursor is closed in finally even if that put throws.
    if (song != null && song.internalRequiresPutTarget()) {
      Cursor<SongItem> targetCursor = getRelationTargetCursor(SongItem.class);
      try {
        song.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }
    // Same step for the setlist link, using a Setlist cursor.
    ToOne<Setlist> setlist = entity.setlist;
    if (setlist != null && setlist.internalRequiresPutTarget()) {
      Cursor<Setlist> targetCursor = getRelationTargetCursor(Setlist.class);
      try {
        setlist.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    // The target ids are read here, after the targets were put, so a song or setlist saved just
    // above contributes its new id; order is stored under its own property id.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        0, null, 0, null, 0, null,
        0, null, __ID_songId, entity.song.getTargetId(), __ID_setlistId, entity.setlist.getTargetId(), __ID_order, entity.getOrder(), 0, 0,
        0, 0,
        0, 0, 0, 0, 0, 0);
    entity.setId(__assignedId);

    attachEntity(entity);
    return __assignedId;
  }
  private void attachEntity(SetlistEntry entity) {
    entity.__boxStore = boxStoreForEntities;
  }
  static final class Factory implements CursorFactory<SetlistEntry> {
    @Override
    public Cursor<SetlistEntry> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SetlistEntryCursor(tx, cursor, boxStore);
    }
  }
}
