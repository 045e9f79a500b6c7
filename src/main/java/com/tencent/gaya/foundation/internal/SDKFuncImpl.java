/*
 * Implements the SDK's general helper functions as a stateless component: string and byte
 * encryption through AesCipher, random and content identifiers, bitmap conversions, and app
 * meta-data reads. Every encryption call passes the token field and one static IV spec. onCreated
 * replaces the token and store name with values from the SDK options, so crypt results depend on
 * it having run. The key-store methods chain encrypt or decrypt with a Java KeyStore, keeping each
 * encrypted value as the bytes of an AES secret-key entry. The bitmap overloads funnel into
 * createBitmapSafely and into one another; for example, the View and size-less Bitmap forms end in
 * toBitmap(Bitmap, int, int).
 */
package com.tencent.gaya.foundation.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.foundation.api.comps.tools.funcs.CryptFunc;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.MD5Tool;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.UUID;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SDKCompRefer(interfaceCls = SDKFunc.class)
public class SDKFuncImpl extends StatelessComponent implements SDKFunc {

	/**
	 * One IV shared by every instance, built once in the static block and passed to each AesCipher
	 * call.
	 */
	private final static byte[] ivBytes;
	private static final IvParameterSpec ivSpec;
	/**
	 * Serves both as the cipher key argument for AesCipher and as the KeyStore password; onCreated
	 * replaces it.
	 */
	String token = "YOUR_ENCRYPT_TOKEN";
	/**
	 * Key-store file name under the SDK data directory; when it is empty, the key-store methods
	 * fall back to parameter-based load and store with no file.
	 */
	String storeName = "gayaKeyStore";

	static {
		// placeholder IV, 16 bytes
		ivBytes = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
		ivSpec = new IvParameterSpec(ivBytes);
	}


