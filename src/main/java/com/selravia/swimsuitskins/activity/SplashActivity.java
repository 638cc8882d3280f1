/*
 * Declares an empty class with no members, superclass or behaviour.
 */
package com.selravia.swimsuitskins.activity;

public class SplashActivity {}
