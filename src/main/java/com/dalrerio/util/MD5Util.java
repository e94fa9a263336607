/*
 * Hashes a file's contents with MD5, reading it in 8 KB chunks so a large file never has to fit in
 * memory, and returns the 16-byte digest as 32 lower-case hex digits.
 */
package com.dalrerio.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * The MD5 of the file's bytes in lower-case hex.
	 */
	public static String getFileMD5String(File file) throws IOException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// A missing MD5 provider is rethrown as an IOException, so callers handle one checked
			// exception.
			throw new IOException(e);
		}
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
		} finally {
			in.close();
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest()) {
			// %02x pads to two digits and turns a negative byte into its unsigned value, so 0x05
			// gives "05" and -1 gives "ff".
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
