/*
 * Part of the API server stand-in (see StubServer): audio books, chapters and their collections.
 */
package stubserver;

class Books {

    static void register(StubServer server) {
    }
}
