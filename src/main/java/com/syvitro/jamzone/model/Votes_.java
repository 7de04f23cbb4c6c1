/*
 * Describes the Votes entity to ObjectBox: version is the ID, and songs and suggestions are lists
 * of Long kept as string columns. The cursor factory, ID getter and property ids declared here are
 * what VotesCursor uses to create cursors and write rows. The static fields run in declared order,
 * so __INSTANCE exists before the properties that refer to it.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.LongListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * ObjectBox entity info for {@link Votes}: typed {@link Property}s for building type safe queries.
 */
public final class Votes_ implements EntityInfo<Votes> {

  public static final Class<Votes> __ENTITY_CLASS = Votes.class;
  public static final String __DB_NAME = "Votes";
  public static final int __ENTITY_ID = 1;
  public static final String __ENTITY_NAME = "Votes";
  public static final CursorFactory<Votes> __CURSOR_FACTORY = new VotesCursor.Factory();
  static final VotesIdGetter __ID_GETTER = new VotesIdGetter();
  /**
   * Keep this above the Property fields, because they receive __INSTANCE during static
   * initialisation and would get null if it came later.
   */
  public static final Votes_ __INSTANCE = new Votes_();
  /**
   * Flagged as the ID property, so the store keys each Votes row by this long; VotesIdGetter reads
   * it with getVersion.
   */
  public static final Property<Votes> version = new Property<>(__INSTANCE, 0, 1, long.class, "version", true, "version");
  /**
   * The column type is String while the entity type is List; LongListConverter converts between
   * them, and suggestions below uses the same setup.
   */
  public static final Property<Votes> songs = new Property<>(__INSTANCE, 1, 2, String.class, "songs", false, "songs", LongListConverter.class, List.class);
  public static final Property<Votes> suggestions = new Property<>(__INSTANCE, 2, 3, String.class, "suggestions", false, "suggestions", LongListConverter.class, List.class);
  @SuppressWarnings("unchecked")
  public static final Property<Votes>[] __ALL_PROPERTIES = new Property[]{
          version,
          songs,
          suggestions
  };
  /**
   * getIdProperty returns this, so ID-based lookups on Votes go through version.
   */
  public static final Property<Votes> __ID_PROPERTY = version;

  @Override
  public Class<Votes> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Property<Votes>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Votes> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Votes> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Votes> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  static final class VotesIdGetter implements IdGetter<Votes> {
    /**
     * Matches VotesCursor.put, which takes getVersion as the ID and writes the assigned one back
     * with setVersion.
     */
    public long getId(Votes object) {
      return object.getVersion();
    }
  }
}
