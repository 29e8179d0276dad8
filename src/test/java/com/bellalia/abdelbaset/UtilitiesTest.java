/*
 * Checks the time formatting and the conversions between progress and position. For example,
 * 3725000 ms is 1 h 2 min 5 s, which formats as 1:2:05.
 */
package com.bellalia.abdelbaset;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {
	Utilities utils = new Utilities();

	@Test
	public void timerShowsHoursOnlyPastAnHourAndPadsSeconds() {
		assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
		assertEquals("3:01", utils.milliSecondsToTimer(181000));
	}

	@Test
	public void progressConvertsOnWholeSeconds() {
		// 45 s out of 180 s gives 25.
		assertEquals(25, utils.getProgressPercentage(45000, 180000));
		assertEquals(90000, utils.progressToTimer(50, 181000));
	}
}
