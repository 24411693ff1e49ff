/*
 * Part of the API server stand-in (see StubServer): the live channels, recorded shows and short videos.
 */
package stubserver;

class Live {

    static void register(StubServer server) {
    }
}
