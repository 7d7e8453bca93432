/*
 * Lists a user's apps as rows that show a name, a status text and an icon fetched through
 * WebService from each AppInfo's AppIcon value. A single WebService is created in the constructor
 * and used by every getView call, which inflates a new row each time and applies no colours, so
 * rows keep the layout's own styling.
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
import com.ellavex.a22ORIGINQs102291.Utilities.AppInfo;
import com.ellavex.a22ORIGINQs102291.Utilities.WebService;

import java.util.ArrayList;

public class UserAppsListViewAdapter extends BaseAdapter {

    private Context mContext;
    private WebService WS;

    private int CellLayout =  R.layout.user_apps_item_view;
    private ArrayList<AppInfo> Apps = new ArrayList<AppInfo>();

    public UserAppsListViewAdapter(Context c, ArrayList<AppInfo> a) {
        mContext = c;
        Apps = a;
        WS = new WebService();
    }

    /**
     * The replacement layout must contain txtAppName, txtAppStatus and imgAppIcon, which getView
     * uses without a null check.
     */
    public void setGridCellLayout(int layout){
        CellLayout = layout;
    }

    @Override
    public int getCount() {
        return Apps.size();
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

        AppInfo item = Apps.get(position);

        TextView txtAppName = (TextView) v.findViewById(R.id.txtAppName);
        TextView txtAppStatus = (TextView) v.findViewById(R.id.txtAppStatus);
        ImageView imgAppIcon = (ImageView)  v.findViewById(R.id.imgAppIcon);


        txtAppName.setText(item.Name);
        txtAppStatus.setText(item.Status);
        // getImage is called again each time the row is built, including when a row scrolls back
        // into view.
        imgAppIcon.setImageDrawable(WS.getImage(item.AppIcon));

        return v;
    }
}
