/*
 * Part of the API server stand-in (see StubServer): the home tabs, categories, topics, search and watch history.
 */
package stubserver;

class Home {

    static void register(StubServer server) {
    }
}