	/**
	 * Tries the allocation twice and returns null if both attempts throw OutOfMemoryError, so
	 * every caller must handle a null bitmap.
	 */
	private static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config){
		try {
			return Bitmap.createBitmap(width, height, config);
		} catch (OutOfMemoryError error) {
			try {
				return Bitmap.createBitmap(width, height, config);
			} catch (OutOfMemoryError error2) {
			}
		}
		return null;
	}



	@Override
	public byte[] toEncryptBytes(String content) {
		// The text becomes bytes in the platform default charset before encryption.
		return AesCipher.encryptBytes(content.getBytes(), token, ivSpec);

	}

	@Override
	public byte[] toDecryptBytes(byte[] encryptBytes) {
		return AesCipher.decryptBytes(encryptBytes, token, ivSpec);
	}

	/**
	 * 对字符串进行加密
	 *
	 * @param value String
	 * @return String
	 */
	@Override
	public String encrypt(String value) {
		return AesCipher.encryptString(value, token, ivSpec);
	}

	/**
	 * 对字符串进行解密
	 *
	 * @param value String
	 * @return String
	 */
	@Override
	public String decrypt(String value) {
		return AesCipher.decryptString(value, token, ivSpec);
	}

	@Override
	public String uuid() {
		String uuid;
		try {
			// Gives a random UUID in its 36-character text form; the catch falls back to the
			// millisecond clock as a string.
			uuid = UUID.randomUUID().toString();
		} catch (Exception e) {
			// 若发生异常则使用时间戳
			uuid = System.currentTimeMillis() + "";
		}
		return uuid;
	}

	@Override
	public String uuid(Bitmap bmp) {
		if (bmp == null || bmp.isRecycled()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// The buffer holds getAllocationByteCount bytes, and its whole backing array is hashed.
		Buffer buffer = ByteBuffer.allocate(bmp.getAllocationByteCount());
		bmp.copyPixelsToBuffer(buffer);
		int width = bmp.getWidth();
		int height = bmp.getHeight();

		String md5 = MD5Tool.md5(((ByteBuffer) buffer).array());
		buffer.clear();
		sb.append("@")
		  .append(width)
		  .append("x")
		  .append(height)
		  .append("@")
		  .append(md5);
		return sb.toString();

	}

	@Override
	public byte[] getBytes(Bitmap fileBitmap) {
		return getBytes(fileBitmap, Bitmap.CompressFormat.PNG);
	}

	@Override
	public byte[] getBytes(Bitmap fileBitmap, Bitmap.CompressFormat format) {
		byte[] contentBytes;
		if (fileBitmap == null || fileBitmap.isRecycled()) {
			return null;
		}
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// Quality 100 is the maximum, and PNG ignores it because it is lossless.
		fileBitmap.compress(format, 100, outStream);
		contentBytes = outStream.toByteArray();
		return contentBytes;
	}




	/**
	 * Anti-aliasing paint shared by the draws in toBitmap(Bitmap, int, int); the constructor sets
	 * it up.
	 */
	final Paint paint = new android.graphics.Paint();

	public SDKFuncImpl() {
		paint.setAntiAlias(true);
	}

	@Override
	public Bitmap toBitmap(Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		return toBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public void onCreated(SDKContext context) {
		super.onCreated(context);
		// Both options replace the field defaults, so encryption and key-store calls made before
		// this use the initial token and store name.
		storeName = context.getOptions().getStringValue(CryptFunc.Attribute.ENCRYPT_STORE_NAME);
		token = context.getOptions().getStringValue(CryptFunc.Attribute.ENCRYPT_TOKEN);
	}

	/**
	 * Copies the source into a new ARGB_8888 bitmap of the requested size, drawing it unscaled at
	 * the top-left. A 200x100 source copied into 100x100 keeps only its left half, and a 50x50
	 * source leaves the rest transparent.
	 */
	@Override
	public Bitmap toBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {

		if (bitmap == null || bitmap.isRecycled() || reqWidth <= 0 || reqHeight <= 0) {
			return null;
		}
		Bitmap p = createBitmapSafely(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
		if (p == null) {
			return null;
		}

		p.setDensity(bitmap.getDensity());
		Canvas canvas = new Canvas(p);

		// 先擦除canvas内容。
		p.eraseColor(0);

		// 绘制Bitmap。
		canvas.drawBitmap(bitmap, 0, 0, paint);

		return p;
	}

	@Override
	public Bitmap toBitmap(Drawable drawable) {
		// A BitmapDrawable yields the bitmap it holds rather than a copy, so recycling the result
		// affects the drawable.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		} else if (drawable instanceof NinePatchDrawable) {
			// Nine-patch drawables are rendered at their intrinsic size; only fully opaque ones
			// use the smaller RGB_565 config, and the rest keep an alpha channel.
			Bitmap bitmap = createBitmapSafely(
					drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(),
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
							: Bitmap.Config.RGB_565
			);
			if (bitmap == null) {
				return null;
			}
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawable.draw(canvas);
			return bitmap;
		} else {
			return null;
		}
	}

	@Override
	public Bitmap toBitmap(View view) {
		if (view != null) {
			try {
				// Serialises captures on this component, since each one measures, lays out and
				// caches a view.
				synchronized (this) {
					// UNSPECIFIED specs let the view take its own preferred size, which then sets
					// the layout bounds and the drawing-cache size.
					view.measure(
							View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
									.makeMeasureSpec(0,
											View.MeasureSpec.UNSPECIFIED));
					view.layout(0, 0, view.getMeasuredWidth(),
							view.getMeasuredHeight());
					view.setDrawingCacheEnabled(true);
					view.buildDrawingCache();
					// The cache is copied through toBitmap(Bitmap) before destroyDrawingCache, so
					// the returned bitmap outlives the cache.
					Bitmap viewBitmap = toBitmap(view.getDrawingCache());
					view.destroyDrawingCache();
					return viewBitmap;
				}
			} catch (Throwable errorDetail) {
				// Any throwable during measuring, layout or caching is logged and turns into a
				// null result.
				Log.e("SDK",
						"BitmapUtil.convertToBitmap errorDetail:"
								+ Log.getStackTraceString(errorDetail));
				return null;
			}
		}
		return null;
	}

	/**
	 * 载入一个文件到内存中
	 *
	 * @param file
	 * @return bitmap
	 */
	@Override
	public Bitmap toBitmap(File file) {
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			// Returns null when the file is missing or unreadable (the exception is printed) or
			// when its data does not decode as an image.
			bitmap = BitmapFactory.decodeStream(fis);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * 载入一个文件到内存中
	 *
	 * @param fileName
	 * @return bitmap
	 */
	@Override
	public Bitmap toBitmap(String fileName) {
		if (fileName == null || fileName.trim().length() == 0) {
			return null;
		}
		// Only strings with a scheme count as absolute URIs and are kept unchanged. Plain paths
		// are resolved under the app files directory: "icons/a.png" becomes filesDir +
		// "/icons/a.png", and "/a.png" becomes filesDir + "/a.png".
		boolean isUri = Uri.parse(fileName).isAbsolute();

		if (!isUri) {
			if (fileName.trim().charAt(0) != '/') {
				fileName = mContext.getFilesDir() + "/" + fileName;
			} else {
				fileName = mContext.getFilesDir() + fileName;
			}
		}
		return toBitmap(new File(fileName));
	}


	@Override
	public Bitmap toBitmap(String text, int textSize) {
		// Passes Integer.MIN_VALUE as the fill color, with no stroke and the default typeface.
		return toBitmap(text, textSize, Integer.MIN_VALUE, null);
	}

	@Override
	public Bitmap toBitmap(String text, int textSize, int fillColor, Typeface typeface) {
		return toBitmap(text, textSize, fillColor, 0, 0, typeface);
	}

	@Override
	public Bitmap toBitmap(String text, int textSize, int fillColor, int strokeWidth, int strokeColor, Typeface typeface) {
		Rect rect = new Rect();
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(fillColor);
		textPaint.setTextSize(textSize);
		textPaint.clearShadowLayer();

		TextPaint strokePaint = null;
		// A stroke width of 0 means there is no outline paint and no outline layout.
		if (strokeWidth != 0) {
			strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(strokeWidth);
			strokePaint.setColor(strokeColor);
			strokePaint.clearShadowLayer();
		}
		if (typeface != null) {
			textPaint.setTypeface(typeface);
			if (strokePaint != null) {
				strokePaint.setTypeface(typeface);
			}
		}
		textPaint.getTextBounds(text, 0, text.length(), rect);
		StaticLayout strokeLayout = null;
		if (strokePaint != null) {
			// These stroke bounds overwrite rect, so when an outline exists its width sets the
			// wrap width of both layouts.
			strokePaint.getTextBounds(text, 0, text.length(), rect);
			strokeLayout = new StaticLayout(text, strokePaint, Math.round(rect.width()), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
		}

		StaticLayout textLayout = new StaticLayout(text, textPaint, Math.round(rect.width()), Layout.Alignment.ALIGN_CENTER, 0.0f, 0.0f, false);
		// The bitmap is sized by the stroke layout when there is one, and otherwise by the text
		// layout.
		Bitmap textTab = createBitmapSafely((strokeLayout != null ? strokeLayout : textLayout).getWidth(), (strokeLayout != null ? strokeLayout : textLayout).getHeight(), Bitmap.Config.ARGB_8888);

		if (textTab == null) {
			return null;
		}

		Canvas canvas = new Canvas(textTab);
		canvas.save();
		canvas.translate(0, 0);

		// The outline is drawn first, so the fill lands on top of it.
		if (strokeLayout != null) {
			strokeLayout.draw(canvas);
		}
		textLayout.draw(canvas);
		canvas.restore();
		return textTab;
	}

	/**
	 * Encrypts the value, then stores the cipher text's bytes as an AES secret-key entry named
	 * key, protected by the token as password. An existing store file is loaded first so its other
	 * entries are kept. Returns false when a listed key-store or I/O exception is caught.
	 */
	@Override
	public boolean writeToEncryptStore(String key, String value) {
		String encrypt = encrypt(value);

		try {
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			char[] psw = token.toCharArray();

			File file = null;
			if (!TextUtils.isEmpty(storeName)) {
				file = mSDKContext.getComponent(SDKFileFinder.class).getSdkDirData().addPath(storeName).getFile();
			}
			KeyStore.ProtectionParameter protection = new KeyStore.PasswordProtection(psw);
			if (file != null && FileUtil.exists(file)) {
				ks.load(new FileInputStream(file), psw);
			} else {
				// With no existing file, an empty key store is initialised.
				ks.load(null, psw);
			}
			KeyStore.SecretKeyEntry skEntry = new KeyStore.SecretKeyEntry(new SecretKeySpec(encrypt.getBytes(), "AES"));
			ks.setEntry(key, skEntry, protection);

			// 存储密钥库
			if (file != null) {
				ks.store(new FileOutputStream(file), psw);
			} else {
				// With no file, the store call gets a parameter object wrapping the same password
				// protection; if the store type rejects this, the caught
				// UnsupportedOperationException leads to false.
				ks.store(() -> storeProtection(protection));
			}

			return true;
		} catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | UnsupportedOperationException e) {
			e.printStackTrace();
		}
		return false;
	}

	private static KeyStore.ProtectionParameter storeProtection(KeyStore.ProtectionParameter protection) {
		return protection;
	}

	private static KeyStore.ProtectionParameter loadProtection(KeyStore.ProtectionParameter protection) {
		return protection;
	}


	/**
	 * Reverses writeToEncryptStore: loads the store, reads the entry's encoded key bytes back as a
	 * string and decrypts them. A missing entry gives null, as does any caught exception.
	 */
	@Override
	public String readFromDecryptStore(String key) {
		try {
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			char[] psw = token.toCharArray();
			File file = null;
			if (!TextUtils.isEmpty(storeName)) {
				file = mSDKContext.getComponent(SDKFileFinder.class).getSdkDirData().addPath(storeName).getFile();
			}

			KeyStore.ProtectionParameter protection = new KeyStore.PasswordProtection(psw);

			if (file != null && FileUtil.exists(file)) {
				ks.load(new FileInputStream(file), psw);
			} else {
				ks.load(() -> loadProtection(protection));
			}

			KeyStore.SecretKeyEntry skEntry = (KeyStore.SecretKeyEntry) ks.getEntry(key, protection);
			if (skEntry == null) {
				return null;
			}
			SecretKey secretKey = skEntry.getSecretKey();
			byte[] secretKeyBytes = secretKey.getEncoded();
			// new String uses the default charset, matching the getBytes call that produced these
			// bytes in writeToEncryptStore.
			String result = decrypt(new String(secretKeyBytes));
			return result;
		} catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | UnrecoverableEntryException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads an application meta-data entry from the manifest and returns it as text, so an integer
	 * value 5 becomes "5". A missing context, package info, meta-data bundle or key gives an empty
	 * string rather than null.
	 */
	@Override
	public String readMetaData(final String key) {
		if (mContext == null) {
			return "";
		}
		String packageName = mContext.getPackageName();
		ApplicationInfo info = null;

		try {
			info = mContext.getPackageManager().getApplicationInfo(
					packageName, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("", e.getMessage(), e);
		}

		if (info == null) {
			return "";
		}

		BaseBundle metaData = info.metaData;
		if (metaData == null) {
			return "";
		}

		Object value = metaData.get(key);

		if (value == null) {
			return "";
		}

		return String.valueOf(value);
	}
}
