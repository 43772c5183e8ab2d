/*
 * Unit test of RequestSigner.sign with a saved login. It checks both the text that is hashed and
 * that sign writes userId into the caller's map.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import app.prefs.AppUtils;

import com.cloud.cat.gaming.AppTestCase;
import com.cloud.cat.gaming.user.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

/** The signature is the md5 of the sorted key=value text, with userId and timeStamp added. */
public class RequestSignerTest extends AppTestCase {

    @Test
    public void signAddsUserIdAndTimeAndHashesTheJoinedText() {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveLogin("token", "u42", "", true);
        TreeMap<Object, Object> params = new TreeMap<>();
        params.put("game", "coc");
        String sign = RequestSigner.getInstance().sign(params, 1700000000L);
        // Keys are joined in TreeMap order (game, then timeStamp, then userId) as key=value pairs
        // separated by &.
        assertEquals(AppUtils.md5("game=coc&timeStamp=1700000000&userId=u42"), sign);
        assertEquals("u42", params.get("userId"));
        // Pins the output form of AppUtils.md5, 32 lowercase hex digits, for a one-letter input.
        assertEquals("4a8a08f09d37b73795649038408b5f33", AppUtils.md5("c"));
    }
}
