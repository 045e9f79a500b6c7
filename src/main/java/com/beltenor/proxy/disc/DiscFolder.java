/*
 * Models one folder entry of a disc listing, built from a raw byte record or restored from a
 * Parcel. The byte constructor takes a big-endian folder number from the first two bytes and
 * passes the buffer to parseFolderName. That method decodes a length-prefixed name using the
 * charset selected by the encoding byte at index 2. The file count is not part of the record, so
 * it starts at zero and is set later through setTotalFile.
 */
package com.beltenor.proxy.disc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

public class DiscFolder implements Parcelable {
	private StringBuilder name = new StringBuilder();
	private int FolderNum = 0;
	private int TotalFile = 0;
	
	private static final byte DVD_ENCODE_8859	= 0x00;
	private static final byte DVD_ENCODE_UTF16L	= 0x01;
	private static final byte DVD_ENCODE_UTF16B	= 0x02;
	private static final byte DVD_ENCODE_UTF8	= 0x03;
	
	/**
	 * The read order here must match writeToParcel: name, folder number, then file total.
	 */
	public static final Parcelable.Creator<DiscFolder> CREATOR = new Creator<DiscFolder>(){

		@Override
		public DiscFolder createFromParcel(Parcel parcel) {
			DiscFolder lFolder = new DiscFolder();
			lFolder.setName(parcel.readString());
			lFolder.setFolderNum(parcel.readInt());
			lFolder.setTotalFile(parcel.readInt());	
			return lFolder;
		}

		@Override
		public DiscFolder[] newArray(int size) {
			return new DiscFolder[size];
		}
		
	};
	
	public DiscFolder(){
	}
	
	public void clear(){
		this.FolderNum = 0;
		this.TotalFile = 0;
		this.name.delete(0, this.name.length());
	}
	
	public int getFolderNum(){
		return this.FolderNum;
	}
	
	public String getName(){
		return this.name.toString();
	}
	
	public int getTotalFile(){
		return this.TotalFile;
	}
	
	// Buffer layout: [2] encoding, [3] name length, [4..] name bytes
	public String parseFolderName(byte[] inBuffer){
		// Needs at least four bytes. The length byte at index 3 is masked to 0..255 and capped at
		// the bytes that follow the header. For example, a 6-byte buffer with length 8 copies
		// min(8, 6-4) = 2 bytes.
		String lEncodeType = "ISO-8859-1";
		byte lEnconding = inBuffer[2];
		int lLength = Math.min(inBuffer[3] & 0xff, Math.max(0, inBuffer.length - 4));
		byte[] lName = new byte[lLength];
		for(int i=0;i<lLength;i++){
			lName[i] = inBuffer[i+4];
		}
		switch (lEnconding) {
		case DVD_ENCODE_8859:
			lEncodeType = "ISO-8859-1";
			try {
				return new String(lName,lEncodeType);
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
		// Encoding values outside 0..3 return null, and the byte constructor maps that to an empty
		// name.
		default:
			return null;
		}
		return null;
	}
	
	public void setFolderNum(int input){
		this.FolderNum = input;
	}
	
	public void setName(String input){
		this.name.delete(0, this.name.length());
		this.name.append(input);
	}
	
	public void setTotalFile(int input){
		this.TotalFile = input;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.name.toString());
		parcel.writeInt(this.FolderNum);
		parcel.writeInt(this.TotalFile);	
		
	}
	
	public DiscFolder(byte[] inBuffer){
		
		// Bytes 0 and 1 form an unsigned big-endian number: 0x00 0xFF gives 255, not -1, because
		// of the 0xff mask.
		int lFolderNumHigh = (int)inBuffer[0] & 0x00ff;
		lFolderNumHigh = lFolderNumHigh << 8;
		int lFolderNumLow = (int)inBuffer[1] & 0x00ff;
		this.FolderNum = lFolderNumHigh | lFolderNumLow;
		
		String lFolderName = this.parseFolderName(inBuffer);	
		this.name = new StringBuilder(lFolderName == null ? "" : lFolderName);
		
		this.TotalFile = 0;
	}
}
