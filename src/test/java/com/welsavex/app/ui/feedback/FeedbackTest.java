/*
 * Tests FeedbackViewModel against the local ApiServer. A valid send turns submitting on, gets
 * result code 1000 and stores the feedback, optionally with an uploaded log file whose key the
 * feedback carries. Validation errors land in the form state as fields a and b, and nothing is
 * sent. A failed log upload still sends the feedback, with no log file. send is the shared helper
 * that waits for the answer and finds the stored entry by its text.
 */
package com.welsavex.app.ui.feedback;

import static org.junit.Assert.*;

import com.welsavex.app.Accounts;
import com.welsavex.app.TestServer;
import com.welsavex.app.app.LinlinViewModelFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;
import common.Logger;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final ApiServer server = TestServer.start();
    private final FeedbackViewModel model = new LinlinViewModelFactory(RuntimeEnvironment.getApplication())
            .create(FeedbackViewModel.class);
    /**
     * Adding Accounts.name() to the content lets send pick this test's entry out of the server's
     * list by its text.
     */
    private final String content = "content " + Accounts.name();

    @After
    public void tearDown() {
        TestServer.leaveBus();
    }

    /** Sends and waits for the answer; answers the feedback the server stored. */
    private ApiServer.Feedback send(String contact, String text, boolean uploadLog) {
        model.send(contact, text, uploadLog);
        // submitting is already true and result still null when send returns, before the server
        // answers.
        assertTrue(model.getSubmitting().getValue());
        assertNull(model.getResult().getValue());
        TestServer.await(() -> model.getResult().getValue() != null);
        assertFalse(model.getSubmitting().getValue());
        assertEquals(1000, model.getResult().getValue().getCode());
        // findFirst().get() throws if the server stored no feedback with this text.
        return server.feedbacks().stream().filter(f -> f.content().equals(text)).findFirst().get();
    }

    @Test
    public void feedbackWithLogUploadsLogFileAndCarriesItsKey() {
        // The line is logged first, so the uploaded log can be searched for it.
        Logger.getInstance().info("line for " + content);
        ApiServer.Feedback stored = send("me@qq.com", content, true);
        assertEquals("me@qq.com", stored.contact());
        String log = new String(server.uploadedLog(stored.logFile()), StandardCharsets.UTF_8);
        assertTrue(log.contains("line for " + content));
    }

    @Test
    public void feedbackValidationShowsEachFieldError() {
        model.send("", "", false);
        FormState state = model.getFormState().getValue();
        assertEquals("请输入联系方式", state.a);
        assertEquals("请输入问题", state.b);
        // content plus 1001 x's is over 1000 characters, so only the text field fails. The contact
        // "me" passes.
        model.send("me", content + "x".repeat(1001), false);
        state = model.getFormState().getValue();
        assertNull(state.a);
        assertEquals("长度大于1000", state.b);
        assertFalse(model.getSubmitting().getValue());
        TestServer.await(() -> true);
        // Invalid input is never sent, so no result arrives.
        assertNull(model.getResult().getValue());

        // Pads the text to exactly 1000 characters, the largest length that is accepted. For
        // example, a 20-character content gets 980 x's.
        String longest = content + "x".repeat(1000 - content.length());
        assertNull(send("me", longest, false).logFile());
        assertNull(model.getFormState().getValue().b);
    }

    @Test
    public void feedbackGoesWithoutLogWhenUploadFails() {
        // The logger is pointed at a path under a "none" folder so the log upload fails. The
        // feedback must still go out, with no log key.
        Logger.getInstance().setLogFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "none/x.log"));
        assertNull(send("me", content, true).logFile());
    }
}
