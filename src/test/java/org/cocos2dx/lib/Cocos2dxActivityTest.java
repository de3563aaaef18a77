/*
 * Starts Cocos2dxActivity under Robolectric and drives it only through its static engine calls.
 * Those calls merely queue messages, so each check first idles the main looper so that the handler
 * has shown the dialog. It then reads the dialog through the shadows, presses a button and reads
 * the same preferences file the activity commits to.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.landevia.MagicHouchi.R;

import java.io.File;
import java.nio.file.Files;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;
import jp.maru.mrd.IconCell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The game started as Android starts it, and each engine call run through its handler. */
@RunWith(RobolectricTestRunner.class)
public class Cocos2dxActivityTest
{
	private Cocos2dxActivity activity;
	private SharedPreferences prefs;

	@Before
	public void launch()
	{
		// setup runs onCreate, which points the static handler, editor and package name at this
		// fresh activity before each test.
		activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
		prefs = activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	}

	private AlertDialog shown()
	{
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private CharSequence message(AlertDialog dialog)
	{
		return Shadows.shadowOf(dialog).getMessage();
	}

	private void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Idled again so that any work the button posts has run before the preference is checked.
		ShadowLooper.idleMainLooper();
	}

	/** The dialog shows the text and its OK records the key as 1. */
	private void assertOkRecords(int textId, String key)
	{
		AlertDialog dialog = shown();
		assertEquals(activity.getString(textId), message(dialog));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// A default of 0 means a key that was never written fails the check.
		assertEquals(1, prefs.getInt(key, 0));
	}

	private ViewGroup editBoxLayout()
	{
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The first child of android.R.id.content is the LinearLayout the edit box set as its
		// content: child 0 is the title and child 1 the field.
		return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startShowsTheIconRow()
	{
		assertNotNull(Cocos2dxActivity.prefsEditor);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// content holds the frame and the frame holds the icon row: three IconAd cells and
		// IconMyAd's cell, then the GameFeatIconView.
		ViewGroup row = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		for (int i = 0; i < 4; i++)
		{
			assertTrue(row.getChildAt(i) instanceof IconCell);
		}
		assertTrue(row.getChildAt(4) instanceof GameFeatIconView);
	}

	@Test
	public void plainDialogShowsTitleAndMessage()
	{
		Cocos2dxActivity.showDialog("title", "message");
		AlertDialog dialog = shown();
		assertEquals("title", Shadows.shadowOf(dialog).getTitle());
		assertEquals("message", message(dialog));
		assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
	}

	@Test
	public void editBoxAppliesItsSettingsAndHandsTheTextBack()
	{
		// Mode 6 is SINGLE_LINE, flag 0 PASSWORD, return type 1 DONE and the limit 5, so the field
		// is a password field with a Done key.
		Cocos2dxActivity.showEditBoxDialog("name?", "abc", 6, 0, 1, 5);
		ViewGroup layout = editBoxLayout();
		assertEquals("name?", ((TextView) layout.getChildAt(0)).getText().toString());
		EditText input = (EditText) layout.getChildAt(1);
		assertEquals("abc", input.getText().toString());
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				input.getInputType());
		assertEquals(EditorInfo.IME_ACTION_DONE, input.getImeOptions() & EditorInfo.IME_MASK_ACTION);

		input.append("defgh");
		assertEquals("abcde", input.getText().toString());
		// A non-null action passes the listener's test, which stores the text and dismisses the
		// dialog.
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("abcde", Cocos2dxActivity.getEditTextDialogResult());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void editBoxWithoutLimitKeepsAllTheText()
	{
		// Flag -1 lies outside its table and adds nothing; a limit of 0 installs no filter, so all
		// ten digits stay.
		Cocos2dxActivity.showEditBoxDialog("t", "", 2, -1, 0, 0);
		EditText input = (EditText) editBoxLayout().getChildAt(1);
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED, input.getInputType());
		input.append("1234567890");
		assertEquals("1234567890", input.getText().toString());
	}

	@Test
	public void yoyakuOkRecordsTheReservation()
	{
		Cocos2dxActivity.showYoyakuDialog();
		assertOkRecords(R.string.yoyakudone_text, "yoyaku");
	}

