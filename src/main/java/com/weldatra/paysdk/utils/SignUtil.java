/*
 * Computes MD5 signatures of text as hex strings.
 */
package com.weldatra.paysdk.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {
	/** MD5 of the text, 32 lower-case hex digits. */
	public static String sign(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// Sign 1 reads the digest as unsigned, and %032x pads with zeros, so a digest starting
			// with zero bytes still gives 32 digits.
			return String.format("%032x", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform has to provide MD5, so this path is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
