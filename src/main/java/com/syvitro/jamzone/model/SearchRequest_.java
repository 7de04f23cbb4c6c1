/*
 * Describes the SearchRequest entity to ObjectBox: its database name, entity id 5, its three
 * properties (id, content, date) with their property ids, and the id getter and cursor factory.
 * The library uses that getter to read ids and that factory to create SearchRequestCursor
 * instances. SearchRequestCursor reads the property ids from the Property constants here, so
 * changing an id here changes how each value it writes is tagged.
 */
package com.syvitro.jamzone.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class SearchRequest_ implements EntityInfo<SearchRequest> {

  // Leave INSTANCE first, otherwise order of property initialization would be incorrect!
  public static final SearchRequest_ __INSTANCE = new SearchRequest_();

  public static final String __DB_NAME = "SearchRequest";

  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "SearchRequest";

  public static final Class<SearchRequest> __ENTITY_CLASS = SearchRequest.class;
  /**
   * The second argument is the property's position in __ALL_PROPERTIES (0, 1, 2 here). The third
   * is its property id, which SearchRequestCursor reads through the id field.
   */
  public static final Property<SearchRequest> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<SearchRequest> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");

  public static final Property<SearchRequest> date = new Property<>(__INSTANCE, 2, 3, Date.class, "date");

  /**
   * Listed in the same order as each Property's second argument.
   */
  public static final Property<SearchRequest>[] __ALL_PROPERTIES = new Property[]{
      id,
      content,
      date
  };

  public static final Property<SearchRequest> __ID_PROPERTY = id;

  @Override
  public Property<SearchRequest>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<SearchRequest> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<SearchRequest> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<SearchRequest> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the id straight from the entity's getter; SearchRequestCursor.getId also goes through
   * this shared instance.
   */
  static final class SearchRequestIdGetter implements IdGetter<SearchRequest> {
    @Override
    public long getId(SearchRequest object) {
      return object.getId();
    }
  }

  static final SearchRequestIdGetter __ID_GETTER = new SearchRequestIdGetter();

  public static final CursorFactory<SearchRequest> __CURSOR_FACTORY = new SearchRequestCursor.Factory();

  /**
   * Returns the same literal as __DB_NAME; keep the two equal, and likewise getEntityName and
   * getEntityId with __ENTITY_NAME and __ENTITY_ID.
   */
  @Override
  public String getDbName() {
    return "SearchRequest";
  }

  @Override
  public Class<SearchRequest> getEntityClass() {
    return SearchRequest.class;
  }

  @Override
  public String getEntityName() {
    return "SearchRequest";
  }

  @Override
  public int getEntityId() {
    return 5;
  }
}
