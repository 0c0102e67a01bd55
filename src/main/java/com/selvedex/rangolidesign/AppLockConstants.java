package com.selvedex.rangolidesign;

public class AppLockConstants {



	// Scales a width given for a 1280 px wide reference layout to the current screen width.
	public static int getWidth(int width) {
		// Multiplying before dividing keeps precision: 640 on a 1080 px screen gives 540.
		return (AppLockConstants.width * width) / 1280;
	}

	// Scales a height given for a 720 px high reference layout to the current screen height.
	public static int getHeight(int height) {
		return (AppLockConstants.height * height) / 720;
	}

	public static int width, height;
	public static String rangolies[] = new String [42];


}
