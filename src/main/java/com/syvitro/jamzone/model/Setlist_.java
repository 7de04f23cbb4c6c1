/*
 * Describes the Setlist entity to ObjectBox: entity id 9, the id and name properties, the id
 * getter, the cursor factory and the songs relation. songs has no property of its own on Setlist;
 * it is defined from the SetlistEntry side. A setlist's songs are therefore the entries whose
 * setlistId holds that setlist's id. SetlistCursor relies on this relation when put writes
 * entity.songs.
 */
package com.syvitro.jamzone.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class Setlist_ implements EntityInfo<Setlist> {

  // Leave INSTANCE first, otherwise order of property initialization would be incorrect!
  public static final Setlist_ __INSTANCE = new Setlist_();

  public static final String __DB_NAME = "Setlist";

  public static final int __ENTITY_ID = 9;

  public static final String __ENTITY_NAME = "Setlist";

  public static final Class<Setlist> __ENTITY_CLASS = Setlist.class;
  public static final Property<Setlist> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * name is at position 1 with property id 2; SetlistCursor reads that id to tag the name it
   * writes.
   */
  public static final Property<Setlist> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

  public static final Property<Setlist>[] __ALL_PROPERTIES = new Property[]{
      id,
      name
  };

  public static final Property<Setlist> __ID_PROPERTY = id;

  @Override
  public Property<Setlist>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Setlist> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Setlist> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Setlist> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class SetlistIdGetter implements IdGetter<Setlist> {
    @Override
    public long getId(Setlist object) {
      return object.getId();
    }
  }

  static final SetlistIdGetter __ID_GETTER = new SetlistIdGetter();

  public static final CursorFactory<Setlist> __CURSOR_FACTORY = new SetlistCursor.Factory();

  /**
   * A to-many backlink: the first getter returns the setlist's songs list, and
   * SetlistEntry_.setlistId is the linking property. The second getter returns an entry's ToOne
   * pointing back to its setlist, so the link is reachable from the entry side too.
   */
  public static final RelationInfo<Setlist, SetlistEntry> songs = new RelationInfo<>(__INSTANCE, SetlistEntry_.__INSTANCE,
      new ToManyGetter<Setlist, SetlistEntry>() {
        @Override
        public List<SetlistEntry> getToMany(Setlist entity) {
          return entity.songs;
        }
      }, SetlistEntry_.setlistId,  new ToOneGetter<SetlistEntry, Setlist>() {
        @Override
        public ToOne<Setlist> getToOne(SetlistEntry entity) {
          return entity.setlist;
        }
      });

  /**
   * Same literal as __DB_NAME; keep this and the getters below in line with the constants above.
   */
  @Override
  public String getDbName() {
    return "Setlist";
  }

  @Override
  public Class<Setlist> getEntityClass() {
    return Setlist.class;
  }

  @Override
  public String getEntityName() {
    return "Setlist";
  }

  @Override
  public int getEntityId() {
    return 9;
  }
}
