/*
 * Holds the content and styling of one guide bubble: way type, formatted distance, road name,
 * icon, anchor position, colours, quadrant and background drawable. The controller fills it and
 * GuideBubbleView binds it for rendering.
 */
package dratalor.guide;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

public final class GuideBubbleInfo {

	public String wayType;
	public String distance;
	public String roadName;
	public String enterText = "进入";
	public BitmapDescriptor icon;
	/**
	 * Stays null until setPosition; the controller uses it as the marker position.
	 */
	public LatLng position = null;
	/**
	 * Both colour defaults are overwritten by buildBubbleInfo with the settings' line and border
	 * colours.
	 */
	public int backgroundColor = Color.parseColor("#1A66FF");
	public int textColor = Color.parseColor("#191919");
	/**
	 * A quadrant from 0 to 3 set by adjustBubblePosition; the default 0 stays when the point is
	 * not placed.
	 */
	public int bubblePosition = 0;// 气泡方向
	public Drawable drawable;

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String name) {
		this.roadName = name;
	}

	public void setPosition(LatLng gpointBase) {
		this.position = gpointBase;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setBubblePosition(int position) {
		this.bubblePosition = position;
	}

	public int getBubblePosition() {
		return bubblePosition;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDistance() {
		return distance;
	}

	public void setWayType(String wayType) {
		this.wayType = wayType;
	}

	public String getWayType() {
		return wayType;
	}
}
