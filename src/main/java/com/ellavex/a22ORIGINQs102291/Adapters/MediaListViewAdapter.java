/*
 * Builds list rows that show a name, a description and a thumbnail for each MediaItem in a map
 * keyed by row position. The map is handed in at construction and kept as given, so its size when
 * the list asks decides the row count. Colours and the row layout come from the setters and are
 * read on each getView call, which inflates a new row every time.
 */
package com.ellavex.a22ORIGINQs102291.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavex.a22ORIGINQs102291.R;
import com.ellavex.a22ORIGINQs102291.Utilities.MediaItem;

import java.util.HashMap;

public class MediaListViewAdapter extends BaseAdapter {
	
	private Context mContext;

	private int CellLayout =  R.layout.media_listview_cells;
	/**
	 * Keys must run from 0 to size minus one: getCount returns the map size, and getView reads the
	 * entry for a position and uses it without a null check.
	 */
	private HashMap<Integer, MediaItem> mediaItems = new HashMap<Integer, MediaItem>();
	private String FeedTitle = "";
	
	private int TextColor 	= 0;
	private int PanelColor 	= 0;
	private int TitleColor 	= 0;
	
	public int getTextColor() {
		return TextColor;
	}
	public void setTextColor(int textColor) {
		this.TextColor = textColor;
	}
	
	public int getPanelColor() {
		return PanelColor;
	}
	public void setPanelColor(int panelColor) {
		this.PanelColor = panelColor;
	}
	
	public int getTitleColor() {
		return TitleColor;
	}
	public void setTitleColor(int titleColor) {
		this.TitleColor = titleColor;
	}
	
public MediaListViewAdapter(Context c, HashMap<Integer, MediaItem> m) {
		mContext = c;
		mediaItems = m;
	}
	
/**
 * Any replacement layout must hold txtViewMediaName, txtViewMediaDescription, imgViewMedia and
 * lytMediaCell, since getView uses all four directly.
 */
public void setListViewCellLayout(int layout){
	CellLayout = layout;
}

	@Override
	public int getCount() {
		return mediaItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(CellLayout, null);
		
		MediaItem item = mediaItems.get(position);
		
		TextView txtViewMediaName 		= (TextView) v.findViewById(R.id.txtViewMediaName);
		TextView txtViewMediaDescription = (TextView) v.findViewById(R.id.txtViewMediaDescription);
		ImageView imgViewMedia 			= (ImageView) v.findViewById(R.id.imgViewMedia);
		
		LinearLayout lytMediaCell 		= (LinearLayout) v.findViewById(R.id.lytMediaCell);

		// The name takes TitleColor and the description TextColor, drawn over PanelColor set on
		// the row's layout.
		txtViewMediaName.setTextColor(TitleColor);
		txtViewMediaDescription.setTextColor(TextColor);
		lytMediaCell.setBackgroundColor(PanelColor);
		
		txtViewMediaName.setText(item.Name);
		txtViewMediaDescription.setText(item.Description);
		// The thumbnail drawable is set as it is; a null drawable leaves the image view empty.
		imgViewMedia.setImageDrawable(item.ImageThumbnailDrawable);
		
		return v;
	}
	
}
