package com.jalnetor.commons.utils;

import java.util.Calendar;

public class AgeUtils {

	/** Age this year of someone born in yearOfBirth. */
	public static Integer toAge(Integer yearOfBirth) {
		return Calendar.getInstance().get(Calendar.YEAR) - yearOfBirth;
	}
}
