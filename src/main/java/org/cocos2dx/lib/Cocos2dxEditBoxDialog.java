/*
 * A dialog holding a title and one text field. The constructor only stores the engine's values.
 * onCreate maps the input mode, flag and return type through the three tables and sets up the
 * field. The action key hands the typed text to Cocos2dxActivity and closes the dialog.
 * Out-of-range enum values map to 0 and so add no bits.
 */
package org.cocos2dx.lib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The text input that the engine's EditBox opens. Its input mode, flag and return type are
 * cocos2d-x's EditBox enums; the typed text goes back to Cocos2dxActivity on the action key.
 */
public class Cocos2dxEditBoxDialog extends Dialog
{
	// Indexed by InputMode: ANY, EMAIL_ADDRESS, NUMERIC, PHONE_NUMBER, URL, DECIMAL, SINGLE_LINE.
	private static final int[] INPUT_MODE_TYPES = {
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_PHONE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
					| InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_TEXT };

	// Indexed by InputFlag: PASSWORD, SENSITIVE, INITIAL_CAPS_WORD, INITIAL_CAPS_SENTENCE,
	// INITIAL_CAPS_ALL_CHARACTERS.
	private static final int[] INPUT_FLAG_TYPES = {
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
			InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
			InputType.TYPE_TEXT_FLAG_CAP_WORDS,
			InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
			InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS };

	// Indexed by ReturnType: DEFAULT, DONE, SEND, SEARCH, GO.
	private static final int[] RETURN_TYPE_ACTIONS = {
			EditorInfo.IME_NULL,
			EditorInfo.IME_ACTION_DONE,
			EditorInfo.IME_ACTION_SEND,
			EditorInfo.IME_ACTION_SEARCH,
			EditorInfo.IME_ACTION_GO };

	/**
	 * Kept until onCreate, which Dialog runs when the dialog is first shown.
	 */
	private final String mTitle;
	private final String mContent;
	private final int mInputMode;
	private final int mInputFlag;
	private final int mReturnType;
	private final int mMaxLength;

	public Cocos2dxEditBoxDialog(Context context, String title, String content, int inputMode,
			int inputFlag, int returnType, int maxLength)
	{
		super(context);
		mTitle = title;
		mContent = content;
		mInputMode = inputMode;
		mInputFlag = inputFlag;
		mReturnType = returnType;
		mMaxLength = maxLength;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects a window feature requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(getContext());
		titleView.setText(mTitle);
		layout.addView(titleView);

		final EditText input = new EditText(getContext());
		// Mode and flag bits are ORed. Mode 6 with flag 0 gives TYPE_CLASS_TEXT |
		// TYPE_TEXT_VARIATION_PASSWORD, while flag -1 falls outside its table and leaves mode 2's
		// TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_SIGNED alone.
		int inputType = at(INPUT_MODE_TYPES, mInputMode) | at(INPUT_FLAG_TYPES, mInputFlag);
		input.setInputType(inputType);
		// DEFAULT maps to IME_NULL, which is 0 and sets no action; the no-extract flag keeps the
		// keyboard from opening its full-screen editor in landscape.
		input.setImeOptions(at(RETURN_TYPE_ACTIONS, mReturnType) | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		// The engine sends 0 or less when there is no limit.
		if (mMaxLength > 0)
		{
			// Set before setText, so the starting content is cut to the limit as well; with a
			// limit of 5, "abc" plus typed "defgh" ends as "abcde".
			input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength) });
		}
		input.setText(mContent);
		input.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// The return type's action, or Enter where the return type sets none.
				if (actionId != EditorInfo.IME_NULL
						|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN))
				{
					Cocos2dxActivity.setEditTextDialogResult(input.getText().toString());
					dismiss();
					return true;
				}
				// Returning false leaves the event to the field's default handling.
				return false;
			}
		});
		layout.addView(input, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);

		// Focus plus an always-visible soft input mode open the keyboard as soon as the dialog
		// appears.
		input.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/** The value's entry, or 0 for a value outside the enum. */
	private static int at(int[] table, int value)
	{
		// Guards both ends: -1, or a value equal to the table's length, gives 0, which ORs into
		// the input type as nothing.
		return value >= 0 && value < table.length ? table[value] : 0;
	}
}
