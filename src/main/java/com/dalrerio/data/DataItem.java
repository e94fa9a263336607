/*
 * Holds one home-page entry as eight strings so it can pass between Android components either as a
 * Parcel or through Java serialization. The constructor fills the fields directly, while
 * writeToParcel and CREATOR.createFromParcel move them through a Parcel in one fixed order, so the
 * two must stay matched field for field.
 */
package com.dalrerio.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DataItem implements Parcelable, Serializable{
    String link_type;
	String videoName;
	String imgUrl;
	String link_data;
	String area;
	String item_episode;
	String item_tag;
	String item_contentType;
	
	public DataItem(){
	}
	
	/**
	 * Arguments come in the same order that writeToParcel writes the fields, and a null argument
	 * is stored as is.
	 */
	public DataItem(String mlinkType, String mNmae, String mImgurl, String mLinkData, String mArea, String mEpisode, String mItemTag, String mContentType) {
	    link_type = mlinkType;
		videoName = mNmae;
		imgUrl = mImgurl;
		link_data = mLinkData;
	    area = mArea;
		item_episode = mEpisode;
		item_tag = mItemTag;
		item_contentType = mContentType;
	}
	public String getLinkType() {
		return link_type;
	}
	public String getName() {
		return videoName;
	}
	public String getImgurl() {
		return imgUrl;
	}
	public String getArea() {
		return area;
	}
	public String getEpisode() {
		return item_episode;
	}
	public String getLinkData() {
		return link_data;
	}	
	public String getItemTag() {
		return item_tag;
	}
	public String getItemContentType() {
		return item_contentType;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the Parcel layout: createFromParcel reads the same eight strings back in
		// exactly this sequence, so adding or moving a field means changing both places.
		dest.writeString(link_type);
		dest.writeString(videoName);
		dest.writeString(imgUrl);
        dest.writeString(link_data);
        dest.writeString(area);        
        dest.writeString(item_episode);        
        dest.writeString(item_tag);        
        dest.writeString(item_contentType);
	}
	
	private static final long serialVersionUID = 1L;
	
	//实例化pack:可传输的数据包
	public static final Parcelable.Creator<DataItem> CREATOR = new Creator<DataItem>() {
		//从Parcel读取数据，存储至DataItem
		@Override
		public DataItem createFromParcel(Parcel source) {
			// Uses the empty constructor and assigns each field in turn, because the reads must
			// follow writeToParcel's order.
			DataItem d = new DataItem();
			d.link_type = source.readString();
			d.videoName = source.readString();
			d.imgUrl = source.readString();
			d.link_data = source.readString();            
			d.area = source.readString();        
			d.item_episode = source.readString();        
			d.item_tag = source.readString();        
			d.item_contentType = source.readString();   
			return d;
		}

		@Override
		public DataItem[] newArray(int size) {
			return new DataItem[size];
		}
		
	};
}
