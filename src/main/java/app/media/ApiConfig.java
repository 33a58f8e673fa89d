package app.media;

/**
 * Server addresses. BASE_URL is the first server the app calls (the settings request); the
 * system property "app.server.url" points it at another machine, such as a local test server.
 */
public final class ApiConfig {
    public static final String BASE_URL = System.getProperty("app.server.url", "https://apidrv.example/");
    public static final String IMAGE_BASE_URL = BASE_URL;
    /** Image host sent by the server's settings; BASE_URL until then. */
    public static String imageBaseUrl = BASE_URL;

    private ApiConfig() {
    }
}
