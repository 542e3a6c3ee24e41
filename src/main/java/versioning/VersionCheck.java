package versioning;

/**
 * A check of the running build's version, handed to the caller-ID module so that it knows the
 * kind of build it runs in.
 */
public interface VersionCheck {
}
