package pook.paycenter.exception;

/**
 * pay center failure: key is the center's ret, or "E" for a local failure
 */
public class PayException extends Exception {

	private static final long serialVersionUID = 1L;

	private String key;

	public PayException(String key, String message) {
		super(message);
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
