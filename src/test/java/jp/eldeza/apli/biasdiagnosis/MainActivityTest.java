/*
 * Drives MainActivity under Robolectric and checks the checklist, diagnosis, bias list, web pages
 * and screen-on flag as the user would meet them. Each test starts from a freshly resumed activity
 * and works on it only through its list adapter, header button and options menu. The helpers read
 * the private screen field by reflection and build each row with a fresh view. Position 0 of every
 * list is a header, so item positions start at 1.
 */
package jp.eldeza.apli.biasdiagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/**
 * <B>バイアス診断  テスト</B>
 * Each job of ../shared/JOBS.md through MainActivity as Robolectric runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The controller is kept so that tests can recreate or pause the same activity later.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity act;

	@Before
	public void setUp() {
		// onCreate, onStart, onResume
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		act = controller.get();
	}

	// 1. 起動：全画面でチェックリスト、ヘッダーの後に39問すべて一度ずつ
	@Test
	public void startShowsChecklist() throws Exception {
		assertEquals(MainActivity.SCRN_CHECKLIST, scrn());
		assertTrue((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		View header = row(0);
		TextView title = header.findViewById(R.id.TextView01);
		assertTrue(title.getText().toString().startsWith("【バイアス診断チェックリスト】"));
		assertEquals(Color.YELLOW, title.getCurrentTextColor());
		assertEquals(Color.BLACK, ((ColorDrawable) title.getBackground()).getColor());
		TextView button = header.findViewById(R.id.btnRet);
		assertEquals("診断", button.getText().toString());
		assertEquals(View.VISIBLE, button.getVisibility());

		// 40 is the header row plus 39 questions.
		assertEquals(40, list().getAdapter().getCount());
		HashSet<String> msgs = new HashSet<String>();
		for (int i = 1; i <= 39; i++) {
			View r = row(i);
			assertEquals(View.VISIBLE, r.findViewById(R.id.checkbox).getVisibility());
			msgs.add(text(r, R.id.TextView01));
		}
		// Every one of the 39 texts went into a set, so a size of 39 shows that no question
		// appears twice.
		assertEquals(39, msgs.size());
	}

	// 2. チェック：Question に 1/0 を保存し、再バインドでも表示される
	@Test
	public void tickStoresCheckInQuestion() {
		View r = row(1);
		((CheckBox) r.findViewById(R.id.checkbox)).performClick();
		assertEquals(1, question(1).getCheck());
		// 別の行に使い回されたビューを戻しても保存されたチェックが出る
		View recycled = list().getAdapter().getView(2, r, list());
		assertFalse(((CheckBox) recycled.findViewById(R.id.checkbox)).isChecked());
		recycled = list().getAdapter().getView(1, recycled, list());
		assertTrue(((CheckBox) recycled.findViewById(R.id.checkbox)).isChecked());

		((CheckBox) recycled.findViewById(R.id.checkbox)).performClick();
		assertEquals(0, question(1).getCheck());

		// 画面回転などで作り直されても同じ順、同じチェック
		List<String> before = checklist();
		tick(3);
		controller.recreate();
		// recreate builds a new activity instance, so act must be fetched again before any helper
		// uses it.
		act = controller.get();
		assertEquals(before, checklist());
		assertTrue(((CheckBox) row(3).findViewById(R.id.checkbox)).isChecked());
	}

	// 3. 診断：チェックした設問のバイアスを設問の順に一度ずつ
	@Test
	public void diagnoseListsBiasesOfTickedQuestions() throws Exception {
		// 先頭の設問と、それと違うバイアスの最後の設問
		int last = 39;
		while (question(last).getBiasId() == question(1).getBiasId()) last--;
		// The loop walks down from 39 to the last question whose bias differs from question 1's.
		// For example, if questions 39 and 38 share question 1's bias, last ends at 37.
		int first = question(1).getBiasId(), second = question(last).getBiasId();
		// The later question is ticked first, so the result order must come from question order
		// and not from tick order.
		tick(last);
		tick(1);
		diagnose();

		assertEquals(MainActivity.SCRN_RESULT, scrn());
		assertTrue(text(row(0), R.id.TextView02).startsWith("【診断結果】"));
		// The count is the header plus the two distinct biases.
		assertEquals(3, list().getAdapter().getCount());
		assertBiasRow(1, first);
		assertBiasRow(2, second);
	}

	@Test
	public void diagnoseRules() throws Exception {
		// 何もチェックしなければヘッダーのみ
		diagnose();
		assertEquals(1, list().getAdapter().getCount());

		// 同じバイアスの設問2つは一度だけ、チェックを外すと消える
		back();
		// subList(0, 2) takes the first two question positions of bias 0. It throws if fewer than
		// two questions have that bias.
		List<Integer> rows = rowsOfBias(0).subList(0, 2);
		for (int r : rows) tick(r);
		diagnose();
		assertEquals(2, list().getAdapter().getCount());
		assertBiasRow(1, 0);

		back();
		// tick toggles, so ticking the same rows again clears both checks.
		for (int r : rows) tick(r);
		diagnose();
		assertEquals(1, list().getAdapter().getCount());
	}

	// 4. バイアス一覧：21件をID順に
	@Test
	public void menuShowsBiasList() throws Exception {
		assertEquals("バイアス一覧", menuTitle());
		// Menu item 1 changes with the screen: "バイアス一覧" on the checklist, "戻る" on the result and
		// "バイアス診断" on the bias list.
		shadowOf(act).clickMenuItem(1);
		assertEquals(MainActivity.SCRN_LIST, scrn());
		assertEquals("バイアス一覧", text(row(0), R.id.TextView02));
		// The count is the header plus 21 biases, and row i must hold id i-1, so ids run from 0 to
		// 20 in order.
		assertEquals(22, list().getAdapter().getCount());
		for (int i = 1; i <= 21; i++) {
			assertBiasRow(i, i - 1);
		}
	}

	// 5. チェックリストに戻る：同じ順、同じチェック
	@Test
	public void backKeepsOrderAndTicks() throws Exception {
		List<String> before = checklist();
		tick(5);
		diagnose();
		assertEquals("戻る", menuTitle());
		back();
		assertEquals(MainActivity.SCRN_CHECKLIST, scrn());
		assertEquals(before, checklist());
		assertTrue(((CheckBox) row(5).findViewById(R.id.checkbox)).isChecked());

		shadowOf(act).clickMenuItem(1);
		assertEquals("バイアス診断", menuTitle());
		back();
		assertEquals(MainActivity.SCRN_CHECKLIST, scrn());
		assertEquals(before, checklist());
		assertTrue(((CheckBox) row(5).findViewById(R.id.checkbox)).isChecked());
	}

	// 6. プライバシーポリシー
	@Test
	public void menuShowsPrivacyPolicy() throws Exception {
		// Menu item 2 opens the privacy page in the WebView, and menu item 1 then returns to the
		// checklist.
		shadowOf(act).clickMenuItem(2);
		WebView wv = act.findViewById(R.id.webview);
		assertEquals("https://www.examplesoft.example/android_appli/ex/privacy_policy.html",
				shadowOf(wv).getLastLoadedUrl());
		back();
		assertEquals(MainActivity.SCRN_CHECKLIST, scrn());
	}

	// 7. 開発元HP（JavaScript 有効）
	@Test
	public void menuShowsHomePage() {
		shadowOf(act).clickMenuItem(3);
		WebView wv = act.findViewById(R.id.webview);
		assertTrue(wv.getSettings().getJavaScriptEnabled());
		assertEquals("https://www.examplesoft.example/home/", shadowOf(wv).getLastLoadedUrl());
	}

	// 8. 再開中はスリープさせない、onPause で解除
	@Test
	public void screenKeptOnWhileResumed() {
		assertTrue((act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Pausing must clear the keep-screen-on flag that resuming set.
		controller.pause();
		assertEquals(0, act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	//*************************
	// 補助
	//*************************
	private int scrn() throws Exception {
		// scrn is private, so it is read by reflection and compared with the SCRN_ constants.
		java.lang.reflect.Field f = MainActivity.class.getDeclaredField("scrn");
		f.setAccessible(true);
		return f.getInt(act);
	}

	private String menuTitle() {
		// A fresh menu passed through onPrepareOptionsMenu yields the title of item 1 for the
		// current screen.
		RoboMenu menu = new RoboMenu(act);
		act.onPrepareOptionsMenu(menu);
		return menu.findItem(1).getTitle().toString();
	}

	private ListView list() {
		ViewGroup content = act.findViewById(android.R.id.content);
		// The first child of the content view's first child is taken to be the ListView.
		return (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	private View row(int position) {
		// A null convertView makes the adapter build and bind a new row from its data on every
		// call.
		return list().getAdapter().getView(position, null, list());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private Question question(int position) {
		// On the checklist, positions 1 to 39 return Question items.
		return (Question) list().getAdapter().getItem(position);
	}

	private void tick(int position) {
		((CheckBox) row(position).findViewById(R.id.checkbox)).performClick();
	}

	private void diagnose() {
		// The diagnose button sits in the header at position 0.
		row(0).findViewById(R.id.btnRet).performClick();
	}

	private void back() {
		shadowOf(act).clickMenuItem(1);
	}

	private List<String> checklist() {
		List<String> msgs = new ArrayList<String>();
		for (int i = 1; i <= 39; i++) msgs.add(text(row(i), R.id.TextView01));
		return msgs;
	}

	private List<Integer> rowsOfBias(int biasId) {
		List<Integer> rows = new ArrayList<Integer>();
		for (int i = 1; i <= 39; i++) if (question(i).getBiasId() == biasId) rows.add(i);
		return rows;
	}

	// 結果・一覧の行が指定のバイアスを名前と説明で表示していること
	private void assertBiasRow(int position, int biasId) {
		// On the result and list screens the adapter items are Bias objects, whose name and
		// explanation must fill the row's two text views.
		Bias b = (Bias) list().getAdapter().getItem(position);
		assertEquals(biasId, b.getId());
		View r = row(position);
		assertEquals(b.getName(), text(r, R.id.TextView01));
		assertEquals(b.getExplanation(), text(r, R.id.TextView02));
	}
}
