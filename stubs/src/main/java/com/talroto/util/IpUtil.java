/* Stand-in for the talroto framework (com.talroto.util), written for JCDP from its callers. */
package com.talroto.util;

import javax.servlet.http.HttpServletRequest;

public class IpUtil {

    public static String getIpAddr(HttpServletRequest request) {
        return request.getRemoteAddr();
    }
}
