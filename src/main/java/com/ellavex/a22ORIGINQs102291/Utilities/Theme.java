/*
 * Theme styles a screen's navigation bar and root layout with settings fetched from WebService.
 * The constructor first looks up the bar's views inside the given View, then loads the settings
 * into fields. The caller can then change the show flags, page title, colours and share texts
 * through setters, and call applyTheme to push everything onto the views. hideProgress and
 * showProgress change the progress spinner later without a full reapply.
 */
package com.ellavex.a22ORIGINQs102291.Utilities;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavex.a22ORIGINQs102291.R;

import java.util.HashMap;

public class Theme {
    private View view;
    private WebService WS;
    
    /**
     * Holds the whole getAppInfo result; only the entry under key "0" is read.
     */
    private HashMap<String, HashMap<String, String>> mMap = new HashMap<String, HashMap<String, String>>();
    private HashMap<String, String> mMapAppInfo = new HashMap<String, String>();
    
    // Theme Items
    private String NavigationBarBackgroundImageFile = "";
    private String TableBackgroundImageFile = "";
    private String HomeButton_ImageFile = "";
    private String PageTitle = "";
    private String ShareURL = "";
    /**
     * Colour defaults are ARGB ints: opaque white text and opaque black panels. A successful fetch
     * replaces them.
     */
    private int NavigationBarTextColor = 0xFFFFFFFF;
    private int TextColor = 0xFFFFFFFF;
    private int TitleTextColor = 0xFFFFFFFF;
    private int ContentPanelColor = 0xFF000000;
    private int TitlePanelColor = 0xFF000000;
    /**
     * Six-digit hex strings with no alpha, kept for HTML content, parallel to TextColor and
     * ContentPanelColor.
     */
    private String TextColorHTML = "FFFFFF";
    private String ContentPanelColorHTML = "000000";
    private String ShareHeader = "Check out this great app from builder.example\n\n";
    private String ShareFooter = "\n\nPowered By builder.example";
    private String ShareSubject = "Check out this cool App from builder.example";
    
    /**
     * These flags are read only by applyTheme, so a change takes effect on the next applyTheme
     * call.
     */
    private boolean showHome = true;
    private boolean showNavSep1 = true;
    private boolean showShare = false;
    private boolean showNavSep2 = false;
    private boolean showProgress = false;
    private boolean showNavSep3 = false;
    private boolean showPageTitle = true;
    
    public String getShareURL() {
        return ShareURL;
    }

    /**
     * Each view may be null if the inflated layout lacks that ID; every method that uses one
     * checks for null first.
     */
    private LinearLayout      lytRoot, lytNav;
    private ImageView         imgHome, imgNavSep1, imgShare, imgNavSep2, imgNavSep3;
    private ProgressBar       prgNav;
    private TextView          txtPageTitle;

    /**
     * Order matters: initViews needs the view, and getFromWS creates the WebService that
     * applyTheme and the tiling methods use.
     */
    public Theme(View v_Temp) {
        view = v_Temp;
        initViews();
        getFromWS();
    }
    
    private void initViews() {
        lytRoot           = (LinearLayout) view.findViewById(R.id.lytRoot);
        lytNav            = (LinearLayout) view.findViewById(R.id.lytNav);
        imgHome           = (ImageView)    view.findViewById(R.id.imgHome);
        imgNavSep1        = (ImageView)    view.findViewById(R.id.imgNavSep1);
        imgShare          = (ImageView)    view.findViewById(R.id.imgShare);
        imgNavSep2        = (ImageView)    view.findViewById(R.id.imgNavSep2);
        prgNav            = (ProgressBar)  view.findViewById(R.id.prgNav);
        imgNavSep3        = (ImageView)    view.findViewById(R.id.imgNavSep3);
        txtPageTitle      = (TextView)     view.findViewById(R.id.txtPageTitle);
    }
    
