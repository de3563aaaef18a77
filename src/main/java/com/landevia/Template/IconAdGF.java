/*
 * Adds one ad icon view to a given LinearLayout as soon as it is constructed. It inflates a
 * separate icon layout and, when the root view is a GameFeatIconView, attaches the supplied
 * GameFeatAppController to it through addLoader before appending it. Any exception is printed and
 * swallowed, leaving the layout without the icon.
 */
package com.landevia.Template;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.landevia.MagicHouchi.R;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

public class IconAdGF
{
	private GameFeatAppController mIconLoader;
	private Activity mActivity;
	private LinearLayout mLayout;
	public IconAdGF (Activity act,LinearLayout pLayout,GameFeatAppController iconLoader)
	{
		mActivity = act;
		mLayout = pLayout;
		mIconLoader = iconLoader;
		adInit();
	}
	private void adInit()
	{
	        try
	        {
	            LayoutInflater inflater = mActivity.getLayoutInflater();
	            View v = inflater.inflate(R.layout.icon_gamefeat, null);

	            if (v instanceof GameFeatIconView)
	            {
	                GameFeatIconView iconCell = (GameFeatIconView)v;
	                iconCell.addLoader(mIconLoader);
	            }
	            // Appended whatever its type; a different root view just gets no controller
	            // attached.
	            mLayout.addView(v);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        }
	}
}
