/*
 * Part of the API server stand-in (see StubServer): video detail, episodes, ads, related videos, collections of videos and watch progress.
 */
package stubserver;

class Videos {

    static void register(StubServer server) {
    }
}
