/*
 * Writes SearchRequest objects into an ObjectBox store. The library gets this cursor through
 * Factory, which SearchRequest_ exposes, inside a transaction. put turns an object's content and
 * date into one native write and then stores the returned id back on the object.
 */
package com.syvitro.jamzone.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for accessing data of type [SearchRequest]
 * 
 * @see SearchRequest
 */
public final class SearchRequestCursor extends Cursor<SearchRequest> {

  private final static SearchRequest_.SearchRequestIdGetter ID_GETTER = SearchRequest_.__ID_GETTER;


  /**
   * Property ids are read once from SearchRequest_ when the class loads; put passes each id next
   * to its value so the store knows which property a slot fills.
   */
  private final static int __ID_content = SearchRequest_.content.id;
  private final static int __ID_date = SearchRequest_.date.id;

  public SearchRequestCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SearchRequest_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(SearchRequest entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(SearchRequest entity) {
    String content = entity.getContent();
    // A null content gets property id 0, which leaves its slot unused, so no content value is
    // written.
    int __id2 = content != null ? __ID_content : 0;
    Date date = entity.getDate();
    // The date is written as epoch milliseconds; with a null date both its id and its value are 0.
    int __id3 = date != null ? __ID_date : 0;

    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id2, content, 0, null, 0, null,
        0, null, __id3, __id3 != 0 ? date.getTime() : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // The id returned by the store is written onto the object, so later puts and lookups use it.
    entity.setId(__assignedId);
    return __assignedId;
  }
  static final class Factory implements CursorFactory<SearchRequest> {
    @Override
    public Cursor<SearchRequest> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SearchRequestCursor(tx, cursor, boxStore);
    }
  }
}
