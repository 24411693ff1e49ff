/*
 * Part of the API server stand-in (see StubServer): the endpoints that serve the catalogue of
 * catalogue.json as it stands.
 */
package stubserver;

class Catalogue {

    static void register(StubServer server) {
        server.on("api/get_start", call -> server.catalogue.getJSONArray("start"));
    }
}