	@Test
	public void yoyakuCancelRecordsOnlyOnYes()
	{
		// Seeds 1 so the No button can be seen to leave it alone; the -1 default tells a missing
		// key apart.
		Cocos2dxActivity.yoyakuDone();
		Cocos2dxActivity.showYoyakuCancelDialog();
		AlertDialog dialog = shown();
		assertEquals(activity.getString(R.string.yoyaku_text), message(dialog));
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, prefs.getInt("yoyaku", -1));

		Cocos2dxActivity.showYoyakuCancelDialog();
		click(shown(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, prefs.getInt("yoyaku", -1));
	}

	@Test
	public void dailyBonusShowsItsDayAndRecords()
	{
		Cocos2dxActivity.showDailyBonusDialog(3);
		assertOkRecords(R.string.dailybonus3, "dailyBonusDone");
	}

	@Test
	public void questClearShowsItsCountAndRecordsEvenWithoutText()
	{
		Cocos2dxActivity.showQuestClearDialog(9);
		assertEquals(activity.getString(R.string.questcleartext9), message(shown()));

		Cocos2dxActivity.showQuestClearDialog(10);
		AlertDialog dialog = shown();
		assertEquals("", message(dialog).toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, prefs.getInt("questClearDone", 0));
	}

	@Test
	public void hintShowsItsStoryAndRecords()
	{
		Cocos2dxActivity.showHintDialog(5);
		assertOkRecords(R.string.hint_text5, "hintDone");
	}

	@Test
	public void reviewButtonsRecordWhatTheyShould()
	{
		Cocos2dxActivity.showReviewDialog(1);
		AlertDialog dialog = shown();
		// The text index runs one above the story number: story 1 shows reviewBonus2 and story 5
		// shows reviewBonus6.
		assertEquals(activity.getString(R.string.reviewBonus2), message(dialog));
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		// The neutral button writes neither key, the negative only reviewCheckDone, and the
		// positive opens the store page and writes reviewDone.
		assertFalse(prefs.contains("reviewDone") || prefs.contains("reviewCheckDone"));

		Cocos2dxActivity.showReviewDialog(5);
		dialog = shown();
		assertEquals(activity.getString(R.string.reviewBonus6), message(dialog));
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(prefs.contains("reviewDone"));
		assertEquals(1, prefs.getInt("reviewCheckDone", 0));

		Cocos2dxActivity.showReviewDialog(2);
		click(shown(), DialogInterface.BUTTON_POSITIVE);
		Intent market = Shadows.shadowOf(activity).getNextStartedActivity();
		// The store link is the market details URI built from the package name that onCreate
		// saved.
		assertEquals(Uri.parse("market://details?id=com.landevia.MagicHouchi"), market.getData());
		assertEquals(1, prefs.getInt("reviewDone", 0));
	}

	@Test
	public void shareCopiesTheScreenshotAndOpensTheChooser() throws Exception
	{
		File source = File.createTempFile("shot", ".jpeg");
		// Arbitrary bytes, a zero among them, so the copy is compared byte for byte.
		byte[] image = { 1, 2, 3, 0, 4 };
		Files.write(source.toPath(), image);
		Cocos2dxActivity.showTwitterPost("hello", source.getPath());
		ShadowLooper.idleMainLooper();

		// The image must be copied to screenshot.jpeg in the public Pictures folder, and the share
		// must point at that copy, not at the source path.
		File copy = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "screenshot.jpeg");
		assertArrayEquals(image, Files.readAllBytes(copy.toPath()));
		Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent, which carries the text and the copy's file URI.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("hello", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(copy), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareOfAnUnreadablePathSharesNothing()
	{
		Cocos2dxActivity.showTwitterPost("hello", "/no/such/file.jpeg");
		ShadowLooper.idleMainLooper();
		// A path that cannot be read must end before any chooser is started.
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void savedSettingIsStoredAtOnce()
	{
		Cocos2dxActivity.saveGameSetting("bgmVolume", 7);
		// saveGameSetting goes through the handler too, so the value appears only after the looper
		// runs.
		ShadowLooper.idleMainLooper();
		assertEquals(7, prefs.getInt("bgmVolume", 0));
	}
}
