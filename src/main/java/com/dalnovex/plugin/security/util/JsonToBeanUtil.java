/*
 * Maps decoded user JSON onto beans with fastjson. Each method parses the whole string into a Map
 * and reads one nested object: "user" for User and "organ" for Organ. Values are cast to String,
 * so both methods expect those nested objects to hold string fields.
 */
package com.dalnovex.plugin.security.util;

import com.alibaba.fastjson.JSONObject;
import com.dalnovex.plugin.security.bean.Organ;
import com.dalnovex.plugin.security.bean.User;

import java.util.Map;

public class JsonToBeanUtil {

    public static User getUser(String jsonString) {
        User user = new User();
        Map<String, Object> map = JSONObject.parseObject(jsonString, Map.class);
        Map<String, Object> userMap = (Map<String, Object>) map.get("user");
        user.setUserId((String)userMap.get("userId"));
        user.setUserName((String)userMap.get("userName"));
        // The JSON key sysUser fills the isSys property.
        user.setIsSys((String)userMap.get("sysUser"));
        return user;
    }

    public static Organ getOrgan(String jsonString) {
        Organ organ = new Organ();
        Map<String, Object> map = JSONObject.parseObject(jsonString, Map.class);
        Map<String, Object> organMap = (Map<String, Object>) map.get("organ");

        // The code fields are always set to empty strings because only IDs and names are read from
        // the JSON. The organization keys are upper-case with underscores.
        organ.setCorporationCode("");
        organ.setCorporationId((String) organMap.get("CORPORATION_ID"));
        organ.setCorporationName((String)organMap.get("CORPORATION_NAME"));
        organ.setDepartmentCode("");
        organ.setDepartmentId((String)organMap.get("DEPARTMENT_ID"));
        organ.setDepartmentName((String)organMap.get("DEPARTMENT_NAME"));
        organ.setEmployeeCode("");
        organ.setEmployeeId((String)organMap.get("EMPLOYEE_ID"));
        organ.setEmployeeName((String)organMap.get("EMPLOYEE_NAME"));
        organ.setPositionCode("");
        organ.setPositionId((String)organMap.get("POSITION_ID"));
        organ.setPositionName((String)organMap.get("POSITION_NAME"));
        return organ;
    }

}
