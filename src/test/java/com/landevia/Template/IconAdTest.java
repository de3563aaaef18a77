/*
 * Builds each icon helper on a fresh layout under Robolectric and checks where its view ends up.
 * IconAd and IconMyAd must each put one IconCell in the layout that is also the only cell on their
 * loader, with its title turned off. IconAdGF must add one icon view holding the controller it was
 * given.
 */
package com.landevia.Template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.LinearLayout;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each helper adds its icon to the layout and hands it on. */
@RunWith(RobolectricTestRunner.class)
public class IconAdTest
{
	private Activity activity;
	private LinearLayout layout;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new LinearLayout(activity);
	}

	/**
	 * Expects exactly one child and the same object in both the layout and the loader, so a helper
	 * that adds a copy or a second cell fails.
	 */
	private void assertCellOnLoader(IconLoader<Integer> loader)
	{
		IconCell cell = (IconCell) layout.getChildAt(0);
		assertEquals(1, layout.getChildCount());
		assertEquals(1, loader.getCells().size());
		assertSame(cell, loader.getCells().get(0));
		assertFalse(cell.getShouldDrawTitle());
	}

	@Test
	public void iconAdAddsACellOnItsLoader()
	{
		IconLoader<Integer> loader = new IconLoader<Integer>();
		new IconAd(activity, layout, loader);
		assertCellOnLoader(loader);
	}

	@Test
	public void iconMyAdAddsACellOnItsLoader()
	{
		IconLoader<Integer> loader = new IconLoader<Integer>();
		new IconMyAd(activity, layout, loader);
		assertCellOnLoader(loader);
	}

	@Test
	public void iconAdGFAddsAViewWithTheController()
	{
		GameFeatAppController controller = new GameFeatAppController();
		new IconAdGF(activity, layout, controller);
		assertEquals(1, layout.getChildCount());
		assertSame(controller, ((GameFeatIconView) layout.getChildAt(0)).getLoader());
	}
}
