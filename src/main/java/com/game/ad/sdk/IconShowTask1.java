/*
 * Wraps one AdInterface.showInGameIconAd call so that a Handler can post it.
 */
package com.game.ad.sdk;

import com.game.ad.AdInterface;

/**
 * Shows the in-game icon ad when run, as a delayed task.
 */
class IconShowTask1 implements Runnable {
	public void run() {
		AdInterface.showInGameIconAd();
	}
}
