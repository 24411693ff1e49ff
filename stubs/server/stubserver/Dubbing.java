/*
 * Part of the API server stand-in (see StubServer): dubbing materials, works, ranks, uploads and publishing.
 */
package stubserver;

class Dubbing {

    static void register(StubServer server) {
    }
}
