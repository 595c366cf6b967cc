/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.welsavex.app.ui.userinfo;

public class UserInfoState {
}
