/*
 * Pairs a user's id, name and system flag with their Organ.
 */
package com.dalnovex.plugin.security.bean;

import lombok.Data;

/**
 * 用户
 */
@Data
public class User {
    private String userId;
    private String userName;
    private String isSys;
    private Organ organ;
}
