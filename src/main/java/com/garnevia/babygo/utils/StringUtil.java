package com.garnevia.babygo.utils;

public class StringUtil {

    /**
     * Eleven digits with the same carrier prefixes as FillInOrderActivity.REGEX_MOBILE, without a
     * country code: the number itself is the login name.
     */
    private static final String REGEX_MOBILE = "(13[0-9]|17[0-9]|15[0-35-9]|14[57]|18[02356789])\\d{8}";

    private static final String REGEX_DATE = "\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])";
    private static final int[] CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CARD_CHECK_CODES = "10X98765432";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isMobile(String phone) {
        return phone != null && phone.matches(REGEX_MOBILE);
    }

    /**
     * 身份证号码: 15 digits (two-digit year), or 18 with a four-digit year from 1800 on and the
     * last character the check code of the first seventeen digits (0-9 or X).
     */
    public static boolean isCard(String card) {
        if (card == null) {
            return false;
        }
        if (card.matches("\\d{6}" + REGEX_DATE + "\\d{3}")) {
            return true;
        }
        if (!card.matches("\\d{6}(18|19|20)" + REGEX_DATE + "\\d{3}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(card.charAt(17)) == CARD_CHECK_CODES.charAt(sum % 11);
    }
}
