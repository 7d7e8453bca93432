/*
 * Shows RSS feed entries as list rows, each with the feed title, the entry's title, date and
 * description, and an image. The feed title and a feed-level image address are given once at
 * construction and shared by every row. getView inflates a new row, fills and colours its texts,
 * and picks the row image from the entry, the feed or a bundled drawable, so each row's image
 * comes from a WebService call made while the row is built.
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
import com.ellavex.a22ORIGINQs102291.Utilities.RSSItem;
import com.ellavex.a22ORIGINQs102291.Utilities.WebService;

import java.util.ArrayList;

public class RSSListViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Replaced by a new WebService on each getView call; no other method reads it.
     */
    private WebService WS;

    private int CellLayout =  R.layout.rss_cell_view;
    private ArrayList<RSSItem> rssItems = new ArrayList<RSSItem>();

    private String FeedTitle = "";
    /**
     * An empty string means the feed has no image, which makes getView fall back to the bundled
     * rss drawable.
     */
    private String RSSImage = "";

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

    public RSSListViewAdapter(Context c, ArrayList<RSSItem> r, String f, String i) {
        mContext = c;
        rssItems = r;
        FeedTitle = f;
        RSSImage = i;
    }

    /**
     * The layout given here must hold every id getView looks up, because each found view is used
     * without a null check.
     */
    public void setGridCellLayout(int layout){
        CellLayout = layout;
    }

    @Override
    public int getCount() {
        return rssItems.size();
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

        RSSItem item = rssItems.get(position);

        LinearLayout lytRSSCell = (LinearLayout) v.findViewById(R.id.lytRSSCell);
        lytRSSCell.setBackgroundColor(PanelColor);

        TextView txtFeedName = (TextView) v.findViewById(R.id.txtRSSFeedName);
        TextView txtTitle = (TextView) v.findViewById(R.id.txtRSSTitle);
        TextView txtPubDate = (TextView) v.findViewById(R.id.txtRSSPubDate);
        TextView txtDescription = (TextView) v.findViewById(R.id.txtRSSContent);
        ImageView imgRSS = (ImageView)  v.findViewById(R.id.imgRSS);

        txtFeedName.setText(FeedTitle);
        txtTitle.setText(item.Title);
        txtPubDate.setText(item.PubDate);
        // The item's Description must not be null, because trim() is called on it directly.
        txtDescription.setText(item.Description.trim());

        // Only the entry title takes TitleColor; feed name, date and description share TextColor.
        txtFeedName.setTextColor(TextColor);
        txtTitle.setTextColor(TitleColor);
        txtPubDate.setTextColor(TextColor);
        txtDescription.setTextColor(TextColor);

        WS = new WebService();

        // Item image first, then the feed image, then the bundled RSS icon
        if( !item.ImageLink.equals("") ){
            imgRSS.setImageBitmap(WS.getImageBMP(item.ImageLink,true,200));
        }else if( RSSImage.equals("")){
            imgRSS.setImageResource(R.drawable.rss);
        }else{
            // Reached only when RSSImage is non-empty; the feed image is set as a drawable from
            // getImage, while the entry image above is set as a bitmap.
            imgRSS.setImageDrawable(WS.getImage(RSSImage));
        }

        return v;
    }
}
