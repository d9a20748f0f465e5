package com.hn.union.hnu.spg.model;

/**
 * Stand-in for the HN sign-in SDK: the signed-in user, of whom the project reads nothing.
 */
public class UserInfo {
}
