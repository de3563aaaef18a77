// Stand-in for the GameFeat SDK's icon view, which no registry serves: an empty view that a layout
// inflates and that keeps the controller it is handed. No network, no images.
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class GameFeatIconView extends FrameLayout
{
	private GameFeatAppController mController;

	public GameFeatIconView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void addLoader(GameFeatAppController controller)
	{
		mController = controller;
	}

	public GameFeatAppController getLoader()
	{
		return mController;
	}
}
