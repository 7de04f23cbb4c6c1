/*
 * Describes the SetlistEntry entity to ObjectBox: entity id 11, four properties (id, order,
 * songId, setlistId), the id getter, the cursor factory and two to-one relations. Each
 * RelationInfo ties a ToOne field on the entry to the property that holds the target's id. song
 * links through songId to SongItem, and setlist links through setlistId to Setlist.
 * SetlistEntryCursor reads these same property ids when writing, and Setlist_ reuses setlistId and
 * the setlist getter to define the reverse songs list.
 */
package com.syvitro.jamzone.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class SetlistEntry_ implements EntityInfo<SetlistEntry> {

  // Leave INSTANCE first, otherwise order of property initialization would be incorrect!
  public static final SetlistEntry_ __INSTANCE = new SetlistEntry_();

  public static final String __DB_NAME = "SetlistEntry";

  public static final int __ENTITY_ID = 11;

  public static final String __ENTITY_NAME = "SetlistEntry";

  public static final Class<SetlistEntry> __ENTITY_CLASS = SetlistEntry.class;
  public static final Property<SetlistEntry> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<SetlistEntry> order = new Property<>(__INSTANCE, 1, 2, int.class, "order");

  /**
   * Property ids need not follow position: songId sits at index 2 with id 5, and setlistId at
   * index 3 with id 4.
   */
  public static final Property<SetlistEntry> songId = new Property<>(__INSTANCE, 2, 5, long.class, "songId", true);

  public static final Property<SetlistEntry> setlistId = new Property<>(__INSTANCE, 3, 4, long.class, "setlistId", true);

  public static final Property<SetlistEntry>[] __ALL_PROPERTIES = new Property[]{
      id,
      order,
      songId,
      setlistId
  };

  public static final Property<SetlistEntry> __ID_PROPERTY = id;

  @Override
  public Property<SetlistEntry>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<SetlistEntry> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<SetlistEntry> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<SetlistEntry> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class SetlistEntryIdGetter implements IdGetter<SetlistEntry> {
    @Override
    public long getId(SetlistEntry object) {
      return object.getId();
    }
  }

  static final SetlistEntryIdGetter __ID_GETTER = new SetlistEntryIdGetter();

  public static final CursorFactory<SetlistEntry> __CURSOR_FACTORY = new SetlistEntryCursor.Factory();

  /**
   * Links entity.song to SongItem and stores the target id in songId; the getter hands the library
   * the entry's ToOne.
   */
  public static final RelationInfo<SetlistEntry, SongItem> song = new RelationInfo<>(__INSTANCE, SongItem_.__INSTANCE,
      songId, new ToOneGetter<SetlistEntry, SongItem>() {
        @Override
        public ToOne<SongItem> getToOne(SetlistEntry entity) {
          return entity.song;
        }
      });

  /**
   * Links entity.setlist to Setlist through setlistId, the same property Setlist_.songs uses to
   * find a setlist's entries.
   */
  public static final RelationInfo<SetlistEntry, Setlist> setlist = new RelationInfo<>(__INSTANCE, Setlist_.__INSTANCE,
      setlistId, new ToOneGetter<SetlistEntry, Setlist>() {
        @Override
        public ToOne<Setlist> getToOne(SetlistEntry entity) {
          return entity.setlist;
        }
      });

  /**
   * Matches __DB_NAME; the three getters below likewise repeat __ENTITY_CLASS, __ENTITY_NAME and
   * __ENTITY_ID and should change together with them.
   */
  @Override
  public String getDbName() {
    return "SetlistEntry";
  }

  @Override
  public Class<SetlistEntry> getEntityClass() {
    return SetlistEntry.class;
  }

  @Override
  public String getEntityName() {
    return "SetlistEntry";
  }

  @Override
  public int getEntityId() {
    return 11;
  }
}
