/*
 * Drives the letter screens end to end in Robolectric against a PetitionServer on port 8001. The
 * tests cover writing a letter with an SMS code, area pickers and an attachment, refusing bad
 * input, searching by query code and name, finding codes by phone, rating offices, and listing
 * typical cases. Each letter is written with its own phone number, and the checks read the JSON
 * the server stored. Replies arrive off the main thread, so the steps wait with await, which idles
 * the main looper until a condition holds.
 */
package org.hb.petition;

import static org.hb.petition.TestSupport.await;
import static org.hb.petition.TestSupport.click;
import static org.hb.petition.TestSupport.field;
import static org.hb.petition.TestSupport.idle;
import static org.hb.petition.TestSupport.next;
import static org.hb.petition.TestSupport.open;
import static org.hb.petition.TestSupport.shows;
import static org.hb.petition.TestSupport.text;
import static org.hb.petition.TestSupport.toast;
import static org.hb.petition.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.hb.petition.activity.CaseActivity;
import org.hb.petition.activity.CaseDetailActivity;
import org.hb.petition.activity.EvaluateActivity;
import org.hb.petition.activity.EvaluateDetailActivity;
import org.hb.petition.activity.FindInquiryAccessCodeActivity;
import org.hb.petition.activity.InquiryAccessCodeActivity;
import org.hb.petition.activity.SearchActivity;
import org.hb.petition.activity.SearchDetailActivity;
import org.hb.petition.activity.WriteNewLetterActivity;
import org.hb.petition.entity.SatisfyOrg;
import org.hb.petition.entity.SatisfyOrgList;
import org.hb.petition.stub.PetitionServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.bartwell.exfilepicker.ExFilePickerActivity;

/** The letter jobs against the server stand-in: write, search, find codes, evaluate, typical cases. */
@RunWith(RobolectricTestRunner.class)
public class LetterJobsTest {
	/**
	 * Takes the query code, upper-case letters and digits, that follows the 查询码： label in the
	 * submit alert's message; group 1 is the code.
	 */
	private static final Pattern QUERY_CODE = Pattern.compile("查询码：([0-9A-Z]+)");
	/**
	 * Set anew by setUp before each test. fill reads SMS codes from it, and the tests read stored
	 * letters from it by query code.
	 */
	private PetitionServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/** Picks the first province, city and area of the screen's pickers, each loaded from the server. */
	static void chooseArea(Activity screen) {
		// Each picker shows a prompt until a value is chosen, so the loop waits for the text to
		// change before clicking the next level. A click that leaves the text unchanged makes
		// await fail after its 15 second limit.
		for (int id : new int[] { R.id.province_spinner, R.id.city_spinner, R.id.area_spinner }) {
			String prompt = text(screen, id);
			click(screen, id);
			await(() -> !text(screen, id).equals(prompt));
		}
	}

	/**
	 * Picks the second province, then the second city, from their dialogs: each change drops the
	 * levels below it, which are chosen anew. Ends on 湖南省株洲市荷塘区.
	 */
	static void chooseOtherArea(View screen) {
		TextView city = (TextView) screen.findViewById(R.id.city_spinner);
		TextView area = (TextView) screen.findViewById(R.id.area_spinner);
		// The prompts come from resources so that the resets can be compared as text.
		String cityPrompt = screen.getContext().getString(R.string.p_l_choose_city);
		String areaPrompt = screen.getContext().getString(R.string.p_l_choose_area);
		// The two asserts check that changing the province put both lower pickers back to their
		// prompts.
		pickSecond(screen, R.id.province_spinner);
		assertEquals(cityPrompt, city.getText().toString());
		assertEquals(areaPrompt, area.getText().toString());
		// Clicking a picker that shows its prompt chooses its first entry, as in chooseArea; this
		// refills city and then area under the new province.
		for (TextView picker : new TextView[] { city, area }) {
			String prompt = picker.getText().toString();
			picker.performClick();
			await(() -> !picker.getText().toString().equals(prompt));
		}
		// The old area text lets the wait below notice that the city change reached the area
		// picker, whether it reset to the prompt or already shows an area of the new city.
		String old = area.getText().toString();
		pickSecond(screen, R.id.city_spinner);
		await(() -> !area.getText().toString().equals(old));
		// If the city change left only the prompt, one more click chooses the new city's first
		// area, which the final assert expects.
		if (area.getText().toString().equals(areaPrompt)) {
			area.performClick();
			await(() -> !area.getText().toString().equals(areaPrompt));
		}
		assertEquals("荷塘区", area.getText().toString());
	}

