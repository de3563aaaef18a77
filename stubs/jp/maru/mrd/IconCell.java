// Stand-in for the icon-ad SDK's icon view (jp.maru.mrd), which no registry serves: an empty view
// that a layout inflates and that joins a loader. No network, no images.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IconCell extends FrameLayout
{
	private boolean mShouldDrawTitle = true;

	public IconCell(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void addToIconLoader(IconLoader<?> loader)
	{
		loader.add(this);
	}

	public void setShouldDrawTitle(boolean shouldDrawTitle)
	{
		mShouldDrawTitle = shouldDrawTitle;
	}

	public boolean getShouldDrawTitle()
	{
		return mShouldDrawTitle;
	}
}
