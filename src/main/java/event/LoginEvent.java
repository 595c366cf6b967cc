package event;

/**
 * Login event type that RegisterViewModel subscribes to.
 */
public class LoginEvent {
}
