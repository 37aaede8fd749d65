package com.cmcc.wificity.bus.busplusnew.utils.base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {
	@Test
	public void nearbyStopsRequestIsDecodedAndAnsweredInTheStopListShape() throws Exception {
		StandInServer.start();
		Date now = new Date();
		String key = "YOUR_PARAM_KEY";
		String plain = "userLng=106.519165&userLat=29.606524&page=1&pageSize=1000&keys=t" + new SimpleDateFormat("yyMMddHHmm").format(now)
				+ "m" + md5("gjds" + new SimpleDateFormat("yyMMdd").format(now) + key).substring(4, 19);
		String mkeys = CryptoUtil.encrypt(plain, key);
		assertTrue(mkeys.matches("[0-9A-F]+"));
		assertEquals(plain, CryptoUtil.decrypt(mkeys, key));

		JSONObject reply = new JSONObject(get("http://203.0.113.10:1080/index.php?m=getNearByStation&mkeys=" + mkeys
				+ "&key=" + CryptoUtil.encrypt("Android,test", "YOUR_INFO_KEY")));
		assertEquals("0", reply.getString("error"));
		JSONObject nearest = reply.getJSONArray("content").getJSONObject(0);
		assertEquals("冉家坝", nearest.getString("StationName"));
		assertTrue(nearest.getDouble("userDistance") < 300);
		assertEquals("461", nearest.getJSONArray("lines").getJSONObject(0).getString("lineNumber"));
		assertEquals("1", new JSONObject(get("http://203.0.113.10:1080/index.php?m=getNearByStation&mkeys="
				+ CryptoUtil.encrypt(plain, "OTHERKEY"))).getString("error"));
	}

	private static String get(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		in.close();
		return out.toString("UTF-8");
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) hex.append(String.format("%02x", b & 0xff));
		return hex.toString();
	}
}
