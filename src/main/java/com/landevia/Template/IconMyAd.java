/*
 * Appends one ad icon to a given LinearLayout when constructed, using the same icon layout and
 * steps as IconAd. The inflated view is registered with the given IconLoader and has its title
 * hidden only if it is an IconCell, then is added to the layout. Exceptions are printed and
 * swallowed, so the icon is simply missing.
 */
package com.landevia.Template;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.landevia.MagicHouchi.R;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

public class IconMyAd
{
	private IconLoader<Integer> mIconLoader;
	private Activity mActivity;
	private LinearLayout mLayout;
	public IconMyAd (Activity act,LinearLayout pLayout,IconLoader<Integer> iconLoader)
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
	            View v = inflater.inflate(R.layout.icon, null);

	            if (v instanceof IconCell)
	            {
	                IconCell iconCell = (IconCell)v;
	                iconCell.addToIconLoader(mIconLoader);
	                iconCell.setShouldDrawTitle(false);
	            }
	            // Added even when the cast check fails, so the layout always gains the view unless
	            // an exception occurs.
	            mLayout.addView(v);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        }
	}
}
