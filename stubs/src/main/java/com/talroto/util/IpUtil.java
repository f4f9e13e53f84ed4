/* Stand-in for the talroto framework (com.talroto.util), written for JCDP from its callers. */
package com.talroto.util;

import javax.servlet.http.HttpServletRequest;

public class IpUtil {

    public static String getIpAddr(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        if (StringUtil.isNotEmpty(ip)) {
            return ip.split(",")[0].trim();
        }
        ip = request.getHeader("X-Real-IP");
        if (StringUtil.isNotEmpty(ip)) {
            return ip.trim();
        }
        return request.getRemoteAddr();
    }
}