	private static void pickSecond(View screen, int id) {
		// Keeps the last dialog so the assert can require that this click opened a new one and not
		// a dialog left from an earlier pick.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(id).performClick();
		idle();
		assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
		// Item index 1 is the second entry; idling afterwards lets the item handler update the
		// picker text.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
	}

	/** Answers the screen's arithmetic question from the text it shows. */
	static String answer(Activity screen) {
		// tv_code holds a question such as 12 - 7: group 1 is 12, group 2 is -, group 3 is 7, and
		// the answer is 5. Only + and - are handled; operands are non-negative, but a difference
		// can be negative and keeps its minus sign.
		Matcher m = Pattern.compile("(\\d+) ([+-]) (\\d+)").matcher(text(screen, R.id.tv_code));
		assertTrue(m.find());
		int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
		return String.valueOf(m.group(2).equals("+") ? a + b : a - b);
	}

	/** Clicks the button and returns the message of the alert it brings up. */
	static String alertAfter(Activity screen, int button) {
		// Remembering the last dialog first makes the wait ignore alerts left from earlier steps.
		// The click must show a new AlertDialog, or await times out.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(screen, button);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Submits the write screen and returns the query code that the server's answer gives. */
	static String submit(Activity screen) {
		// Fails the test when the alert message carries no query code.
		Matcher m = QUERY_CODE.matcher(alertAfter(screen, R.id.btn_submit));
		assertTrue(m.find());
		return m.group(1);
	}

	/** Fills the write screen (name, phone and SMS code, area, title, content); returns the code the server sent. */
	private String fill(WriteNewLetterActivity write, String name, String phone, String title) {
		type(write, R.id.et_name, name);
		type(write, R.id.et_phone, phone);
		// btn_code asks the server to send an SMS code. The wait ends only when the screen's
		// private code field equals what the server recorded for this phone, so both sides hold
		// the same code before anything is typed.
		click(write, R.id.btn_code);
		await(() -> server.smsCode(phone) != null && server.smsCode(phone).equals(field(write, "code")));
		chooseArea(write);
		type(write, R.id.et_addr, "中山路1号");
		type(write, R.id.et_title, title);
		type(write, R.id.et_content, title + "：小区门前道路破损严重，多次反映仍未修复，请求尽快处理。");
		// The code is returned rather than typed, so a caller can first try a wrong one.
		return server.smsCode(phone);
	}

	/** Writes a public letter through the write screen and returns its query code. */
	private String write(String name, String phone, String title) {
		WriteNewLetterActivity write = Robolectric.buildActivity(WriteNewLetterActivity.class).setup().get();
		// Typing the right SMS code is the last step before submit.
		type(write, R.id.et_code, fill(write, name, phone, title));
		return submit(write);
	}

	/**
	 * Writes a letter, switches to the second area choice and attaches a file through the picker
	 * screen. It then checks that a wrong SMS code is refused with a toast. Finally it submits and
	 * reads back the name, the full address and the file name from the letter the server stored.
	 */
	@Test
	public void writeNewLetterWithAttachmentGivesTheQueryCode() throws Exception {
		WriteNewLetterActivity write = Robolectric.buildActivity(WriteNewLetterActivity.class).setup().get();
		String code = fill(write, "李四", "13900000001", "道路维修");
		chooseOtherArea(write.getWindow().getDecorView());

		// The file is put in Robolectric's external storage directory so that the picker lists it
		// by name.
		File file = new File(Environment.getExternalStorageDirectory(), "小区照片.jpg");
		try (FileWriter out = new FileWriter(file)) {
			out.write("photo of the road");
		}
		click(write, R.id.btn_choose_file);
		Intent pick = next(write, ExFilePickerActivity.class);
		ExFilePickerActivity picker = Robolectric.buildActivity(ExFilePickerActivity.class, pick).setup().get();
		ListView files = picker.getListView();
		// Stays -1 when no list entry matches the file name.
		int position = -1;
		for (int i = 0; i < files.getCount(); i++) {
			if ("小区照片.jpg".equals(files.getItemAtPosition(i))) {
				position = i;
			}
		}
		shadowOf(files).performItemClick(position);
		assertTrue(picker.isFinishing());
		// Hands the picker's result intent to the write screen as the answer to the pick intent;
		// the file button then shows the chosen path.
		shadowOf(write).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(file.getAbsolutePath(), text(write, R.id.btn_choose_file));

		// Any code other than the real one works as the wrong input; for example, a real code 0000
		// gets 1111.
		type(write, R.id.et_code, code.equals("0000") ? "1111" : "0000");
		click(write, R.id.btn_submit);
		assertEquals(write.getString(R.string.p_code_error), toast());

		type(write, R.id.et_code, code);
		JsonObject letter = server.letter(submit(write));
		assertEquals("李四", letter.get("fullName").getAsString());
		// The stored address joins the chosen area names with the typed street line, so this also
		// checks that the second area choice reached the server.
		assertEquals("湖南省株洲市荷塘区中山路1号", letter.get("problemAddress").getAsString());
		assertEquals("小区照片.jpg", letter.get("fileName").getAsString());
	}

	/**
	 * Each case puts one bad value in a field, expects that field's own toast and then restores
	 * the field's previous text, so the next case fails only on its own field.
	 */
	@Test
	public void writeRefusesBadInputWithItsMessage() {
		WriteNewLetterActivity write = Robolectric.buildActivity(WriteNewLetterActivity.class).setup().get();
		type(write, R.id.et_code, fill(write, "李四", "13900000007", "道路维修"));
		// Each row holds a field id name, a bad value and a message string name. The last content
		// value is 2001 'x' characters, made by replacing the NUL characters of a 2001-character
		// array.
		String[][] cases = { { "et_idcard", "12345", "p_idcard_error" }, { "et_email", "a@", "p_email_error" },
				{ "et_content", "太短了", "p_l_content_less" }, { "et_content", new String(new char[2001]).replace('\0', 'x'), "p_l_content_more" } };
		for (String[] c : cases) {
			// Ids and strings are looked up by name at run time, so a renamed resource gives id 0
			// and breaks the lookup.
			int field = write.getResources().getIdentifier(c[0], "id", write.getPackageName());
			String before = text(write, field);
			type(write, field, c[1]);
			click(write, R.id.btn_submit);
			// The resource name is the assertion message, so a failure names its case.
			assertEquals(c[2], write.getString(write.getResources().getIdentifier(c[2], "string", write.getPackageName())), toast());
			type(write, field, before);
		}
	}

	/**
	 * Searches first with a wrong arithmetic answer, then with a wrong name, then with the right
	 * pair, and checks that the detail screen shows the name, the code, the public flag and the
	 * office that registered the letter.
	 */
	@Test
	public void searchShowsTheLetterAndItsRegistrationStep() {
		String code = write("王五", "13900000002", "噪音扰民");
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		type(search, R.id.et_no, code);
		type(search, R.id.et_name, "王五");
		// Appending 1 turns the right answer into a wrong one, for example 19 into 191.
		type(search, R.id.et_code, answer(search) + "1");
		click(search, R.id.btn_search);
		assertEquals(search.getString(R.string.p_code_equal), toast());

		type(search, R.id.et_code, answer(search));
		type(search, R.id.et_name, "赵六");
		// The wrong name passes the screen's own checks, and the server refuses it in an alert.
		assertEquals("查询码或姓名不正确", alertAfter(search, R.id.btn_search));

		type(search, R.id.et_name, "王五");
		click(search, R.id.btn_search);
		// The detail screen is started only after the server answers, so the test waits for the
		// started intent.
		await(() -> shadowOf(search).peekNextStartedActivity() != null);
		SearchDetailActivity detail = open(search, SearchDetailActivity.class);
		assertEquals("王五", text(detail, R.id.tv_name));
		assertEquals(code, text(detail, R.id.tv_no));
		// Letters written by write show entry 1 of the open array.
		assertEquals(detail.getResources().getStringArray(R.array.open)[1], text(detail, R.id.tv_open));
		assertTrue(shows(detail, "武昌区信访局"));
		assertTrue(shows(detail, "登记"));
	}

	/**
	 * Finding codes needs an SMS code: searching before one was requested gives a toast and starts
	 * no screen.
	 */
	@Test
	public void findQueryCodesByPhoneListsThatPhonesLetters() {
		String code = write("孙七", "13900000003", "拖欠工资");
		FindInquiryAccessCodeActivity find = Robolectric.buildActivity(FindInquiryAccessCodeActivity.class).setup().get();
		type(find, R.id.et_phone_numble, "13900000003");
		click(find, R.id.btn_search);
		assertEquals("您输入的验证码有误", toast());
		assertNull(shadowOf(find).peekNextStartedActivity());
		click(find, R.id.btn_get_yanzhengma);
		// Waits until the screen holds the code the server sent to this phone.
		await(() -> server.smsCode("13900000003").equals(field(find, "code")));
		type(find, R.id.et_yanZhengMa, server.smsCode("13900000003"));
		click(find, R.id.btn_search);

		InquiryAccessCodeActivity list = open(find, InquiryAccessCodeActivity.class);
		ListView codes = (ListView) list.findViewById(R.id.listView_code);
		await(() -> codes.getAdapter() != null);
		// Each test writes with its own phone number, so this phone has exactly one letter, and
		// its row carries that letter's code and title.
		assertEquals(1, codes.getAdapter().getCount());
		View row = codes.getAdapter().getView(0, null, codes);
		assertEquals(code, ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
		assertEquals("拖欠工资", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
	}

	/**
	 * Rates the office of a written letter and checks what the server stored. It then uses a
	 * two-office list to check that a recycled row shows and records the choice of the office it
	 * is rebound to.
	 */
	@Test
	public void evaluateRatesTheOfficesWithReasonsAndAMessage() {
		String code = write("周八", "13900000004", "噪音投诉");
		EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
		// An unknown code with a right answer reaches the server, which reports in a toast that no
		// letter was found.
		type(evaluate, R.id.et_no, "NOSUCHCODE");
		type(evaluate, R.id.et_code, answer(evaluate));
		click(evaluate, R.id.btn_search);
		await(() -> "没有查到该信件".equals(toast()));

		type(evaluate, R.id.et_no, code);
		click(evaluate, R.id.btn_search);
		await(() -> shadowOf(evaluate).peekNextStartedActivity() != null);
		EvaluateDetailActivity detail = open(evaluate, EvaluateDetailActivity.class);
		ListView offices = (ListView) detail.findViewById(R.id.listView1);
		Adapter adapter = offices.getAdapter();
		// The server gives this letter a single office, so the adapter has exactly one row.
		assertEquals(1, adapter.getCount());
		View row = adapter.getView(0, null, offices);
		assertEquals("武昌区信访局", ((TextView) row.findViewById(R.id.textView1)).getText().toString());

		// r_c opens the reasons dialog; items 0 and 2 are ticked and then confirmed with the
		// positive button.
		row.findViewById(R.id.r_c).performClick();
		AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(reasons).clickOnItem(0);
		shadowOf(reasons).clickOnItem(2);
		reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		String[] contents = detail.getResources().getStringArray(R.array.satisfy_content);

		type(detail, R.id.et_content, "处理太慢");
		detail.findViewById(R.id.btn_right).performClick();
		await(() -> "评价成功".equals(toast()));
		assertTrue(detail.isFinishing());
		JsonObject rating = server.letter(code).getAsJsonArray("satisfyOrgList").get(0).getAsJsonObject();
		// The r_c choice is stored as letterValue 3, and the ticked reasons as their
		// satisfy_content texts joined by a comma.
		assertEquals("3", rating.get("letterValue").getAsString());
		assertEquals(contents[0] + "," + contents[2], rating.get("letterReason").getAsString());
		assertEquals("处理太慢", server.letter(code).get("letterMessage").getAsString());

		// A row scrolled to another office shows that office's own choice, and reports a new one.
		SatisfyOrgList two = new Gson().fromJson("{'letterCode':'" + code + "','OrgList':[{'orgCode':'1','orgName':'甲'},"
				+ "{'orgCode':'2','orgName':'乙'}]}", SatisfyOrgList.class);
		// A hand-built list of two offices is passed in the intent under the class's simple name,
		// so the screen gets two rows without asking the server.
		detail = Robolectric.buildActivity(EvaluateDetailActivity.class, new Intent().putExtra(
				SatisfyOrgList.class.getSimpleName(), (Parcelable) two)).setup().get();
		offices = (ListView) detail.findViewById(R.id.listView1);
		adapter = offices.getAdapter();
		// Row 0's view is rated and then reused for position 1, as a scrolling ListView would
		// reuse it.
		row = adapter.getView(0, null, offices);
		row.findViewById(R.id.r_a).performClick();
		RadioGroup group = (RadioGroup) adapter.getView(1, row, offices).findViewById(R.id.radioGroup1);
		// -1 is RadioGroup's value for no checked button, so office 2 does not show office 1's
		// choice.
		assertEquals(-1, group.getCheckedRadioButtonId());
		// After the rebind, clicking r_a on the same view records the choice for office 2, stored
		// as letterValue 0.
		row.findViewById(R.id.r_a).performClick();
		assertEquals("0", ((SatisfyOrg) adapter.getItem(1)).getLetterValue());
	}

	/**
	 * Writes two letters whose titles are made unique with System.nanoTime. It expects the second
	 * one, the newest, in the first row of the list, and expects its detail screen to start with
	 * that title.
	 */
	@Test
	public void typicalCasesListThePublicLettersNewestFirst() {
		write("吴九", "13900000005", "公开案例" + System.nanoTime());
		String title = server.letter(write("郑十", "13900000006", "公开案例" + System.nanoTime()))
				.get("letterTitle").getAsString();
		CaseActivity cases = Robolectric.buildActivity(CaseActivity.class).setup().get();
		ListView list = (ListView) cases.findViewById(R.id.case_list);
		// The adapter appears only after the server's reply has been handled.
		await(() -> list.getAdapter() != null);
		View row = list.getAdapter().getView(0, null, list);
		// The row title is the p_case_title format filled with the letter title.
		assertEquals(cases.getString(R.string.p_case_title, title),
				((TextView) row.findViewById(R.id.tv_title)).getText().toString());

		list.performItemClick(row, 0, 0);
		CaseDetailActivity detail = open(cases, CaseDetailActivity.class);
		// fill typed content that starts with the title and a colon, so this shows the detail
		// screen loaded that same letter.
		await(() -> text(detail, R.id.tv_content).startsWith(title + "："));
	}
}
