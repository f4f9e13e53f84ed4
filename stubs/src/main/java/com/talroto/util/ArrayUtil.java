/* Stand-in for the talroto framework (com.talroto.util), written for JCDP from its callers. */
package com.talroto.util;

public class ArrayUtil {

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }
}
