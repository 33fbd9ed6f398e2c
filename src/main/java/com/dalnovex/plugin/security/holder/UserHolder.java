/*
 * Reads the user of the current HTTP request from its authorization header, taking the request
 * that Spring's RequestContextHolder has bound to the thread. getUser decodes the header the same
 * way UserConvert decodes a token. It returns null when no request is bound, or when the header is
 * missing, empty or has fewer than two dot-separated parts. getAuthorization returns the raw
 * header value.
 */
package com.dalnovex.plugin.security.holder;

import com.dalnovex.plugin.security.bean.Organ;
import com.dalnovex.plugin.security.bean.User;
import com.dalnovex.plugin.security.util.JsonToBeanUtil;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class UserHolder {

    /**
     * 获取用户
     */
    public static User getUser() throws UnsupportedEncodingException {
        // Request attributes are present only on a thread that is handling a web request, so this
        // value can be null elsewhere.
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (servletRequestAttributes != null) {
            HttpServletRequest request = servletRequestAttributes.getRequest();
            String authorization = request.getHeader("authorization");
            if (authorization == null || "".equals(authorization) || authorization.split("\\.").length < 2) {
                return null;
            }
            // the second dot-separated part of the token holds the base64url-encoded user JSON
            String userMessageBase64 = authorization.split("\\.")[1];
            String userMessage = new String(Base64.getUrlDecoder().decode(userMessageBase64), "utf-8");
            User user = JsonToBeanUtil.getUser(userMessage);
            Organ organ = JsonToBeanUtil.getOrgan(userMessage);
            // The Organ is a second, separate parse of the same decoded JSON.
            user.setOrgan(organ);
            return user;

        } else {
            return null;
        }
    }

    public static String getAuthorization() {
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = servletRequestAttributes.getRequest();
        return request.getHeader("authorization");
    }
}
