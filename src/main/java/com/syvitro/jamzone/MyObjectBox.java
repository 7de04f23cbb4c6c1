/*
 * Declares the ObjectBox database schema and returns a store builder that already knows every
 * entity. builder() asks getModel() for the schema bytes, then registers the generated descriptor
 * of each of the eleven entity types. getModel() passes one shared ModelBuilder through one
 * private method per entity. Each of those methods opens an entity, adds its properties and links,
 * and closes it with entityDone() before the next one starts. Entities and properties are
 * identified by a small local id paired with a long uid, and the model also records the last
 * entity, index and relation ids.
 */
package com.syvitro.jamzone;

import com.syvitro.jamzone.model.CatalogPlaylist_;
import com.syvitro.jamzone.model.DownloadedTrack_;
import com.syvitro.jamzone.model.MyTrack_;
import com.syvitro.jamzone.model.Playlist_;
import com.syvitro.jamzone.model.SearchRequest_;
import com.syvitro.jamzone.model.SetlistEntry_;
import com.syvitro.jamzone.model.Setlist_;
import com.syvitro.jamzone.model.SongItem_;
import com.syvitro.jamzone.model.TrackVolume_;
import com.syvitro.jamzone.model.Votes_;
import com.syvitro.jamzone.service.OfflineNotify_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns the builder unbuilt so the caller can add its own settings before calling build().
     * The same eleven entities appear here and in getModel(), in the same order.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DownloadedTrack_.__INSTANCE);
        builder.entity(MyTrack_.__INSTANCE);
        builder.entity(SongItem_.__INSTANCE);
        builder.entity(Votes_.__INSTANCE);
        builder.entity(Setlist_.__INSTANCE);
        builder.entity(TrackVolume_.__INSTANCE);
        builder.entity(Playlist_.__INSTANCE);
        builder.entity(CatalogPlaylist_.__INSTANCE);
        builder.entity(SetlistEntry_.__INSTANCE);
        builder.entity(SearchRequest_.__INSTANCE);
        builder.entity(OfflineNotify_.__INSTANCE);
        return builder;
    }

    /**
     * Produces the serialized schema that the BoxStoreBuilder constructor takes: the id counters
     * first, then each entity in turn, and finally build() turns everything added so far into the
     * byte array.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The entity counter equals the highest entity id declared below: CatalogPlaylist is
        // entity 12 with the same uid. The other entities take ids 1 to 9 and 11, so id 10 is not
        // used in this model.
        modelBuilder.lastEntityId(12, 4119190627779477693L);
        // The index and relation counters are recorded apart from the ids declared below, which
        // use index ids 1, 2, 6 and 7 and relation id 1.
        modelBuilder.lastIndexId(8, 8656865054358482005L);
        modelBuilder.lastRelationId(3, 4609483195385731371L);

        buildEntityDownloadedTrack(modelBuilder);
        buildEntityMyTrack(modelBuilder);
        buildEntitySongItem(modelBuilder);
        buildEntityVotes(modelBuilder);
        buildEntitySetlist(modelBuilder);
        buildEntityTrackVolume(modelBuilder);
        buildEntityPlaylist(modelBuilder);
        buildEntityCatalogPlaylist(modelBuilder);
        buildEntitySetlistEntry(modelBuilder);
        buildEntitySearchRequest(modelBuilder);
        buildEntityOfflineNotify(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityDownloadedTrack(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DownloadedTrack");
        // Local property ids are not contiguous (1, 3 to 7, 9, 10, 14, 15) and do not follow
        // declaration order. lastPropertyId repeats the id and uid of "level", the highest one.
        entityBuilder.id(3, 119110527301482813L).lastPropertyId(15, 8778368826606369236L);
        // The first argument of property() is the stored name and the second a type code. The
        // chained id() fixes the property's local id and uid, and flags() sets option bits.
        entityBuilder.property("id", 6).id(1, 7682807688441709622L).flags(129);
        entityBuilder.property("preview", 1).id(14, 5211548843876985943L).flags(4);
        entityBuilder.property("date", 10).id(3, 7180619011879468708L);
        entityBuilder.property("statusStr", 9).id(4, 7929174672351064912L);
        entityBuilder.property("md5", 9).id(5, 4519588818570717683L);
        entityBuilder.property("pitch", 5).id(6, 590480956178941851L).flags(2);
        entityBuilder.property("tempo", 5).id(7, 8886854103116757449L).flags(2);
        entityBuilder.property("level", 9).id(15, 8778368826606369236L);
        entityBuilder.property("lastPlay", 10).id(9, 4084169919540811857L);
        entityBuilder.property("lastPlayEnd", 10).id(10, 5032671415605034239L);
        // The arguments are the relation's name, its local id and uid, then the target entity's id
        // and uid. Target 4 with its uid matches the id TrackVolume declares for itself, so this
        // links DownloadedTrack to TrackVolume.
        entityBuilder.relation("volumes", 1, 659787145278949249L, 4, 5066372122919749062L);
        entityBuilder.entityDone();
    }

    private static void buildEntityMyTrack(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MyTrack");
        entityBuilder.id(2, 8003904966096736899L).lastPropertyId(16, 1482259869248242092L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9196860136251005177L).flags(129);
        entityBuilder.property("purchase", 10).id(9, 7569899867759555286L);
        entityBuilder.property("md5", 9).id(10, 3138014878812030042L);
        entityBuilder.property("kitType", 9).id(16, 1482259869248242092L);
        // The four-argument property() declares a to-one link: the stored id property, the target
        // entity name and the name of the link. Here each MyTrack points at one SongItem, and the
        // link has its own index, id 2.
        entityBuilder.property("songItemId", "SongItem", "songItem", 11).id(13, 1942902425312860877L).flags(1548).indexId(2, 3532687341774369171L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySongItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SongItem");
        // Property ids skip 7, 13 and 16 to 18; lastPropertyId 19 is kitType, declared last.
        entityBuilder.id(7, 7005557078848464201L).lastPropertyId(19, 8050285993579416826L);
        entityBuilder.property("id", 6).id(1, 5726811709926220911L).flags(129);
        entityBuilder.property("title", 9).id(2, 1237444969067591826L);
        entityBuilder.property("artist", 9).id(3, 5881231642117217087L);
        entityBuilder.property("free", 1).id(4, 8224492047800037008L).flags(4);
        entityBuilder.property("year", 5).id(5, 7242945555519429156L).flags(4);
        entityBuilder.property("duration", 5).id(6, 4188540102900781977L).flags(2);
        entityBuilder.property("keys", 9).id(15, 6816200853779197692L);
        entityBuilder.property("bpm", 8).id(8, 244819419829231186L).flags(4);
        entityBuilder.property("hashtags", 9).id(9, 3172264765376366131L);
        entityBuilder.property("type", 9).id(10, 2515419197937578509L);
        entityBuilder.property("popularity", 8).id(11, 7863526009672655818L).flags(4);
        entityBuilder.property("color", 9).id(12, 8870903326976248608L);
        // secondaryName gives this property a second name, "dateAdded", alongside the stored name
        // "date_added".
        entityBuilder.property("date_added", 10).secondaryName("dateAdded").id(14, 2516015434275963412L);
        entityBuilder.property("kitType", 9).id(19, 8050285993579416826L);
        entityBuilder.entityDone();
    }

    private static void buildEntityVotes(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Votes");
        entityBuilder.id(1, 6731783123796166396L).lastPropertyId(3, 511194786565965045L);
        // Votes declares no "id" property. "version" takes local id 1 and flags 1, the same flags
        // that the "id" properties of TrackVolume, SetlistEntry and SearchRequest carry.
        entityBuilder.property("version", 6).id(1, 5605170426785213953L).flags(1);
        entityBuilder.property("songs", 9).id(2, 9029196644410155727L);
        entityBuilder.property("suggestions", 9).id(3, 511194786565965045L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySetlist(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Setlist");
        entityBuilder.id(9, 5309159602387021146L).lastPropertyId(2, 5658845585980492591L);
        entityBuilder.property("id", 6).id(1, 6703474884173079992L).flags(129);
        entityBuilder.property("name", 9).id(2, 5658845585980492591L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTrackVolume(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TrackVolume");
        entityBuilder.id(4, 5066372122919749062L).lastPropertyId(6, 7010438740688637433L);
        entityBuilder.flags(1);
        // trackNumber is declared first although its id, 6, is the entity's highest. The "id"
        // property comes after the scalar fields.
        entityBuilder.property("trackNumber", 5).id(6, 7010438740688637433L).flags(4);
        entityBuilder.property("volume", 7).id(2, 7491304796950287422L).flags(4);
        entityBuilder.property("mute", 1).id(3, 7027593267789352102L).flags(4);
        entityBuilder.property("solo", 1).id(4, 6961067452815124821L).flags(4);
        entityBuilder.property("id", 6).id(1, 4457807531755031630L).flags(1);
        // To-one link from each TrackVolume to one DownloadedTrack through "trackId", indexed with
        // index id 1. Together with the "volumes" relation, the two entities refer to each other.
        entityBuilder.property("trackId", "DownloadedTrack", "track", 11).id(5, 19506504057302389L).flags(1548).indexId(1, 4754452150262028988L);
        entityBuilder.entityDone();
    }

    private static void buildEntityPlaylist(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Playlist");
        entityBuilder.id(8, 8492087971470797388L).lastPropertyId(5, 4237153298591128616L);
        entityBuilder.property("id", 6).id(1, 1387101957732351749L).flags(129);
        entityBuilder.property("name", 9).id(2, 1045360986004239769L);
        entityBuilder.property("image", 9).id(3, 2277975741811196040L);
        entityBuilder.property("popularity", 5).id(4, 7136114628392929869L).flags(4);
        // "songs" uses the same type code as "name" and "image"; this is the one property Playlist
        // has beyond CatalogPlaylist's apart from popularity.
        entityBuilder.property("songs", 9).id(5, 4237153298591128616L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCatalogPlaylist(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CatalogPlaylist");
        // Entity id 12 with this uid is the pair recorded by lastEntityId in getModel().
        entityBuilder.id(12, 4119190627779477693L).lastPropertyId(3, 6216549472366869839L);
        entityBuilder.property("id", 6).id(1, 3352859655331159878L).flags(129);
        entityBuilder.property("name", 9).id(2, 6803464261832792239L);
        entityBuilder.property("image", 9).id(3, 6216549472366869839L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySetlistEntry(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SetlistEntry");
        entityBuilder.id(11, 5370912839687387608L).lastPropertyId(5, 919316787331810187L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1514443081135892429L).flags(1);
        entityBuilder.property("order", 5).id(2, 7233431946717259962L).flags(4);
        // SetlistEntry holds two to-one links, to SongItem and to Setlist, each with its own index
        // (7 and 6). songId is declared before setlistId although its local id, 5, is higher.
        entityBuilder.property("songId", "SongItem", "song", 11).id(5, 919316787331810187L).flags(1548).indexId(7, 1557494456627474043L);
        entityBuilder.property("setlistId", "Setlist", "setlist", 11).id(4, 4076131957155129744L).flags(1548).indexId(6, 3445047058192497017L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySearchRequest(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SearchRequest");
        entityBuilder.id(5, 2779453842331796984L).lastPropertyId(3, 8722397479402916424L);
        entityBuilder.property("id", 6).id(1, 7724272948238855343L).flags(1);
        entityBuilder.property("content", 9).id(2, 4708218416178487790L);
        entityBuilder.property("date", 10).id(3, 8722397479402916424L);
        entityBuilder.entityDone();
    }

    private static void buildEntityOfflineNotify(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OfflineNotify");
        entityBuilder.id(6, 313314163688812113L).lastPropertyId(3, 3961418334902687641L);
        // OfflineNotify has no "id" property. "songId" takes local id 1 and flags 129, the same as
        // the "id" property of DownloadedTrack, MyTrack, SongItem, Setlist, Playlist and
        // CatalogPlaylist.
        entityBuilder.property("songId", 6).id(1, 1295060423870710979L).flags(129);
        entityBuilder.property("begin", 10).id(2, 6324743256187545684L);
        entityBuilder.property("end", 10).id(3, 3961418334902687641L);
        entityBuilder.entityDone();
    }
}
