package com.sollevia.app.longdatv.host;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (tools/start.sh): runs the app from its launcher under Robolectric with the server
 * stand-in, then carries out one command a line from the file in -Dstart.script, or from standard
 * input, printing the screen after each: click ID, tap TEXT, type ID TEXT, send ID, item ID N,
 * drag ID DY, back, launch CLASS, wait SECONDS, screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSession {

    @Test
    public void run() throws Exception {
        Host host = Host.start();
        System.out.println("server stand-in at " + host.server.root);
        System.out.print(host.screen());
        String script = System.getProperty("start.script", "");
        InputStream in = script.isEmpty() ? System.in : new FileInputStream(script);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", line.trim().startsWith("tap ") ? 2 : 3);
            if (words[0].isEmpty() || words[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                switch (words[0]) {
                    case "click": host.click(words[1]); break;
                    case "tap": host.clickText(words[1]); break;
                    case "type": host.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "send": host.send(words[1]); break;
                    case "drag": host.drag(words[1], Float.parseFloat(words[2])); break;
                    case "item": host.item(words[1], Integer.parseInt(words[2])); break;
                    case "back": host.backKey(); break;
                    case "launch": host.launch(words[1]); break;
                    case "wait": host.waitSeconds(Double.parseDouble(words[1])); break;
                    case "screen": break;
                    default: System.out.println("unknown command: " + words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("failed: " + e);
            }
            System.out.print(host.screen());
        }
    }
}
