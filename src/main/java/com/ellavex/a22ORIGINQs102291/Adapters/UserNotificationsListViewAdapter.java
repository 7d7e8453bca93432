/*
 * Turns UserNotification entries into list rows with a message, an insert date, a read marker and
 * a link icon. The list is kept as passed to the constructor, and getCount reports its current
 * size. Colours set through the setters are read on each getView call and applied to the texts and
 * the row background, and the link and read fields decide what is hidden or blanked.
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
import com.ellavex.a22ORIGINQs102291.Utilities.UserNotification;
import com.ellavex.a22ORIGINQs102291.Utilities.WebService;

import java.util.ArrayList;

public class UserNotificationsListViewAdapter extends BaseAdapter {

    private Context mContext;
    private WebService WS;

    private int CellLayout =  R.layout.user_notifications_item_view;
    private ArrayList<UserNotification> Notifications = new ArrayList<UserNotification>();

    private int PanelColor 	= 0;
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


    public UserNotificationsListViewAdapter(Context c, ArrayList<UserNotification> a) {
        mContext = c;
        Notifications = a;
        WS = new WebService();
    }

    /**
     * The layout given here must contain txtMessage, txtDate, txtRead, imgURL and
     * lytNotificationItem, since getView uses each without a null check.
     */
    public void setGridCellLayout(int layout){
        CellLayout = layout;
    }

    @Override
    public int getCount() {
        return Notifications.size();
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

        UserNotification item = Notifications.get(position);

        TextView txtMessage = (TextView) v.findViewById(R.id.txtMessage);
        TextView txtDate = (TextView) v.findViewById(R.id.txtDate);
        TextView txtRead = (TextView) v.findViewById(R.id.txtRead);


        ImageView imgURL = (ImageView) v.findViewById(R.id.imgURL);

        LinearLayout lytNotificationItem = (LinearLayout)  v.findViewById(R.id.lytNotificationItem);

        // Message and read marker take TitleColor, and the date takes TextColor.
        txtMessage.setTextColor(TitleColor);
        txtDate.setTextColor(TextColor);
        txtRead.setTextColor(TitleColor);

        lytNotificationItem.setBackgroundColor(PanelColor);

        txtMessage.setText(item.Message);

        txtDate.setText(item.InsertDate);

        // Link must be non-null because equals is called on it; an empty link hides the icon, and
        // any other value leaves the layout's image showing.
        if( item.Link.equals("") )
            imgURL.setVisibility(View.GONE);

        // A Read value of "r" blanks the read marker; any other value, null included, leaves the
        // text the layout declares.
        if( item.Read != null && item.Read.equals("r") ){
            txtRead.setText("");
        }

        return v;
    }
}
