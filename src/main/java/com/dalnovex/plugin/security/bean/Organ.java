/*
 * Holds a user's corporation, department, employee and position, each as a code, an id and a name;
 * Lombok generates the accessors and the toString that the tests compare.
 */
package com.dalnovex.plugin.security.bean;

import lombok.Data;

/**
 * 组织机构
 */
@Data
public class Organ {
    private String corporationCode;
    private String corporationId;
    private String corporationName;
    private String departmentCode;
    private String departmentId;
    private String departmentName;
    private String employeeCode;
    private String employeeId;
    private String employeeName;
    private String positionCode;
    private String positionId;
    private String positionName;
}
