/*
 * Fetches a URL with a blocking HTTP GET and returns the body as UTF-8 text. Any status other than
 * 200 becomes an IOException naming the code, and the connection is disconnected in finally on
 * both paths.
 */
package com.belralin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 下载工具：以 GET 取得 URL 的内容，作为文本返回（DownLoadThread）。 */
public class DownLoadUtils {

	public String getFile(String urlPath) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(urlPath).openConnection();
		try {
			// Connecting and reading may each wait up to 15 seconds.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;)
				content.write(buf, 0, n);
			in.close();
			return content.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
