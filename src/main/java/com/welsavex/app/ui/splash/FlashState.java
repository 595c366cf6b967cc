/*
 * Empty class: it declares no fields or methods, so an instance holds no data.
 */
package com.welsavex.app.ui.splash;

public class FlashState {
}
