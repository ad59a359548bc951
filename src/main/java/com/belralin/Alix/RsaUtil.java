/*
 * Signs and checks strings with RSA over SHA-1. sign turns a PKCS#8 private key from Base64.decode
 * into a key, signs the content's UTF-8 bytes and returns Base64.encode of the signature. verify
 * does the same with an X.509 public key and the decoded signature. Both catch every exception and
 * print it, so callers get null or false instead of an error.
 */
package com.belralin.Alix;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class RsaUtil {

	/**
	 * RSA签名 
	 * 
	 * @param content 待签名数据 
	 * @param privateKey 商户私钥
	 * @return 签名值
	 */
	public static String sign(String content, String privateKey) {
		// Stays null unless every step below succeeds, so a malformed key yields null.
		String s = null;
		try {
			// 将Base64编码后的私钥转换成PrivateKey对象
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey));
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");		
			PrivateKey priKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
			// 用私钥对信息生成数字签名
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			// Content is signed as UTF-8, and verify uses the same encoding; changing either
			// breaks every match.
			signature.update(content.getBytes("utf-8"));
			byte[] signed = signature.sign();
			// 对签名进行Base64编码
			String signStr = Base64.encode(signed);
			s = signStr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * RSA验签名检查 
	 * 
	 * @param content 待签名数据 
	 * @param sign 签名值
	 * @param publicKey 公钥
	 * @return 布尔值
	 */
	public static boolean verify(String content, String sign, String publicKey) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = Base64.decode(publicKey);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(pubKey);
			signature.update(content.getBytes("utf-8"));
			return signature.verify(Base64.decode(sign));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when an exception was caught; a well-formed but wrong signature returns
		// false from the line above instead.
		return false;
	}	
}
