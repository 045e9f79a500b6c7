/*
 * Holds one piece of tag text as a type code plus a decoded string. The type code is one of
 * DVD_ID3_TYPTI, DVD_ID3_TYPAR, DVD_ID3_TYPAL or DVD_ID3_UNKNOW. The byte constructor takes the
 * type from index 1 and passes the buffer to parseId3Info, which decodes the length-prefixed text
 * using the encoding byte at index 0. Instances also travel as Parcelables, and clear() resets the
 * object to the unknown type with empty text.
 */
package com.beltenor.proxy.disc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

public class DiscId3 implements Parcelable {
	/**
	 * The default is DVD_ID3_UNKNOW, matching what clear() sets.
	 */
	public int mType = DVD_ID3_UNKNOW;
	public static final byte DVD_ID3_TYPTI   = 0x01;
	public static final byte DVD_ID3_TYPAR = 0x02;
	public static final byte DVD_ID3_TYPAL = 0x03;
	public static final byte DVD_ID3_UNKNOW = 4;
	public StringBuilder mInfo = new StringBuilder();
	
	private static final byte DVD_ENCODE_8859	= 0x00;
	private static final byte DVD_ENCODE_UTF16L	= 0x01;
	private static final byte DVD_ENCODE_UTF16B	= 0x02;
	private static final byte DVD_ENCODE_UTF8	= 0x03;
	
	/**
	 * Reads the text before the type, mirroring writeToParcel; swapping the order on one side only
	 * would read the int slot as a string.
	 */
	public static final Parcelable.Creator<DiscId3> CREATOR = new Creator<DiscId3>(){

		@Override
		public DiscId3 createFromParcel(Parcel parcel) {
			DiscId3 lId3 = new DiscId3();
			lId3.setInfo(parcel.readString());
			lId3.setType(parcel.readInt());
			return lId3;
		}

		@Override
		public DiscId3[] newArray(int size) {
			return new DiscId3[size];
		}
		
	};
	
	public DiscId3(){
	}
	
	public void clear(){
		this.mType = DVD_ID3_UNKNOW;
		this.mInfo.delete(0, this.mInfo.length());
	}
	
	public String getInfo(){
		return this.mInfo.toString();
	}
	
	public int getType(){
		return this.mType;
	}
	
	// Buffer layout: [0] encoding, [1] type, [2] info length, [3..] info bytes
	public String parseId3Info(byte[] inBuffer){
		// The header here is three bytes, one shorter than in the file and folder records. The
		// text therefore starts at index 3, and its length is capped at inBuffer.length - 3.
		byte lEncoding = inBuffer[0];
		int lLength = Math.min(inBuffer[2] & 0xff, Math.max(0, inBuffer.length - 3));
		byte[] lName = new byte[lLength];
		for(int i=0;i<lLength;i++){
			lName[i] = inBuffer[i+3];
		}
		
		switch (lEncoding) {
		case DVD_ENCODE_8859:
			try {
				return new String(lName,"ISO-8859-1");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		case DVD_ENCODE_UTF16L:
			try {
				return new String(lName,"UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		case DVD_ENCODE_UTF16B:
			try {
				return new String(lName,"UTF-16BE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		case DVD_ENCODE_UTF8:
			try {
				return new String(lName,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		// Unlike the file and folder parsers, an unknown encoding byte does not return null.
		// Instead, the bytes are decoded with the platform default charset.
		default:
			return new String(lName);
		}
		return null;
	}
	
	public void setInfo(String input){
		this.mInfo.delete(0, this.mInfo.length());
		this.mInfo.append(input);
	}
	
	public void setType(int input){
		this.mType = input;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.mInfo.toString());
		parcel.writeInt(this.mType);
		
	}
	
	public DiscId3(byte[] inBuffer){
		// The type byte is copied without masking, so values of 0x80 and above become negative
		// ints.
		this.mType = inBuffer[1];
		String lId3Info = this.parseId3Info(inBuffer);
		this.mInfo = new StringBuilder(lId3Info);
	}
}
