/*
 * Supplies grid cells that show an image and a caption for each entry of a map keyed by grid
 * position. The caller passes the map in, may change the three colours and the cell layout through
 * the setters, and the grid then asks getCount for the cell total and getView for each cell.
 * Colours and layout are read inside getView, so a change applies to every cell built after it,
 * and each call inflates a fresh cell.
 */
package com.ellavex.a22ORIGINQs102291.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavex.a22ORIGINQs102291.R;
import com.ellavex.a22ORIGINQs102291.Utilities.GridViewIconInfo;

import java.util.HashMap;

public class MediaGridViewImageAdapter extends BaseAdapter {
	private Context mContext;
	
	/**
	 * Keys are read as grid positions while getCount is the map size, so a map with keys 0 and 2
	 * shows positions 0 and 1, and position 1 finds no entry.
	 */
	private HashMap<Integer, GridViewIconInfo> mMapGridCells = new HashMap<Integer, GridViewIconInfo>();
	private int gridCellLayout =  R.layout.media_gridview_cells;

	private int PanelColor	= 0;
	private int TitleColor 	= 0;
	private int TextColor 	= 0;
	
	public MediaGridViewImageAdapter(Context c, HashMap<Integer, GridViewIconInfo> mMapCls ) {
		mContext 		= c;
		mMapGridCells 	= mMapCls;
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
	
	public int getTextColor() {
		return TextColor;
	}
	public void setTextColor(int textColor) {
		this.TextColor = textColor;
	}
	
	/**
	 * The new layout must still contain grid_item_image and grid_item_text, because getView looks
	 * both up and uses them without a null check.
	 */
	public void setGridCellLayout(int layout){
		gridCellLayout = layout;
	}
	
	public int getCount() {
		return mMapGridCells.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(gridCellLayout, null);
		
		GridViewIconInfo icon =  mMapGridCells.get(position);
		
		ImageView iv = (ImageView) v.findViewById(R.id.grid_item_image);
		// Image and background are cleared before any icon is applied, so a position with no map
		// entry shows an empty image.
		iv.setImageResource(0);
		iv.setBackgroundResource(0);
		
		if(icon != null){
			iv.setImageDrawable(icon.IconImage);
		}
	    
	    TextView tv = (TextView) v.findViewById(R.id.grid_item_text);
	    tv.setTextColor(TitleColor);
	    tv.setBackgroundColor(PanelColor);
	    tv.setText("");
	    
	    // A present icon with null or empty text hides the caption; a missing icon leaves the
	    // caption visible but blank.
	    if(icon != null){
	    	if(icon.IconText != null && !icon.IconText.equals("")){
	    		tv.setText(icon.IconText);
	    	}else{
	    		tv.setVisibility(View.GONE);	
	    	}
	    }
		return v;
	}
}
