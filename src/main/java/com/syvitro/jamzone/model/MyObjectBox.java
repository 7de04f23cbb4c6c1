/*
 * Describes the database schema for fifteen ObjectBox entities as a serialized model, and joins it
 * with each entity's generated metadata class to produce a store builder. builder() first calls
 * getModel(). getModel() runs one helper per entity against a shared ModelBuilder and then
 * serializes it. builder() then registers each entity's info singleton on the resulting
 * BoxStoreBuilder. Every entity, property, index and relation is named by a local id plus a long
 * uid, and the last-used values set in getModel() track the highest of each across all helpers.
 */
package com.syvitro.jamzone.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Has only static members, so callers reach it through builder().
 */
public class MyObjectBox {

    /**
     * Returns a builder that the caller still has to configure and build; nothing is opened here.
     * The entity() calls list the same fifteen entities, in the same alphabetical order, as the
     * helpers called from getModel(), so adding an entity means adding both a helper there and a
     * registration here.
     */
    public static BoxStoreBuilder builder() {
        // getModel() has to run before any entity is registered, because its bytes are passed to
        // the constructor.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AlternativeGuitarDiagram_.__INSTANCE);
        builder.entity(CatalogPlaylist_.__INSTANCE);
        builder.entity(DownloadedTrack_.__INSTANCE);
        builder.entity(Favorite_.__INSTANCE);
        builder.entity(OfflineNotify_.__INSTANCE);
        builder.entity(PinnedGuitarDiagram_.__INSTANCE);
        builder.entity(Playlist_.__INSTANCE);
        builder.entity(ProfileInfo_.__INSTANCE);
        builder.entity(PurchasedTrack_.__INSTANCE);
        builder.entity(SearchRequest_.__INSTANCE);
        builder.entity(Setlist_.__INSTANCE);
        builder.entity(SetlistEntry_.__INSTANCE);
        builder.entity(SongItem_.__INSTANCE);
        builder.entity(TrackVolume_.__INSTANCE);
        builder.entity(Vote_.__INSTANCE);
        return builder;
    }

