/*
 * Builds runnable tasks that each perform one HTTP GET or POST and report the outcome to a
 * ResponseCallback; the factory methods only construct tasks, so the caller chooses the thread
 * that runs them. Each task opens an HttpURLConnection with 5-second connect and read timeouts,
 * installs a TLS socket factory for https URLs, reads the whole response as one JSON object, and
 * treats a JSON "status" of 0 as success. Failures reach onFailure with a message carrying a
 * negative code chosen by exception type. POST tasks also forward every outcome to the global
 * network-result listener, keyed by the "what" field of the request body.
 */
package com.reyun.net;

import android.content.Context;

import com.reyun.common.CommonUtil;
import com.reyun.common.Config;
import com.reyun.sdk.TrackingIO;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequests {

	/**
	 * Returns the task without starting it; nothing is sent until run() is called.
	 */
	public static Runnable postRequest(Context context, String uri,
			String requestBody, ResponseCallback callback) {
		return new PostRequest(uri, requestBody, callback);
	}

	/**
	 * json must be non-null; its toString text becomes the request body, and its "what" field
	 * later keys the listener notifications.
	 */
	public static Runnable postRequest(Context context, String uri,
			JSONObject json, ResponseCallback callback) {

		return postRequest(context, uri, json.toString(), callback);

	}

	public static Runnable getRequest(String uri, ResponseCallback callback) {
		return new GetRequest(uri, callback);
	}

	/**
	 * Re-parses the request body only to read its "what" field (empty when absent, as optString
	 * returns) and hands it with the error text to the listener if one is registered. Any
	 * exception, such as a body that does not parse, is swallowed here so reporting cannot turn
	 * into a second failure.
	 */
	private static void notifyError(String json, String error) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			if (TrackingIO.GetOnNetworkResultListener() != null)
				TrackingIO.GetOnNetworkResultListener().onError(
						jsonObject.optString("what"), error);
		} catch (Exception e) {
		}

	}

	/**
	 * Success counterpart of notifyError: same "what" lookup and silent catch, but passes the
	 * parsed server response instead of an error string.
	 */
	private static void notifyResult(String json, JSONObject rspJson) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			if (TrackingIO.GetOnNetworkResultListener() != null)
				TrackingIO.GetOnNetworkResultListener().onResult(
						jsonObject.optString("what"), rspJson);
		} catch (Exception e) {
		}
	}

	/**
	 * onFailure receives either the server's "message" field or a text "response Code=N";
	 * onSuccess receives the HTTP code, which is 200 on every path that calls it here.
	 */
	public interface ResponseCallback {

		void onFailure(Throwable throwable, String message);

		void onSuccess(int code, JSONObject response);
	}

	private static class GetRequest implements Runnable {
		private String url;
		private ResponseCallback callback;

		public GetRequest(String url, ResponseCallback callback) {
			this.url = url;
			this.callback = callback;
		}

		/**
		 * The GET path reports only to its callback; unlike PostRequest it never calls
		 * notifyResult or notifyError.
		 */
		public void run() {
			CommonUtil.logDebug("TrackingIO",
					"========== GET Request Begin ==========");
			CommonUtil.logDebug("TrackingIO", "Request url:" + this.url);
			try {
				URL requestUrl = new URL(this.url);
				HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
				// Both limits are in milliseconds; a timeout surfaces as an IOException and is
				// reported with code -3.
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.setRequestMethod("GET");
				// 兼容https通讯协议
				if (conn instanceof HttpsURLConnection) {
					// A fresh TLS context is made per request; getInstance can throw
					// NoSuchAlgorithmException (-4) and init can throw KeyManagementException
					// (-5).
					SSLContext sc = SSLContext.getInstance("TLS");
					// 使用系统默认的证书校验
					sc.init(null, null, null);
					((HttpsURLConnection) conn).setSSLSocketFactory(sc
							.getSocketFactory());
				}
				int response = conn.getResponseCode();

				if (HttpURLConnection.HTTP_OK == response) {
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(conn.getInputStream()));
					StringBuilder responseBody = new StringBuilder();
					String message = "";

					// readLine drops line terminators, so a multi-line body is joined without
					// separators before parsing.
					while ((message = reader.readLine()) != null) {
						responseBody.append(message);
					}

					JSONObject json = new JSONObject(responseBody.toString());
					CommonUtil.logDebug("TrackingIO", "response json:"
							+ json.toString());
					// A missing "status" defaults to 1, so such a response counts as failure;
					// {"status":0} succeeds, while {"status":2,"message":"x"} fails with message
					// "x".
					int status = json.optInt("status", 1);
					if (status == 0) {
						this.callback.onSuccess(response, json);
					} else {
						this.callback.onFailure(new Exception(
								"Request server failed! response Code=" + status),
								json.optString("message"));

					}
				} else {
					// Any HTTP code other than 200 ends here without reading or parsing the body.
					this.callback.onFailure(new Exception(
							"Request http server failed!"), "response Code="
							+ response);
				}
			} catch (MalformedURLException e) {
				// Code map shared with PostRequest: -2 bad URL, -3 I/O or timeout, -4 no TLS
				// algorithm, -5 TLS init, -6 response not valid JSON.
				this.callback.onFailure(e, "response Code=-2");
			} catch (IOException e) {
				this.callback.onFailure(e, "response Code=-3");
			} catch (NoSuchAlgorithmException e) {
				this.callback.onFailure(e, "response Code=-4");
			} catch (KeyManagementException e) {
				this.callback.onFailure(e, "response Code=-5");
			} catch (JSONException e) {
				this.callback.onFailure(e, "response Code=-6");
			}

		}
	}

	/**
	 * Same flow as GetRequest plus a UTF-8 request body, listener notification after each outcome,
	 * and a catch-all for other exceptions.
	 */
	private static class PostRequest implements Runnable {
		private String url;
		private String body;
		private ResponseCallback callback;

		public PostRequest(String url, String body, ResponseCallback callback) {
			this.url = url;
			this.body = body;
			this.callback = callback;
		}

		public void run() {
			try {
				CommonUtil.logDebug("TrackingIO",
						"========== POST Request Begin ==========");
				CommonUtil.logDebug("TrackingIO", "Request url:" + this.url);
				URL requestUrl = new URL(this.url);
				HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
				// Headers and method must be set before the connection is opened;
				// HttpURLConnection rejects these changes once connected.
				conn.addRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				conn.addRequestProperty("Accept-Charset", "UTF-8");
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.setRequestMethod("POST");
				// 兼容https通讯协议
				if (conn instanceof HttpsURLConnection) {
					SSLContext sc = SSLContext.getInstance("TLS");
					// 使用系统默认的证书校验
					sc.init(null, null, null);
					((HttpsURLConnection) conn).setSSLSocketFactory(sc
							.getSocketFactory());
				}

				// With a null body no output stream is opened and the POST goes out with no
				// content.
				if (this.body != null) {
					CommonUtil.logDebug("TrackingIO", "Request data:\n" + this.body);
					conn.setDoOutput(true);
					DataOutputStream dos = new DataOutputStream(
							conn.getOutputStream());
					// Encoding explicitly as UTF-8 keeps the bytes independent of the platform
					// default charset; close() finishes the body before the response is read.
					byte[] bt = this.body.getBytes("UTF-8");
					dos.write(bt);
					dos.flush();
					dos.close();
				}

				int response = conn.getResponseCode();

				if (HttpURLConnection.HTTP_OK == response) {
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(conn.getInputStream()));
					StringBuilder responseBody = new StringBuilder();
					String message = "";

					while ((message = reader.readLine()) != null) {
						responseBody.append(message);
					}

					JSONObject json = new JSONObject(responseBody.toString());
					CommonUtil.logDebug("TrackingIO", "response json:"
							+ json.toString());
					// Here a missing "status" defaults to -1; any non-zero value takes the failure
					// branch, which notifies both the callback and the listener.
					int status = json.optInt("status", -1);
					if (status == 0) {
						this.callback.onSuccess(response, json);
						// The callback runs before the listener; a runtime exception thrown by
						// either falls through to the final catch and is reported with code -500.
						notifyResult(this.body, json);
					} else {
						this.callback.onFailure(new Exception(
								"Request server failed! response Code=" + status),
								json.optString("message"));

						notifyError(this.body, "Request server failed! response Code=" + status + " Message="+ json.optString("message"));

					}
				} else {
					this.callback.onFailure(new Exception(
							"Request http server failed!"), "response Code="
							+ response);
					notifyError(this.body, "Http request error:" + response);
				}
			} catch (MalformedURLException e) {
				// Stack traces print only when the debug flag is set; the callback and listener
				// are notified either way.
				if(Config.debug){					
					e.printStackTrace();
				}
				this.callback.onFailure(e, "response Code=-2");
				notifyError(this.body, e.getMessage());
			} catch (IOException e) {
				if(Config.debug){					
					e.printStackTrace();
				}
				this.callback.onFailure(e, "response Code=-3");
				notifyError(this.body, e.getMessage());
			} catch (NoSuchAlgorithmException e) {
				if(Config.debug){
				e.printStackTrace();
				}
				this.callback.onFailure(e, "response Code=-4");
				notifyError(this.body, e.getMessage());
			} catch (KeyManagementException e) {
				if(Config.debug){						
					e.printStackTrace();
				}
				this.callback.onFailure(e, "response Code=-5");
				notifyError(this.body, e.getMessage());
			} catch (JSONException e) {
				if(Config.debug){					
					e.printStackTrace();
				}
				this.callback.onFailure(e, "response Code=-6");
				notifyError(this.body, e.getMessage());
			} catch (Exception e) {
				if(Config.debug){					
					e.printStackTrace();
				}
				this.callback.onFailure(e, "response Code=-500");
				notifyError(this.body, e.getMessage());
			}
			
			// Logged after success and after any caught exception, marking the end of this request
			// in the debug log.
			CommonUtil.logDebug("TrackingIO", "********** Request End **********");
		}
	}
}
