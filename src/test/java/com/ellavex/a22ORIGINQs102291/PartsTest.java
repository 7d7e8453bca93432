/*
 * Tests helper classes without opening a module screen: WebService calls with and without the
 * server, bitmap scaling, Song parceling, the WackAMoleAnimation frame sequence and one
 * UserAppsListViewAdapter row. Where a view is needed, the test builds a bare Activity under
 * Robolectric. It advances the main looper by hand to let delayed work run.
 */
package com.ellavex.a22ORIGINQs102291;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavex.a22ORIGINQs102291.Adapters.UserAppsListViewAdapter;
import com.ellavex.a22ORIGINQs102291.Utilities.AppInfo;
import com.ellavex.a22ORIGINQs102291.Utilities.Song;
import com.ellavex.a22ORIGINQs102291.Utilities.WackAMoleAnimation;
import com.ellavex.a22ORIGINQs102291.Utilities.WebService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;

public class PartsTest extends AppTestCase {
	@Test
	public void webServiceFailureGivesAnEmptyMap() {
		// With the server down, each WebService call must return an empty map or null rather than
		// throw.
		server.stop();
		WebService WS = new WebService();
		assertTrue(WS.getModules().isEmpty());
		assertTrue(WS.getMapSorting().isEmpty());
		assertNull(WS.getImage("icon.png"));
	}

	@Test
	public void getImageBMPScalesDownOnlyWhenAsked() {
		WebService WS = new WebService();
		// Scaled to width 16, the image is 8 high, half its width. The unscaled call shows a width
		// of 64, so the 16 applies only when the flag is true. A file the server lacks gives null.
		Bitmap scaled = WS.getImageBMP("photo.png", true, 16);
		assertEquals(16, scaled.getWidth());
		assertEquals(8, scaled.getHeight());
		assertEquals(64, WS.getImageBMP("photo.png", false, 16).getWidth());
		assertNull(WS.getImageBMP("missing.png", true, 16));
	}

	@Test
	public void songSurvivesAParcelRoundTrip() {
		Song song = new Song();
		song.Name = "Intro";
		song.Lyrics = "la la";
		song.FileLen = 1234;
		song.ShowBuyImage = 1;
		Parcel parcel = Parcel.obtain();
		song.writeToParcel(parcel, 0);
		// Writing leaves the parcel's position at its end, so it is rewound to 0 before CREATOR
		// reads the fields back.
		parcel.setDataPosition(0);
		Song copy = Song.CREATOR.createFromParcel(parcel);
		assertEquals("Intro", copy.Name);
		assertEquals("la la", copy.Lyrics);
		// imgTrack is never assigned above, yet the copy must hold R.drawable.play.
		assertEquals(R.drawable.play, copy.imgTrack);
		assertEquals(1, copy.ShowBuyImage);
		assertEquals(1234, copy.FileLen);
	}

	@Test
	public void wackAMolePlaysItsFramesBetweenBlanks() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView hole = new ImageView(activity);
		activity.setContentView(hole);
		WackAMoleAnimation mole = new WackAMoleAnimation(hole);
		assertFalse(mole.isShown());

		// Setting the hit flag before animate checks that animate clears it while showing the
		// mole.
		mole.setHit(true);
		mole.addFrame(new ColorDrawable(0xFF00FF00));
		mole.addFrame(new ColorDrawable(0xFFFF0000));
		mole.animate();
		AnimationDrawable frames = (AnimationDrawable) hole.getBackground();
		// Two frames were added but four play. The second added frame sits at index 2, so one
		// extra frame comes before the added ones and one after them.
		assertEquals(4, frames.getNumberOfFrames());
		assertEquals(0xFFFF0000, ((ColorDrawable) frames.getFrame(2)).getColor());
		assertTrue(mole.isShown());
		assertFalse(mole.isHit());

		// One second of main-looper time must be enough for the mole to hide again; nothing else
		// in this test hides it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(mole.isShown());
		mole.setPoints(10);
		assertEquals(10, mole.getPoints());
	}

	@Test
	public void userAppsRowShowsNameStatusAndFetchedIcon() {
		AppInfo app = new AppInfo();
		app.Name = "Shop";
		app.Status = "Live";
		app.AppIcon = "icon.png";
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
		apps.add(app);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Calls getView with no recycled view and no parent. The icon must already be set when it
		// returns, since the test never idles the looper.
		View row = new UserAppsListViewAdapter(activity, apps).getView(0, null, null);
		assertEquals("Shop", ((TextView) row.findViewById(R.id.txtAppName)).getText().toString());
		assertEquals("Live", ((TextView) row.findViewById(R.id.txtAppStatus)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.imgAppIcon)).getDrawable());
	}
}
