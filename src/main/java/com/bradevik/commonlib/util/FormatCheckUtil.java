package com.bradevik.commonlib.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks for form input.
 */
public class FormatCheckUtil {
    /** Mainland mobile number: 11 digits starting with 1[3-9]. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Fixed line: optional 3-4 digit area code (with optional "-"), 7-8 digits, optional extension. */
    private static final Pattern FIX_PHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");
    /**
     * Plate number: province abbreviation, a letter, then 5 letters/digits (ordinary, may end in
     * 挂/学/警/港/澳) or 6 (new-energy).
     */
    private static final Pattern LICENSE_NUM = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z]"
                    + "(?:[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]|[A-HJ-NP-Z0-9]{6})$");

    public static boolean verifyPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean verifyFixPhone(String phone) {
        return !TextUtils.isEmpty(phone) && FIX_PHONE.matcher(phone.trim()).matches();
    }

    public static boolean verifyLicenseNum(String licenseNum) {
        return !TextUtils.isEmpty(licenseNum)
                && LICENSE_NUM.matcher(licenseNum.trim().toUpperCase()).matches();
    }
}
