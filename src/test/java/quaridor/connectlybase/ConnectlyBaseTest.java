package quaridor.connectlybase;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;

import quaridor.customformfield.ImageUploader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * ConnectlyBase as the app sets it up at its start: the session after the login, and the
 * uploads of the form fields' images, which the form library hands to it.
 */
public class ConnectlyBaseTest extends CoreTest {

    @Test
    public void theFormsUploaderSendsTheFileUnderItsNameAndType() throws Exception {
        signIn(RAVI);
        assertNotNull(ConnectlyBase.getInstance().getSession());

        byte[] content = new byte[50_000];
        new Random(3).nextBytes(content);
        File image = new File(app().getCacheDir(), "receipt.png");
        Files.write(image.toPath(), content);

        String url = ImageUploader.getInstance().upload(image).toBlocking().first();
        assertTrue(url, url.startsWith(server.apiUrl().replace("/v1/", "/files/")) && url.endsWith("-receipt.png"));
        URLConnection connection = new URL(url).openConnection();
        assertEquals("image/png", connection.getContentType());
        try (InputStream in = connection.getInputStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }
}
