package com.welsavex.app.ui.feedback;

/**
 * Field errors of the feedback form, set through a(..) and b(..) as FeedbackViewModel names them.
 */
public class FormState {
    String a;
    String b;

    void a(String error) {
        a = error;
    }

    void b(String error) {
        b = error;
    }
}
