/*
 * Writes Vote objects to ObjectBox. Both Long lists are turned into String columns by
 * LongListConverter and passed to collect313311 together with the version, which serves as this
 * entity's id. The id returned by the store is written back into version. Vote has no relations,
 * so nothing else is put or attached.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.LongListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

@SuppressWarnings("unused")
public final class VoteCursor extends Cursor<Vote> {

    private static final Vote_.VoteIdGetter ID_GETTER = Vote_.__ID_GETTER;

    private static final int __ID_songs = Vote_.songs.id;
    private static final int __ID_suggestions = Vote_.suggestions.id;

    private final LongListConverter songsConverter = new LongListConverter();
    private final LongListConverter suggestionsConverter = new LongListConverter();

    public VoteCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Vote_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Vote entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Vote entity) {
        List<Long> songs = entity.getSongs();
        int __id1 = songs != null ? __ID_songs : 0;
        List<Long> suggestions = entity.getSuggestions();
        // A null list gets property id 0 and its converter is skipped, so no value is written for
        // that list.
        int __id2 = suggestions != null ? __ID_suggestions : 0;

        // The version goes where the object id belongs, and every slot after the two list strings
        // is unused.
        long id = collect313311(this.cursor, entity.getVersion(), 3, __id1, __id1 != 0 ? songsConverter.convertToDatabaseValue(songs) : null, __id2, __id2 != 0 ? suggestionsConverter.convertToDatabaseValue(suggestions) : null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setVersion(id);
        return id;
    }

    static final class Factory implements CursorFactory<Vote> {
        @Override
        public Cursor<Vote> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VoteCursor(tx, cursor, boxStore);
        }
    }
}
