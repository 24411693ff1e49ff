/*
 * Part of the API server stand-in (see StubServer): profiles, collections, feedback, the user's works and lives, VIP cards and orders.
 */
package stubserver;

class Mine {

    static void register(StubServer server) {
    }
}
