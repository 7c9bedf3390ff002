/*
 * Checks that CryptoUtil.encrypt yields upper-case hex in whole 32-digit blocks, gives the same
 * code for the same key and text, decrypts back, and differs under another key.
 */
package notepad.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CryptoUtilTest {

	@Test
	public void encryptGivesUpperCaseHexThatDecryptsBack() throws Exception {
		String code = CryptoUtil.encrypt("mb", "试用,camera");
		assertTrue(code.matches("([0-9A-F]{32})+"));
		assertEquals(code, CryptoUtil.encrypt("mb", "试用,camera"));
		assertEquals("试用,camera", CryptoUtil.decrypt("mb", code));
		assertNotEquals(code, CryptoUtil.encrypt("other", "试用,camera"));
	}
}
