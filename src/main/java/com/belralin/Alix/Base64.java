package com.belralin.Alix;

/** Base64 coding of the RSA keys and signatures of the Alipay replies (RsaUtil). */
public final class Base64 {

	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String str) {
		return java.util.Base64.getMimeDecoder().decode(str);
	}
}
