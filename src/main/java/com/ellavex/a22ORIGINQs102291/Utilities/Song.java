/*
 * Song is a plain track record: IDs, names, sound link and cache path, lyrics, purchase URL, a
 * drawable resource ID, three byte flags and a file length. It implements Parcelable so it can be
 * packed into a Parcel and rebuilt. writeToParcel and readFromParcel must handle the same fields
 * in the same order.
 */
package com.ellavex.a22ORIGINQs102291.Utilities;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellavex.a22ORIGINQs102291.R;

public class Song implements Parcelable {
    public String SongID = "";
    public String Name = "";
    public String SoundLink = "";
    public String SoundCachePath = "";
    public String OrigName = "";
    public String Lyrics = "";
    public String PurchaseURL = "";
    public String AlbumID = "";
    public String txtTrackDescription = "";
    public int imgTrack = R.drawable.play;
    public byte Downloaded = 0;
    public byte ShowProgress = 0;
    public byte ShowBuyImage = 0;
    public long FileLen = 0;

    // //////////////////////////////////////////
    // Implement Parcelable
    // //////////////////////////////////////////
    public int describeContents() {
	return 0;
    }

    /**
     * Writes nine strings, then an int, three bytes and a long. Changing this order or adding a
     * field needs the same change in readFromParcel, or every later value is read at the wrong
     * position.
     */
    public void writeToParcel(Parcel outParcel, int flags) {
	outParcel.writeString(SongID);
	outParcel.writeString(Name);
	outParcel.writeString(SoundLink);
	outParcel.writeString(SoundCachePath);
	outParcel.writeString(OrigName);
	outParcel.writeString(Lyrics);
	outParcel.writeString(PurchaseURL);
	outParcel.writeString(AlbumID);
	outParcel.writeString(txtTrackDescription);
	outParcel.writeInt(imgTrack);
	outParcel.writeByte(Downloaded);
	outParcel.writeByte(ShowProgress);
	outParcel.writeByte(ShowBuyImage);
	outParcel.writeLong(FileLen);
    }

    /**
     * Android uses this creator to rebuild Song instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Song> CREATOR = new Parcelable.Creator<Song>() {

	@Override
	public Song createFromParcel(Parcel in) {
	    return new Song(in);
	}

	@Override
	public Song[] newArray(int size) {
	    return new Song[size];
	}

    };

    /**
     * Keeps the field defaults: empty strings, the play drawable and zero flags and length.
     */
    public Song() {

    }

    public Song(Parcel in) {
	readFromParcel(in);

    }

    /**
     * Reads values in exactly the order writeToParcel wrote them and overwrites every default set
     * at construction.
     */
    private void readFromParcel(Parcel in) {
	SongID = in.readString();
	Name = in.readString();
	SoundLink = in.readString();
	SoundCachePath = in.readString();
	OrigName = in.readString();
	Lyrics = in.readString();
	PurchaseURL = in.readString();
	AlbumID = in.readString();
	txtTrackDescription = in.readString();
	imgTrack = in.readInt();
	Downloaded = in.readByte();
	ShowProgress = in.readByte();
	ShowBuyImage = in.readByte();
	FileLen = in.readLong();
    }

}