    /**
     * Runs the WebService request inside the constructor and replaces the defaults only when the
     * map has entries. With an empty map, every default is kept.
     */
    private void getFromWS() {
        WS = new WebService();
        mMap = WS.getAppInfo();
        mMapAppInfo = mMap.get("0");
        if (mMap.size() > 0) {
            NavigationBarBackgroundImageFile = mMapAppInfo.get("NavigationBarBackgroundImageFile");
            TableBackgroundImageFile         = mMapAppInfo.get("TableBackgroundImageFile");
            ShareURL                         = mMapAppInfo.get("ShareBaseURL");
            ShareSubject                     = mMapAppInfo.get("ShareSubject");
            ShareHeader                      = mMapAppInfo.get("ShareHeader");
            ShareFooter                      = mMapAppInfo.get("ShareFooter");
            HomeButton_ImageFile             = mMapAppInfo.get("HomeButton_ImageFile");
            TextColorHTML                    = mMapAppInfo.get("TextColorHTML");
            // Trims a nine-character value to its last six characters, so "#FF12AB34" becomes
            // "12AB34", matching the six-digit form of the default.
            if (TextColorHTML.length() == 9) {
                TextColorHTML = TextColorHTML.substring(3,9);
            }
            ContentPanelColorHTML            = mMapAppInfo.get("ContentPanelColorHTML");
            if (ContentPanelColorHTML.length() == 9) {
                ContentPanelColorHTML = ContentPanelColorHTML.substring(3,9);
            }
            // The cast applies before the modulo, so the parsed long is first cut to 32 bits.
            // "4294967295" becomes -1, which is 0xFFFFFFFF, opaque white; -1 % Integer.MAX_VALUE
            // stays -1. Long.parseLong throws NumberFormatException for a missing or non-numeric
            // value.
            NavigationBarTextColor           = (int) Long.parseLong(mMapAppInfo.get("NavigationBarTextColor"))      % Integer.MAX_VALUE;
            TextColor                        = (int) Long.parseLong(mMapAppInfo.get("TextColor"))                   % Integer.MAX_VALUE;
            TitleTextColor                   = (int) Long.parseLong(mMapAppInfo.get("TitleTextColor"))              % Integer.MAX_VALUE;
            ContentPanelColor                = (int) Long.parseLong(mMapAppInfo.get("ContentPanelColor"))           % Integer.MAX_VALUE;
            TitlePanelColor                  = (int) Long.parseLong(mMapAppInfo.get("TitlePanelColor"))             % Integer.MAX_VALUE;
        }
    }
    
