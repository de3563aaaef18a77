/*
 * Turns messages from game code into Android UI work on this handler's thread. handleMessage
 * dispatches on msg.what to one private method per HANDLER_* code, and each method casts msg.obj
 * to the matching nested message class. Most methods build an AlertDialog on the activity held
 * through a weak reference, choose a string resource by a number in the message, and call a static
 * Cocos2dxActivity callback when the user confirms. Other codes save an int preference, open the
 * edit-box dialog, or copy an image and open a share chooser. Senders must pair each code with its
 * message class, or the cast throws.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.landevia.MagicHouchi.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public class Cocos2dxHandler extends Handler
{
	/**
	 * Values for Message.what; each selects one handler method and fixes which class msg.obj must
	 * hold, e.g. 6 expects a QuestClearMessage.
	 */
	public static final int HANDLER_SHOW_DIALOG = 1;
	public static final int HANDLER_SHOW_EDITBOX_DIALOG = 2;
	public static final int HANDLER_SHOW_YOYAKU_DIALOG = 3;
	public static final int HANDLER_SHOW_YOYAKU_CANCEL_DIALOG = 4;
	public static final int HANDLER_SHOW_DAILY_DIALOG = 5;
	public static final int HANDLER_SHOW_QUEST_CLEAR_DIALOG = 6;
	public static final int HANDLER_SHOW_HINT_DIALOG = 7;
	public static final int HANDLER_SHOW_REVIEW_DIALOG = 8;
	public static final int HANDLER_SHOW_TWITTER_DIALOG = 9;
	public static final int HANDLER_SHOW_GAMESETTING = 10;

	// ===========================================================
	// Fields
	// ===========================================================

	private WeakReference<Cocos2dxActivity> mActivity;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Cocos2dxHandler(Cocos2dxActivity activity)
	{
		// A weak reference lets the activity be garbage-collected while messages are still queued;
		// get() then returns null for later messages.
		this.mActivity = new WeakReference<Cocos2dxActivity>(activity);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void handleMessage(Message msg)
	{
		// Codes without a case fall through the switch and are ignored.
		switch (msg.what)
		{
		case HANDLER_SHOW_DIALOG:
			showDialog(msg);
			break;
		case HANDLER_SHOW_EDITBOX_DIALOG:
			showEditBoxDialog(msg);
			break;
		case HANDLER_SHOW_YOYAKU_DIALOG:
			showYoyakuDialog(msg);
			break;
		case HANDLER_SHOW_YOYAKU_CANCEL_DIALOG:
			showYoyakuCancelDialog(msg);
			break;
		case HANDLER_SHOW_DAILY_DIALOG:
			showDailyBonusDialog(msg);
			break;
		case HANDLER_SHOW_QUEST_CLEAR_DIALOG:
			showQuestClearDialog(msg);
			break;
		case HANDLER_SHOW_HINT_DIALOG:
			showHintDialog(msg);
			break;
		case HANDLER_SHOW_REVIEW_DIALOG:
			showReviewDialog(msg);
			break;
		case HANDLER_SHOW_TWITTER_DIALOG:
			showTwitterPost(msg);
			break;
		case HANDLER_SHOW_GAMESETTING:
			saveGameSetting(msg);
			break;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void showDialog(Message msg)
	{
		final Cocos2dxActivity theActivity = this.mActivity.get();
		// A sender posting code 1 must supply a DialogMessage here, or the cast throws
		// ClassCastException.
		DialogMessage dialogMessage = (DialogMessage) msg.obj;

		(new AlertDialog.Builder(theActivity)).setTitle(dialogMessage.titile)
				.setMessage(dialogMessage.message)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener()
				{
					// The Ok listener is empty: the button only dismisses, and this dialog keeps
					// the default cancelable setting, so no callback is tied to closing it.
					@Override
					public void onClick(final DialogInterface dialog, final int which)
					{
					}
				}).create().show();
	}

	//予約ダイアログを表示
	private void showYoyakuDialog(Message msg)
	{
		final Cocos2dxActivity theActivity = this.mActivity.get();

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(theActivity);
        alertDialog.setMessage(theActivity.getString(R.string.yoyakudone_text));
        // Not cancelable, so pressing OK is the only way to close it and yoyakuDone runs whenever
        // the user dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
            	Cocos2dxActivity.yoyakuDone();
            }
        });
        alertDialog.create();
        alertDialog.show();
	}

	//ゲーム設定の保存
	private void saveGameSetting(Message msg)
	{
		// Writes through the editor shared statically by Cocos2dxActivity.
		GameSettingMessage gMessage = (GameSettingMessage) msg.obj;
		Cocos2dxActivity.prefsEditor.putInt(gMessage.key, gMessage.val);
		// commit() persists synchronously on this thread, so each message costs one write before
		// the next message is handled.
		Cocos2dxActivity.prefsEditor.commit();
	}

	//ツイッタのポスト
	private void showTwitterPost(Message msg)
	{
		final Cocos2dxActivity theActivity = this.mActivity.get();
		TwitterPostMessage twitterMes = (TwitterPostMessage) msg.obj;
		byte[] data;
		try
		{
			// The whole image at path is read into memory first; if reading fails, the error is
			// logged and nothing is shared.
			data = readFileToByte(twitterMes.path);
		}
		catch (Exception e)
		{
			Log.e("Debug", e.getMessage());
			return;
		}

		File savePath =
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

		// Every share writes the same file name in the public Pictures directory, so each call
		// overwrites the previous copy.
		File saveFile = new File(savePath, "screenshot.jpeg");

		//ディレクトリがないときは作成
		if (!savePath.exists())
		{
			// FileOutputStream cannot create missing directories, so the directory is made before
			// the write.
			savePath.mkdir();
		}
		FileOutputStream fos = null;
		try
		{
			// On a write failure the stream is closed quietly and the method returns before any
			// intent is sent.
			fos = new FileOutputStream(saveFile);
			fos.write(data);
			fos.close();
		}
		catch (Exception e)
		{
			Log.e("Debug", e.getMessage());
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (Exception ignored)
				{
				}
			}
			return;
		}

		// The file URI lets the receiving app read the copied JPEG.
		Uri uri = Uri.fromFile(saveFile);

		//ACTION_SENDでIntentする
		Intent it = new Intent(Intent.ACTION_SEND);

		//メールの件名を設定
		it.putExtra(Intent.EXTRA_SUBJECT, "");

		//メールの本文を設定
		it.putExtra(Intent.EXTRA_TEXT, twitterMes.tweetMsg);
		//画像を添付
		it.putExtra(Intent.EXTRA_STREAM, uri);

		//MIME形式でイメージファイル選択
		it.setType("image/jpeg");

		//インテントの実行
		theActivity.startActivity(Intent.createChooser(it, "共有"));
	}

	//予約キャンセルダイアログを表示
	private void showYoyakuCancelDialog(Message msg)
	{
		final Cocos2dxActivity theActivity = this.mActivity.get();

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(theActivity);
		alertDialog.setMessage(theActivity.getString(R.string.yoyaku_text));
    	// Yes calls yoyakuCancel and No only dismisses; with cancel disabled, these two buttons
    	// are the only exits.
    	alertDialog.setCancelable(false);
    	alertDialog.setPositiveButton(
    			theActivity.getString(R.string.yoyaku_yes),
    			new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which) {
    					Cocos2dxActivity.yoyakuCancel();
    				}
    			}
    	);
    	alertDialog.setNegativeButton(
    			theActivity.getString(R.string.yoyaku_no),
    			new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which) {
    					// 処理なし
    				}
    			}
    	);
    	alertDialog.create();
    	alertDialog.show();
	}

	//依頼クリアダイアログを表示
	private void showQuestClearDialog(Message msg)
	{
		final Cocos2dxActivity theActivity = this.mActivity.get();
		QuestClearMessage questClearMessage = (QuestClearMessage) msg.obj;

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(theActivity);

		//クリア数に応じてメッセージを変えてみる
		switch (questClearMessage.clearCnt)
		{
			// clearCnt 0 to 9 selects questcleartext0 to questcleartext9, e.g. 3 shows
			// questcleartext3; any other value leaves the dialog with no message but still shows
			// OK.
			case 0:
				alertDialog.setMessage(theActivity.getString(R.string.questcleartext0));
				break;
			case 1:
				alertDialog.setMessage(theActivity.getString(R.string.questcleartext1));
				break;
			case 2:
				alertDialog.setMessage(theActivity.getString(R.string.questcleartext2));
				break;
			case 3:
				alertDialog.setMessage(theActivity.getString(R.string.questcleartext3));
				break;
			case 4:
				alertDialog.setMessage(theActivity.getString(R.string.questcleartext4));
				break;
			case 5:
				alertDialog.setMessage(theActivity.getString(R.string.questcleartext5));
				break;
			case 6:
				alertDialog.setMessage(theActivity.getString(R.string.questcleartext6));
				break;
			case 7:
				alertDialog.setMessage(theActivity.getString(R.string.questcleartext7));
				break;
			case 8:
				alertDialog.setMessage(theActivity.getString(R.string.questcleartext8));
				break;
			case 9:
				alertDialog.setMessage(theActivity.getString(R.string.questcleartext9));
				break;
		}
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
            	// questClearDone runs on OK, the only way to close this non-cancelable dialog.
            	Cocos2dxActivity.questClearDone();
            }
        });
        alertDialog.create();
        alertDialog.show();
	}

	//レビューダイアログを表示
	private void showReviewDialog(Message msg)
	{
		final Cocos2dxActivity theActivity = this.mActivity.get();
		// Final so the positive-button listener can read packName when it is clicked later.
		final ReviewMessage reviewMessage = (ReviewMessage) msg.obj;

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(theActivity);

		//どのステージかによってメッセージを変える
		switch (reviewMessage.storyNo)
		{
			// Offset by one: storyNo 1 shows reviewBonus2 and 5 shows reviewBonus6; values outside
			// 1 to 5 give no message.
			case 1:
				alertDialog.setMessage(theActivity.getString(R.string.reviewBonus2));
				break;
			case 2:
				alertDialog.setMessage(theActivity.getString(R.string.reviewBonus3));
				break;
			case 3:
				alertDialog.setMessage(theActivity.getString(R.string.reviewBonus4));
				break;
			case 4:
				alertDialog.setMessage(theActivity.getString(R.string.reviewBonus5));
				break;
			case 5:
				alertDialog.setMessage(theActivity.getString(R.string.reviewBonus6));
				break;
		}
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton(
				theActivity.getString(R.string.review_yes),
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						Intent intent =
								new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
										+ reviewMessage.packName));
						theActivity.startActivity(intent);
						// Both callbacks follow the store launch; the No button calls only
						// reviewCheckDone.
						Cocos2dxActivity.reviewDone();
						Cocos2dxActivity.reviewCheckDone();
					}
				});
		// The neutral button reports nothing, so neither done callback runs.
		alertDialog.setNeutralButton(
				theActivity.getString(R.string.review_cancel),
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// 処理なし
					}
				});
		alertDialog.setNegativeButton(
				theActivity.getString(R.string.review_no),
				new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						Cocos2dxActivity.reviewCheckDone();
					}
				}
		);
		alertDialog.create();
		alertDialog.show();
	}

	//ヒントを見たダイアログを表示
	private void showHintDialog(Message msg)
	{
		final Cocos2dxActivity theActivity = this.mActivity.get();
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(theActivity);

		HintMessage hintMessage = (HintMessage) msg.obj;

		//どのステージかによってメッセージを変える
		switch (hintMessage.storyNo)
		{
			// storyNo 1 to 5 selects hint_text1 to hint_text5; other values leave the message
			// unset.
			case 1:
				alertDialog.setMessage(theActivity.getString(R.string.hint_text1));
				break;
			case 2:
				alertDialog.setMessage(theActivity.getString(R.string.hint_text2));
				break;
			case 3:
				alertDialog.setMessage(theActivity.getString(R.string.hint_text3));
				break;
			case 4:
				alertDialog.setMessage(theActivity.getString(R.string.hint_text4));
				break;
			case 5:
				alertDialog.setMessage(theActivity.getString(R.string.hint_text5));
				break;
		}
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				// hintDone is reported when OK closes the non-cancelable dialog.
				Cocos2dxActivity.hintDone();
			}
		});
		alertDialog.create();
		alertDialog.show();
	}

	//ログインボーナスダイアログを表示
	private void showDailyBonusDialog(Message msg)
	{
		final Cocos2dxActivity theActivity = this.mActivity.get();
		DailyBonusMessage dailyBonusMessage = (DailyBonusMessage) msg.obj;

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(theActivity);

		//何連続ログインかによってメッセージを変える
		switch (dailyBonusMessage.storyNo)
		{
			// Unlike hints, numbering starts at 0: values 0 to 5 map to dailybonus0 to
			// dailybonus5, others show no message.
			case 0:
				alertDialog.setMessage(theActivity.getString(R.string.dailybonus0));
				break;
			case 1:
				alertDialog.setMessage(theActivity.getString(R.string.dailybonus1));
				break;
			case 2:
				alertDialog.setMessage(theActivity.getString(R.string.dailybonus2));
				break;
			case 3:
				alertDialog.setMessage(theActivity.getString(R.string.dailybonus3));
				break;
			case 4:
				alertDialog.setMessage(theActivity.getString(R.string.dailybonus4));
				break;
			case 5:
				alertDialog.setMessage(theActivity.getString(R.string.dailybonus5));
				break;
		}
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				Cocos2dxActivity.dailyBonusDone();
			}
		});
		alertDialog.create();
		alertDialog.show();
	}

	//　入力ダイアログを表示
	private void showEditBoxDialog(Message msg)
	{
		EditBoxMessage editBoxMessage = (EditBoxMessage) msg.obj;
		// Passes every EditBoxMessage field straight to Cocos2dxEditBoxDialog in constructor
		// order; that dialog handles the input itself.
		new Cocos2dxEditBoxDialog(
				this.mActivity.get(), editBoxMessage.title, editBoxMessage.content,
				editBoxMessage.inputMode, editBoxMessage.inputFlag,
				editBoxMessage.returnType, editBoxMessage.maxLength).show();
	}

	/**
	 * Reads one byte per call into a growing buffer until read returns -1 at end of file, so a
	 * 3-byte file takes three writes and an empty file yields an empty array. Open and read errors
	 * propagate to the caller.
	 */
	private static byte[] readFileToByte(String filePath) throws Exception
	{
		byte[] b = new byte[1];
		FileInputStream fis = new FileInputStream(filePath);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		while ((fis.read(b)) > 0)
		{
			baos.write(b);
		}

		baos.close();
		fis.close();

		return baos.toByteArray();
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	// メッセージ用クラス
	public static class DialogMessage
	{
		public String titile;
		public String message;

		/**
		 * showDialog uses titile as the dialog title and message as its body.
		 */
		public DialogMessage(final String pTitle, final String pMessage)
		{
			this.titile = pTitle;
			this.message = pMessage;
		}
	}
	public static class EditBoxMessage
	{
		public String title;
		public String content;
		public int inputMode;
		public int inputFlag;
		public int returnType;
		public int maxLength;

		public EditBoxMessage(final String pTitle, final String pContent,
				final int pInputMode, final int pInputFlag,
				final int pReturnType, final int pMaxLength)
		{
			this.content = pContent;
			this.title = pTitle;
			this.inputMode = pInputMode;
			this.inputFlag = pInputFlag;
			this.returnType = pReturnType;
			this.maxLength = pMaxLength;
		}
	}

	public static class DailyBonusMessage
	{
		/**
		 * Read by showDailyBonusDialog, where only 0 to 5 have a message.
		 */
		public int storyNo;

		public DailyBonusMessage(final int fStoryNo)
		{
			this.storyNo = fStoryNo;
		}
	}

	public static class HintMessage
	{
		/**
		 * Read by showHintDialog, where only 1 to 5 have a message.
		 */
		public int storyNo;

		public HintMessage(final int fStoryNo)
		{
			this.storyNo = fStoryNo;
		}
	}

	public static class QuestClearMessage
	{
		/**
		 * Read by showQuestClearDialog, where only 0 to 9 have a message.
		 */
		public int clearCnt;

		public QuestClearMessage(final int fClearCnt)
		{
			this.clearCnt = fClearCnt;
		}
	}

	public static class ReviewMessage
	{
		public int storyNo;
		/**
		 * Appended unchanged to the market URI, so it must be a bare application id.
		 */
		public String packName;

		public ReviewMessage(final int fStoryNo,final String fpack)
		{
			this.storyNo = fStoryNo;
			this.packName = fpack;
		}
	}

	public static class TwitterPostMessage
	{
		public String path;
		public String tweetMsg;

		/**
		 * The share text comes first and the file path second, the reverse of the field order.
		 */
		public TwitterPostMessage(final String fMsg, final String fpath)
		{
			this.tweetMsg = fMsg;
			this.path = fpath;
		}
	}

	public static class GameSettingMessage
	{
		public String key;
		/**
		 * Saved with putInt under key, replacing any earlier value stored for the same key.
		 */
		public int val;

		public GameSettingMessage(final String fKey, final int fVal)
		{
			this.key = fKey;
			this.val = fVal;
		}
	}

}
