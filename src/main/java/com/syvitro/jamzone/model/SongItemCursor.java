/*
 * Writes SongItem objects by splitting each put into three collect calls on the same cursor. The
 * first call, with PUT_FLAG_FIRST and key 0, carries title, artist, keys and the converted
 * hashtags. The second carries type, color, kit type, dates and the numeric and boolean values.
 * The last call, with PUT_FLAG_COMPLETE, passes the entity's real id and popularity and returns
 * the assigned id. Map, time and enum values go through the converter fields before being written.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.KitTypeConverter;
import com.syvitro.jamzone.service.utils.MapConverter;
import com.syvitro.jamzone.service.utils.SongTypeConverter;
import com.syvitro.jamzone.service.utils.TimeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.Map;

/**
 * Cursor for accessing data of type [SongItem]
 * 
 * @see SongItem
 */
public final class SongItemCursor extends Cursor<SongItem> {

  private final static SongItem_.SongItemIdGetter ID_GETTER = SongItem_.__ID_GETTER;


  private final static int __ID_title = SongItem_.title.id;
  private final static int __ID_artist = SongItem_.artist.id;
  private final static int __ID_free = SongItem_.free.id;
  private final static int __ID_year = SongItem_.year.id;
  private final static int __ID_duration = SongItem_.duration.id;
  private final static int __ID_keys = SongItem_.keys.id;
  private final static int __ID_bpm = SongItem_.bpm.id;
  private final static int __ID_hashtags = SongItem_.hashtags.id;
  private final static int __ID_type = SongItem_.type.id;
  private final static int __ID_popularity = SongItem_.popularity.id;
  private final static int __ID_color = SongItem_.color.id;
  private final static int __ID_dateAdded = SongItem_.dateAdded.id;
  private final static int __ID_kitType = SongItem_.kitType.id;
  private final static int __ID_lastPlay = SongItem_.lastPlay.id;

  public SongItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SongItem_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(SongItem entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(SongItem entity) {
    String title = entity.getTitle();
    // Each nullable value gets property id 0 when null, so its slot carries no value and its
    // converter is never called with null.
    int __id1 = title != null ? __ID_title : 0;
    String artist = entity.getArtist();
    int __id2 = artist != null ? __ID_artist : 0;
    String keys = entity.getKeys();
    int __id6 = keys != null ? __ID_keys : 0;
    Map<Integer, Integer> hashtags = entity.getHashtags();
    int __id8 = hashtags != null ? __ID_hashtags : 0;

    // Opens the multi-call write with key 0; the entity's id is only given on the final call.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, title, __id2, artist, __id6, keys,
          __id8, __id8 == 0 ? null : hashtagsConverter.convertToDatabaseValue(hashtags));
    SongType type = entity.getType();
    int __id9 = type != null ? __ID_type : 0;
    String color = entity.getColor();
    int __id11 = color != null ? __ID_color : 0;
    KitType kitType = entity.getKitType();
    int __id13 = kitType != null ? __ID_kitType : 0;
    Date dateAdded = entity.getDateAdded();
    int __id12 = dateAdded != null ? __ID_dateAdded : 0;
    Date lastPlay = entity.getLastPlay();
    int __id14 = lastPlay != null ? __ID_lastPlay : 0;
    Time duration = entity.getDuration();
    int __id5 = duration != null ? __ID_duration : 0;
    // Middle call with flags 0, so it is neither first nor complete. Dates become epoch
    // milliseconds, and duration is converted and narrowed with intValue. free is written as 1 or
    // 0. year, free and bpm have no null case, so their ids are always passed.
    collect313311(cursor, 0, 0,
        __id9, __id9 == 0 ? null : typeConverter.convertToDatabaseValue(type), __id11, color, __id13, __id13 == 0 ? null : kitTypeConverter.convertToDatabaseValue(kitType), 0, null, 
        __id12, __id12 != 0 ? dateAdded.getTime() : 0, __id14, __id14 != 0 ? lastPlay.getTime() : 0, __ID_year, entity.getYear(), __id5, __id5 != 0 ? durationConverter.convertToDatabaseValue(duration).intValue() : 0, __ID_free, entity.getFree() ? 1 : 0, 0, 0, 0, 0, __ID_bpm, entity.getBpm());
    // Completes the put with the entity's own id; only this call's return value is the assigned
    // id, which is then set back on the entity.
    long __assignedId2 = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        0, null, 0, null, 0, null,
        0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_popularity, entity.getPopularity());
    entity.setId(__assignedId2);
    return __assignedId2;
  }
  static final class Factory implements CursorFactory<SongItem> {
    @Override
    public Cursor<SongItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SongItemCursor(tx, cursor, boxStore);
    }
  }
  /**
   * The converters are instance fields, so each SongItemCursor creates its own set; they are used
   * only inside put.
   */
  private final TimeConverter durationConverter = new TimeConverter();
  private final MapConverter hashtagsConverter = new MapConverter();
  private final SongTypeConverter typeConverter = new SongTypeConverter();
  private final KitTypeConverter kitTypeConverter = new KitTypeConverter();
}
