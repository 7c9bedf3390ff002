/*
 * Encrypts and decrypts strings with AES under a key derived from a password string, carrying the
 * ciphertext as uppercase hex. The password bytes seed a SHA1PRNG generator from the "Crypto"
 * provider, and that generator drives a 128-bit KeyGenerator. A round trip works only while this
 * derivation repeats for the same password. Both sides convert text with the platform default
 * charset.
 */
package notepad.setup;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

	public CryptoUtil() {

	}

	public static String encrypt(String key, String src) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return bytesToHex(aesEncrypt(generateKey(key.getBytes()), src.getBytes()));
	}

	/**
	 * Produces two hex digits per byte, high nibble first, so the bytes {1, -1} become "01FF". A
	 * null array yields an empty string.
	 */
	public static String bytesToHex(byte b[]) {
		String hex;
		if (b != null) {
			int i = 0;
			StringBuffer s = new StringBuffer(2 * b.length);
			for (; i < b.length; i++)
				appendHexByte(s, b[i]);
			hex = s.toString();

		} else {
			return "";
		}
		return hex;

	}

	private static void appendHexByte(StringBuffer s, byte byte1) {
		// The mask after the shift undoes sign extension. For example, byte -91 (0xA5) shifts to
		// -6, and & 0xf keeps 10, which gives 'A' and then '5'.
		s.append("0123456789ABCDEF".charAt(0xf & byte1 >> 4)).append("0123456789ABCDEF".charAt(byte1 & 0xf));
	}

	public static byte[] hexToBytes(String hex) {
		byte b[];

		// Reads pairs of digits, and an odd trailing digit is dropped because length/2 rounds
		// down. "FF" parses to 255, and byteValue turns that into -1. Non-hex text throws
		// NumberFormatException.
		b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = Integer.valueOf(hex.substring(i * 2, 2 + i * 2), 16).byteValue();
		return b;
	}

	private static byte[] aesEncrypt(byte keyBytes[], byte src[]) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		// Mode 1 is Cipher.ENCRYPT_MODE. Asking only for "AES" leaves the block mode and padding
		// to the provider's defaults.
		cipher.init(1, key);
		return cipher.doFinal(src);

	}

	public static String decrypt(String key, String hexBytes) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte b[] = aesDecrypt(generateKey(key.getBytes()), hexToBytes(hexBytes));
		// Decodes with the platform default charset, matching the getBytes() call in encrypt.
		String newstr = new String(b);

		return newstr;
	}

	private static byte[] generateKey(byte seed[]) throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		// Seeding this generator before it produces any output is what makes the key depend on the
		// password bytes.
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(seed);
		kgen.init(128, sr);
		return kgen.generateKey().getEncoded();
	}

	private static byte[] aesDecrypt(byte keyBytes[], byte src[]) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		// Mode 2 is Cipher.DECRYPT_MODE, using the same transformation and key derivation as
		// encryption.
		cipher.init(2, key);
		return cipher.doFinal(src);
	}
}
