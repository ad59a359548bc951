/*
 * Sends a form-encoded HTTP POST and returns the reply body as trimmed UTF-8 text.
 * requestWebService does the work and throws IOException on a network failure or any status other
 * than 200. requestWebServices wraps it and turns those failures into null, and
 * requestWebServicetalk forwards a String map to that wrapper.
 */
package com.belralin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 向注册、激活、支付及意见反馈服务器发送请求：以表单方式 POST 参数，返回应答正文。
 * The first argument is the APN of the active network (NetworkInfo.getExtraInfo()).
 */
public class WebServiceUtils {

	public static String requestWebService(String apn, String urlPath, Map<String, ?> params) throws IOException {
		StringBuilder form = new StringBuilder();
		// Fields follow the map's iteration order, and a null value is sent as an empty field:
		// {a="x y", b=null} gives a=x+y&b= when a comes first.
		for (Map.Entry<String, ?> entry : params.entrySet()) {
			if (form.length() > 0)
				form.append('&');
			Object value = entry.getValue();
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
		}
		byte[] body = form.toString().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(urlPath).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Any status but 200, even another 2xx code, ends in an IOException carrying the code.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;)
				reply.write(buf, 0, n);
			in.close();
			return reply.toString("UTF-8").trim();
		} finally {
			// Runs whether the request succeeds or throws.
			conn.disconnect();
		}
	}

	public static String requestWebServices(String apn, String urlPath, Map<String, ?> params) {
		try {
			return requestWebService(apn, urlPath, params);
		} catch (IOException e) {
			// Callers get null for network errors and for non-200 replies alike, so they cannot
			// tell the two apart.
			return null;
		}
	}

	public static String requestWebServicetalk(String apn, String urlPath, Map<String, String> params) {
		return requestWebServices(apn, urlPath, params);
	}
}