    /**
     * Uses a fresh ModelBuilder on each call and returns the bytes from build(). The helpers share
     * that one builder, and each opens an entity and closes it with entityDone() before the next
     * one starts.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The pair matches the highest entity id and its uid: 18 and 2457553545122406443 are
        // exactly what PinnedGuitarDiagram declares below. No entity here uses ids 1, 2 or 10, so
        // the last id is not the entity count.
        modelBuilder.lastEntityId(18, 2457553545122406443L);
        // Index 13 with uid 4193969509031349101 is PinnedGuitarDiagram's trackId index. It is the
        // highest of the seven index ids (6, 7, 9, 10, 11, 12, 13) given to the link properties
        // below.
        modelBuilder.lastIndexId(13, 4193969509031349101L);
        // Relation 5 is DownloadedTrack's pinnedGuitarDiagrams link, the highest of the three
        // relation ids (1, 4 and 5) declared in buildEntityDownloadedTrack.
        modelBuilder.lastRelationId(5, 5352806870804109581L);
        buildEntityAlternativeGuitarDiagram(modelBuilder);
        buildEntityCatalogPlaylist(modelBuilder);
        buildEntityDownloadedTrack(modelBuilder);
        buildEntityFavorite(modelBuilder);
        buildEntityOfflineNotify(modelBuilder);
        buildEntityPinnedGuitarDiagram(modelBuilder);
        buildEntityPlaylist(modelBuilder);
        buildEntityProfileInfo(modelBuilder);
        buildEntityPurchasedTrack(modelBuilder);
        buildEntitySearchRequest(modelBuilder);
        buildEntitySetlist(modelBuilder);
        buildEntitySetlistEntry(modelBuilder);
        buildEntitySongItem(modelBuilder);
        buildEntityTrackVolume(modelBuilder);
        buildEntityVote(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Every helper follows one pattern: open the entity by name, set its id, uid and last property
     * id, add its properties and relations, then call entityDone().
     */
    private static void buildEntityAlternativeGuitarDiagram(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AlternativeGuitarDiagram");
        // lastPropertyId repeats the highest property id and its uid: 10 and 5604997247911644251
        // belong to diagram below. Property ids 2, 3 and 6 do not appear, so ids have gaps and are
        // not positions.
        entityBuilder.id(17, 5967406509382773686L).lastPropertyId(10, 5604997247911644251L);
        // Entity flags(1) is set only on the six entities that declare a link property or
        // relation: this one, DownloadedTrack, Favorite, PinnedGuitarDiagram, SetlistEntry and
        // TrackVolume. The other nine leave entity flags unset.
        entityBuilder.flags(1);
        // Properties are declared in an order that differs from their ids (8, 9, 4, 5, 10, 1, 7
        // here), so each one is identified by its id, not its position.
        entityBuilder.property("chord", 9).id(8, 8054567906117919564L);
        entityBuilder.property("time", 5).id(9, 4842160470040018766L).flags(2);
        entityBuilder.property("capo", 5).id(4, 2422529186787474928L);
        entityBuilder.property("tuning", 5).id(5, 3466832841967858085L).flags(2);
        entityBuilder.property("diagram", 9).id(10, 5604997247911644251L);
        entityBuilder.property("id", 6).id(1, 3367344671848336368L).flags(1);
        // A link property names its target entity and the field that holds the link, and unlike
        // plain properties it gets its own index id. Every such property in this model uses type
        // code 11 and flags 1544.
        entityBuilder.property("trackId", "DownloadedTrack", "track", 11).id(7, 996706696744747692L).flags(1544).indexId(12, 3081497280569033442L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCatalogPlaylist(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CatalogPlaylist");
        entityBuilder.id(12, 4119190627779477693L).lastPropertyId(3, 6216549472366869839L);
        entityBuilder.property("id", 6).id(1, 3352859655331159878L).flags(129);
        entityBuilder.property("name", 9).id(2, 6803464261832792239L);
        entityBuilder.property("image", 9).id(3, 6216549472366869839L);
        entityBuilder.entityDone();
    }

    private static void buildEntityDownloadedTrack(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DownloadedTrack");
        // The last property id 26 belongs to capo, which is declared mid-list. Ids 2, 8, 11, 12,
        // 13, 21, 23 and 24 are absent from this entity.
        entityBuilder.id(3, 119110527301482813L).lastPropertyId(26, 6844155727841019058L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7682807688441709622L).flags(129);
        entityBuilder.property("preview", 1).id(14, 5211548843876985943L);
        entityBuilder.property("date", 10).id(3, 7180619011879468708L);
        entityBuilder.property("statusStr", 9).id(4, 7929174672351064912L);
        entityBuilder.property("md5", 9).id(5, 4519588818570717683L);
        entityBuilder.property("pitch", 5).id(6, 590480956178941851L).flags(2);
        entityBuilder.property("tempo", 5).id(7, 8886854103116757449L).flags(2);
        entityBuilder.property("capo", 5).id(26, 6844155727841019058L).flags(2);
        entityBuilder.property("level", 9).id(15, 8778368826606369236L).flags(2);
        entityBuilder.property("lastPlay", 10).id(9, 4084169919540811857L);
        entityBuilder.property("lastPlayEnd", 10).id(10, 5032671415605034239L);
        entityBuilder.property("dateLastUpdate", 6).id(17, 1349998937482416701L);
        entityBuilder.property("precount", 1).id(18, 9117077433199729969L);
        entityBuilder.property("loopIndexes", 9).id(19, 1154319762026046067L).flags(2);
        entityBuilder.property("pinnedChords", 9).id(20, 2096415310530548736L).flags(2);
        entityBuilder.property("kitHD", 1).id(22, 6237654642938206352L);
        entityBuilder.property("guitarTuningId", 5).id(25, 8461488959954978252L);
        // masterVolume points to TrackVolume, and TrackVolume's own trackId points back to
        // DownloadedTrack, so the two entities refer to each other.
        entityBuilder.property("masterVolumeId", "TrackVolume", "masterVolume", 11).id(16, 2964939544737830210L).flags(1544).indexId(9, 9222171665160491121L);
        // Each relation() takes the relation id and uid, then the target entity's id and uid.
        // volumes targets entity 4 with uid 5066372122919749062, which is TrackVolume.
        entityBuilder.relation("volumes", 1, 659787145278949249L, 4, 5066372122919749062L);
        // Targets entity 17, AlternativeGuitarDiagram, whose trackId property points back to
        // DownloadedTrack.
        entityBuilder.relation("alternativeGuitarDiagram", 4, 1850558479744430642L, 17, 5967406509382773686L);
        // Targets entity 18, PinnedGuitarDiagram. Both the relation uid and the target entity uid
        // here reappear as the last relation and last entity values in getModel().
        entityBuilder.relation("pinnedGuitarDiagrams", 5, 5352806870804109581L, 18, 2457553545122406443L);
        entityBuilder.entityDone();
    }

    private static void buildEntityFavorite(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Favorite");
        entityBuilder.id(15, 3394283955158532133L).lastPropertyId(5, 1601077913084087333L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9204171953868828793L).flags(129);
        entityBuilder.property("md5", 9).id(2, 4316901659878925472L);
        entityBuilder.property("kitType", 9).id(3, 3849988097354028878L).flags(2);
        entityBuilder.property("dateAdded", 10).id(5, 1601077913084087333L);
        entityBuilder.property("songItemId", "SongItem", "songItem", 11).id(4, 7826314573711707007L).flags(1544).indexId(11, 8947717108667020719L);
        entityBuilder.entityDone();
    }

    private static void buildEntityOfflineNotify(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OfflineNotify");
        entityBuilder.id(6, 313314163688812113L).lastPropertyId(3, 3961418334902687641L);
        // OfflineNotify has no property named id; songId is its key, which matches OfflineNotify_,
        // where songId is marked as the id property.
        entityBuilder.property("songId", 6).id(1, 1295060423870710979L).flags(129);
        entityBuilder.property("begin", 10).id(2, 6324743256187545684L);
        entityBuilder.property("end", 10).id(3, 3961418334902687641L);
        entityBuilder.entityDone();
    }

    private static void buildEntityPinnedGuitarDiagram(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PinnedGuitarDiagram");
        entityBuilder.id(18, 2457553545122406443L).lastPropertyId(4, 8903778673108109816L);
        entityBuilder.flags(1);
        entityBuilder.property("chordName", 9).id(1, 8695835231278744671L);
        entityBuilder.property("tuningId", 5).id(2, 4677488367233003593L);
        entityBuilder.property("id", 6).id(3, 4925743216364077850L).flags(1);
        entityBuilder.property("trackId", "DownloadedTrack", "track", 11).id(4, 8903778673108109816L).flags(1544).indexId(13, 4193969509031349101L);
        entityBuilder.entityDone();
    }

    private static void buildEntityPlaylist(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Playlist");
        entityBuilder.id(8, 8492087971470797388L).lastPropertyId(5, 4237153298591128616L);
        entityBuilder.property("id", 6).id(1, 1387101957732351749L).flags(129);
        entityBuilder.property("name", 9).id(2, 1045360986004239769L);
        entityBuilder.property("image", 9).id(3, 2277975741811196040L);
        entityBuilder.property("popularity", 5).id(4, 7136114628392929869L);
        entityBuilder.property("songs", 9).id(5, 4237153298591128616L).flags(2);
        entityBuilder.entityDone();
    }

    private static void buildEntityProfileInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProfileInfo");
        entityBuilder.id(14, 6704575799056916212L).lastPropertyId(18, 5860740523669124434L);
        // ProfileInfo declares entityId and id as separate properties with different type codes,
        // and only entityId carries flags.
        entityBuilder.property("entityId", 6).id(13, 4618385318415365533L).flags(1);
        entityBuilder.property("id", 5).id(1, 8155679672395147878L);
        entityBuilder.property("login", 9).id(2, 8944765706445703861L);
        entityBuilder.property("email", 9).id(3, 2007251611164217567L);
        entityBuilder.property("name", 9).id(4, 734309630347390928L);
        entityBuilder.property("firstname", 9).id(5, 3925801865679853620L);
        entityBuilder.property("birthday", 10).id(6, 5011791803936119610L);
        entityBuilder.property("mainInstrument", 5).id(7, 5601061194463938208L).flags(2);
        entityBuilder.property("useCapo", 1).id(18, 5860740523669124434L);
        entityBuilder.property("level", 5).id(8, 7619978034941699281L).flags(2);
        entityBuilder.property("productId", 5).id(9, 8735670276221687076L).flags(2);
        entityBuilder.property("subscriptionMedium", 9).id(16, 8126821551974567667L);
        entityBuilder.property("subscriptionFreeProducts", 9).id(15, 1016156551910078720L).flags(2);
        entityBuilder.property("subscriptionStartDate", 9).id(10, 671362000668752240L).flags(2);
        entityBuilder.property("subscriptionEndDate", 9).id(11, 3322304500066152471L).flags(2);
        entityBuilder.property("subscriptionEndDateWithGracePeriod", 9).id(17, 3491847519631121519L).flags(2);
        entityBuilder.property("referalLeft", 5).id(12, 5796658177090632853L);
        entityBuilder.entityDone();
    }

    private static void buildEntityPurchasedTrack(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PurchasedTrack");
        // PurchasedTrack has a single property, so its last property id and uid equal that
        // property's id 1 and uid.
        entityBuilder.id(16, 1628301448918458893L).lastPropertyId(1, 2559423540675755596L);
        entityBuilder.property("id", 6).id(1, 2559423540675755596L).flags(129);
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

    private static void buildEntitySetlist(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Setlist");
        entityBuilder.id(9, 5309159602387021146L).lastPropertyId(2, 5658845585980492591L);
        entityBuilder.property("id", 6).id(1, 6703474884173079992L).flags(129);
        entityBuilder.property("name", 9).id(2, 5658845585980492591L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySetlistEntry(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SetlistEntry");
        entityBuilder.id(11, 5370912839687387608L).lastPropertyId(5, 919316787331810187L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1514443081135892429L).flags(1);
        entityBuilder.property("order", 5).id(2, 7233431946717259962L);
        // SetlistEntry ties a Setlist to a SongItem through two link properties, each with its own
        // index (7 and 6), and keeps its position in the plain order property.
        entityBuilder.property("songId", "SongItem", "song", 11).id(5, 919316787331810187L).flags(1544).indexId(7, 1557494456627474043L);
        entityBuilder.property("setlistId", "Setlist", "setlist", 11).id(4, 4076131957155129744L).flags(1544).indexId(6, 3445047058192497017L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySongItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SongItem");
        entityBuilder.id(7, 7005557078848464201L).lastPropertyId(20, 1182857736391471145L);
        entityBuilder.property("id", 6).id(1, 5726811709926220911L).flags(129);
        entityBuilder.property("title", 9).id(2, 1237444969067591826L);
        entityBuilder.property("artist", 9).id(3, 5881231642117217087L);
        entityBuilder.property("free", 1).id(4, 8224492047800037008L);
        entityBuilder.property("year", 5).id(5, 7242945555519429156L);
        entityBuilder.property("duration", 5).id(6, 4188540102900781977L).flags(2);
        entityBuilder.property("keys", 9).id(15, 6816200853779197692L);
        entityBuilder.property("bpm", 8).id(8, 244819419829231186L);
        entityBuilder.property("hashtags", 9).id(9, 3172264765376366131L).flags(2);
        entityBuilder.property("type", 9).id(10, 2515419197937578509L).flags(2);
        entityBuilder.property("popularity", 8).id(11, 7863526009672655818L);
        entityBuilder.property("color", 9).id(12, 8870903326976248608L);
        // The stored name is date_added, and secondaryName records dateAdded alongside it; both
        // spellings belong to the one property with id 14.
        entityBuilder.property("date_added", 10).secondaryName("dateAdded").id(14, 2516015434275963412L);
        entityBuilder.property("kitType", 9).id(19, 8050285993579416826L).flags(2);
        entityBuilder.property("lastPlay", 10).id(20, 1182857736391471145L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTrackVolume(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TrackVolume");
        entityBuilder.id(4, 5066372122919749062L).lastPropertyId(11, 5235521120750715101L);
        entityBuilder.flags(1);
        entityBuilder.property("trackNumber", 5).id(6, 7010438740688637433L);
        entityBuilder.property("volume", 7).id(2, 7491304796950287422L);
        entityBuilder.property("mute", 5).id(11, 5235521120750715101L).flags(2);
        entityBuilder.property("solo", 1).id(4, 6961067452815124821L);
        entityBuilder.property("pan", 5).id(8, 2430903518741211437L);
        entityBuilder.property("id", 6).id(1, 4457807531755031630L).flags(1);
        entityBuilder.property("trackId", "DownloadedTrack", "track", 11).id(7, 458873396186645046L).flags(1544).indexId(10, 6409254244934949961L);
        entityBuilder.entityDone();
    }

    private static void buildEntityVote(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Vote");
        entityBuilder.id(13, 8331813588331078759L).lastPropertyId(3, 3105541346836022372L);
        entityBuilder.property("version", 6).id(1, 5442428217828823331L).flags(129);
        entityBuilder.property("songs", 9).id(2, 1211494380893478361L).flags(2);
        entityBuilder.property("suggestions", 9).id(3, 3105541346836022372L).flags(2);
        entityBuilder.entityDone();
    }

}
