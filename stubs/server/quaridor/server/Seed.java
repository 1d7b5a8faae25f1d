package quaridor.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Server stand-in: finds and reads the seed data (stubs/server/seed.json, or the path given on
 * the command line or in the system property "stub.seed").
 */
final class Seed {

    private Seed() {
    }

    static JsonObject load(String path) throws IOException {
        File file = path != null ? new File(path) : find();
        if (file == null || !file.isFile()) {
            throw new IOException("seed.json not found (give its path as the third argument or -Dstub.seed)");
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static File find() {
        String property = System.getProperty("stub.seed");
        if (property != null) return new File(property);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/server/seed.json");
            if (candidate.isFile()) return candidate;
        }
        return null;
    }
}
