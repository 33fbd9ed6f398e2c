/*
 * Checks that UserConvert turns a three-segment token into a User with its Organ, and that
 * UserHolder reads the Authorization header of the request bound to RequestContextHolder.
 * assertUser compares the whole Lombok toString, so each mapped field is checked at once.
 */
package com.dalnovex.plugin.security.holder;

import com.dalnovex.plugin.security.bean.User;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UserTokenTest {

    /**
     * The Organ keys are upper snake case and have no *_CODE entries, so assertUser expects empty
     * code strings; "sysUser" is expected to land in isSys.
     */
    private static final String PAYLOAD = "{\"user\":{\"userId\":\"u1\",\"userName\":\"张三丰\",\"sysUser\":\"1\"},"
            + "\"organ\":{\"CORPORATION_ID\":\"c1\",\"CORPORATION_NAME\":\"总公司\",\"DEPARTMENT_ID\":\"d1\","
            + "\"DEPARTMENT_NAME\":\"研发部\",\"EMPLOYEE_ID\":\"e1\",\"EMPLOYEE_NAME\":\"张三丰\","
            + "\"POSITION_ID\":\"p1\",\"POSITION_NAME\":\"工程师\"}}";

    /**
     * Only the middle segment is built from PAYLOAD, and unpadded Base64url keeps it free of '=';
     * the literal ".signature" means conversion must succeed without a real signature.
     */
    private static final String TOKEN = "eyJhbGciOiJIUzI1NiJ9."
            + Base64.getUrlEncoder().withoutPadding().encodeToString(PAYLOAD.getBytes(StandardCharsets.UTF_8))
            + ".signature";

    @After
    public void resetRequest() {
        // Unbinds this thread's request so a header set in one test cannot reach UserHolder in the
        // next.
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    public void convertsTokenToUserWithOrgan() throws Exception {
        assertUser(UserConvert.getUser(TOKEN));
    }

    @Test
    public void readsUserAndAuthorizationOfCurrentRequest() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("Authorization", TOKEN);
        // UserHolder finds the request only through RequestContextHolder, so the mock must be
        // bound before either call.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        assertEquals(TOKEN, UserHolder.getAuthorization());
        assertUser(UserHolder.getUser());
    }

    @Test
    public void noUserWithoutRequestOrToken() throws Exception {
        // No request is bound here, which must yield null rather than an exception.
        assertNull(UserHolder.getUser());
        MockHttpServletRequest request = new MockHttpServletRequest();
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        assertNull(UserHolder.getUser());
        // Header lookup in MockHttpServletRequest ignores case, so this is the same header name as
        // "Authorization".
        request.addHeader("authorization", "");
        assertNull(UserHolder.getUser());
        request.removeHeader("authorization");
        request.addHeader("authorization", "Basic dXNlcjpwYXNz");
        assertNull(UserHolder.getUser());
        // A value with no dot-separated segments also gives null.
        assertNull(UserConvert.getUser("opaque-token"));
    }

    private static void assertUser(User user) {
        // Lombok prints fields in declaration order, so reordering fields in User or Organ breaks
        // this string.
        assertEquals("User(userId=u1, userName=张三丰, isSys=1, organ=Organ(corporationCode=, corporationId=c1, "
                + "corporationName=总公司, departmentCode=, departmentId=d1, departmentName=研发部, employeeCode=, "
                + "employeeId=e1, employeeName=张三丰, positionCode=, positionId=p1, positionName=工程师))", user.toString());
    }
}
