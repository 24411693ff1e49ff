/*
 * Part of the API server stand-in (see StubServer): the endpoints that serve the catalogue of
 * catalogue.json as it stands.
 */
package stubserver;

class Catalogue {

    static void register(StubServer server) {
        server.on("api/get_start", call -> server.catalogue.getJSONArray("start"));
        // The agreement (type 1, also read for the about-us description and contact phone) by the type sent.
        server.on("api/get_applist", call -> server.catalogue.getJSONObject("applist").get(call.get("type")));
    }
}
