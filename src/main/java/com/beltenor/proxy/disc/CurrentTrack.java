/*
 * Holds a snapshot of playback position: the current folder and file numbers, the folder and file
 * totals, and a time split into hour, minute and second fields. It can cross Android process
 * boundaries as a Parcelable. Values are set one field at a time through the setters or restored
 * by CREATOR, and clear() resets the object so it can be reused.
 */
package com.beltenor.proxy.disc;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentTrack implements Parcelable {
	private int mCurrentFolderNum = 0;
	private int mCurrentFileNum = 0;
	private int mCurrentTotalFile = 0;
	private int mCurrentTotalFolder = 0;
	private int mHour = 0;
	private int mMinutes = 0;
	private int mSecond = 0;
	
	/**
	 * Reads the seven ints in exactly the order writeToParcel writes them. The totals come folder
	 * first, then file, which is the reverse of the field declaration order, so reordering only
	 * one side would swap the two values.
	 */
	public static final Parcelable.Creator<CurrentTrack> CREATOR = new Creator<CurrentTrack>(){

		@Override
		public CurrentTrack createFromParcel(Parcel parcel) {
			CurrentTrack lTrack = new CurrentTrack();
			lTrack.setCurrentFolderNum(parcel.readInt());
			lTrack.setCurrentFileNum(parcel.readInt());
			lTrack.setCurrentTotalFolder(parcel.readInt());
			lTrack.setCurrentTotalFile(parcel.readInt());
			lTrack.setHour(parcel.readInt());
			lTrack.setMinutes(parcel.readInt());
			lTrack.setSecond(parcel.readInt());
			return lTrack;
		}

		@Override
		public CurrentTrack[] newArray(int size) {
			return new CurrentTrack[size];
		}
	};
	
	
	/**
	 * Returns every field to the all-zero state a new instance starts with, so one object can be
	 * refilled instead of reallocated.
	 */
	public void clear(){
		this.mCurrentFileNum = 0;
		this.mCurrentFolderNum = 0;
		this.mCurrentTotalFile = 0;
		this.mCurrentTotalFolder = 0;
		this.mSecond = 0;
		this.mMinutes = 0;
		this.mHour = 0;
	}
	
	public int getCurrentFileNum(){
		return this.mCurrentFileNum;
	}
	
	public int getCurrentFolderNum(){
		return this.mCurrentFolderNum;
	}
	
	public int getCurrentTotalFile(){
		return this.mCurrentTotalFile;
	}
	
	public int getCurrentTotalFolder(){
		return this.mCurrentTotalFolder;
	}
	
	public int getHour(){
		return this.mHour;
	}
	
	public int getMinutes(){
		return this.mMinutes;
	}
	
	public int getSecond(){
		return this.mSecond;
	}
	
	
	public void setCurrentFileNum(int input){
		this.mCurrentFileNum = input;
	}
	
	public void setCurrentFolderNum(int input){
		this.mCurrentFolderNum = input;
	}
	
	public void setCurrentTotalFile(int input){
		this.mCurrentTotalFile = input;
	}
	
	public void setCurrentTotalFolder(int input){
		this.mCurrentTotalFolder = input;
	}
	
	public void setHour(int input){
		this.mHour = input;
	}
	
	public void setMinutes(int input){
		this.mMinutes = input;
	}
	
	public void setSecond(int input){
		this.mSecond = input;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes seven ints and ignores flags. A Parcel keeps only the order of the values, not their
	 * names, so any new field must be added at the same position here and in createFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.mCurrentFolderNum);
		parcel.writeInt(this.mCurrentFileNum);
		parcel.writeInt(this.mCurrentTotalFolder);
		parcel.writeInt(this.mCurrentTotalFile);
		parcel.writeInt(this.mHour);
		parcel.writeInt(this.mMinutes);
		parcel.writeInt(this.mSecond);
	}
	
}
