/*
 * The start: runs the stand-in content server (stubs/app.json) and the launcher under Robolectric,
 * the app's host here; prints the page title and each grid cell's caption and saves
 * target/launcher.png. With -Dcell=<caption> it taps that cell and prints and saves
 * (target/screen.png) the module screen that opens.
 *   mvn -q test -Dtest=Start [-Dcell="Photo Grid"]
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ellavex.a22ORIGINQs102291.LauncherActivity;
import com.ellavex.a22ORIGINQs102291.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		AppServer server = new AppServer(URI.create(RuntimeEnvironment.getApplication().getString(R.string.ServiceURL)).getPort(), "stubs/app.json");
		server.start();
		try {
			Activity launcher = open(LauncherActivity.class, null);
			GridView grid = (GridView) launcher.findViewById(R.id.gridview);
			String cell = System.getProperty("cell", "");
			int tapped = -1;
			for (int position = 0; grid.getAdapter() != null && position < grid.getAdapter().getCount(); position++) {
				String caption = text(grid.getAdapter().getView(position, null, grid));
				System.out.println("cell " + position + ": " + caption);
				tapped = caption.equals(cell) ? position : tapped;
			}
			save(launcher, "target/launcher.png");
			if (tapped >= 0) {
				grid.performItemClick(null, tapped, 0);
				Intent interstitial = shadowOf(launcher).getNextStartedActivity();
				Intent intent = shadowOf(open(Class.forName(interstitial.getComponent().getClassName()), interstitial)).getNextStartedActivity();
				Activity screen = open(Class.forName(intent.getComponent().getClassName()), intent);
				System.out.println("opened " + screen.getClass().getSimpleName());
				print(screen.findViewById(R.id.lytRoot));
				save(screen, "target/screen.png");
			} else if (!cell.isEmpty()) {
				System.out.println("no cell " + cell);
			}
		} finally {
			server.stop();
		}
	}

	private static Activity open(Class<?> screen, Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
		TextView title = (TextView) activity.findViewById(R.id.txtPageTitle);
		for (int i = 0; i < 200 && title != null && title.getText().length() == 0 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		if (title != null) {
			System.out.println("page title: " + title.getText());
		}
		return activity;
	}

	/** Each line of a screen: its rows, fields and page. */
	private static void print(View view) {
		if (view instanceof AdapterView) {
			AdapterView<?> items = (AdapterView<?>) view;
			for (int position = 0; items.getAdapter() != null && position < items.getAdapter().getCount(); position++) {
				System.out.println("row " + position + ": " + text(items.getAdapter().getView(position, null, items)));
			}
		} else if (view instanceof WebView) {
			ShadowWebView page = shadowOf((WebView) view);
			System.out.println("page: " + (page.getLastLoadDataWithBaseURL() != null ? page.getLastLoadDataWithBaseURL().data : page.getLastLoadedUrl()));
		} else if (view instanceof EditText) {
			System.out.println("field: " + ((EditText) view).getHint());
		} else if (view instanceof TextView && view.getId() != R.id.txtPageTitle) {
			System.out.println("text: " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** The visible texts of a cell or row, joined. */
	private static String text(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder texts = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String text = text(((ViewGroup) view).getChildAt(i));
			texts.append(texts.length() > 0 && !text.isEmpty() ? " | " : "").append(text);
		}
		return texts.toString();
	}

	private static void save(Activity activity, String file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}
}
