/*
 * A callback that receives one message string to alert on; each implementer chooses how to show
 * it.
 */
package mivevan;

public interface AlertHandler {
    void onAlert(String message);
}
