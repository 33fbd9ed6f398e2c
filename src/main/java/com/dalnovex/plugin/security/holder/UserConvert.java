/*
 * Builds a User with its Organ from an access token: the token's second dot-separated segment is
 * base64url-decoded to UTF-8 JSON, which JsonToBeanUtil parses twice, once for user fields and
 * once for organization fields.
 */
package com.dalnovex.plugin.security.holder;

import com.dalnovex.plugin.security.bean.Organ;
import com.dalnovex.plugin.security.bean.User;
import com.dalnovex.plugin.security.util.JsonToBeanUtil;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

public class UserConvert {
    public static User getUser(String accessToken) throws UnsupportedEncodingException {
        // A token such as "abc" has only one part and yields null instead of an index error.
        if (accessToken.split("\\.").length < 2) {
            return null;
        }
        // the second dot-separated part of the token holds the base64url-encoded user JSON
        String userMessageBase64 = accessToken.split("\\.")[1];
        String userMessage = new String(Base64.getUrlDecoder().decode(userMessageBase64), "utf-8");
        User user = JsonToBeanUtil.getUser(userMessage);
        Organ organ = JsonToBeanUtil.getOrgan(userMessage);
        user.setOrgan(organ);
        return user;
    }
}
