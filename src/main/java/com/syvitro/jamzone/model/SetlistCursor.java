/*
 * Writes Setlist objects into an ObjectBox store. put stores the name, assigns the id back onto
 * the setlist, binds the setlist to the store and then writes its songs list of SetlistEntry
 * objects. Factory is the hook Setlist_ exposes so the library can create this cursor inside a
 * transaction.
 */
package com.syvitro.jamzone.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for accessing data of type [Setlist]
 * 
 * @see Setlist
 */
public final class SetlistCursor extends Cursor<Setlist> {

  private final static Setlist_.SetlistIdGetter ID_GETTER = Setlist_.__ID_GETTER;


  private final static int __ID_name = Setlist_.name.id;

  public SetlistCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Setlist_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(Setlist entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(Setlist entity) {
    String name = entity.getName();
    // A null name is passed with property id 0, so no name value is written.
    int __id2 = name != null ? __ID_name : 0;

    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id2, name, 0, null, 0, null,
        0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setId(__assignedId);

    // The songs list is applied only after setId, because entries of a new setlist need the
    // setlist's assigned id. Attaching the store first lets the setlist's relations reach it.
    attachEntity(entity);
    checkApplyToManyToDb(entity.songs, SetlistEntry.class);
    return __assignedId;
  }
  private void attachEntity(Setlist entity) {
    entity.__boxStore = boxStoreForEntities;
  }
  static final class Factory implements CursorFactory<Setlist> {
    @Override
    public Cursor<Setlist> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SetlistCursor(tx, cursor, boxStore);
    }
  }
}
