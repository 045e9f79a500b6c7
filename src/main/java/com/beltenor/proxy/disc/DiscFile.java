/*
 * Models one file entry of a disc listing, built either from a raw byte record or from a Parcel.
 * The byte constructor reads a big-endian file number and a type byte. It then calls
 * parseFileName, which copies the length-prefixed name and decodes it with the charset selected by
 * an encoding byte. The folder number is not in the record, so it starts at zero and has to be set
 * afterwards with setFolderNum.
 */
package com.beltenor.proxy.disc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

public class DiscFile implements Parcelable {
	private StringBuilder name = new StringBuilder();
	private int FileNum = 0;
	private int FileType = 0;
	private int FolderNum = 0;
	
	/**
	 * Encoding codes read from index 3 of the record; each one maps to a single Java charset in
	 * parseFileName.
	 */
	private static final byte DVD_ENCODE_8859	= 0x00;
	private static final byte DVD_ENCODE_UTF16L	= 0x01;
	private static final byte DVD_ENCODE_UTF16B	= 0x02;
	private static final byte DVD_ENCODE_UTF8	= 0x03;
	
	/**
	 * Reads name, file number, type and folder number in the same order writeToParcel writes them.
	 */
	public static final Parcelable.Creator<DiscFile> CREATOR = new Creator<DiscFile>(){

		@Override
		public DiscFile createFromParcel(Parcel parcel) {
			DiscFile lFile = new DiscFile();
			lFile.setName(parcel.readString());
			lFile.setFileNum(parcel.readInt());
			lFile.setFileType(parcel.readInt());
			lFile.setFolderNum(parcel.readInt());
			return lFile;
		}

		@Override
		public DiscFile[] newArray(int size) {
			return new DiscFile[size];
		}
		
	};
	
	public DiscFile(){
	}
	
	public void clear(){
		this.name.delete(0, this.name.length());
		this.FileNum = 0;
		this.FileType = 0;
		this.FolderNum = 0;
	}
	
	public int getFileNum(){
		return this.FileNum;
	}
	
	public int getFileType(){
		return this.FileType;
	}
	
	public int getFolderNum(){
		return this.FolderNum;
	}
	
	public String getName(){
		return this.name.toString();
	}
	
	// Buffer layout: [3] encoding, [4] name length, [5..] name bytes
	public String parseFileName(byte[] inBuffer){
		// Needs at least five bytes, because indices 3 and 4 are read directly. The length byte is
		// masked to 0..255 and capped at the bytes present. For example, a 10-byte buffer with
		// length byte 20 copies min(20, 10-5) = 5 bytes, so a short buffer truncates the name
		// instead of throwing.
		String lEncodeType = "ISO-8859-1";
		byte lEnconding = inBuffer[3];
		int lLength = Math.min(inBuffer[4] & 0xff, Math.max(0, inBuffer.length - 5));
		byte[] lName = new byte[lLength];
		for(int i=0;i<lLength;i++){
			lName[i] = inBuffer[i+5];
		}
		switch (lEnconding) {
		case DVD_ENCODE_8859://0
			lEncodeType = "ISO-8859-1";
			try {
				return new String(lName,lEncodeType);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		case DVD_ENCODE_UTF16L://1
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
		// An unknown encoding byte yields null, and the byte constructor turns that into an empty
		// name.
		default:
			return null;
		}
		return null;
	}
	
	public void setFileNum(int input){
		this.FileNum = input;
	}
	
	public void setFileType(int input){
		this.FileType = input;
	}
	
	public void setFolderNum(int input){
		this.FolderNum = input;
	}
	
	/**
	 * Clears and refills the existing builder rather than replacing it, so the same StringBuilder
	 * instance is kept.
	 */
	public void setName(String input){
		this.name.delete(0, this.name.length());
		this.name.append(input);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.name.toString());
		parcel.writeInt(this.FileNum);
		parcel.writeInt(this.FileType);
		parcel.writeInt(this.FolderNum);
	}
	
	public DiscFile(byte[] inBuffer){
		
		// The file number is big-endian in bytes 0 and 1. The 0xff masks stop sign extension, so
		// 0x01 0x2C gives (1 << 8) | 44 = 300.
		int FileNumHigh = (int)inBuffer[0] & 0x00ff;
		FileNumHigh = FileNumHigh << 8;
		int FileNumLow = (int)inBuffer[1] & 0x00ff;
		FileNum = FileNumHigh | FileNumLow;
		
		// The type byte is cast without masking, so values from 0x80 up become negative; for
		// example, 0xFF gives -1.
		this.FileType = (int)inBuffer[2];
		String lFileName = this.parseFileName(inBuffer);
		this.name = new StringBuilder(lFileName == null ? "" : lFileName);
		
		this.FolderNum = 0;
		
	}
}
