// Stand-in for the app's backend, for the start command and tests only.
package backend;

/**
 * A refusal that the server reports as {@code {"success":false,"error_code":code,"error_message":message}}
 * with HTTP 200, the way the real backend reports business errors.
 */
public final class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String code() {
        return code;
    }
}
