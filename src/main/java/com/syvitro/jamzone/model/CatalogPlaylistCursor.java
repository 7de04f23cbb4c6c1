/*
 * Writes CatalogPlaylist objects, which carry only a name and an image besides the id, through the
 * native cursor. A nested Factory creates the cursor for a transaction.
 */
package com.syvitro.jamzone.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

// Cursor that writes CatalogPlaylist entities to the store.
public final class CatalogPlaylistCursor extends Cursor<CatalogPlaylist> {

    private final static CatalogPlaylist_.CatalogPlaylistIdGetter ID_GETTER = CatalogPlaylist_.__ID_GETTER;

    private final static int __ID_name = CatalogPlaylist_.name.id;
    private final static int __ID_image = CatalogPlaylist_.image.id;

    public CatalogPlaylistCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CatalogPlaylist_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CatalogPlaylist entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(CatalogPlaylist entity) {
        String name = entity.getName();
        // A null string turns its property id into 0, so that slot is skipped and nothing is
        // stored for it.
        int __id1 = name != null ? __ID_name : 0;
        String image = entity.getImage();
        int __id2 = image != null ? __ID_image : 0;

        // Both strings fit in one call flagged as first and complete, and the remaining slots are
        // empty. The returned id replaces an id of 0 on the entity.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, name, __id2, image, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<CatalogPlaylist> {
        @Override
        public Cursor<CatalogPlaylist> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CatalogPlaylistCursor(tx, cursor, boxStore);
        }
    }
}
