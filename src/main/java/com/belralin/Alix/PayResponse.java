package com.belralin.Alix;

import org.json.JSONObject;

/**         支付返回的结果                                  **/
public final class PayResponse {

	/**
	 * The raw result string is kept as given and parsed again on every call.
	 */
	String response;
	/**
	 * init this object with the output result.
	 * 
	 * @param content
	 *            the raw result string
	 */
	PayResponse(String content) {
		response = content;
	}

	/**
	 * get the "success" field of the result.
	 * 
	 * @return String the success value without quotes, null if it cannot be
	 *         read.
	 */
	final String getSuccess() {
		// Reads "result" from the ';'-separated response and drops its first and last characters.
		// It then reads "success" from the '&'-separated pairs and strips every double quote. Any
		// parse failure is printed and gives null, including a result shorter than two characters.
		JSONObject object;
		String success = null;
		try {
			object = ResultParser.toJson(response,";");
			String result = object.getString("result");
			String tmpString = result.substring(1, result.length()-1);
			

			JSONObject object1 = ResultParser.toJson(tmpString, "&");
			success = object1.getString("success");
			success = success.replace("\"", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Verify the 'sign' field of response data with the delivered publicKey
	 * 
	 * @return int 1 when the sign type is RSA and the signature does not
	 *         verify, 2 otherwise, 0 when the response data cannot be parsed.
	 */
	final int verifySignature() {
		// Returns 0 when parsing fails, 1 when an RSA signature does not verify, and 2 in every
		// other case, including sign types other than RSA.
		JSONObject object;
		try { 
			object = ResultParser.toJson(response,";");
			String result = object.getString("result");
			String tmpString = result.substring(1, result.length()-1);
			
			// The signed text is everything before "&sign_type=". If that marker is missing,
			// indexOf gives -1, substring throws, and the method returns 0.
			int indexStart = tmpString.indexOf("&sign_type=");
			String dataforSign = tmpString.substring(0,indexStart);
			
			JSONObject object1 = ResultParser.toJson(tmpString, "&");
			String signType = object1.getString("sign_type");
			signType = signType.replace("\"", "");
			String sign = object1.getString("sign");
			sign = sign.replace("\"", "");
			
			// The signature is checked only when sign_type is RSA, against the Base64 X.509 public
			// key embedded here.
			if(signType.equalsIgnoreCase("RSA") &&
				!RsaUtil.verify(dataforSign, sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB"))
			{
				return 1;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 2;
	}

}
