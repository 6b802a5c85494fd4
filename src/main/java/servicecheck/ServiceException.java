package servicecheck;

/**
 * Thrown if there are problems configuring a component.
 */
public class ServiceException extends Exception {
}