    /**
     * First hides every bar element, then sets backgrounds, the home image and the title text.
     * Only then does it show elements whose flag is set. Because of this, calling it again after a
     * flag changes also hides elements that are switched off.
     */
    public void applyTheme() {
        
        if (imgHome != null) {
            imgHome.setVisibility(View.GONE);
        }
        if (imgNavSep1 != null) {
            imgNavSep1.setVisibility(View.GONE);
        }
        if (imgShare != null) {
            imgShare.setVisibility(View.GONE);
        }
        if (imgNavSep2 != null) {
            imgNavSep2.setVisibility(View.GONE);
        }
        if (prgNav != null) {
            prgNav.setVisibility(View.GONE);
        }
        if (imgNavSep3 != null) {
            imgNavSep3.setVisibility(View.GONE);
        }
        if (txtPageTitle != null) {
            txtPageTitle.setVisibility(View.GONE);
        }
        
        if (lytNav != null) {
            // Sets the nav background as a single drawable from WS.getImage; the root layout below
            // is tiled instead.
            lytNav.setBackgroundDrawable(WS.getImage(NavigationBarBackgroundImageFile));
        }
        if (lytRoot != null) {
            tileLayoutBackground();
        }
        if (imgHome != null) {
            imgHome.setImageDrawable(WS.getImage(HomeButton_ImageFile));
        }
        if (txtPageTitle != null) {
            // The title uses whatever PageTitle holds now, so setPageTitle must be called before
            // this method.
            txtPageTitle.setTextColor(NavigationBarTextColor);
            txtPageTitle.setText(PageTitle);
        }
        
        // The first separator appears only together with the home button, and the second only
        // together with the share button.
        if (showHome && (imgHome != null)) {
            imgHome.setVisibility(View.VISIBLE);
            if (imgNavSep1 != null) {
                imgNavSep1.setVisibility(View.VISIBLE);
            }
        }
        if (showShare && (imgShare != null)) {
            imgShare.setVisibility(View.VISIBLE);
            if (imgNavSep2 != null) {
                imgNavSep2.setVisibility(View.VISIBLE);
            }
        }
        if (showProgress && (prgNav != null)) {
            prgNav.setVisibility(View.VISIBLE);
        }
        // Separator three has its own flag here, apart from showProgress, while hideProgress and
        // showProgress switch it together with the spinner.
        if (showNavSep3 && (imgNavSep3 != null)) {
            imgNavSep3.setVisibility(View.VISIBLE);
        }
        if (showPageTitle && (txtPageTitle != null)) {
            txtPageTitle.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Hides the spinner and its separator directly, leaving the showProgress flag unchanged for
     * later applyTheme calls.
     */
    public void hideProgress() {
        if (prgNav != null) {
            prgNav.setVisibility(View.GONE);
        }
        if (imgNavSep3 != null) {
            imgNavSep3.setVisibility(View.GONE);
        }
    }
    
    public void showProgress() {
        if (prgNav != null) {
            prgNav.setVisibility(View.VISIBLE);
        }
        if (imgNavSep3 != null) {
            imgNavSep3.setVisibility(View.VISIBLE);
        }
    }
    
    public void setPageTitle(String Title) {
        PageTitle = Title;
    }
    
    /**
     * Fetches the table background bitmap and repeats it in both directions, so a small pattern
     * fills the whole root layout.
     */
    private void tileLayoutBackground() {
        Bitmap bmp = WS.getImageBMP(TableBackgroundImageFile, false, 10);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        lytRoot.setBackgroundDrawable(bitmapDrawable);
    }
    
    /**
     * Tiles only horizontally; a null Y mode leaves the bitmap unrepeated vertically.
     */
    private void tileNavBackground() {
        Bitmap bmp = WS.getImageBMP(NavigationBarBackgroundImageFile, false, 10);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, null);
        lytNav.setBackgroundDrawable(bitmapDrawable);
    }

    public void setShowHome(boolean showHome) {
        this.showHome = showHome;
    }

    public boolean isShowHome() {
        return showHome;
    }

    public void setShowNavSep1(boolean showNavSep1) {
        this.showNavSep1 = showNavSep1;
    }

    public boolean isShowNavSep1() {
        return showNavSep1;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowNavSep2(boolean showNavSep2) {
        this.showNavSep2 = showNavSep2;
    }

    public boolean isShowNavSep2() {
        return showNavSep2;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowNavSep3(boolean showNavSep3) {
        this.showNavSep3 = showNavSep3;
    }

    public boolean isShowNavSep3() {
        return showNavSep3;
    }

    public void setShowPageTitle(boolean showPageTitle) {
        this.showPageTitle = showPageTitle;
    }

    public boolean isShowPageTitle() {
        return showPageTitle;
    }

    public void setNavigationBarTextColor(int navigationBarTextColor) {
        NavigationBarTextColor = navigationBarTextColor;
    }

    public int getNavigationBarTextColor() {
        return NavigationBarTextColor;
    }

    public void setTextColor(int textColor) {
        TextColor = textColor;
    }

    public int getTextColor() {
        return TextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        TitleTextColor = titleTextColor;
    }

    public int getTitleTextColor() {
        return TitleTextColor;
    }

    public void setContentPanelColor(int contentPanelColor) {
        ContentPanelColor = contentPanelColor;
    }

    public int getContentPanelColor() {
        return ContentPanelColor;
    }

    public void setTitlePanelColor(int titlePanelColor) {
        TitlePanelColor = titlePanelColor;
    }

    public int getTitlePanelColor() {
        return TitlePanelColor;
    }

    public String getTableBackgroundImageFile() {
        return TableBackgroundImageFile;
    }

    public String getTextColorHTML() {
        return TextColorHTML;
    }

    public String getContentPanelColorHTML() {
        return ContentPanelColorHTML;
    }

    public String getShareHeader() {
        return ShareHeader;
    }

    public void setShareHeader(String shareHeader) {
        ShareHeader = shareHeader;
    }

    public String getShareFooter() {
        return ShareFooter;
    }

    public void setShareFooter(String shareFooter) {
        ShareFooter = shareFooter;
    }

    public String getShareSubject() {
        return ShareSubject;
    }

    public void setShareSubject(String shareSubject) {
        ShareSubject = shareSubject;
    }
    
}
