/*
 * Unchecked exception that carries only a message; its type is what sets it apart.
 */
package dk.lantevik.trace;

/**
 * Thrown when a resource of the installed package is missing or broken; the crash handler then
 * asks the user to reinstall.
 */
public class BadInstallException extends RuntimeException {
    public BadInstallException(String message) {
        super(message);
    }
}
