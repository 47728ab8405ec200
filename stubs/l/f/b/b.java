package l.f.b;

/**
 * Stand-in for RxHttp's cache modes (RxHttp is not served), with the one mode the app sets: ask the
 * network first and, when it fails, answer with the last good body stored for the same request.
 */
public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
