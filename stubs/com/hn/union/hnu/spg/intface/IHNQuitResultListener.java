package com.hn.union.hnu.spg.intface;

/**
 * Stand-in for the HN sign-in SDK: the player's answer to the quit prompt.
 */
public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
