/*
 * Checks that a download paused partway through resumes with an HTTP Range request that starts at
 * the length stored in the database, and that it then finishes the file. A local HttpServer serves
 * a 300 000-byte random body. Its first response stops after HALF bytes and waits on a latch until
 * the test has paused. The listener records each change of state in order. The test starts, waits,
 * pauses, checks the saved row with SQL, starts again, and then compares the requested ranges, the
 * state sequence, the file bytes and the cached entity. waitFor runs the Robolectric main looper
 * while it polls, so work posted to the main thread gets done.
 */
package com.sollevia.app.longdatv.cacheutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.sollevia.app.longdatv.cacheutil.entity.DownInfoDetailData;
import com.sollevia.app.longdatv.cacheutil.entity.DownState;
import com.sollevia.app.longdatv.cacheutil.listener.HttpDownOnNextListener;
import com.sollevia.app.longdatv.cacheutil.manager.HttpDownManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpDownManagerTest {

    private static final byte[] DATA = new byte[300_000];
    /**
     * Bytes sent before the pause: 120 000 of 300 000, so the resumed request must be
     * "bytes=120000-".
     */
    private static final int HALF = 120_000;

    @Test
    public void aPausedDownloadResumesFromTheSavedLengthWithARangeAndFinishesTheFile() throws Exception {
        // A fixed seed gives the same body on every run; the static array is filled here, before
        // the server starts.
        new Random(7).nextBytes(DATA);
        // Synchronized because server pool threads add to the list while the test thread reads it.
        List<String> ranges = Collections.synchronizedList(new ArrayList<>());
        // Holds the first response open after HALF bytes, so the pause happens while the rest of
        // the body is still unsent.
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A pool rather than the default executor, so the resumed request can be served while the
        // first handler is still blocked on the gate.
        server.setExecutor(Executors.newCachedThreadPool());
        // Honours "bytes=N-"; the first answer stops after HALF bytes until the test has paused.
        server.createContext("/file.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // Strips "bytes=" and the trailing "-": "bytes=120000-" gives 120000. A request with
            // no Range header would fail here, so even a fresh download must send "bytes=0-", as
            // checked further down.
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            // The total after the slash is always DATA.length, which is why updateProgress can
            // assert that countLength equals 300 000.
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (DATA.length - 1) + "/" + DATA.length);
            ex.sendResponseHeaders(206, DATA.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                // On the first request this writes only HALF bytes; on a resumed one it writes
                // everything from the offset to the end.
                out.write(DATA, from, (from == 0 ? HALF : DATA.length) - from);
                out.flush();
                if (from == 0) {
                    // Once released, the remaining write may hit a connection the client has
                    // already closed; that IOException is swallowed.
                    gate.await();
                    out.write(DATA, HALF, DATA.length - HALF);
                }
            } catch (IOException | InterruptedException ignored) {
            }
        });
        server.start();
        try {
            DownInfoDetailData info = new DownInfoDetailData();
            info.setParentId(7);
            info.setTitle("ep");
            info.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/file.bin");
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "down/file.bin");
            info.setSavePath(file.getAbsolutePath());
            List<DownState> states = new ArrayList<>();
            info.setListener(new HttpDownOnNextListener<DownInfoDetailData>() {
                // Indexes DownState.values() by the numeric state and appends it only when it
                // differs from the last entry, so many DOWN progress calls collapse into one
                // entry.
                private void note() {
                    DownState state = DownState.values()[info.getStateInte()];
                    if (states.isEmpty() || states.get(states.size() - 1) != state) {
                        states.add(state);
                    }
                }

                @Override
                public void updateProgress(long readLength, long countLength, long speed) {
                    assertEquals(DATA.length, countLength);
                    note();
                }

                @Override
                public void onNext(DownInfoDetailData result) {
                }

                @Override
                public void onStart() {
                    note();
                }

                @Override
                public void onComplete() {
                    note();
                }

                @Override
                public void onPuase() {
                    note();
                }

                @Override
                public void onError(Throwable e) {
                    note();
                }
            });
            DbUtils db = DbUtils.getInstance();
            // The row must exist before starting, so that pause can update current_length and
            // state in down_info.
            db.saveDownInfoDetail(info);
            HttpDownManager manager = HttpDownManager.getInstance();

            manager.startDown(info);
            // The server cannot send more than HALF bytes until the gate opens, so this condition
            // is reached at a fixed, repeatable point.
            waitFor(() -> info.getCurrentLength() == HALF && info.getStateInte() == DownState.DOWN.getState());
            // Pausing before countDown ensures that the rest of the first body never reaches the
            // file.
            manager.pause(info);
            gate.countDown();
            // Reads the table directly, to prove that the pause was persisted and not only kept on
            // the object.
            try (Cursor c = db.getReadableDatabase().rawQuery("SELECT current_length, state FROM down_info WHERE id = ?",
                    new String[]{String.valueOf(info.getId())})) {
                assertTrue(c.moveToFirst());
                assertEquals(HALF, c.getLong(0));
                assertEquals(DownState.PAUSE.getState(), c.getInt(1));
            }

            manager.startDown(info);
            // Waiting for ERROR as well ends the wait early on failure, so the assertions below
            // report what went wrong.
            waitFor(() -> info.getStateInte() == DownState.FINISH.getState() || info.getStateInte() == DownState.ERROR.getState());
            assertEquals(Arrays.asList("bytes=0-", "bytes=" + HALF + "-"), ranges);
            assertEquals(Arrays.asList(DownState.START, DownState.DOWN, DownState.PAUSE, DownState.START, DownState.DOWN,
                    DownState.FINISH), states);
            assertArrayEquals(DATA, Files.readAllBytes(file.toPath()));
            // assertSame: the lookup by parent id 7 must return the very instance that was saved
            // and started.
            assertSame(info, db.getDownInfoDetailByParentId(7).get(0));
        } finally {
            gate.countDown();
            server.stop(0);
        }
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 10 ms each turn, then asserts the
     * condition once more, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
