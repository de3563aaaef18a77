// Stand-in for the icon-ad SDK's loader (jp.maru.mrd), which no registry serves. It only keeps the
// cells handed to it: no network, no images.
package jp.maru.mrd;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T>
{
	private final List<IconCell> mCells = new ArrayList<IconCell>();

	void add(IconCell cell)
	{
		mCells.add(cell);
	}

	public List<IconCell> getCells()
	{
		return mCells;
	}
}
