/*
 * Initialises the ad manager with a 16-character secret, runs EncryptInterceptor on a request with
 * one parameter, then decrypts the single submitted value itself to check what was sent. The
 * decryption uses AES/ECB/PKCS5Padding keyed by the secret's UTF-8 bytes over Base64 without line
 * wrapping, so the test holds the interceptor to that exact scheme.
 */
package interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ad.parse.EmptyResponse;
import request.Request;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptInterceptorTest {

    @Test
    public void generalParamsAreSentAsOneKeyThatTheSecretDecrypts() throws Throwable {
        String secret = "0123456789abcdef";
        DalsariaAdManager.getInstance().init(RuntimeEnvironment.getApplication(), "appkey1", secret, "chan");
        Request<EmptyResponse> request = new Request<>("https://ads.example/x", new EmptyResponse());
        request.addParameter("adposition", 3);

        new EncryptInterceptor().onRequest(request);

        // The adposition parameter and any general parameters the interceptor adds all end up
        // inside one encrypted value, so exactly one parameter is left.
        assertEquals(1, request.getSubmitParameters().size());
        String key = request.getSubmitParameters().get("key");
        assertNotNull(key);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(Arrays.copyOf(secret.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        JSONObject sent = new JSONObject(new String(
                cipher.doFinal(Base64.decode(key, Base64.NO_WRAP)), StandardCharsets.UTF_8));
        // The int 3 comes back as the string "3"; validate is only checked for presence, since its
        // value is not fixed by this test.
        assertEquals("3", sent.getString("adposition"));
        assertTrue(sent.has("validate"));
    }
}
