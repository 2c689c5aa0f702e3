package bio.group;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

/**
 * Small helpers: big-endian ints in bytes, byte and string splitting, amounts for display, input
 * checks, device ids, raw resources and downloads, and a scroll view around a page.
 */
public class ByteUtils
{
	/** The int as 4 bytes, high byte first. */
	public static byte[] toByte(int value)
	{
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}

	public static int byteToInt(byte[] bytes)
	{
		return byteToInt(bytes, 0);
	}

	/** The 4 bytes from offset, high byte first, as an int. */
	public static int byteToInt(byte[] bytes, int offset)
	{
		return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16)
				| ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
	}

	public static byte[] concat(byte[] first, byte[] second)
	{
		byte[] result = new byte[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	/** The parts between separators, empty ones included; a null text has none. */
	public static String[] split(String text, String separator)
	{
		if (text == null) {
			return new String[0];
		}
		Vector parts = new Vector();
		int from = 0;
		int at;
		while (separator.length() > 0 && (at = text.indexOf(separator, from)) >= 0) {
			parts.addElement(text.substring(from, at));
			from = at + separator.length();
		}
		parts.addElement(text.substring(from));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	/** The amount with its thousands grouped by the separator: 1234567 and '.' give 1.234.567. */
	public static String getDisplayAmount(int amount, char separator)
	{
		String digits = String.valueOf(Math.abs((long) amount));
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && (digits.length() - i) % 3 == 0) {
				out.append(separator);
			}
			out.append(digits.charAt(i));
		}
		return amount < 0 ? "-" + out : out.toString();
	}

	/** The text as one line, for a label that shows emoticon codes as they are typed. */
	public static String adaptEmotionText(String text)
	{
		if (text == null) {
			return "";
		}
		return text.replace('\r', ' ').replace('\n', ' ');
	}

	/** Digits only, an optional leading +, 9 to 15 digits. */
	public static boolean isPhoneNumber(String text)
	{
		if (text == null) {
			return false;
		}
		String digits = text.startsWith("+") ? text.substring(1) : text;
		if (digits.length() < 9 || digits.length() > 15) {
			return false;
		}
		for (int i = 0; i < digits.length(); i++) {
			if (!Character.isDigit(digits.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** 1 to 100 characters of letters, digits, '_' and '.'. */
	public static boolean isValidAccountName(String name)
	{
		if (name == null || name.length() == 0 || name.length() > 100) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '.') {
				return false;
			}
		}
		return true;
	}

	/** A card field's value: not blank, letters and digits only. */
	public static boolean isValidCardTextInput(String type, String value)
	{
		if (value == null || value.trim().length() == 0) {
			return false;
		}
		String v = value.trim();
		for (int i = 0; i < v.length(); i++) {
			if (!Character.isLetterOrDigit(v.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** The smallest bet of a bet range whose low end is given: at least 1. */
	public static int getMinBet(int rangeLow)
	{
		return Math.max(rangeLow, 1);
	}

	/** The device's id (Settings.Secure.ANDROID_ID), or "" when there is none. */
	public static String getSysId(Context context)
	{
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** A name for the device's account: its model, or "" when unknown. */
	public static String getSystemAccountName(Context context)
	{
		String model = android.os.Build.MODEL;
		return model == null ? "" : model;
	}

	/** The text of a raw resource, or "" when it cannot be read. */
	public static String getTextFromFile(Context context, int rawRes)
	{
		try {
			InputStream in = context.getResources().openRawResource(rawRes);
			try {
				return new String(readAll(in), "UTF-8").trim();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return "";
		}
	}

	static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * Encrypted assets are not read here: this always fails, and the caller then opens the asset
	 * as it is.
	 */
	public static byte[] decryptFile(String path, String key) throws IOException
	{
		throw new IOException(path);
	}

	/** The body of a GET of the URL, or null when it fails. */
	public static byte[] getBytesFromURL(String address)
	{
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				return readAll(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public static byte[] convertBitmapToByteArray(Bitmap bitmap)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** A vertical scroll view of the given size around the page, starting at the page's top. */
	public static z.a.d.a.b_2 createScrollViewForNode(z.a.f.b_2 page, z.a.m.f_2 size)
	{
		z.a.d.a.b_2 view = z.a.d.a.b_2.view(size);
		view.setViewSize(size);
		view.setContentSize(page.getContentSize());
		view.l = 1;
		view.d = true;
		view.setClipToBounds(true);
		page.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		page.setPosition(z.a.m.c_2.ccp(0, 0));
		view.addChild(page);
		view.setContentOffset(z.a.m.c_2.ccp(0, size.b - page.getContentSize().b));
		view.setAnchorPoint(z.a.m.c_2.ccp(0, 0));
		view.setPosition(z.a.m.c_2.ccp(0, 0));
		return view;
	}

	public static boolean isPackageExists(String packageName)
	{
		try {
			AppDelegate.getInstance().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** Opens the link in the browser. */
	public static void goLink(String link)
	{
		app.share.SocialHelper.openIntent(0, link);
	}

	/** Takes every entry of the item off the list. */
	public static void clearItemULayer(Vector items, chiu.board.ULayerItem item)
	{
		while (items.removeElement(item)) {
		}
	}
}
