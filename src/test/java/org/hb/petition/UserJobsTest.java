package org.hb.petition;

import static org.hb.petition.LetterJobsTest.chooseArea;
import static org.hb.petition.LetterJobsTest.chooseOtherArea;
import static org.hb.petition.LetterJobsTest.submit;
import static org.hb.petition.TestSupport.await;
import static org.hb.petition.TestSupport.click;
import static org.hb.petition.TestSupport.idle;
import static org.hb.petition.TestSupport.next;
import static org.hb.petition.TestSupport.open;
import static org.hb.petition.TestSupport.text;
import static org.hb.petition.TestSupport.toast;
import static org.hb.petition.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.time.Duration;

import org.hb.petition.activity.LoginActivity;
import org.hb.petition.activity.MainActivity;
import org.hb.petition.activity.ModifyPwdActivity;
import org.hb.petition.activity.Register1Activity;
import org.hb.petition.activity.Register2Activity;
import org.hb.petition.activity.WriteLetterActivity;
import org.hb.petition.entity.Leader;
import org.hb.petition.fragment.UserRegister1Fragment;
import org.hb.petition.fragment.UserRegister2Fragment;
import org.hb.petition.stub.PetitionServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The user jobs against the server stand-in: register, log in, change password, write to a leader. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
	private static int users;
	private PetitionServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/** A login name no test used before. */
	private static String newName() {
		return "user" + System.currentTimeMillis() % 100000 + (users++);
	}

	/** Fills registration step two (on a screen or in a fragment's view) and registers. */
	private void fillStepTwo(View step, String phone) {
		((TextView) step.findViewById(R.id.et_fullname)).setText("钱一");
		((TextView) step.findViewById(R.id.et_cardnumber)).setText("420106198501011234");
		((TextView) step.findViewById(R.id.et_mobilephone)).setText(phone);
		step.findViewById(R.id.btn_code).performClick();
		await(() -> server.smsCode(phone) != null);
		for (int id : new int[] { R.id.province_spinner, R.id.city_spinner, R.id.area_spinner }) {
			TextView picker = (TextView) step.findViewById(id);
			String prompt = picker.getText().toString();
			picker.performClick();
			await(() -> !picker.getText().toString().equals(prompt));
		}
		chooseOtherArea(step);
		((TextView) step.findViewById(R.id.et_addr)).setText("中山路2号");
		((TextView) step.findViewById(R.id.et_code)).setText(server.smsCode(phone));
		step.findViewById(R.id.bt_register).performClick();
		idle();
	}

	private Register1Activity stepOne(String name, String password) {
		Register1Activity step1 = Robolectric.buildActivity(Register1Activity.class).setup().get();
		type(step1, R.id.et_loginname, name);
		type(step1, R.id.et_password1, password);
		type(step1, R.id.et_password2, password);
		click(step1, R.id.bt_next);
		return step1;
	}

	private void register(String name, String password) {
		Register1Activity step1 = stepOne(name, password);
		await(() -> shadowOf(step1).peekNextStartedActivity() != null);
		Register2Activity step2 = open(step1, Register2Activity.class);
		fillStepTwo(step2.getWindow().getDecorView(), "137" + (10000000 + users));
		await(() -> step1.isFinishing() && step2.isFinishing());
	}

	private LoginActivity logIn(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_account, name);
		type(login, R.id.et_pwd, password);
		int toasts = ShadowToast.shownToastCount();
		click(login, R.id.btn_login);
		await(() -> ShadowToast.shownToastCount() > toasts);
		return login;
	}

	@Test
	public void registerRefusesATakenNameAndClosesTheFlow() {
		String name = newName();
		register(name, "secret1");
		stepOne(name, "secret1");
		await(() -> RuntimeEnvironment.getApplication().getString(R.string.p_user_exit).equals(toast()));
	}

	@Test
	public void loginCachesTheUserForTheUserTab() {
		String name = newName();
		register(name, "secret1");
		assertTrue(!logIn(name, "wrong1").isFinishing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.p_login_failed), toast());
		assertTrue(logIn(name, "secret1").isFinishing());
		assertTrue(AppPreference.I().isLogin());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.r_user);
		assertEquals(main.getString(R.string.p_login_welcome, "钱一"), text(main, R.id.tv_name));
	}

	@Test
	public void changePasswordNeedsTheOldOneAndTheNewOneLogsIn() {
		String name = newName();
		register(name, "secret1");
		logIn(name, "secret1");
		ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
		type(modify, R.id.et_pld_pwd, "wrong1");
		type(modify, R.id.et_new_pwd, "secret2");
		type(modify, R.id.et_new_pwd_1, "secret2");
		click(modify, R.id.btn_modify);
		await(() -> toast() != null && toast().contains("原密码"));
		assertTrue(!modify.isFinishing());

		type(modify, R.id.et_pld_pwd, "secret1");
		click(modify, R.id.btn_modify);
		await(modify::isFinishing);
		assertTrue(!logIn(name, "secret1").isFinishing());
		assertTrue(logIn(name, "secret2").isFinishing());
	}

	@Test
	public void writeToALeaderGroupsLeadersByJobAndGivesTheQueryCode() {
		String name = newName();
		register(name, "secret1");
		logIn(name, "secret1");
		WriteLetterActivity write = Robolectric.buildActivity(WriteLetterActivity.class).setup().get();
		ViewGroup governors = (ViewGroup) write.findViewById(R.id.layout_governor);
		await(() -> governors.getChildCount() > 0);
		for (int id : new int[] { R.id.layout_director, R.id.layout_governor, R.id.layout_gov, R.id.layout_secretary }) {
			ViewGroup group = (ViewGroup) write.findViewById(id);
			String job = ((Leader) group.getChildAt(0).getTag()).getJob();
			for (int i = 0; i < group.getChildCount(); i++) {
				assertEquals(job, ((Leader) group.getChildAt(i).getTag()).getJob());
			}
		}
		CheckBox governor = (CheckBox) governors.getChildAt(0);
		Leader leader = (Leader) governor.getTag();
		assertEquals(write.getString(R.string.p_letter_governor_1), leader.getJob());
		governor.performClick();
		assertEquals(leader.getJobDetails(), text(write, R.id.tv_jobdetails));

		chooseArea(write);
		chooseOtherArea(write.getWindow().getDecorView());
		type(write, R.id.et_content, "建议加快老旧小区改造进度。");
		String title = server.letter(submit(write)).get("letterTitle").getAsString();
		assertTrue(title.contains(leader.getName()));
	}

	@Test
	public void registerFragmentsRunTheSameJob() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		String name = newName();
		UserRegister1Fragment step1 = new UserRegister1Fragment();
		show(host, step1);
		((TextView) step1.getView().findViewById(R.id.et_loginname)).setText(name);
		((TextView) step1.getView().findViewById(R.id.et_password1)).setText("secret1");
		((TextView) step1.getView().findViewById(R.id.et_password2)).setText("secret1");
		step1.getView().findViewById(R.id.bt_next).performClick();
		assertEquals(name, next(host, Register2Activity.class).getStringExtra("loginname"));

		UserRegister2Fragment step2 = new UserRegister2Fragment();
		step2.setLoginName(name);
		step2.setPassword("secret1");
		show(host, step2);
		fillStepTwo(step2.getView(), "136" + (10000000 + users));
		await(() -> shadowOf(host).peekNextStartedActivity() != null);
		next(host, LoginActivity.class);
		assertTrue(logIn(name, "secret1").isFinishing());

		// The code button's countdown goes on no longer than the fragment does.
		host.getSupportFragmentManager().beginTransaction().remove(step2).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static void show(FragmentActivity host, Fragment fragment) {
		host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		idle();
	}
}
