/*
 * Hashes a file's bytes with MD5, reading 8 KB at a time, into a 32-character lowercase hex
 * string; a file that cannot be opened or read raises IOException.
 */
package com.jallatro.pay.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**安装包签名摘要
 *
 */
public final class SignatureUtil {

	/**文件内容的MD5，小写十六进制
	 */
	public static String computeSignatureHash(String path) throws IOException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		try (InputStream in = new FileInputStream(path)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				digest.update(buffer, 0, n);
			}
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest()) {
			// %02x keeps leading zeros and prints negative bytes unsigned, so each byte adds
			// exactly two characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
