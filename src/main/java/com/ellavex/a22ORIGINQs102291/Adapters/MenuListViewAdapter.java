/*
 * Renders menu rows from a list of MenuItem, each row holding a name, a description, a price, a
 * complement and a rounded image. getView inflates the row layout, applies the colours set through
 * the setters, and then uses the item's menu_layout number to hide parts of the row before it
 * fills in the texts and the image. The list is kept as passed in, so getCount reports its size at
 * the time of the call.
 */
package com.ellavex.a22ORIGINQs102291.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ellavex.a22ORIGINQs102291.R;
import com.ellavex.a22ORIGINQs102291.Utilities.EllipsizingTextView;
import com.ellavex.a22ORIGINQs102291.Utilities.ImageViewRounded;
import com.ellavex.a22ORIGINQs102291.Utilities.MenuItem;

import java.util.ArrayList;

public class MenuListViewAdapter extends BaseAdapter {

    private Context mContext;

    private int CellLayout =  R.layout.menu_list_items;
    private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

    private int PanelColor	= 0;
    private int TitleColor 	= 0;
    private int TextColor 	= 0;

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

    public MenuListViewAdapter(Context c, ArrayList<MenuItem> aMenuItems) {
        mContext = c;
        menuItems = aMenuItems;
    }

    /**
     * The replacement layout must contain all six ids that getView casts and uses, including the
     * EllipsizingTextView and ImageViewRounded types it casts them to.
     */
    public void setListViewCellLayout(int layout){
        this.CellLayout = layout;
    }

    @Override
    public int getCount() {
        return menuItems.size();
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

        MenuItem item = menuItems.get(position);

        EllipsizingTextView txtViewName 			= (EllipsizingTextView) v.findViewById(R.id.txtMenuName);
        EllipsizingTextView txtViewMenuDescription 	= (EllipsizingTextView) v.findViewById(R.id.txtMenuDescription);
        EllipsizingTextView txtViewPrice 			= (EllipsizingTextView) v.findViewById(R.id.txtMenuPrice);
        EllipsizingTextView txtViewComplement 		= (EllipsizingTextView) v.findViewById(R.id.txtMenuComplement);

        ImageViewRounded imgMenu 					= (ImageViewRounded) v.findViewById(R.id.imgMenu);
        LinearLayout lytMenuItem 					= (LinearLayout) v.findViewById(R.id.lytMenuItem);

        // Name and price take TitleColor; description and complement take TextColor.
        txtViewName.setTextColor(TitleColor);
        txtViewMenuDescription.setTextColor(TextColor);
        txtViewPrice.setTextColor(TitleColor);
        txtViewComplement.setTextColor(TextColor);
        lytMenuItem.setBackgroundColor(PanelColor);

        // menu_layout picks the visible parts: 1 leaves only name and description, 2 also shows
        // the image, and any other value keeps image, price and complement visible.
        switch ( Integer.valueOf(item.menu_layout)) {

            case 1:
                imgMenu.setVisibility(View.GONE);
                txtViewPrice.setVisibility(View.GONE);
                txtViewComplement.setVisibility(View.GONE);
                break;
            case 2:
                txtViewPrice.setVisibility(View.GONE);
                txtViewComplement.setVisibility(View.GONE);
                break;
            default:
                break;

        }

        // Line limits are fixed per field: one line for name and price, four for the description,
        // two for the complement.
        txtViewName.setMaxLines(1);
        txtViewMenuDescription.setMaxLines(4);
        txtViewPrice.setMaxLines(1);
        txtViewComplement.setMaxLines(2);

        // Without a bitmap the image view keeps whatever the layout declares.
        if( item.item_image != null ){
            imgMenu.setImageBitmap(item.item_image);
        }

        txtViewName.setText(item.item_name);
        txtViewMenuDescription.setText(item.item_description);

        // The literal text "undefined" is treated like null, so the price keeps the layout's own
        // text instead of showing that word; the complement below follows the same rule.
        if( item.item_price != null && !item.item_price.equals("undefined") ){
            txtViewPrice.setText(item.item_price);
        }

        if( item.item_complement != null && !item.item_complement.equals("undefined") ){
            txtViewComplement.setText(item.item_complement);
        }

        return v;
    }
}
