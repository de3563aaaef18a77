/*
 * All of the activity's state is static and set by onCreate: the preferences editor, a handler
 * built on this activity and the package name. onCreate must therefore run before any engine call,
 * or send and record dereference null, and a later activity replaces what an earlier one set.
 * onCreate also builds the row of icon ads. Engine calls return as soon as their message is
 * queued. Answers are written through record with an immediate commit, except the edit box text,
 * which waits in a field until the engine reads it.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.landevia.Template.IconAd;
import com.landevia.Template.IconAdGF;
import com.landevia.Template.IconMyAd;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.maru.mrd.IconLoader;

/**
 * The game's activity. The game's C++ calls its public static methods through JNI; each one hands
 * a message to the Cocos2dxHandler of the running activity, and the dialogs' answers come back
 * here to be saved where the game reads them.
 */
public class Cocos2dxActivity extends Activity
{
	// The name cocos2d-x's UserDefault reads its values from.
	private static final String PREFS_NAME = "Cocos2dxPrefsFile";

	/**
	 * One editor for the whole process, opened in onCreate; every record call writes and commits
	 * through it.
	 */
	public static SharedPreferences.Editor prefsEditor;

	private static Cocos2dxHandler sHandler;
	private static String sPackageName;
	/**
	 * Null until an edit box closes on its action key, then kept until the next one does; opening
	 * a dialog does not clear it.
	 */
	private static String sEditTextDialogResult;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		prefsEditor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
		sHandler = new Cocos2dxHandler(this);
		sPackageName = getPackageName();

		// The engine's view would fill the frame; the icon row stands at its bottom.
		FrameLayout frame = new FrameLayout(this);
		LinearLayout iconRow = new LinearLayout(this);
		IconLoader<Integer> adLoader = new IconLoader<Integer>();
		// The three IconAd cells share adLoader, while IconMyAd gets a loader of its own; each
		// constructor adds its view to iconRow, so the row holds three IconAd cells, then
		// IconMyAd, then IconAdGF.
		for (int i = 0; i < 3; i++)
		{
			new IconAd(this, iconRow, adLoader);
		}
		new IconMyAd(this, iconRow, new IconLoader<Integer>());
		new IconAdGF(this, iconRow, new GameFeatAppController());
		// LinearLayout is horizontal by default, so the icons form a row that wraps its content
		// and sits centred on the frame's bottom edge.
		frame.addView(iconRow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(frame);
	}

	// ===========================================================
	// Called by the game through JNI
	// ===========================================================

	public static void showDialog(String title, String message)
	{
		send(Cocos2dxHandler.HANDLER_SHOW_DIALOG, new Cocos2dxHandler.DialogMessage(title, message));
	}

	public static void showEditBoxDialog(String title, String content, int inputMode,
			int inputFlag, int returnType, int maxLength)
	{
		send(Cocos2dxHandler.HANDLER_SHOW_EDITBOX_DIALOG, new Cocos2dxHandler.EditBoxMessage(title,
				content, inputMode, inputFlag, returnType, maxLength));
	}

	public static void showYoyakuDialog()
	{
		send(Cocos2dxHandler.HANDLER_SHOW_YOYAKU_DIALOG, null);
	}

	public static void showYoyakuCancelDialog()
	{
		send(Cocos2dxHandler.HANDLER_SHOW_YOYAKU_CANCEL_DIALOG, null);
	}

	public static void showDailyBonusDialog(int storyNo)
	{
		send(Cocos2dxHandler.HANDLER_SHOW_DAILY_DIALOG,
				new Cocos2dxHandler.DailyBonusMessage(storyNo));
	}

	public static void showQuestClearDialog(int clearCnt)
	{
		send(Cocos2dxHandler.HANDLER_SHOW_QUEST_CLEAR_DIALOG,
				new Cocos2dxHandler.QuestClearMessage(clearCnt));
	}

	public static void showHintDialog(int storyNo)
	{
		send(Cocos2dxHandler.HANDLER_SHOW_HINT_DIALOG, new Cocos2dxHandler.HintMessage(storyNo));
	}

	public static void showReviewDialog(int storyNo)
	{
		// The package name stored by onCreate goes along, as this static method has no Context of
		// its own.
		send(Cocos2dxHandler.HANDLER_SHOW_REVIEW_DIALOG,
				new Cocos2dxHandler.ReviewMessage(storyNo, sPackageName));
	}

	public static void showTwitterPost(String tweetMsg, String path)
	{
		send(Cocos2dxHandler.HANDLER_SHOW_TWITTER_DIALOG,
				new Cocos2dxHandler.TwitterPostMessage(tweetMsg, path));
	}

	public static void saveGameSetting(String key, int val)
	{
		// Unlike the record methods this goes through the handler, so nothing is written when it
		// returns; the test reads the value only after the queued message has run.
		send(Cocos2dxHandler.HANDLER_SHOW_GAMESETTING,
				new Cocos2dxHandler.GameSettingMessage(key, val));
	}

	/** The text last typed in the edit box dialog, for the engine to read. */
	public static String getEditTextDialogResult()
	{
		return sEditTextDialogResult;
	}

	private static void send(int what, Object obj)
	{
		// obtainMessage fills what and obj, and sendToTarget queues the message on sHandler, which
		// handles it later on its own looper.
		sHandler.obtainMessage(what, obj).sendToTarget();
	}

	// ===========================================================
	// The dialogs' answers, saved for the game
	// ===========================================================

	static void setEditTextDialogResult(String text)
	{
		// Package-private: Cocos2dxEditBoxDialog calls it with the typed text when its action key
		// is pressed.
		sEditTextDialogResult = text;
	}

	public static void yoyakuDone()
	{
		// The same key takes 1 here and 0 from yoyakuCancel, so it holds whichever happened last.
		record("yoyaku", 1);
	}

	public static void yoyakuCancel()
	{
		record("yoyaku", 0);
	}

	public static void dailyBonusDone()
	{
		record("dailyBonusDone", 1);
	}

	public static void questClearDone()
	{
		record("questClearDone", 1);
	}

	public static void hintDone()
	{
		record("hintDone", 1);
	}

	public static void reviewDone()
	{
		record("reviewDone", 1);
	}

	public static void reviewCheckDone()
	{
		record("reviewCheckDone", 1);
	}

	private static void record(String key, int val)
	{
		prefsEditor.putInt(key, val);
		// commit writes synchronously before returning, so the engine can read the value as soon
		// as the dialog's answer is recorded.
		prefsEditor.commit();
	}
}
