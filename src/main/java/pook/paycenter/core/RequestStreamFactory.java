package pook.paycenter.core;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import pook.paycenter.core.config.MessageConfiguration;
import pook.paycenter.exception.PayException;

/**
 * reads a message from its hex: big-endian ints and fixed-width UTF-8 strings
 */
public class RequestStreamFactory {

	private ByteBuffer buffer;

	public void readRequestHex(String hex) throws PayException {
		buffer = ByteBuffer.wrap(fromHex(hex));
	}

	/**
	 * the bytes of a hex text, upper or lower case
	 * @param hex
	 * @return
	 * @throws PayException
	 */
	public static byte[] fromHex(String hex) throws PayException {
		if (hex == null || hex.length() % 2 != 0) {
			throw parseFail();
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = Character.digit(hex.charAt(2 * i), 16);
			int low = Character.digit(hex.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				throw parseFail();
			}
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}

	public int readInt() throws PayException {
		try {
			return buffer.getInt();
		} catch (BufferUnderflowException e) {
			throw parseFail();
		}
	}

	/**
	 * length bytes, decoded as UTF-8 up to the first zero byte
	 * @param length
	 * @return
	 * @throws PayException
	 */
	public String readString(int length) throws PayException {
		if (length > buffer.remaining()) {
			throw parseFail();
		}
		byte[] bytes = new byte[length];
		buffer.get(bytes);
		int end = 0;
		while (end < length && bytes[end] != 0) {
			end++;
		}
		return new String(bytes, 0, end, StandardCharsets.UTF_8);
	}

	private static PayException parseFail() {
		return new PayException("E", MessageConfiguration.getMessage("infull.response.parse.fail"));
	}
}
