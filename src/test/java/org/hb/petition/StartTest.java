/*
 * Checks the screens that need no server, starting each test from a freshly set-up MainActivity.
 * It covers the home grid's six entries and the screens they open, the back-twice exit, the guide
 * text, an office that shows and hides its details, settings, and the user tab's login, cached
 * user and logout. Started screens are checked through their intents and built from them where
 * needed. back() replays on MainActivity the lifecycle steps it goes through when such a screen
 * closes.
 */
package org.hb.petition;

import static org.hb.petition.TestSupport.click;
import static org.hb.petition.TestSupport.idle;
import static org.hb.petition.TestSupport.next;
import static org.hb.petition.TestSupport.open;
import static org.hb.petition.TestSupport.shows;
import static org.hb.petition.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TabHost;

import com.google.gson.Gson;

import org.hb.petition.activity.CaseActivity;
import org.hb.petition.activity.EvaluateActivity;
import org.hb.petition.activity.GuideActivity;
import org.hb.petition.activity.LoginActivity;
import org.hb.petition.activity.MainActivity;
import org.hb.petition.activity.MyLetterActivity;
import org.hb.petition.activity.OrganizeActivity;
import org.hb.petition.activity.SearchActivity;
import org.hb.petition.activity.WriteNewLetterActivity;
import org.hb.petition.entity.User;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs that need no server: start, the home grid, guide, offices, settings, user centre. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Kept so that back() can drive MainActivity's lifecycle.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private GridView grid;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		// Lets work posted during setup finish before any view is read.
		idle();
		grid = (GridView) main.findViewById(R.id.gridView1);
	}

	private String string(int id, Object... args) {
		return main.getString(id, args);
	}

	@Test
	public void startsWithSixItemsAndThreeTabsAndBackTwiceExits() {
		assertEquals(6, grid.getAdapter().getCount());
		TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
		for (String tag : new String[] { "1", "2", "3" }) {
			assertNotNull(shadowOf(tabHost).getSpecByTag(tag));
		}

		// The first back press only shows the exit hint; the second one finishes the activity.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(main.isFinishing());
		assertEquals(string(R.string.p_exit_tips), ShadowToast.getTextOfLatestToast());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void eachHomeItemOpensItsScreen() {
		Class<?>[] screens = { GuideActivity.class, WriteNewLetterActivity.class, SearchActivity.class,
				EvaluateActivity.class, CaseActivity.class, OrganizeActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// next consumes the started intent, so each check sees only the screen opened by the
			// current click; a click at position i must open screens[i].
			grid.performItemClick(null, i, i);
			next(main, screens[i].asSubclass(Activity.class));
		}
	}

	@Test
	public void guideShowsItsText() {
		grid.performItemClick(null, 0, 0);
		GuideActivity guide = open(main, GuideActivity.class);
		assertTrue(shows(guide, string(R.string.p_accept_range)));
		assertTrue(shows(guide, string(R.string.p_unaccept_range)));
	}

	@Test
	public void officeTapShowsAndHidesItsAddressAndPhone() {
		// Position 5 of the grid is the offices entry.
		grid.performItemClick(null, 5, 5);
		OrganizeActivity organize = open(main, OrganizeActivity.class);
		assertFalse(shows(organize, "027－87232230"));
		View office = findText(organize.getWindow().getDecorView(), "湖北省信访局");
		// The tap handler may sit on a container above the name text, so the loop walks up to the
		// first ancestor with a click listener.
		while (!office.hasOnClickListeners()) {
			office = (View) office.getParent();
		}
		office.performClick();
		assertTrue(shows(organize, "湖北省武汉市武昌区惠明路17号"));
		assertTrue(shows(organize, "027－87232230"));
		// A second tap on the same view hides the details again.
		office.performClick();
		assertFalse(shows(organize, "027－87232230"));
	}

	/**
	 * Depth-first search for a TextView whose text equals the given text exactly, visible or not;
	 * returns null when none matches.
	 */
	private static View findText(View view, String text) {
		if (view instanceof android.widget.TextView
				&& text.equals(((android.widget.TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void settingsShowsVersionFindsNoUpdateAndExitsAfterConfirmation() {
		click(main, R.id.r_settings);
		assertEquals(string(R.string.p_l_set_current_version, "1.0"), text(main, R.id.tv_version));
		click(main, R.id.layout_jcgx);
		assertEquals(string(R.string.p_no_update), ShadowToast.getTextOfLatestToast());
		click(main, R.id.layout_exit_app);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.p_l_set_exit_confirm), shadowOf(confirm).getMessage().toString());
		// Showing the exit dialog does not finish the activity; only its positive button does.
		assertFalse(main.isFinishing());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	/** Back from a screen that MainActivity started: MainActivity stops and comes back. */
	private void back() {
		// Stopping and restarting makes MainActivity run onRestart and onResume again, as it does
		// when a screen it started closes.
		controller.pause().stop().restart().resume();
		idle();
	}

	private void logIn() {
		// Saves a cached User under User's simple name and sets the login flag; the user tab then
		// shows this user.
		User user = new Gson().fromJson("{\"id\":\"7\",\"fullname\":\"张三\",\"communication\":\"湖北省武汉市\","
				+ "\"email\":\"z@example.com\",\"telephone\":\"13800000000\"}", User.class);
		AppContext.getInstance().saveObject(user, User.class.getSimpleName());
		AppPreference.I().setLogin(true);
	}

	@Test
	public void userTabAsksForLoginThenShowsTheCachedUserAndLogsOut() {
		TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
		// Without a login, the user tab starts LoginActivity; after coming back, the main screen
		// stays on tab 1 and starts nothing more.
		click(main, R.id.r_user);
		next(main, LoginActivity.class);
		back();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("1", tabHost.getCurrentTabTag());

		logIn();
		click(main, R.id.r_user);
		assertEquals(string(R.string.p_login_welcome, "张三"), text(main, R.id.tv_name));
		assertEquals(string(R.string.p_login_addr, "湖北省武汉市"), text(main, R.id.tv_addr));
		assertEquals(string(R.string.p_login_email, "z@example.com"), text(main, R.id.tv_email));
		assertEquals(string(R.string.p_login_tel, "13800000000"), text(main, R.id.tv_tel));
		// With a cached login, the tab shows the user's details and starts no login screen.
		assertNull(shadowOf(main).getNextStartedActivity());

		click(main, R.id.btn_logout);
		// Confirming the logout clears the login flag and the cached user, then opens the login
		// screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(AppPreference.I().isLogin());
		assertNull(AppContext.getInstance().readObject(User.class.getSimpleName()));
		next(main, LoginActivity.class);
		back();
		// Coming back may open the login screen once more; one such repeat is accepted before the
		// test requires that nothing else is started.
		if (shadowOf(main).peekNextStartedActivity() != null) {
			next(main, LoginActivity.class);
			back();
		}
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("1", tabHost.getCurrentTabTag());
	}

	@Test
	public void myLettersShowsItsScreen() {
		// My letters is reached from the user tab, which shows it only when logged in, so the test
		// logs in first.
		logIn();
		click(main, R.id.r_user);
		click(main, R.id.btn_my_letter);
		MyLetterActivity myLetter = open(main, MyLetterActivity.class);
		assertTrue(shows(myLetter, myLetter.getString(R.string.p_u_my_letter)));
	}
}
