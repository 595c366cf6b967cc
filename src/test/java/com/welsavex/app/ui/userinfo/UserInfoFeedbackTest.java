/*
 * Checks that UserInfoViewModel's feedback submission goes to the server as the signed-in user.
 * The first submit, with empty contact and content, returns the server's bad-parameter code. After
 * both fields are filled, the second returns 1000 and the server records the user, contact and
 * content.
 */
package com.welsavex.app.ui.userinfo;

import static org.junit.Assert.*;

import com.welsavex.app.Accounts;
import com.welsavex.app.TestServer;
import com.welsavex.app.app.LinlinViewModelFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import event.AppEvent.AppEventType;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFeedbackTest {
    @After
    public void tearDown() {
        TestServer.leaveBus();
    }

    @Test
    public void submitFeedbackSendsFeedbackParamAsSignedInUser() {
        ApiServer server = TestServer.start();
        String user = Accounts.name();
        server.addUser(user, user + "@qq.com", "abc123");
        assertEquals(AppEventType.LOGIN_SUCCESS, Accounts.login(user, "abc123"));
        UserInfoViewModel model = new LinlinViewModelFactory(RuntimeEnvironment.getApplication())
                .create(UserInfoViewModel.class);

        // Loading turns true synchronously, before the request completes.
        model.submitFeedback();
        assertTrue(model.getLoading().getValue());
        TestServer.await(() -> !model.getLoading().getValue());
        assertEquals(ApiServer.BAD_PARAM, model.getResult().getValue().getCode());

        model.feedbackParam.setContact("qq 123");
        model.feedbackParam.setContent("from " + user);
        model.submitFeedback();
        TestServer.await(() -> !model.getLoading().getValue());
        assertEquals(1000, model.getResult().getValue().getCode());
        // Matching relies on ApiServer.Feedback equality. The last field is expected to be null.
        assertTrue(server.feedbacks().contains(new ApiServer.Feedback(user, "qq 123", "from " + user, null)));
    }
}
