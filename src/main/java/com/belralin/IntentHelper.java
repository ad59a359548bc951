/*
 * Hands selected text or a file to other apps through intents: SMS compose, a share chooser, a
 * local search content URI and a web search. Text first passes through sanitizeText, and when
 * nothing usable remains a toast is shown instead. showToast keeps a single toast alive by
 * cancelling the previous one before showing a new one.
 */
package com.belralin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.XOfficeRegMobile.R;

public final class IntentHelper {
	/**
	 * Keeps the last toast shown so the next one can cancel it rather than queue behind it.
	 */
	private static Toast currentToast = null;

	public static String sanitizeText(final String text) {
		if (text != null && text.length() > 0) {
			StringBuilder clean = new StringBuilder();
			boolean allNewlines = true;
			final char OBJ_CHAR = 0xFFFC;
			for (int i = 0; i < text.length(); i++) {
				char ch = text.charAt(i);
				if (ch == OBJ_CHAR) {
					continue;
				}
				if (ch == '\r') {
					ch = '\n';
				}
				if (ch != '\n' && ch != '\r') {
					allNewlines = false;
				}
				clean.append(ch);
			}
			String result = allNewlines ? null : clean.toString();
			return result;
		}
		return null;
	}

	private static void showToast(final Context context, final int messageResId) {
		if (IntentHelper.currentToast != null) {
			IntentHelper.currentToast.cancel();
		}
		IntentHelper.currentToast = Toast.makeText(context, messageResId, 2000);
		IntentHelper.currentToast.show();
	}

	public static void shareSms(final Context ctx, final String text) {
		final String sanitized = sanitizeText(text);
		if (sanitized != null && sanitized.length() > 0) {
			long[] contactGroup = { 1L };
			Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("smsto", "", null));
			// With sdCardOption 1 the message goes in the key_* extras; otherwise it goes in the
			// standard sms_body extra.
			if (AppConfig.sdCardOption == 1) {
				intent.putExtra("key_contact_group", contactGroup);
				intent.putExtra("key_message_body", sanitized);
				intent.putExtra("key_compose_mode", true);
				intent.putExtra("key_exit_on_sent", true);
			} else {
				intent.putExtra("sms_body", sanitized);
			}
			ctx.startActivity(intent);
		} else {
			showToast(ctx, R.string.pleasechoosecontents);
		}
	}

	/**
	 * A null or empty path returns without any toast. getFileType also updates
	 * AppConfig.fileTypeCode and the related flags as a side effect.
	 */
	public static void shareFile(final Context ctx, final String filePath) {
		if (filePath != null && filePath.length() > 0) {
			Intent intent = new Intent("android.intent.action.SEND");
			intent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + filePath));
			int fileType = AppConfig.getFileType(filePath);
			switch (fileType) {
				case 1:
					intent.setType("application/msword");
					break;
				case 5:
					intent.setType("application/msword");
					break;
				case 2:
					intent.setType("application/vnd.ms-excel");
					break;
				case 3:
					intent.setType("application/vnd.ms-powerpoint");
					break;
				case 6:
					intent.setType("application/vnd.ms-powerpoint");
					break;
				case 4:
					intent.setType("application/pdf");
					break;
				case 13:
				case 12:
				case 11:
				case 10:
				case 9:
				case 8:
				case 7:
					intent.setType("image/*");
					break;
				default:
					intent.setType("text/plain");
					break;
			}
			ctx.startActivity(Intent.createChooser(intent,
					ctx.getResources().getString(R.string.viewer_share_header)));
		}
	}

	/**
	 * Only this action catches ActivityNotFoundException and shows a toast; the other launches let
	 * the exception propagate.
	 */
	public static void searchLocal(final Context ctx, final String text) {
		String sanitized = sanitizeText(text);
		if (sanitized != null && sanitized.length() > 0) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse("content://search/"));
			intent.putExtra("SEARCH", sanitized);
			try {
				ctx.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				showToast(ctx, R.string.local_search_activity_notfound);
			}
		} else {
			showToast(ctx, R.string.pleasechoosecontents);
		}
	}

	public static void webSearch(final Context ctx, final String text) {
		String sanitized = sanitizeText(text);
		if (sanitized != null && sanitized.length() > 0) {
			Intent intent = new Intent("android.intent.action.WEB_SEARCH", Uri.parse("http://www.google.com"));
			int max = 38;
			// The query is cut to its first 38 characters, so a 50-character selection sends only
			// characters 0 to 37.
			String query = sanitized.length() > max ? sanitized.substring(0, max) : sanitized;
			intent.putExtra("query", query);
			ctx.startActivity(intent);
		} else {
			showToast(ctx, R.string.pleasechoosecontents);
		}
	}
}
