package com.game.ad.sdk;

import com.game.ad.AdInterface;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Shows the in-game icon ad when run, as a delayed task.
 */
class IconShowTask1 implements Runnable {
	final IHNAdListener owner;
	
	IconShowTask1(IHNAdListener outer) {
		owner = outer;
	}
	
	public void run() {
		AdInterface.showInGameIconAd();
	}
}
